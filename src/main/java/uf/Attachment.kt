package uf

/** A file picked for a message: its path, "image" or another kind, and whether it is selected. */
data class Attachment(val path: String, val type: String, var isSelected: Boolean = false)
