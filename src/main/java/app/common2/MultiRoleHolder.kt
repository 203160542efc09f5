/*
 * Holds two untyped slots, primary and secondary, which each constructor or factory fills with a
 * different pair of objects and tags with kind. Each method casts the slots to the types it
 * expects, so a method only works on a holder built by the matching constructor. The roles include
 * a cross-process file lock, QR alignment-pattern search over a BitMatrix, bridging OkHttp
 * callbacks to a retrofit callback, text segment boundaries over a BreakIterator, media renderer
 * and caption-track setup, camera session callbacks, Room preference queries and action-mode
 * handling. Some roles need a call order: acquireFileLock before releaseLock, and
 * configureCaptionTracks before parseSampleBox.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.common2

import androidx.appcompat.view.ActionMode as BaseActionMode
import adapters.InsertAdapter
import adapters.ProcessorChain
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import android.content.Context
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.work.impl.WorkDatabase
import androidx.collection.SimpleArrayMap
import audio.AudioEventRunnable
import audio.AudioOutput
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import audio.AudioSinkBuilder
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.common.audio.AudioProcessor
import audioproc.SpeedProcessor
import com.google.zxing.common.BitMatrix
import okio.ByteString
import okio.Buffer
import camera.CameraDeviceController as CameraController
import camera.CaptureSession
import androidx.camera.core.impl.SessionConfig
import codec.CodecFactory
import com.google.common.collect.ImmutableList
import com.google.zxing.NotFoundException
import compat.CompatDelegate
import compat.FadeListener
import dbutil.DbQueries
import com.google.zxing.qrcode.detector.AlignmentPattern
import detector.AlignmentSearch
import com.google.zxing.ResultPoint
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.camera.core.impl.utils.futures.FutureCallback
import okhttp3.ResponseBody
import okhttp3.Callback
import okhttp3.Response
import okhttp3.Call
import okhttp3.internal.readBomAsCharset
import androidx.media3.exoplayer.image.ImageDecoder
import androidx.media3.exoplayer.image.ImageRenderer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import androidx.constraintlayout.core.parser.CLArray
import androidx.constraintlayout.core.parser.CLContainer
import androidx.constraintlayout.core.parser.CLObject
import androidx.constraintlayout.core.parser.CLNumber
import androidx.constraintlayout.core.parser.CLString
import com.google.zxing.common.detector.MathUtils
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.view.menu.MenuWrapperICS
import messaging.CompatMessenger
import androidx.media3.exoplayer.metadata.MetadataRenderer
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer
import okio.Options
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.Renderer
import playback.RendererListener
import app.preferences2.AppPreferences
import androidx.camera.core.CameraState
import androidx.camera.core.Logger
import androidx.work.impl.model.Preference
import retrofit2.Converter
import rest.RestCall
import rest.RestUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.google.zxing.ResultPointCallback
import androidx.constraintlayout.core.PriorityGoalRow
import solver.GoalVariable
import androidx.media3.exoplayer.text.TextRenderer
import support.FormatHolder
import com.google.firebase.crashlytics.internal.common.CommonUtils
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import tasks.TaskRunnable
import kotlinx.serialization.StringFormat
import text.SegmentFinder
import java.text.BreakIterator
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import app.navigation5.ActivityLauncher as OpenActivityUseCase
import androidx.compose.runtime.collection.MutableVector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.utils.StopWorkRunnable

// The meaning of primary and secondary depends on kind.
class MultiRoleHolder(@JvmField val kind: Int) : SegmentFinder, Callback, FutureCallback<Void?>,
    Converter<ResponseBody, Any?> {

    /**
     * First slot, cast by each method to its role's type: for example the FileChannel for kind 13,
     * the BitMatrix for kind 7, the Context for kind 2 or the RoomDatabase for kind 0.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary: for example the FileLock for kind 13, the CodecFactory for
     * kind 2, the InsertAdapter for kind 0 or the TrackOutput array for kind 22.
     */
    @JvmField
    var secondary: Any? = null

    constructor(first: Any?, kind: Int, second: Any?) : this(kind) {
        primary = first
        secondary = second
    }

    /**
     * Same as the three-argument form, but first goes into secondary and second into primary.
     */
    constructor(first: Any?, kind: Int, second: Any?, reversed: Boolean) : this(kind) {
        secondary = first
        primary = second
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(5) {
        // Exactly one slot ends up non-null: primary holds a platform Messenger, or secondary
        // holds a CompatMessenger. Any other descriptor is logged and thrown as RemoteException.
        val interfaceDescriptor = binder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            secondary = CompatMessenger(binder)
            primary = null
        }
    }

    constructor(appPreferences: AppPreferences, openActivityUseCase: OpenActivityUseCase) : this(11) {
        primary = appPreferences
        secondary = openActivityUseCase
    }

    /**
     * The vector starts with 16 null slots and a size of 0, so it is empty but has room for 16
     * references. The ReferenceQueue in secondary is created alongside it.
     */
    constructor() : this(18) {
        primary = MutableVector(arrayOfNulls<Reference<*>>(16), 0)
        secondary = ReferenceQueue<Any>()
    }

    /**
     * Both the query methods and insertPreference cast primary to RoomDatabase; the InsertAdapter
     * built on the same database is what insertPreference writes through.
     */
    constructor(database: WorkDatabase) : this(0) {
        primary = database
        secondary = InsertAdapter(database, 3)
    }

    /**
     * The value is wrapped in a new Compose mutable state, which getLocalValue later reads.
     */
    constructor(node: Any, value: Any) : this(16) {
        primary = node
        secondary = androidx.compose.runtime.mutableStateOf(value)
    }

    /**
     * One empty TrackOutput slot per format. configureCaptionTracks fills them, and parseSampleBox
     * needs them filled.
     */
    constructor(formats: List<*>) : this(22) {
        // Every array slot starts null until configureCaptionTracks writes the track for the
        // format at the same index.
        primary = formats
        secondary = arrayOfNulls<TrackOutput>(formats.size)
    }

    constructor(row: PriorityGoalRow) : this(20) {
        secondary = row
    }

    constructor(matrix: BitMatrix) : this(7) {
        primary = matrix
    }

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) : this(17) {
        primary = processor
        secondary = workTaskExecutor
    }

    /**
     * Resolves the development platform. A non-zero string resource id means Unity, with the
     * version string in secondary. Otherwise an openable Flutter asset means "Flutter" with a null
     * secondary, and anything else leaves both slots null.
     */
    constructor(holder: ContextHolder) : this(14) {
        val context = holder.context as Context
        // getResourcesIdentifier returns 0 when the resource is missing, which is what sends the
        // code to the Flutter check.
        val resourceId = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string")
        if (resourceId != 0) {
            primary = "Unity"
            val version = context.resources.getString(resourceId)
            secondary = version
            val message = "Unity Editor version is: $version"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            var isFlutter = false
            // Opening the asset is only an existence test; the stream is closed right away, and an
            // IOException simply leaves isFlutter false.
            if (context.assets != null) {
                try {
                    val stream: InputStream? = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    isFlutter = true
                } catch (e: IOException) {
                    // No Flutter assets bundled.
                }
            }
            if (isFlutter) {
                primary = "Flutter"
                secondary = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * Index 0 maps to "top" and 1 to "bottom"; any other index is logged and falls back to "top".
     * setAnchorPosition uses this name as the key it writes into the CLObject.
     */
    constructor(index: Int, container: CLObject) : this(19) {
        primary = container
        var name = "top"
        if (index != 0) {
            if (index != 1) {
                Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
            } else {
                name = "bottom"
            }
        }
        secondary = name
    }

    /**
     * buildRenderers reads the Context and this CodecFactory back from the two slots.
     */
    constructor(context: Context) : this(2) {
        primary = context
        secondary = CodecFactory(context, false)
    }

    /**
     * The list is copied into an ImmutableList, while the int array is stored as given.
     */
    constructor(items: ImmutableList<*>, values: IntArray) : this(24) {
        primary = ImmutableList.copyOf(items)
        secondary = values
    }

    companion object {
        /**
         * Returns a kind-13 holder on success and null on any of the caught failures, so callers
         * must treat null as having no lock.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): MultiRoleHolder? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            var failure: Throwable? = null

            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                // Opening in "rw" mode creates the lock file under filesDir if it does not exist
                // yet.
                channel = RandomAccessFile(lockFile, "rw").channel
                // lock() blocks until this process gets an exclusive lock on the whole file.
                // OverlappingFileLockException means this JVM already holds an overlapping lock on
                // it.
                lock = channel.lock()
                // The channel goes into primary and the lock into secondary, which is the order
                // releaseLock expects.
                return MultiRoleHolder(channel, 13, lock)
            } catch (e: IOException) {
                failure = e
            } catch (e: Error) {
                failure = e
            } catch (e: OverlappingFileLockException) {
                failure = e
            }
            Log.e(
                "CrossProcessLock",
                "encountered error while creating and acquiring the lock, ignoring",
                failure
            )
            // Cleans up whatever was obtained before the failure: first the lock, then the
            // channel, ignoring errors from each. Exceptions other than the three caught types
            // propagate to the caller.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                    // ignored
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                    // ignored
                }
            }

            return null
        }

        /**
         * Appends one constraint entry to the CLObject in holder.primary under the key in
         * holder.secondary. The holder is expected to be the kind-19 form.
         */
        @JvmStatic
        fun setAnchorPosition(holder: MultiRoleHolder, anchor: HorizontalAnchor, margin: Float, mask: Int) {
            var marginValue = margin
            // Bit 2 of mask forces the margin to 0. For example, mask 3 gives a margin of 0, while
            // mask 1 keeps the given margin.
            if ((mask and 2) != 0) {
                marginValue = 0f
            }
            val goneMargin = 0f
            // Index 0 maps to "top" and 1 to "bottom", the same mapping the kind-19 constructor
            // uses; any other index is logged and falls back to "top".
            val str =
                when (anchor.index) {
                    0 -> "top"
                    1 -> "bottom"
                    else -> {
                        Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
                        "top"
                    }
                }

            // [anchor id, side, margin, gone margin]
            val entry: CLContainer = CLArray(CharArray(0))
            entry.add(CLString.from(anchor.id.toString()))
            entry.add(CLString.from(str))
            entry.add(CLNumber(marginValue))
            entry.add(CLNumber(goneMargin))
            (holder.primary as CLObject).put(holder.secondary as String, entry)
        }

        /**
         * Escapes and quotes each string into its own ByteString, then builds an okio Options from
         * them; the original strings are kept in a cloned array in primary. An empty argument list
         * gives an Options with no entries.
         */
        @JvmStatic
        fun encodeStrings(vararg operand: String): MultiRoleHolder {
            return try {
                // One Buffer is reused for every string. Reading each result out fully empties it
                // before the next string is written.
                val quotedStrings = arrayOfNulls<ByteString>(operand.size)
                val buffer = Buffer()
                for (i in operand.indices) {
                    val s = operand[i]
                    // The table is indexed by character code for characters below 0x80. A null
                    // entry means that character is written unchanged.
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.h
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = s[index]
                        // Only characters with a table entry, U+2028 and U+2029 get a replacement;
                        // every other character stays in the unchanged run between last and index.
                        val replacement: String = if (c < '\u0080') {
                            replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            "\\u2028"
                        } else if (c == '\u2029') {
                            "\\u2029"
                        } else {
                            continue
                        }
                        if (last < index) {
                            buffer.writeUtf8(s, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(s, last, length)
                    }
                    buffer.writeByte(34)
                    // Drop the leading quote again.
                    buffer.readByte()
                    // Because the opening quote was consumed, each stored ByteString is the
                    // escaped text followed by the closing quote.
                    quotedStrings[i] = buffer.readByteString(buffer.size)
                }
                // requireNoNulls cannot fail here, because the loop fills every index.
                MultiRoleHolder(operand.clone(), 4, Options.of(*quotedStrings.requireNoNulls()))
            } catch (e: IOException) {
                throw AssertionError(e) // No I/O writing to a Buffer.
            }
        }
    }

    /**
     * Looks the key up in the map held in secondary. Both a missing key and a key mapped to null
     * throw GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun lookupEnum(key: Any?): Enum<*> {
        val value = (secondary as Map<*, *>)[key] as Enum<*>?

        if (value == null) {
            throw GeneralSecurityException("Unable to convert object enum: $key")
        }

        return value
    }

    /**
     * Measures the run through both points in both directions and scales the result into a
     * module-size estimate. For example, runs of 21 and 28 give 49 / 14 = 3.5. If one run is NaN,
     * the other alone is divided by 7, so 21 gives 3.0. If both are NaN, the result is NaN.
     */
    fun estimateModuleSize(first: ResultPoint, second: ResultPoint): Float {
        val distanceForward = computeTwoWayDistance(
            first.x.toInt(), first.y.toInt(), second.x.toInt(), second.y.toInt()
        )
        val distanceBackward = computeTwoWayDistance(
            second.x.toInt(), second.y.toInt(),
            first.x.toInt(), first.y.toInt()
        )

        // Average the two estimates when both are available
        return if (distanceForward.isNaN()) {
            distanceBackward / 7.0f
        } else if (distanceBackward.isNaN()) {
            distanceForward / 7.0f
        } else (distanceForward + distanceBackward) / 14.0f
    }

    /**
     * Forwards the transport failure to the retrofit callback with the RestCall from secondary.
     * Anything the callback throws goes through RestUtils.throwIfFatal, and whatever it lets
     * through is only printed.
     */
    override fun onFailure(call: Call, ioe: IOException) {
        try {
            (primary as retrofit2.Callback<Any?>).onFailure(secondary as RestCall, ioe)
        } catch (e: Throwable) {
            RestUtils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Parses the raw response through the RestCall, then hands the result to the retrofit callback
     * in primary.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = primary as retrofit2.Callback<Any?>
        val call = secondary as RestCall

        val result: retrofit2.Response<Any?>?
        try {
            // A parse failure is reported through callback.onFailure and the method returns at
            // once, so onResponse is never called for that response.
            result = call.parseResponse(response)
        } catch (e: Throwable) {
            RestUtils.throwIfFatal(e)
            try {
                callback.onFailure(call, e)
            } catch (e1: Throwable) {
                RestUtils.throwIfFatal(e1)
                e1.printStackTrace()
            }
            return
        }
        // Errors thrown by onResponse are not turned into a failure callback; after throwIfFatal
        // they are only printed.
        try {
            callback.onResponse(call, result)
        } catch (e: Throwable) {
            RestUtils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Reads the whole body as text and decodes it with the serializer in primary, using the
     * StringFormat held by the FormatHolder in secondary.
     */
    override fun convert(value: ResponseBody): Any? {
        val type = secondary as FormatHolder
        val serializer = primary as KSerializer<Any?>
        val source = value.source()
        val content = source.use { input ->
            val charset = value.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            // A leading byte-order mark, if present, picks the charset in place of the declared
            // one. Otherwise the Content-Type charset is used, or UTF-8 when none is declared. The
            // use block closes the source even if reading fails.
            input.readString(input.readBomAsCharset(charset))
        }
        return (type.format as StringFormat).decodeFromString(serializer, content)
    }

    /**
     * Nothing is read when fewer than 9 bytes remain, which is exactly two ints and one byte.
     */
    fun parseSampleBox(timeUs: Long, data: ParsableByteArray) {
        if (data.bytesLeft() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val typeCode = data.readUnsignedByte()
            // The three fields are read, and so consumed from data, even when they do not match.
            // Only a match passes the rest of the payload to CeaUtil.consume with the tracks from
            // configureCaptionTracks.
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                CeaUtil.consume(timeUs, data, secondary as Array<TrackOutput>)
            }
        }
    }

    /**
     * Skips boundaries that sit on a whitespace character. For example, with "ab cd", if the
     * iterator yields 2 (the space) and then 3, the result is 3. Reaching the end of the text or
     * -1 gives -1.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val text = primary as CharSequence
        var current = offset
        do {
            current = (secondary as BreakIterator).following(current)
            if (current == -1 || current == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[current]))
        return current
    }

    /**
     * Assertions the character before each boundary. Boundary 0 counts as none.
     */
    override fun previousEndBoundary(offset: Int): Int {
        // For example, with "ab cd" at offset 5, if preceding yields 3, the space at index 2
        // rejects it; the next value, 2, follows "b" and is returned.
        var current = offset
        do {
            current = (secondary as BreakIterator).preceding(current)
            if (current == -1 || current == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[current - 1]))
        return current
    }

    /**
     * Builds six renderers in a fixed order: video, audio, text, metadata, camera motion and
     * image. The Context and CodecFactory come from the kind-2 slots.
     */
    fun buildRenderers(
        handler: Handler,
        videoListener: RendererListener,
        audioListener: RendererListener,
        textOutput: RendererListener,
        metadataOutput: RendererListener
    ): Array<Renderer> {
        val list = ArrayList<Renderer>()
        val context = primary as Context
        val codecFactory = secondary as CodecFactory
        list.add(MediaCodecVideoRenderer(context, codecFactory, 5000L, handler, videoListener, 50))
        val builder = AudioSinkBuilder(context)
        // A builder may be built only once; checkState fails if built is already set, and the flag
        // is set before anything else is configured.
        Assertions.checkState(!builder.built)
        builder.built = true
        // The default chain has no extra processors, so the processors array has two slots: the
        // silence-skipping processor at index 0 and the speed processor at index 1.
        if (builder.processorChain == null) {
            val extraProcessors = arrayOfNulls<AudioProcessor>(0)
            val silenceProcessor = SilenceSkippingAudioProcessor()
            val speedProcessor = SpeedProcessor()
            speedProcessor.speed = 1.0f
            speedProcessor.pitch = 1.0f
            val notSet = AudioProcessor.AudioFormat.NOT_SET
            speedProcessor.pendingInputFormat = notSet
            speedProcessor.pendingOutputFormat = notSet
            speedProcessor.inputFormat = notSet
            speedProcessor.outputFormat = notSet
            val emptyBuffer = AudioProcessor.EMPTY_BUFFER
            speedProcessor.buffer = emptyBuffer
            speedProcessor.shortBuffer = emptyBuffer.asShortBuffer()
            speedProcessor.outputBuffer = emptyBuffer
            speedProcessor.pendingSampleRate = -1
            val chain = ProcessorChain()
            val processors = arrayOfNulls<AudioProcessor>(extraProcessors.size + 2)
            chain.processors = processors
            System.arraycopy(extraProcessors, 0, processors, 0, extraProcessors.size)
            chain.silenceProcessor = silenceProcessor
            chain.speedProcessor = speedProcessor
            processors[extraProcessors.size] = silenceProcessor
            processors[extraProcessors.size + 1] = speedProcessor
            builder.processorChain = chain
        }
        // Capabilities are only filled in when the builder has none yet.
        if (builder.capabilities == null) {
            builder.capabilities = ContextHolder(context, 6)
        }
        val audioSink = AudioOutput(builder)
        // The audio renderer plays through the AudioOutput created from the configured builder.
        list.add(MediaCodecAudioRenderer(context, codecFactory, handler, audioListener, audioSink))
        list.add(TextRenderer(textOutput, handler.looper))
        list.add(MetadataRenderer(metadataOutput, handler.looper))
        list.add(CameraMotionRenderer())
        list.add(ImageRenderer(ImageDecoder.Factory.DEFAULT, null))
        return list.toTypedArray<Renderer>()
    }

    /**
     * Unlike previousEndBoundary, a boundary at 0 is accepted here whenever text[0] is not
     * whitespace; only -1 ends the search with no result.
     */
    override fun previousStartBoundary(offset: Int): Int {
        var current = offset
        do {
            current = (secondary as BreakIterator).preceding(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[current]))
        return current
    }

    /**
     * A boundary at the end of the text is accepted, because only the character before it, current
     * - 1, is checked for whitespace.
     */
    override fun nextEndBoundary(offset: Int): Int {
        var current = offset
        do {
            current = (secondary as BreakIterator).following(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[current - 1]))
        return current
    }

    /**
     * Creates one text track per format and stores it at the same index in secondary.
     * parseSampleBox needs this done first.
     */
    fun configureCaptionTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        val trackOutputs = secondary as Array<TrackOutput?>
        for (trackIndex in trackOutputs.indices) {
            // A new id must be generated before trackId and formatId are read for this track;
            // checkInitialized reads formatId so that a generator used before initialization fails
            // early.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track: TrackOutput = output.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[trackIndex] as Format
            val sampleMimeType = format.sampleMimeType
            // Any MIME type other than the two caption types makes checkArgument throw, so one bad
            // format stops the loop partway through.
            Assertions.checkArgument(
                "application/cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType,
                "Invalid closed caption MIME type provided: " + sampleMimeType
            )
            val formatBuilder = Format.Builder()
            idGenerator.checkInitialized()
            formatBuilder.setId(idGenerator.formatId)
            // The !! cannot fail here, because checkArgument has already rejected a null MIME
            // type.
            formatBuilder.setSampleMimeType(MimeTypes.normalizeMimeType(sampleMimeType!!))
            formatBuilder.setSelectionFlags(format.selectionFlags)
            formatBuilder.setLanguage(format.language)
            formatBuilder.setAccessibilityChannel(format.accessibilityChannel)
            formatBuilder.setInitializationData(format.initializationData)
            track.format(formatBuilder.build())
            trackOutputs[trackIndex] = track
        }
    }

    /**
     * Posts an AudioEventRunnable for these counters to the Handler in primary. With a null
     * handler, nothing is posted.
     */
    fun notifyPlayerListener(counters: DecoderCounters) {
        // Takes and releases the monitor on counters before they are handed to another thread.
        synchronized(counters) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(AudioEventRunnable(this, counters, 1))
        }
    }

    /**
     * Searches a box around the estimate, with a margin of allowanceFactor * moduleSize, for a run
     * of unset, set and unset pixels. A confirmed center is returned as soon as one is found;
     * otherwise the first possible center is returned, and NotFoundException is thrown when there
     * is none.
     */
    @Throws(NotFoundException::class)
    fun findFinderPattern(moduleSize: Float, estimateX: Int, estimateY: Int, allowanceFactor: Float): AlignmentPattern {
        // For example, moduleSize 4 and allowance 5 give maxJump 20. With estimateX 100 on a
        // 1000-wide image, minX is 80 and searchWidth is min(999, 120) - 80 = 40, which is above
        // minSize 12.
        val maxJump = (allowanceFactor * moduleSize).toInt()
        val minX = Math.max(0, estimateX - maxJump)
        val image = primary as BitMatrix
        val searchWidth = Math.min(image.width - 1, estimateX + maxJump) - minX
        val minSize = 3.0f * moduleSize
        if (searchWidth < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val minY = Math.max(0, estimateY - maxJump)
        val searchHeight = Math.min(image.height - 1, estimateY + maxJump) - minY
        if (searchHeight < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val matrix = primary as BitMatrix
        val state = AlignmentSearch(matrix, minX, minY, searchWidth, searchHeight, moduleSize, secondary as ResultPointCallback)
        val startX = state.startX
        val startJ = state.width + startX
        val rows = state.height
        // middleI is the middle row of the search box; the scan below starts there.
        val middleI = rows / 2 + state.startY
        val stateCount = IntArray(3)

        // Search rows from the middle outwards, alternating above and below
        for (x in 0 until rows) {
            // Rows are visited in the order middle, middle - 1, middle + 1, middle - 2, and so on.
            // For example, x values 0, 1, 2, 3 give offsets 0, -1, +1, -2.
            val i = (if ((x and 1) == 0) (x + 1) / 2 else -((x + 1) / 2)) + middleI
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            // stateCount[0] and [2] count unset pixels and stateCount[1] counts set ones. Skipping
            // the leading unset run means the first counted pixel is always set.
            var j = startX

            // Skip leading unset pixels
            while (j < startJ && !matrix.get(j, i)) {
                j++
            }

            var currentState = 0

            // currentState is 0 only until the first set pixel, which moves it to 1. After that it
            // alternates between 1 (set run) and 2 (trailing unset run).
            while (j < startJ) {
                if (matrix.get(j, i)) {
                    if (currentState == 1) {
                        stateCount[1]++
                    } else if (currentState == 2) {
                        // A set pixel after the trailing unset run closes one unset, set, unset
                        // triple, so the triple is tested before the counts shift.
                        if (state.foundPatternCross(stateCount)) {
                            val confirmed = state.handlePossibleCenter(i, stateCount, j)
                            if (confirmed != null) {
                                return confirmed
                            }
                        }

                        // The trailing unset run becomes the leading one, and the current set
                        // pixel starts the new middle run with a count of 1.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0

                        currentState = 1
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    // The first unset pixel after a set run moves to state 2; further unset pixels
                    // add to whichever unset count is current.
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                }
                j++
            }

            // A triple still open at the right edge of the box is tested too, with startJ as its
            // end column.
            if (state.foundPatternCross(stateCount)) {
                val confirmed = state.handlePossibleCenter(i, stateCount, startJ)
                if (confirmed != null) {
                    return confirmed
                }
            }
        }

        // possibleCenters holds the candidates the search recorded without confirming; the first
        // one is used as the fallback.
        val patternInfo = state.possibleCenters

        if (patternInfo.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }

        return patternInfo[0] as AlignmentPattern
    }

    /**
     * Looks the enum up in the map held in primary; a missing entry throws
     * GeneralSecurityException instead of returning null.
     */
    @Throws(GeneralSecurityException::class)
    fun toProtoValue(e: Enum<*>): Any {
        return (primary as Map<Enum<*>, Any>).getOrElse(e) {
            throw GeneralSecurityException("Unable to convert proto enum: $e")
        }
    }

    /**
     * Handles a failed session configuration. A closed surface is routed to its session's error
     * listener, a cancellation is only logged, and any other error is logged, may update the
     * camera state, and resets the session if it is still current.
     */
    override fun onFailure(e: Throwable) {
        if (e is SurfaceClosedException) {
            val controller = secondary as CameraController
            val surface = e.deferrableSurface
            var closedSession: SessionConfig? = null
            // The first attached session whose surfaces include the closed surface is taken, and
            // the search stops there.
            for (session in controller.attachState.attachedSessionConfigs as Collection<SessionConfig>) {
                if (session.surfaces.contains(surface)) {
                    closedSession = session
                    break
                }
            }
            if (closedSession != null) {
                val camera = secondary as CameraController
                val executor = CameraXExecutors.mainThreadExecutor()
                val errorListener = closedSession.errorListener
                if (errorListener != null) {
                    camera.debugLog("Posting surface closed", Throwable())
                    // The session's error listener is run on the main thread, not the thread that
                    // reported the failure.
                    executor.execute(TaskRunnable(errorListener, 11, closedSession))
                    return
                }
            }
            // With no matching session, or a session without an error listener, a closed surface
            // changes no state and resets nothing.
            return
        }
        if (e is CancellationException) {
            (secondary as CameraController).debugLog("Unable to configure camera cancelled", null)
            return
        }
        // The error is recorded through updateState only while internalState is 9; in every other
        // state it is just logged below.
        if ((secondary as CameraController).internalState == 9) {
            (secondary as CameraController).updateState(9, CameraState.StateError.create(4, e), true)
        }
        Logger.e(
            "Camera2CameraImpl",
            "Unable to configure camera " + (secondary as CameraController),
            e
        )
        val controller = secondary as CameraController
        // The comparison is by identity, so a failure reported for an older CaptureSession leaves
        // a newer current session in place.
        if (controller.captureSession === primary as CaptureSession?) {
            controller.resetSession()
        }
    }

    /**
     * Moves to state 10 only when both the coordinator's operating mode is 2 and internalState is
     * 9; otherwise success changes nothing.
     */
    override fun onSuccess(result: Void?) {
        val session = secondary as CameraController
        if (session.coordinator.operatingMode == 2 && session.internalState == 9) {
            (secondary as CameraController).moveToState(10)
        }
    }

    /**
     * Returns null both when no row matches the key and when the stored long_value is NULL.
     */
    fun getLongPreference(key: String): Long? {
        val database = primary as RoomDatabase
        val _sql = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        _sql.bindString(1, key)
        database.assertNotSuspendingTransaction()
        // The cursor and the pooled query are both released in the finally block, including when
        // reading throws.
        val _cursor = DbQueries.query(database, _sql)
        try {
            val _result: Long?
            if (_cursor.moveToFirst()) {
                val _tmp: Long?
                if (_cursor.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _sql.release()
        }
    }

    /**
     * Returns the current value of the Compose state in secondary. A null value fails the cast to
     * Any.
     */
    fun getLocalValue(): Any {
        return (secondary as MutableState<Any?>).value as Any
    }

    /**
     * The insert runs inside its own transaction. setTransactionSuccessful is reached only if the
     * insert does not throw, and endTransaction always runs, so a failed insert is not committed.
     */
    fun insertPreference(preference: Preference) {
        val database = primary as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as InsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * For kind 20 with a non-null primary, prints the nine strengths and then the variable. A null
     * primary gives "[ ] null", and every other kind uses the default Object.toString.
     */
    override fun toString(): String {
        when (kind) {
            20 -> {
                val variable = primary as GoalVariable?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = s + (primary as GoalVariable).strengths[i] + " "
                    }
                }

                return s + "] " + (primary as GoalVariable?)
            }
        }

        return super.toString()
    }

    /**
     * Destroys the wrapped action mode through the callback, then tears down the delegate's
     * action-mode UI: it cancels any pending popup show, fades the view out, clears actionMode,
     * requests insets and notifies the delegate.
     */
    fun finishActionMode(mode: BaseActionMode) {
        val wrapper = primary as ActionModeCallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.wrapActionMode(mode))
        val delegate = secondary as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showPopupRunnable)
        }
        if (delegate.actionModeView != null) {
            // Any earlier fade is cancelled, so only the new alpha-to-0 animation, with its
            // FadeListener, stays attached to the action mode view.
            val previous = delegate.fadeAnimation
            if (previous != null) {
                previous.cancel()
            }
            val animate = ViewCompat.animate(delegate.actionModeView!!)
            animate.alpha(0.0f)
            delegate.fadeAnimation = animate
            animate.setListener(FadeListener(this, 2))
        }
        // actionMode is cleared before the insets request and onActionModeFinished, so both see no
        // active mode.
        delegate.actionMode = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
        delegate.onActionModeFinished()
    }

    /**
     * Asks the callback to prepare the action mode with wrapped versions of the mode and the menu,
     * and returns the callback's answer.
     */
    fun prepareActionMode(mode: BaseActionMode, menu: Menu): Boolean {
        ViewCompat.requestApplyInsets((secondary as CompatDelegate).subDecor)
        val wrapper = primary as ActionModeCallbackWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val wrappedMode = wrapper.wrapActionMode(mode)
        // Wrapped menus are cached per platform menu, so repeated prepares of the same menu reuse
        // one MenuWrapperICS instead of creating a new one each time.
        val menus = wrapper.menus as SimpleArrayMap<Menu, Menu>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(wrapper.context as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Expects the kind-13 holder from acquireFileLock. The lock is released before the channel is
     * closed, and an IOException from either is logged and ignored.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Walks the line from the start point toward the end point, and returns the distance at which
     * a run of set, then unset, then set pixels ends. It returns NaN if that pattern is not
     * completed.
     */
    fun measureTransitionDistance(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        // This is a modified implementation of Bresenham's line algorithm.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        val state1: Int
        val state2: Int
        val state3: Int
        val state4: Int
        if (steep) {
            state1 = fromY
            state2 = fromX
            state3 = toY
            state4 = toX
        } else {
            state1 = fromX
            state2 = fromY
            state3 = toX
            state4 = toY
        }
        // In the steep case the axes are swapped, so state1 and state3 are the driving coordinate
        // and x below always steps along the longer axis.
        val dx = Math.abs(state3 - state1)
        val dy = Math.abs(state4 - state2)
        // error starts at -dx / 2 and grows by dy each step. The minor coordinate moves by one,
        // and error drops by dx, whenever error turns positive.
        var error = -dx / 2
        val ystep = if (state2 < state4) 1 else -1
        val xstep = if (state1 < state3) 1 else -1
        var state = 0
        // Loop up until x == toX, but not beyond.
        val xLimit = state3 + xstep
        var x = state1
        var y = state2
        // For example, from (0,0) to (5,0) with pixels set, set, unset, set, unset: the state
        // moves 0, 0, 1, 2, and the unset pixel at x 4 returns distance((4,0),(0,0)) = 4.
        while (x != xLimit) {
            val realX = if (steep) y else x
            val realY = if (steep) x else y
            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1, so if we find the wrong
            // color, advance to next state or end if we are in state 2 already
            if (if (state == 1) { //In white pixels
                    (primary as BitMatrix).get(realX, realY)
                } else { //In black pixels
                    !(primary as BitMatrix).get(realX, realY)
                }
            ) {
                if (state == 2) {
                    return MathUtils.distance(x, y, state1, state2)
                }
                state++
            }
            error += dy
            if (error > 0) {
                // If the minor coordinate has already reached its target when it would step again,
                // the walk stops early and the final state check decides the result.
                if (y == state4) {
                    break
                }
                y += ystep
                error -= dx
            }
            x += xstep
        }
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending.
        return if (state == 2) {
            MathUtils.distance(state3 + xstep, state4, state1, state2)
        } else Float.NaN
    }

    /**
     * Adds the run measured toward the end point to a run measured in the mirrored direction, with
     * the mirrored end point clipped to the image.
     */
    fun computeTwoWayDistance(fromX: Int, fromY: Int, toX: Int, toY: Int): Float {
        val image = primary as BitMatrix
        val t1 = measureTransitionDistance(fromX, fromY, toX, toY)
        // Mirror the end point through the start point, clipped to the image
        var otherToX = fromX - (toX - fromX)
        // otherToY stays 0 when the mirrored y falls below the image, which clips it to row 0.
        var otherToY = 0
        val scale: Float
        // For example, fromX 10 and toX 30 give otherToX -10. That is below 0, so scale is 10 / 20
        // = 0.5 and otherToX becomes 0.
        if (otherToX < 0) {
            scale = fromX.toFloat() / (fromX - otherToX)
            otherToX = 0
        } else {
            val width = image.width
            if (otherToX >= width) {
                scale = (width - 1 - fromX).toFloat() / (otherToX - fromX)
                otherToX = width - 1
            } else {
                scale = 1.0f
            }
        }
        val fromYValue = fromY.toFloat()
        // Continuing the example with fromY 10 and toY 20: candidateY is 10 - 10 * 0.5 = 5, which
        // is inside the image, so otherToY is 5 and scaleY is 1.
        val candidateY = (fromYValue - (toY - fromY) * scale).toInt()
        val scaleY: Float
        if (candidateY < 0) {
            scaleY = fromYValue / (fromY - candidateY)
        } else {
            val height = image.height
            if (candidateY >= height) {
                scaleY = (height - 1 - fromY).toFloat() / (candidateY - fromY)
                otherToY = height - 1
            } else {
                otherToY = candidateY
                scaleY = 1.0f
            }
        }
        // The x end point is rescaled by scaleY, so the example walks from (10,10) to ((0 - 10) *
        // 1 + 10, 5) = (0, 5).
        val t2 = measureTransitionDistance(fromX, fromY, ((otherToX - fromX) * scaleY + fromX).toInt(), otherToY)
        // Both runs start at (fromX, fromY), so that start pixel lies in each run, and the sum is
        // reduced by 1 for it.
        return t2 + t1 - 1.0f
    }

    /**
     * The stop request runs on the TaskExecutor's task thread, not on the caller's thread, and
     * uses the Processor held in primary.
     */
    fun enqueueStopWork(workSpecId: StartStopToken, reason: Int) {
        (secondary as TaskExecutor).executeOnTaskThread(StopWorkRunnable(primary as Processor, workSpecId, false, reason))
    }
}

// The real generator's own check is private; reading formatId fails the same way before init.
private fun TrackIdGenerator.checkInitialized() {
    // The read matters only for its check; the value itself is discarded.
    formatId
}
