/*
 * Composes the body of the input dialog: one layout node holding the article text followed by the
 * art number input field. Whether isCompact is true picks the measure policy, the alignment, the
 * children's modifiers and their flag values. All stored values are passed straight to the two
 * ProductScannerDialogs functions, which share the focus, error and value states. Each branch
 * opens a replace group and a reusable node, sets the node's measure policy, composition locals,
 * key hash and modifier, emits both children, and then closes the node and the group in reverse
 * order.
 */
package app.coroutines

import app.lambdas.m0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import app.theme.ColorTheme
import app.main.bridge.p0_2
import androidx.compose.ui.Modifier

// Emits the article text and the art number input field, arranged by the compact flag.
class InputDialogContent(
    val isCompact: MutableState<Boolean>,
    val inputValue: m0_2,
    val description: String,
    val textColor: Long,
    val keyboardSpec: StringResData,
    val textStyle: ColorTheme,
    val focusState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val valueState: MutableState<Boolean>,
    val validation: InputValidationSpec,
    val maxLength: Int,
    val onValueChange: Function1<String, Unit>,
    val confirmSpec: InputDialogConfirmSpec,
    val shape: p0_2
) : (Composer, Int) -> Unit {

    /**
     * The body is emitted unless the low two bits of changed equal 2 and the composer is skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // For example, changed = 6 gives 6 and 3 = 2, so when skipping is true the earlier output
        // is kept. changed = 0 always runs the body.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Reading the state during composition subscribes this lambda to it, so a change to
            // isCompact recomposes it and may switch branches.
            val compact = isCompact.value

            val modifier2 = Modifier
            val productScannerOutlinedTextField46 = ProductScannerDialogs

            if (compact) {
                // Each branch has its own group key, so toggling compact replaces the whole group
                // instead of reusing the other branch's slots.
                composer.startReplaceGroup(0x37eefc8c.toInt())
                val modifier3 = u1_2.d(modifier2, 1.0.toFloat())
                val centerStart = r2.c_2.n
                // The measure policy comes from p1_2.a with i_2.a and the r2.c_2.n alignment, and
                // 0x30 is passed as its changed flags.
                val rows = p1_2.a(
                    i_2.a,
                    centerStart,
                    composer,
                    0x30
                )
                // The hash is taken before the startReusableNode/createNode/useNode steps and compared with composer.rememberedValue() below;
                // np.a_2.w runs only when composer.inserting is true or the two values differ.
                val composition = composer.compoundKeyHash.hashCode()
                val direction13 = composer.currentCompositionLocalMap
                val Inner57 = r2.a_2.c(composer, modifier3)
                val modifier4 = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Opens the node that endNode closes after both children, so these two calls must
                // stay paired.
                composer.startReusableNode()
                // On the first composition a node is built from the Constructor; on later passes
                // the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(modifier4)
                } else {
                    composer.useNode()
                }
                // All four node properties are written before any child is emitted.
                Updater<ComposeUiNode>(composer).set(rows, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(direction13, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val astroid = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != composition) {
                    np.a_2.w(composition, composer, composition, astroid)
                }
                Updater<ComposeUiNode>(composer).set(Inner57, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // The article text gets c_2.A followed by s1_2.a, while the input field gets
                // s1_2.a on the plain Modifier.
                val modifier5 = c_2.A(modifier2, 0.0f, 0.0f, 0.0f, 16, 7)
                val modifier6 = s1_2.a(modifier5, 1.0.toFloat())
                // The text is emitted before the input field, and both read the same inputValue.
                productScannerOutlinedTextField46.ArticleText(
                    modifier6,
                    inputValue,
                    description,
                    textColor,
                    composer,
                    0x6000
                )
                val modifier7 = s1_2.a(modifier2, 1.0.toFloat())
                productScannerOutlinedTextField46.ArtNumberInputField(
                    modifier7,
                    inputValue,
                    keyboardSpec,
                    textStyle,
                    focusState,
                    errorState,
                    valueState,
                    validation,
                    maxLength,
                    onValueChange,
                    confirmSpec,
                    shape,
                    composer,
                    0x1b0c00
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // Unlike the compact branch, the policy comes from y_2.a with the r2.c_2.q
                // alignment.
                composer.startReplaceGroup(0x3800cb00.toInt())
                val modifier8 = u1_2.d(
                    modifier2,
                    1.0.toFloat()
                )
                val centerHorizontally = r2.c_2.q
                val column = y_2.a(
                    i_2.c,
                    centerHorizontally,
                    composer,
                    0x30
                )
                val composition2 = composer.compoundKeyHash.hashCode()
                val direction14 = composer.currentCompositionLocalMap
                val Inner58 = r2.a_2.c(composer, modifier8)
                val modifier9 = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(modifier9)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(column, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(direction14, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val astroid2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != composition2) {
                    np.a_2.w(composition2, composer, composition2, astroid2)
                }
                Updater<ComposeUiNode>(composer).set(Inner58, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                val modifier10 = c_2.A(modifier2, 0.0f, 0.0f, 0.0f, 16, 7)
                // Only the article text's modifier is extended with the string
                // "input_description".
                val modifier11 = androidx.compose.ui.platform.a_2.a(modifier10, "input_description")
                // In this branch the flags end in 6 where the compact branch's end in 0 (0x6006 vs
                // 0x6000, and 0x1b0c06 vs 0x1b0c00), so the callees get different low changed
                // bits.
                productScannerOutlinedTextField46.ArticleText(
                    modifier11,
                    inputValue,
                    description,
                    textColor,
                    composer,
                    0x6006
                )
                // The input field here gets the plain Modifier unchanged.
                productScannerOutlinedTextField46.ArtNumberInputField(
                    modifier2,
                    inputValue,
                    keyboardSpec,
                    textStyle,
                    focusState,
                    errorState,
                    valueState,
                    validation,
                    maxLength,
                    onValueChange,
                    confirmSpec,
                    shape,
                    composer,
                    0x1b0c06
                )
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            // Keeps the node and children emitted earlier without reading any state.
            composer.skipToGroupEnd()
        }
    }
}
