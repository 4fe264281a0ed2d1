/*
 * Reads a 32-bit index into a StateElement and makes it the document's current state, which
 * PointHandler copies into a CoordElement's text id.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.StateElement;

public class SetStateHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		StateElement el = TypeChecks.asType(args, StateElement.class);
		if (el == null)
		{
			return;
		}
		int value = reader.readInt32();
		el.setIndex(value);
		// The document takes the value back through getIndex, so it stores whatever setIndex kept.
		cdrReader.getDocument().setCurrentState(el.getIndex());
	}
}
