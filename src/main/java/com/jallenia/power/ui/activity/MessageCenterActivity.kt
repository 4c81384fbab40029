/*
 * Lists stored messages and lets the user mark them all read. loadData reads a JSON list saved
 * under "MessageList", fills the list the adapter shares, and switches between the list and the
 * empty text. The clear action marks the app-wide message list read and saves it back under that
 * key. It then marks and refreshes the rows on screen.
 */
package com.jallenia.power.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.App
import com.jallenia.power.R
import com.jallenia.power.adapter.AdapterMessageCenter
import com.jallenia.power.config.CustomDecoration
import com.jallenia.power.databinding.ActivityMessageCenterBinding
import com.jallenia.power.model.MessageModel
import com.jallenia.power.ui.main.AdBaseActivity
import com.google.gson.reflect.TypeToken
import unnamed.GsonUtils
import unnamed.SpUtils

class MessageCenterActivity : AdBaseActivity<BaseViewModel<*>, ActivityMessageCenterBinding>() {
    private lateinit var ivBack: ImageView
    private lateinit var rcvMessage : RecyclerView
    private lateinit var tvClear: TextView
    private lateinit var tvEmpty: TextView
    private lateinit var adapter: AdapterMessageCenter
    /**
     * The adapter holds this same instance, so rows appear by adding to it. Assigning a new list
     * here would leave the adapter on the old one.
     */
    private lateinit var messages: MutableList<MessageModel>
    override fun getLayoutId() = R.layout.activity_message_center

    override fun initView() {
        ivBack = mDataBinding.ivBack
        ivBack.setOnClickListener {
            onBackClick(it)
        }
        rcvMessage = mDataBinding.rcvMessage
        tvClear = mDataBinding.tvClear
        tvEmpty = mDataBinding.tvEmpty

        messages = mutableListOf()
        adapter = AdapterMessageCenter(this, messages)
        rcvMessage.adapter = adapter
        rcvMessage.addItemDecoration(CustomDecoration(left = 20))
        startCheckEnabled = false
    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        super.loadData()

        // "none" is the default when nothing is saved. Together with the empty string, it selects
        // the empty view.
        val param = SpUtils.get("MessageList", "none") as String

        if (param.isNotEmpty() && param != "none") {
            rcvMessage.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
            // The TypeToken supplies the full List<MessageModel> type, which a plain class literal
            // cannot carry for a generic list.
            val list = GsonUtils.fromJson<List<MessageModel>>(
                param,
                object : TypeToken<List<MessageModel>>() {}.type
            )
            // Appends to the list, so each call adds the parsed messages after any already
            // present.
            messages.addAll(list)
            adapter.notifyDataSetChanged()
        } else {
            rcvMessage.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }

        tvClear.setOnClickListener {
            onClearClick(it)
        }

    }

    private fun onClearClick(view: View) {
        for (msg in App.getMessageList()) {
            msg.isRead = true
        }
        // What gets saved is App's list, not the displayed one, so the rows on screen are updated
        // by the loop below.
        SpUtils.put("MessageList", GsonUtils.toJson(App.getMessageList()))
        for (msg in messages) {
            msg.isRead = true
            adapter.notifyItemChanged(messages.indexOf(msg))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
