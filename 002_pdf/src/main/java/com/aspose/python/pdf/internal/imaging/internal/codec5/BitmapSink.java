/*
 * Converts decoded pixel data straight into a caller-supplied BufferedImage. The constructor
 * copies the context and settings of an existing sink. emitRaw then tags the incoming data with
 * the chosen sampling format and hands it to emitRawWith, which runs a PixelConverter over the
 * rectangle into the destination.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.loading.BlockSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BaseImageSink;
import com.aspose.python.pdf.internal.imaging.internal.conversion.PixelConverter;

import java.awt.image.BufferedImage;

/**
 * Image sink that converts decoded data into a destination image using the given sampling.
 */
class BitmapSink extends BaseImageSink{
	/**
	 * Pixel format that emitRaw declares for raw data, whatever the source layout.
	 */
	private final PixelFormat sampling;
	private final BufferedImage destination;

	public BitmapSink(BaseImageSink source, PixelFormat sampling, BufferedImage destination) {
		super(source.getContext());
		setSettings(source.getSettings());
		this.sampling = sampling;
		this.destination = destination;
	}

	@Override
	public void emitRaw(Rectangle2 rectangle, BlockSink blockSink) {
		// The adapter is given to the converter as its LoadOptions, so every block it emits is
		// forwarded to blockSink.
		SinkAdapter adapter = new SinkAdapter(blockSink);
		PixelDataFormat format = new PixelDataFormat();
		format.setPixelFormat(sampling);
		emitRawWith(rectangle.duplicate(), format, adapter);
	}

	@Override
	public void emitRawWith(Rectangle2 rectangle, PixelDataFormat format, LoadOptions loadOptions) {
		new PixelConverter(getContext(), loadOptions, format, getSettings(), destination).convert(rectangle.duplicate());
	}
}
