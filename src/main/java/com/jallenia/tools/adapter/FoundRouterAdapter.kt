package com.jallenia.tools.adapter

import android.graphics.Color
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

/**
 * The rank is not stored in the model. It comes from the row's position, so it follows list order.
 */
class FoundRouterAdapter: BaseQuickAdapter<FoundRouterSpModel, BaseViewHolder>(R.layout.item_found_sp_router) {
    override fun convert(holder: BaseViewHolder, item: FoundRouterSpModel) {
        // layoutPosition starts at 0, so the first row shows "1".
        holder.setText(R.id.tv_rank, "${holder.layoutPosition+1}")
        holder.setImageResource(R.id.iv_router, item.img)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_point, item.point)
        // Positions 0 to 2, the top three ranks, get a blue fill on the rank label; other ranks get
        // the layout's fill back, as a recycled row may hold the blue. shapeBuilder may be null, in
        // which case nothing is applied.
        if(holder.layoutPosition <=2){
            holder.itemView.findViewById<ShapeTextView>(R.id.tv_rank).run {
                val shapeBuilder = shapeBuilder
                shapeBuilder?.setShapeSolidColor(Color.parseColor("#1B74FF"))?.into(
                    this
                )
            }
        } else {
            holder.itemView.findViewById<ShapeTextView>(R.id.tv_rank).run {
                shapeBuilder?.setShapeSolidColor(ContextCompat.getColor(context, R.color.tools_text_secondary))?.into(this)
            }
        }
        // start is the star value shown on the rating bar, for example 4.5.
        holder.itemView.findViewById<RatingBar>(R.id.rating_bar).rating = item.start
    }
}
