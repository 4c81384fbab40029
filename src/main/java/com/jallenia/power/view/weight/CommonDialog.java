/*
 * Centred dialog whose title, body and two buttons are filled from four string fields when it is
 * created. onCreate inflates the layout, then configureWindow sizes the window to full width and
 * content height, bindViews looks up the views, and populateViews sets their text; that order
 * matters because populateViews dereferences the views bindViews found. Each text is parsed as
 * HTML and applied only when non-empty, and each button runs its notify hook and then dismisses
 * the dialog.
 */
package com.jallenia.power.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallenia.ad.R;

/**
 * 通用弹窗
 */
public class CommonDialog extends Dialog {

    private String contentText,titleText;
    private String leftText,rightText;

    private TextView contentView,titleView;
    private TextView leftView,rightView;
    private View divider;

    public CommonDialog(@NonNull Context context) {
        super(context, 2131887285);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493058);
        configureWindow();
        bindViews();
        populateViews();
    }

    private void configureWindow() {
        Window window = getWindow();
        // Both the window and its attributes are null-checked, so if either is missing the dialog
        // keeps its default size and position.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }
    }

    private void bindViews() {
        contentView = findViewById(R.id.content);
        leftView = findViewById(R.id.tv_left);
        rightView = findViewById(R.id.tv_right);
        titleView = findViewById(R.id.tv_title);
        divider = findViewById(R.id.line);
    }

    /**
     * 赋值
     */
    private void populateViews() {
        // The title view is only ever switched to visible, so with an empty title it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(titleText));
        }

        // With empty content text the body keeps the text defined in the layout.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(Html.fromHtml(contentText));
        }

        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(Html.fromHtml(leftText));
            leftView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(Html.fromHtml(rightText));
            rightView.setVisibility(View.VISIBLE);
        }

        // The divider between the buttons shows only when both button texts are present; e.g. left
        // text set with right text empty hides it.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyLeftClick();
                dismiss();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyRightClick();
                dismiss();
            }
        });
    }

    /**
     * 右边点击
     */
    private void notifyRightClick() {

    }

    /**
     * 点击左边
     */
    private void notifyLeftClick() {

    }

    public interface ButtonCallback {
    }

}
