/*
 * Runs pixel data through a ColorConverter into a new buffer sized for the converter's destination
 * format. It then forwards that buffer, with the same area and points, to the next processor.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelfilter;

import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Converts pixel data with using converted color format.
 */
public class ConvertingProcessor implements RawPixelProcessor {
	private final ColorConverter converter;
	private final RawPixelProcessor next;

	public ConvertingProcessor(ColorConverter converter, RawPixelProcessor next) {
		this.converter = converter;
		this.next = next;
	}

	@Override
	public void process(Rectangle2 area, byte[] pixelData, Point2 shiftRect, Point2 areaSize) {
		// Bits per pixel divided by 8: a 24-bit destination gives 3 bytes, so a 10 by 4 area needs
		// 120 bytes.
		int pixelBytes = converter.getDestinationFormat().getBitsPerPixel() / 8;
		byte[] resData = new byte[pixelBytes * area.getWidth() * area.getHeight()];
		converter.convert(area, pixelData, 0, resData, 0);
		next.process(area, resData, shiftRect, areaSize);
	}

	@Override
	public void process(Rectangle2 area, byte[] pixelData, Point2 shiftRect, Point2 areaSize, ImageLoadOptions options) {
		// The options argument is dropped here, so next always receives the four-argument call.
		process(area, pixelData, shiftRect, areaSize);
	}
}
