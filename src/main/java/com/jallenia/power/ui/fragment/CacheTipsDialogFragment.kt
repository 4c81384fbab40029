/*
 * A dialog warns that a given amount of junk is still uncleaned. The amount arrives as the
 * "cacheSize" argument and is coloured orange in front of the warning text. Cancel only closes the
 * dialog. Confirm saves the amount under the same key in CacheStorage and finishes the whole host
 * activity.
 */
package com.jallenia.power.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jallenia.ad.R
import com.jallenia.power.util.CacheStorage

class CacheTipsDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        // Clears the window's default background so that only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.dialog_cache_tips, container, false)

        val tv_content = view.findViewById<TextView>(R.id.tv_content)

        // The fragment must be created with arguments holding "cacheSize". Missing arguments make
        // requireArguments throw, and a missing key fails at the !!.
        val sizeStr: String = requireArguments().getString("cacheSize")!!

        val span = SpannableStringBuilder(sizeStr)
        // The span covers 0 to sizeStr.length, so only the amount is coloured. EXCLUSIVE_EXCLUSIVE
        // keeps the span from growing over text appended at its end.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffff853c")),
            0,
            sizeStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Appends a plain-coloured warning that uncleaned junk makes the phone lag.
        span.append("垃圾未清理，垃圾过多会使手机使用卡顿！")
        tv_content.setText(span)

        val confirm = view.findViewById<Button>(R.id.confirm)
        val cancel = view.findViewById<Button>(R.id.cancel)
        cancel.setOnClickListener { v: View? -> this.onCancelClick(v) }

        confirm.setOnClickListener { v: View? -> this.onConfirmClick(sizeStr, v) }
        return view
    }

    private fun onConfirmClick(sizeStr: String, v: View?) {
        // Stores the shown size string unchanged, then finishes the activity rather than just
        // dismissing the dialog.
        CacheStorage.instance.put("cacheSize",sizeStr)
        requireActivity().finish()
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }
}
