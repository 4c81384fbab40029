/*
 * Runs a queue of task types one after another on a host activity. startChain fills the queue and
 * registers a dialog listener but starts nothing, so a dispatchNext call must follow it.
 * dispatchNext starts the head task: an interstitial ad, a red-packet dialog, or a hand-off to the
 * listener. Each finished task reaches onTaskCompleted, which removes the head only when the type
 * matches and then dispatches again. An empty queue or a finishing activity ends the run through
 * dispatchComplete. All state lives in this singleton, so a new startChain discards the previous
 * queue.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.View

import com.jallenia.ad.SQAdBridge
import com.jallenia.base.util.LogUtil
import com.jallenia.startover_lib.redpacket.dialog.NewUserRedPacketDialog
import com.jallenia.startover_lib.taskchain.TaskType

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object TaskChain {
    /**
     * Replaced on every startChain; while it is null, showInterstitial does nothing.
     */
    private var adBridge: SQAdBridge? = null
    /**
     * The head is the task in progress, and it is removed only when a completion names that same
     * type.
     */
    private val taskQueue = ConcurrentLinkedQueue<TaskType>()
    /**
     * Cleared by dispatchComplete after onChainComplete; while it is null, a dialog action
     * completes its task at once.
     */
    private var taskChainListener: TaskChainListener? = null

    /**
     * 启动任务链
     * @param activity 宿主Activity FragmentActivity
     * @param list 任务类型列表
     */
    fun startChain(
        activity: FragmentActivity,
        list: List<TaskType>,
        taskChainListener:TaskChainListener
    ) {
        // Drops tasks left over from an earlier run, so the order of list becomes the run order.
        taskQueue.clear()
        this.taskChainListener = taskChainListener
        // 初始化广告桥接
        adBridge = SQAdBridge(activity)
        val log = StringBuffer()
        // Duplicate types are kept, and each occurrence needs its own completion.
        list.forEachIndexed { index, task ->
            log.append("${task.name} ")
            taskQueue.offer(task)
        }
        LogUtil.d("TaskChain", "你的任务顺序为：$log")

        // Both complete overloads reach the chain only through DialogListenerRegistry.listener;
        // while that is null, they have no effect.
        DialogListenerRegistry.register(object : TaskDialogListener {
            override fun onTaskSelected(taskType: TaskType) {
                onTaskCompleted(activity, taskType)
            }

            /**
             * dialog的显示与关闭
             * 任务完成需要手动调用 [onTaskCompleted] 任务进入下一步
             * @param viewLayout 需要监听显示的view
             * @param taskType 当前任务类型
             * @param isShow 是否需要展示当前任务弹窗
             */
            override fun onTaskAction(viewLayout:View,dialogFragment: DialogFragment,taskType: TaskType, isShow: Boolean) {
                // With no chain listener, the task completes immediately, whatever isShow is.
                if(TaskChain.taskChainListener == null){
                    onTaskCompleted(activity, taskType)
                }else{
                    TaskChain.taskChainListener?.also {
                        // Only a TaskChainDialogListener receives show and dismiss callbacks; any
                        // other listener completes the task at once.
                        if (it is TaskChainDialogListener) {
                            if (isShow) {
                                it.onShowDialog(viewLayout, dialogFragment)
                                // The chain advances 1000 ms after the dialog is shown, posted
                                // through the view.
                                viewLayout.postDelayed({
                                    onTaskCompleted(activity, taskType)
                                }, 1000)
                            } else {
                                // Dismissing does not advance the chain, because only the show
                                // path completes the task.
                                it.onDismissDialog()
                            }
                        } else {
                            onTaskCompleted(activity, taskType)
                        }
                    }
                }
            }
        })
    }

    /** The chain, as the task dialogs and screens reach it. */
    fun get(): TaskChain = this

    /**
     * A task dialog reports back through the running chain's listener: [finishOneSign] true when the dialog is done
     * and stays shown a moment (the chain moves on a second later), false when it goes.
     */
    fun complete(view: View, dialog: DialogFragment, taskType: TaskType, finishOneSign: Boolean) {
        DialogListenerRegistry.listener?.onTaskAction(view, dialog, taskType, finishOneSign)
    }

    /** A task's screen closed: the chain moves on from [taskType]. */
    fun complete(taskType: TaskType) {
        // Same routing as the other overload, but it completes the task at once, with no dialog
        // callbacks.
        DialogListenerRegistry.listener?.onTaskSelected(taskType)
    }

    /**
     * 处理任务完成后的逻辑，每一个任务完成后都需要手动调用此方法
     * @param activity Activity
     * @param taskType 当前任务类型
     */
    fun onTaskCompleted(activity: FragmentActivity,  taskType: TaskType) {
        // 如果activity 正在销毁或者已经销毁，直接复位数据，交给外部进行后续操作
        if (activity.isFinishing || activity.isDestroyed) {
            // A dead host ends the run without emptying the queue; leftover tasks stay until the
            // next startChain clears them.
            LogUtil.e("TaskChain", "activity is finishing, complete")
            dispatchComplete()
            return
        }
        // Only the head can complete. With the queue [INTERSTITIAL_1, RED_PACKET], a completion
        // for RED_PACKET is ignored, and so is any completion on an empty queue.
        val currentType = taskQueue.peek()
        currentType?.let {
            LogUtil.d("TaskChain", "当前任务类型：${taskType.name},准备执行下一个任务")
            LogUtil.d("TaskChain", "任务池中首个任务：${it.name}")
            if (it == taskType) {
                taskQueue.poll()
                dispatchNext(activity)
            }
        }
    }

    /**
     * Starts the head task without removing it; onTaskCompleted calls this again after each
     * removal.
     */
    fun dispatchNext(activity: FragmentActivity) {
        // 如果activity 正在销毁或者已经销毁，直接复位数据，交给外部进行后续操作
        if (activity.isFinishing || activity.isDestroyed) {
            LogUtil.e("TaskChain", "activity is finishing, complete")
            dispatchComplete()
            return
        }
        val nextType = taskQueue.peek()
        val log = StringBuffer()
        taskQueue.forEachIndexed { index, task ->
            log.append("${task.name} ")
        }
        if (nextType != null) {
            LogUtil.d("TaskChain", nextType.name)
            when (nextType) {
                TaskType.INTERSTITIAL_1,
                TaskType.INTERSTITIAL_2,
                TaskType.INTERSTITIAL_3 -> showInterstitial(activity,nextType)
                TaskType.RED_PACKET -> {
                  // When isOneSign() is true, the red packet is skipped: it completes at once,
                  // which recurses into dispatchNext.
                  if(SignManager.isOneSign()){
                      onTaskCompleted(activity, nextType)
                  }else{
                      // The chain then waits for a completion that names RED_PACKET.
                      NewUserRedPacketDialog.show(activity)
                  }
                }
                else -> {
                    // 对于其他类型任务，可通过回调通知，由调用者处理
                    taskChainListener?.onTaskUnhandled(nextType)
                }
            }
        } else {
            // 任务队列空，全部完成后进行回调处理
            dispatchComplete()
        }
    }

    private fun showInterstitial(activity: FragmentActivity,nextType: TaskType) {
        // Closing the ad completes the task and advances the chain.
        adBridge?.startInterstitial(activity, closed = {
            LogUtil.d("TaskChain", "插屏关闭：nextTask")
            onTaskCompleted(activity, nextType)
        })
    }

    // 任务执行完成
    private fun dispatchComplete() {
        LogUtil.d("TaskChain", "任务执行完成")
        // Launched on the main dispatcher, so onChainComplete runs after this call returns; the
        // listener is cleared only after it has been notified.
        scope.launch {
            taskChainListener?.onChainComplete()
            taskChainListener = null
        }
    }


    /**
     * Created on first use; its Job is not cancelled anywhere in this object.
     */
    private val scope by kotlin.lazy {
        CoroutineScope(Dispatchers.Main + Job())
    }
}
