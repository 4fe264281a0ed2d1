/*
 * Adapts the library's own JPEG decoder to the javax.imageio ImageReader contract for a stream
 * holding one image. setInput wraps the given stream in a StreamContainer and clears any earlier
 * decode. Every query method then calls decodeIfNeeded, which loads the JpegImage once and adjusts
 * its render settings before width, height, types, metadata or pixels are taken from it. The
 * render settings' step value decides both the destination type that is advertised and how read
 * turns decoded ints into raster bytes.
 */
package com.aspose.python.barcode.internal.jpegimageio;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.imageutil.ResourceReleaser;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.imagetypes.JpegTypeSpecifiers;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging2.RenderContext2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpeg7.JpegLoader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.pixels.PixelConverter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * ImageIO reader.
 */
public class JpegImageReader extends ImageReader
{
	/**
	 * Source bytes set by setInput, either the given ByteStream or one converted from an
	 * ImageInputStream.
	 */
	private ByteStream input = null;
	/**
	 * Wraps input for the loader; it is rebuilt on each setInput and released in dispose.
	 */
	private StreamContainer decoder = null;
	/**
	 * Decoded image; it is null until decodeIfNeeded runs and again after setInput or dispose.
	 */
	private JpegImage jpegImage = null;
	/**
	 * True once jpegImage has been loaded for the current input; setInput clears it so the next
	 * query decodes the new stream.
	 */
	private boolean initialized = false;

	/**
	 * Construct reader.
	 *
	 * @param originatingProvider the Spi
	 */
	public JpegImageReader(ImageReaderSpi originatingProvider)
	{
		super(originatingProvider);
	}

	@Override
	public void setInput(Object input)
	{
		if (input instanceof ByteStream)
			this.input = (ByteStream)input;
		else if (input instanceof ImageInputStream)
		{
			try
			{
				// An IOException during conversion leaves input null, which leads to the
				// IllegalArgumentException below.
				this.input = (JavaImageHelper.imageInputStreamToMsMemoryStream((ImageInputStream)input));
			}
			catch (IOException e)
			{
				this.input = null;
			}
		}

		if (this.input == null)
		{
			throw new IllegalArgumentException("Incorrect input type!");
		}
		// The previous image belongs to the old stream, so it is disposed before a new decoder
		// replaces the old one.
		if (jpegImage != null)
		{
			jpegImage.dispose();
			jpegImage = null;
		}
		initialized = false;
		decoder = new StreamContainer(this.input);
	}

	@Override
	public void dispose()
	{
		if (decoder != null)
		{
			// Both references are cleared so that a later setInput starts from a fresh decoder and
			// image.
			ResourceReleaser.release(decoder);
			decoder = null;
		}
		if (jpegImage != null)
		{
			jpegImage.dispose();
			jpegImage = null;
		}
	}

	/**
	 * Runs the loader once per input. Every public query calls this first, so the first query pays
	 * the decode cost, and a stream that cannot be decoded fails there with IOException.
	 */
	private void decodeIfNeeded() throws IOException
	{
		if (!initialized)
		{
			if (input == null)
				throw new IllegalArgumentException("input object was not set");

			jpegImage = (JpegImage)new JpegLoader().createImage(decoder, null);

			if (jpegImage == null)
				throw new IOException("Unable to read jpeg Image");

			// Quality is forced to 100 on the decoded image's render settings before any pixels
			// are produced.
			jpegImage.getRenderSettings().setQuality(100);

			// For step 2, missing profile streams are filled with the SWOP and sRGB profiles from
			// IccProfiles. getImageTypes later reads the bytes of both streams, so they must be
			// non-null by then.
			if (jpegImage.getRenderSettings().getStep() == 2)
			{
				if (jpegImage.getFallbackStream() == null)
					jpegImage.setFallbackStream(IccProfiles.createSwopProfile());

				if (jpegImage.getWorkingStream() == null)
					jpegImage.setWorkingStream(IccProfiles.createSrgbProfile());
			}


			// Step 3 images are flagged through setModified2 before first use.
			if (jpegImage.getRenderSettings().getStep() == 3)
				jpegImage.setModified2(true);


			initialized = true;
		}
	}

	@Override
	public int getNumImages(boolean allowSearch) throws IOException
	{
		// Decoding here makes an unreadable stream fail even when only the count is asked for; the
		// count itself is fixed at 1.
		decodeIfNeeded();
		return 1;
	}

	@Override
	public int getWidth(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);
		decodeIfNeeded();
		return jpegImage.getWidth();
	}

	@Override
	public int getHeight(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);
		decodeIfNeeded();
		return jpegImage.getHeight();
	}

	@Override
	public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);
		decodeIfNeeded();
		// Exactly one specifier is returned, chosen by the step value. Step 0 gives 8-bit
		// grayscale, steps 1 and 4 give 3-byte BGR, steps 2 and 3 depend on the format checks
		// below, and any other value throws ArgumentException.
		ArrayList<ImageTypeSpecifier> specifiers = new ArrayList<ImageTypeSpecifier>(1);

		switch (jpegImage.getRenderSettings().getStep())
		{
			case 0:
				specifiers.add(JpegTypeSpecifiers.grayscale(8));
				break;
			case 1:
				specifiers.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
				break;
			case 2:
				// If the check fails for step 2, plain BGR is used instead of the ICC type built
				// from the fallback and working profile bytes.
				if (ImageMetadataUtil.isCmykFormat(jpegImage.getRenderSettings().getStep()))
					specifiers.add(
							JpegTypeSpecifiers.icc(
									jpegImage.getFallbackStream().getBytes(), jpegImage.getWorkingStream().getBytes()));
				else
					specifiers.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
				break;
			case 3:
				// Step 3 advertises the CMYK type only when isCmykaFormat accepts the step.
				if (ImageMetadataUtil.isCmykaFormat(jpegImage.getRenderSettings().getStep()))
					specifiers.add(JpegTypeSpecifiers.cmyk());
				else
					specifiers.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
				break;
			case 4:
				specifiers.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
				break;
			default:
				throw new ArgumentException(StringHelper.format(
						"Jpeg Compression {0} is not supported", new Object[]{jpegImage.getRenderSettings().getStep()}));
		}

		return specifiers.iterator();
	}

	@Override
	public IIOMetadata getStreamMetadata() throws IOException
	{
		// No stream-level metadata is provided.
		return null;
	}

	@Override
	public IIOMetadata getImageMetadata(int imageIndex) throws IOException
	{
		checkIndex(imageIndex);
		decodeIfNeeded();

		// The metadata holds a settings object built from the image's render settings, not the
		// image's own settings object.
		return new JpegMetadata(jpegImage.getRenderSettings());
	}

	@Override
	public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException
	{
		checkIndex(imageIndex);
		decodeIfNeeded();

		// getDestination takes the param's destination or builds one from the single advertised
		// type at the decoded size. getImageTypes runs after decodeIfNeeded, so the profile bytes
		// it reads are already in place.
		BufferedImage bufferedImage =
				getDestination(param, getImageTypes(imageIndex), getWidth(imageIndex), getHeight(imageIndex));

		ColorModel2 colorModel = jpegImage.getColorModel();

		// Only the CMYK and CMYKA paths keep the image's own color model; every other step is
		// rendered as packed 24-bit RGB and written through PixelConverter.
		if (!ImageMetadataUtil.isCmykFormat(jpegImage.getRenderSettings().getStep()) &&
				!ImageMetadataUtil.isCmykaFormat(jpegImage.getRenderSettings().getStep()))
		{
			colorModel = ColorModel2.getRGB24Packed();
		}
		((RenderContext2)jpegImage.getRenderer().getTarget()).setImage(colorModel, jpegImage, bufferedImage);

		// The pixels are read through the render target set above and stored into the destination.
		writePixels(bufferedImage, jpegImage.readPixelValues(jpegImage.getContext()));

		// DPI values from the decoded image are attached to the returned image.
		return ImageMetadataUtil.attachDpiProperties(bufferedImage, jpegImage);
	}

	/**
	 * The CMYK and CMYKA branches do the same work. Each unpacks one int per pixel from its top
	 * byte down, stores each byte as 255 minus its value, and writes four bytes per pixel into a
	 * byte raster of w*h*4 bytes. For example, 0x00FF8040 becomes 255, 0, 127, 191.
	 */
	private void writePixels(BufferedImage image, int[] pixels)
	{
		int w = image.getWidth();
		int h = image.getHeight();
		if (ImageMetadataUtil.isCmykFormat(jpegImage.getRenderSettings().getStep()))
		{
			int p = 0;
			int j = 0;
			for (int y = 0; y < h; ++y)
			{

				for (int x = 0; x < w; ++x)
				{
					int argm = pixels[p++];
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 24 & 0xff));
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 16 & 0xff));
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 8 & 0xff));
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 0 & 0xff));

				}
			}
		}
		else if (ImageMetadataUtil.isCmykaFormat(jpegImage.getRenderSettings().getStep()))
		{
			int p = 0;
			int j = 0;
			for (int y = 0; y < h; ++y)
			{

				for (int x = 0; x < w; ++x)
				{
					int argm = pixels[p++];
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 24 & 0xff));
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 16 & 0xff));
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 8 & 0xff));
					((DataBufferByte)image.getRaster().getDataBuffer()).getData()[j++] =
							(byte)(255 - (argm >> 0 & 0xff));

				}
			}

		}
		else
			PixelConverter.writeArgbPixels(pixels, image);
	}

	/**
	 * Negative indices fail here, and so does any index past the single image.
	 */
	private void checkIndex(int imageIndex)
	{
		if (imageIndex < 0)
			throw new IndexOutOfBoundsException("imageIndex < 0!");
		if (imageIndex > 0)
			throw new IndexOutOfBoundsException("imageIndex > 0!");
	}
}
