// Stand-in for zxing's package-private pdf417 Codeword: a codeword value and the row it was read in.
package records

class Codeword(val startX: Int, val endX: Int, val bucket: Int, val value: Int) {
    var rowNumber: Int = -1
}
