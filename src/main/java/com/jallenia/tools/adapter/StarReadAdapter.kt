/*
 * Shows article cards with an image loaded by Glide, a title and a date. Tapping a card opens
 * ZodiacTextDetailActivity with the article and the zodiac name set by updateData.
 */
package com.jallenia.tools.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.activity.ZodiacTextDetailActivity
import com.jallenia.tools.model.Article
import unnamed.clickDelay as click

/**
 * 星座运势---查阅文章
 */
class StarReadAdapter( private val articles: ArrayList<Article>) :
    BaseQuickAdapter<Article, BaseViewHolder>(
        R.layout.item_star_read,
        null
    ) {
    private var zodiacName: String = ""
    override fun convert(holder: BaseViewHolder, item: Article) {
        val logoView: ImageView = holder.getView(R.id.iv_article_image)
        Glide.with(context).load(item.image).into(logoView)
        holder.setText(R.id.tv_article_title, item.title)
        holder.setText(R.id.tv_article_date, item.date)
        holder.itemView.click {
            ZodiacTextDetailActivity.start(context, item.type, zodiacName, item.title, item.date, item.content)
        }

    }
    /**
     * The private articles list and the adapter's own data are both cleared first. Then articles
     * is refilled and its items are appended through addData, so the shown rows match datas.
     */
    fun updateData(datas: List<Article>, zodiacName: String) {
        this.zodiacName = zodiacName
        articles.clear()
        data.clear()
        articles.addAll(datas)
        addData(articles)
    }
}
