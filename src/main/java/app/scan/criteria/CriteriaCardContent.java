package app.scan.criteria;

import androidx.compose.runtime.b_2;

import app.dispatch7.UserSettings;
import app.theme.AppTheme;

import fy.z_2;

import r2.s_2;

import skin.analysis.SylaRexProgressState;

/**
 * Holds every CriteriaCard argument so the card can be called again with the same inputs.
 */
public final class CriteriaCardContent implements ty.e_2 {
  public final s_2 $modifier;
  public final SylaRexProgressState $criteria;
  public final boolean $enabled;
  public final AppTheme $theme;
  public final UserSettings $settings;
  public final ty.e_2 $contentSlot;
  public final ty.a_2 $onTap;
  public final ty.a_2 $onDismiss;
  public final ty.a_2 $onRetry;
  public final ty.a_2 $onCancel;
  public final boolean $showIcon;
  public final ty.a_2 $onHelp;
  public final ty.a_2 $onSkip;
  public final boolean $expanded;
  public final ty.c_2 $onToggle;
  public final boolean $selected;
  public final boolean $highlighted;
  public final ty.a_2 $onLongPress;
  public final Integer $badgeCount;
  /**
   * These are the changed flags recorded on the first call. They are reused so the repeat call
   * sees the same per-argument state.
   */
  public final int $$changed;

  public CriteriaCardContent(
      s_2 modifier,
      SylaRexProgressState criteria,
      boolean enabled,
      AppTheme theme,
      UserSettings settings,
      ty.e_2 contentSlot,
      ty.a_2 onTap,
      ty.a_2 onDismiss,
      ty.a_2 onRetry,
      ty.a_2 onCancel,
      boolean showIcon,
      ty.a_2 onHelp,
      ty.a_2 onSkip,
      boolean expanded,
      ty.c_2 onToggle,
      boolean selected,
      boolean highlighted,
      ty.a_2 onLongPress,
      Integer badgeCount,
      int changed) {
    this.$modifier = modifier;
    this.$criteria = criteria;
    this.$enabled = enabled;
    this.$theme = theme;
    this.$settings = settings;
    this.$contentSlot = contentSlot;
    this.$onTap = onTap;
    this.$onDismiss = onDismiss;
    this.$onRetry = onRetry;
    this.$onCancel = onCancel;
    this.$showIcon = showIcon;
    this.$onHelp = onHelp;
    this.$onSkip = onSkip;
    this.$expanded = expanded;
    this.$onToggle = onToggle;
    this.$selected = selected;
    this.$highlighted = highlighted;
    this.$onLongPress = onLongPress;
    this.$badgeCount = badgeCount;
    this.$$changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
    // Bit 0 of the saved flags is set before passing through b_2.C, and the other bits are kept as
    // recorded.
    int changedFlags = b_2.C(this.$$changed | 1);
    // The arguments are positional and several share a type, for example four ty.a_2 callbacks in
    // a row. A reordering would compile but wire the wrong handlers.
    CriteriaCards.CriteriaCard(this.$modifier, this.$criteria, this.$enabled, this.$theme, this.$settings,
        this.$contentSlot, this.$onTap, this.$onDismiss, this.$onRetry, this.$onCancel, this.$showIcon,
        this.$onHelp, this.$onSkip, this.$expanded, this.$onToggle, this.$selected, this.$highlighted,
        this.$onLongPress, this.$badgeCount, composer, changedFlags);
    return z_2.a;
  }
}
