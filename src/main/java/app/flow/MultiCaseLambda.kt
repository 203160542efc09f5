/*
 * Bundles thirty unrelated one-argument callbacks into a single Function1 whose invoke picks a
 * branch by the fixed id given at construction (0 to 28, with any other id taking the colour
 * branch at the end). Each branch casts arg and the captured ref to the types that branch expects,
 * so an instance must be built with a ref matching its id, or the first call fails with
 * ClassCastException. Branches are callbacks for drawing, layout, input, completion, JSON parsing
 * and colour. Apart from ref, no state is kept between calls. Only branch 23 builds further
 * instances, to recurse into child nodes.
 */
package app.flow

import android.content.res.Configuration
import android.content.res.Resources
import android.os.CancellationSignal
import android.view.MotionEvent
import androidx.camera.core.t_2
import androidx.compose.foundation.lazy.layout.v_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.constraintlayout.core.state.k
import androidx.core.view.o_2
import colors.ColorVector
import color.space.ColorSpace
import colorspace.ColorSpaces
import diskcache.FileCache
import dragdrop.DragNode
import drawing.DrawingScope
import events.ChangeDispatcher
import events.StateChange
import graphics.ColorValue
import graphics.Graphics
import graphics.LayerScope
import handles.ResourceHandle
import input.InputHandler
import input.MotionEventReceiver
import input.PointerAwaiter
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import jsonutil.JsonArrays
import keys.KeyValue
import keys.Keys
import kotlin.jvm.internal.Lambda
import layers.GraphicsLayer
import layout.AlignmentCalculator
import layout.AlignmentOwner
import layout.ContentScope
import layout.LayoutNode
import layout.NodeCoordinator
import layout.TraversalAction
import layout.TreeTraversal
import libraries.Developer
import libraries.Library
import libraries.License
import libraries.Organization
import libraries.Scm
import matching.NodeMatcher
import measure.AlignmentLine
import navhost.EntryHost
import navigation.BackStackEntry
import org.json.JSONObject
import parsers.JsonParsers
import platform.FrameFlags
import platform.HandleTracker
import platform.LayerDrawer
import platform.NodeDescriptions
import platform.ViewRegistration
import rendering.DrawContext
import semantics.PropertyReceiver
import semantics.SemanticsNode
import signals.SignalChannel
import support.DrawAction
import support.DrawHelpers
import targets.DropTarget
import tracking.TrackedItem
import transforms.TransformHolder
import units.Metrics
import vectors.ItemVector
import work.FutureHolder

/**
 * Single function object whose behaviour is selected by [id]; [ref] is the captured value.
 */
internal class MultiCaseLambda(val ref: Any?, val id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Branches run for their side effect return Unit. The others return a computed value such as a
     * Boolean, a String, a Library or a ColorValue.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            // Completion handler for the store: a non-null cause is first sent as LoadingState to
            // the channel; then the connection is closed on any completion, failed or not.
            0 -> {
                val ex = arg as Throwable?
                val store = ref as DataStoreImpl
                if (ex != null) {
                    store.channel.send(LoadingState(ex))
                }
                // The isInitialized check keeps value from being read before the state was ever
                // set.
                if (store.state.isInitialized()) {
                    (store.state.value as StorageConnection).close()
                }
                return Unit
            }
            // Draws the layer's content, clipped to its path only when clip, usePathClip and a
            // non-null clipPath all hold; otherwise it draws unclipped.
            1 -> {
                val context = arg as DrawingScope
                val session = ref as GraphicsLayer
                val callback = session.clipPath
                
                if (session.clip && session.usePathClip && callback != null) {
                    val transaction = context.drawContext()
                    
                    val x3 = transaction.size()
                    val dbStorage = transaction.canvas()
                    // Saving before clipping and restoring in finally keeps the path clip from
                    // leaking onto later drawing, even if drawContent throws.
                    dbStorage.save()
                    try {
                        ((transaction.transform as TransformHolder).drawContext as DrawContext).canvas().clipPath(callback)
                        session.drawContent(context)
                    } finally {
                        DrawHelpers.restoreCanvas(transaction, x3)
                    }
                } else {
                    session.drawContent(context)
                }
                return Unit
            }

            // Passes the host, the constant 1 and the entry to o_2 and returns its result.
            2 -> {
                val intent = arg as BackStackEntry
                val engine = ref as EntryHost
                return o_2(engine, 1, intent)
            }

            // The change is recorded before the optional listener runs, so the listener sees it
            // already recorded.
            3 -> {
                val change = arg as StateChange
                val actor = ref as ChangeDispatcher
                actor.record(change)
                actor.listener?.invoke(change)
                return Unit
            }

            // Ignores arg; only flags the cache as having hit I/O errors.
            4 -> {
                (ref as FileCache).hasIoErrors = true
                return Unit
            }

            5 -> {
                val locale = arg as Locale
                // Joins language and country with a dash, e.g. Locale("en", "US") gives "en-US".
                return locale.language + "-" + locale.country
            }

            // Hands the motion event on to the handler's receiver.
            6 -> {
                val event = arg as MotionEvent
                ((ref as InputHandler).receiver() as MotionEventReceiver).invoke(event)
                return Unit
            }

            // Cancels any waiting continuation with the given cause, which may be null. It then
            // clears the field, so a later call finds nothing left to cancel.
            7 -> {
                val ex = arg as Throwable?
                val activity = ref as PointerAwaiter
                val pending = activity.pendingContinuation
                pending?.cancel(ex)
                activity.pendingContinuation = null
                return Unit
            }

            8 -> {
                // Any Number is truncated to an index, e.g. 2.7 becomes 2. An index outside the
                // list throws IndexOutOfBoundsException.
                val idx = (arg as Number).toInt()
                return (ref as List<*>)[idx]
            }

            // Builds a Library from one JSON object. Licence ids are looked up in ref, a map from
            // id to License, and the other fields are read straight from the JSON.
            9 -> {
                var developers: List<Developer> = emptyList()
                val root = arg as JSONObject
                val licensesArray = root.optJSONArray("licenses")
                
                val licenseMap = ref as LinkedHashMap<*, *>
                // An id with no entry in the map yields null and is dropped below. E.g. ["mit",
                // "x"] with only "mit" mapped gives one licence, and the HashSet also removes
                // duplicate ids.
                val parsedLicenses: Iterable<License?> = if (licensesArray == null) {
                    emptyList()
                } else {
                    val tempLicenses = ArrayList<License?>()
                    for (i in 0 until licensesArray.length()) {
                        val id = licensesArray.getString(i)
                        tempLicenses.add(licenseMap[id] as License?)
                    }
                    tempLicenses
                }

                val validLicenses = ArrayList<License>()
                for (license in parsedLicenses) {
                    if (license != null) validLicenses.add(license)
                }
                val finalLicenseSet = validLicenses.toHashSet()

                // Without a "developers" array the list stays empty. Each developer's missing
                // "name" or "organisationUrl" becomes the empty string through optString.
                val devsArray = root.optJSONArray("developers")
                if (devsArray != null) {
                    val developerList = ArrayList<Developer>()
                    developers = developerList
                    for (i in 0 until devsArray.length()) {
                        val devObj = devsArray.getJSONObject(i)
                        val developerName = devObj.optString("name")
                        val organisationUrl = devObj.optString("organisationUrl")
                        developerList.add(Developer(developerName, organisationUrl))
                    }
                }

                var orgInfo: Organization? = null
                val orgObj = root.optJSONObject("organization")
                if (orgObj != null) {
                    // getString throws JSONException when an "organization" object lacks "name";
                    // its "url" is optional.
                    val name = orgObj.getString("name")
                    val url = orgObj.optString("url")
                    orgInfo = Organization(name, url)
                }

                var scmInfo: Scm? = null
                val scmObj = root.optJSONObject("scm")
                if (scmObj != null) {
                    val connection = scmObj.optString("connection")
                    val devConnection = scmObj.optString("developerConnection")
                    val url = scmObj.optString("url")
                    scmInfo = Scm(connection, devConnection, url)
                }

                val fundingList = root.optJSONArray("funding")
                // Funding entries are parsed one object at a time by JsonParsers.funding and then
                // collected into a set.
                val fundingSet = JsonArrays.forEachObject(fundingList, JsonParsers.funding).toSet()

                // uniqueId and name are required and throw JSONException when absent. The
                // remaining fields fall back to the empty string.
                val uniqueId = root.getString("uniqueId")
                val artifactVersion = root.optString("artifactVersion")
                val name = root.getString("name")
                val description = root.optString("description")
                val website = root.optString("website")
                val tag = root.optString("tag")

                return Library(uniqueId, artifactVersion, name, description, website, developers, orgInfo, scmInfo, finalLicenseSet, fundingSet, tag)
            }

            // Completion handler mirroring the outcome onto the held future. Normal completion
            // requires the future to be done already, otherwise it throws. Cancellation cancels
            // the future, allowing interruption. Any other failure passes its cause, or the
            // throwable itself when there is no cause, to the future's i.
            10 -> {
                val ex = arg as Throwable?
                val associatedDeferred = ref as FutureHolder
                if (ex == null) {
                    if (!associatedDeferred.future.isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else if (ex is CancellationException) {
                    associatedDeferred.future.cancel(true)
                } else {
                    associatedDeferred.future.i(ex.cause ?: ex)
                }
                return Unit
            }

            // Merges a placed child's alignment lines into the parent calculator. An unplaced
            // child contributes nothing.
            11 -> {
                val childLifecycle = arg as AlignmentOwner
                val parentLifecycle = ref as AlignmentCalculator
                
                if (childLifecycle.isPlaced()) {
                    // Dirty lines are recalculated first so that the values copied below are
                    // current.
                    if (childLifecycle.alignmentLines().dirty) {
                        childLifecycle.recalculate()
                    }
                    for (entry in childLifecycle.alignmentLines().lineValues.entries) {
                        AlignmentCalculator.addAlignmentLine(parentLifecycle, entry.key as AlignmentLine, (entry.value as Number).toInt(), childLifecycle.coordinator())
                    }
                    
                    // Walks the wrapped chain from just inside the child's coordinator up to the
                    // parent owner's coordinator, adding each line every coordinator on the way
                    // reports. The !! requires that chain to reach the parent's coordinator;
                    // otherwise it throws NullPointerException.
                    var currentNode: NodeCoordinator = childLifecycle.coordinator().wrapped!!
                    while (currentNode != (parentLifecycle.owner as AlignmentOwner).coordinator()) {
                        for (alignmentLine in parentLifecycle.linesOf(currentNode).keys) {
                            val linePos = parentLifecycle.positionOf(currentNode, alignmentLine as AlignmentLine)
                            AlignmentCalculator.addAlignmentLine(parentLifecycle, alignmentLine, linePos, currentNode)
                        }
                        currentNode = currentNode.wrapped!!
                    }
                }
                return Unit
            }

            12 -> {
                val reg = arg as TrackedItem
                // Adds the item and always returns true, whatever add returned.
                return (ref as ItemVector).add(reg).let { true }
            }

            13 -> {
                return (ref as t_2).k
            }

            14 -> {
                // Returns whether the matcher accepts the semantics node's configuration.
                return (ref as NodeMatcher).matches((arg as SemanticsNode).config)
            }

            15 -> {
                val value = arg as SemanticsNode
                // Builds the node's description using the captured Resources.
                return NodeDescriptions.describe(value, ref as Resources)
            }

            16 -> {
                val newConfig = arg as Configuration
                val state = ref as MutableState<Any?>
                // Stores a copy, so later changes to the Configuration object passed in cannot
                // alter the state's value.
                val configCopy = Configuration(newConfig)
                state.setValue(configCopy)
                return Unit
            }

            17 -> {
                return v_2((ref as ViewRegistration), 9)
            }

            18 -> {
                // Only the call that flips the flag from false to true offers a signal. Calls made
                // while it stays true do nothing, so at most one signal is queued per flip.
                if (FrameFlags.scheduled.compareAndSet(false, true)) {
                    (ref as SignalChannel).offer(Unit)
                }
                return Unit
            }

            19 -> {
                val context = arg as DrawingScope
                val composerAction = ref as LayerDrawer
                val currentComposerState = context.drawContext().canvas()
                // Runs the draw block, if one is set, with the current canvas and the draw
                // context's layer.
                composerAction.drawBlock?.invoke(currentComposerState, context.drawContext().layer as GraphicsLayer)
                return Unit
            }

            20 -> {
                // Releases and clears the handle's pending resource before removing the handle
                // from the tracker.
                val intent = arg as ResourceHandle
                val route = intent.pending
                route?.let {
                    intent.release(it)
                    intent.pending = null
                }

                val pathController = ref as HandleTracker
                val intentList = pathController.handles
                val items = intentList.items
                val size = intentList.size
                var index = 0
                // Linear search up to size for the first element equal to the handle; index ends
                // at -1 when there is none.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if (items[index] == intent) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    intentList.removeAt(index)
                }
                
                // onEmpty runs whenever the list is empty afterwards, including when the handle
                // was not found but the list was already empty.
                if (intentList.size == 0) {
                    pathController.onEmpty.invoke()
                }
                return Unit
            }

            21 -> {
                val intent = arg as Metrics
                (ref as LayoutNode).applyMetrics(intent)
                return Unit
            }

            22 -> {
                val box = arg as LayerScope
                val widget = ref as k
                
                // NaN marks a property as unset and leaves it untouched. If either origin value is
                // set, the other defaults to the centre, e.g. d = 0 and e = NaN gives origin (0,
                // 0.5).
                if (!widget.d.isNaN() || !widget.e.isNaN()) {
                    box.setTransformOrigin(Graphics.transformOrigin(
                        if (widget.d.isNaN()) 0.5f else widget.d,
                        if (widget.e.isNaN()) 0.5f else widget.e
                    ))
                }
                if (!widget.f.isNaN()) box.setRotationX(widget.f)
                if (!widget.g.isNaN()) box.setRotationY(widget.g)
                if (!widget.h.isNaN()) box.setRotationZ(widget.h)
                if (!widget.i.isNaN()) box.setTranslationX(widget.i)
                if (!widget.j.isNaN()) box.setTranslationY(widget.j)
                if (!widget.k.isNaN()) box.setShadowElevation(widget.k)
                // Scale follows the same rule with a default of 1, e.g. l = 2 and m = NaN scales x
                // by 2 and y by 1.
                if (!widget.l.isNaN() || !widget.m.isNaN()) {
                    box.setScaleX(if (widget.l.isNaN()) 1.0f else widget.l)
                    box.setScaleY(if (widget.m.isNaN()) 1.0f else widget.m)
                }
                if (!widget.n.isNaN()) box.setAlpha(widget.n)
                return Unit
            }

            23 -> {
                val args = arg as DragNode
                // A detached node prunes its whole subtree from the traversal.
                if (!args.node.isAttached) return TraversalAction.SkipSubtreeAndContinueTraversal
                val intermediateNode = args.child
                if (intermediateNode != null) {
                    val targetRegion = ref as DropTarget
                    // Reapplies this same branch to the child through a fresh instance with the
                    // same ref. Only when the child is attached, and so returns ContinueTraversal,
                    // are its descendants visited with that instance.
                    val inner = MultiCaseLambda(targetRegion, 23)
                    val res = inner.invoke(intermediateNode)
                    if (res == TraversalAction.ContinueTraversal) {
                        TreeTraversal.traverseDescendants(intermediateNode, inner)
                    }
                }
                // Child and target are cleared after visiting, so this node is left without them
                // for later passes.
                args.child = null
                args.target = null
                return TraversalAction.ContinueTraversal
            }

            24 -> {
                val renderState = arg as ContentScope
                val skyEngine = ref as DrawAction
                // The action runs before drawContent, so the content is painted over whatever the
                // action drew.
                skyEngine.invoke(renderState)
                renderState.drawContent()
                return Unit
            }

            25 -> {
                val state = arg as LayerScope
                val element = ref as ShadowGraphicsLayerElement

                val scale = state.density()
                // The element's elevation is scaled by density, e.g. 4 at density 2.5 gives 10.
                state.setShadowElevation(scale * element.a)
                state.setShape(element.b)
                state.setClip(element.c)
                state.setAmbientShadowColor(element.d)
                state.setSpotShadowColor(element.e)
                return Unit
            }

            26 -> {
                val state = arg as PropertyReceiver
                val owner = ref as KeyValue
                // Stores the captured KeyValue under valueKey on the receiver.
                Keys.valueKey.setValue(state, owner)
                return Unit
            }

            27 -> {
                // Cancels the signal only on a failed completion; normal completion leaves it
                // alone.
                if (arg as Throwable? != null) {
                    (ref as CancellationSignal).cancel()
                }
                return Unit
            }

            28 -> {
                // Returns a Boolean telling whether arg equals the captured value.
                return arg == ref
            }

            else -> {
                // Clamps a Lab colour into range before conversion: lightness and alpha to [0, 1],
                // and both chroma components to [-0.5, 0.5]. E.g. lightness 1.2 and componentA
                // -0.7 become 1 and -0.5.
                val transition = arg as ColorVector
                
                var trans = transition.lightness
                if (trans < 0f) trans = 0f
                if (trans > 1f) trans = 1f

                var handleUp = transition.componentA
                if (handleUp < -0.5f) handleUp = -0.5f
                if (handleUp > 0.5f) handleUp = 0.5f

                var handleDown = transition.componentB
                if (handleDown < -0.5f) handleDown = -0.5f
                if (handleDown > 0.5f) handleDown = 0.5f

                var alpha = transition.alpha
                if (alpha < 0f) alpha = 0f
                if (alpha > 1f) alpha = 1f

                // Builds the clamped colour in the Lab space, then converts it to the captured
                // target colour space.
                val newBox = ColorValue.convert(Graphics.color(trans, handleUp, handleDown, alpha, ColorSpaces.lab), ref as ColorSpace)
                return ColorValue(newBox)

            }
        }
    }
}
