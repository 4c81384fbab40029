/*
 * Builds an empty-state view in code and installs it as the adapter's empty view. An image sits
 * above a centered text line inside a vertical LinearLayout, which is wrapped in a RelativeLayout
 * whose gravity places that column. Gravity, image and text all have defaults; the method returns
 * nothing, and its only effect is on the adapter.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Data empty data view
 *
 *
 */
object EmptyViewFactory {
    fun buildEmptyView(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        gravity: Int? = Gravity.CENTER,
        imageResId: Int? = 2131231844,
        text: String? = "没有发现相关内容哦~"
    ) {
        val mRootView = RelativeLayout(context)
        // gravity and imageResId must be non-null, because the !! operator throws a
        // NullPointerException for null.
        mRootView.gravity = gravity!!
        // 图片
        val iv_empty = ImageView(context)
        iv_empty.setImageResource(imageResId!!)

        // 文字
        val tv_desc = TextView(context)
        // 设置文字
       tv_desc.text = text

        //设置文字居中
        tv_desc.gravity = Gravity.CENTER
        // -1 is MATCH_PARENT for both width and height.
        val layoutParams= RelativeLayout.LayoutParams(-1, -1)
        layoutParams.topMargin = 20.dp(context)
        tv_desc.layoutParams = layoutParams
        // Children stack in addView order: the image first, then the text.
        val splMergePictures = LinearLayout(context)
        splMergePictures.orientation = LinearLayout.VERTICAL
        splMergePictures.addView(iv_empty)
        splMergePictures.addView(tv_desc)

        // 居中
        mRootView.addView(splMergePictures)

        adapter.setEmptyView(mRootView)
    }
}
