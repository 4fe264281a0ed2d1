package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.colorspace.CmykConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorspace.GrayscaleConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorspace.ProfiledRgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorspace.Rgb24Converter;
import com.aspose.python.pdf.internal.imaging.internal.colorspace.YCbCrConverter;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileLoader;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Base for color converters that pass their output on to the next raw pixel processor in the
 * chain.
 */
public abstract class ColorEncoder implements ExtraSamplesInfo, ArgbPixelProcessor, RawPixelProcessor {

	protected RawPixelProcessor next;

	protected PixelFormat format;

	/**
	 * Picks the converter from the color type: 0, 1 and 4 need no profiles, while 2 and 3 load RGB
	 * and CMYK profile streams. Any other type throws ArgumentOutOfRangeException.
	 */
	public static ColorEncoder create(RawPixelProcessor next, CompressionInfo info) {
		ColorEncoder converter = null;
		int colorType = info.getColorType();
		// With JFIF data, color type 4 is handled as type 1.
		if (colorType == 4 && info.getJfif() != null) {
			colorType = 1;
		}
		switch (colorType) {
		case 0:
			converter = new GrayscaleConverter(next);
			break;
		case 1:
			converter = new YCbCrConverter(next);
			break;
		case 2:
		{
			// This writes default profiles into the caller's CompressionInfo when they are
			// missing, so the change outlives this call.
			ensureProfiles(info);
			ByteStream rgbStream = info.getRgbColorProfile() != null ? ProfileLoader.load(info.getRgbColorProfile().getStream(), true) : null;
			ByteStream cmykStream = info.getCmykColorProfile() != null ? ProfileLoader.load(info.getCmykColorProfile().getStream(), true) : null;
			converter = new ProfiledRgbConverter(next, rgbStream, cmykStream);
			break;
		}
		case 3:
		{
			// Same profile defaulting as type 2, so both profiled converters get the same pair of
			// streams.
			ensureProfiles(info);
			ByteStream rgbStream = info.getRgbColorProfile() != null ? ProfileLoader.load(info.getRgbColorProfile().getStream(), true) : null;
			ByteStream cmykStream = info.getCmykColorProfile() != null ? ProfileLoader.load(info.getCmykColorProfile().getStream(), true) : null;
			converter = new CmykConverter(next, rgbStream, cmykStream);
			break;
		}
		case 4:
			converter = new Rgb24Converter(next);
			break;
		default:
			throw new ArgumentOutOfRangeException();
		}

		return converter;
	}

	/**
	 * Encodes the specified context.
	 * 
	 * @param context
	 *            The context.
	 * @param samples
	 *            The samples.
	 * @param leftOffset
	 *            The left offset.
	 * @param alignedWidth
	 *            Width of the aligned.
	 */
	@Override
	public void process(Rectangle2 context, int[] samples, Point2 leftOffset, Point2 alignedWidth) {
		// Integer samples are turned into bytes by the subclass before forwarding, so the next
		// processor only ever receives byte samples.
		byte[] bytes = toBytes(samples);
		next.process(context, bytes, leftOffset, alignedWidth);
	}

	/**
	 * Encodes the specified context.
	 * 
	 * @param context
	 *            The context.
	 * @param samples
	 *            The samples.
	 * @param leftOffset
	 *            The left offset.
	 * @param alignedWidth
	 *            Width of the aligned.
	 */
	@Override
	public void process(Rectangle2 context, byte[] samples, Point2 leftOffset, Point2 alignedWidth) {
		// Three-byte samples are converted into a row of the format's channel count, then
		// forwarded.
		byte[] bytes = new byte[samples.length / 3 * this.format.getChannelsCount()];
		convertRow(samples, bytes);
		next.process(context, bytes, leftOffset, alignedWidth);
	}

	@Override
	public void process(Rectangle2 context, byte[] samples, Point2 leftOffset, Point2 alignedWidth, ImageLoadOptions loadSettings) {
		// The overload that takes load settings is not supported and always throws.
		throw new NotImplementedException();
	}

	/**
	 * The extra bytes a row of the given length needs while it is encoded.
	 * 
	 * @param length
	 *            The length.
	 */
	@Override
	public long getExtraSize(long length) {
		// Grows linearly with channel count, e.g. length 10 with 4 channels gives 10 * (3 + 4) =
		// 70. format must be set before this is called, or it fails on null.
		return length * (3 + this.format.getChannelsCount());
	}

	/**
	 * Converts a row of samples.
	 * 
	 * @param samples
	 *            The samples.
	 * @param result
	 *            The result.
	 */
	protected abstract void convertRow(byte[] samples, byte[] result);

	/**
	 * Converts to bytes.
	 * 
	 * @param samples
	 *            The samples.
	 */
	protected abstract byte[] toBytes(int[] samples);

	/**
	 * Sets the default RGB and CMYK profiles where none are set.
	 * 
	 * @param info
	 *            The compression info.
	 */
	private static void ensureProfiles(CompressionInfo info) {
		// Only fills gaps: profiles already set on info are left as they are.
		if (info.getRgbColorProfile() == null) {
			info.setRgbColorProfile(ColorProfiles.getDefaultRgb());
		}

		if (info.getCmykColorProfile() == null) {
			info.setCmykColorProfile(ColorProfiles.getDefaultCmyk());
		}
	}

}
