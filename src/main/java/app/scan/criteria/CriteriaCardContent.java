/*
 * Replays one CriteriaCards.CriteriaCard call as a Function2 of a composer and an unused second
 * argument. The constructor captures every card argument and the caller's changed bit mask. Each
 * invoke passes them back unchanged with the composer it receives, so the card can be drawn again
 * with identical inputs. Nothing is recomputed between calls, because every field is final.
 */
package app.scan.criteria;

import androidx.compose.runtime.b_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.dispatch7.UserSettings;
import app.theme.AppTheme;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import skin.analysis.SylaRexProgressState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CriteriaCardContent implements Function2 {
  public final Modifier $modifier;
  public final SylaRexProgressState $criteria;
  public final boolean $enabled;
  public final AppTheme $theme;
  public final UserSettings $settings;
  public final Function2 $contentSlot;
  public final Function0 $onTap;
  public final Function0 $onDismiss;
  public final Function0 $onRetry;
  public final Function0 $onCancel;
  public final boolean $showIcon;
  public final Function0 $onHelp;
  public final Function0 $onSkip;
  public final boolean $expanded;
  public final Function1 $onToggle;
  public final boolean $selected;
  public final boolean $highlighted;
  public final Function0 $onLongPress;
  public final Integer $badgeCount;
  /**
   * The caller's changed bit mask is saved once. Every invoke reuses it rather than the value
   * passed into invoke.
   */
  public final int $$changed;

  /**
   * Each argument lands in a field of the same name. invoke reads them back in this same order, so
   * a parameter added or moved here must be moved in the CriteriaCard call too.
   */
  public CriteriaCardContent(
      Modifier modifier,
      SylaRexProgressState criteria,
      boolean enabled,
      AppTheme theme,
      UserSettings settings,
      Function2 contentSlot,
      Function0 onTap,
      Function0 onDismiss,
      Function0 onRetry,
      Function0 onCancel,
      boolean showIcon,
      Function0 onHelp,
      Function0 onSkip,
      boolean expanded,
      Function1 onToggle,
      boolean selected,
      boolean highlighted,
      Function0 onLongPress,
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
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
    // Bit 0 of the saved flags is set before passing through updateChangedFlags, and the other bits are kept as
    // recorded.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
    // The arguments are positional and several share a type, for example four Function0 callbacks in
    // a row. A reordering would compile but wire the wrong handlers.
    CriteriaCards.CriteriaCard(this.$modifier, this.$criteria, this.$enabled, this.$theme, this.$settings,
        this.$contentSlot, this.$onTap, this.$onDismiss, this.$onRetry, this.$onCancel, this.$showIcon,
        this.$onHelp, this.$onSkip, this.$expanded, this.$onToggle, this.$selected, this.$highlighted,
        this.$onLongPress, this.$badgeCount, composer, changedFlags);
    // The card draws through the composer, so the return value carries nothing but Unit.
    return Unit.INSTANCE;
  }
}
