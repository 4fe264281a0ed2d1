/*
 * Converts decoded data into a caller-supplied BufferedImage as 24-bit RGB. It copies the context
 * and settings of an existing sink, and then sends every raw region through a PixelConverter into
 * that image.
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
 * Image sink that converts decoded data into an RGB destination image.
 */
class ImageSink extends BaseImageSink{
	private final BufferedImage image;

	public ImageSink(BaseImageSink source,BufferedImage image) {
		super(source.getContext());
		setSettings(source.getSettings());
		this.image = image;
	}

	@Override
	public void emitRaw(Rectangle2 rectangle, BlockSink blockSink) {

		Rgb24Encoder rgb24Encoder= new Rgb24Encoder(blockSink);

		PixelDataFormat format=new PixelDataFormat();
		// Raw data is always declared in this RGB layout. The Rgb24Encoder wraps the block sink
		// and acts as the converter's LoadOptions.
		format.setPixelFormat(PixelFormat.createRgb24BppAlt());
		emitRawWith(rectangle.duplicate(),format, rgb24Encoder);
	}

	@Override
	public void emitRawWith(Rectangle2 rectangle, PixelDataFormat format, LoadOptions loadOptions){
		new PixelConverter(
				getContext(),
				loadOptions,
				format,
				getSettings(),
				image).convert(rectangle.duplicate());
	}
}
