/*
 * LuminanceSource is the base for a width-by-height grid of luminance bytes. Subclasses provide
 * the whole matrix, single rows through getRow, and rendering. Rotation is reported unsupported
 * and throws unless a subclass overrides both members. The kind field picks the toString output.
 */
package image.luminance

import androidx.compose.runtime.a_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.k2_2
import geometry.Rect2
import transform.Matrix2

// kind selects the toString() format: 0 prints the class name, 1 draws the luminance rows as text
abstract class LuminanceSource(
	@JvmField val width: Int,
	@JvmField val height: Int,
	@JvmField var kind: Int,
	@Suppress("UNUSED_PARAMETER") marker: Byte
)
{
	// Bits 1 and 2 of defaultsMask reset width and height to 0
	constructor(width: Int, height: Int, defaultsMask: Int) : this(
		if ((defaultsMask and 1) != 0) 0 else width,
		if ((defaultsMask and 2) != 0) 0 else height,
		0,
		0
	)

	abstract val matrix: ByteArray

	abstract fun getRow(y: Int, row: ByteArray?): ByteArray

	abstract fun render(rect: Rect2, c: c_2, k2: k2_2, matrix: Matrix2, callback: Callback)

	open fun createComposition(rect: Rect2): a_2?
	{
		return null
	}

	open val isRotateSupported: Boolean
		get() = false

	/**
	 * Callers should check isRotateSupported, which defaults to false, before calling this.
	 */
	open fun rotateCounterClockwise(): LuminanceSource?
	{
		throw UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.")
	}

	override fun toString(): String
	{
		return when (kind)
		{
			0 -> this::class.simpleName.orEmpty()

			1 ->
			{
				// One row buffer serves every row: it is passed to getRow and replaced by the
				// array that getRow returns.
				var thumbnail = ByteArray(width)
				// The capacity is width characters plus one newline for each row.
				val result = StringBuilder((width + 1) * height)
				for (y in 0 until height)
				{
					thumbnail = getRow(y, thumbnail)
					for (x in 0 until width)
					{
						// Masking makes the signed byte 0..255: byte -1 becomes 255 and prints a
						// space, 0x50 prints '+'.
						val luminance = thumbnail[x].toInt() and 0xFF
						result.append(
							when
							{
								luminance < 0x40 -> '#'
								luminance < 0x80 -> '+'
								luminance < 0xC0 -> '.'
								else -> ' '
							}
						)
					}
					result.append('\n')
				}
				result.toString()
			}

			else -> super.toString()
		}
	}
}
