/*
 * Lists StarInfo entries, each with a date and an icon looked up by its name, and keeps one tapped
 * row as the selection. All binding happens in onBindViewHolder. A tap stores that row's position
 * and redraws every row, so only the chosen row's circle is selected.
 */
package com.jallenia.tools.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.StarInfo
import unnamed.ConstellationIcons
import unnamed.clickDelay as clickNoRepeat
import java.util.ArrayList

class DialogConstellationAdapter(private val starList:ArrayList<StarInfo>):BaseQuickAdapter<StarInfo,BaseViewHolder>(R.layout.item_shape_select) {
    /**
     * The value -1 means nothing is selected. updateStars does not change it.
     */
    private var selectedPosition =-1


    fun updateStars(list:ArrayList<StarInfo>){
        data.clear()
        data.addAll(list)
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun isDataEmpty() = data.isEmpty()

    /**
     * Returns null when nothing is selected. Otherwise it returns the item at the stored index in
     * the current data, or null when that index is past its end.
     */
    fun selectedStar() = if(selectedPosition == -1)null else data.getOrNull(selectedPosition)


    /**
     * Left empty because all binding is done in onBindViewHolder.
     */
    override fun convert(holder: BaseViewHolder, item: StarInfo) {
    }

    override fun onBindViewHolder(holder: BaseViewHolder, @SuppressLint("RecyclerView") position: Int) {
        super.onBindViewHolder(holder, position)
        val starInfo = data[position]
        holder.setText(R.id.tv_star_date, starInfo.date)
        holder.getView<ImageView>(R.id.iv_star).apply {

            // An icon is set only when the star's name has an entry in the map.
            ConstellationIcons.iconMap()[starInfo.name]?.let {
                setImageResource(it)
            }
        }
        //圆圈选中非选中设置
        holder.getView<View>(R.id.view_select).isSelected = position == selectedPosition

        holder.itemView.clickNoRepeat{
            // The position captured at bind time becomes the selection. Redrawing all rows clears
            // the circle on the row that was selected before.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}
