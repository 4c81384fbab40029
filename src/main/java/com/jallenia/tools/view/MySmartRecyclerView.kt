package com.jallenia.tools.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 智能高度的 RecyclerView
 */
class MySmartRecyclerView : RecyclerView{

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):super(context,attrs)

    /**
     * 宽度按默认规则测量，高度取父容器的高度
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val parent = parent
        if (parent is ViewGroup) {
            // Uses the parent's current height; until the parent has been laid out once
            // (height 0), the size from heightSpec is used instead.
            val parentHeight = if (parent.height > 0) parent.height else View.getDefaultSize(suggestedMinimumHeight, heightSpec)
            val width = View.getDefaultSize(suggestedMinimumWidth, widthSpec)
            setMeasuredDimension(width, parentHeight)
        }
    }
}
