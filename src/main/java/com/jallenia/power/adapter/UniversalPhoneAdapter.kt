/*
 * Binds phone-function cards into a BaseQuickAdapter list. Each row copies its title, icon, tip
 * and button text from the item, and the button gets a start drawable when drawIcon is set. The
 * exact tips text then picks a styling branch that either swaps the button background or rebuilds
 * the title with the item's number in red.
 */
package com.jallenia.power.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.power.model.PhoneFunctionModel

class UniversalPhoneAdapter(
    private val contexts: Context,
    data: MutableList<PhoneFunctionModel>,
    type: Int,
    private val visibility: String = "",
    private val drawIcon: Boolean = true,
    private val adBridge: SQAdBridge? = null,
    private val activity: FragmentActivity? = null
) : BaseQuickAdapter<PhoneFunctionModel, BaseViewHolder>(type, data) {

    private val items: List<PhoneFunctionModel> = data

    override fun convert(holder: BaseViewHolder, item: PhoneFunctionModel) {

        // Recycling is turned off because the branches below add drawables, backgrounds and spans
        // without ever clearing them, so a reused view would keep another item's styling.
        holder.setIsRecyclable(false)

        holder.setText(R.id.tv_title, item.title)
        holder.setImageResource(R.id.iv_icon, item.ic)
        holder.setText(R.id.tv_sub_title, item.tips)
        holder.setText(R.id.tv_function, item.buttonText)

        // 根据 drawIcon 控制按钮的图标
        if (drawIcon) {
            val button = holder.itemView.findViewById<TextView>(R.id.tv_function)
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_button_icon)

            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }


        // Matching is on the full tips string; any other tips text keeps the plain title and
        // default button background set above.
        when(item.tips){
            "不清理将导致手机运行卡顿" -> {
                holder.setBackgroundResource(R.id.tv_function, R.drawable.shape_btn)
            }
            "手机电量消耗较快" ->{
                // An empty number leaves the plain title set earlier.
                if(item.number.isNotEmpty()){
                    val title = SpannableStringBuilder(item.title)
                    val spanText = SpannableStringBuilder(item.number + "个")
                    //设置指定位置文字的颜色
                    spanText.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),0,item.number.length + 1,SPAN_EXCLUSIVE_EXCLUSIVE)
                    title.append(spanText)
                    title.append("耗电软件")

                    holder.getView<TextView>(R.id.tv_title).text = title
                }
            }
            "温度过高影响手机性能" ->{
                if(item.number.isNotEmpty()){
                    val title = SpannableStringBuilder(item.title)
                    // Here the span covers the whole builder, so for number "45" the two digits
                    // and the degree sign, three characters, are all red.
                    val spanText = SpannableStringBuilder(item.number).append("℃")
                    //设置指定位置文字的颜色
                    spanText.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),0,spanText.length,SPAN_EXCLUSIVE_EXCLUSIVE)
                    title.append(spanText)

                    holder.getView<TextView>(R.id.tv_title).text = title
                }

            }
            "垃圾过多影响手机性能" ->{
                if(item.number.isNotEmpty()){
                    val title = SpannableStringBuilder(item.title)
                    val spanText = SpannableStringBuilder(item.number)
                    //设置指定位置文字的颜色
                    spanText.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),0,item.number.length,SPAN_EXCLUSIVE_EXCLUSIVE)
                    title.append(spanText)
                    title.append("垃圾")

                    holder.getView<TextView>(R.id.tv_title).text = title
                }
            }
        }



    }
}
