/*
 * Renders a top app bar through three composable functions that follow the Compose changed-bits
 * protocol: each derives dirty bits, skips its body when nothing relevant changed, and registers a
 * restarter so the composer can call it again. TopAppBar resolves height and insets, applying
 * defaults unless bit 0 of changed is set and defaults are valid. It then calls TopAppBarContent
 * with its bits remapped. TopAppBarContent bundles its arguments into a TopAppBarSpec for the
 * TopAppBarRenderer taken from LocalAppBarTheme. TopAppBarLayout emits one node measured by a
 * remembered TopAppBarMeasurePolicy, with child nodes for the navigation icon, title and actions,
 * in that order.
 */
package app.topbar

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.compositionLocalOf
import java.util.WeakHashMap
import androidx.compose.ui.Modifier

@JvmField
val LocalAppBarTheme = compositionLocalOf<Any?>(structuralEqualityPolicy(), androidx.sqlite.db.framework.c_2(9)).also {
    androidx.compose.runtime.u0_2(androidx.sqlite.db.framework.c_2(10))
    y0.s_2(0.8f, 0.0f, 0.8f, 0.15f)
}

@JvmField
val IconPadding: Float = 4f

/**
 * Resolves to 12f, which is 16 minus IconPadding's 4.
 */
@JvmField
val ContentPadding: Float = 16 - IconPadding

fun TopAppBar(
    title: n2.c_2,
    modifier: Modifier,
    navigationIcon: Function2<*, *, *>,
    actions: n2.c_2,
    height: Float,
    insets: androidx.compose.foundation.layout.b2_2,
    style: AppBarStyle,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    composer.startRestartGroup(-302230691)
    // Each argument owns a bit field, and a change reported by the composer adds the higher value:
    // modifier 32 instead of 16, navigationIcon 256 instead of 128, style 1048576 instead of
    // 524288. Title and actions are never compared here, and 0x16000 and 0xc00000 fill the height,
    // insets and higher fields with fixed bits.
    val dirty = changed or (if (composer.changed(modifier)) 32 else 16) or (if (composer.changedInstance(navigationIcon)) 256 else 128) or
        0x16000 or (if (composer.changed(style)) 1048576 else 524288) or 0xc00000
    var resolvedHeight = height
    val resolvedInsets: androidx.compose.foundation.layout.b2_2
    // The body is skipped only if bit 0 is clear and every masked field bit is set (4793490 is
    // 0x492492). For example, a changed modifier adds 32 instead of 16, so bit 4 stays clear
    // unless changed already carried it, and the body runs.
    if ((0x492493 and dirty) != 4793490 || !composer.skipping) {
        composer.startDefaults()
        val flags: Int
        // With bit 0 of changed set and defaults still valid, the caller's height and insets are
        // kept. Otherwise height is replaced by AppBarDefaults.height and the insets are rebuilt,
        // whatever the caller passed.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            // Clears bits 16–18 (0x70000), the insets field that 0x10000 set above, before the
            // bits are forwarded.
            flags = dirty and 0x70000.inv()
            resolvedInsets = insets
        } else {
            // Defaults: standard height and the insets built from the window insets holder.
            resolvedHeight = AppBarDefaults.height
            val views: WeakHashMap<*, *> = androidx.compose.foundation.layout.c2_2.v
            val firstInsets = androidx.compose.foundation.layout.b_2.e(composer).g
            val secondInsets = androidx.compose.foundation.layout.b_2.e(composer).b
            val union = androidx.compose.foundation.layout.w1_2(firstInsets, secondInsets)
            val sides = 0x10 or androidx.compose.foundation.layout.c_2.h
            val limited = androidx.compose.foundation.layout.g1_2(union, sides)
            flags = dirty and 0x70000.inv()
            resolvedInsets = limited
        }
        composer.endDefaults()
        // The bits are remapped into TopAppBarContent's layout. Modifier's bits 4–6 shift down to
        // 1–3, navigationIcon's 7–9 shift up by 12 to 19–21, and style's 19–21 land at 1–3 of
        // changed1. 0x36c30 and 0xc00000 preset title, the 0xc00 field, secondaryTextStyle,
        // alignment and actions, so those are not compared again. If n4.f_2.a holds against NaN or
        // POSITIVE_INFINITY, AppBarDefaults.height is passed instead of resolvedHeight.
        TopAppBarContent(
            modifier, title, TextStyles.resolve(f2.e_2.b, composer), a4.m0_2.d, navigationIcon, actions,
            if (!n4.f_2.a(resolvedHeight, Float.NaN) && !n4.f_2.a(resolvedHeight, Float.POSITIVE_INFINITY)) resolvedHeight
            else AppBarDefaults.height,
            resolvedInsets, style, composer,
            ((flags shr 3) and 0xe) or 0x36c30 or ((flags shl 12) and 0x380000) or 0xc00000,
            (flags shr 18) and 0x7e
        )
    } else {
        composer.skipToGroupEnd()
        resolvedInsets = insets
    }
    // The restarter receives resolvedHeight and resolvedInsets rather than the raw arguments,
    // together with the original changed.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TopAppBarRestarter(title, modifier, navigationIcon, actions, resolvedHeight, resolvedInsets, style, changed))
    }
}

fun TopAppBarContent(
    modifier: Modifier,
    title: n2.c_2,
    titleStyle: a4.m0_2,
    secondaryTextStyle: a4.m0_2,
    navigationIcon: Function2<*, *, *>,
    actions: n2.c_2,
    height: Float,
    insets: androidx.compose.foundation.layout.b2_2,
    style: AppBarStyle,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    changed1: Int,
) {
    val alignment = r2.c_2.q
    composer.startRestartGroup(-2033800111)
    // Each argument is compared only when its field in changed is zero. A nonzero field from the
    // caller, such as the 0x30 that TopAppBar presets for title, is taken as it is, and
    // composer.changed is not called for it.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(titleStyle)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(null)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(secondaryTextStyle)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(alignment)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(navigationIcon)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(actions)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(height)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(insets)) 536870912 else 268435456)
    }
    // changed1 carries style in bits 1–2 and a constant null argument in bits 4–5, and each is
    // compared only when the caller left its field zero.
    val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (!composer.changed(style)) 2 else 4) else changed1
    val dirty2 = if ((changed1 and 0x30) == 0) dirty1 or (if (composer.changed(null)) 32 else 16) else dirty1
    // The body runs unless every masked field of dirty matches 306783378 (0x12492492) and dirty2's
    // masked bits equal 18. For example, a height change adds 67108864, leaving bit 25 clear, so
    // the body runs.
    if ((0x12492493 and dirty) != 306783378 || (dirty2 and 0x13) != 18 || !composer.skipping) {
        // The actual rendering is provided through the theme composition local.
        val spec = TopAppBarSpec(modifier, title, titleStyle, secondaryTextStyle, navigationIcon, actions, height, insets, style)
        (composer.consume(LocalAppBarTheme) as TopAppBarRenderer).render(spec, composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Both original bit words are handed to the restarter, so a re-run derives dirty bits
        // afresh.
        scope.updateScope(TopAppBarContentRestarter(
            modifier, title, titleStyle, secondaryTextStyle, navigationIcon, actions, height, insets, style, changed, changed1
        ))
    }
}

fun TopAppBarLayout(
    modifier: Modifier,
    layoutState: e2.b0_2,
    navigationIconColor: Long,
    titleColor: Long,
    secondaryColor: Long,
    actionIconColor: Long,
    title: n2.c_2,
    titleStyle: a4.m0_2,
    secondaryTextStyle: a4.m0_2,
    titleAlpha: Function0<*>,
    arrangement: androidx.compose.foundation.layout.h_2,
    navigationIcon: Function2<*, *, *>,
    actions: n2.c_2,
    height: Float,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    val alignment = r2.c_2.q
    composer.startRestartGroup(126395868)
    // All ten fields of this word are compared on every call, since their values are ORed in
    // unconditionally; the caller's bits can only add to them.
    val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(layoutState)) 32 else 16) or
        (if (composer.changed(navigationIconColor)) 256 else 128) or (if (composer.changed(titleColor)) 2048 else 1024) or
        (if (composer.changed(secondaryColor)) 16384 else 8192) or (if (composer.changed(actionIconColor)) 131072 else 65536) or
        (if (composer.changedInstance(title)) 1048576 else 524288) or (if (composer.changed(titleStyle)) 8388608 else 4194304) or
        (if (composer.changedInstance(null)) 67108864 else 33554432) or (if (composer.changed(secondaryTextStyle)) 536870912 else 268435456)
    // 0x186c36 presets the remaining fields of the second word, so only alignment, navigationIcon
    // and height are compared, adding 256, 131072 and 8388608 when changed.
    val dirty1 = 0x186c36 or (if (composer.changed(alignment)) 256 else 128) or (if (composer.changedInstance(navigationIcon)) 131072 else 65536) or
        (if (composer.changed(height)) 8388608 else 4194304)
    // Same rule as in TopAppBar, over two words: a change reported for any compared argument keeps
    // the body running.
    if ((dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490 || !composer.skipping) {
        // The remembered policy is rebuilt only when layoutState (32 in dirty), alignment (256) or
        // height (8388608) reports a change, or on first composition. A new arrangement alone
        // keeps the old policy.
        val policyInvalid = (if ((dirty and 0x70) != 32) 0 else 1) or (if ((dirty1 and 0x380) == 256) 1 else 0) or
            (if ((0x1c00000 and dirty1) == 8388608) 1 else 0)
        var policy = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (policyInvalid != 0 || policy === empty) {
            policy = TopAppBarMeasurePolicy(layoutState, arrangement, height)
            composer.updateRememberedValue(policy)
        }
        val measurePolicy = policy as TopAppBarMeasurePolicy
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = r2.a_2.c(composer, modifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Opens the bar's own node, which stays open while the three child nodes are emitted and
        // is closed by the last of the two trailing endNode calls.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            np.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, setModifier)

        // Navigation icon slot
        val modifierCompanion = Modifier
        val navigationModifier = androidx.compose.ui.layout.a_2.c(modifierCompanion, "navigationIcon")
        val iconPadding = IconPadding
        val paddedNavigation = androidx.compose.foundation.layout.c_2.A(navigationModifier, iconPadding, 0.0f, 0.0f, 0.0f, 14)
        val topStart = r2.c_2.a
        val navigationPolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
        val navigationKeyHash = composer.compoundKeyHash.hashCode()
        val navigationLocals = composer.currentCompositionLocalMap
        val navigationMaterialized = r2.a_2.c(composer, paddedNavigation)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(navigationPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(navigationLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != navigationKeyHash) {
            np.a_2.w(navigationKeyHash, composer, navigationKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(navigationMaterialized, setModifier)
        val localContentColor = ContentColors.local
        // navigationIcon's field in dirty1 (bits 16–18) is shifted down to 4–6 and ORed with 8. A
        // changed icon, 131072, becomes 32 or 8 = 40; an unchanged one, 65536, becomes 24.
        androidx.compose.runtime.b_2.a(
            localContentColor.a(y2.p_2(navigationIconColor)), navigationIcon, composer, ((dirty1 shr 12) and 0x70) or 8
        )
        composer.endNode()

        // Title slot
        composer.startReplaceGroup(-1359701523)
        val titleModifier = androidx.compose.foundation.layout.c_2.y(
            androidx.compose.ui.layout.a_2.c(modifierCompanion, "title"), iconPadding, 0.0f, 2
        )
        composer.startReplaceGroup(510340109)
        composer.endReplaceGroup()
        val combinedTitleModifier = titleModifier.l(modifierCompanion)
        // Built once, on first composition, so the block keeps the titleAlpha from that first
        // pass.
        var layerBlock = composer.rememberedValue()
        if (layerBlock === empty) {
            layerBlock = GraphicsLayerBlock(0, titleAlpha)
            composer.updateRememberedValue(layerBlock)
        }
        val titleLayer = androidx.compose.ui.graphics.a_2.a(combinedTitleModifier, layerBlock as Function1<Any?, Any?>)
        val titlePolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
        val titleKeyHash = composer.compoundKeyHash.hashCode()
        val titleLocals = composer.currentCompositionLocalMap
        val titleMaterialized = r2.a_2.c(composer, titleLayer)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(titleLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
            np.a_2.w(titleKeyHash, composer, titleKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(titleMaterialized, setModifier)
        // Fields are regrouped for this call: titleColor's bits 10–12 move to 1–3, titleStyle's
        // 22–24 move to 4–6, and title's 19–21 move to 7–9. A changed titleStyle, 8388608, becomes
        // 32.
        e2.l0_2.b(
            titleColor, titleStyle, title, composer,
            ((dirty shr 9) and 0xe) or ((dirty shr 18) and 0x70) or ((dirty shr 12) and 0x380)
        )
        composer.endNode()
        composer.endReplaceGroup()

        // Action icons slot
        val actionsModifier = androidx.compose.foundation.layout.c_2.A(
            androidx.compose.ui.layout.a_2.c(modifierCompanion, "actionIcons"), 0.0f, 0.0f, iconPadding, 0.0f, 11
        )
        val actionsPolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
        val actionsKeyHash = composer.compoundKeyHash.hashCode()
        val actionsLocals = composer.currentCompositionLocalMap
        val actionsMaterialized = r2.a_2.c(composer, actionsModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(actionsPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(actionsLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
            np.a_2.w(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(actionsMaterialized, setModifier)
        // Unlike the navigation slot, the fixed bits 56 are passed here rather than actions' own
        // dirty field.
        androidx.compose.runtime.b_2.a(localContentColor.a(y2.p_2(actionIconColor)), actions, composer, 56)
        composer.endNode()
        // Closes the bar's node, after the actions node has closed.
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    // The restarter gets the original changed, so every field is compared again on the next run.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TopAppBarLayoutRestarter(
            modifier, layoutState, navigationIconColor, titleColor, secondaryColor, actionIconColor, title, titleStyle,
            secondaryTextStyle, titleAlpha, arrangement, navigationIcon, actions, height, changed
        ))
    }
}
