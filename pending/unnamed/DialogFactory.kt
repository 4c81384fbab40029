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

object DialogFactory {
/**
 * Back and outside touches are ignored, so the close view is the only way to dismiss it here.
 */
fun showMembershipBenefits(
    activity: Activity,
    confirm: (dialog: Dialog) -> Unit,
    cancle: () -> Unit
): Dialog {
    val dialog = Dialog(activity)
    val view: DialogMembershipBenefitsBinding = DialogMembershipBenefitsBinding.inflate(activity.layoutInflater)
    // Confirm leaves the dialog open; the callback receives it and decides when to dismiss.
    setClickDelay(view.ivTryout) {
        confirm(dialog)
    }
    val animation = AnimationUtils.loadAnimation(activity, 2130771985)
    view.ivTryout.startAnimation(animation)
    setClickDelay(view.tvClose) {
        // Dismissed before cancle runs, so the callback sees the dialog already closed.
        dialog.dismiss()
        cancle()
    }
    dialog.setContentView(view.root)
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
    val dialog = Dialog(context)
    val binding: DialogStorageTipsBinding = DialogStorageTipsBinding.inflate(context.layoutInflater)
    val dialog_title = binding.root.findViewById<TextView>(R.id.tv_title)
    val dialog_permission_description = binding.root.findViewById<TextView>(R.id.tv_permission_description)
    dialog_title.text = "存储权限使用说明"
    // Any type other than 1 or 2 keeps the description from the layout.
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
    // Gravity, width and animation are changed after show and take effect when the attributes are
    // reassigned below.
    dialog.show()
    // 设置 Dialog 从顶部视图开始
    val attributes = dialog.window
        ?.attributes
    attributes?.gravity = Gravity.TOP // 设置为靠上对齐
    // Raw pixels, not dp: a 1080-pixel-wide screen gives 1020.
    attributes?.width = ScreenUtils.getScreenWidth()-60
    attributes?.windowAnimations = 2131886433
    dialog.window?.attributes = attributes
    return dialog
}

}
