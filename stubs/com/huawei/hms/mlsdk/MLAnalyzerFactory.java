/*
 * Stand-in for Huawei ML Kit's MLAnalyzerFactory (the SDK is not served here): makes the image
 * segmentation analyzer.
 */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

public class MLAnalyzerFactory {

    private static MLAnalyzerFactory instance;

    private MLAnalyzerFactory() {
    }

    public static synchronized MLAnalyzerFactory getInstance() {
        if (instance == null) {
            instance = new MLAnalyzerFactory();
        }
        return instance;
    }

    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        return new MLImageSegmentationAnalyzer(setting);
    }
}
