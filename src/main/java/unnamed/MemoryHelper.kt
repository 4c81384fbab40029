package unnamed

/** Memory in use and the activity manager under the name the memory-clean result uses. */
typealias MemoryHelper = MemoryUtils
