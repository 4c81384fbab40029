package com.jallenia.power.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.R
import com.jallenia.power.model.SettingsFunctionModel

/** The settings list: each row's icon and name (item_settings; its switch and arrow stay hidden). */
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
        holder.arrow.visibility = View.GONE
        holder.switch.visibility = View.GONE
    }

    override fun getItemCount() = items.size
}
