package com.ralterix.android.tools.netlib

/**
 * A site the diagnosis page tests: [id] is its place in the config's site lists (popular, game, video, live, in that
 * order); [state] and [time] (ms, -1 when unreachable) are set as the test runs, each change told to [onChanged].
 */
class RemoveObstaclesTestSpeedBean(val id: Int, val icon: Int, val name: String, val host: String) {
    /**
     * Every assignment calls onChanged, even one that sets the same value.
     */
    var state = State.WAITING
        set(value) {
            field = value
            onChanged?.invoke()
        }
    /**
     * runTest sets time before state, so onChanged already sees the new time.
     */
    var time = -1L
    var onChanged: (() -> Unit)? = null

    enum class State { WAITING, TESTING, FAST, PASS, SLOW, FAIL }
}
