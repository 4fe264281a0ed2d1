/*
 * Extends XmlWriter with typed helpers that turn doubles, floats, colours, points, rectangles and
 * matrices into attribute text and pass it to writeAttribute. Compound values come out as
 * comma-separated lists in a fixed field order, with no spaces.
 */
package com.aspose.python.pdf.internal.imaging.internal.brushxaml;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.format.FormatUtil;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.util.XmlWriter;

public class AttributeWriter extends XmlWriter {
	/**
	 * The stream, the optional encoding and the willClose flag all go straight to XmlWriter; this
	 * class keeps no state of its own.
	 */
	public AttributeWriter(ByteStream stream, CodePageEncoding encoding, boolean willClose) {
		super(stream, encoding, willClose);
	}

	public AttributeWriter(ByteStream stream, boolean willClose) {
		super(stream, willClose);
	}

	/**
	 * Doubles and floats use different FormatUtil routines, so the same number may produce
	 * different text through writeDouble and writeFloat.
	 */
	public void writeDouble(String name, double value) {
		super.writeAttribute(name, FormatUtil.formatDoubleLong(value));
	}

	public void writeFloat(String name, float value) {
		super.writeAttribute(name, FormatUtil.formatFloatClamped(value));
	}

	/**
	 * The packed ARGB integer becomes hex text after a leading '#', with alpha as part of the
	 * value.
	 */
	public void writeColor(String name, Color2 value) {
		super.writeAttribute(name, StringHelper.format("#{0}", FormatUtil.formatIntHexUpper8(value.getArgb())));
	}

	public void writePoint(String name, float x, float y) {
		super.writeAttribute(name,
				StringHelper.format("{0},{1}", FormatUtil.formatFloatClamped(x), FormatUtil.formatFloatClamped(y)));
	}

	/**
	 * The fields are written in the order x, y, width, height, not as two corner points.
	 */
	public void writeRect(String name, RectangleF value) {
		super.writeAttribute(name,
				StringHelper.format("{0},{1},{2},{3}", FormatUtil.formatFloatClamped(value.getX()),
						FormatUtil.formatFloatClamped(value.getY()), FormatUtil.formatFloatClamped(value.getWidth()),
						FormatUtil.formatFloatClamped(value.getHeight())));
	}

	/**
	 * The six fields are written in the order M11, M12, M21, M22, then the x and y offsets, so the
	 * translation is always last.
	 */
	public void writeMatrix(String name, Matrix2 value) {
		super.writeAttribute(name,
				// XPS matrix rows-first
				StringHelper.format("{0},{1},{2},{3},{4},{5}", FormatUtil.formatFloatClamped(value.getM11()),
						FormatUtil.formatFloatClamped(value.getM12()), FormatUtil.formatFloatClamped(value.getM21()),
						FormatUtil.formatFloatClamped(value.getM22()), FormatUtil.formatFloatClamped(value.getOffsetX()),
						FormatUtil.formatFloatClamped(value.getOffsetY())));
	}
}
