/*
 * Packs the arguments of three full screens (storefront URL settings, permission and feedback)
 * into one Function2 with nine shared fields. Each constructor fixes its variant and decides which
 * field holds which argument. invoke casts the fields back the same way before forwarding them
 * with the composer. The three Callback fields are typed and passed straight through, while the
 * Object fields change meaning per variant.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import app.callbacks.BeautyButtons;

import core.Unit;

import feedback.FeedbackViewModel;

import functions.Callback;
import functions.Function1;
import functions.Function2;

import app.permission2.PermissionScreens;

import app.permission.PermissionConstant;

import permissionstate.PermissionState;

import playback.PlaybackState;

import video.VideoData;

public final class ScreenActionLambda implements Function2 {

  /**
   * 0 is the storefront settings screen, 1 is the permission screen, and any other value is the
   * feedback screen.
   */
  public final int variant;
  public final Object model;
  public final Object support;
  public final Callback firstAction;
  public final Callback secondAction;
  public final Callback thirdAction;
  public final Object detail;
  public final Object label;
  public final Object extra;

  /**
   * Variant 1 keeps the two strings in detail and label, and the Function2 content in extra, which
   * permissionScreen takes last.
   */
  public ScreenActionLambda(PermissionState permissionState, PermissionConstant permissionConstant, String str, String str2, Callback callback, Callback callback2, Callback callback3, Function2 function2, int i) {
    this.variant = 1;
    this.model = permissionState;
    this.support = permissionConstant;
    this.detail = str;
    this.label = str2;
    this.firstAction = callback;
    this.secondAction = callback2;
    this.thirdAction = callback3;
    this.extra = function2;
  }

  /**
   * Variant 0 stores Function1 values in support, detail, label and extra. They are forwarded
   * around the three callbacks in that order.
   */
  public ScreenActionLambda(StorefrontSettingsUiState storefrontSettingsUiState, Function1 function1, Callback callback, Callback callback2, Callback callback3, Function1 function12, Function1 function13, Function1 function14, int i) {
    this.variant = 0;
    this.model = storefrontSettingsUiState;
    this.support = function1;
    this.firstAction = callback;
    this.secondAction = callback2;
    this.thirdAction = callback3;
    this.detail = function12;
    this.label = function13;
    this.extra = function14;
  }

  /**
   * Variant 2 maps fields differently. detail holds the VideoData, extra the PlaybackState and
   * support the Function1, which feedbackScreen takes between firstAction and secondAction.
   */
  public ScreenActionLambda(FeedbackViewModel feedbackViewModel, VideoData videoData, String str, PlaybackState playbackState, Callback callback, Function1 function1, Callback callback2, Callback callback3, int i) {
    this.variant = 2;
    this.model = feedbackViewModel;
    this.detail = videoData;
    this.label = str;
    this.extra = playbackState;
    this.firstAction = callback;
    this.support = function1;
    this.secondAction = callback2;
    this.thirdAction = callback3;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The field-to-type mapping in each case must mirror its constructor. A field written with one
    // type and read as another throws ClassCastException here.
    switch (this.variant) {
      case 0: {
        StorefrontSettingsUiState storefrontSettingsUiState = (StorefrontSettingsUiState) this.model;
        Function1 function1 = (Function1) this.support;
        Function1 function12 = (Function1) this.detail;
        Function1 function13 = (Function1) this.label;
        Function1 function14 = (Function1) this.extra;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is type-checked and then dropped. The callee receives flags built
        // from 1 instead.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        UrlSettingsKt.urlOverrideScreen(storefrontSettingsUiState, function1, this.firstAction, this.secondAction, this.thirdAction, function12, function13, function14, composer, flags);
        return Unit.INSTANCE;
      }
      case 1: {
        PermissionState permissionState = (PermissionState) this.model;
        PermissionConstant permissionConstant = (PermissionConstant) this.support;
        String str = (String) this.detail;
        String str2 = (String) this.label;
        Function2 function2 = (Function2) this.extra;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PermissionScreens.permissionScreen(permissionState, permissionConstant, str, str2, this.firstAction, this.secondAction, this.thirdAction, function2, composer, flags);
        return Unit.INSTANCE;
      }
      default: {
        FeedbackViewModel feedbackViewModel = (FeedbackViewModel) this.model;
        VideoData videoData = (VideoData) this.detail;
        String str = (String) this.label;
        PlaybackState playbackState = (PlaybackState) this.extra;
        Function1 function1 = (Function1) this.support;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order here differs from the field order: the Function1 from support sits
        // between firstAction and secondAction.
        BeautyButtons.feedbackScreen(feedbackViewModel, videoData, str, playbackState, this.firstAction, function1, this.secondAction, this.thirdAction, composer2, flags);
        return Unit.INSTANCE;
      }
    }
  }
}
