/*
 * Wraps the WeChat Open SDK for login, payment and sharing. The constructor creates one IWXAPI for
 * the app id matched to the running package and registers it. Each public method then fills an SDK
 * request object and passes it to sendReq. Sharing wraps a web page or an image in a
 * WXMediaMessage, and login sets a static flag that all instances share.
 */
package com.jallenia.power.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallenia.base.data.bean.ShareData;
import com.jallenia.base.enums.ApplicationEnum;
import com.didichuxing.doraemonkit.util.Utils;
import com.jallenia.power.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import unnamed.dw;

public class WXWrapper {

    /**
     * Side length in pixels; shareImg scales images to a 150 by 150 square for the message
     * thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    private final IWXAPI wxAPI;
    /**
     * Static, so it is shared across instances; login sets it to true once the auth request has
     * been sent, and nothing in this class sets it back.
     */
    public static boolean isJumToDoWechatLogin=false;   //是否触发微信登陆
    public WXWrapper() {
        // The app id is looked up from the package name, so each application package gets its own
        // id; the final true asks the SDK to check the app signature.
        wxAPI = WXAPIFactory.createWXAPI(
                Utils.getApp(),ApplicationEnum.getWechatAppId(Utils.getApp().getPackageName()), true);

        wxAPI.registerApp(ApplicationEnum.getWechatAppId(Utils.getApp().getPackageName()));
    }

    // 微信登陆区域
    public void login(String randomState ) {
        // When WeChat is not installed, no request goes out and the flag keeps its value.
        if(wxAPI.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";    //用于微信登陆
            // The caller's random state travels with the request, so the response can be matched
            // to this login.
            req.state = randomState;
            wxAPI.sendReq(req);
            isJumToDoWechatLogin=true;

        }else {
            dw.e("您尚未安装微信");
        }
    }



    /**
     *  支付区域
     */
    public void pay(PayReq req) {
        // A request without an appId is dropped silently, with no error reported to the caller.
        if (req.appId != null) {
            wxAPI.sendReq(req);
        }
    }

    /**
     * Encodes the bitmap as PNG and then recycles it, so the caller must not draw or reuse that
     * bitmap afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // For example, type "img" at millisecond 1234 gives "img1234", and null gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     *  分享网页
     */

    public void share(boolean isSceseWechat, ShareData data) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = data.getUrl();

        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = data.getTitle();
        msg.description = data.getDescription();

        // If the logo cannot be decoded or set, the exception is printed and the message is sent
        // without a thumbnail.
        try {
            Bitmap thumb = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.icon_app_logo);
            msg.setThumbImage(thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // true selects the timeline scene, and false selects a one-to-one chat session.
        req.scene = isSceseWechat ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }

    public void shareImg(Bitmap bitmap, boolean scene) {
        // A missing or already recycled bitmap ends the call with nothing sent.
        if ((bitmap == null) || bitmap.isRecycled()) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        // The scaled copy, not the caller's bitmap, goes to bmpToByteArray, which recycles it
        // after encoding.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        wxMediaMessage.thumbData = bmpToByteArray(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = wxMediaMessage;
        req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }
}
