/*
 * Defines the app's text styles as static Font constants, each built during class initialization
 * from a regular or medium font resource loaded through ft.SkinCareTaskAction.loadFont. The
 * constructed constants differ only in their second, fourth, fifth and eighth arguments.
 * TextStyle10 instead copies TextStyle09 with one changed argument. Because static initializers
 * run top to bottom, the first access to any constant runs every loadFont call in the class.
 */
package app.theme2;

import app.lambdas.Font;

import com.talsarex.main.R;

import ed.ResultKt;

import f0.Logger2;

import l4.CallbackDispatchConsumer;
import l4.DispatchConsumer;

/**
 * Text styles built from the bundled Avenir Next fonts.
 */
public abstract class TypographyStyles {

    /**
     * Here the eighth argument is 1.2 times the second, 32 × 1.2 = 38.4. TextStyle02 and
     * TextStyle03 keep the same ratio (24 → 28.8, 18 → 21.6).
     */
    public static final Font TextStyle01 = new Font(
            0L,
            Logger2.intSp(32),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(0.5),
            null,
            0,
            Logger2.doubleSp(38.4),
            16645981
    );

    public static final Font TextStyle02 = new Font(
            0L,
            Logger2.intSp(24),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(1.2),
            null,
            0,
            Logger2.doubleSp(28.8),
            16645981
    );

    public static final Font TextStyle03 = new Font(
            0L,
            Logger2.intSp(18),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(1.2),
            null,
            0,
            Logger2.doubleSp(21.6),
            16645981
    );

    /**
     * From TextStyle04 to TextStyle09, the eighth argument is 1.5 times the second (14 → 21, 12 →
     * 18), given as a whole sp value.
     */
    public static final Font TextStyle04 = new Font(
            0L,
            Logger2.intSp(14),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(0.5),
            null,
            0,
            Logger2.intSp(21),
            16645981
    );

    public static final Font TextStyle05 = new Font(
            0L,
            Logger2.intSp(12),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(0.5),
            null,
            0,
            Logger2.intSp(18),
            16645981
    );

    /**
     * TextStyle06 and TextStyle08 take identical arguments (medium font, 0.2 fifth argument), as
     * do TextStyle07 and TextStyle09 (regular font); each still builds its own Font.
     */
    public static final Font TextStyle06 = new Font(
            0L,
            Logger2.intSp(14),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_medium)),
            Logger2.doubleSp(0.2),
            null,
            0,
            Logger2.intSp(21),
            16645981
    );

    public static final Font TextStyle07 = new Font(
            0L,
            Logger2.intSp(14),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(0.2),
            null,
            0,
            Logger2.intSp(21),
            16645981
    );

    public static final Font TextStyle08 = new Font(
            0L,
            Logger2.intSp(14),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_medium)),
            Logger2.doubleSp(0.2),
            null,
            0,
            Logger2.intSp(21),
            16645981
    );

    public static final Font TextStyle09 = new Font(
            0L,
            Logger2.intSp(14),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(0.2),
            null,
            0,
            Logger2.intSp(21),
            16645981
    );

    /**
     * This must stay below TextStyle09, because static fields initialize in order, and moving it
     * above would pass a null TextStyle09 to copy. Besides the source style, only the
     * CallbackDispatchConsumer argument and the final int are set; every other argument is 0L, 0
     * or null.
     */
    public static final Font TextStyle10 = Font.copy(
            TextStyle09,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0,
            0L,
            null,
            new CallbackDispatchConsumer(DispatchConsumer.STANDARD, 0),
            15728639
    );

    /**
     * TextStyle11 and TextStyle12 use a 1.6 ratio (12 → 19.2) and differ only in medium versus
     * regular font.
     */
    public static final Font TextStyle11 = new Font(
            0L,
            Logger2.intSp(12),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_medium)),
            Logger2.doubleSp(0.2),
            null,
            0,
            Logger2.doubleSp(19.2),
            16645981
    );

    public static final Font TextStyle12 = new Font(
            0L,
            Logger2.intSp(12),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_regular)),
            Logger2.doubleSp(0.2),
            null,
            0,
            Logger2.doubleSp(19.2),
            16645981
    );

    /**
     * Here the eighth argument equals the second, 12 sp, and the fifth is 1.5, the largest in the
     * class.
     */
    public static final Font TextStyle13 = new Font(
            0L,
            Logger2.intSp(12),
            null,
            ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_medium)),
            Logger2.doubleSp(1.5),
            null,
            0,
            Logger2.intSp(12),
            16645981
    );

    static {
        new Font(
                0L,
                Logger2.intSp(16),
                null,
                ResultKt.toFamily(ft.SkinCareTaskAction.loadFont(R.font.avenir_next_lt_pro_medium)),
                Logger2.doubleSp(0.2),
                null,
                0,
                Logger2.intSp(24),
                16645981
        );
    }
}
