package unnamed

import com.jallenia.startover_lib.taskchain.TaskType

/** What the starter of a TaskChain hears: a task the chain does not run itself, and the end of the chain. */
interface TaskChainListener {
    /**
     * Does nothing by default, so only listeners that care override it; onChainComplete must be
     * implemented.
     */
    fun onTaskUnhandled(taskType: TaskType) {}

    fun onChainComplete()
}

/** A TaskChainListener that is also shown the task dialogs: each one as it is shown, and when it goes. */
interface TaskChainDialogListener : TaskChainListener {
    fun onShowDialog(view: android.view.View, dialog: androidx.fragment.app.DialogFragment)

    fun onDismissDialog()
}
