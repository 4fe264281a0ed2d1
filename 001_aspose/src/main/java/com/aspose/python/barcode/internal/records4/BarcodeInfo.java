/*
 * Fixed-layout record filled from FontSettings. The font size becomes a negative pixel height, the
 * style bits become flags and a resolution value, the margins choose a code of 3 or 4, and the
 * font name becomes a fixed-width UTF-16 buffer. size() counts a 28-byte header plus the text
 * buffer.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.layout4.FontSettings;
import com.aspose.python.barcode.internal.layout4.UnitConverter;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

public class BarcodeInfo extends Structure {
	public int width;
	public int margin = 0;
	public int padding = 0;
	public int rotation = 0;
	public int resolution = 400;
	public byte hasBorder = 0;
	public byte hasShadow = 0;
	public byte hasMirror = 0;

	public byte format = 1;
	public byte bitsPerCell = 7;

	public byte mask = 0;
	public byte errorLevel = 4;

	/**
	 * Puts 3 in the high nibble and 2 in the low nibble, giving 0x32.
	 */
	public PackedByte packedParams = new PackedByte((byte)(3), (byte)(2));

	public byte[] text = {};
	/**
	 * The buffer holds two bytes per UTF-16 code unit. Longer strings are cut at the buffer end
	 * and shorter ones are zero-filled; for example, maxLength 32 gives 64 bytes, and a
	 * 5-character name fills 10 of them.
	 */
	protected byte[] encodeText(String source, int maxLength) {
		final int bufferLength = maxLength * 2;
		byte[] buffer = new byte[bufferLength];
		byte[] encoded = Encoding.getUnicode().getBytes(source);
		System.arraycopy(encoded, 0, buffer, 0, MathHelper.min(buffer.length, encoded.length));
		return buffer;
	}

	public BarcodeInfo() {
	}

	public BarcodeInfo(FontSettings settings) {
		this.width = this.computeOffset(settings.fontSize, settings.unitType, settings.dpi);
		this.applyFlags(settings.fontStyle);
		// errorLevel becomes 4 when the margins are enabled and 3 otherwise.
		this.errorLevel = this.toOrientationCode(settings.margins);
		this.text = this.encodeText(settings.fontName, 32);
	}

	private byte toOrientationCode(EdgeStyle style) {
		if (style.getEnabled())
			return 4;
		else
			return 3;
	}
	private static final int HEADER_SIZE = 28;
	@Override
	public int size() { return HEADER_SIZE + this.text.length; }

	/**
	 * Bit 1 selects resolution 700 over 400, and bits 2, 4 and 8 set border, shadow and mirror.
	 * For example, mask 5 gives resolution 700 and hasShadow 1.
	 */
	private void applyFlags(int mask) {
		this.hasBorder = ((0 != (mask & 2)) ? ((byte)(1)) : ((byte)(0)));
		this.hasShadow = ((0 != (mask & 4)) ? ((byte)(1)) : ((byte)(0)));
		this.hasMirror = ((0 != (mask & 8)) ? ((byte)(1)) : ((byte)(0)));
		this.resolution = ((0 != (mask & 1)) ? (700) : (400));
	}

	private int computeOffset(int fontSize, int unitType, int dpi) {
		// unit 2 is the target unit, so such sizes need no conversion
		switch (unitType) {
			case 2: return -fontSize;
			default:
				// Other units are converted to unit 2 at the given dpi and rounded half-even, so
				// 12.5 gives 12 and the result is -12.
				double sizeInPixels = UnitConverter.convertUnits(fontSize, dpi, unitType, 2);
				return -(int)(MathHelper.roundHalfEven(sizeInPixels));
		}
	}
}
