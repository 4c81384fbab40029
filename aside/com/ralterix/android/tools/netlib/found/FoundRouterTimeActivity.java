/*
 * Runs a screen that lists router entries: initView sets up the bar, close button and RecyclerView
 * with its adapter, then asks the view model to load, while observeViewModel ties the view model's
 * router list to ShowRouters, which pushes each new list into the adapter. The adapter field is
 * the state both paths share. Launcher starts the screen from a Context.
 */
package com.ralterix.android.tools.netlib.found;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.ralterix.android.tools.base.BaseLibActivity;
import com.ralterix.android.tools.netlib.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import unnamed.DefaultConstructorMarker;
import unnamed.DimenUtils;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;
import unnamed.ViewExtKt;

public final class FoundRouterTimeActivity extends BaseLibActivity<FoundRouterTimeViewModel> {

    private FoundRouterTimeAdapter adapter;

    @Override
    protected Class getViewModelClass() {
        return FoundRouterTimeViewModel.class;
    }


    @Override
    protected void observeViewModel() {
        LiveData routerList = ((FoundRouterTimeViewModel) getMViewModel()).getRouterList();
        // With this activity as owner, updates arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        routerList.observe(this, new FoundRouterTimeActivity$FunctionObserver(new ShowRouters(FoundRouterTimeActivity.this)));
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkMode())
                .titleBar(R.id.gE)
                .init();
        View closeView = findViewById(R.id.MiqSUH9DQ);
        Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
        ViewExtKt.throttleClick$default(closeView, 0L, new ClickClose(FoundRouterTimeActivity.this), 1, null);

        RecyclerView recyclerView = findViewById(R.id.FQjqcus);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A transparent divider of size DimenUtils.dp(18) leaves blank space between rows instead
        // of a visible line.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DimenUtils.dp(18))
                .color(Color.TRANSPARENT)
                .build());
        // Created before loadRouters is called below; a list reaching ShowRouters while this field
        // is still null is skipped.
        adapter = new FoundRouterTimeAdapter();
        recyclerView.setAdapter(adapter);
        ((FoundRouterTimeViewModel) getMViewModel()).loadRouters();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sO;
    }

    public final FoundRouterTimeAdapter getAdapter() {
        return adapter;
    }

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        /**
         * Being a boxed Boolean, darkID resolves to the Serializable putExtra overload, so a null
         * value is stored as-is rather than unboxed.
         */
        public final void startActivity(Context context, Boolean darkID) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, FoundRouterTimeActivity.class);
            intent.putExtra("darkID", darkID);
            context.startActivity(intent);
        }
    }

    /**
     * Single shared Launcher; the marker-taking constructor only forwards to the private one, so
     * the null argument is unused.
     */
    public final static Launcher launcher = new Launcher(null);

    // Puts each router list delivered by the view model into the adapter, once it exists.
    public static final class ShowRouters extends Lambda implements Function1 {
        final FoundRouterTimeActivity activity;

        /**
         * Replaces the whole adapter list with the delivered one; if the adapter is null, the list
         * is dropped, not kept for later.
         */
        public final void update(ArrayList list) {
            BaseQuickAdapter adapter = activity.getAdapter();
            if (adapter != null) {
                adapter.setList(list);
            }
        }

        @Override
        public Object invoke(Object o) {
            // The cast relies on the observed LiveData carrying an ArrayList, which the view
            // model's router list does.
            update((ArrayList) o);
            return Unit.INSTANCE;
        }

        ShowRouters(FoundRouterTimeActivity activity) {
            super(1);
            this.activity = activity;
        }
    }

    /**
     * Finishes the owning activity when invoked with the clicked view, which must be non-null.
     */
    public static final class ClickClose extends Lambda implements Function1 {
        final FoundRouterTimeActivity activity;

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            activity.finish();
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        ClickClose(FoundRouterTimeActivity activity) {
            super(1);
            this.activity = activity;
        }
    }
}
