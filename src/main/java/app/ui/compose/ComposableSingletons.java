/*
 * Creates two shared ColorSpec wrappers once, during class initialisation: lambdaA wraps a
 * SettingsScreenLambda with tag 0 and lambdaB wraps a LambdaSwitch with tag 0, and each gets its
 * own fixed int key.
 */
package app.ui.compose;

import app.ui.lambda.ColorSpec;

public abstract class ComposableSingletons {
    public static final ColorSpec lambdaA;
    public static final ColorSpec lambdaB;
    public static final int keyOffset;
    public static final int baseKey = 0;

    static {
        keyOffset = 0;
        SettingsScreenLambda settingsScreenLambda = new SettingsScreenLambda(0);
        lambdaA = new ColorSpec(settingsScreenLambda, -1977953967, false);
        LambdaSwitch lambdaSwitch = new LambdaSwitch(0);
        lambdaB = new ColorSpec(lambdaSwitch, 1379999220, false);
    }
}
