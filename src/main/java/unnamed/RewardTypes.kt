package unnamed

import com.jallenia.sign_utils.R

/** The kinds of reward in the red-packet history, by their icon: the first (new-user) cash and a video's reward. */
object RewardTypes {
    /**
     * Icon resource ids double as the type codes; title treats any value other than FIRST as a
     * video reward.
     */
    val FIRST = R.mipmap.ic_reward_first
    val VIDEO = R.mipmap.ic_reward_video

    /** The kind of a reward credited now: the first while the history is empty, else a video's. */
    fun current(): Int = if (SignManager.getRewardHistory().isNullOrEmpty()) FIRST else VIDEO

    /** The history's title for a reward of [type]. */
    fun title(type: Int): String =
        if (type == FIRST) AppContextHolder.context.getString(R.string.app_name) + "送现金" else "看视频得"
}
