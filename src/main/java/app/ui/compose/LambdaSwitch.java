package app.ui.compose;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.s_2;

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
 * A single class serves many lambdas, chosen by tag. Each tag casts first and second to the types
 * it expects, so passing mismatched arguments throws ClassCastException.
 */
public final class LambdaSwitch implements SuspendFunction2 {
    public final int tag;

    public LambdaSwitch(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.tag) {
            case 0: {
                s_2 $composer = (s_2) first;
                int $changed = (Integer) second;
                // Rendering happens only when this check returns true. Its second argument is
                // false exactly when the low two bits of $changed are binary 10. For example,
                // $changed 2 gives false and $changed 3 gives true.
                if ($composer.O($changed & 1, ($changed & 3) != 2)) {
                    TextRenderer.text("URL or IP address including port", null, 0L, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, $composer, 6, 0, 131070);
                } else {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Tags 1 and 8 behave the same, as do 2 and 7, 3 and 9, and 4 and 6. A null second
                // argument throws NullPointerException on unboxing.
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
                // The value comes from the ButtonShape's holder; the first argument is only
                // checked by its cast.
                return (ButtonStyle) ((j1_2) ((ButtonShape) second).holder.current).getValue();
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
                s_2 $composer2 = (s_2) first;
                int $changed2 = (Integer) second;
                if ($composer2.O($changed2 & 1, ($changed2 & 3) != 2)) {
                    TextComposable.text("Push URL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2,
                            6, 0, 262142);
                } else {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                s_2 $composer3 = (s_2) first;
                int it6 = (Integer) second;
                // Ignores the incoming int and passes a fixed value instead, so there is no skip
                // check here.
                ViewModelOwnerUtils.renderPrimary(androidx.compose.runtime.b_2.C(1), $composer3);
                return Unit.INSTANCE;
            }
            case 12: {
                s_2 $composer4 = (s_2) first;
                int it7 = (Integer) second;
                ViewModelOwnerUtils.renderSecondary(androidx.compose.runtime.b_2.C(1), $composer4);
                return Unit.INSTANCE;
            }
            case 13: {
                Boolean holder = (Boolean) first;
                // Unboxing makes a null first argument throw NullPointerException; otherwise the
                // same Boolean is returned.
                holder.booleanValue();
                CoroutineElement it8 = (CoroutineElement) second;
                return holder;
            }
            case 14: {
                // Tags 14 and 15 are identical: the context is combined with the element.
                return ((CoroutineContext) first).plus((CoroutineElement) second);
            }
            case 15: {
                return ((CoroutineContext) first).plus((CoroutineElement) second);
            }
            case 16: {
                s_2 $composer5 = (s_2) first;
                int $changed3 = (Integer) second;
                if (!$composer5.O($changed3 & 1, ($changed3 & 3) != 2)) {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                s_2 $composer6 = (s_2) first;
                int $changed4 = (Integer) second;
                if (!$composer6.O($changed4 & 1, ($changed4 & 3) != 2)) {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                s_2 $composer7 = (s_2) first;
                int $changed5 = (Integer) second;
                if ($composer7.O($changed5 & 1, ($changed5 & 3) != 2)) {
                    Modifier modifier = u1_2.k(EmptyModifier.INSTANCE, 0);
                    Object it11 = $composer7.L();
                    Object obj = androidx.compose.runtime.l_2.a;
                    // A new ScreenActionFunction is built only when the value read back equals the
                    // l_2.a sentinel.
                    if (it11 == obj) {
                        it11 = new ScreenActionFunction(9);
                        $composer7.i0(it11);
                    }
                    androidx.compose.foundation.layout.o_2.a(PointerInputModifiers.withHandler(modifier, (Function1) it11), $composer7, 0);
                } else {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                s_2 $composer8 = (s_2) first;
                int $changed6 = (Integer) second;
                if (!$composer8.O($changed6 & 1, ($changed6 & 3) != 2)) {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                s_2 $composer9 = (s_2) first;
                int $changed7 = (Integer) second;
                if (!$composer9.O($changed7 & 1, ($changed7 & 3) != 2)) {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                s_2 $this$composer$iv = (s_2) first;
                int it12 = (Integer) second;
                if ($this$composer$iv.O(it12 & 1, (it12 & 3) != 2)) {
                    // Tag 21 passes 0 and keeps the skip check; tag 22 passes a fixed value and
                    // renders unconditionally.
                    ProductScannerOnboardingKt.ProductLorveVio(0, $this$composer$iv);
                } else {
                    $this$composer$com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                s_2 $this$composer$iv2 = (s_2) first;
                int it13 = (Integer) second;
                ProductScannerOnboardingKt.ProductLorveVio(androidx.compose.runtime.b_2.C(1), $this$composer$iv2);
                return Unit.INSTANCE;
            }
            case 23: {
                s_2 $composer10 = (s_2) first;
                int $changed8 = (Integer) second;
                if ($composer10.O($changed8 & 1, ($changed8 & 3) != 2)) {
                    Modifier modifier2 = u1_2.k(EmptyModifier.INSTANCE, 35);
                    IconRenderer.icon(BottomSheets.painter(R.drawable.ic_close, 0, $composer10),
                            BaseEncoder.stringResource(R.string.close, $composer10), modifier2, 0L, $composer10, 384, 8);
                } else {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                SaverScope one2 = (SaverScope) first;
                // Saved as a two-element list, with the first offset at index 0 and the second at
                // index 1.
                Integer[] integers = new Integer[2];
                IntOffsetValue offsetValue = (IntOffsetValue) second;
                integers[0] = ((androidx.compose.runtime.g1_2) offsetValue.offsets.first).e();
                integers[1] = ((androidx.compose.runtime.g1_2) offsetValue.offsets.second).e();
                return Lists.listOf(integers);
            }
            case 25: {
                s_2 $this$composer$iv3 = (s_2) first;
                int it14 = (Integer) second;
                if ($this$composer$iv3.O(it14 & 1, (it14 & 3) != 2)) {
                    DividerRenderer.shared.draw(0.0f, 0.0f, 221184, 15, ActionBarComponent.Color16, $this$composer$iv3, null, null);
                } else {
                    $this$composer$com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                s_2 $composer11 = (s_2) first;
                int $changed9 = (Integer) second;
                if (!$composer11.O($changed9 & 1, ($changed9 & 3) != 2)) {
                    $com.talsarex.main.R();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                int acc = (Integer) first;
                CoroutineElement it15 = (CoroutineElement) second;
                // Adds one per element whatever its value; starting from 0 over three elements
                // gives 3.
                return acc + 1;
            }
            case 28: {
                SaverScope scope3 = (SaverScope) first;
                Object[] values = new Object[3];
                PageState interactionSource = (PageState) second;
                values[0] = interactionSource.currentIndex();
                // The fraction is clamped to [-0.5, 0.5]: 0.7 is saved as 0.5 and -0.8 as -0.5.
                // The list order is current index, fraction, target index.
                values[1] = AppUtils.coerceInFloat(((f1_2) interactionSource.position.fraction).e(), -0.5f, 0.5f);
                values[2] = interactionSource.targetIndex();
                return Lists.listOf(values);
            }
            default: {
                s_2 $this$composer$iv4 = (s_2) first;
                int it16 = (Integer) second;
                // Every tag not listed above, including negative ones, lands here and treats the
                // arguments as a composer and an int.
                androidx.camera.core.d_2.d(androidx.compose.runtime.b_2.C(1), $this$composer$iv4);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores only tag; the first parameter has no effect on which branch invoke takes.
     */
    public LambdaSwitch(int i, int tag) {
        this.tag = tag;
    }
}
