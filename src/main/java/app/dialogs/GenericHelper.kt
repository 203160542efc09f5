/*
 * Groups unrelated helpers behind one class, where the constructor-supplied kind chooses between
 * branches. Static companion functions do byte work: a binary search over newline-separated suffix
 * entries, conversion of Base64, hex and UTF-8 text into ByteData, typeface creation, and checking
 * a package's single signature against a certificate list. Instance methods cover JCA lookup
 * (KeyFactory or MessageDigest, chosen by kind), media source and message callbacks that return
 * fixed values, and suspend file operations that run action objects on the IO dispatcher. Apart
 * from kind and two companion references, the class holds no state, so its calls need no
 * particular order.
 */
package app.dialogs

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.util.Log
import app.animation.SuspendBlock
import app.common2.ResultHandler
import app.files.CopyFileAction
import app.files.CreateFileAction
import app.files.DeleteFileAction
import app.files.ListFileAction
import app.files.MoveFileAction
import app.plugin.SuspendTask
import app.ui.fonts.FontLoader
import bytes.ByteData
import crypto.CipherProviderHolder
import filesystem.IonFileCreateOptions
import filesystem.ListOptions
import filesystem.WriteOptions
import hexcodec.HexDigits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.decoder.DecoderBuffer
import media.extract.Composer
import media.extract.ExtractorSource
import media.extract.SeekIndex
import media.source.SampleSource
import playback.MessageTarget
import results.ResultListener2
import runtime.ErrorContext
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

// [kind] selects which behaviour the shared methods take.
class GenericHelper(@JvmField val kind: Int) : ErrorContext, CipherProviderHolder, ResultListener2, SampleSource, MessageTarget {

    companion object {
        @JvmField
        var instance: GenericHelper? = null

        /**
         * Both references start null, and nothing in this class assigns them. Because
         * sharedInstance is volatile, a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: GenericHelper? = null

        /**
         * Binary-searches domain, a byte array of '\n'-terminated entries sorted by unsigned byte
         * order, for the entry equal to rules[startRule..] joined with '.'. It returns that entry
         * as UTF-8 text, or null if there is none. The array must end with '\n', because the scan
         * for an entry's end stops only at a newline. Every rule that is compared must be
         * non-empty.
         */
        @JvmStatic
        fun findSuffixRule(domain: ByteArray, rules: Array<ByteArray>, startRule: Int): String? {
            var domainStart = 0
            var domainEnd = domain.size

            while (domainStart < domainEnd) {
                // Find the middle point
                var periodIndex = (domainStart + domainEnd) / 2

                // Find the preceding line break
                while (periodIndex > -1 && domain[periodIndex] != '\n'.code.toByte()) {
                    periodIndex--
                }
                val labelStart = periodIndex + 1

                // Find the next line break
                var offset = 1
                var labelEnd = 0
                // The scan starts at offset 1, so each entry is taken to be at least one byte
                // long.
                while (true) {
                    labelEnd = labelStart + offset
                    if (domain[labelEnd] == '\n'.code.toByte()) {
                        break
                    }
                    offset++
                }
                val labelLength = labelEnd - labelStart

                // Compare the entry with the rules joined by '.', byte by byte.
                var comparison = 0
                var comparisonOffset = 0
                var rulesIndex = startRule
                var ruleByteIndex = 0
                var expectDot = false

                // Compares unsigned rule bytes against entry bytes, and after a rule's last byte
                // compares a '.' before moving to the next rule. For example, with entry "co.uk"
                // and rules ["co","uk"], c and o match, the dot step matches '.', then u and k
                // match, and the offset reaches the entry length of 5.
                while (true) {
                    val ruleByte: Int
                    if (expectDot) {
                        ruleByte = '.'.code
                        expectDot = false
                    } else {
                        ruleByte = rules[rulesIndex][ruleByteIndex].toInt() and 0xff
                    }

                    comparison = ruleByte - (domain[labelStart + comparisonOffset].toInt() and 0xff)
                    if (comparison != 0) {
                        break
                    }

                    comparisonOffset++
                    ruleByteIndex++

                    if (comparisonOffset == labelLength) {
                        break
                    }

                    if (rules[rulesIndex].size != ruleByteIndex) {
                        continue
                    }

                    if (rulesIndex == rules.size - 1) {
                        break
                    }

                    // Moves to the next rule. ruleByteIndex is set to -1 because the dot step
                    // still increments it, so the next rule's bytes are read from index 0.
                    rulesIndex++
                    ruleByteIndex = -1
                    expectDot = true
                }

                // A negative value means the rule byte sorts before the entry byte, so the target
                // lies in earlier entries. domainEnd becomes this entry's preceding newline index,
                // or -1 for the first entry, which ends the loop.
                if (comparison < 0) {
                    domainEnd = periodIndex
                } else if (comparison > 0) {
                    domainStart = labelEnd + 1
                } else {
                    // Bytes of the entry and of the rules that were not compared yet.
                    val labelBytesLeft = labelLength - comparisonOffset
                    // When the prefixes are equal, order is decided by remaining length: fewer
                    // remaining rule bytes sort earlier. In the "co.uk" example both counts are 0,
                    // so the entry is returned.
                    var ruleBytesLeft = rules[rulesIndex].size - ruleByteIndex
                    for (index in rulesIndex + 1 until rules.size) {
                        ruleBytesLeft += rules[index].size
                    }

                    if (ruleBytesLeft < labelBytesLeft) {
                        domainEnd = periodIndex
                    } else if (ruleBytesLeft > labelBytesLeft) {
                        domainStart = labelEnd + 1
                    } else {
                        return String(domain, labelStart, labelLength, StandardCharsets.UTF_8)
                    }
                }
            }

            // Reached when the search range empties without an exact match.
            return null
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?, fontLoader: FontLoader, style: Int
        ): Typeface {
            // Only a normal-style request with the NORMAL loader and no family name short-circuits
            // to the shared default typeface. In every other case an empty name still reaches
            // Typeface.create by name.
            if (style == Typeface.NORMAL && fontLoader == FontLoader.NORMAL && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }

            val family = if (familyName == null) {
                Typeface.DEFAULT
            } else {
                Typeface.create(familyName, Typeface.NORMAL)
            }
            // Applies the loader's weight, and the italic flag is true only when style equals 1.
            // This Typeface.create overload needs API level 28.
            return Typeface.create(family, fontLoader.weight, style == 1)
        }

        /**
         * Decodes both standard and URL-safe Base64, accepting '+' or '-' as 62 and '/' or '_' as
         * 63. Whitespace is skipped anywhere in the text. Any other character returns null,
         * including an '=' that is not trailing.
         */
        @JvmStatic
        fun decodeBase64(text: String): ByteData? {
            // Ignore trailing '=' padding and whitespace.
            var limit = text.length
            while (limit > 0) {
                val c = text[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes an invalid digit or a truncated chunk return null.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = text[pos]

                val bits: Int
                if (c >= 'A' && c <= 'Z') {
                    // char ASCII value
                    //  A    65    0
                    //  Z    90   25 (range)
                    bits = c - 'A'
                } else if (c >= 'a' && c <= 'z') {
                    // char ASCII value
                    //  a    97   26
                    //  z   122   51 (range)
                    bits = c - 'a' + 26
                } else if (c >= '0' && c <= '9') {
                    // char ASCII value
                    //  0    48   52
                    //  9    57   61 (range)
                    bits = c - '0' + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    continue
                } else {
                    return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // The chars left over after the last full group of 4 decide the tail. With 3 leftovers
            // the word holds 18 bits. Shifting left by 6 makes 24 bits, and the top 16 become 2
            // bytes, which drops the 2 padding bits.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }

                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }

                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteData(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return ByteData(prefix)
        }

        /**
         * Requires an even length, or else throws IllegalArgumentException. Each pair of digits
         * becomes one byte with the first digit as the high nibble, so digits 1 and 15 give 16 +
         * 15 = 31. Whether a character is a valid digit is left to HexDigits.decodeHexDigit.
         */
        @JvmStatic
        fun decodeHex(hex: String): ByteData {
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val d1 = HexDigits.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = HexDigits.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteData(result)
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteData {
            val str = text.toByteArray(Charsets.UTF_8)
            // The source string is stored in utf8 alongside the encoded bytes.
            val byteString = ByteData(str)
            byteString.utf8 = text
            return byteString
        }

        @JvmStatic
        fun byteStringOf(bs: ByteArray): ByteData {
            val length = bs.size
            com.google.common.util.concurrent.a_2.n(bs.size.toLong(), 0L, length.toLong())
            // copyOfRange copies the whole array, so later writes to bs do not change the returned
            // ByteData.
            return ByteData(bs.copyOfRange(0, length))
        }

        /**
         * Returns the entry of [certificateList] that equals the package's only signature, or `null`
         * if there is none or the package has more than one signature.
         */
        @JvmStatic
        fun firstMatchingSignature(packageInfoWithoutSignatures: PackageInfo,
                                   vararg certificateList: CertificateData): CertificateData? {
            val signatures = packageInfoWithoutSignatures.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }

                // Wraps the sole signature's bytes so that each candidate can be compared with ==,
                // which calls equals. Candidates are checked in order, and the first equal one is
                // returned.
                val packageSignature = ByteArrayCertificateData(
                    packageInfoWithoutSignatures.signatures[0].toByteArray())
                for (i in certificateList.indices) {
                    if (certificateList[i] == packageSignature) {
                        return certificateList[i]
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun isGoogleSignedPackage(packageInfoWithoutSignatures: PackageInfo?): Boolean {
            if (packageInfoWithoutSignatures == null) {
                return false
            }

            // Only these two package names get the system-install check below. Every other package
            // is matched against the full certificate list.
            val isGooglePlayOrGms =
                "com.android.vending" == packageInfoWithoutSignatures.packageName ||
                        "com.google.android.gms" == packageInfoWithoutSignatures.packageName

            // Play Store and Play Services only match against every certificate when installed as a
            // system app (0x81: system or updated system app); otherwise only the first one counts.
            val secondaryCheckForGoogle = if (isGooglePlayOrGms) {
                val applicationInfo = packageInfoWithoutSignatures.applicationInfo
                applicationInfo != null && (applicationInfo.flags and 0x81) != 0
            } else {
                true
            }

            // A package with no signatures is rejected before any matching takes place.
            if (packageInfoWithoutSignatures.signatures == null) {
                return false
            }

            return if (secondaryCheckForGoogle) {
                firstMatchingSignature(packageInfoWithoutSignatures, *CertificateList.certificates) != null
            } else {
                firstMatchingSignature(packageInfoWithoutSignatures, CertificateList.certificates[0]) != null
            }
        }
    }

    /**
     * This secondary constructor fixes kind to 6. The application context is read but not kept.
     */
    constructor(context: Context) : this(6) {
        context.applicationContext
    }

    /**
     * Kind 14 yields a KeyFactory and every other kind yields a MessageDigest. With a null
     * provider, the JCA lookup searches the installed providers. An unknown algorithm throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            14 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
        }
    }

    /**
     * These source and message overrides return fixed values and ignore their inputs. None of them
     * read or change this object's state, although readData writes flags value 4 into the caller's
     * buffer.
     */
    override fun isReady(): Boolean = true

    override fun maybeThrowError() {
    }

    override fun skipData(position: Long): Int {
        return 0
    }

    override fun read(input: ExtractorSource): Long = -1L

    override fun readData(holder: ResultHandler, buffer: DecoderBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    /**
     * Each call builds a new Composer.
     */
    override fun createSeekIndex(): SeekIndex = Composer(-9223372036854775807L)

    override fun startSeek(position: Long) {
    }

    /**
     * Each file operation builds an action object from its arguments and runs it through
     * withContext on Dispatchers.IO. The caller is suspended until the action completes, and the
     * action's Result is returned.
     */
    suspend fun copyFile(source: String, destination: String): Result<Any?> =
        withContext(Dispatchers.IO, CopyFileAction(source, destination, null))

    override fun release() {
    }

    override fun handleMessage(messageType: Int, payload: Any?) {
    }

    suspend fun createFile(path: String, options: IonFileCreateOptions): Result<Any?> =
        withContext(Dispatchers.IO, CreateFileAction(path, options, null, 1))

    suspend fun readFile(path: String): Result<Any?> =
        withContext(Dispatchers.IO, SuspendBlock(path, null, 1))

    suspend fun deleteFile(path: String): Result<Any?> =
        withContext(Dispatchers.IO, DeleteFileAction(path, null))

    /**
     * Only kind 1 has a fixed name. Other kinds use Any's default text of class name and hash.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    suspend fun listFiles(path: String, options: ListOptions): Result<Any?> =
        withContext(Dispatchers.IO, ListFileAction(path, options, null))

    /**
     * moveFile and writeFile also pass this helper to their action.
     */
    suspend fun moveFile(source: String, destination: String): Result<Any?> =
        withContext(Dispatchers.IO, MoveFileAction(source, destination, this, null))

    suspend fun writeFile(path: String, options: WriteOptions): Result<Any?> =
        withContext(Dispatchers.IO, SuspendTask(path, this, options, null, 2))
}
