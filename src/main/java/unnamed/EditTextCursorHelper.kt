/*
 * Replaces an EditText's cursor drawable by writing a resource id into a private TextView field
 * through reflection.
 */
package unnamed

import android.annotation.TargetApi
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import java.lang.reflect.Field

object EditTextCursorHelper {
    // 通过反射设置 TextView 的私有字段 mCursorDrawableRes 来替换光标样式
    @TargetApi(26)
    fun setCursorDrawableRes(editText: EditText, @DrawableRes resId: Int) {
        try {
            // The field is looked up on TextView because it is declared there, not on EditText.
            val field: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(editText, resId)
        } catch (e: Exception) {
            // If the field is missing or inaccessible, the error is printed and the cursor stays
            // unchanged.
            e.printStackTrace()
        }
    }
}
