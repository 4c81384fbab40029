/*
 * Builds and shows the app's dialogs: a membership offer, storage and location tips, a currency
 * picker, a wheel picker and an image viewer. Each builder inflates a binding or layout, wires
 * click handlers that dismiss the dialog and call back to the caller, adjusts the window, then
 * shows it. The tip dialogs change window attributes after show() and write them back. The picker
 * and image dialogs stretch to MATCH_PARENT from an OnShowListener, which runs once the dialog is
 * shown.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jallenia.ad.R
import com.jallenia.power.databinding.DialogMembershipBenefitsBinding
import com.jallenia.power.databinding.DialogStorageTipsBinding
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.tools.adapter.CurrencyAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView
import unnamed.clickDelay as clickDebounced

/**
 * 弹框工厂
 */
object DialogFactory {
/**
 * Shows the offer in a dialog that back and outside touches cannot close. The try-out button
 * passes the dialog to confirm without dismissing it, so closing is left to the caller. The close
 * label dismisses first and then calls cancle.
 */
fun showMembershipBenefits(
    activity: Activity,
    confirm: (dialog: Dialog) -> Unit,
    cancle: () -> Unit
): Dialog {
    val dialog = Dialog(activity)
    val view: DialogMembershipBenefitsBinding = DialogMembershipBenefitsBinding.inflate(activity.layoutInflater)
    view.ivTryout.setClickDelay {
        confirm(dialog)
    }
    val animation = AnimationUtils.loadAnimation(activity, 2130771985)
    view.ivTryout.startAnimation(animation)
    view.tvClose.setClickDelay {
        dialog.dismiss()
        cancle()
    }
    dialog.setContentView(view.root)
    // The window may be null; when present it becomes full width, wrap-content height and centred,
    // and the edited attributes are assigned back.
    val window = dialog.window
    if (window != null) {
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.setBackgroundDrawableResource(2131100637)
        window.attributes = layoutParams
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    dialog.show()

    return dialog
}

//权限： 1：读取图片扫一扫 2：写入读取
fun showStorageTips(context: Activity, type: Int): Dialog {
    // Builds a storage-permission tip with no dim behind it; tapping outside or pressing back
    // closes it.
    val dialog = Dialog(context)
    val binding: DialogStorageTipsBinding = DialogStorageTipsBinding.inflate(context.layoutInflater)
    val dialog_title = binding.root.findViewById<TextView>(R.id.tv_title)
    val dialog_permission_description = binding.root.findViewById<TextView>(R.id.tv_permission_description)
    dialog_title.text = "存储权限使用说明"
    // Only type 1 and type 2 set a description; any other value leaves the layout's own text.
    if (type == 1) {
        dialog_permission_description.text = "获取存储权限是为了获取相册和文件中的图片信息实现扫一扫"
    } else if (type == 2) {
        dialog_permission_description.text = "获取存储权限是为了读取、写入或删除存储空间"
    }
    dialog.window?.setBackgroundDrawable(
        ColorDrawable(
            ContextCompat.getColor(
                context,
                2131100637
            )
        )
    )
    dialog.window?.setDimAmount(0f) // 禁用蒙层
    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true) // 点击外部关闭对话框
    dialog.setCancelable(true)
    // The tip is positioned only after it is shown; the attributes read below belong to the live
    // window.
    dialog.show()
    // 设置 Dialog 从顶部视图开始
    val attributes = dialog.window
        ?.attributes
    attributes?.gravity = Gravity.TOP // 设置为靠上对齐
    // The width is ScreenUtils.getScreenWidth() minus 60; for example, 1080 becomes 1020.
    attributes?.width = ScreenUtils.getScreenWidth()-60
    attributes?.windowAnimations = 2131886433
    // Assigning the edited attributes back is what makes the window apply gravity, width and
    // animation.
    dialog.window?.attributes = attributes
    return dialog
}


    /**
     * Stretches the window to MATCH_PARENT in both directions; createImageDialog calls it from its
     * show listener.
     */
    private fun expandLocationDialogOnShow(dialog: Dialog, di: DialogInterface) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Shows a location tip with a transparent background and no dimming. The
     * string_dialog_location format is filled with the location_title string, and the tip is then
     * placed at the top like showStorageTips. Cancelability is left at the Dialog defaults.
     */
    fun createLocationDialog(context: Activity): Dialog {
        val win = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_location_dialog, null)
        val tvTips = view.findViewById<TextView>(R.id.tv_tips)
        tvTips.text = String.format(context.getString(R.string.string_dialog_location), context.getString(
            R.string.location_title))
        win.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        win.window?.setDimAmount(0f);
        win.setContentView(view)
        win.show()
        val lp = win.window?.attributes
        lp?.gravity = Gravity.TOP
        lp?.width = ScreenUtils.getScreenWidth() - 60
        lp?.windowAnimations = R.style.DialogAnimation
        win.window?.attributes = lp
        return win
    }

    /**
     * Sends the icon, name and sName of row i to click, then dismisses the picker; adapter and
     * view come from the item-click listener.
     */
    private fun onMoneySelected(
        click: (Int, String, String) -> Unit,
        mAdapter: CurrencyAdapter,
        dialog: Dialog,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        click.invoke(mAdapter.data[i].icon, mAdapter.data[i].name,mAdapter.data[i].sName)
        dialog.dismiss()
    }


    /**
     * Stretches the currency dialog to full screen once it is shown.
     */
    private fun expandCurrencyDialogOnShow(dialog: Dialog, di: DialogInterface) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Shows the caller's CurrencyAdapter as a vertical list in a dialog that back and outside
     * touches cannot close. A row tap reports the row and closes the dialog; the close view
     * dismisses it without a pick. The adapter's item-click listener is set again on each call, so
     * the newest dialog handles the taps.
     */
    fun createCurrencyDialog(
        activity: BaseLibActivity<*>,
        mAdapter: CurrencyAdapter,
        click: (Int, String, String) -> Unit,
    ): Dialog {
        val win = Dialog(activity, R.style.InputDialog)

        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_money_dialog, null)
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)
        val ivClose = contentView.findViewById<View>(R.id.must_dm_cancle_any)
        ivClose.clickDebounced {
            win.dismiss()
        }

        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            onMoneySelected(click, mAdapter, win, adapter, view, i)
        }
        win.setContentView(contentView)
        win.setOnShowListener {
            expandCurrencyDialogOnShow(win, it)
        }
        win.setCanceledOnTouchOutside(false);
        win.setCancelable(false)
        win.show()
        return win
    }

    /**
     * Shows a wheel over list and passes the chosen string to onConfirm. A null or 0 layoutRes
     * falls back to layout_bottom_time_select. A custom layout may lack the title, wheel, cancel
     * or confirm view, so each one is handled as optional.
     */
    fun showWheelDialog(
        activity: Activity, list: List<String>, title: String, layoutRes: Int?,
        @ColorInt textColor: Int,
        @ColorInt selectedTextColor: Int,
        textSize: Int, selectedTextSize: Int, holoSkin: Boolean,
        @ColorInt holoBorderColor: Int, onConfirm: (String) -> Unit
    ) {
        val finalLayoutRes = if (layoutRes == null || layoutRes == 0) {
            R.layout.layout_bottom_time_select
        } else {
            layoutRes
        }
        val dialog = Dialog(activity, R.style.Dialog)
        val view = LayoutInflater.from(activity).inflate(finalLayoutRes, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val wvTime: WheelView<String>? = view.findViewById(R.id.wv_time)
        val cancel = view.findViewById<View>(R.id.cancel)
        val confirm = view.findViewById<View>(R.id.confirm)
        // Style values come from the arguments; the Holo skin and its border colour are applied
        // only when holoSkin is true.
        wvTime?.let {
            it.setWheelAdapter(ArrayWheelAdapter(activity))
            it.setWheelData(list)
            val style = WheelView.WheelViewStyle()
            style.textSize = textSize
            style.selectedTextSize = selectedTextSize
            style.textColor = textColor
            style.selectedTextColor = selectedTextColor
            if (holoSkin) {
                it.skin = WheelView.Skin.Holo
                style.holoBorderColor = holoBorderColor
            }
            it.style = style
        }

        tvTitle?.text = title
        cancel?.clickDebounced {
            dialog.dismiss()
        }
        confirm?.clickDebounced {
            // Without a wheel, the first item is used; with an empty list, indexing throws
            // IndexOutOfBoundsException.
            onConfirm.invoke(list[wvTime?.currentPosition ?: 0])
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            expandWheelDialogOnShow(dialog, it)
        }
        // Outside touches do not close the wheel dialog, but back still does because setCancelable
        // keeps its default.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Stretches the wheel dialog to full screen from its show listener.
     */
    private fun expandWheelDialogOnShow(dialog: Dialog, di: DialogInterface) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }


    /**
     * Shows the image-check layout full screen in the InputDialog style. Both the close icon and
     * the close frame dismiss it, but outside touches do not.
     */
    fun createImageDialog(context: Activity): Dialog {
        val win = Dialog(context, R.style.InputDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_check_image_dialog, null)
        val close = view.findViewById<ImageView>(R.id.close)
        val layoutClose = view.findViewById<FrameLayout>(R.id.layout_close)
        close?.clickDebounced {
            win.dismiss()
        }

        layoutClose?.clickDebounced {
            win.dismiss()
        }
        win.setContentView(view)
        win.setOnShowListener {
            expandLocationDialogOnShow(win, it)
        }
        win.setCanceledOnTouchOutside(false)
        win.show()
        return win
    }
}
