package com.aspose.python.barcode.internal.render2;

import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import org.junit.jupiter.api.Test;

import java.awt.Dimension;
import java.awt.Rectangle;

import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandRecorderTest
{
	@Test
	void pageLayoutBuildsAnEmptyMetafile() throws Exception
	{
		MetafileBarcodeImage image = MetafileBarcodeImage.createPageLayout(new Rectangle(0, 0, 100, 50), new Dimension(100, 50), 96f, 96f).build();
		assertTrue(image.getWidth() > 0);
	}
}
