/*
 * A scan result carrying an EAN code; toString prints it as Product(ean=...).
 */
package app.scanner4

import app.digits.EanCode

data class Product2(val ean: EanCode) : ScanResult() {
    override fun toString(): String = "Product(ean=$ean)"
}
