package unnamed

/** The reward-video action holder under the name the notification clean uses. */
typealias RewardHandlers = RewardHandler
