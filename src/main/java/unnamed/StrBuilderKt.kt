/*
 * DSL helpers that build SpanScope trees, where each child scope is configured in its block,
 * completed, then appended to its parent, and the top-level builder starts from the default
 * config.
 */
package unnamed

/**
 * 创建一个子[SpanScope]，设置文本[text]并在lambda中配置，
 * 完成后追加到当前构建器末尾，返回当前构建器。
 */
fun SpanScope.textBuilder(text: CharSequence, block: SpanScope.() -> Unit = {}) = apply {
    val childBuilder = SpanScope(this).apply {
        setText(text)
        block()
        complete()
    }
    append(childBuilder)
}

/**
 * 构造一个新的[SpanScope]，使用默认配置并在lambda中继续追加内容。
 */
fun spanScope(block: SpanScope.() -> Unit): SpanScope = SpanScope().apply {
    setConfig(SpanScope.defaultConfig())
    block()
    complete()
}

/**
 * 创建一个子[SpanScope]并在lambda中配置，
 * 完成后追加到当前构建器末尾，返回当前构建器。
 */
fun SpanScope.appendBuilder(block: SpanScope.() -> Unit) = apply {
    val childBuilder = SpanScope(this).apply {
        block()
        complete()
    }
    append(childBuilder)
}
