/*
 * Stand-in for Huawei ML Kit's MLImageSegmentationSetting (the SDK is not served here): how to
 * segment (exact or fast, analyzer type, scene). The stand-in analyzer gives the same answer for
 * every setting.
 */
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {

    private final boolean exact;

    private final int analyzerType;

    private final int scene;

    private MLImageSegmentationSetting(boolean exact, int analyzerType, int scene) {
        this.exact = exact;
        this.analyzerType = analyzerType;
        this.scene = scene;
    }

    public static class Factory {

        private boolean exact;

        private int analyzerType;

        private int scene;

        public Factory() {
        }

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(exact, analyzerType, scene);
        }
    }
}
