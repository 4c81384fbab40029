/*
 * Wraps a CommonCloseDialog that shows a four-column grid of stars, and reports the chosen one
 * through OnStarSelectedListener. The dialog is built once when the object is created, and show
 * reuses it. The confirm view passes the adapter's current selection to the listener, if there is
 * one, and then dismisses. The dialog is not cancelable, so the confirm view and the close view
 * are the ways out.
 */
package com.jallenia.tools.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.DialogConstellationAdapter
import com.jallenia.tools.model.StarInfo
import unnamed.clickDelay as clickWithTrigger

class ConstellationCheckDialog(val context: Context) {

    private val adapter: DialogConstellationAdapter by lazy { DialogConstellationAdapter(arrayListOf()) }
    private var recyclerView: RecyclerView? = null
    private var confirmView: View? = null
    /**
     * Assigned at the end of buildDialog, which init calls, so show can rely on it.
     */
    private lateinit var dialog: CommonCloseDialog

    var listener: OnStarSelectedListener? = null

    private val layoutManager by lazy {
        GridLayoutManager(this@ConstellationCheckDialog.context, 4).apply {
            orientation = GridLayoutManager.VERTICAL
        }
    }

    init {
        buildDialog()
    }

    private fun buildDialog() {
        val commonDialog = CommonCloseDialog(context)
        commonDialog.setContentLayout(R.layout.dialog_constellation_check)

        // Both views come from the inflated content layout, so setContentLayout must run before
        // these lookups.
        recyclerView = commonDialog.rootView?.findViewById(R.id.rv_constellation)
        confirmView = commonDialog.rootView?.findViewById(R.id.tv_confirm)

        commonDialog.setDialogWidth(dp2px(322f))

        commonDialog.setTitleText("选择星座")
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        confirmView?.clickWithTrigger {

            // With nothing selected, the dialog still dismisses but the listener is not called.
            val selectStar = adapter.selectedStar()
            selectStar?.let {
                listener?.onStarSelected(it)
            }

            commonDialog.dismiss()
        }
        commonDialog.setCancelable(false)
        dialog = commonDialog
    }

    private fun dp2px(dp: Float): Int {
        // Adding 0.5 rounds to the nearest pixel; 322dp at density 3 gives 966.5, which truncates
        // to 966.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun show(starList: ArrayList<StarInfo>) {
        // Only the first non-empty list is loaded; later calls keep showing it and ignore the new
        // list.
        if (adapter.isDataEmpty()) {
            adapter.updateStars(starList)
        }
        dialog.show()
    }

    interface OnStarSelectedListener {
        fun onStarSelected(star: StarInfo)
    }
}
