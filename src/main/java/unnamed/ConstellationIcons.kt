/*
 * Maps each constellation's Chinese name to its drawable icon in one fixed map, which callers read
 * whole.
 */
package unnamed

import com.jallenia.tools.R

/** The icon of each of the twelve constellations, by its Chinese name. */
object ConstellationIcons {
    /**
     * Keys must match the names callers look up character for character; a name outside these
     * twelve has no entry, so a lookup for it gives null.
     */
    private val icons = mapOf(
        "白羊座" to R.drawable.ic_star_aries,
        "金牛座" to R.drawable.ic_star_taurus,
        "双子座" to R.drawable.ic_star_gemini,
        "巨蟹座" to R.drawable.ic_star_cancer,
        "狮子座" to R.drawable.ic_star_leo,
        "处女座" to R.drawable.ic_star_virgo,
        "天秤座" to R.drawable.ic_star_libra,
        "天蝎座" to R.drawable.ic_star_scorpio,
        "射手座" to R.drawable.ic_star_sagittarius,
        "摩羯座" to R.drawable.ic_star_capricorn,
        "水瓶座" to R.drawable.ic_star_aquarius,
        "双鱼座" to R.drawable.ic_star_pisces,
    )

    fun iconMap(): Map<String, Int> = icons
}
