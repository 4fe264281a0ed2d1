/*
 * Copies interleaved pixel bytes from a render call into the per-channel sample planes of an
 * encoder, pads each plane to a line width and line count by repeating edge samples, then writes a
 * symbol header when allowed and encodes to the output. Plane geometry comes from the encoder
 * job's frame on every call, and the sub-byte padding mode from the job's image header.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.renderoptions.PagedRenderSettings;

public class SymbolWriter implements Renderer
{
	private final JpegOutputStream output;
	private final ColorModel2 symbolFormat;
	private com.aspose.python.barcode.internal.codec3.PngEncoder matrixData;
	
	public SymbolWriter(JpegOutputStream output, ColorModel2 symbolFormat, com.aspose.python.barcode.internal.codec3.PngEncoder matrixData)
	{
		this.output = output;
		this.symbolFormat = symbolFormat;
		this.matrixData = matrixData;
	}
	
	@Override
	public final void renderWithStyle(IntRect rect, byte[] data, IntPoint targetStart, IntPoint targetEnd, ItemState itemState)
	{
		throw new NotImplementedException();
	}
	
	@Override
	public final void render(IntRect rect, byte[] data, IntPoint targetStart, IntPoint targetEnd)
	{
		// When the data holds exactly the rectangle's samples, the rectangle is moved to the
		// origin so plane rows and columns start at zero.
		if (data.length == rect.getWidth() * rect.getHeight() * symbolFormat.getChannelCount())
		{
			rect = new IntRect(0, 0, rect.getWidth(), rect.getHeight());
		}
		IntRect paddedBounds = rect;
		final boolean multiChannel = symbolFormat.getChannelCount() > 1;
		// With several channels the stride is ceilDivide of the frame's tile height by its origin
		// X, so 100 and 8 give 13; one channel uses tile height directly. lineCount follows the
		// same rule from pitch and tile width.
		final int lineWidth = multiChannel ? IntMath.ceilDivide((matrixData.getJob().getFrame().getTileHeight() & 0xffff), matrixData.getJob().getFrame().getOriginX()) : ((matrixData.getJob().getFrame().getTileHeight() & 0xffff));
		final int lineCount = multiChannel ? IntMath.ceilDivide((matrixData.getJob().getFrame().getPitch() & 0xffff), matrixData.getJob().getFrame().getTileWidth()) : ((matrixData.getJob().getFrame().getPitch() & 0xffff));
		// Plane rows are lineWidth apart, so i is the current row's start and x is added as an
		// absolute column.
		int i = paddedBounds.getTop() * lineWidth;
		int srcIndex = 0;
		int offset1;
		int bits;
		byte value;
		short[] colorPlane;
		final int paddingMode = matrixData.getJob().getImageHeader().getIndex();
		for (int y = paddedBounds.getTop(); y < paddedBounds.getBottom(); y++)
		{
			for (int x = paddedBounds.getLeft(); x < paddedBounds.getRight(); x++)
			{
				for (int channel = 0; channel < symbolFormat.getChannelCount(); channel++)
				{
					bits = symbolFormat.getChannelBits()[channel];
					colorPlane = matrixData.getPlanes()[channel];
					value = data[srcIndex];
					// Crop to given number of bits
					if (bits < 8)
					{
						// Mode 0 keeps the top bits and mode 1 the low bits; with 4 bits and byte
						// 0xAB, mode 0 gives 0x0A and mode 1 gives 0x0B.
						switch (paddingMode)
						{
							case 0 :
							{
								value = (byte)((0xff & value) >> (8 - bits));
								break;
							}
							case 1 :
							{
								value = (byte)(0xff & value & ((1 << bits) - 1));
								break;
							}
							default :
							{
								throw new ArgumentOutOfRangeException();
							}
						}
					}
					colorPlane[i + x] = (short)(0xFF & value);
					srcIndex++;
				}
			}
			// repeat the last column up to the padded line width
			offset1 = i + (paddedBounds.getRight() - 1);
			// Each channel's last real sample in the row is copied rightward until the row spans
			// lineWidth samples from the left edge.
			for (int x = paddedBounds.getRight(); x < paddedBounds.getLeft() + lineWidth; x++)
			{
				for (int channel = 0; channel < symbolFormat.getChannelCount(); channel++)
				{
					colorPlane = matrixData.getPlanes()[channel];
					colorPlane[i + x] = colorPlane[offset1];
				}
			}
			i += lineWidth;
		}
		// repeat the last row up to the padded line count
		final int lastRowOffset = (paddedBounds.getBottom() - 1) * lineWidth;
		int destOffset = paddedBounds.getBottom() * lineWidth;
		for (int y = paddedBounds.getBottom(); y < paddedBounds.getTop() + lineCount; y++)
		{
			for (int channel = 0; channel < symbolFormat.getChannelCount(); channel++)
			{
				colorPlane = matrixData.getPlanes()[channel];
				// Copies the whole last real row, lineWidth samples, into each padding row below
				// it.
				System.arraycopy(colorPlane, lastRowOffset, colorPlane, destOffset, lineWidth);
			}
			destOffset += lineWidth;
		}
		writeHeaders();
	}
	
	private void writeHeaders()
	{
		PagedRenderSettings renderSettings = matrixData.getJob().getImageHeader();
		// The header is written only for a pass count of 0 or 1; the encoded data is written in
		// every case.
		if (renderSettings.getPassCount() == 0 || renderSettings.getPassCount() == 1)
		{
			SymbolHeader.writeSymbolHeader(output, matrixData.getJob().getFrame());
		}
		matrixData.encode(output);
	}
}
