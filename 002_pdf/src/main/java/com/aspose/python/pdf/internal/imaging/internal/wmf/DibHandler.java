/*
 * Reads and writes the body of a ChordOperation: the end point, the start point and then the
 * bounding rectangle. write emits the same three fields in that order through writePointYX and
 * writeRectangleReversed. Both directions first cast the object and throw an ArgumentException,
 * naming this handler and the object's type, when it is not a ChordOperation.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ChordOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class DibHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		ChordOperation destinationElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, ChordOperation.class);
		if (destinationElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		// End is stored before start, so swapping these two reads would exchange the two points of
		// the chord.
		destinationElement.setEnd(reader.readPointInt16().Clone());
		destinationElement.setStart(reader.readPointInt16().Clone());
		// The rectangle comes last and is read by readFlippedRectangle; its write counterpart here
		// is writeRectangleReversed.
		destinationElement.setBounds(reader.readFlippedRectangle().Clone());
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		ChordOperation destinationElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, ChordOperation.class);
		if (destinationElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		writer.writePointYX(destinationElement.getEnd().Clone());
		writer.writePointYX(destinationElement.getStart().Clone());
		writer.writeRectangleReversed(destinationElement.getBounds().Clone());
	}
}
