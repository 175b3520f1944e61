// Stand-in for the ad SDK's AdSlot: the parameters of one ad request.
package com.bytedance.sdk.openadsdk;

/**
 * Values are only stored and have no public getters, unlike the SDK's AdSlot, which exposes
 * getCodeId and others.
 */
public class AdSlot {
    String codeId;
    float expressWidth;
    float expressHeight;
    int imageWidth;
    int imageHeight;
    int downloadType;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            slot.downloadType = downloadType;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
