/*
 * Builds EanCode from digit strings. Thirteen or eight digits with a correct final check digit
 * give EAN_13 or EAN_8, and leading zeros are kept. A wrong check digit, or any other length,
 * throws IllegalArgumentException.
 */
package app.digits

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class EanCodeTest {

    @Test
    fun validCodesOfBothLengthsPassTheirCheckDigit() {
        // Weighting the first twelve digits 1, 3, 1, 3… gives 89, so the check digit is 10 − 9 =
        // 1.
        assertEquals(EanFormat.EAN_13, EanCode("4006381333931").format)
        assertEquals(EanFormat.EAN_8, EanCode("96385074").format)
        assertEquals("0036000291452", EanCode("0036000291452").digits)
    }

    @Test
    fun aWrongCheckDigitOrLengthIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { EanCode("4006381333932") }
        assertThrows(IllegalArgumentException::class.java) { EanCode("96385075") }
        // This string has twelve digits, which is neither accepted length.
        assertThrows(IllegalArgumentException::class.java) { EanCode("036000291452") }
    }
}
