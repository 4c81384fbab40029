/*
 * Security tab fragment with four entries, each opening a checking or uninstall screen, but only
 * after checkStoragePermission confirms both storage read and write permissions. initView binds
 * the click handlers, and initListener starts a feed ad in adContainer through the host activity's
 * adBridge. The uninstall entry also needs usage access. If that is missing, it shows a permission
 * dialog carrying an UninstallLauncher, which can later open the uninstall screen.
 */
package com.jallenia.power.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.FragmentSecureBinding
import com.jallenia.power.ui.activity.AppUninstallActivity
import com.jallenia.power.ui.activity.SecureCheckActivity
import com.jallenia.power.ui.activity.SecureJumpInspectActivity
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.CommonUtil
import unnamed.LoadingDialogs
import unnamed.PermissionDialogs
import unnamed.PermissionRequester
import unnamed.RationaleRequest
import unnamed.ToastUtils2
import unnamed.ViewUtils

class SecureFragment : BaseLazyFragment<BaseViewModel<*>, FragmentSecureBinding>() {

    companion object {
        /**
         * 创建Fragment实例
         */
        fun newInstance(): SecureFragment {
            // Arguments are an empty Bundle; nothing in this fragment reads them.
            val args = Bundle()
            val fragment = SecureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId2(): Int = R.layout.fragment_secure
    override fun initView() {
        mDataBinding.apply {
            ViewUtils.setup(tvInspect)
            tvInspect.setOnClickListener { onInspectClick(it) }
            tvJumpStinpect.setOnClickListener { onJumpInspectClick(it) }
            tvSecure.setOnClickListener { onSecureCheckClick(it) }
            tvUninstall.setOnClickListener { onUninstallClick(it) }
        }
        
    }


    /**
     * 打开跳转检测页（jump = 1）
     */
    private fun onInspectClick(view: View) {
        val activity = requireActivity()
        if (!checkStoragePermission(activity)) {
            return
        }
        // The "jump" extra is the only difference from onJumpInspectClick, which sends 2 to the
        // same activity.
        val intent = Intent(requireContext(), SecureJumpInspectActivity::class.java)
        intent.putExtra("jump", 1)
        startActivity(intent)

    }

    /**
     * 打开跳转检测页（jump = 2）
     */
    private fun onJumpInspectClick(view: View) {
        val activity = requireActivity()
        if (!checkStoragePermission(activity)) {
            return
        }
        val intent = Intent(requireContext(), SecureJumpInspectActivity::class.java)
        intent.putExtra("jump", 2)
        startActivity(intent)
    }

    /**
     * 安全检测
     */
    private fun onSecureCheckClick(view: View) {
        val activity = requireActivity()
        if (!checkStoragePermission(activity)) {
            return
        }
        val intent = Intent(requireContext(), SecureCheckActivity::class.java)
        // Sends jump = 2 just as onJumpInspectClick does, but to SecureCheckActivity.
        intent.putExtra("jump", 2)
        startActivity(intent)

    }

    /**
     * 应用卸载
     */
    private fun onUninstallClick(view: View) {
        val activity = requireActivity()
        if (!checkStoragePermission(activity)) {
            return
        }
        // The screen opens only when CommonUtil.isFastClick() returns true; on false the tap does
        // nothing further.
        if(CommonUtil.isFastClick()){
            if(CommonUtil.checkUsagePermission()){
                startActivity(Intent(requireContext(), AppUninstallActivity::class.java))
            }else{
                // Without usage access, the detail dialog is given UninstallLauncher(this), a
                // callback that starts AppUninstallActivity from this fragment.
                PermissionDialogs.showPermissionDetail(
                    false,
                    "应用使用情况",
                    requireContext(),
                    UninstallLauncher(this),
                    null
                )
            }
        }

    }


    private fun checkStoragePermission(activity: FragmentActivity): Boolean {
        val permissions = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // Both READ and WRITE must be held. If either is missing, the pair is requested together
        // under a loading dialog, with a rationale shown through RationaleRequest.
        var isP = PermissionRequester.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) &&
            PermissionRequester.hasPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        if (!isP) {
            val dialog = LoadingDialogs.showLoading(activity, 2)
            PermissionRequester.request(activity)
                .permissions(permissions)
                .rationale { scope, deniedPermissions ->
                    scope.showRationale(
                        RationaleRequest(
                            activity,
                            permissions
                        )
                    )
                }
                .onResult { isAllGranted, grantedPermissions, deniedPermissions ->
                    dialog.dismiss()
                    // isP changes only inside this callback. The method returns isP as it stands
                    // once the request has been issued, so unless onResult has already run by
                    // then, the caller gets false and returns without opening anything.
                    if (isAllGranted) {
                        isP = true
                    } else {
                        ToastUtils2.show("请授予存储权限")
                    }
                }

        }
        return isP
    }

    override fun onLazyLoad() {

    }

    override fun initData() {

    }

    /**
     * The cast requires the host to be an AdBaseActivity; any other host makes it throw
     * ClassCastException.
     */
    override fun initListener() {
        (requireActivity() as AdBaseActivity<*,*>).adBridge.startFeed(requireActivity(),mDataBinding.adContainer)
    }

}
