/*
 * Fills a BoxElement from a bitmap header record. Width and height are read first, then four edge
 * values whose layout depends on the version the reader holds. Before 1500 the edges are plain
 * dimensions, and below 900 only one is stored. From 1500 on, two scale doubles and a flag byte
 * come first, and the edges are either doubles scaled by half the smaller scaled side or plain
 * dimensions. Any other element type returns at once with nothing read.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.BoxElement;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class BitmapHeaderHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		// A mismatched element returns before any byte is read, so the stream position is
		// unchanged.
		BoxElement el = TypeChecks.asType(args, BoxElement.class);
		if (el == null)
		{
			return;
		}
		int v = cdrReader.getVersion();
		el.setWidth(reader.readDimension(v, cdrReader.getBitsPerPixel()));
		el.setHeight(reader.readDimension(v, cdrReader.getBitsPerPixel()));
		// Edges, style and scales are reset first, so values the version branch never reads stay
		// at zero and 1.
		el.setLeft(0.0D);
		el.setTop(0.0D);
		el.setRight(0.0D);
		el.setBottom(0.0D);
		el.setLeftStyle(0);
		el.setScaleY(1.0D);
		el.setScaleX(1.0D);
		if (v < 1500)
		{
			el.setLeft(reader.readDimension(v, cdrReader.getBitsPerPixel()));
			// Below 900 only the left value is in the record, so top, right and bottom copy it;
			// for example, a left of 5 gives all four edges 5.
			el.setTop(v < 900 ? el.getLeft() : reader.readDimension(v, cdrReader.getBitsPerPixel()));
			el.setRight(v < 900 ? el.getLeft() : reader.readDimension(v, cdrReader.getBitsPerPixel()));
			el.setBottom(v < 900 ? el.getLeft() : reader.readDimension(v, cdrReader.getBitsPerPixel()));
		}
		else
		{
			double scaleX = reader.readDouble();
			// A zero scale keeps the default of 1, so a missing scale cannot zero out the products
			// below.
			if (scaleX != 0) el.setScaleX(scaleX);
			double scaleY = reader.readDouble();
			if (scaleY != 0) el.setScaleY(scaleY);
			int flags = reader.readByte() & 0xFF;
			ByteStream r = reader.getStream();
			// The skips between reads match the record's padding, and each read depends on them
			// staying in step.
			r.seek(7L, 1);
			// With flag 0 the edges are factors times min(w, h); for example, width 200, height
			// 100 and scales 1 give w 100 and h 50, so a left of 0.5 becomes 25.
			if (flags == 0)
			{
				el.setLeft(reader.readDouble());
				el.setLeftStyle(reader.readByte() & 0xFF);
				r.seek(15L, 1);
				el.setTop(reader.readDouble());
				r.seek(16L, 1);
				el.setRight(reader.readDouble());
				r.seek(16L, 1);
				el.setBottom(reader.readDouble());
				double w = MathUtils.round(el.getWidth() * el.getScaleX() / 2.0D);
				double h = MathUtils.round(el.getHeight() * el.getScaleY() / 2.0D);
				el.setLeft(el.getLeft() * Math.min(w, h));
				el.setTop(el.getTop() * Math.min(w, h));
				el.setRight(el.getRight() * Math.min(w, h));
				el.setBottom(el.getBottom() * Math.min(w, h));
			}
			else
			{
				// Any non-zero flag reads the edges as dimensions, with the same gaps between them
				// as the flag-0 branch.
				el.setLeft(reader.readDimension(v, cdrReader.getBitsPerPixel()));
				el.setLeftStyle(reader.readByte() & 0xFF);
				r.seek(15L, 1);
				el.setTop(reader.readDimension(v, cdrReader.getBitsPerPixel()));
				r.seek(16L, 1);
				el.setRight(reader.readDimension(v, cdrReader.getBitsPerPixel()));
				r.seek(16L, 1);
				el.setBottom(reader.readDimension(v, cdrReader.getBitsPerPixel()));
			}
		}
	}
}
