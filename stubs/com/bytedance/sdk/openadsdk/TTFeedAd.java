/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * A loaded feed ad; the app only names the type (FeedAdListener), and the stand-in never produces one.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
