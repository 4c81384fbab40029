/*
 * Lists articles in a RecyclerView and inserts one ad row at position 3 once there are at least
 * three articles. Positions after the ad are shifted back by one to index into the articles. The
 * ad is requested through the owning fragment's showInterAD only on the first bind of that row.
 * Tapping an article opens ZodiacTextDetailActivity with that article's fields.
 */
package com.jallenia.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallenia.tools.R
import com.jallenia.tools.activity.ZodiacTextDetailActivity
import com.jallenia.tools.fragment.ArticlePageFragment
import com.jallenia.tools.model.Article

import unnamed.clickDelay as clickNoRepeat

class ArticleListAdapter(val context: Context, val articles: ArrayList<Article>,private val fragment:ArticlePageFragment)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on the first bind of the ad row, so recycling and rebinding position 3 never requests a
     * second ad from this adapter instance.
     */
    private var adLoaded = false
    override fun getItemCount(): Int {
        // An empty list shows nothing at all; the ad row at position 3 is counted only when that
        // position exists, i.e. with three or more articles.
        if (articles.isEmpty()) return 0
        return if (articles.size >= 3) articles.size + 1 else articles.size
    }

    /**
     * Position 3 is always the ad type (1) and every other position is the content type (0).
     * getItemCount only includes position 3 when three or more articles exist.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position){
            3 ->{
                1
            }
            else -> {
                0
            }
        }
    }
    /**
     * The ad occupies slot 3, so with 5 articles there are 6 rows; position 5 reads articles[4],
     * and position 3 reads no article.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 3){
            val item = articles[position]
            if (holder is ArticleContentHolder){
                holder.bind(item,context)
            }
        }else if(position > 3){
            val item= articles[position-1]
            if (holder is ArticleContentHolder){
                holder.bind(item,context)
            }
        }else{
            if (holder is ArticleADViewHolder && !adLoaded){
                adLoaded = true
                fragment.showInterAD(holder.adContainer)
            }
        }
    }

    /**
     * Only type 0 builds a content holder; any other type, in practice 1, builds the ad holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 0){
           return ArticleContentHolder(LayoutInflater.from(context).inflate(R.layout.holder_of_article_info,parent,false))
        }else{
            return ArticleADViewHolder(LayoutInflater.from(context).inflate(R.layout.holder_of_feed_ad_view,parent,false))
        }
    }

    class ArticleADViewHolder(private val binding: View) : RecyclerView.ViewHolder(binding){
        /**
         * The frame into which the fragment places the ad view.
         */
        val adContainer:FrameLayout = itemView.findViewById(R.id.invest_ad_small)
    }

    class ArticleContentHolder(binding :View):  RecyclerView.ViewHolder(binding) {
        private val rootView : View = binding
        private val cover:ImageView = itemView.findViewById(R.id.iv_article_cover)
        private val titleView : TextView = itemView.findViewById(R.id.tv_article_title)
        private val dateView : TextView = itemView.findViewById(R.id.tv_article_date)
        private val stvDetail : View = itemView.findViewById(R.id.rl_bottom_detail)
        /**
         * Both the bottom detail area and the whole row open the same detail screen. The zodiac is
         * empty, so the title there is the type label and the article title becomes the subtitle.
         */
        fun bind(t:Article,context: Context) {
            Glide.with(context).load(t.image).into(cover)
            titleView.text = t.title
            dateView.text = t.date
            stvDetail.clickNoRepeat {
                ZodiacTextDetailActivity.start(context,t.type,"",t.title,t.date,t.content)

            }
            rootView.clickNoRepeat {
                ZodiacTextDetailActivity.start(context,t.type,"",t.title,t.date,t.content)
            }
        }

    }

}
