/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk.api): the ad service is not rebuilt.
 * The error an interstitial reports; the app only names the type (InterstitialAdListener).
 */
package com.bytedance.msdk.api;

public class AdError {
}
