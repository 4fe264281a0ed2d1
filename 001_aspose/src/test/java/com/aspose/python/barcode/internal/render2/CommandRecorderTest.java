/*
 * Exercises the metafile path: a page layout alone must build an image with a positive width, and
 * a recorder must write drawn strings into its output. The second test follows the call order
 * shown: register the font, select it, draw, markEnd, finishCommands, then build and write.
 */
package com.aspose.python.barcode.internal.render2;

import com.aspose.python.barcode.internal.drawing2.FontRecord;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import org.junit.jupiter.api.Test;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandRecorderTest
{
	@Test
	void pageLayoutBuildsAnEmptyMetafile() throws Exception
	{
		MetafileBarcodeImage image = MetafileBarcodeImage.createPageLayout(new Rectangle(0, 0, 100, 50), new Dimension(100, 50), 96f, 96f).build();
		assertTrue(image.getWidth() > 0);
	}

	@Test
	void drawStringsWritesEveryString() throws Exception
	{
		CommandRecorder recorder = new CommandRecorder(new Rectangle(0, 0, 2646, 1323), new Dimension(100, 50), new Dimension(26, 13));
		int font = recorder.registerObject(new FontRecord(new Font("Dialog", Font.PLAIN, 12)));
		recorder.selectObject(font);
		// The strings and points pair by index, one position per string.
		recorder.drawStrings(new String[]{ "Ab", "Cd" }, new Point[]{ new Point(5, 20), new Point(40, 20) }, new FontRenderContext(null, false, false));
		recorder.markEnd(font);
		recorder.finishCommands();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		recorder.build().writeTo(out);
		// The text is UTF-16LE at an even offset of the record.
		String text = new String(out.toByteArray(), "UTF-16LE");
		assertTrue(text.contains("Ab") && text.contains("Cd"));
	}
}
