/*
 * Renders one of three Compose screens, chosen by classId: 0 lays out a grid row from GridData, 1
 * builds the new-language picker column, and any other value builds the selfie preview screen with
 * its toolbar, back handling and two dialogs. The six untyped fields carry each body's inputs and
 * are cast back to concrete types inside invoke, so a constructor's values and its classId must
 * agree or the casts fail. invoke takes the usual Compose shape of scope, composer and changed
 * flags, and always returns Unit. Every body keeps its callbacks in composer slots, which are read
 * in call order.
 */
package app.ui.compose2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.foundation.lazy.layout.c0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import appbar.AppBarController
import seldaro.SelfieViewModel
import callbacks.FunctionReferenceLambda
import callbacks.ViewModelCallbackLambda
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import com.talsarex.main.R
import content.GridContentLambda
import dialogs.DialogButton
import dialogs.Dialogs
import effects.BackActionLambda
import effects.ToolbarSetupLambda
import grid.GridData
import languages.NewLanguageComposables
import languages.NewLanguageViewModel
import androidx.compose.ui.Modifier
import scaffold.AppScaffoldState
import selfieactions.DiscardSelfieLambda
import selfieactions.SelfieViewModelAction
import selfiepreview.SelfiePreview
import toolbar.ToolbarEffects
import androidx.navigation.NavHostController
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * classId picks the body in invoke; first through sixth hold that body's inputs in the order each
 * constructor assigns them, and nothing here checks that they match.
 */
class SeldaRoComposable private constructor(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * fifth and sixth must be MutableState here, because body 0 casts them to it; a wrong classId makes
     * invoke fail with a ClassCastException.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: MutableState<Any?>,
        sixth: MutableState<Any?>,
        classId: Int,
    ) : this(classId, first, second, third, fourth, fifth, sixth)

    /**
     * Fixes classId to 2 and stores onNavigate third and onClose fourth, swapped against the
     * parameter order; the else body in invoke reads them back from those same slots.
     */
    constructor(
        backStackEntry: NavBackStackEntry?,
        navController: NavHostController,
        onClose: () -> Any?,
        scaffoldState: AppScaffoldState,
        appBarController: AppBarController,
        onNavigate: (Any?) -> Any?,
    ) : this(2, backStackEntry, navController, onNavigate, onClose, scaffoldState, appBarController)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // This is the value the composer returns for a slot that was never written; each remember
        // block below compares against it by identity, so its value is created on first
        // composition.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val gridState = first as LazyListState
                val gridData = second as GridData
                val onItemClick = third as (Any?) -> Any?
                val inputController = fourth as w2.r_2
                val primaryState = fifth as MutableState<Any?>
                val secondaryState = sixth as MutableState<Any?>
                val scope = scopeArg as androidx.compose.foundation.layout.x_2
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When the caller has not already stated whether the scope changed, the bits under
                // mask 6 are filled in here: 4 if the composer sees a different scope than last
                // time, 2 if it is the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The body runs unless the masked bits equal 18 (scope reported unchanged, bit 0
                // clear) and the composer allows skipping; only then is the whole group skipped.
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // Pads the row so that a single item sits centered in the available width
                    val maxWidth = scope.b()
                    val itemWidth = Dimens.itemWidth
                    val spacing = 4f
                    // Example: with scope.b() returning 360 and an item width of 100, the padding
                    // is (360 - 104) / 2 = 128 on each side, so 128 + 104 + 128 fills the 360.
                    val horizontalPadding = (maxWidth - (itemWidth + spacing)) / 2
                    val contentPadding = l1_2(horizontalPadding, spacing, horizontalPadding, spacing)
                    val modifier = u1_2.d(Modifier, 1.0f)
                    val start = androidx.compose.foundation.layout.i_2.a
                    val arrangement = androidx.compose.foundation.layout.i_2.h(0f)
                    // The content lambda is rebuilt only when gridData is a different instance or
                    // onItemClick changed; inputController and both states are captured but not
                    // compared, so a new value for any of them alone keeps the older lambda.
                    val contentChanged = composer.changedInstance(gridData) or composer.changed(onItemClick)
                    // rememberedValue reads the next slot in order, so this call and its update
                    // must run at the same position on every composition; making it conditional
                    // would shift every later slot in this group.
                    var content = composer.rememberedValue()
                    if (contentChanged || content === empty) {
                        val lambda = GridContentLambda(gridData, inputController, onItemClick, primaryState, secondaryState, 3)
                        composer.updateRememberedValue(lambda)
                        content = lambda
                    }
                    // content is cast back to a one-argument function here, so the slot must hold
                    // the GridContentLambda created above.
                    n00.b_2.N(modifier, gridState, contentPadding, arrangement, null, null, false, null, content as (Any?) -> Any?, composer, 24582)
                } else {
                    // Reached only when nothing relevant changed; the composer keeps the content
                    // this group emitted last time.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // The four State objects are read during composition, so a change to any of their
                // values recomposes this body.
                val viewModel = first as NewLanguageViewModel
                val onDismiss = second as () -> Any?
                val localeModelState = third as State<Any?>
                val languagesState = fourth as State<Any?>
                val selectedLanguageState = fifth as State<Any?>
                val confirmEnabledState = sixth as State<Any?>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The 0x11 mask tests bits 0 and 4; only a value of 16 together with a skipping
                // composer skips the body.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Column node emitted inline
                    val measurePolicy = y_2.a(androidx.compose.foundation.layout.i_2.c, r2.c_2.p, composer, 0)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentCompositionLocalMap
                    val modifierCompanion = Modifier
                    val materializedModifier = r2.a_2.c(composer, modifierCompanion)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode opens the node group; createNode runs on first insertion
                    // and useNode reuses the existing node afterwards, and endNode further down
                    // must close it after all children are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals, key hash and modifier are written only
                    // after the node is created or reused, since Updater writes to the current
                    // node.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed on insertion or when the remembered hash differs from
                    // the current one, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        np.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Each text falls back to an empty string while the locale model is null, so
                    // the column still composes before a model arrives; the model state is read
                    // three times, once per text.
                    val titleModel = localeModelState.value as NewlyAvailableLocaleModel?
                    val title = titleModel?.title ?: ""
                    val padding = 16f
                    NewLanguageComposables.Headline(6, composer, title, c_2.A(modifierCompanion, padding, 64f, padding, 0f, 8))
                    val messageModel = localeModelState.value as NewlyAvailableLocaleModel?
                    val message = messageModel?.message ?: ""
                    val sectionSpacing = 30f
                    NewLanguageComposables.Description(6, composer, message, c_2.z(modifierCompanion, padding, sectionSpacing, padding, padding))
                    val languages = languagesState.value as List<*>?
                    val selectedLanguage = selectedLanguageState.value as NewlyAvailableLanguage?
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onSelect = composer.rememberedValue()
                    if (viewModelChanged || onSelect === empty) {
                        val reference = FunctionReferenceLambda(
                            1, viewModel, NewLanguageViewModel::class.java, "selectLanguage",
                            "selectLanguage(Lcom/talsarex/base/locale/NewlyAvailableLanguage;)V", 0, 0, 10
                        )
                        composer.updateRememberedValue(reference)
                        onSelect = reference
                    }
                    NewLanguageComposables.LanguageList(null, languages, selectedLanguage, onSelect as (Any?) -> Any?, composer, 0)
                    val buttonModifier = c_2.A(u1_2.d(modifierCompanion, 1.0f), 0f, sectionSpacing, 0f, 0f, 13)
                    val buttonModel = localeModelState.value as NewlyAvailableLocaleModel?
                    val buttonLabel = buttonModel?.buttonLabel ?: ""
                    // confirmEnabledState must hold a non-null Boolean; the cast throws otherwise.
                    val confirmEnabled = confirmEnabledState.value as Boolean
                    // onConfirm is keyed on both the view model and onDismiss, so replacing either
                    // one builds a new callback.
                    val confirmChanged = composer.changedInstance(viewModel) or composer.changed(onDismiss)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = ViewModelCallbackLambda(viewModel, 28, onDismiss)
                        composer.updateRememberedValue(onConfirm)
                    }
                    NewLanguageComposables.ConfirmButton(buttonModifier, buttonLabel, confirmEnabled, onConfirm as () -> Any?, composer, 6)
                    // Closes the node opened by startReusableNode; every child emitted above
                    // becomes its content.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Runs for every classId other than 0 and 1, and reads the slots in the order the
                // classId 2 constructor wrote them.
                val backStackEntry = first as NavBackStackEntry?
                val navController = second as NavHostController
                val onClose = fourth as () -> Any?
                val scaffoldState = fifth as AppScaffoldState
                val appBarController = sixth as AppBarController
                val onNavigate = third as (Any?) -> Any?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Two nested replaceable groups surround the view model lookup and are closed
                    // in reverse order; the view model gets the entry's own creation extras, or a
                    // fallback value when there is no back stack entry.
                    composer.startReplaceableGroup(1890788296)
                    val factory = al.d_2.v(backStackEntry, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras: CreationExtras = if (backStackEntry != null) backStackEntry.defaultViewModelCreationExtras else p6.a_2.b
                    val createdViewModel = vy.a_2.h0(SelfieViewModel::class.java, backStackEntry, factory, extras, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    val viewModel = createdViewModel as SelfieViewModel
                    val selfieState = pa.p_2.K(viewModel.selfie, composer)
                    val processingState = pa.p_2.K(viewModel.processing, composer)
                    val storageErrorState = pa.p_2.K(viewModel.storageErrorVisible, composer)
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    // The coroutine scope and the discard flag are remembered with no keys, so
                    // each is created once on first composition and kept while this group stays
                    // composed; the flag starts false, which hides the discard dialog.
                    var scopeValue = composer.rememberedValue()
                    if (scopeValue === empty) {
                        scopeValue = androidx.compose.runtime.b_2.o(composer)
                        composer.updateRememberedValue(scopeValue)
                    }
                    val coroutineScope = scopeValue as CoroutineScope
                    var discardStateValue = composer.rememberedValue()
                    if (discardStateValue === empty) {
                        discardStateValue = androidx.compose.runtime.mutableStateOf(false)
                        composer.updateRememberedValue(discardStateValue)
                    }
                    val discardDialogVisible = discardStateValue as MutableState<Any?>
                    // onBack also captures the discard flag, but is keyed only on the view model,
                    // nav controller and onClose; the flag object never changes after creation, so
                    // it needs no key.
                    val backChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController) or composer.changed(onClose)
                    var onBackValue = composer.rememberedValue()
                    if (backChanged || onBackValue === empty) {
                        onBackValue = BackActionLambda(viewModel, navController, onClose, discardDialogVisible, 4)
                        composer.updateRememberedValue(onBackValue)
                    }
                    val onBack = onBackValue as () -> Any?
                    val headline = pa.p_2.h0(R.string.beauty_mirror_took_selfie_headline, composer)
                    // Uppercasing with Locale.ROOT keeps the title and description independent of
                    // the device language, for example no dotless i under a Turkish locale.
                    val locale = Locale.ROOT
                    val title = headline.uppercase(locale)
                    val contentDescription = pa.p_2.h0(
                        R.string.a11y_beauty_mirror_took_selfie_content_description_save_and_share_screenreader,
                        composer
                    ).uppercase(locale)
                    val toolbarColor = mq.a_2.p(R.color.beauty_mirror_toolbar_color, composer)
                    val toolbar = scaffoldState.topBar.controller()
                    // The toolbar setup is rebuilt when any of its five inputs changes, including
                    // the uppercased strings, so text that changes with a new language
                    // reconfigures the toolbar.
                    val toolbarChanged = composer.changedInstance(appBarController) or composer.changed(toolbarColor) or composer.changed(onBack) or
                        composer.changed(title) or composer.changed(contentDescription)
                    var toolbarSetup = composer.rememberedValue()
                    if (toolbarChanged || toolbarSetup === empty) {
                        toolbarSetup = ToolbarSetupLambda(appBarController, toolbarColor, onBack, title, contentDescription)
                        composer.updateRememberedValue(toolbarSetup)
                    }
                    ToolbarEffects.ToolbarEffect(toolbar, toolbarSetup as () -> Any?, composer, 0)
                    n00.b_2.E(false, onBack, composer, 0, 1)
                    ToolbarEffects.NavigationEffect(onNavigate, false, composer, 48)
                    val storageErrorVisible = storageErrorState.value as Boolean
                    val confirmChanged = composer.changedInstance(viewModel)
                    var onStorageErrorConfirmValue = composer.rememberedValue()
                    // The three SelfieViewModelAction callbacks differ only in their number (0, 1,
                    // 2), and each is keyed on the view model alone.
                    if (confirmChanged || onStorageErrorConfirmValue === empty) {
                        onStorageErrorConfirmValue = SelfieViewModelAction(viewModel, 0)
                        composer.updateRememberedValue(onStorageErrorConfirmValue)
                    }
                    val onStorageErrorConfirm = onStorageErrorConfirmValue as () -> Any?
                    val okButton = DialogButton(R.string.ok, onStorageErrorConfirm)
                    val dismissChanged = composer.changedInstance(viewModel)
                    var onStorageErrorDismissValue = composer.rememberedValue()
                    if (dismissChanged || onStorageErrorDismissValue === empty) {
                        onStorageErrorDismissValue = SelfieViewModelAction(viewModel, 1)
                        composer.updateRememberedValue(onStorageErrorDismissValue)
                    }
                    val onStorageErrorDismiss = onStorageErrorDismissValue as () -> Any?
                    val dialogs = Dialogs
                    // Visible only while storageErrorState holds true; the OK button gets action 0
                    // and dismissing gets action 1.
                    dialogs.MessageDialog(
                        null, R.string.error_store_beauty_mirror_image_title,
                        R.string.beauty_mirror_selfie_free_space_error, okButton, null, onStorageErrorDismiss, null, null, 0L,
                        storageErrorVisible, composer, 0, 465
                    )
                    // The discard dialog's visibility follows the remembered flag; the abort and
                    // dismiss callbacks below are built from that flag alone with 23 and 24, so
                    // they are remembered without keys.
                    val discardVisible = discardDialogVisible.value as Boolean
                    val discardChanged = composer.changedInstance(navController) or composer.changed(onClose)
                    var onDiscardValue = composer.rememberedValue()
                    // The discard callback captures navController and onClose, so it is rebuilt
                    // when either one changes.
                    if (discardChanged || onDiscardValue === empty) {
                        onDiscardValue = DiscardSelfieLambda(navController, onClose, discardDialogVisible, 1)
                        composer.updateRememberedValue(onDiscardValue)
                    }
                    val onDiscard = onDiscardValue as () -> Any?
                    val discardButton = DialogButton(R.string.beauty_mirror_discard_selfie, onDiscard)
                    var onAbortValue = composer.rememberedValue()
                    if (onAbortValue === empty) {
                        onAbortValue = c0_2(discardDialogVisible, 23)
                        composer.updateRememberedValue(onAbortValue)
                    }
                    val onAbort = onAbortValue as () -> Any?
                    val abortButton = DialogButton(R.string.beauty_mirror_abort_selfie, onAbort)
                    var onDiscardDismissValue = composer.rememberedValue()
                    if (onDiscardDismissValue === empty) {
                        onDiscardDismissValue = c0_2(discardDialogVisible, 24)
                        composer.updateRememberedValue(onDiscardDismissValue)
                    }
                    dialogs.MessageDialog(
                        null, R.string.beauty_mirror_discard_selfie_dialog_title,
                        R.string.beauty_mirror_selfie_dialog_message, discardButton, abortButton,
                        onDiscardDismissValue as () -> Any?, null, null, 0L,
                        discardVisible, composer, 196608, 449
                    )
                    // selfie may be null and is passed on as is; processing must be a non-null
                    // Boolean or the cast throws.
                    val selfie = selfieState.value as Bitmap?
                    val processing = processingState.value as Boolean
                    val retakeChanged = composer.changedInstance(viewModel)
                    var onRetakeValue = composer.rememberedValue()
                    if (retakeChanged || onRetakeValue === empty) {
                        onRetakeValue = SelfieViewModelAction(viewModel, 2)
                        composer.updateRememberedValue(onRetakeValue)
                    }
                    val onRetake = onRetakeValue as () -> Any?
                    val saveChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(context)
                    var onSaveValue = composer.rememberedValue()
                    if (saveChanged || onSaveValue === empty) {
                        onSaveValue = androidx.compose.runtime.m_2(coroutineScope, 15, viewModel, context)
                        composer.updateRememberedValue(onSaveValue)
                    }
                    // The preview screen gets the current bitmap, the processing flag and the
                    // retake and save callbacks.
                    SelfiePreview.SelfiePreviewScreen(selfie, processing, onRetake, onSaveValue as () -> Any?, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
