/* Stand-in names for Compose's RowScope (d0_2) and ColumnScope (h_2). */
package c0

typealias d0_2 = androidx.compose.foundation.layout.RowScope

typealias h_2 = androidx.compose.foundation.layout.ColumnScope
