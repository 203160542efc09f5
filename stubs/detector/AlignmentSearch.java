// Stand-in for zxing's package-private AlignmentPatternFinder state: the search window, its candidate centres and the checks the caller's row scan uses.
package detector;

import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.AlignmentPattern;
import com.google.zxing.qrcode.detector.AlignmentPatterns;
import java.util.ArrayList;
import java.util.List;

public final class AlignmentSearch {
    private final BitMatrix image;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    private final float moduleSize;
    private final ResultPointCallback callback;
    public final List<AlignmentPattern> possibleCenters = new ArrayList<>(5);

    public AlignmentSearch(BitMatrix image, int startX, int startY, int width, int height, float moduleSize,
            ResultPointCallback callback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.callback = callback;
    }

    /** Each of the three runs is within half a module of the module size. */
    public boolean foundPatternCross(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the centre column of a row triple vertically; a centre seen before (about equal) is
     * confirmed and returned, a new one is remembered and null returned.
     */
    public AlignmentPattern handlePossibleCenter(int row, int[] stateCount, int end) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = (end - stateCount[2]) - stateCount[1] / 2.0f;
        float centerI = crossCheckVertical(row, (int) centerJ, 2 * stateCount[1], total);
        if (Float.isNaN(centerI)) {
            return null;
        }
        float estimatedModuleSize = total / 3.0f;
        for (AlignmentPattern center : possibleCenters) {
            if (AlignmentPatterns.aboutEquals(center, estimatedModuleSize, centerI, centerJ)) {
                return AlignmentPatterns.combineEstimate(center, centerI, centerJ, estimatedModuleSize);
            }
        }
        AlignmentPattern point = AlignmentPatterns.create(centerJ, centerI, estimatedModuleSize);
        possibleCenters.add(point);
        if (callback != null) {
            callback.foundPossibleResultPoint(point);
        }
        return null;
    }

    /** Walks up and down column centerJ from startI for the unset, set, unset runs; NaN if they don't fit. */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalTotal) {
        int maxI = image.getHeight();
        int[] counts = new int[3];
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && counts[1] <= maxCount) {
            counts[1]++;
            i--;
        }
        if (i < 0 || counts[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && counts[0] <= maxCount) {
            counts[0]++;
            i--;
        }
        if (counts[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && counts[1] <= maxCount) {
            counts[1]++;
            i++;
        }
        if (i == maxI || counts[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && counts[2] <= maxCount) {
            counts[2]++;
            i++;
        }
        if (counts[2] > maxCount) {
            return Float.NaN;
        }
        int total = counts[0] + counts[1] + counts[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal) {
            return Float.NaN;
        }
        return foundPatternCross(counts) ? (i - counts[2]) - counts[1] / 2.0f : Float.NaN;
    }
}
