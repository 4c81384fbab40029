package unnamed

/** The review build (shorter texts and list on the cache result) is another product variant; this build is not it. */
object BuildFlags {
    /**
     * Fixed false, so review-only branches are never taken in this build.
     */
    val isReviewBuild: Boolean = false
}
