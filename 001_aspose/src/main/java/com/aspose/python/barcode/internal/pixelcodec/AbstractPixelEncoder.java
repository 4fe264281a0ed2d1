/*
 * Converts packed ARGB ints into a format's raw bytes and hands them on: accept calls the
 * subclass's encode and forwards the bytes, with copies of the context and both sinks, to the
 * ScanlineWriter given at construction.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public abstract class AbstractPixelEncoder implements ScanlineFilter {

	private final ScanlineWriter sink;

	public AbstractPixelEncoder(ScanlineWriter sink) {
		this.sink = sink;
	}

	@Override
	public void accept(PixelContext context, int[] colors, PixelSink sink1, PixelSink sink2) {
		sink.writeRows(context.copy(), encode(colors), sink1.copy(), sink2.copy());
	}

	protected abstract byte[] encode(int[] colors);

}
