/*
 * Factory pairing format code 64 with PsdExporter; a new exporter per createInstance call matters
 * because PsdExporter keeps canvas and stream fields between writeHeader and writeTrailer.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;

public class PsdExporterFactory implements ExporterFactory
{
	@Override
	public long getSupportedFormat()
	{
		return 64L;
	}

	@Override
	public boolean canExport(Image2 image, ImageOptionsBase imageOptions)
	{
		// Only the options type is checked; the image argument is ignored here.
		return TypeChecks.isInstance(imageOptions, PsdSaveOptions.class);
	}

	@Override
	public ImageExporter createInstance()
	{
		return new PsdExporter();
	}
}
