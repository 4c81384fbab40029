/*
 * Holds the six views of one message row. Each is found by id once, when the holder is built, so
 * an adapter can fill them on every bind without repeating the lookups.
 */
package com.jallenia.power.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.jallenia.ad.R

class MessageViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    val title:TextView = itemView.findViewById(R.id.title)
    val content:TextView = itemView.findViewById(R.id.content)
    val time:TextView = itemView.findViewById(R.id.time)
    val timeNow:TextView = itemView.findViewById(R.id.time_now)
    val clear:TextView = itemView.findViewById(R.id.clear)
    val isRead:ImageFilterView = itemView.findViewById(R.id.isRead)
}
