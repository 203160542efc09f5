/*
 * One callable class supplies many different pieces of composable content, chosen by an integer
 * fixed at construction, and each piece is bound to a single no-argument action. invoke receives a
 * Composer and a changed bitmask. Most branches run their body only when the skip check fails;
 * otherwise they tell the composer to keep the existing group. Branches build top bars, buttons, a
 * box holding an OK label, or delegate to whole screens, and every branch hands the stored
 * onAction to what it builds.
 */
package app.ui.compose

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.main.R
import java.util.Locale
import y1.g4_2
import y2.p_2

/**
 * arity picks the branch in invoke. Values 0 to 10 have their own branches. Any other value,
 * including the 11 set by the one-argument constructor, falls to the final else branch.
 */
class ScreenContentLambda(private val arity: Int, private val onAction: () -> Unit) : (Composer, Int) -> Unit {

    constructor(onAction: () -> Unit) : this(11, onAction)

    // The middle argument is ignored.
    constructor(onAction: () -> Unit, unused: Int, arity: Int) : this(arity, onAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (arity) {
            0 -> {
                // This is the skip check most branches share: the body runs unless the low two
                // bits of changed equal 2 and the composer is skipping. For changed = 6, 6 and 3
                // is 2, so a skipping composer jumps to the group end. For changed = 1 the result
                // is 1, so the body runs.
                if ((changed and 3) != 2 || !composer.skipping) {
                    SylaRexTopBar(onAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forced recomposition of the skin analysis top bar.
            1 -> SylaRexTopBar(onAction, composer, updateChangedFlags(1))
            2 -> {
                val stable = SeldaRoActivity.stable
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Locale.ROOT makes the upper-casing independent of the device locale's casing
                    // rules, such as the Turkish dotted i.
                    val title = stringResource(R.string.beauty_mirror_title, composer).uppercase(Locale.ROOT)
                    NavigationComponents.showSelectionMenu(
                        null,
                        title,
                        null,
                        TransparentAppBarConfig(
                            background = Color(ColorPalette.Color13.toULong()),
                            contentColor = Color(ColorPalette.Color12.toULong()),
                            testTagTitle = "beauty_mirror_screen_title",
                            testTagClose = "beauty_mirror_screen_close_icon",
                        ),
                        onAction,
                        composer,
                        0,
                        5
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Click handler remembered per action.
                    val actionChanged = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = { onAction() }
                        composer.updateRememberedValue(onClick)
                    }
                    val contentPadding = c2.b0_2.a
                    // The remembered value comes back as Any?, so it is cast to a function type
                    // here. The content argument wraps a ButtonLabelLambda built with arity 6.
                    c2.v_2.i(
                        onClick as () -> Unit, null, false, null,
                        c2.b0_2.a(p_2.i, p_2.c, composer), null,
                        n2.d_2.e(585494573, ButtonLabelLambda(6), composer), composer, 805306368, 494
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // This remembers the click lambda as branch 3 does. Only the label differs: a
                    // ButtonLabelLambda with arity 5.
                    val actionChanged = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = { onAction() }
                        composer.updateRememberedValue(onClick)
                    }
                    val contentPadding = c2.b0_2.a
                    c2.v_2.i(
                        onClick as () -> Unit, null, false, null,
                        c2.b0_2.a(p_2.i, p_2.c, composer), null,
                        n2.d_2.e(923782123, ButtonLabelLambda(5), composer), composer, 805306368, 494
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    val modifier = Modifier
                    c_2.g(composer, u1_2.e(modifier, 13))
                    val rowModifier = c_2.w(u1_2.d(modifier, 1.0f), 5)

                    // Box layout node holding the OK button.
                    val measurePolicy = o_2.d(r2.c_2.f, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = r2.a_2.c(composer, rowModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // These steps must stay in this order: begin a reusable node, create it when
                    // inserting or reuse the existing one otherwise, then set its measure policy,
                    // locals, key hash and modifier before emitting children, and finally close it
                    // with endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insertion, or when the remembered value
                    // differs from the current hash, so an unchanged node is not rewritten on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    val buttonModifier = f0.g_2.l(
                        modifier.testTag("skin-analysis-dialog-mute-button-ok"),
                        l1.f_2.a(25)
                    )
                    // The click lambda is remembered as in branches 3 and 4, then attached to the
                    // test-tagged modifier of the OK label.
                    val actionChanged = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = { onAction() }
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = c_2.w(
                        androidx.compose.foundation.a_2.f(buttonModifier, false, null, onClick as () -> Unit, 15),
                        15
                    )
                    val label = stringResource(R.string.dialog_button_ok, composer).uppercase(Locale.ROOT)
                    g4_2.b(
                        label, clickableModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TypographyStyles.TextStyle08, composer, 0, 0, 65532
                    )
                    // This closes the node begun with startReusableNode. Without it the node would
                    // stay open for whatever is emitted next.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    ActionScreen(onAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forced recompositions of the screens below.
            7 -> ActionScreen(onAction, composer, updateChangedFlags(1))
            8 -> InboxScreen(onAction, composer, updateChangedFlags(1))
            9 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // This is the same top-bar call as branch 2. Here the title is the licenses
                    // string without upper-casing, and the config also carries onAction as its
                    // navigation click.
                    val s = stringResource(R.string.settings_oss_licenses, composer)
                    NavigationComponents.showSelectionMenu(
                        null,
                        s,
                        null,
                        TransparentAppBarConfig(
                            backgroundColor = p_2.f,
                            foregroundColor = p_2.b,
                            elevation = 4f,
                            onNavigationClick = onAction,
                            navigationIcon = ossLicensesNavigationIcon,
                        ),
                        onAction,
                        composer,
                        0,
                        5
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> OssLicensesScreen(onAction, composer, updateChangedFlags(1))
            else -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    val config = TransparentAppBarConfig(
                        backgroundColor = p_2.f,
                        foregroundColor = p_2.b,
                        elevation = 4f,
                        onNavigationClick = onAction,
                    )
                    // The title is a fixed literal, Modifier fills the first slot and null fills
                    // the action slot. onAction therefore reaches this bar only through the
                    // config's navigation click.
                    NavigationComponents.showSelectionMenu(
                        Modifier,
                        "Wifi Detector Test Suite",
                        null,
                        config,
                        null,
                        composer,
                        48,
                        20
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
