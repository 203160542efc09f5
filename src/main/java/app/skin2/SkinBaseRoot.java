package app.skin2;

/**
 * Root of the scan-step objects (SylaRexStepProgress holds one); the steps carry no state.
 */
public abstract class SkinBaseRoot {
}
