package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.streams.ResettableProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 * PackBits-compresses the samples (TIFF compression 32773): each row on its own, as runs of up to
 * 128 repeated bytes (a count byte of 1 - n, then the byte) and literal groups of up to 128 bytes
 * (a count byte of n - 1, then the bytes).
 */
public class PackBitsEncoder extends TiffRasterWriter
{
	private TiffRasterWriter.RasterWriter writer;
	private PackBitsRowWriter rowWriter;

	/**
	 * Collects the samples the raster writer hands on and passes each whole row packed to the
	 * target; row and strip ends go on to the target after the packed rows before them.
	 */
	private static class PackBitsRowWriter implements RowBufferProcessor, ResettableProcessor
	{
		private final RowBufferProcessor target;
		private final int rowBytes;
		private final byte[] row;
		private int rowLength;
		private byte[] packed;

		public PackBitsRowWriter(RowBufferProcessor target, int rowBytes)
		{
			this.target = target;
			this.rowBytes = rowBytes;
			this.row = new byte[rowBytes];
			this.packed = new byte[rowBytes + (rowBytes + 2) / 3];
		}

		@Override
		public void processBuffer(byte[] buffer, int count)
		{
			int offset = 0;
			while (offset < count)
			{
				int n = Math.min(count - offset, this.rowBytes - this.rowLength);
				System.arraycopy(buffer, offset, this.row, this.rowLength, n);
				this.rowLength += n;
				offset += n;
				if (this.rowLength == this.rowBytes)
				{
					int length = packBits(this.row, this.rowBytes, this.packed);
					this.target.processBuffer(this.packed, length);
					this.rowLength = 0;
				}
			}
		}

		@Override
		public void finishRow()
		{
			this.target.finishRow();
		}

		@Override
		public void finishRows(int count)
		{
			this.target.finishRows(count);
		}

		@Override
		public void reset()
		{
			this.rowLength = 0;
			if (this.target instanceof ResettableProcessor)
			{
				((ResettableProcessor) this.target).reset();
			}
		}
	}

	public PackBitsEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	/**
	 * Packs count bytes of source into target and returns the packed length.
	 */
	static int packBits(byte[] source, int count, byte[] target)
	{
		int in = 0;
		int out = 0;
		while (in < count)
		{
			int run = 1;
			while (in + run < count && run < 128 && source[in + run] == source[in])
			{
				run++;
			}
			if (run > 1)
			{
				target[out++] = (byte) (1 - run);
				target[out++] = source[in];
				in += run;
				continue;
			}
			// A literal group ends where a run of at least two equal bytes starts.
			int start = in;
			while (in < count && in - start < 128 && (in + 1 >= count || source[in + 1] != source[in]))
			{
				in++;
			}
			if (in == start)
			{
				in++;
			}
			target[out++] = (byte) (in - start - 1);
			System.arraycopy(source, start, target, out, in - start);
			out += in - start;
		}
		return out;
	}

	private PackBitsRowWriter createRowWriter(RowBufferProcessor handler)
	{
		TiffOptions options = this.getOptions();
		int bits = options.getPlanarConfiguration() == 2 ? options.getBitsPerSample()[0] & 0xFFFF : options.getBitsPerPixel();
		return new PackBitsRowWriter(handler, (this.getWidth() * bits + 7) / 8);
	}

	@Override
	public void encode(int[] pixels, Rectangle2 rectangle, RowBufferProcessor handler)
	{
		if (this.writer == null)
		{
			this.writer = TiffRasterWriter.createWriter(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), this.getMemoryScope());
			this.rowWriter = this.createRowWriter(handler);
		}
		this.writer.writeInts(pixels, this.rowWriter);
	}

	@Override
	public void encode(byte[] bytes, Rectangle2 rectangle, RowBufferProcessor handler,
			RawDataSettings originalSettings)
	{
		if (this.writer == null)
		{
			this.writer = TiffRasterWriter.createRawWriter(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), originalSettings, this.getMemoryScope());
			this.rowWriter = this.createRowWriter(handler);
		}
		this.writer.writeBytes(bytes, this.rowWriter);
	}

	@Override
	protected void onDispose()
	{
		if (this.writer != null)
		{
			this.writer.dispose();
			this.writer = null;
		}
		super.onDispose();
	}
}
