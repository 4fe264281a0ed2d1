/*
 * Describes a fill by a style, a color and a code, and turns it into a Painter for drawing. It
 * reads and writes the same three fields in two binary forms: a compact 8-byte form with 16-bit
 * style and code, and an extended 12-byte form with 32-bit ints. The read methods return the bytes
 * they consumed, and the write methods return the new write position. When the style is hatched,
 * the code holds the hatch constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import java.awt.Color;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.ColorBrush;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.Painter;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.PatternFill;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;

public class PaintSpec {
	public final static int CODE_SOLID = 0x0000;

	public final static int CODE_HOLLOW = 0x0001;

	public final static int CODE_NULL = CODE_HOLLOW;

	public final static int CODE_HATCHED = 0x0002;

	public final static int CODE_PATTERN = 0x0003;

	public final static int CODE_DIB = 0x0004;

	public final static int CODE_DIB_PATTERN = 0x0005;

	public final static int CODE_METAFILE_PATTERN = 0x0006;

	public final static int CODE_METAFILE = 0x0007;

	public final static int CODE_DIB_PATTERN_PT = 0x0008;

	public final static int CODE_DIB_PT = 0x0009;

	public final static int HATCH_HORIZONTAL = 0x0000;
	public final static int HATCH_VERTICAL = 0x0001;
	public final static int HATCH_FORWARD = 0x0002;
	public final static int HATCH_BACKWARD = 0x0003;
	public final static int HATCH_CROSS = 0x0004;
	public final static int HATCH_DIAGONAL_CROSS = 0x0005;

	/**
	 * Hollow and black. toPaint turns this into a ColorBrush with a null color.
	 */
	public static final PaintSpec DEFAULT;

	static {
		DEFAULT = new PaintSpec();
		DEFAULT.style = CODE_NULL;
		DEFAULT.color = Color.black;
		DEFAULT.code = CODE_SOLID;
	}
	int style;

	Color color;

	int code;

	public PaintSpec() {
	}

	protected PaintSpec(PaintSpec toCopy) {
		this.style = toCopy.style;
		this.color = toCopy.color;
		this.code = toCopy.code;
	}

	/**
	 * The first argument is stored as code, which toPaint later hands to PatternFill as the
	 * pattern.
	 */
	public PaintSpec(int hatchStyle, Color color, int style) {
		this.code = hatchStyle;
		this.color = color;
		this.style = style;
	}

	/**
	 * Solid style gives a ColorBrush of the color, and CODE_NULL gives a ColorBrush with no color.
	 * Every other style, including values above CODE_HATCHED, gives a PatternFill built from the
	 * code and color.
	 */
	public Painter toPaint() {

		// 0 - solid
		// 1 - empty
		// 2 - hatched
		// 3 - pattern

		if (style == CODE_SOLID) {
			return new ColorBrush(color);
		} else {
			if (style == CODE_NULL)
				return new ColorBrush(null);
			else {
				return new PatternFill(code, color);
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof PaintSpec))
			return false;
		PaintSpec spec = (PaintSpec) obj;

		if (style != spec.style)
			return false;

		if (color != spec.color)
			return false;

		if (color == null || !color.equals(spec.color))
			return false;
		return code == spec.code;
	}

	@Override
	public int hashCode() {
		// Mixes style, the color's hash (0 for a null color) and code. For example, style 0, a
		// null color and code 2 hash to 2.
		return ((style * 31) + (color != null ? color.hashCode() : 0)) * 13
				+ code;
	}

	public PaintSpec(Color aColor) {
		this.color = aColor;
		this.style = 0;
		this.code = CODE_SOLID;
	}

	/**
	 * Layout is a 2-byte style, a 4-byte color and a 2-byte code. The method always returns 8
	 * whatever index is.
	 */
	public int readCompact(byte[] bytes, int index) {
		this.style = ByteCodec.readShort(bytes, index);
		index += 2;
		this.color = ByteCodec.readColor(bytes, index);
		index += 4;
		this.code = ByteCodec.readShort(bytes, index);
		index += 2;
		return 8;
	}

	/**
	 * Must match the 8 bytes that readCompact consumes and writeCompact writes.
	 */
	public int getCompactSize() {
		return 8;
	}

	public int writeCompact(byte[] bytes, int index) {
		ByteCodec.writeShort(bytes, index, (byte) style);
		index += 2;

		ByteCodec.writeColor(bytes, index, color);
		index += 4;

		ByteCodec.writeShort(bytes, index, (byte) code);
		index += 2;
		return index;
	}

	/**
	 * Same field order as the compact form, but style and code are 4-byte ints. The method always
	 * returns 12.
	 */
	public int readExtended(byte[] bytes, int index) {
		this.style = ByteCodec.readInt(bytes, index);
		index += 4;
		this.color = ByteCodec.readColor(bytes, index);
		index += 4;
		this.code = ByteCodec.readInt(bytes, index);
		index += 4;
		return 12;
	}

	public int getExtendedSize() {
		return 12;
	}

	public int writeExtended(byte[] bytes, int index) {
		ByteCodec.writeInt(bytes, index, style);
		index += 4;

		ByteCodec.writeColor(bytes, index, color);
		index += 4;

		ByteCodec.writeInt(bytes, index, code);
		index += 4;
		return index;
	}

	public void setColor(Color aColor) {
		color = aColor;
	}

	public Color getColor() {
		return this.color;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int aStyle) {
		this.style = aStyle;
	}

	public void setCode(int aCode) {
		this.code = aCode;
	}
}
