// Bridge to zxing's package-private AlignmentPattern members, for the detector.AlignmentSearch stand-in.
package com.google.zxing.qrcode.detector;

public final class AlignmentPatterns {
    private AlignmentPatterns() {}

    public static AlignmentPattern create(float posX, float posY, float estimatedModuleSize) {
        return new AlignmentPattern(posX, posY, estimatedModuleSize);
    }

    public static boolean aboutEquals(AlignmentPattern pattern, float moduleSize, float i, float j) {
        return pattern.aboutEquals(moduleSize, i, j);
    }

    public static AlignmentPattern combineEstimate(AlignmentPattern pattern, float i, float j, float newModuleSize) {
        return pattern.combineEstimate(i, j, newModuleSize);
    }
}
