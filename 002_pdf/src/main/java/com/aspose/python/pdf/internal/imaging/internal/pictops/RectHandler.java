/*
 * Sets a GroupNode's left, top, right and bottom from four measures read in that order; any other
 * element type reads nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GroupNode;

public class RectHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		GroupNode el = TypeChecks.asType(args, GroupNode.class);
		if (el == null)
		{
			return;
		}
		// Each measure's byte width follows getBitsPerPixel, which the version record handler sets
		// from the version.
		el.setLeft(reader.readMeasure(cdrReader.getBitsPerPixel()));
		el.setTop(reader.readMeasure(cdrReader.getBitsPerPixel()));
		el.setRight(reader.readMeasure(cdrReader.getBitsPerPixel()));
		el.setBottom(reader.readMeasure(cdrReader.getBitsPerPixel()));
	}
}
