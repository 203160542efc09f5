package app.forcedupdate;

import forced.update.ForcedUpdateStatusType;

/**
 * Indexed by ForcedUpdateStatusType ordinal and holding 1-based case numbers. Any slot that is never
 * assigned stays 0, which matches no case.
 */
public abstract class ForcedUpdateStatusSwitchMap {
  public static final int[] $SwitchMap$app$updatestatus$ForcedUpdateStatus;

  static {
    int[] mapping = new int[ForcedUpdateStatusType.values().length];
    // Each assignment has its own guard, so a NoSuchFieldError leaves only that one slot at 0 and
    // the class still initialises.
    try {
      ForcedUpdateStatusType.Companion companion = ForcedUpdateStatusType.Companion;
      mapping[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ForcedUpdateStatusType.Companion companion = ForcedUpdateStatusType.Companion;
      mapping[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ForcedUpdateStatusType.Companion companion = ForcedUpdateStatusType.Companion;
      mapping[0] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$app$updatestatus$ForcedUpdateStatus = mapping;
  }
}
