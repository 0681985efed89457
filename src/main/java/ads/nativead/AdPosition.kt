package ads.nativead

/**
 * Where a collapsible banner is anchored; NONE asks for a plain banner.
 */
enum class AdPosition {
    BOTTOM,
    NONE
}
