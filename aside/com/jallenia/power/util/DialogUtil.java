/*
 * Builds and shows a two-button CommonDialog in one call: the caller supplies the title, the
 * message, both button labels and their click listeners, and the dialog is shown at once.
 */
package com.jallenia.power.util;

import android.app.Activity;

import com.jallenia.power.view.weight.CommonDialog;

/**
 * 通用的弹窗dialog类
 */
public class DialogUtil {

    /**
     * 弹窗方法
     */
    public static void showDialog(Activity activity, String title, String content, String leftString,String rightString, CommonDialog.DialogButtonClickListener leftListener,
                                  CommonDialog.DialogButtonClickListener rightListener) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setLeftString(leftString);
        dialog.setRightString(rightString);
        dialog.setLeftListener(leftListener);
        dialog.setRightListener(rightListener);
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


}
