/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt.
 * Describes one ad request, as passed to the TTAdNative load methods. It holds the slot id, which
 * the stand-in loader names in its "no ad" message. Only what the load calls need.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
