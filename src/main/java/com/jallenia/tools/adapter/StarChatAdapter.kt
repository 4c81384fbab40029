/*
 * Ranks articles in a numbered list. Each row shows a 1-based rank badge and the article text, and
 * tapping a row opens ZodiacTextDetailActivity with that article and the current zodiac name. The
 * adapter fills the list it was given at construction, and updateData replaces both its contents
 * and the zodiac name before redrawing every row.
 */
package com.jallenia.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.activity.ZodiacTextDetailActivity
import com.jallenia.tools.model.Article
import unnamed.clickDelay as click

/**
 * 星座运势---聊天记录
 */
class StarChatAdapter(val context: Context, private val articles: ArrayList<Article>) : RecyclerView.Adapter<StarChatAdapter.StarChatHolder>() {

    class StarChatHolder : RecyclerView.ViewHolder {
        val root: View
        var chatNumView: TextView
        var contentView: TextView
        constructor(binding: View) : super(binding) {
            this.root = binding
            chatNumView = binding.findViewById(R.id.must_chat_num_tv)
            contentView = binding.findViewById(R.id.must_content_tv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarChatHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_star_chat, parent, false)
        return StarChatHolder(view)
    }
    private var zodiacName: String = ""
    override fun onBindViewHolder(holder: StarChatHolder, position: Int) {
        val article = articles[position]
        // Positions 0 to 2 each get their own badge background and all others share one. Every
        // branch sets a background, so recycled holders don't keep an old one.
        when (position) {
            0 -> holder.chatNumView.setBackgroundResource(R.drawable.bg_chat_num_1)
            1 -> holder.chatNumView.setBackgroundResource(R.drawable.bg_chat_num_2)
            2 -> holder.chatNumView.setBackgroundResource(R.drawable.bg_chat_num_3)
            else -> holder.chatNumView.setBackgroundResource(R.drawable.bg_chat_num_other)
        }
        holder.chatNumView.text = (position + 1).toString()
        holder.contentView.text = article.content
        // The listener reads zodiacName when tapped, so it uses the value from the latest
        // updateData call.
        holder.root.click {
            ZodiacTextDetailActivity.start(context, article.type, zodiacName, article.title, article.date, article.content)
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }
    /**
     * Passing the same list object as articles would clear it before addAll, leaving the adapter
     * empty.
     */
    fun updateData(data: List<Article>, zodiacName: String) {
        this.zodiacName = zodiacName
        articles.clear()
        articles.addAll(data)
        notifyDataSetChanged()
    }
}
