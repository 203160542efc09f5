/*
 * Compose body that shows a cached vector icon with the stored tint. Each call either recomposes
 * or skips. When it recomposes, it reads a remembered OnboardingLambda, builds a modifier from it
 * with PointerInputModifiers.b, and takes the icon from the static e00.l_2.a, building and storing
 * it on first use. It then passes the icon, the modifier and the tint to IconComposable.b.
 */
package onboarding;

import app.topbar.IconComposable;

import d0.i1_2;

import d3.e_2;

import d3.f_2;

import d3.h0_2;

import d3.k;

import d3.p_2;

import d3.s_2;

import kotlin.Unit;

import java.util.ArrayList;

import r2.ModifierCompanion;

import x3.PointerInputModifiers;

import y2.Colors;

import y2.o0_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class InfoIconComposable implements Function2 {
    public final long tint;

    public InfoIconComposable(long j) {
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = (Integer) obj2;
        // Work is done unless the low two bits of the flags equal 2 and the composer reports it
        // may skip; in that case the group is skipped.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            Object remembered = composer.rememberedValue();
            // The lambda is created once, on the first composition at this slot. Later
            // recompositions get the same instance, so the modifier receives a stable function.
            if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new OnboardingLambda(1);
                composer.updateRememberedValue(remembered);
            }
            Modifier modifier = PointerInputModifiers.b(ModifierCompanion.a, false, (Function1) remembered);
            f_2 icon = e00.l_2.a;
            // The outlined info icon is built on first use and cached afterwards.
            if (icon == null) {
                // The builder gets the name Outlined.Info and 24 for each of its four size
                // arguments; the path points that follow are in that 24-unit box.
                e_2 builder = new e_2("Outlined.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int i2 = h0_2.a;
                o0_2 fill = new o0_2(Colors.b);
                i1_2 path = new i1_2(1);
                path.l(11.0F, 7.0F);
                path.j(2.0F);
                path.q(2.0F);
                path.j(-2.0F);
                path.f();
                path.l(11.0F, 11.0F);
                path.j(2.0F);
                path.q(6.0F);
                path.j(-2.0F);
                path.f();
                path.l(12.0F, 2.0F);
                k curve = new k(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                ArrayList nodes = path.a;
                nodes.add(curve);
                path.m(4.48F, 10.0F, 10.0F, 10.0F);
                path.m(10.0F, -4.48F, 10.0F, -10.0F);
                nodes.add(new p_2(17.52F, 2.0F, 12.0F, 2.0F));
                path.f();
                path.l(12.0F, 20.0F);
                nodes.add(new s_2(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F));
                path.m(3.59F, -8.0F, 8.0F, -8.0F);
                path.m(8.0F, 3.59F, 8.0F, 8.0F);
                path.m(-3.59F, 8.0F, -8.0F, 8.0F);
                path.f();
                e_2.a(builder, nodes, fill);
                icon = builder.b();
                // The icon is stored in a static, so every instance and composition after the
                // first reuses it without rebuilding the path.
                e00.l_2.a = icon;
            }
            // The tint is the long given to the constructor, so instances with different tints
            // share one icon.
            IconComposable.b(icon, null, modifier, this.tint, composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
