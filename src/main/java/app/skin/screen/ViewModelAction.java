/*
 * Zero-argument action that maps a kind code to one SylaRexViewModel operation. The operations are
 * sending the analysis result, marking it shown, requesting optimized recommendations, opening the
 * skin type page in the web layer, or reading the start view. Every numbered kind returns Unit,
 * while the fallback returns the saved start-view string.
 */
package app.skin.screen;

import app.camera4.FaceResourceEventReporter;
import app.navigation2.SkinCareTaskAction;
import app.skin2.SylaRexResult;
import app.skin2.SkinTypeDetails;
import app.tordelio.ResultAction;
import app.tordelio.SylaRexViewModel;
import app.util2.AppUtils;

import com.talsarex.base.web_interop.event.NativeToWebEvent$OpenSkinTypePageInWeb;

import search.l_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    /**
     * Codes 0, 2 and 5 send the result, and 1, 3, 4, 6, 7 and 8 mark it shown. Codes 9 and 10 have
     * their own branches, and anything else, negatives included, reads the start view.
     */
    public final int kind;
    public final SylaRexViewModel viewModel;

    public ViewModelAction(SylaRexViewModel sylaRexViewModel, int kind) {
        this.kind = kind;
        this.viewModel = sylaRexViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SylaRexViewModel sylaRexViewModel = this.viewModel;
        switch (kind) {
            case 0:
                sylaRexViewModel.sendSylaRexResult();
                return Unit.INSTANCE;
            case 1:
                sylaRexViewModel.markResultShown();
                return Unit.INSTANCE;
            case 2:
                sylaRexViewModel.sendSylaRexResult();
                return Unit.INSTANCE;
            case 3:
                sylaRexViewModel.markResultShown();
                return Unit.INSTANCE;
            case 4:
                sylaRexViewModel.markResultShown();
                return Unit.INSTANCE;
            case 5:
                sylaRexViewModel.sendSylaRexResult();
                return Unit.INSTANCE;
            case 6:
                sylaRexViewModel.markResultShown();
                return Unit.INSTANCE;
            case 7:
                sylaRexViewModel.markResultShown();
                return Unit.INSTANCE;
            case 8:
                sylaRexViewModel.markResultShown();
                return Unit.INSTANCE;
            case 9:
                sylaRexViewModel.onResultAction(ResultAction.OPTIMIZE_RECOMMENDATIONS);
                return Unit.INSTANCE;
            case 10:
                // Nothing happens when no analysis result is stored or when the result carries no
                // skin type.
                SylaRexResult sylaRexResult = (SylaRexResult) sylaRexViewModel.analysisResult.getValue();
                if (sylaRexResult != null) {
                    SkinTypeDetails skinTypeDetails = sylaRexResult.skinTypeResult;
                    if (skinTypeDetails != null) {
                        FaceResourceEventReporter faceResourceEventReporter = sylaRexViewModel.openSkinTypePageUseCase;
                        // The skin type is mapped through AppUtils.mapSkinTypeEnum, and its
                        // nameRes string resource becomes the page passed to the web event.
                        String pageUrl = faceResourceEventReporter.resourcesDelegate.getString(AppUtils.mapSkinTypeEnum(skinTypeDetails).nameRes);
                        if (!l_2.v0(pageUrl)) {
                            SkinCareTaskAction skinCareTaskAction = faceResourceEventReporter.eventDispatcher;
                            NativeToWebEvent$OpenSkinTypePageInWeb event = new NativeToWebEvent$OpenSkinTypePageInWeb(pageUrl);
                            // getClass() throws NullPointerException when eventDispatcher is null,
                            // even though dispatch itself is called statically.
                            skinCareTaskAction.getClass();
                            SkinCareTaskAction.dispatch(event);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Casts whatever savedStateHandle.a returns for "startView" to String, so a
                // non-String value throws ClassCastException.
                return (String) sylaRexViewModel.savedStateHandle.a("startView");
        }
    }
}
