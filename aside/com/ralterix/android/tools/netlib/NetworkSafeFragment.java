/*
 * Shows a panel of network tool tiles and sends each tap to another screen. initView finds the ad
 * container and hands it to loadAd, then wires one click listener per tile and applies the
 * ImmersionBar title-bar setting to top_bar. Most tiles start an activity at once. The network_lib
 * tile instead goes through checkLocationAndRun, which runs the NetWorkLibOpener action only after
 * fine-location permission, WiFi and location all pass, and asks for the permission through
 * requestLocationPermission when it is missing. Every view lookup uses requireView, so initView
 * and its helpers may only run while the fragment has a view.
 */
package com.ralterix.android.tools.netlib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.tools.base.BaseFragment;
import com.ralterix.android.tools.base.BaseViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FunctionType;
import unnamed.LocationHelper;
import unnamed.PermissionTipDialog;
import unnamed.SpeedTestScene;
import unnamed.ToastHelper;
import unnamed.ViewUtils;
import unnamed.WdgDE8iiwO;
import unnamed.WifiHelper;

/**
 * The wildcard BaseViewModel<?> binds no particular view model. The class is public and not final,
 * so subclasses can override loadAd.
 */
public class NetworkSafeFragment extends BaseFragment<BaseViewModel<?>> {

    /**
     * The Companion has no members of its own; its public constructor taking a
     * DefaultConstructorMarker just forwards to the private one so this field can be built.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    // Runs the action once location permission is granted and WiFi and GPS are on.
    public final void checkLocationAndRun(final FragmentActivity fragmentActivity, final Function0 function0) {
        // The permission check comes first. When WdgDE8iiwO.sO reports false for the fine-location
        // string, control passes to requestLocationPermission and returns here, so the action
        // never runs before the user answers.
        if (!WdgDE8iiwO.sO(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION")) {
            requestLocationPermission(fragmentActivity, function0);
            return;
        }
        // WiFi off and location off show the same toast, which asks the user to check whether WiFi
        // and GPS are on. The user is therefore not told which of the two failed.
        if (!WifiHelper.Companion.isWifiEnabled()) {
            ToastHelper.show("请检查WiFi、GPS是否打开");
            return;
        }
        if (!LocationHelper.Companion.isLocationEnabled()) {
            ToastHelper.show("请检查WiFi、GPS是否打开");
        } else {
            // This is reached only when all three checks pass; the action runs synchronously
            // within this call.
            function0.invoke();
        }
    }

    /**
     * Shows the permission tip dialog before issuing the request and keeps a reference to it, so
     * the result callback can close it whatever the outcome.
     */
    private final void requestLocationPermission(final FragmentActivity fragmentActivity, final Function0 function0) {
        final Dialog dialog = PermissionTipDialog.Companion.show(fragmentActivity);
        // The callback captures dialog and function0. Its boolean is the grant flag read in
        // requestLocationPermission$lambda$3, and both lists are ignored there.
        WdgDE8iiwO.FTU9BBVW(fragmentActivity).TntlHV("android.permission.ACCESS_FINE_LOCATION")
                .NZy4Lj((z, list, list2) -> NetworkSafeFragment.requestLocationPermission$lambda$3(dialog, function0, z, list, list2));
    }

    /**
     * Result callback for the permission request. The dialog is dismissed first, so it closes on
     * grant and on denial alike. On denial (z false) nothing else happens and no toast is shown.
     * On grant it repeats the WiFi and location checks of checkLocationAndRun in the same order.
     * For example, a user who grants permission while WiFi is off still sees the toast, and the
     * action is skipped.
     */
    private static final void requestLocationPermission$lambda$3(Dialog dialog, Function0 function0, boolean z, List permissions, List noName_1) {
        // These Kotlin checks throw NullPointerException naming the parameter if a null arrives;
        // $dialog and $agree label the captured values.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(function0, "$agree");
        Intrinsics.checkNotNullParameter(permissions, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(noName_1, "<anonymous parameter 2>");
        dialog.dismiss();
        if (z) {
            if (!WifiHelper.Companion.isWifiEnabled()) {
                ToastHelper.show("请检查WiFi、GPS是否打开");
            } else if (LocationHelper.Companion.isLocationEnabled()) {
                function0.invoke();
            } else {
                ToastHelper.show("请检查WiFi、GPS是否打开");
            }
        }
    }

    @Override // com.ralterix.android.tools.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_network_safe;
    }

    @Override // com.ralterix.android.tools.base.BaseFragment
    protected void initView() {
        // The checkNotNull on the next line throws if the layout lacks ad_container, so a missing
        // container fails here and not inside loadAd.
        FrameLayout viewFindViewById = (FrameLayout) requireView().findViewById(R.id.ad_container);
        Intrinsics.checkNotNull(viewFindViewById);
        loadAd(viewFindViewById);
        initClickListeners();
        // ImmersionBar.with(this) binds to this fragment, titleBar(R.id.top_bar) adjusts that bar
        // for the status bar, and init() applies the settings.
        ImmersionBar.with(this).titleBar(R.id.top_bar).init();
    }

    private final void initClickListeners() {
        // Alias of this, used only for the lookups. The listeners reach the fragment through
        // NetworkSafeFragment.this, so they resolve the context or activity at tap time.
        NetworkSafeFragment networkSafeFragment = this;
        View viewFindViewById = networkSafeFragment.requireView().findViewById(R.id.wifi_safe);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        // Every tile follows the same pattern: look up the view, assert it is non-null, and
        // register a Function1 through ViewUtils.clickListener$default. The mask 1 marks the 0L
        // argument as defaulted, so the declared default is used instead of 0L.
        ViewUtils.clickListener$default(viewFindViewById, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WiFiSafeActivity.Companion companion = WiFiSafeActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                // Boolean.FALSE and 1 go straight to the WiFiSafeActivity starter; the devices
                // tile below passes the same pair to DevicesSafeActivity.
                companion.startActivity(contextRequireContext, Boolean.FALSE, 1);
            }
        }, 1, null);
        View viewFindViewById2 = networkSafeFragment.requireView().findViewById(R.id.devices_safe);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById2, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DevicesSafeActivity.Companion companion = DevicesSafeActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                companion.startActivity(contextRequireContext, Boolean.FALSE, 1);
            }
        }, 1, null);
        View viewFindViewById3 = networkSafeFragment.requireView().findViewById(R.id.network_lib);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById3, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                NetworkSafeFragment networkSafeFragment2 = NetworkSafeFragment.this;
                FragmentActivity fragmentActivityRequireActivity = networkSafeFragment2.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                // Unlike the other tiles, this one is gated. The NetWorkLibOpener runs only from
                // checkLocationAndRun or from the permission callback, and only once permission,
                // WiFi and location have all passed.
                networkSafeFragment2.checkLocationAndRun(fragmentActivityRequireActivity, new NetWorkLibOpener(NetworkSafeFragment.this));
            }
        }, 1, null);
        View viewFindViewById4 = networkSafeFragment.requireView().findViewById(R.id.obstacles_function2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById4, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RemoveObstaclesActivity.Companion companion = RemoveObstaclesActivity.Companion;
                FragmentActivity fragmentActivityRequireActivity = NetworkSafeFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                // Mask 46 defaults the null, 0, false and trailing null slots, so only the
                // activity and FunctionType.function2 are really passed. The next two tiles differ
                // only in passing function7 and function4.
                RemoveObstaclesActivity.Companion.startActivity$default(companion, fragmentActivityRequireActivity, null, 0, false, FunctionType.function2, null, 46, null);
            }
        }, 1, null);
        View viewFindViewById5 = networkSafeFragment.requireView().findViewById(R.id.obstacles_function7);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById5, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RemoveObstaclesActivity.Companion companion = RemoveObstaclesActivity.Companion;
                FragmentActivity fragmentActivityRequireActivity = NetworkSafeFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                RemoveObstaclesActivity.Companion.startActivity$default(companion, fragmentActivityRequireActivity, null, 0, false, FunctionType.function7, null, 46, null);
            }
        }, 1, null);
        View viewFindViewById6 = networkSafeFragment.requireView().findViewById(R.id.obstacles_function4);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById6, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RemoveObstaclesActivity.Companion companion = RemoveObstaclesActivity.Companion;
                FragmentActivity fragmentActivityRequireActivity = NetworkSafeFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                RemoveObstaclesActivity.Companion.startActivity$default(companion, fragmentActivityRequireActivity, null, 0, false, FunctionType.function4, null, 46, null);
            }
        }, 1, null);
        View viewFindViewById7 = networkSafeFragment.requireView().findViewById(R.id.speed_stream);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById7, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestSpeedLibActivity.Companion companion = TestSpeedLibActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                // Mask 108 defaults the null, 0, false and null slots, so the context,
                // SpeedTestScene.STREAM and the 1 are the explicit arguments. The five speed tiles
                // after this one differ only in the scene they pass.
                TestSpeedLibActivity.Companion.startActivity$default(companion, contextRequireContext, SpeedTestScene.STREAM, null, 0, 1, false, null, 108, null);
            }
        }, 1, null);
        View viewFindViewById8 = networkSafeFragment.requireView().findViewById(R.id.speed_search);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById8, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestSpeedLibActivity.Companion companion = TestSpeedLibActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                TestSpeedLibActivity.Companion.startActivity$default(companion, contextRequireContext, SpeedTestScene.SEARCH, null, 0, 1, false, null, 108, null);
            }
        }, 1, null);
        View viewFindViewById9 = networkSafeFragment.requireView().findViewById(R.id.speed_shopping);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById9, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestSpeedLibActivity.Companion companion = TestSpeedLibActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                TestSpeedLibActivity.Companion.startActivity$default(companion, contextRequireContext, SpeedTestScene.SHOPPING, null, 0, 1, false, null, 108, null);
            }
        }, 1, null);
        View viewFindViewById10 = networkSafeFragment.requireView().findViewById(R.id.speed_second_news);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById10, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestSpeedLibActivity.Companion companion = TestSpeedLibActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                TestSpeedLibActivity.Companion.startActivity$default(companion, contextRequireContext, SpeedTestScene.SECOND_NEWS, null, 0, 1, false, null, 108, null);
            }
        }, 1, null);
        View viewFindViewById11 = networkSafeFragment.requireView().findViewById(R.id.speed_class);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById11, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestSpeedLibActivity.Companion companion = TestSpeedLibActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                TestSpeedLibActivity.Companion.startActivity$default(companion, contextRequireContext, SpeedTestScene.CLASS, null, 0, 1, false, null, 108, null);
            }
        }, 1, null);
        View viewFindViewById12 = networkSafeFragment.requireView().findViewById(R.id.speed_ticket);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        ViewUtils.clickListener$default(viewFindViewById12, 0L, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestSpeedLibActivity.Companion companion = TestSpeedLibActivity.Companion;
                Context contextRequireContext = NetworkSafeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                TestSpeedLibActivity.Companion.startActivity$default(companion, contextRequireContext, SpeedTestScene.TICKET, null, 0, 1, false, null, 108, null);
            }
        }, 1, null);
    }

    /**
     * Left empty: this fragment loads nothing lazily, and all setup happens in initView.
     */
    @Override // com.ralterix.android.tools.base.BaseFragment
    protected void onLazyLoad() {
    }

    // Does nothing here; subclasses may fill the container.
    protected void loadAd(ViewGroup adContainer) {
        // Only the non-null check runs here; an override receives the container found in initView.
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
    }
}
