/*
 * Shows a fixed settings menu in a RecyclerView and turns taps into navigation. Rows come from
 * items and are inflated with context; both lateinit fields must be assigned before the adapter is
 * attached, or the first count or inflate throws. Each bind sets the icon and label, hides the
 * arrow and switch, and installs a click listener that dispatches on the row index. The list order
 * must therefore match the menu order handleItemClick expects.
 */
package com.jallenia.power.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.jallenia.ad.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.power.model.SettingsFunctionModel
import com.jallenia.power.ui.activity.FeedBackActivity
import com.jallenia.power.ui.activity.MessageCenterActivity
import com.jallenia.power.ui.activity.PermissionActivity

import unnamed.LayoutModes
import unnamed.VariantConfig

class UniversalSettingsAdapter: RecyclerView.Adapter<SettingsViewHolder>() {

    lateinit var items:List<SettingsFunctionModel>
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_settings, null)
        return SettingsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder,position: Int) {

        val item = items[position]

        holder.icon.setImageResource(item.ic)
        holder.function.text = item.functionName

        // The arrow and switch are hidden on every row, so no item ever shows them.
        holder.arrow.visibility = View.GONE

        holder.switch.visibility = View.GONE


        // The listener captures the bind-time position and is replaced on each rebind.
        holder.itemView.setOnClickListener {

            handleItemClick(position,this, it)

        }


    }

    override fun getItemCount() = items.size

    /**
     * Maps an index to an action: 0 opens messages, 1 opens permissions and 5 shows a toast. For 2
     * to 4, LayoutModes.isAlternate() rotates the targets. In alternate mode 2 is feedback, 3 is
     * the service page and 4 is the policy page; otherwise 2 is the service page, 3 is the policy
     * page and 4 is feedback. Any other index does nothing.
     */
    private fun handleItemClick(position: Int,adapter: UniversalSettingsAdapter,view:View){
        when(position){
            0 -> adapter.context.startActivity(Intent(adapter.context, MessageCenterActivity::class.java))

            1 -> adapter.context.startActivity(Intent(adapter.context, PermissionActivity::class.java))
            2 ->{

               if (LayoutModes.isAlternate()){
                    adapter.context.startActivity(Intent(adapter.context, FeedBackActivity::class.java))
                }else{
                    val it = Intent(adapter.context, WebViewActivity::class.java)
                    // Web pages get VariantConfig.aliasCode() appended as the aliasCode query
                    // parameter, read at tap time.
                    it.putExtra("url", "http://app-docs.example/service?appId=YOUR_APP_ID&aliasCode=" + VariantConfig.aliasCode())
                    adapter.context.startActivity(it)
                }
            }
            3->{
                if (LayoutModes.isAlternate()) {
                    val it = Intent(adapter.context, WebViewActivity::class.java)
                    it.putExtra("url", "http://app-docs.example/service?appId=YOUR_APP_ID&aliasCode=" + VariantConfig.aliasCode())
                    adapter.context.startActivity(it)
                } else {
                    val it = Intent(adapter.context, WebViewActivity::class.java)
                    it.putExtra("url", "http://app-docs.example/policy?appId=YOUR_APP_ID&aliasCode=" + VariantConfig.aliasCode())
                    adapter.context.startActivity(it)
                }
            }

            4->{
                if (LayoutModes.isAlternate()) {

                    val it = Intent(adapter.context, WebViewActivity::class.java)
                    it.putExtra("url", "http://app-docs.example/policy?appId=YOUR_APP_ID&aliasCode=" + VariantConfig.aliasCode())
                    adapter.context.startActivity(it)


                } else {
                    adapter.context.startActivity(Intent(adapter.context, FeedBackActivity::class.java))
                }
            }

            5 -> Toast.makeText(adapter.context,"已是最新版本",Toast.LENGTH_SHORT).show()
        }
    }
}
