/*
 * Holds the fixed router share list behind LiveData; loadRouters builds six entries and publishes
 * them, and the screen's observer picks them up.
 */
package com.ralterix.android.tools.netlib.found;

import androidx.lifecycle.MutableLiveData;

import com.jallenia.tools.adapter.FoundRouterTimeSpModel;
import com.jallenia.tools.base.BaseViewModel;

import java.util.ArrayList;

import unnamed.Repository;

public final class FoundRouterTimeViewModel extends BaseViewModel<Repository> {

    public final void loadRouters() {
        ArrayList arrayList = new ArrayList();
        // Each entry's float and its text carry the same figure, and the six floats sum to 100:
        // 41.23 + 16.31 + 8.17 + 7.81 + 6.05 + 20.43 = 100.00.
        arrayList.add(new FoundRouterTimeSpModel("TP-link", 41.23f, "41.23%"));
        arrayList.add(new FoundRouterTimeSpModel("腾达", 16.31f, "16.31%"));
        arrayList.add(new FoundRouterTimeSpModel("水星", 8.17f, "8.17%"));
        arrayList.add(new FoundRouterTimeSpModel("华为", 7.81f, "7.81%"));
        arrayList.add(new FoundRouterTimeSpModel("迅捷", 6.05f, "6.05%"));
        arrayList.add(new FoundRouterTimeSpModel("其他", 20.43f, "20.43%"));
        routerList.setValue(arrayList);
    }

    private MutableLiveData<ArrayList<FoundRouterTimeSpModel>> routerList = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<FoundRouterTimeSpModel>> getRouterList() {
        return routerList;
    }


}
