/*
 * Compresses pixels or raw bytes strip by strip. The first encode call builds a raster writer,
 * using createWriter for int pixels or createRawWriter with the original settings for bytes. It
 * also builds a PredictorRowWriter over a StripCompressor made from that call's handler and the
 * colors value. The writer counts finished rows, and when a strip is full it finishes that strip
 * on the compressor and begins the next. Whichever encode runs first fixes the writer for every
 * later call. Apart from colors, the properties are only stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.compression.StripCompressor;
import com.aspose.python.pdf.internal.imaging.internal.streams.ResettableProcessor;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * Runs pixels or raw bytes through the raster writer from TiffRasterWriter and feeds each strip to a
 * StripCompressor.
 */
public class PredictorEncoder extends TiffRasterWriter
{
	private PredictorRowWriter rowWriter;

	private static class PredictorRowWriter implements ResettableProcessor, RowBufferProcessor
	{
		private final StripCompressor sink;
		private int stripSize;
		private int rowsRemaining;
		private int rowsLeftInStrip;
		private final int rowsPerStrip;
		private final int height;

		public PredictorRowWriter(StripCompressor sink, int height, int rowsPerStrip)
		{
			this.rowsPerStrip = rowsPerStrip;
			this.sink = sink;
			this.height = height;

			this.reset();
		}

		@Override
		public void finishRow()
		{
			// One finishRow ends a single row.
			this.finishRows(1);
		}

		@Override
		public void finishRows(int count)
		{
			// A strip ends only when the count reaches exactly zero.
			this.rowsLeftInStrip -= count;

			if (this.rowsLeftInStrip == 0)
			{
				this.sink.finish(MathUtils.min(this.stripSize, this.rowsRemaining));
				// The full strip size is subtracted, so the last short strip takes rowsRemaining
				// to zero or below. Example with height 10 and 4 rows per strip: 10 becomes 6 and
				// then 2, giving a final strip of 2 rows, and 2 becomes -2, so no further strip
				// begins.
				this.rowsRemaining -= this.stripSize;

				if (this.rowsRemaining > 0)
				{
					this.rowsLeftInStrip = MathUtils.min(this.stripSize, this.rowsRemaining);
					this.sink.begin();
				}
			}
		}


		@Override
		public void processBuffer(byte[] buffer, int bytesRead)
		{
			this.sink.write(buffer, bytesRead);
		}

		@Override
		public void reset()
		{
			// Restarts the count from the full height and begins a strip on the compressor.
			this.stripSize = this.rowsPerStrip;
			this.rowsRemaining = this.height;
			this.rowsLeftInStrip = this.stripSize;

			this.sink.begin();
		}
	}

	public PredictorEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	public int getColumns()
	{
		return this.columns;
	}
	public void setColumns(int value)
	{
		this.columns = value;
	}
	private int columns;

	public int getColors()
	{
		return this.colors;
	}
	public void setColors(int value)
	{
		this.colors = value;
	}
	private int colors;

	public boolean isEarlyChange()
	{
		return this.useEarlyChange;
	}
	public void setEarlyChange(boolean value)
	{
		this.useEarlyChange = value;
	}
	private boolean useEarlyChange;

	public int getBitsPerComponent()
	{
		return this.bitsPerComponent;
	}
	public void setBitsPerComponent(int value)
	{
		this.bitsPerComponent = value;
	}
	private int bitsPerComponent;

	public int getPredictor()
	{
		return this.predictor;
	}
	public void setPredictor(int value)
	{
		this.predictor = value;
	}
	private int predictor;

	public int getColorsPerRow()
	{
		return this.colorsPerRow;
	}
	public void setColorsPerRow(int value)
	{
		this.colorsPerRow = value;
	}
	private int colorsPerRow;

	private TiffRasterWriter.RasterWriter encoder;

	@Override
	public void encode(int[] pixels, Rectangle2 rectangle, RowBufferProcessor handler)
	{
		if (this.encoder == null)
		{
			this.encoder = TiffRasterWriter.createWriter(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), this.getMemoryScope());

			// begin is called here and again by the reset that the PredictorRowWriter constructor
			// runs.
			StripCompressor sink = new StripCompressor(handler, this.colors);
			sink.begin();

			this.rowWriter = new PredictorRowWriter(sink, this.getHeight(), this.getRowsPerStrip());
		}

		this.encoder.writeInts(pixels, this.rowWriter);
	}

	@Override
	public void encode(byte[] bytes, Rectangle2 rectangle, RowBufferProcessor handler,
			RawDataSettings originalSettings)
	{
		if (this.encoder == null)
		{
			// The raw writer also takes the original data settings, which the int path does not
			// use.
			this.encoder = TiffRasterWriter.createRawWriter(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), originalSettings, this.getMemoryScope());

			StripCompressor sink = new StripCompressor(handler, this.colors);
			sink.begin();

			this.rowWriter = new PredictorRowWriter(sink, this.getHeight(), this.getRowsPerStrip());
		}

		this.encoder.writeBytes(bytes, this.rowWriter);
	}

	@Override
	protected void onDispose()
	{
		// Only the raster writer is released here, and it is cleared so that a repeat dispose
		// skips it.
		if (this.encoder != null)
		{
			this.encoder.dispose();
			this.encoder = null;
		}
		super.onDispose();
	}
}
