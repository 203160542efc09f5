/*
 * Packs many small two-argument functions into one class, with an int tag fixed at construction
 * choosing which one runs. Most tags draw a fixed piece of Compose UI from a Composer and a
 * changed-flags int, using the same test to decide between drawing and skipping the group. Other
 * tags read a TextSource string by id, add an element to a coroutine context, count elements, or
 * turn pager, offset or button state into values for saving. Tags outside 0 to 28 fall through to
 * a branch that calls one more composable.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import app.collections.Lists;
import app.core.Unit;
import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineElement;
import app.ui.screens.BaseEncoder;
import app.functions.Function1;
import app.functions.SuspendFunction2;
import app.material.IconRenderer;
import app.material.TextRenderer;
import app.res.BottomSheets;
import app.theme.ActionBarComponent;
import app.topbar.ButtonShape;
import app.topbar.ButtonStyle;
import app.topbar.DividerRenderer;
import app.topbar.TextComposable;
import app.ui.fonts.ScreenActionFunction;
import app.ui.input.PointerInputModifiers;
import app.ui.modifier.EmptyModifier;
import app.ui.modifier.Modifier;
import app.ui.IntOffsetValue;
import coroutine.ViewModelOwnerUtils;
import app.ui.pager.PageState;
import app.ui.saver.SaverScope;
import app.ui.text.TextSource;
import app.util2.AppUtils;

import com.talsarex.main.R;

import lorvevio.ProductScannerOnboardingKt;

/**
 * Each branch ends in a return, and the UI branches return Unit.INSTANCE.
 */
public final class LambdaSwitch implements SuspendFunction2 {
    /**
     * Read on every invoke; because it is final, a given instance always runs the same branch.
     */
    public final int tag;

    public LambdaSwitch(int tag) {
        this.tag = tag;
    }

    /**
     * Arguments are cast to whatever the chosen branch expects. Passing the wrong types throws
     * ClassCastException, and a null where an int is expected throws NullPointerException on
     * unboxing.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.tag) {
            case 0: {
                Composer $composer = (Composer) first;
                int $changed = (Integer) second;
                // The branch draws unless the low two bits of $changed equal 2 while the composer
                // is skipping. For $changed 3, 3 & 3 is 3, so it draws. For 6, 6 & 3 is 2, so it
                // skips when getSkipping() is true and draws otherwise.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    TextRenderer.text("URL or IP address including port", null, 0L, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, $composer, 6, 0, 131070);
                } else {
                    // Skipping moves the composer past this group's stored content instead of
                    // emitting it again.
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Tags 1 and 8 both return the title for the given id; likewise 2 and 7 return
                // value, 3 and 9 description, and 4 and 6 placeholder.
                return ((TextSource) first).title((Integer) second);
            }
            case 2: {
                return ((TextSource) first).value((Integer) second);
            }
            case 3: {
                return ((TextSource) first).description((Integer) second);
            }
            case 4: {
                return ((TextSource) first).placeholder((Integer) second);
            }
            case 5: {
                SaverScope one = (SaverScope) first;
                // Reads the state held in the ButtonShape's holder and returns its value cast to
                // ButtonStyle.
                return (ButtonStyle) ((MutableState) ((ButtonShape) second).holder.current).getValue();
            }
            case 6: {
                return ((TextSource) first).placeholder((Integer) second);
            }
            case 7: {
                return ((TextSource) first).value((Integer) second);
            }
            case 8: {
                return ((TextSource) first).title((Integer) second);
            }
            case 9: {
                return ((TextSource) first).description((Integer) second);
            }
            case 10: {
                Composer $composer2 = (Composer) first;
                int $changed2 = (Integer) second;
                if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
                    // Uses the same draw-or-skip test as tag 0, here drawing the Push URL label.
                    TextComposable.text("Push URL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2,
                            6, 0, 262142);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer $composer3 = (Composer) first;
                int it6 = (Integer) second;
                // Tags 11, 12 and 22 and the default branch call their composable with
                // updateChangedFlags(1) and skip the draw test, whatever int arrives.
                ViewModelOwnerUtils.DefaultSystemBars($composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer $composer4 = (Composer) first;
                int it7 = (Integer) second;
                ViewModelOwnerUtils.ScannerSystemBars($composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 13: {
                Boolean holder = (Boolean) first;
                // The unboxing call throws NullPointerException for a null first argument;
                // otherwise the same Boolean object is returned unchanged.
                holder.booleanValue();
                CoroutineElement it8 = (CoroutineElement) second;
                return holder;
            }
            case 14: {
                // Tags 14 and 15 behave the same way: both return the context with the element
                // added through plus.
                return ((CoroutineContext) first).plus((CoroutineElement) second);
            }
            case 15: {
                return ((CoroutineContext) first).plus((CoroutineElement) second);
            }
            case 16: {
                Composer $composer5 = (Composer) first;
                int $changed3 = (Integer) second;
                // Tags 16, 17, 19, 20 and 26 emit nothing. They call skipToGroupEnd only when the
                // skip test holds, which is the reverse of tag 0's condition.
                if (!(($changed3 & 3) != 2 || !$composer5.getSkipping())) {
                    $composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer $composer6 = (Composer) first;
                int $changed4 = (Integer) second;
                if (!(($changed4 & 3) != 2 || !$composer6.getSkipping())) {
                    $composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer $composer7 = (Composer) first;
                int $changed5 = (Integer) second;
                if (($changed5 & 3) != 2 || !$composer7.getSkipping()) {
                    Modifier modifier = u1_2.k(EmptyModifier.INSTANCE, 0);
                    // On first composition the remembered slot holds
                    // Composer.Companion.getEmpty(), so a ScreenActionFunction(9) is created and
                    // stored. Later recompositions read back that same instance, so the pointer
                    // handler keeps one identity across recompositions.
                    Object it11 = $composer7.rememberedValue();
                    Object obj = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (it11 == obj) {
                        it11 = new ScreenActionFunction(9);
                        $composer7.updateRememberedValue(it11);
                    }
                    androidx.compose.foundation.layout.o_2.a(PointerInputModifiers.withHandler(modifier, (Function1) it11), $composer7, 0);
                } else {
                    $composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer $composer8 = (Composer) first;
                int $changed6 = (Integer) second;
                if (!(($changed6 & 3) != 2 || !$composer8.getSkipping())) {
                    $composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer $composer9 = (Composer) first;
                int $changed7 = (Integer) second;
                if (!(($changed7 & 3) != 2 || !$composer9.getSkipping())) {
                    $composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer $this$composer$iv = (Composer) first;
                int it12 = (Integer) second;
                if ((it12 & 3) != 2 || !$this$composer$iv.getSkipping()) {
                    // Calls ProductLorveVio with changed flags 0 when the draw test passes.
                    ProductScannerOnboardingKt.ProductLorveVio(0, $this$composer$iv);
                } else {
                    $this$composer$iv.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer $this$composer$iv2 = (Composer) first;
                int it13 = (Integer) second;
                ProductScannerOnboardingKt.ProductLorveVio(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), $this$composer$iv2);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer $composer10 = (Composer) first;
                int $changed8 = (Integer) second;
                if (($changed8 & 3) != 2 || !$composer10.getSkipping()) {
                    Modifier modifier2 = u1_2.k(EmptyModifier.INSTANCE, 35);
                    // The close icon takes its painter from R.drawable.ic_close and its content
                    // description from R.string.close, both resolved through the composer.
                    IconRenderer.icon(BottomSheets.painter(R.drawable.ic_close, 0, $composer10),
                            BaseEncoder.stringResource(R.string.close, $composer10), modifier2, 0L, $composer10, 384, 8);
                } else {
                    $composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                SaverScope one2 = (SaverScope) first;
                // Saves the offset's two int states as a two-item list, first then second; states
                // holding 12 and 40 give [12, 40].
                Integer[] integers = new Integer[2];
                IntOffsetValue offsetValue = (IntOffsetValue) second;
                integers[0] = ((androidx.compose.runtime.MutableIntState) offsetValue.offsets.first).getIntValue();
                integers[1] = ((androidx.compose.runtime.MutableIntState) offsetValue.offsets.second).getIntValue();
                return Lists.listOf(integers);
            }
            case 25: {
                Composer $this$composer$iv3 = (Composer) first;
                int it14 = (Integer) second;
                if ((it14 & 3) != 2 || !$this$composer$iv3.getSkipping()) {
                    // When the draw test passes, it draws through the shared DividerRenderer using
                    // ActionBarComponent.Color16.
                    DividerRenderer.shared.draw(0.0f, 0.0f, 221184, 15, ActionBarComponent.Color16, $this$composer$iv3, null, null);
                } else {
                    $this$composer$iv3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer $composer11 = (Composer) first;
                int $changed9 = (Integer) second;
                if (!(($changed9 & 3) != 2 || !$composer11.getSkipping())) {
                    $composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                int acc = (Integer) first;
                CoroutineElement it15 = (CoroutineElement) second;
                // Adds one on every call regardless of the element, so three calls starting from 0
                // end at 3.
                return acc + 1;
            }
            case 28: {
                SaverScope scope3 = (SaverScope) first;
                // The saved form is [current index, position fraction, target index]. The fraction
                // is clamped to the range -0.5 to 0.5, so 0.7 is saved as 0.5 while -0.2 stays
                // -0.2.
                Object[] values = new Object[3];
                PageState interactionSource = (PageState) second;
                values[0] = interactionSource.currentIndex();
                values[1] = AppUtils.coerceInFloat(((MutableFloatState) interactionSource.position.fraction).getFloatValue(), -0.5f, 0.5f);
                values[2] = interactionSource.targetIndex();
                return Lists.listOf(values);
            }
            default: {
                // Any tag not matched above, such as 29 or -1, ends up here.
                Composer $this$composer$iv4 = (Composer) first;
                int it16 = (Integer) second;
                androidx.camera.core.d_2.d(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), $this$composer$iv4);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Only the second argument becomes the tag, so new LambdaSwitch(5, 2) behaves exactly like new
     * LambdaSwitch(2).
     */
    public LambdaSwitch(int i, int tag) {
        this.tag = tag;
    }
}
