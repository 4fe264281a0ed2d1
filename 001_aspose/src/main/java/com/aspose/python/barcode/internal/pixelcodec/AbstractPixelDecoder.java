/*
 * Turns raw scanline bytes into packed ARGB ints and passes them down a pipeline. A subclass
 * supplies decode, and writeRows or writeRowsUnsupported forward the resulting colors to the
 * ScanlineFilter given at construction. The context and both pixel sinks are copied before
 * forwarding, so the next stage gets its own instances. Masked decoding goes through
 * decodeWithMask, which throws unless a subclass overrides it.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public abstract class AbstractPixelDecoder implements ScanlineWriter {

	private ScanlineFilter sink = null;
	private PngInfo format = null;

	public AbstractPixelDecoder(ScanlineFilter sink, PngInfo format) {
		this.sink = sink;
		this.format = format;
	}

	@Override
	public void writeRows(PixelContext context, byte[] data, PixelSink input, PixelSink output) {
		int[] colors = decode(data);

		sink.accept(context.copy(), colors, input.copy(), output.copy());
	}

	/**
	 * Must return one int per pixel, with alpha in bits 24..31 followed by red, green and blue.
	 */
	protected abstract int[] decode(byte[] data);
	
	// scales big-endian 16-bit samples down to 8 bits
	private byte[] scale16To8(byte[] buffer) {
		ByteBuffer2 result = new ByteBuffer2();
		for (int value, i = 0; i < buffer.length; i += 2) {
			// Expects an even-length buffer; for the pair 0x80,0x00 the sample is 32768, and 32768
			// * 255 / 65535 + 0.5 is about 128.002, which floors to 128.
			value = ((short) (((buffer[i] & 0xff) << 8) | (buffer[i + 1] & 0xff))) & 0xffff;
			result.writeByte((byte) (int) MathHelper.floor((value & 0xffff) * 255 / 65535.0 + 0.5));
		}

		return result.toByteArray();
	}

	@Override
	public void writeRowsUnsupported(PixelContext context, byte[] data, PixelSink input, PixelSink output, PixelSettings settings) {
		int[] colors;
		// A null settings falls back to the plain decode, so callers without mask settings get the
		// same colors as writeRows.
		if (settings == null) {
			colors = decode(data);
		} else {
			colors = decodeWithMask(data, settings);
		}
		sink.accept(context.copy(), colors, input.copy(), output.copy());
	}
	
	/**
	 * Rejects masked decoding by default; only subclasses that override it, such as
	 * PaletteDecoder, accept settings.
	 */
	protected int[] decodeWithMask(byte[] data, PixelSettings settings) {
		throw new NotImplementedException();
	}

}
