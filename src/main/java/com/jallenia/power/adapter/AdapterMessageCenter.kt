/*
 * Adapts a fixed list of MessageModel to rows of item_message: one holder per inflated row, filled
 * by position, with the count read from the list each time.
 */
package com.jallenia.power.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.R
import com.jallenia.power.model.MessageModel

/** The message centre's list: title, content, date and time, button text, and a mark while a message is unread. */
class AdapterMessageCenter(
    private val context: Context,
    private val messages: List<MessageModel>
) : RecyclerView.Adapter<MessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))

    /**
     * Every field is written on each bind, so a recycled holder keeps nothing from the message it
     * showed before.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        holder.title.text = message.title
        holder.content.text = message.content
        holder.time.text = message.time
        holder.timeNow.text = message.timeNow
        holder.clear.text = message.buttonText
        // GONE rather than INVISIBLE lets the row give back the mark's space once the message is
        // read; the change shows only after the adapter is notified.
        holder.isRead.visibility = if (message.isRead) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = messages.size
}
