package app.forcedupdate;

import app.updatestatus.ForcedUpdateStatus;

import com.talsarex.forced_update.data.StatusApiModel;

/**
 * Indexed by ForcedUpdateStatus ordinal and holding 1-based case numbers. Any slot that is never
 * assigned stays 0, which matches no case.
 */
public abstract class ForcedUpdateStatusSwitchMap {
  public static final int[] $SwitchMap$app$updatestatus$ForcedUpdateStatus;

  static {
    int[] mapping = new int[ForcedUpdateStatus.values().length];
    // Each assignment has its own guard, so a NoSuchFieldError leaves only that one slot at 0 and
    // the class still initialises.
    try {
      StatusApiModel.Companion companion = ForcedUpdateStatus.Companion;
      mapping[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      StatusApiModel.Companion companion = ForcedUpdateStatus.Companion;
      mapping[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      StatusApiModel.Companion companion = ForcedUpdateStatus.Companion;
      mapping[0] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$app$updatestatus$ForcedUpdateStatus = mapping;
  }
}
