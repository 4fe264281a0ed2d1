/*
 * Builds a text record. The string is laid out through the font provider to get glyph boxes, and
 * from those the record stores an origin, per-box width codes, the UTF-16 text padded to a
 * multiple of 4 bytes, and size and sum fields. The two constructors differ only in the bounds (a
 * point or a rectangle), the flags and the justification, and both finish in initFields. size() is
 * 40 plus the text bytes, the padding and 4 per code.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.layout4.FontSettings;
import com.aspose.python.barcode.internal.layout4.TextLayoutUtils;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.constants.Flags;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TextRecord extends Structure {
	public Dimensions dimensions = new Dimensions();
	public long length = 0;
	public long totalSize = 0;
	public long defaultFlags = Flags.Flag256;
	public Rectangle2 bounds = new Rectangle2();
	public long checksumValue = 0;
	public byte[] textBytes = {};
	public int padding = 0;
	public long[] codes = {};
	private static final int HEADER_SIZE = 40;
	@Override
	public int size() {
		int result = HEADER_SIZE + this.textBytes.length + this.padding;
		result += 4 * this.codes.length;
		return result;
	}

	public TextRecord() { }
	public TextRecord(String text, FontSettings settings, IntPoint origin, int elementsSize) {
		// A zero-sized IntRect at the origin becomes right = x - 1 and bottom = y - 1 through the
		// inclusive-edge conversion in Rectangle2.
		this.bounds = new Rectangle2(new IntRect(origin.getX(), origin.getY(), 0, 0));
		// computeFlags(false, true) returns 0, so this replaces the Flag256 initial value with 0.
		this.defaultFlags = this.computeFlags(false, true);
		// Justification is fixed at 0 for both the layout and the origin.
		long justification = 0;
		// The layout area starts at the origin and is given Integer.MAX_VALUE as its width and
		// height.
		RectF[] boxes = settings.fontProvider.layout(
			text,
			settings.toBounds(),
			RectF.fromIntRect(
				new IntRect(origin.getX(), origin.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE)
			).copy(),
			TextLayoutUtils.decodeAlignment(justification)
		);
		this.dimensions = new Dimensions(TextLayoutUtils.computeOrigin(boxes, justification).copy());
		this.initFields(text, boxes, elementsSize);
	}

	public TextRecord(String text, FontSettings settings, IntRect rect, long justification, int elementsSize, boolean internal) {
		this.bounds = new Rectangle2(rect.copy());
		// Flag256 is set only when internal is false.
		this.defaultFlags = this.computeFlags(true, internal);
		RectF[] boxes = settings.fontProvider.layout(
			text,
			settings.toBounds(),
			RectF.fromIntRect(
				new IntRect(rect.getLeft(), rect.getTop(), Integer.MAX_VALUE, Integer.MAX_VALUE)
			).copy(),
			TextLayoutUtils.decodeAlignment(justification)
		);
		this.dimensions = new Dimensions(TextLayoutUtils.computeOrigin(boxes, justification).copy());
		this.initFields(text, boxes, elementsSize);
	}

	private void initFields(String text, RectF[] boxes, int elementsSize) {
		// length counts UTF-16 code units from String.length, not bytes.
		this.length = NumberUtil.toUInt32(text.length(), 9);

		// totalSize is elementsSize plus the 40-byte header; elementsSize 100 gives 140.
		this.totalSize = NumberUtil.toUInt32(
			NumberUtil.toUInt32(NumberUtil.toUInt32(elementsSize, 9), 10) + NumberUtil.toUInt32(HEADER_SIZE, 9),
			10);

		this.textBytes = Encoding.getUnicode().getBytes(text);
		// pad the text to a multiple of 4 bytes
		this.padding = ((0 == (this.textBytes.length % 4)) ? (0) : (4 - (this.textBytes.length % 4)));

		this.codes = TextLayoutUtils.computeWidths(boxes);

		// The sum is totalSize + text bytes + padding; with elementsSize 100 and "abc" that is 140
		// + 6 + 2 = 148.
		this.checksumValue = NumberUtil.toUInt32(
			NumberUtil.toUInt32(
				NumberUtil.toUInt32(this.totalSize, 10)
					+ NumberUtil.toUInt32(NumberUtil.toUInt32(this.textBytes.length, 9), 10),
				10) + NumberUtil.toUInt32(NumberUtil.toUInt32(this.padding, 9), 10),
			10);
	}

	/**
	 * Returns Flag256 only when primary is true and internal is false; otherwise it returns 0.
	 */
	private long computeFlags(boolean primary, boolean internal) {
		long result = 0;
		result |= ((!internal && primary) ? (Flags.Flag256) : (0));
		return result;
	}
}
