/*
 * Tests WXEntryActivity with intents built like the ones WeChat sends back. The response is
 * written into a bundle with toBundle, and the intent also carries a token key, content, SDK
 * version, app package and a checksum computed from those same three values. A nested Listener
 * collects WeiXin events from the default EventBus while the share test builds the screen. The
 * last test drives WXWrapper where WeChat is not installed.
 */
package com.jallenia.power.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.jallenia.base.data.bean.ShareData
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.power.AppTestRunner
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.tencent.mm.opensdk.channel.a.a as WxChecksum

@RunWith(AppTestRunner::class)
class WXEntryActivityTest {
    class Listener {
        val received = mutableListOf<WeiXin>()

        @Subscribe
        fun onWeiXin(event: WeiXin) {
            received.add(event)
        }
    }

    /** The intent WeChat opens the entry screen with after a share: the response and the SDK's checksum. */
    private fun shareAnswer(errCode: Int) = answer(SendMessageToWX.Resp().apply { this.errCode = errCode; transaction = "webpage1" })

    /** The intent WeChat opens the entry screen with to give [resp] back: the response and the SDK's checksum. */
    private fun answer(resp: BaseResp): Intent {
        val bundle = Bundle()
        // Writes the response fields into the bundle, which then travels as intent extras.
        resp.toBundle(bundle)
        val content = "weixin://sendresp"
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 638058496)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 638058496, "com.tencent.mm"))
    }

    @Test
    fun aShareAnswerIsPostedAsWeiXinAndTheScreenCloses() {
        val listener = Listener()
        // Registered just around the build so nothing stays subscribed on the shared default bus
        // after the test.
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, shareAnswer(BaseResp.ErrCode.ERR_OK)).setup().get()
        EventBus.getDefault().unregister(listener)

        // The share answer must produce exactly one event.
        val event = listener.received.single()
        assertEquals(2, event.type)
        assertEquals(BaseResp.ErrCode.ERR_OK, event.errCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLoginTheUserCancelledClosesTheScreen() {
        // No listener is registered here; only the closing of the screen is checked.
        val cancelled = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = "state1" }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, answer(cancelled)).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutWeChatLoginSaysSoAndShareOpensNothing() {
        val wrapper = WXWrapper()
        wrapper.login("state1")
        shadowOf(Looper.getMainLooper()).idle()
        // The toast is checked after the looper is idled.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())

        wrapper.share(false, ShareData("http://share.example/page", "省电小妙招", "一键省电"))
        // Sharing starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
