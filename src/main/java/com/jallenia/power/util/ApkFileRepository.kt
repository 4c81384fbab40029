/*
 * Holds a single shared, in-memory cache of scanned file categories and installed apps, keyed by
 * category string. Scans are requested as messages to a background HandlerThread: what 1 scans
 * files and what 2 scans apps. Each scan runs in an IO coroutine and writes into cacheMap. The
 * getters return the live cached lists, or a new empty list when the key is absent. onAppChanged
 * only has an effect once startObserving has created a live thread.
 */
package com.jallenia.power.util

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.jallenia.power.model.FileBean
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.AppIconCache
import unnamed.DebugLog
import unnamed.FileCategory
import unnamed.FileCleaner

/**
 * 描述
 *           1.App数据
 *           2.手机内部指定类型的文件数据
 */
class ApkFileRepository {

    private val tag: String = ApkFileRepository::class.java.simpleName

    /**
     * Created, or recreated after it dies, by startObserving; its looper drives the handler below.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    /**
      供外部读取已获取的文件数据
     */
    private var cacheMap: ConcurrentHashMap<String,CopyOnWriteArrayList<FileBean>>? = ConcurrentHashMap()

    /**
     * 用于每个请求的加载状态
     *          [0]文件扫描
     *          [1]应用扫描
     *          [2]应用扫描期间有变化，扫描完后重扫
     */
    private val loadStates = arrayListOf(0,0,0)

    companion object{


        val instance: ApkFileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApkFileRepository()
        }

    }


    fun startObserving(context: Context){

        // Repeated calls reuse a live thread and only queue another app scan.
        if(handlerThread == null || !handlerThread!!.isAlive){
            handlerThread =  HandlerThread(tag)
            handlerThread!!.start()

            // The callback runs on the worker thread and returns false, so Handler.handleMessage
            // also sees each message.
            handler = Handler(handlerThread!!.looper){  msg->
                when(msg.what){
                    1-> {

                        // loadStates[0] is 0 when idle and 1 while a file scan runs; a message 1
                        // arriving during a scan is dropped, not queued.
                        if (loadStates[0] == 0) {
                            loadStates[0] = 1
                            CoroutineScope(Dispatchers.IO).launch {
                                async {
                                    FileCleaner.scanFileCategories(context,cacheMap!!)
                                }.await()

                                loadStates[0] = 0
                            }
                        }
                    }
                    2-> {

                        // A message 2 during a running app scan sets loadStates[2]; any number of
                        // them collapse into one rescan after the current scan ends.
                        if(loadStates[1] == 0){
                            loadStates[1] = 1

                            CoroutineScope(Dispatchers.IO).launch {
                                async {
                                    val appCacheList = CopyOnWriteArrayList<FileBean>()
                                    val appKey = FileCategory.Instance.getAppKey()
                                    // On the first scan the list being filled is published at
                                    // once, so readers see it grow; on later scans the old list
                                    // stays visible until the put below swaps in the finished one.
                                    if (cacheMap?.containsKey(appKey) != true) {
                                        cacheMap?.put(appKey, appCacheList)
                                    }


                                    AppIconCache.loadInstalledApps(
                                        context,
                                        context.cacheDir.absolutePath + File.separator,appCacheList)


                                    cacheMap?.put(appKey, appCacheList)

                                    DebugLog.log("获取最新APP数据："+appCacheList.size)
                                }.await()

                                // Flags are reset on the handler thread, so the reset is ordered
                                // against the checks made there for incoming messages.
                                handler?.post {
                                    loadStates[1] = 0
                                    if (loadStates[2] == 1) {
                                        loadStates[2] = 0
                                        handler?.sendEmptyMessage(2)
                                    }
                                }
                            }
                        } else {
                            loadStates[2] = 1
                        }
                    }
                }
                false
            }
        }
        // Every call triggers an app scan.
        handler?.sendEmptyMessage(2)
    }

    /**
     * 获取内存缓存应用列表data
     */
    fun getCachedApps(): CopyOnWriteArrayList<FileBean> = if (cacheMap?.containsKey(FileCategory.Instance.getAppKey()) == true) {
        // Returns the shared live list itself, not a copy.
        cacheMap!![FileCategory.Instance.getAppKey()]!!
    } else {
        CopyOnWriteArrayList()
    }

    /**
     * 获取指定key的文件列表
     * return 返回不空列表
     */
    fun getCacheList(key: String): CopyOnWriteArrayList<FileBean> = if (cacheMap?.containsKey(key) == true) {
        cacheMap!![key]!!
    } else {
        // This empty list is not stored, so adding to it does not change the cache.
        CopyOnWriteArrayList()
    }


    /**
     * 扫描手机内的文件（与消息1相同的扫描），返回指定key的文件列表
     */
    suspend fun query(key: String): CopyOnWriteArrayList<FileBean> = withContext(Dispatchers.IO) {
        // This scan is not guarded by loadStates[0], so it can run at the same time as a message-1
        // scan.
        FileCleaner.scanFileCategories(AppContextHolder.context, cacheMap!!)
        getCacheList(key)
    }

    /**
     * 根据包名查询 获取指定应用信息
     */
    fun findByPackageName(pkn:String):FileBean?{
        val dataList = getCachedApps()
        // Linear search that returns the first match, or null when the apps are not loaded yet.
        for (bean in dataList) {
            if(bean.apkPackageName == pkn) return bean
        }
        return null
    }

    /**
     * 外部通知数据更新
     */
    fun onAppChanged() {
        DebugLog.log("Observer::APP出现变动")
        // Before startObserving there is no handler, so the notification is ignored.
        if(handler != null && handlerThread != null && handlerThread!!.isAlive){
            // 防止该消息堆积
            handler?.removeMessages(2)
            handler?.sendEmptyMessageDelayed(2, 60)
        }
    }


}
