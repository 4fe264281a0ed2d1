package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameInfo;

/**
 YCbCr pixel writer that reads its pixels through a chunk decoder and converts them to RGB via the lookup table.
 */
public class CachedLookupDecoder extends YCbCrConverterBase
{

	/**
	 The chunk decoder used for pixel decoding.
	 */
	private final PixelCodec chunkDecoder;

	public CachedLookupDecoder(int bitsPerPixel, int tileWidth, int tileHeight, Rectangle2 tileRegion,
		TiffFrameInfo options, PixelCodec decoder)
	{
		super(bitsPerPixel, tileWidth, tileHeight, tileRegion.Clone(), options);
		this.chunkDecoder = decoder;
	}

	/**
	 Write decoded pixel span. Uses the chunk decoder to obtain each pixel's components, then converts each YCbCr triple to RGB via the lookup table.
	 */
	@Override
	protected void writeSpan(Object output, int[] outputIndex, PixelBuffer buffer, int spanBufferOffset,
		int bufferStride, int pixelCount)
	{
		int[] pixels = TypeChecks.<int[]>cast(output, int[].class);
		int bufferIndex = spanBufferOffset;
		// The table has seven 256-entry sections at offsets 0 to 1536, so it needs at least 1792
		// entries. Each sum holds the channel value above bit 16.
		int[] lut = this.lookupTable;

		for (int i = 0; i < pixelCount; i++)
		{
			// Chunk decoder advances bufferIndex internally by out-param
			int[] posHolder = new int[] { bufferIndex };
			// The chunk decoder, not bitsPerPixel, decides how far bufferIndex moves. The result
			// must hold at least three entries, ordered Y, Cb, Cr.
			byte[] decoded = this.chunkDecoder.encode(buffer, posHolder);
			bufferIndex = posHolder[0];

			// decoded[0] = Y, decoded[1] = Cb, decoded[2] = Cr
			int Y = decoded[0] & 0xFF;
			int Cb = decoded[1] & 0xFF;
			int Cr = decoded[2] & 0xFF;

			// R uses Y and Cr, G uses Y, Cb and Cr, B uses Y and Cb
			int r = (lut[Y + 0] + lut[Cr + 768]) >> 16;
			int g = (lut[Y + 256] + lut[Cb + 1024] + lut[Cr + 1280]) >> 16;
			int b = (lut[Y + 512] + lut[Cb + 1536]) >> 16;

			// The right shift keeps the sign, so negative sums clamp to 0.
			if (r < 0) r = 0; else if (r > 255) r = 255;
			if (g < 0) g = 0; else if (g > 255) g = 255;
			if (b < 0) b = 0; else if (b > 255) b = 255;

			pixels[outputIndex[0]++] = (255 << 24) | (r << 16) | (g << 8) | b;
		}
	}

	/**
	 Reset the chunk decoder state at the start of each row.
	 */
	@Override
	protected void onRowStart()
	{
		// This keeps chunk decoder state from carrying over between rows.
		this.chunkDecoder.reset();
	}

	/**
	 Passes a copied span to the chunk decoder.
	 */
	@Override
	protected void onSpanCopy(PixelBuffer buffer, int x, int y, int count)
	{
		// Copied spans still go through the chunk decoder so that its state stays in step with the
		// buffer.
		this.chunkDecoder.decode(buffer, x, y, count);
	}
}
