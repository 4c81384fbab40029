/*
 * Holds the switch, icon, label and arrow views of one settings row, each found by id once at
 * construction. UniversalSettingsAdapter fills the icon and label and hides the other two.
 */
package com.jallenia.power.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.jallenia.ad.R

class SettingsViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
    val switch:SwitchCompat = itemView.findViewById(R.id.swEnabled)
    val icon:ImageFilterView  = itemView.findViewById(R.id.iv_ic)
    val function:TextView =  itemView.findViewById(R.id.tv_function)
    val arrow:ImageFilterView =itemView.findViewById(R.id.iv_in)
}
