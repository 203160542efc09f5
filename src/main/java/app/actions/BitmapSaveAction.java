/*
 * Acts as a no-argument callback bound to a PictureShareViewModel, with the variant fixed at
 * construction picking what invoke does. Variants 0 and 1 make the same call on the view model's
 * readyState flow with Boolean.FALSE. Every other variant starts saving the bitmap held in
 * fileState as a coroutine, unless sharingState is true or no bitmap is held. In that case invoke
 * returns Unit without waiting for the coroutine.
 */
package app.actions;

import android.graphics.Bitmap;
import androidx.lifecycle.ViewModelKt;


import app.coroutine2.PictureShareViewModel;
import app.coroutines.ActionContinuation;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class BitmapSaveAction implements Function0 {
    public final int variant;
    public final PictureShareViewModel model;

    /**
     * Every branch stores the same two fields, so the variant only changes behaviour inside
     * invoke.
     */
    public BitmapSaveAction(PictureShareViewModel model, int variant) {
        switch (variant) {
            case 0:
            case 5:
            case 6:
            case 7:
            default:
                this.model = model;
                this.variant = variant;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                this.model = model;
                this.variant = variant;
                break;
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                MutableStateFlow readyState = model.readyState;
                readyState.l(null, Boolean.FALSE);
                break;
            }
            case 1: {
                MutableStateFlow readyState = model.readyState;
                readyState.l(null, Boolean.FALSE);
                break;
            }
            default: {
                PictureShareViewModel viewModel = model;

                // Starts saving the current bitmap unless a share is already running
                if (!((Boolean) viewModel.sharingState.getValue())) {
                    Bitmap bitmapToSave = (Bitmap) viewModel.fileState.getValue();

                    if (bitmapToSave != null) {
                        // viewModelScope ties the job to the view model, so the job is cancelled
                        // when the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionContinuation(viewModel, bitmapToSave, null, 12));
                    }
                }

                return Unit.INSTANCE;
            }

        }

        return Unit.INSTANCE;
    }

}
