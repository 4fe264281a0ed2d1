/*
 * Reads a version from a header record and pushes it to the reader, the header element, the
 * document and the object factory, and derives the bits per pixel that the other handlers pass to
 * their measure reads.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.HeaderElement;
import com.aspose.python.pdf.internal.elements.Element2;

public class ColorRecordHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		HeaderElement el = TypeChecks.asType(args, HeaderElement.class);
		if (el == null)
		{
			return;
		}

		cdrReader.setVersion(reader.readInt16());
		// Versions below 600 read sized values as 16 bits and others as 32; for example, 550 gives
		// 16.
		cdrReader.setBitsPerPixel(cdrReader.getVersion() < 600 ? 16 : 32);
		el.setVersion(cdrReader.getVersion());
		cdrReader.getDocument().setVersion(cdrReader.getVersion());
		cdrReader.getObjectFactory().populate(cdrReader.getVersion());
	}
}
