/*
 * Accepts a record and does nothing with it: no bytes are read and args is left untouched, so the
 * caller alone decides where the stream goes next.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;

public class NoOpHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
	}
}
