/*
 * Bundles many unrelated small operations behind one no-argument function object. The constructor
 * fixes a target and an integer kind, and each invoke() casts the target to the type that kind
 * expects and runs only that branch. Value-producing branches return what they build, such as a
 * descriptor, a PendingIntent, a coroutine scope or a system service. Side-effect branches return
 * Unit. No state is kept between calls, and every kind outside 0 through 28 falls to the final
 * branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.main.bridge

import adjust.AdjustEventSource
import app.tracking.adjust.AdjustEventTracking
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.serialization.descriptors.buildSerialDescriptor
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.main.R
import com.talsarex.main.ui.MainActivity
import com.talsarex.tracking.adjust.events.GenericAdjustEvent
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import descriptors.typeParams
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.descriptors.PolymorphicKind
import app.ui.compose2.LooksViewModel
import app.ui.compose2.LooksEffect
import geofence.GeofenceController
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import jobs.JobHolder
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import app.ui.SwitchLambda
import app.startup2.TenantSelectionWithLogoutUseCase
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode
import androidx.compose.foundation.text.contextmenu.modifier.collectTextContextMenuData
import observation.ChangeNotifier
import observation.ScopeMap
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import javax.inject.Provider
import saving.SaveableHolder
import saving.StateBundleHolder
import app.scanner4.ScannerState
import app.locale3.LocaleViewModel
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.reflect.KType
import shopping.ShoppingViewModel
import java.io.Closeable
import storage.LazySource
import ae.SuspendTask
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.compose.ui.text.input.InputMethodManagerImpl
import textinput.first
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import textnodes.substitution
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import tracking.TrackingComponent
import triggers.ActionTrigger
import units.SizeSource

/** Runs one of several small actions on [target], chosen by [kind]. */
class ActionTask(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Each branch casts target first, so a target of the wrong type for its kind throws
     * ClassCastException before any work is done.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            // Creates a fresh scroller position for the given orientation with a starting offset
            // of 0f.
            TextFieldScrollerPosition(target as Orientation, 0f)
        }
        1 -> {
            (target as androidx.compose.foundation.text.LegacyTextFieldState).layoutResult
        }
        2 -> {
            (target as SizeSource).size()
        }
        3 -> { // toggle the scanner's torch
            val vm = target as ScannerState
            // The stored flag is read as a Boolean and negated, so false becomes true and the next
            // call turns it back off.
            val newState = !(vm.isTorchOn.value as Boolean)
            vm.isTorchOn.value = newState
            val barcodeView = vm.barcodeView
            // With no barcode view attached, only the flag flips and no torch call is made.
            if (barcodeView != null) {
                if (newState) barcodeView.barcodeView.setTorch(true) else barcodeView.barcodeView.setTorch(false)
            }
            Unit
        }
        4 -> {
            (target as ActionTrigger).trigger()
            Unit
        }
        5 -> {
            val serializer = target as AbstractPolymorphicSerializer<*>
            // Builds an open polymorphic descriptor with no type parameters; its elements come
            // from SwitchLambda, built with the serializer and code 16.
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                *arrayOf<SerialDescriptor>(),
                builder = SwitchLambda(serializer, 16) as ClassSerialDescriptorBuilder.() -> Unit,
            )
            // Attaches the serializer's base class as context to the built descriptor, and that
            // result is what the branch returns.
            descriptor.withContext(serializer.baseClass)
        }
        6 -> {
            // Only the first list element is used, and an empty list throws
            // IndexOutOfBoundsException.
            val holder = (target as ArrayList<*>)[0] as KType
            holder.classifier
        }
        7 -> {
            val p = target as SaveableHolder
            val saver = p.saver
            // save runs in the saver's scope, and a null value stops with IllegalArgumentException
            // instead of being saved.
            with(saver) { p.save(p.value ?: throw IllegalArgumentException("Value should be initialized")) }
        }
        8 -> {
            val holder = target as StateBundleHolder
            val bundle = bundleOf()
            holder.stateWriter.writeTo(bundle)
            // An empty bundle means the writer had nothing to store, and it is returned as null
            // rather than as an empty bundle.
            if (!bundle.isEmpty) bundle else null
        }
        9 -> {
            val owner = target as SavedStateRegistryOwner
            // Registers a Recreator built for the owner as an observer of that same owner's
            // lifecycle; nothing else happens here.
            owner.lifecycle.addObserver(Recreator(owner))
            Unit
        }
        10 -> {
            val controller = target as TenantSelectionWithLogoutUseCase
            // Launches SuspendTask with code 17 on the controller's IO scope and returns at once
            // without waiting for it to finish.
            controller.ioScope.launch(block = SuspendTask(controller, null, 17) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        11 -> {
            (target as JobHolder).job?.cancel(null)
            Unit
        }
        12 -> { // deliver pending changes to every scope map until none are left
            val dispatcher = target as ChangeNotifier
            // Repeats while collectChanges() returns true, so changes collected during one
            // delivery pass are delivered on the next pass.
            do {
                synchronized(dispatcher.lock) {
                    // The notifying flag is read and set under the lock, so a nested call does not
                    // start a second delivery; it goes straight on to collectChanges().
                    if (!dispatcher.notifying) {
                        dispatcher.notifying = true
                        try {
                            val scopeMaps = dispatcher.scopeMaps
                            val maps = scopeMaps.content
                            val count = scopeMaps.size
                            // Only the first size entries of the backing content array are live;
                            // later slots are ignored.
                            for (i in 0 until count) {
                                val scopeMap = maps[i] as ScopeMap
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Each metadata Long covers eight slot bytes. lastGroup is size
                                // minus 2, and an array with fewer than two Longs leaves nothing
                                // to scan.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slots = metadata[group]
                                        // a metadata byte below 0x80 marks an occupied slot
                                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                            // groupSize is 8 before lastGroup and 7 at lastGroup.
                                            // For example, group 2 with lastGroup 5 gives inv(-3)
                                            // = 2, top bit 0, size 8; at group 5, inv(0) = -1, top
                                            // bit 1, size 7.
                                            val groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until groupSize) {
                                                // Tests the lowest byte, then shifts right by 8 for
                                                // the next slot, so slot n of a group maps to
                                                // element index group*8 + n.
                                                if ((slots and 0xFFL) < 128L) {
                                                    onChanged(elements[(group shl 3) + slot])
                                                }
                                                slots = slots shr 8
                                            }
                                            // Only the last group has fewer than 8 slots, so the
                                            // scan stops after it.
                                            if (groupSize != 8) break
                                        }
                                        if (group == lastGroup) break
                                        group++
                                    }
                                }
                                // Each map's invalidated set is cleared after its callbacks run,
                                // even when none of its slots was occupied.
                                invalidated.clear()
                            }
                        } finally {
                            // The flag is reset in finally, so an exception from onChanged does
                            // not leave later calls unable to deliver.
                            dispatcher.notifying = false
                        }
                    }
                }
            } while (dispatcher.collectChanges())
            Unit
        }
        13 -> {
            val provider = (target as GeofenceController).intentProvider
            // setPackage limits the broadcast to receivers inside this app's own package.
            val intent = Intent("com.zenvoto.sdk.GEOFENCE_ACTION")
            val context = provider.context
            intent.setPackage(context.packageName)
            // API level S and later pass a different flag value than older releases. Both use
            // request code 0, and !! turns a null result into a NullPointerException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(context, 0, intent, 167772160)!!
            } else {
                PendingIntent.getBroadcast(context, 0, intent, 134217728)!!
            }
        }
        14 -> {
            val p = target as SerialDescriptorImpl
            // The hash is computed from the descriptor together with its typeParams.
            p.hashCodeImpl(p.typeParams)
        }
        15 -> {
            val source = target as LazySource
            // create() is called again on every invocation; nothing is cached here.
            source.create()
        }
        16 -> {
            val resource = target as Closeable
            resource.close()
            Unit
        }
        17 -> {
            val tappedIntent = (target as RemoteAction).actionIntent
            // From UPSIDE_DOWN_CAKE on, the send passes options that allow a background activity
            // start; earlier releases send without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                tappedIntent.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle())
            } else {
                tappedIntent.send()
            }
            Unit
        }
        18 -> {
            val node = target as TextContextMenuToolbarHandlerNode
            // A detached node is never queried. It gets TextContextMenuData.Empty instead.
            if (node.isAttached) node.collectTextContextMenuData() else TextContextMenuData.Empty
        }
        19 -> {
            // The pair's first part supplies the event token, and the second part tracks the
            // generic event built from that token.
            val adjust = (target as TrackingComponent).adjust
            val adjustEvent = GenericAdjustEvent((adjust.first as AdjustEventSource).settings.token)
            (adjust.second as AdjustEventTracking).track(adjustEvent)
            Unit
        }
        // Passes the ConfigurationSetConsumer effect to the view model's handleAction.
        20 -> {
            (target as LooksViewModel).handleAction(LooksEffect.ConfigurationSetConsumer)
            Unit
        }
        21 -> {
            val webBridge = (target as ShoppingViewModel).webBridge
            // Sends OpenCart to the web side through the view model's bridge.
            webBridge.dispatch(NativeToWebEvent.OpenCart)
            Unit
        }
        22 -> {
            val viewModel = target as LocaleViewModel
            // coroutineScope, when set, takes precedence over viewModelScope.
            viewModel.coroutineScope ?: viewModel.viewModelScope
        }
        23 -> {
            val provider = target as Provider<*>
            // Gets a new value from the provider on each call, and any result that is not a
            // ComposeView throws ClassCastException.
            provider.get() as ComposeView
        }
        24 -> {
            val activity = target as InboxActivity
            // Finishes the inbox activity.
            activity.finish()
            Unit
        }
        25 -> {
            val holder = target as InputMethodManagerImpl
            val view = holder.first as View
            // Looks up the input method service by name through the context of the holder's first
            // element.
            view.context.getSystemService("input_method") as InputMethodManager
        }
        26 -> {
            val host = target as TextInputServiceAndroid
            // The false argument creates a connection that is not a full editor.
            BaseInputConnection(host.view, false)
        }
        27 -> {
            val node = target as TextAnnotatedStringNode
            // Clearing the substitution affects semantics, size and drawing, so all three are
            // invalidated, and true is returned.
            node.textSubstitution = null
            node.invalidateSemantics()
            node.invalidateMeasurement()
            node.invalidateDraw()
            true
        }
        28 -> {
            val node = target as TextStringSimpleNode
            // Does the same steps as kind 27, but on the simple string node's substitution field.
            node.substitution = null
            node.invalidateSemantics()
            node.invalidateMeasurement()
            node.invalidateDraw()
            true
        }
        else -> {
            // Every kind outside 0 through 28, negatives included, lands here; the fragment must
            // be a NavHostFragment or the cast fails.
            val activity = target as MainActivity
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_main)
            (fragment as NavHostFragment).navController
        }
    }
}
