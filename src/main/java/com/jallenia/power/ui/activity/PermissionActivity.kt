/*
 * Shows whether storage-write permission and notification access are on, as text labels, and lets
 * the user tap a label that reads off to turn that permission on. The labels are recomputed in
 * every onResume, so changes made in system settings show up on return. Storage is asked for
 * through a runtime request, with a tips dialog shown alongside it. Notification access is opened
 * in system settings.
 */
package com.jallenia.power.ui.activity

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityPermissionBinding
import com.jallenia.power.ui.main.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.DeviceHelper
import unnamed.DialogFactory
import unnamed.NotificationAccessHelper
import unnamed.PermissionRequester

class PermissionActivity : AdBaseActivity<BaseViewModel<*>, ActivityPermissionBinding>() {

    /**
     * Click handlers compare a label's text with these strings, so their value decides whether a
     * tap acts. On newer systems, as DeviceHelper.isNewOs reports, each label gains " >".
     */
    private val disabledText = if (DeviceHelper.isNewOs()) "未开启 >" else "未开启"
    private val enabledText = if (DeviceHelper.isNewOs()) "已开启 >" else "已开启"

    lateinit var tvEnableds: TextView
    lateinit var tvEnabled: TextView
    lateinit var ivBack: ImageView

    override fun initDataObserver() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_permission
    }

    override fun initView() {
        if (DeviceHelper.isNewOs()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        tvEnabled = binding.tvEnabled
        tvEnableds = binding.tvEnableds
        ivBack = binding.ivBack
        bindClickListeners()
        startCheckEnabled=false
    }

    override fun loadData() {}

    private fun bindClickListeners() {
        ivBack.setOnClickListener { onBackClick(it) }
        tvEnableds.setOnClickListener { onDisabledClick(it) }
        tvEnabled.setOnClickListener { onEnabledClick(it) }
    }

    /**
     * Refreshing here catches permissions changed in system settings while the screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * 刷新状态。
     */
    private fun refreshState() {
        // Only WRITE_EXTERNAL_STORAGE decides this label, though the request below asks for read
        // access too.
        tvEnableds.text =
            if (PermissionRequester.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) enabledText else disabledText
        tvEnabled.text =
            if (NotificationAccessHelper.isEnabled(this)) enabledText else disabledText
    }
    private fun onBackClick(v: View) {
        finish()
    }
    /**
     * 授权点击。
     */
    private fun onDisabledClick(v: View) {
        // A tap on a label that already reads enabled does nothing. The tips dialog is shown
        // before the request and dismissed in its result.
        if (tvEnableds.text == disabledText) {
            var dialog = DialogFactory.showStorageTips(this, 2)
            PermissionRequester.request(this)
                .permissions(listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ))
                .onResult { all, grantedList, deniedList -> onStorageRequestResult(dialog, all, grantedList, deniedList) }
        }
    }

    private fun onStorageRequestResult(
        dialog: Dialog,
        all: Boolean,
        grantedList: List<*>,
        deniedList: List<*>
    ) {
        // The dialog is dismissed on every result. The label turns on only when all permissions
        // were granted; after a partial grant it stays off until refreshState next runs.
        dialog.dismiss()
        if (all) {
            toast("已获取该权限")
            tvEnableds.text = enabledText
        }
    }

    private fun onEnabledClick(v: View) {
        // After the user returns from settings, onResume refreshes the label.
        if (tvEnabled.text == disabledText) NotificationAccessHelper.openSettings(this)
    }
}
