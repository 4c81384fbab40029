/*
 * Receives results sent back by the WeChat SDK. initView creates the IWXAPI with the app id for
 * this package, registers it, and hands it the launching intent. onNewIntent does the same for
 * later intents, and the SDK then calls onReq or onResp on this activity. A share result is posted
 * as a WeiXin event and closes the screen, while an authorization response with no code closes it.
 */
package com.jallenia.power.wxapi

import android.content.Intent
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityWxBinding
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.EventDispatcher

class WXEntryActivity : BaseActivity<BaseViewModel<*>, ActivityWxBinding>(), IWXAPIEventHandler {
    private lateinit var wxApi: IWXAPI

    override fun getLayoutId(): Int {
        return R.layout.activity_wx
    }

    override fun initView() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, ApplicationEnum.getWechatAppId(packageName), true)
        // 将该app注册到微信
        wxApi.registerApp(ApplicationEnum.getWechatAppId(packageName))
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, a result delivered to an instance that is already running would never
        // reach onResp.
        wxApi.handleIntent(intent, this)
    }

    override fun initDataObserver() {
    }

    override fun onReq(arg0: BaseReq) {
        StringBuilder().append("WXEntryActivity onReq:").append(arg0)
    }

    override fun onResp(resp: BaseResp) {
        // Share results pass only errCode to listeners, and the two empty strings fill the
        // remaining WeiXin fields.
        if(resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            val weiXin = WeiXin(2, resp.errCode,"","")
            EventDispatcher.getDefault().post(weiXin)
            finish()
            return
        }

        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp: SendAuth.Resp = resp as SendAuth.Resp
            if (!authResp.code.isNullOrEmpty()) {
                val map = HashMap<String, String>()
                map["code"] = authResp.code
            } else {
                finish()
            }
        }
    }
}
