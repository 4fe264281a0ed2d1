package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.CoordElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * Ties the object to its text by the id the preceding state record made current (the document's
 * current state, which nothing else reads) and sets an offset built from two measures read at the
 * current bits per pixel, x first, then y.
 */
public class PointHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		CoordElement el = TypeChecks.asType(args, CoordElement.class);
		if (el == null)
		{
			return;
		}
		el.setTextId(cdrReader.getDocument().getCurrentState());
		el.setOffset(new EffectParams(reader.readMeasure(cdrReader.getBitsPerPixel()),
				reader.readMeasure(cdrReader.getBitsPerPixel())));
	}
}
