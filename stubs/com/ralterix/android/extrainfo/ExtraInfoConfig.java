/*
 * Stand-in for ExtraInfoConfig (com.ralterix.android.extrainfo), the vendor's "extra info" block that fetches link
 * items for an ad id from its server and shows them in a layout: the library is not served, and its server is not
 * rebuilt. setAdId asks for nothing and shows nothing, so the layout stays empty and the click callback never runs.
 */
package com.ralterix.android.extrainfo;

import android.view.ViewGroup;

import kotlinx.coroutines.CoroutineScope;

public class ExtraInfoConfig {
    private final ViewGroup layout;

    public ExtraInfoConfig(ViewGroup layout) {
        this.layout = layout;
    }

    /** One item of the block: the page a tap opens, or null. */
    public static class Extra {
        private final String link;

        public Extra(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }

    public interface OnExtraClickListener {
        void onClick(Extra extra);
    }

    public ExtraInfoConfig setAdId(CoroutineScope scope, String adId, String subId, OnExtraClickListener listener) {
        return this;
    }
}
