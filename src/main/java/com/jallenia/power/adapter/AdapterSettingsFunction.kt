/*
 * Lists the settings rows and turns a tap on a row into a screen start, chosen by the row's
 * displayed name.
 */
package com.jallenia.power.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.R
import com.jallenia.power.model.SettingsFunctionModel
import com.jallenia.power.ui.activity.FeedBackActivity
import com.jallenia.power.ui.activity.PermissionActivity
import unnamed.VariantConfig

/**
 * The settings list: each row's icon and name (item_settings; its switch and arrow stay hidden). A tap opens the row's
 * screen: permission settings, feedback, or the privacy policy / user agreement page (the routing of
 * UniversalSettingsAdapter).
 */
class AdapterSettingsFunction(
    private val context: Context,
    private val items: List<SettingsFunctionModel>
) : RecyclerView.Adapter<SettingsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder =
        SettingsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_settings, parent, false))

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.ic)
        holder.function.text = item.functionName
        // Both are hidden on every bind, so no row of this list shows them, whether its holder is
        // new or recycled.
        holder.arrow.visibility = View.GONE
        holder.switch.visibility = View.GONE
        // The listener is set again at each bind so a recycled holder opens the row it now shows;
        // it captures that row's name, not its position.
        holder.itemView.setOnClickListener { open(item.functionName) }
    }

    override fun getItemCount() = items.size

    /**
     * Routing is by exact name: a name matching none of the four branches does nothing on tap, so
     * renaming a row without changing this match leaves that row inert.
     */
    private fun open(functionName: String) {
        // The two page branches append the build's alias code as the last query value; the two
        // screen branches start plain intents with no new-task flag, so the adapter's context
        // should be an Activity.
        when (functionName) {
            "权限设置" -> context.startActivity(Intent(context, PermissionActivity::class.java))
            "意见反馈" -> context.startActivity(Intent(context, FeedBackActivity::class.java))
            "隐私协议" -> WebViewActivity.startActivity(context,
                "http://app-docs.example/policy?appId=YOUR_APP_ID&aliasCode=" + VariantConfig.aliasCode())
            "用户协议" -> WebViewActivity.startActivity(context,
                "http://app-docs.example/service?appId=YOUR_APP_ID&aliasCode=" + VariantConfig.aliasCode())
        }
    }
}
