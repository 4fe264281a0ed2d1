/*
 * Writes strip samples uncompressed through one writer that the first encode call creates, using
 * the image size, rows per strip and memory scope. That writer is the only shared state; every
 * later encode feeds it, and dispose releases it before the base class.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * Writes the samples of each strip as they are (TIFF compression 1).
 */
public class UncompressedEncoder extends TiffRasterWriter
{
	private TiffRasterWriter.RasterWriter writer;

	public UncompressedEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	@Override
	public void encode(int[] pixels, Rectangle2 rectangle, RowBufferProcessor handler)
	{
		// Whichever overload runs first decides the writer kind: int pixels get createWriter, raw
		// bytes get createRawWriter. Later calls reuse that writer whatever the overload.
		if (this.writer == null)
		{
			this.writer = TiffRasterWriter.createWriter(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), this.getMemoryScope());
		}
		this.writer.writeInts(pixels, handler);
	}

	@Override
	public void encode(byte[] bytes, Rectangle2 rectangle, RowBufferProcessor handler,
			RawDataSettings originalSettings)
	{
		if (this.writer == null)
		{
			this.writer = TiffRasterWriter.createRawWriter(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), originalSettings, this.getMemoryScope());
		}
		this.writer.writeBytes(bytes, handler);
	}

	@Override
	protected void onDispose()
	{
		if (this.writer != null)
		{
			this.writer.dispose();
			// Nulling the field keeps a second dispose from disposing the writer again.
			this.writer = null;
		}
		super.onDispose();
	}
}
