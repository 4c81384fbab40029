package unnamed

import kotlinx.coroutines.Job

/**
 * 协程作业接口，继承自Job接口
 */
interface CoroutineJob : Job
