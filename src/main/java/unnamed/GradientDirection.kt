package unnamed

enum class GradientDirection(val angle: Int) {
    LEFT_RIGHT(0),
    BL_TR(45),
    BOTTOM_TOP(90),
    BR_TL(135),
    RIGHT_LEFT(180),
    TR_BL(225),
    TOP_BOTTOM(270),
    TL_BR(315);

    companion object {
        @JvmStatic
        fun fromAngle(angle: Int): GradientDirection {
            // Angles with no match, such as 30 or 360, fall back to LEFT_RIGHT.
            return values().find { it.angle == angle } ?: LEFT_RIGHT
        }
    }
}
