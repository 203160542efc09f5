@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main.bridge

import adjust.AdjustEventSource
import adjust.AdjustTracker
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
import builders.DescriptorBuilders
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.main.R
import com.talsarex.main.ui.MainActivity
import com.talsarex.tracking.adjust.events.GenericAdjustEvent
import components.ComponentObserver
import components.LifecycleComponent
import defaults.ProviderDefaults
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.DescriptorKinds
import events.EventViewModel
import events.PrimaryAction
import geofence.GeofenceController
import invalidation.NodeInvalidation
import jobs.JobHolder
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import app.ui.SwitchLambda
import app.startup2.TenantSelectionWithLogoutUseCase
import kotlinx.coroutines.CoroutineScope
import nodequeries.NodeQueries
import nodes.AttachableNode
import observation.ChangeNotifier
import observation.ScopeMap
import polymorphism.BaseClassSerializer
import providers.ValueProvider
import saving.SaveableHolder
import saving.StateBundleHolder
import scanner.ScannerViewModel
import screens.ScopedViewModel
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import serialsupport.DescriptorSupport
import serialsupport.TypeHolder
import shopping.ShoppingViewModel
import storage.ClosableResource
import storage.LazySource
import ae.SuspendTask
import textinput.InputConnectionHost
import textinput.PairHolder
import textnodes.SimpleTextNode
import textnodes.StyledTextNode
import tracking.TrackingComponent
import triggers.ActionTrigger
import units.SizeSource

/** Runs one of several small actions on [target], chosen by [kind]. */
class ActionTask(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * A kind outside 0..28 falls to the else branch, which casts target to MainActivity. In every
     * branch a target of another type throws ClassCastException.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            TextFieldScrollerPosition(target as Orientation, 0f)
        }
        1 -> {
            (target as EditorHolder).layoutHolder()
        }
        2 -> {
            (target as SizeSource).size()
        }
        3 -> { // toggle the scanner's torch
            val vm = target as ScannerViewModel
            // The cast fails if torchState holds null. The flipped state is stored before the
            // camera is touched, so with no barcodeView only the state changes.
            val newState = !(vm.torchState.value as Boolean)
            vm.torchState.value = newState
            val barcodeView = vm.barcodeView
            if (barcodeView != null) {
                if (newState) barcodeView.a.setTorch(true) else barcodeView.a.setTorch(false)
            }
            Unit
        }
        4 -> {
            (target as ActionTrigger).trigger()
            Unit
        }
        5 -> {
            val serializer = target as BaseClassSerializer
            val descriptor = DescriptorBuilders.build(
                "kotlinx.serialization.Polymorphic",
                DescriptorKinds.POLYMORPHIC,
                arrayOf<SerialDescriptor>(),
                SwitchLambda(serializer, 16),
            )
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
        6 -> {
            // Only the first element is used. An empty list throws IndexOutOfBoundsException.
            val holder = (target as ArrayList<*>)[0] as TypeHolder
            holder.resolve()
        }
        7 -> {
            val p = target as SaveableHolder
            val saver = p.saver
            // A null value throws before the saver runs, so save never receives null.
            saver.save(p, p.value ?: throw IllegalArgumentException("Value should be initialized"))
        }
        8 -> {
            val holder = target as StateBundleHolder
            val bundle = bundleOf()
            holder.stateWriter.writeTo(bundle)
            // Callers get null rather than an empty bundle when the writer stored nothing.
            if (!bundle.isEmpty) bundle else null
        }
        9 -> {
            val owner = target as LifecycleComponent
            owner.lifecycle.addObserver(ComponentObserver(owner, 0))
            Unit
        }
        10 -> {
            val controller = target as TenantSelectionWithLogoutUseCase
            controller.ioScope.launch(block = SuspendTask(controller, null, 17) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        11 -> {
            (target as JobHolder).job?.cancel(null)
            Unit
        }
        12 -> { // deliver pending changes to every scope map until none are left
            val dispatcher = target as ChangeNotifier
            // Delivery repeats while collectChanges returns true, so changes raised during a pass
            // are delivered in a later pass.
            do {
                synchronized(dispatcher.lock) {
                    // The monitor is reentrant, so a nested call on the same thread gets past
                    // synchronized. The notifying flag stops it from delivering while a pass is
                    // running. The finally block resets the flag even if onChanged throws.
                    if (!dispatcher.notifying) {
                        dispatcher.notifying = true
                        try {
                            val scopeMaps = dispatcher.scopeMaps
                            val maps = scopeMaps.content
                            val count = scopeMaps.size
                            for (i in 0 until count) {
                                val scopeMap = maps[i] as ScopeMap
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Groups run from 0 to lastGroup. With 3 metadata words, lastGroup
                                // is 1.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slots = metadata[group]
                                        // a metadata byte below 0x80 marks an occupied slot
                                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                            // Every group but the last scans 8 slots, and the last
                                            // scans 7. With lastGroup 2, group 0 gives 8 - 0 = 8
                                            // and group 2 gives 8 - 1 = 7.
                                            val groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until groupSize) {
                                                if ((slots and 0xFFL) < 128L) {
                                                    // Slot 3 of group 1 maps to element index 11.
                                                    onChanged(elements[(group shl 3) + slot])
                                                }
                                                slots = slots shr 8
                                            }
                                            // Only the last group is shorter than 8, so the scan
                                            // ends there.
                                            if (groupSize != 8) break
                                        }
                                        if (group == lastGroup) break
                                        group++
                                    }
                                }
                                // A map is cleared only after all its entries are delivered. An
                                // exception from onChanged leaves it uncleared.
                                invalidated.clear()
                            }
                        } finally {
                            dispatcher.notifying = false
                        }
                    }
                }
            } while (dispatcher.collectChanges())
            Unit
        }
        13 -> {
            val provider = (target as GeofenceController).intentProvider
            val intent = Intent("com.zenvoto.sdk.GEOFENCE_ACTION")
            val context = provider.context
            // setPackage limits the broadcast to this app's own package.
            intent.setPackage(context.packageName)
            // Android S and later get a different flags value than older versions. Both calls use
            // request code 0 with the same action and package, so repeated calls address the same
            // PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(context, 0, intent, 167772160)!!
            } else {
                PendingIntent.getBroadcast(context, 0, intent, 134217728)!!
            }
        }
        14 -> {
            val p = target as BuiltDescriptor
            DescriptorSupport.compute(p, p.typeParams)
        }
        15 -> {
            val source = target as LazySource
            source.create()
        }
        16 -> {
            val resource = target as ClosableResource
            resource.close()
            Unit
        }
        17 -> {
            val tappedIntent = (target as RemoteAction).actionIntent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                androidx.core.view.g0_2.y(tappedIntent)
            } else {
                // send() throws PendingIntent.CanceledException if the intent has been cancelled.
                tappedIntent.send()
            }
            Unit
        }
        18 -> {
            val node = target as AttachableNode
            // A detached node is never queried. It gets ProviderDefaults.EMPTY instead.
            if (node.isAttached) NodeQueries.query(node) else ProviderDefaults.EMPTY
        }
        19 -> {
            val adjust = (target as TrackingComponent).adjust
            val adjustEvent = GenericAdjustEvent((adjust.first as AdjustEventSource).settings.token)
            (adjust.second as AdjustTracker).track(adjustEvent)
            Unit
        }
        20 -> {
            (target as EventViewModel).onAction(PrimaryAction)
            Unit
        }
        21 -> {
            val webBridge = (target as ShoppingViewModel).webBridge
            webBridge.send(NativeToWebEvent.OpenCart)
            Unit
        }
        22 -> {
            val viewModel = target as ScopedViewModel
            // customScope, when set, takes precedence over viewModelScope.
            viewModel.customScope ?: viewModel.viewModelScope
        }
        23 -> {
            val provider = target as ValueProvider
            provider.get() as ComposeView
        }
        24 -> {
            val activity = target as InboxActivity
            activity.finish()
            Unit
        }
        25 -> {
            val holder = target as PairHolder
            val view = holder.first as View
            // "input_method" is the platform name of the input method service.
            view.context.getSystemService("input_method") as InputMethodManager
        }
        26 -> {
            val host = target as InputConnectionHost
            // Passing false asks for a minimal connection, not a full editor.
            BaseInputConnection(host.view, false)
        }
        27 -> {
            val node = target as StyledTextNode
            // The substitution is cleared first, so all three invalidations see the node without
            // it.
            node.substitution = null
            NodeInvalidation.invalidateSemantics(node)
            NodeInvalidation.invalidateMeasurement(node)
            NodeInvalidation.invalidateDraw(node)
            true
        }
        28 -> {
            val node = target as SimpleTextNode
            // This is the same sequence as kind 27, applied to a SimpleTextNode.
            node.substitution = null
            NodeInvalidation.invalidateSemantics(node)
            NodeInvalidation.invalidateMeasurement(node)
            NodeInvalidation.invalidateDraw(node)
            true
        }
        else -> {
            val activity = target as MainActivity
            // This throws if the fragment under nav_host_main is missing or is not a
            // NavHostFragment.
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_main)
            (fragment as NavHostFragment).navController
        }
    }
}
