/*
 * Deflate-compresses image rows one strip at a time. The first encode call builds a raster writer
 * from TiffRasterWriter and a FlateRowWriter that wraps a FlateStream bound to that call's
 * handler, and later calls reuse both. The raster writer pushes bytes through processBuffer into
 * the deflate stream and reports finished rows. When a strip's row count is reached, FlateStream
 * hands the compressed strip and its row count to the handler, then reopens for the next strip.
 * Columns, colors and bits per component are only stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.compression.DeflateStream;
import com.aspose.python.pdf.internal.imaging.internal.converters.ArrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.streams.ResettableProcessor;
import com.aspose.python.pdf.internal.imaging.internal.streams.StreamWrapper;
import com.aspose.python.pdf.internal.imaging.internal.streams2.TemporaryFileStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class FlateEncoder extends TiffRasterWriter
{
	private FlateRowWriter rowWriter;

	/**
	 Deflates a strip into a memory or temporary file buffer and hands the result to the row processor.
	*/
	private static class FlateStream implements Disposable
	{
		private final RowBufferProcessor processor;
		private final MemoryScope memory;
		private final int level;
		private final boolean useChecksum;
		private OffsetStream outputStream;
		private DeflateStream deflateStream;
		private ArrayConverter converter;

		public FlateStream(RowBufferProcessor processor, int level, boolean useChecksum, MemoryScope memory)
		{
			this.processor = processor;
			this.level = level;
			this.useChecksum = useChecksum;
			this.memory = memory;
		}

		/**
		 * Unwraps every StreamWrapper layer to reach the innermost stream. Deflate writes into
		 * that stream, and finish checks its concrete type to pick the memory path or the file
		 * path.
		 */
		private ByteStream ResolveSource()
		{
			ByteStream source = this.outputStream.getBaseStream();
			while (source instanceof StreamWrapper)
			{
				source = ((StreamWrapper)source).getBaseStream();
			}

			return source;
		}

		public void initialize()
		{
			// A limited memory scope buffers the strip in a temporary file, otherwise in memory;
			// each call releases and replaces the previous streams.
			if (this.converter != null)
			{
				this.dispose();
			}
			this.outputStream = new OffsetStream(this.memory.isLimited() ? new TemporaryFileStream(Path2.getTempFileName()) : new ImageStream(), true);
			this.converter = new ArrayConverter(this.outputStream);
			this.deflateStream = new DeflateStream(this.ResolveSource(), this.level, this.useChecksum, false);
		}

		public void finish(int count)
		{
			// Flushing and disposing first makes the compressed data complete before it is read
			// back.
			this.deflateStream.flush();
			this.deflateStream.dispose();

			final ByteStream source = this.ResolveSource();

			// An in-memory buffer goes to the processor as one block of its full length.
			if (source instanceof ImageStream)
			{
				byte[] bytes = ((ImageStream)source).toArray();
				this.processor.processBuffer(bytes, bytes.length);
			}
			else
			{
				String path = null;

				if (source instanceof FileStream)
				{
					path = ((FileStream)source).getPath();
				}
				else if (source instanceof TemporaryFileStream)
				{
					path = ((TemporaryFileStream)source).getPath();
				}

				// A source that is neither in memory nor a file stream passes on no bytes, but
				// finishRows is still reported below.
				if (path != null)
				{
					final ByteStream input = StreamFactory.openRead(path);

					try
					{
						// The file is copied in 85 KB chunks until read returns zero or less.
						final byte[] buffer = new byte[85 * 1024];

						int length;
						while ((length = input.read(buffer, 0, buffer.length)) > 0)
						{
							this.processor.processBuffer(buffer, length);
						}
					}
					finally
					{
						input.dispose();
					}
				}
			}

			this.processor.finishRows(count);
		}

		public void write(byte[] buffer, int bytesRead)
		{
			this.deflateStream.write(buffer, 0, bytesRead);
		}

		@Override
		public final void dispose()
		{
			// Ends a strip that an aborted encode left open; after finish this does nothing.
			this.deflateStream.dispose();
			this.converter.release();
		}
	}

	private static class FlateRowWriter implements ResettableProcessor, RowBufferProcessor, Disposable
	{
		private final FlateStream stream;
		private final int rowsPerStrip;
		private final int height;
		private int stripSize;
		private int rowsRemaining;
		private int rowsLeftInStrip;

		public FlateRowWriter(FlateStream stream, int height, int rowsPerStrip)
		{
			this.rowsPerStrip = rowsPerStrip;
			this.stream = stream;
			this.height = height;

			this.reset();
		}

		@Override
		public void finishRow()
		{
			// One finishRow call ends a single row.
			this.finishRows(1);
		}

		@Override
		public void finishRows(int count)
		{
			// Example with height 10 and 4 rows per strip: the strips hold 4, 4 and 2 rows, and
			// rowsRemaining goes 10, 6, 2, 0. No new stream is opened after the last strip. A
			// strip ends only when the count lands exactly on zero, so the row counts reported
			// must add up to exactly the strip size.
			this.rowsLeftInStrip -= count;

			if (this.rowsLeftInStrip == 0)
			{
				final int nextStrip = MathUtils.min(this.stripSize, this.rowsRemaining);

				this.stream.finish(nextStrip);

				this.rowsRemaining -= nextStrip;

				if (this.rowsRemaining > 0)
				{
					this.rowsLeftInStrip = MathUtils.min(this.stripSize, this.rowsRemaining);
					this.stream.initialize();
				}
			}
		}

		@Override
		public void processBuffer(byte[] buffer, int bytesRead)
		{
			this.stream.write(buffer, bytesRead);
		}

		@Override
		public void reset()
		{
			// The constructor calls reset, so a FlateStream that encode has already initialized is
			// released and reopened here.
			this.stripSize = this.rowsPerStrip;
			this.rowsRemaining = this.height;
			this.rowsLeftInStrip = this.stripSize;

			this.stream.initialize();
		}

		@Override
		public final void dispose()
		{
			this.stream.dispose();
		}
	}

	private final boolean useChecksum;

	public FlateEncoder(TiffOptions options, int width, int height, boolean useChecksum)
	{
		super(options, width, height);

		this.useChecksum = useChecksum;
	}

	public int getColumns()
	{
		return this.columnsValue;
	}
	public void setColumns(int value)
	{
		this.columnsValue = value;
	}
	private int columnsValue;

	public int getColors()
	{
		return this.colorsValue;
	}
	public void setColors(int value)
	{
		this.colorsValue = value;
	}
	private int colorsValue;

	public int getBitsPerComponent()
	{
		return this.bitsValue;
	}
	public void setBitsPerComponent(int value)
	{
		this.bitsValue = value;
	}
	private int bitsValue;

	private TiffRasterWriter.RasterWriter predictorEncoder;

	/**
	 * The deflate level given to every strip's DeflateStream.
	 */
	private static final int compressionLevel = 6;

	@Override
	public void encode(int[] pixels, Rectangle2 rectangle, RowBufferProcessor handler)
	{
		// Setup runs only on the first call, so the handler of any later call is not used.
		if (this.predictorEncoder == null)
		{
			int rowsPerStrip = this.getRowsPerStrip();

			this.predictorEncoder = TiffRasterWriter.createWriter(this.getOptions(), this.getWidth(), this.getHeight(), rowsPerStrip, this.getMemoryScope());

			FlateStream flateStream = new FlateStream(handler, this.compressionLevel, this.useChecksum, this.getMemoryScope());
			flateStream.initialize();

			this.rowWriter = new FlateRowWriter(flateStream, this.getHeight(), rowsPerStrip);
		}

		this.predictorEncoder.writeInts(pixels, this.rowWriter);
	}

	@Override
	protected void onDispose()
	{

		// The raster writer is disposed first, then the row writer, which disposes the
		// FlateStream.
		if (this.predictorEncoder != null)
		{
			this.predictorEncoder.dispose();
			this.predictorEncoder = null;
		}

		if (this.rowWriter != null)
		{
			this.rowWriter.dispose();
			this.rowWriter = null;
		}
		super.onDispose();
	}

	@Override
	public void encode(byte[] bytes, Rectangle2 rectangle, RowBufferProcessor handler,
			RawDataSettings originalSettings)
	{
		throw new NotImplementedException();
	}
}
