/*
 * Builds a lookup table from each SkinType ordinal to a fixed case number from 1 to 9, so switch
 * statements can branch on SkinType through stable integers. Each entry is set independently.
 */
package app.skin.database;

import com.renvivel.perfectlib.SkinType;

public abstract class SkinTypeSwitchMap {
    /**
     * Sized to the enum's constant count when the class loads. Any slot that is never assigned
     * keeps 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$SkinType = new int[SkinType.values().length];

    static {
        int[] iArr = $SwitchMap$com$renvivel$perfectlib$SkinType;
        // Each assignment has its own try block, so a NoSuchFieldError for one constant missing
        // from the runtime enum skips only that entry and the rest still get filled.
        try {
            iArr[SkinType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SkinType.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SkinType.DRY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SkinType.OILY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[SkinType.COMBINATION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[SkinType.NORMAL_AND_SENSITIVE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[SkinType.DRY_AND_SENSITIVE.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[SkinType.OILY_AND_SENSITIVE.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[SkinType.COMBINATION_AND_SENSITIVE.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
