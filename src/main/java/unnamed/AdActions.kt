package unnamed

/** The reward-video action holder under the name the cooling screen uses (getRewardAction). */
typealias AdActions = RewardHandler
