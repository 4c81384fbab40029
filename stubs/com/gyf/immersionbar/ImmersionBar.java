/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar). The real library is on Maven Central
 * (com.geyifeng.immersionbar:immersionbar) but cannot take this one's place: the app still calls members it does not
 * have, the scrambled ones below. The app calls it by ImmersionBar's own names where its callers show what a member
 * does: with(activity), with(activity, isOnly), with(fragment), statusBarDarkFont, transparentStatusBar,
 * statusBarColor, titleBar, statusBarView and init. A chain collects settings for the window of an activity (or of the
 * activity/dialog behind a fragment); init() applies them:
 *  - statusBarDarkFont (callers pass isDarkFont()/isDarkMode()-style flags) sets or clears the light-status-bar
 *    appearance, so the status bar icons turn dark or light;
 *  - statusBarColor(colorRes) gives the status bar a colour from a colour resource (a dialog fragment's chain);
 *  - transparentStatusBar() makes the status bar transparent with the content laid out behind it (callers then pad a
 *    top view);
 *  - titleBar(view or view id), statusBarView(view id) and the still scrambled HypdhcPwdC(view) and dTyoHSVH(view id)
 *    name a top view that gets the status bar height added to its top padding (once per view), so it sits below the
 *    bar; naming one also lays the content out behind a transparent bar. HypdhcPwdC and dTyoHSVH keep their scrambled
 *    names because their callers point two ways: each is given both title bars (titleBar's use) and an empty 0dp
 *    status-bar placeholder (statusBarView's use), and dTyoHSVH follows titleBar on the same view id the way
 *    statusBarView does in the app's own titleBar(..).statusBarView(..) chain.
 * Xz0uIF(), Fmnrsl(..), C4xVD(..), e8vkuyzO(..) and n(..) only continue the chain: their callers do not show an
 * effect, so they keep their scrambled names.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {
    /** Views already moved below the status bar, so applying again (e.g. in every onResume) does not add more. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private final Fragment fragment;
    private final Window window;
    private Boolean darkFont;
    private boolean transparent;
    private Integer statusBarColor;
    private final List<View> topViews = new ArrayList<>();
    private final List<Integer> topViewIds = new ArrayList<>();

    ImmersionBar(Activity activity, Fragment fragment, Window window) {
        this.activity = activity;
        this.fragment = fragment;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Window window = null;
        if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null) {
                window = dialog.getWindow();
            }
        }
        if (window == null && activity != null) {
            window = activity.getWindow();
        }
        return new ImmersionBar(activity, fragment, window);
    }

    /** The second argument is false at every call site and changes nothing here. */
    public static ImmersionBar with(Activity activity, boolean flag) {
        return with(activity);
    }

    // ---- dark status bar icons

    public ImmersionBar statusBarDarkFont(Boolean dark) {
        darkFont = Boolean.TRUE.equals(dark);
        return this;
    }

    /** The alpha (callers pass 1f) is not used: the icons are either dark or light. */
    public ImmersionBar statusBarDarkFont(Boolean dark, float alpha) {
        // ImmersionBar uses this alpha to dim the status bar on devices whose icons cannot turn
        // dark. This stub has no such fallback.
        return statusBarDarkFont(dark);
    }

    // ---- transparent status bar

    public ImmersionBar transparentStatusBar() {
        transparent = true;
        return this;
    }

    // ---- top views moved below the status bar

    public ImmersionBar HypdhcPwdC(View view) {
        return addTopView(view);
    }

    public ImmersionBar titleBar(View view) {
        return addTopView(view);
    }

    public ImmersionBar dTyoHSVH(int viewId) {
        return addTopView(viewId);
    }

    public ImmersionBar titleBar(int viewId) {
        return addTopView(viewId);
    }

    /**
     * This pads the view's top as titleBar does. ImmersionBar's statusBarView instead sets the
     * view's height to the status bar height. Here a layout height of 0, wrap or match is left as
     * it is.
     */
    public ImmersionBar statusBarView(int viewId) {
        return addTopView(viewId);
    }

    // ---- chain only

    public ImmersionBar Xz0uIF() {
        return this;
    }

    public ImmersionBar Fmnrsl(Boolean flag) {
        return this;
    }

    public ImmersionBar C4xVD(Boolean flag) {
        return this;
    }

    public ImmersionBar e8vkuyzO(Boolean flag) {
        return this;
    }

    public ImmersionBar n(boolean flag) {
        return this;
    }

    // ---- status bar colour

    /** The status bar colour from a colour resource, resolved with the fragment's context (a fragment's chain). */
    public ImmersionBar statusBarColor(int colorRes) {
        // This needs a chain made by with(fragment). After with(activity) the fragment is null, so
        // this throws; ImmersionBar resolves the colour from the activity.
        setStatusBarColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
        return this;
    }

    // ---- terminal calls

    public void init() {
        apply();
    }

    /** The status bar colour that {@link #apply()} sets. */
    void setStatusBarColor(int color) {
        statusBarColor = color;
    }

    void apply() {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        List<View> views = new ArrayList<>(topViews);
        for (int id : topViewIds) {
            View view = findView(id);
            if (view != null) {
                views.add(view);
            }
        }
        if (transparent || !views.isEmpty()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (statusBarColor != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (darkFont != null) {
            new WindowInsetsControllerCompat(window, decor).setAppearanceLightStatusBars(darkFont);
        }
        int barHeight = statusBarHeight(window.getContext());
        for (View view : views) {
            if (PADDED.containsKey(view)) {
                continue;
            }
            PADDED.put(view, Boolean.TRUE);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + barHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += barHeight;
                view.setLayoutParams(params);
            }
        }
    }

    private ImmersionBar addTopView(View view) {
        if (view != null) {
            topViews.add(view);
        }
        return this;
    }

    private ImmersionBar addTopView(int viewId) {
        topViewIds.add(viewId);
        return this;
    }

    private View findView(int id) {
        View view = null;
        if (fragment != null && fragment.getView() != null) {
            view = fragment.getView().findViewById(id);
        }
        if (view == null && activity != null) {
            view = activity.findViewById(id);
        }
        if (view == null && window != null) {
            view = window.getDecorView().findViewById(id);
        }
        return view;
    }

    static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = context.getResources().getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return Math.round(24 * context.getResources().getDisplayMetrics().density);
    }
}
