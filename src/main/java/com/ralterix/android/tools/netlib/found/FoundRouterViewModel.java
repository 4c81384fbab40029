/*
 * Builds a fixed list of ten router entries, each with a drawable, a name, a float value and a
 * score label, and publishes it through LiveData to whichever screen observes getRouterList.
 */
package com.ralterix.android.tools.netlib.found;

import androidx.lifecycle.MutableLiveData;

import com.jallenia.tools.adapter.FoundRouterSpModel;
import com.jallenia.tools.base.BaseViewModel;
import com.ralterix.android.tools.netlib.R;

import java.util.ArrayList;

import unnamed.Repository;

public final class FoundRouterViewModel extends BaseViewModel<Repository> {
    public final void loadRouters() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new FoundRouterSpModel(R.drawable.vKbtJQhq, "鲲鹏无限", 4.0f, "8.75分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.WJTnPq13, "小米", 4.0f, "8.15分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.wRppgg, "华硕", 3.5f, "7.28分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.qV5iTHhLaC, "捷稀", 3.5f, "7.77分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.XHdSNWd5, "水星", 3.5f, "7.29分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.TzeKMZGr, "腾达", 3.5f, "7.06分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.tEZoJ, "斐讯", 3.5f, "7.04分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.sbLSDQb, "迅捷", 3.5f, "7.02分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.yy, "中兴", 3.5f, "7.00分"));
        arrayList.add(new FoundRouterSpModel(R.drawable.otcCV1ek5I, "蜂联", 3.5f, "6.09分"));
        // setValue replaces any earlier list and, as LiveData requires, must be called on the main
        // thread.
        routerList.setValue(arrayList);
    }

    /**
     * Field initializers run at construction, so routerList is ready even though loadRouters is
     * declared above it; getRouterList always returns this same instance.
     */
    private MutableLiveData<ArrayList<FoundRouterSpModel>> routerList = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<FoundRouterSpModel>> getRouterList() {
        return routerList;
    }
}
