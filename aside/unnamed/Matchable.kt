package unnamed

interface Matchable<T> : ReflectionProvider, Classifier {
    val key: String

    val label: String

    /**
     * 判断给定对象是否与当前对象匹配
     *
     * @param other 待匹配的对象
     * @return 是否匹配
     */
    fun matches(other: Any?): Boolean
}
