package com.aspose.python.pdf.internal.imaging.internal.text2;

import com.aspose.python.pdf.internal.imaging.internal.timing.Clock;
import com.aspose.python.pdf.internal.imaging.internal.format.DataConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Collects painted buffers in a bitmap sized to the source, and writes it to the sink at index 0
 * on dispose.
 */
public class RasterPainter implements Disposable {
	private final BufferSink sink;
	private final com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap bitmap;

	public RasterPainter(FormSource source, BufferSink renderer) {
		this.sink = renderer;
		bitmap = new Bitmap(source.getWidth(), source.getHeight());
	}

	public final void paint(int[] buffer, RectI bounds) {
		BufferSink.write(bitmap, buffer, bounds);
	}

	@Override
	public final void dispose() {
		// The output must be written before the bitmap is disposed, because writing reads from the
		// bitmap.
		this.writeOutput(0, com.aspose.python.pdf.internal.imaging.internal.timing.Clock.finish());
		bitmap.dispose();
	}

	private void writeOutput(int index, Clock time) {
		sink.begin(index);
		ImageStream destination = new ImageStream();
		try {
			bitmap.writeTo(destination, time);
			sink.setData(destination.toArray());
			// With an empty clock, the converted output replaces the data set just above.
			if (time.equals(Clock.empty())) {
				sink.setData(DataConverter.convert(sink.getOutput()));
			}
		}
		finally {
			// The stream is disposed even when writing or setting data throws.
			destination.dispose();
		}
	}
}
