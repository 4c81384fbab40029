/*
 * Receives a task type selection, or an action with its view, dialog and sign-in flag.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.jallenia.startover_lib.taskchain.TaskType

interface TaskDialogListener {
    fun onTaskSelected(taskType: TaskType)

    fun onTaskAction(view: View, dialog: DialogFragment, taskType: TaskType, isSignIn: Boolean)
}
