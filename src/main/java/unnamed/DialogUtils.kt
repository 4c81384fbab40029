/*
 * Builds and shows three dialogs: a transparent top banner, a wallpaper result dialog and a
 * storage permission note. Each method shows the dialog before returning it, so the caller keeps
 * the reference to dismiss it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.jallenia.tools.R

object DialogUtils {

    /**
     * 创建一个从顶部显示的对话框
     * @param context 上下文
     * @return 创建的对话框实例
     */
    fun createTopDialog(context: Context): Dialog {
        // The view is inflated with a null parent, so the layout root's own layout params are
        // dropped, and the window attributes set further down decide the size.
        val dialog = Dialog(context)
        // 加载自定义视图
        val view = LayoutInflater.from(context).inflate(R.layout.title_app_toast, null)

        // 设置对话框背景为透明
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.black_00000000)))
        // 设置背景遮罩为0
        dialog.window?.setDimAmount(0f)
        // 设置内容视图
        dialog.setContentView(view);
        // show() comes before the window attributes are read, so the gravity, width and animation
        // below are applied to a window that already exists.
        dialog.show();
        // 获取窗口属性
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        // 设置对话框位置在顶部
        params?.gravity = Gravity.TOP;
        // 设置对话框宽度，左右各留30px
        params?.width = ScreenUtils.getScreenWidth() - 30 * 2;
        // 设置动画样式
        params?.windowAnimations = R.style.TitleDialogStyle;

        // 应用窗口属性
        dialog.window?.setAttributes(params);
        return dialog
    }

    /**
     * 创建壁纸设置对话框
     * @param context 上下文
     * @param setSuccess 设置是否成功，为false时显示失败
     * @return 创建的对话框实例
     */
    fun createWallpaperDialog(context: Context, setSuccess: Boolean): Dialog {
        val dialog = Dialog(context)
        // 加载自定义视图
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_wallpaper, null)

        // 设置对话框背景为透明
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.black_00000000
                )
            )
        )

        // 根据设置结果更新UI
        if (!setSuccess) {
            // The image and text are changed only on failure; on success the layout is shown as
            // inflated.
            val imageView = view.findViewById<ImageView>(R.id.iv_result)
            imageView.setImageResource(R.mipmap.set_wallpaper_fail)

            val textView = view.findViewById<TextView>(R.id.tv_result)
            textView.text = "壁纸设置失败"
        }

        // 设置内容视图
        dialog.setContentView(view)
        dialog.show()

        return dialog
    }

    /** Tells why storage is asked for while the permission request runs; the caller dismisses it. */
    fun showPermissionTipsDialog(context: Context): Dialog {
        // The dialog has no buttons, so it stays until the caller dismisses it or the user cancels
        // it.
        val dialog = AlertDialog.Builder(context)
            .setTitle("存储权限说明")
            .setMessage("下载图片需要存储权限，用于把图片保存到手机的 Download 目录")
            .create()
        dialog.show()
        return dialog
    }
}
