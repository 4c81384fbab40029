/*
 * Stand-in for the Pangle ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation): the ad
 * service is not rebuilt. What a loaded ad's getMediationManager() gives: the ecpm of the best loaded
 * and of the shown ad, readiness, and release. No stand-in ad exists, so nothing implements it here.
 * Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationAdManager {
    MediationAdEcpmInfo getBestEcpm();

    MediationAdEcpmInfo getShowEcpm();

    boolean isReady();

    void destroy();
}
