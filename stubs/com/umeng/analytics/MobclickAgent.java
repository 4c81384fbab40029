/*
 * Stand-in for Umeng analytics (com.umeng.analytics): not served by any registry, and the analytics
 * service is not rebuilt. Records the chosen page collection mode and sends nothing.
 * Only the members the app calls.
 */
package com.umeng.analytics;

public final class MobclickAgent {
    private static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
