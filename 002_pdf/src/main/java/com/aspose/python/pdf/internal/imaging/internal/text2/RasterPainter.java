package com.aspose.python.pdf.internal.imaging.internal.text2;

import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Collects painted buffers in a bitmap sized to the source, and writes it to the sink as a PNG
 * image on dispose.
 */
public class RasterPainter implements Disposable {
	private final BufferSink sink;
	private final com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap bitmap;

	public RasterPainter(FormSource source, BufferSink renderer) {
		this.sink = renderer;
		bitmap = new Bitmap(source.getWidth(), source.getHeight());
	}

	/** The ARGB pixels of the bounds, row by row, go to their place in the bitmap. */
	public final void paint(int[] buffer, RectI bounds) {
		bitmap.getFrameTypes().setRGB(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), buffer, 0,
				bounds.getWidth());
	}

	@Override
	public final void dispose() {
		// The output must be written before the bitmap is disposed, because writing reads from the
		// bitmap.
		this.writeOutput(ImageFormat2.png());
		bitmap.dispose();
	}

	private void writeOutput(ImageFormat2 format) {
		ImageStream destination = new ImageStream();
		try {
			bitmap.writeToStream(destination, format);
			sink.setData(destination.toArray());
		}
		finally {
			// The stream is disposed even when writing or setting data throws.
			destination.dispose();
		}
	}
}
