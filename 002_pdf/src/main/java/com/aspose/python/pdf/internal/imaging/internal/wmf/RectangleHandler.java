/*
 * Converts a RectangleOperation between its stored edge form and a Rectangle2. read takes four
 * 16-bit values in bottom, right, top, left order and turns them into a location plus a size.
 * write passes the rectangle to writeRectangleReversed. Both methods throw an ArgumentException
 * naming the handler and object type when the object is not a RectangleOperation.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.RectangleOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class RectangleHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		RectangleOperation rectangleElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, RectangleOperation.class);
		if (rectangleElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		// Edges are stored bottom first, so these reads run in the reverse of left, top, right,
		// bottom.
		short b = reader.readInt16();
		short r = reader.readInt16();
		short t = reader.readInt16();
		short l = reader.readInt16();
		// Width and height are differences between edges: left 10, top 20, right 110 and bottom 70
		// give a rectangle at (10, 20) that is 100 wide and 50 high.
		rectangleElement.setRectangle(new Rectangle2(l, t, r - l, b - t));
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		RectangleOperation rectangleElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, RectangleOperation.class);
		if (rectangleElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		writer.writeRectangleReversed(rectangleElement.getRectangle());
	}
}
