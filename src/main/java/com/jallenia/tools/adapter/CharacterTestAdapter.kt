package com.jallenia.tools.adapter

import android.annotation.SuppressLint
import android.widget.RadioGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.CharacterQuestion

class CharacterTestAdapter(private val questions: ArrayList<CharacterQuestion>):
    BaseQuickAdapter<CharacterQuestion, BaseViewHolder>(R.layout.item_character_test, null) {
    /**
     * -1 means no answer has been chosen yet; set to the bound position when a radio button
     * changes.
     */
    private var selectedPosition: Int = -1
    private val options = StringBuffer()
    private var selectedOption: String = ""
    private var lastPosition : Int = -1

    override fun convert(holder: BaseViewHolder, item: CharacterQuestion) {

    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.setText(R.id.tv_problem,item.q)
        holder.setText(R.id.rb_select_a,item.a)
        holder.setText(R.id.rb_select_b,item.b)
        // The listener records the latest choice only; the stored value is item.ia or item.ib, not
        // the button text.
        // A recycled row still shows the check of the question it held before: clear it, with the old listener off,
        // so this question starts unanswered and a tap on either option counts.
        holder.itemView.findViewById<RadioGroup>(R.id.rg_select).apply { setOnCheckedChangeListener(null); clearCheck() }
        holder.itemView.findViewById<RadioGroup>(R.id.rg_select).setOnCheckedChangeListener { _, checkedId ->
            selectedPosition = position
            selectedOption = if (checkedId == R.id.rb_select_a) item.ia else item.ib
        }

    }

    fun appendSelectedOption() {
        // Answers are joined with commas; the first answer, at position 0, gets no leading comma,
        // e.g. "x,y,z".
        if (selectedPosition > 0) options.append(",")
        // Appends whatever was last chosen, which is "" if nothing was selected.
        options.append(selectedOption)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getOptionsText(): String {
        return options.toString()
    }

}
