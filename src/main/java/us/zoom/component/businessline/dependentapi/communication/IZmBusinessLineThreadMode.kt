package us.zoom.component.businessline.dependentapi.communication

/** Threads a business-line call can run on; callers pass the ordinal. */
enum class IZmBusinessLineThreadMode {
    Unspecified,
    Main,
    Default
}
