/*
 * Gives two untyped slots, primary and secondary, a different meaning for each use: a barcode
 * callback wrapper, an event-name filter, a constraint XML parser, an RPC retry continuation, font
 * and HTTP completion relays, a registry for Tink primitive constructors and wrappers, an AES
 * value encryptor and HTTPS request/response helpers. Each constructor fills the slots for one
 * use. Each method casts the slots to the types its use needs, so it works only on a handler built
 * by the matching constructor. The HTTPS path calls configureConnection, then writeRequestBody,
 * then readResponse on a handler whose primary is the request. Companion functions either take the
 * handler as an argument or use no handler state.
 */
package app.common2

import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.InternalComposeApi
import app.dispatch.HandlerTask
import com.google.android.gms.tasks.Continuation
import c5.ConstraintEntry
import androidx.constraintlayout.widget.ConstraintAttribute
import c5.LayoutConstraints
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.zenvoto.core.CoreCompletionHandler
import com.forter.mobile.fortersdk.g_2
import com.forter.mobile.fortersdk.h0_2
import com.google.android.gms.tasks.Task
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import com.journeyapps.barcodescanner.BarcodeCallback as ScanCallback
import com.journeyapps.barcodescanner.BarcodeResult as ScanResult
import com.google.zxing.ResultPoint
import com.renvivel.perfectlib.SkinType
import com.google.android.gms.cloudmessaging.Rpc
import cq.RpcContinuations
import cq.RpcExecutors
import d0.EnumNames
import request.RequestModel as HttpRequest
import response.ResponseModel as EventResult
import ed.MapUtils
import java.util.concurrent.Executor
import androidx.core.provider.FontsContractCompat
import image.luminance.RangeLoader
import o5.TypefaceResult
import app.crypto.PublicKeyWrapper
import app.skin.database.SylaRexResultItemDto as SylaRex
import s4.AnchorRef
import tj.SkinCategory
import tj.SkinConcern
import tj.SkinConcernType
import tj.SkinProfile
import us.ScheduledTask
import androidx.collection.MutableScatterMap
import androidx.collection.MutableObjectList
import vl.SecureValue
import androidx.constraintlayout.core.parser.CLArray
import androidx.constraintlayout.core.parser.CLContainer
import androidx.constraintlayout.core.parser.CLNumber
import androidx.constraintlayout.core.parser.CLObject
import androidx.constraintlayout.core.parser.CLString
import app.core.FactoryIndex
import com.google.crypto.tink.internal.PrimitiveWrapper
import com.google.crypto.tink.internal.PrimitiveConstructor
import completion.ResponseTask
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpCookie
import java.net.ProtocolException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.net.ssl.HttpsURLConnection
import org.xmlpull.v1.XmlPullParserException
import kotlinx.coroutines.flow.Flow
import push.permission.PushPermissionStateMachine

class ResultHandler : Continuation<Bundle, Any>, ScanCallback, RangeLoader, CoreCompletionHandler {
	/**
	 * What this holds depends on the constructor: a callback, a list, a map, a Handler, a password
	 * string, a CLObject, a scheduled task or the outgoing request.
	 */
	var primary: Any? = null

	var secondary: Any? = null

	/**
	 * Generic form that stores both values as given, for uses whose methods later cast them, such
	 * as an Rpc with its request Bundle or an Executor with a font callback.
	 */
	constructor(o: Any?, o1: Any?) {
		this.primary = o
		this.secondary = o1
	}

	/**
	 * Builds two name lists from a Pair. Both lists stay empty unless the pair's first element is
	 * "event" in any letter case.
	 */
	constructor(k: Pair<*, *>?) {
		this.primary = ArrayList<Any?>()
		this.secondary = ArrayList<Any?>()
		if (k == null || !(k.first as String).equals("event", ignoreCase = true)) {
			return
		}
		// Each entry's name goes into secondary when h0_2.M accepts its kind and into primary
		// otherwise. isListed and isNotListed read these two lists.
		for (entry in k.second as Array<g_2>) {
			val kind = entry.b
			val name = entry.a
			(if (h0_2.M(kind)) this.secondary as ArrayList<Any?>
			else this.primary as ArrayList<Any?>).add(name)
		}
	}

	/**
	 * The view is kept so possibleResultPoints can reach its viewfinder, and the wrapped callback
	 * gets every result afterwards.
	 */
	constructor(decoratedBarcodeView: DecoratedBarcodeView, a: ScanCallback) {
		this.secondary = decoratedBarcodeView
		this.primary = a
	}

	/**
	 * The new HashMaps are shallow copies. Later puts on either handler do not show in the other,
	 * but both still share the stored values. Both source slots must be java.util.Map instances,
	 * such as those made by the constructor with 23.
	 */
	constructor(z: ResultHandler) {
		this.primary = HashMap(z.primary as Map<*, *>)
		this.secondary = HashMap(z.secondary as Map<*, *>)
	}

	constructor(a: Context, i: Int) {
		when (i) {
			14 -> {
				this.primary = a
				this.secondary = null
			}

			else -> this.primary = a
		}
	}

	/**
	 * Stores the target object and turns the index into the key that applyVerticalAnchor writes
	 * under. For example, index 1 gives key "right", and index 5 logs an error and gives "start".
	 */
	constructor(i: Int, a: CLObject) {
		this.primary = a
		this.secondary = when (i) {
			1 -> "right"
			-2 -> "start"
			-1 -> "end"
			0 -> "left"
			else -> {
				Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
				"start"
			}
		}
	}

	/**
	 * 23 selects java HashMaps, which the Tink registration methods need. Any other value selects
	 * MutableScatterMaps, which validateValues reads.
	 */
	constructor(i: Int) {
		when (i) {
			23 -> {
				this.primary = HashMap<Any?, Any?>()
				this.secondary = HashMap<Any?, Any?>()
			}

			else -> {
				this.primary = MutableScatterMap<Any?, Any?>()
				this.secondary = MutableScatterMap<Any?, Any?>()
			}
		}
	}

	constructor()

	/** Push role (AppComponent.pushPermissionChecker): the permission state machine held as primary. */
	val stateMachine: PushPermissionStateMachine
		get() = this.primary as PushPermissionStateMachine

	/** Push role: whether marketing push is on, the flow held as secondary. */
	val isPushRsEnabled: Flow<Boolean>
		get() = this.secondary as Flow<Boolean>

	override fun barcodeResult(b: ScanResult) {
		(this.primary as ScanCallback).barcodeResult(b)
	}

	/**
	 * The wrapped loader is always called with null. The argument only reaches sourceTrace, whose
	 * output is put before the loader's list, and only when e.v is zero or more.
	 */
	override fun loadRange(integer: Int?): List<Any?> {
		val list = (this.primary as RangeLoader).loadRange(null)
		val e = this.secondary as k2_2
		val v = e.v
		var list3 = list
		if (v >= 0) {
			list3 = e.sourceTrace(integer, v, e.D(e.b, v)) + list
		}
		return list3
	}

	/**
	 * Every point is drawn on the view's viewfinder before the whole list is passed on unchanged
	 * to the wrapped callback.
	 */
	override fun possibleResultPoints(list: List<ResultPoint>) {
		for (point in list) {
			// The viewfinder keeps at most 20 possible points
			val viewfinder: ViewfinderView = (this.secondary as DecoratedBarcodeView).viewFinder
			viewfinder.addPossibleResultPoint(point)
		}
		(this.primary as ScanCallback).possibleResultPoints(list)
	}

	/**
	 * Looks in primary, the list of names whose kind h0_2.M rejected.
	 */
	fun isNotListed(s: String): Boolean {
		return !(this.primary as java.util.ArrayList<*>).contains(s)
	}

	/**
	 * Looks in secondary, the list of names whose kind h0_2.M accepted.
	 */
	fun isListed(s: String): Boolean {
		return (this.secondary as java.util.ArrayList<*>).contains(s)
	}

	/**
	 * Sets the task's cancelled flag, then cancels its future, interrupting it if it is running.
	 * Clearing primary afterwards makes a second call do nothing.
	 */
	fun cancelPending() {
		val task = this.primary as ScheduledTask?
		if (task != null) {
			(task.cancelled as AtomicBoolean).set(true)
			(task.future as ScheduledFuture<*>).cancel(true)
		}
		this.primary = null
	}

	fun reset() {
		this.primary = null
		this.secondary = null
	}

	@Throws(
		InvalidAlgorithmParameterException::class,
		InvalidKeyException::class,
		NoSuchAlgorithmException::class,
		InvalidKeySpecException::class,
		BadPaddingException::class,
		IllegalBlockSizeException::class,
		NoSuchPaddingException::class
	)
	/**
	 * A null password in primary returns the input unchanged. Otherwise each call draws a fresh
	 * 12-byte IV and 16-byte salt, so the same plain value gives different output every time.
	 */
	fun encryptValue(secureValue: SecureValue): SecureValue {
		val plainValue = secureValue.value
		val password = this.primary as String? ?: return secureValue
		val instance = Cipher.getInstance("AES_256/GCM/NoPadding")
		val secureRandom = SecureRandom()
		val iv = ByteArray(12)
		secureRandom.nextBytes(iv)
		val salt = ByteArray(16)
		secureRandom.nextBytes(salt)
		// Mode 1 is Cipher.ENCRYPT_MODE. The AES key is derived from the password and this call's
		// salt, so decrypting needs both the salt and the IV from the result.
		instance.init(
			1,
			PublicKeyWrapper.deriveAesKey(password, salt, 131072),
			IvParameterSpec(iv)
		)
		// Base64 flag 0 is DEFAULT, so long outputs may contain line breaks. The map only collects
		// the three strings for the constructor call below.
		val map = mapOf(
			"encryptedValue" to Base64.encodeToString(
				instance.doFinal(plainValue.toByteArray(Charsets.UTF_8)),
				0
			),
			"salt" to Base64.encodeToString(salt, 0),
			"iv" to Base64.encodeToString(iv, 0)
		)
		// The result keeps the plain value next to the ciphertext, salt and IV strings.
		return SecureValue(
			plainValue,
			map["encryptedValue"],
			map["salt"],
			map["iv"]
		)
	}

	override fun then(task: Task<Bundle>): Any {
		val rpc = this.primary as Rpc
		val request = this.secondary as Bundle

		// When the task did not succeed it is passed through. request is resent through rpc only
		// when the result bundle holds "google.messenger".
		return if (!task.isSuccessful) {
			task
		} else {
			val bundle = task.result as Bundle?
			if (bundle != null && bundle.containsKey("google.messenger")) {
				rpc.send(request).onSuccessTask(RpcExecutors.DEFAULT, RpcContinuations.DEFAULT)
			} else {
				task
			}
		}
	}

	/**
	 * A result code of 0 reports the typeface. Any other code is passed to
	 * onTypefaceRequestFailed. Both calls run on the executor held as secondary, not on the
	 * caller's thread.
	 */
	fun onTypefaceResult(typefaceResult: TypefaceResult) {
		val executor = this.secondary as Executor
		val callback = this.primary as FontsContractCompat.FontRequestCallback
		val result = typefaceResult.result
		if (result == 0) {
			executor.execute { callback.onTypefaceRetrieved(typefaceResult.typeface) }
		} else {
			executor.execute { callback.onTypefaceRequestFailed(result) }
		}
	}

	/**
	 * Uses only the first "id" attribute. When the element has none, nothing is parsed or stored.
	 */
	fun parseConstraintSet(context: Context, xmlPullParser: XmlResourceParser) {
		val constraintSet = LayoutConstraints()
		val attributeCount = xmlPullParser.attributeCount
		for (index in 0 until attributeCount) {
			val attributeName = xmlPullParser.getAttributeName(index)
			val attributeValue = xmlPullParser.getAttributeValue(index)
			if (attributeName != null && attributeValue != null && "id" == attributeName) {
				var i: Int
				// Text after the slash is looked up as an id resource name in this app's package.
				// getIdentifier returns 0, not -1, when the name is unknown.
				if (attributeValue.contains("/")) {
					val substring = attributeValue.substring(attributeValue.indexOf('/') + 1)
					i = context.resources.getIdentifier(
						substring,
						"id",
						context.packageName
					)
				} else {
					i = -1
				}
				// -1 is reached only for ids without a slash. The first character is dropped and
				// the rest is parsed as a number, so "x42" gives 42 and non-digits throw
				// NumberFormatException. A one-character id keeps -1.
				if (i == -1) {
					if (attributeValue.length > 1) {
						i = attributeValue.substring(1).toInt()
					} else {
						Log.e("ConstraintLayoutStates", "error in parsing id")
					}
				}
				try {
					// Parsing continues from the parser's current event. Event codes follow
					// XmlPullParser: 0 start document, 1 end document, 2 start tag, 3 end tag.
					var eventType: Int = xmlPullParser.eventType
					var constraint: ConstraintEntry? = null
					parsing@ while (eventType != 1) {
						if (eventType == 0) {
							xmlPullParser.name
						} else if (eventType == 2) {
							// Guideline, Barrier, Constraint and ConstraintOverride start a new
							// open entry, and only ConstraintOverride passes true. The other tags
							// fill parts of the open entry and throw an uncaught RuntimeException
							// with the line number when no entry is open.
							when (xmlPullParser.name) {
								"Guideline" -> {
									constraint = LayoutConstraints.createConstraint(
										context,
										Xml.asAttributeSet(xmlPullParser),
										false
									)
									constraint.layout.isGuideline = true
								}

								"Transform" -> {
									if (constraint != null) {
										constraint.transform.fillFromAttributes(
											context,
											Xml.asAttributeSet(xmlPullParser)
										)
									} else {
										val runtimeException = RuntimeException(
											"XML parser error must be within a Constraint " + xmlPullParser.lineNumber
										)
										throw runtimeException
									}
								}

								"Layout" -> {
									if (constraint == null) {
										val runtimeException2 = RuntimeException(
											"XML parser error must be within a Constraint " + xmlPullParser.lineNumber
										)
										throw runtimeException2
									}
									constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(xmlPullParser))
								}

								"Barrier" -> {
									constraint = LayoutConstraints.createConstraint(
										context,
										Xml.asAttributeSet(xmlPullParser),
										false
									)
									constraint.layout.helperType = 1
								}

								"PropertySet" -> {
									if (constraint == null) {
										val runtimeException3 = RuntimeException(
											"XML parser error must be within a Constraint " + xmlPullParser.lineNumber
										)
										throw runtimeException3
									}
									constraint.propertySet.fillFromAttributes(
										context,
										Xml.asAttributeSet(xmlPullParser)
									)
								}

								"CustomMethod", "CustomAttribute" -> {
									if (constraint == null) {
										val runtimeException4 = RuntimeException(
											"XML parser error must be within a Constraint " + xmlPullParser.lineNumber
										)
										throw runtimeException4
									}
									ConstraintAttribute.parse(
										context,
										xmlPullParser,
										constraint.customAttributes
									)
								}

								"ConstraintOverride" -> constraint = LayoutConstraints.createConstraint(
									context, Xml.asAttributeSet(
										xmlPullParser
									), true
								)

								"Motion" -> {
									if (constraint == null) {
										val runtimeException5 = RuntimeException(
											"XML parser error must be within a Constraint " + xmlPullParser.lineNumber
										)
										throw runtimeException5
									}
									constraint.motion.fillFromAttributes(
										context,
										Xml.asAttributeSet(xmlPullParser)
									)
								}

								"Constraint" -> constraint = LayoutConstraints.createConstraint(
									context, Xml.asAttributeSet(
										xmlPullParser
									), false
								)
							}
						} else if (eventType == 3) {
							// End of a constraint element stores it; end of the set stops parsing
							when (xmlPullParser.name.lowercase()) {
								"constraintoverride", "guideline", "constraint" -> {
									// Stored by its view id, so a later entry with the same id
									// replaces an earlier one. Clearing it makes child tags
									// outside an entry fail.
									constraintSet.constraints.put(constraint!!.viewId, constraint)
									constraint = null
								}

								"constraintset" -> break@parsing
							}
						}
						eventType = xmlPullParser.next()
					}
				} catch (e: XmlPullParserException) {
					// Parser and IO errors are only logged, and whatever was parsed before the
					// error is still stored below.
					Log.e("ConstraintSet", "Error parsing XML resource", e)
				} catch (e2: IOException) {
					Log.e("ConstraintSet", "Error parsing XML resource", e2)
				}
				(this.secondary as SparseArray<Any?>).put(i, constraintSet)
				return
			}
		}
	}

	@Throws(IOException::class)
	fun readResponse(connection: HttpsURLConnection): EventResult {
		// A 2xx code reads the normal stream. Any other code reads the error stream, or an empty
		// stream when there is none, so the body is then "".
		val responseCode = connection.responseCode
		val responseMessage = connection.responseMessage
		val headerFields = connection.headerFields
		val responseCode2 = connection.responseCode
		val bufferedReader =
			if (responseCode2 in 200..299) BufferedReader(
				InputStreamReader(
					connection.inputStream!!
				)
			) else BufferedReader(InputStreamReader(connection.errorStream ?: ByteArrayInputStream(ByteArray(0))))
		val stringBuilder = StringBuilder()
		try {
			while (true) {
				// readLine drops line terminators, so a body of two lines "a" and "b" becomes
				// "ab".
				val readLine = bufferedReader.readLine() ?: break
				stringBuilder.append(readLine)
			}
		} finally {
			bufferedReader.close()
		}
		val body = stringBuilder.toString()
		// Each header's values are joined with ", ".
		val headers = headerFields!!
			.mapValues { it.value.joinToString(", ") }
		// Every Set-Cookie value may hold several cookies. They are keyed by name, so a later
		// cookie with the same name replaces an earlier one.
		val cookies = headerFields
			.filter { it.key.equals("set-cookie", true) }
			.flatMap { entry -> entry.value.flatMap { cookieString -> HttpCookie.parse(cookieString) } }
			.associateBy { it.name }
		// Stamped with the current time in milliseconds and tied to the request held as primary.
		val eventResult = EventResult(
			responseCode, responseMessage!!,
			headers, cookies, body,
			System.currentTimeMillis(), this.primary as HttpRequest
		)
		return eventResult
	}

	/**
	 * All three completion callbacks post a task to the Handler in primary, so the result is
	 * handled on that Handler's thread. Successes pass 1 and response errors pass 0.
	 */
	override fun onError(id: String, cause: Exception) {
		(this.primary as Handler).post(
			HandlerTask(
				23, this, cause, id
			)
		)
	}

	override fun onSuccess(id: String, responseModel: EventResult) {
		(this.primary as Handler).post(
			ResponseTask(
				this, id, responseModel,
				1
			)
		)
	}

	override fun onError(id: String, responseModel: EventResult) {
		(this.primary as Handler).post(
			ResponseTask(
				this, id, responseModel,
				0
			)
		)
	}

	@Throws(GeneralSecurityException::class)
	fun registerPrimitiveConstructor(w: PrimitiveConstructor<*, *>?) {
		val a1 = this.primary as HashMap<Any?, Any?>?
		if (w == null) {
			throw NullPointerException("primitive constructor must be non-null")
		}
		val concreteClass = FactoryIndex(w.keyClass, w.primitiveClass)
		if (!a1!!.containsKey(concreteClass)) {
			a1[concreteClass] = w
		} else {
			val pc = a1[concreteClass] as PrimitiveConstructor<*, *>?
			if (pc != w || w != pc) {
				throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $concreteClass")
			}
		}
	}

	@Throws(GeneralSecurityException::class)
	fun registerPrimitiveWrapper(adapter: PrimitiveWrapper<*, *>) {
		val map = this.secondary as HashMap<Any?, Any?>?
		val primitiveClassObject = adapter.inputPrimitiveClass
		if (!map!!.containsKey(primitiveClassObject)) {
			map[primitiveClassObject] = adapter
		} else {
			val wr = map[primitiveClassObject] as PrimitiveWrapper<*, *>
			if (wr != adapter || adapter != wr) {
				throw GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type$primitiveClassObject")
			}
		}
	}

	@OptIn(InternalComposeApi::class)
	fun validateValues(z0: MovableContentStateReference) {
		// Passes only when z0 is absent or maps to an empty MutableObjectList; any other value throws
		// ClassCastException.
		val o = (this.secondary as MutableScatterMap<Any?, Any?>).get(z0) ?: return
		if (o !is MutableObjectList<*>) {
			throw ClassCastException()
		} else if (o.size > 0) {
			o[0] as Any
			throw ClassCastException()
		}
	}

	companion object {
		@JvmStatic
		suspend fun toSkinProfile(handler: ResultHandler, analysis: SylaRex): SkinProfile {
			val concerns = ArrayList<SkinConcern>()
			for (dto: SkinConcernDto in analysis.skinConcerns) {
				// Only concerns with a known key are kept
				val type = SkinConcernType.values().firstOrNull { it.key == dto.skinConcernKey }
				val concern = if (type != null) SkinConcern(type, dto.score, null) else null
				if (concern != null) {
					concerns.add(concern)
				}
			}
			val skinType: SkinType = analysis.skinType
			val category = when (skinType) {
				SkinType.UNKNOWN -> SkinCategory.UNKNOWN
				SkinType.NORMAL -> SkinCategory.NORMAL
				SkinType.DRY -> SkinCategory.DRY
				SkinType.OILY -> SkinCategory.OILY
				SkinType.COMBINATION -> SkinCategory.COMBINATION
				SkinType.NORMAL_AND_SENSITIVE -> SkinCategory.NORMAL_AND_SENSITIVE
				SkinType.DRY_AND_SENSITIVE -> SkinCategory.DRY_AND_SENSITIVE
				SkinType.OILY_AND_SENSITIVE -> SkinCategory.OILY_AND_SENSITIVE
				SkinType.COMBINATION_AND_SENSITIVE -> SkinCategory.COMBINATION_AND_SENSITIVE
			}
			return SkinProfile(null, concerns, category)
		}

		@JvmStatic
		@Throws(ProtocolException::class)
		fun configureConnection(connection: HttpsURLConnection, request: HttpRequest) {
			connection.requestMethod = EnumNames.requestMethodName(request.method)
			for ((key, value) in request.headers) {
				connection.setRequestProperty(key as String, value as String)
			}

			connection.connectTimeout = 30000

			val method = request.method
			if (method != 1 && request.payload != null) {
				connection.doOutput = true
			}
		}

		/**
		 * Puts the anchor reference, its name and both margins under the handler's key.
		 * Bit 2 of the mask resets the margin to 0.
		 */
		@JvmStatic
		fun applyVerticalAnchor(
			handler: ResultHandler,
			anchor: AnchorRef,
			margin: Float,
			mask: Int
		) {
			var margin = margin
			if ((mask and 2) != 0) {
				margin = 0.0f
			}
			val goneMargin = 0.0f
			val defaultAnchorName = "start"

			// Any unlisted index logs and falls back to "start".
			val anchorName = when (anchor.index) {
				1 -> "right"
				0 -> "left"
				-2 -> "start"
				-1 -> "end"
				else -> {
					Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
					defaultAnchorName
				}
			}

			// The array is laid out as [anchor id as text, anchor name, margin, gone margin]. For
			// example, id 7, index 0, margin 8 and mask 0 give ["7", "left", 8, 0], and mask 3
			// would turn the margin into 0.
			val element: CLContainer = CLArray(CharArray(0))
			element.add(CLString.from(anchor.id.toString()))
			element.add(CLString.from(anchorName))
			element.add(CLNumber(margin))
			element.add(CLNumber(goneMargin))

			// The handler must be one built with an index and a CLObject, whose secondary is the
			// anchor-name key.
			val target = handler.primary as CLObject
			val key = handler.secondary as String

			target.put(key, element)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun writeRequestBody(connection: HttpsURLConnection, request: HttpRequest) {
			val e = request.payload
			if (e != null) {
				val jsonBody = AppUtils.mapToJsonObject(MapUtils.prepareForJson(e))
				val payload = jsonBody.toString().toByteArray(StandardCharsets.UTF_8)

				val outputStream: OutputStream = BufferedOutputStream(
					connection.outputStream
				)
				try {
					outputStream.write(payload)
				} finally {
					outputStream.close()
				}
			}
		}
	}
}
