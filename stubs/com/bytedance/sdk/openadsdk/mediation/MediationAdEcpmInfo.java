/*
 * Stand-in for the Pangle ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation): the ad
 * service is not rebuilt. The ecpm (as text) and network name the app reports for an ad.
 * Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();
}
