package unnamed

/**
 * 数据状态异常
 */
class CacheStateException(message: String) : IllegalStateException(message)
