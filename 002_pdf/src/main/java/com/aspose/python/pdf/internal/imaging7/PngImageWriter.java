package com.aspose.python.pdf.internal.imaging7;

import com.aspose.python.pdf.internal.pngcolor.ColorData;
import com.aspose.python.pdf.internal.pngcolor.IndexPalette;
import com.aspose.python.barcode.internal.codecs.PngMetadata;
import com.aspose.python.pdf.internal.png.BitScaler;
import com.aspose.python.pdf.internal.png.ImageHeader;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.png.PngWriter;
import com.aspose.python.pdf.internal.png.RasterRow;
import com.aspose.python.pdf.internal.ms.System.CharacterException;

import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * The PNG image writer.
 */
public class PngImageWriter extends ImageWriter
{
	/**
	Initializes a new instance of the {@link PngImageWriter} class.

	@param originatingProvider The SPI that constructs this writer.
	*/
	public PngImageWriter(ImageWriterSpi originatingProvider)
	{
		super(originatingProvider);
	}

	/**
	Sets the output.

	@param output The output stream.
	*/
	@Override
	public void setOutput(Object output)
	{
		super.setOutput(output);
		// Only an ImageOutputStream is accepted; any other type throws ClassCastException here.
		this.output = (ImageOutputStream)output;
	}

	/**
	Returns the default stream metadata; this writer provides none.

	@param param An {@link ImageWriteParam}.
	@return Always {@code null}.
	*/
	@Override
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param)
	{
		return null;
	}

	/**
	Returns the default image metadata; this writer provides none.

	@param imageType The image type.
	@param param An {@link ImageWriteParam}.
	@return Always {@code null}.
	*/
	@Override
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param)
	{
		return null;
	}

	/**
	Converts a stream metadata object; this writer does not provide metadata conversion.

	@param inData A {@link IIOMetadata} object representing stream metadata.
	@param param An {@link ImageWriteParam}.
	@return Always {@code null}.
	*/
	@Override
	public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param)
	{
		return null;
	}

	/**
	Converts an image metadata object; this writer does not provide metadata conversion.

	@param inData An {@link IIOMetadata} object representing image metadata.
	@param imageType An {@link ImageTypeSpecifier} indicating the layout and color information of the image.
	@param param An {@link ImageWriteParam}.
	@return Always {@code null}.
	*/
	@Override
	public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param)
	{
		return null;
	}

	/**
	Writes the image as PNG to the output. Images with more than 32 bits per pixel are first encoded into memory and then transcoded.

	@param streamMetadata The stream metadata (not used).
	@param image An {@link IIOImage} object containing the image to be written and its image metadata.
	@param param An {@link ImageWriteParam} (not used).
	*/
	@Override
	public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws java.io.IOException
	{
		if (output == null)
		{
			throw new CharacterException("output == null!");
		}

		if (image == null)
		{
			throw new IllegalArgumentException("image == null!");
		}

		// The rendered image must be a BufferedImage or the cast throws.
		BufferedImage inputImage = (BufferedImage)image.getRenderedImage();
		Object temp = inputImage.getProperty("bitspPixel");
		// Without a "bitspPixel" property, the color model's pixel size is used; above 32 the data
		// is transcoded after encoding.
		int bitsPerPixel = (int)((temp.equals(BufferedImage.UndefinedProperty)) ? inputImage.getColorModel().getPixelSize() : (int)temp);
		temp = inputImage.getProperty("pixelFormat");
		// Defaults to 0; it is later passed to transcodePng, which takes bits per pixel from its
		// second byte.
		int pixelFormat = (int)((temp.equals(BufferedImage.UndefinedProperty)) ? 0 : (int)temp);

		BufferedImage convertedImage = prepareImage(inputImage, bitsPerPixel);
		ColorModel originalColorModel = convertedImage.getColorModel();
		// Bit depth is bits per component, so a 32-bit model with 4 components gives 8.
		ImageHeader originalHeader = new ImageHeader(convertedImage.getWidth(), convertedImage.getHeight(), ((originalColorModel) instanceof IndexColorModel) ? originalColorModel.getPixelSize() : originalColorModel.getPixelSize() / originalColorModel.getNumComponents(), originalColorModel.hasAlpha(), false, (originalColorModel) instanceof IndexColorModel);
		ColorData originalColorData = new ColorData(originalHeader);
		IIOMetadata indexedMetadata = image.getMetadata();
		// Color data carried in the metadata replaces the one built from the header, and no
		// palette is built from the color model.
		if (indexedMetadata instanceof PngMetadata)
		{
			originalColorData = ((PngMetadata)indexedMetadata).getColorData();
		}
		else if ((originalColorModel) instanceof IndexColorModel)
		{
			writePalette(originalHeader, originalColorData, (IndexColorModel)originalColorModel);
		}

		java.io.ByteArrayOutputStream arrayOutputStream = null;
		ImageOutputStream arrayImageOutputStream = output;

		// Wide images are first encoded into memory, and only the transcoded result reaches the
		// real output.
		if (bitsPerPixel > 32)
		{
			arrayOutputStream = new java.io.ByteArrayOutputStream();
			arrayImageOutputStream = new MemoryCacheImageOutputStream(arrayOutputStream);
		}

		writePixels(arrayImageOutputStream, originalHeader, originalColorData, convertedImage);

		if (bitsPerPixel > 32)
		{
			try
			{
				// Flush and close before toByteArray so every cached byte has reached the byte
				// array.
				arrayImageOutputStream.flush();
				arrayImageOutputStream.close();
				transcodePng(convertedImage, new java.io.ByteArrayInputStream(arrayOutputStream.toByteArray()), output, pixelFormat);
			}
			catch (java.io.IOException exception) { throw new javax.imageio.IIOException(exception.getMessage(), exception); }
		}
	}

	/**
	Writes the palette.

	@param header The header.
	@param originalColorData The original color data.
	@param originalColorModel The original color model.
	*/
	private void writePalette(ImageHeader header, ColorData originalColorData, IndexColorModel originalColorModel)
	{
		IndexPalette palette = new IndexPalette(header);
		// Palette size matches the color model's map size; the entries are ARGB ints from getRGBs.
		palette.setSize(originalColorModel.getMapSize());
		int[] rgb = new int[originalColorModel.getMapSize()];
		originalColorModel.getRGBs(rgb);
		palette.setRgbs(rgb);
		originalColorData.setPalette(palette, 2);
	}

	/**
	Writes the pixels.

	@param arrayImageOutputStream The array image output stream.
	@param originalHeader The original header.
	@param originalColorData The original color data.
	@param convertedImage The image.
	*/
	private void writePixels(ImageOutputStream arrayImageOutputStream, ImageHeader originalHeader, ColorData originalColorData, BufferedImage convertedImage) throws java.io.IOException
	{
		PngWriter originalPngWriter = new PngWriter(arrayImageOutputStream, originalHeader);
		// Rows are written top to bottom in a single pass, so interlacing is turned off.
		originalPngWriter.setInterlaced(false);
		originalPngWriter.writeColorData(originalColorData, 8);
		// One int per band per pixel; the array is reused for every row.
		int[] imagePixels = new int[convertedImage.getWidth() * convertedImage.getRaster().getNumBands()];
		Raster imageData = convertedImage.getRaster();
		for (int rowIndex = 0; rowIndex < convertedImage.getHeight(); rowIndex++)
		{
			imagePixels = imageData.getPixels(0, rowIndex, convertedImage.getWidth(), 1, imagePixels);
			originalPngWriter.writeRow(imagePixels, rowIndex);
		}
		// Called once, only after every row has been written.
		originalPngWriter.finish();
	}

	/**
	Prepares the image.

	@param image The image.
	@param maxComponents The bits per pixel.
	@return The image.
	*/
	private BufferedImage prepareImage(BufferedImage image, int maxComponents)
	{
		ColorModel colorModel = image.getColorModel();
		BufferedImage result = image;
		if ((colorModel) instanceof DirectColorModel)
		{
			DataBuffer dataBuffer = image.getRaster().getDataBuffer();
			DirectColorModel directColorModel = (DirectColorModel)colorModel;
			Object currentMetadata = null;
			Object width = null;
			Object height = null;
			// When the property is absent, the default value lets the check below depend only on
			// the component count and bit count.
			int pixelFormat = (int)((image.getProperty("pixelFormat").equals(BufferedImage.UndefinedProperty)) ? (int)0x22009 : (int)image.getProperty("pixelFormat"));
			// A three-component model packed into 32 bits has an unused byte; the image is rebuilt
			// so that byte becomes alpha.
			if (directColorModel.getNumColorComponents() == 3 && maxComponents == 32 && pixelFormat == 0x22009)
			{
				DirectColorModel newColorModel = new DirectColorModel(32, directColorModel.getRedMask(), directColorModel.getGreenMask(), directColorModel.getBlueMask(), (int)0xff000000);
				int[] bandMasks = new int[] { newColorModel.getRedMask(), newColorModel.getGreenMask(), newColorModel.getBlueMask(), newColorModel.getAlphaMask() };
				SinglePixelPackedSampleModel sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, image.getWidth(), image.getHeight(), bandMasks);
				// The new raster wraps the same data buffer, so the alpha fill below also changes
				// the caller's image.
				result = new BufferedImage(newColorModel, Raster.createWritableRaster(sampleModel, dataBuffer, null), image.isAlphaPremultiplied(), null);
				for (int xAxis = 0; xAxis < image.getWidth(); xAxis++)
				{
					for (int yAxis = 0; yAxis < image.getHeight(); yAxis++)
					{
						// The former unused byte may hold anything, and it is now read as alpha,
						// so every pixel is forced opaque.
						result.setRGB(xAxis, yAxis, ((int)result.getRGB(xAxis, yAxis) | 0xff000000));
					}
				}
			}
		}
		java.awt.color.ColorSpace colorSpace = colorModel.getColorSpace();
		// Images in an IccColorSpace are converted to sRGB; filter with a null target
		// returns a new image.
		if ((colorSpace) instanceof com.aspose.python.pdf.internal.colorspace.IccColorSpace)
		{
			ColorConvertOp colorConverter = new ColorConvertOp(colorSpace, java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB), null);
			result = colorConverter.filter(result, null);
		}
		return result;
	}

	/**
	Re-encodes the PNG data read from the source as a PNG with 16 bits per channel.
	*/
	public static void transcodePng(BufferedImage sourceImage, java.io.InputStream source, ImageOutputStream targetStream, int maxComponents)
	{
		// Bits per pixel come from the second byte of the pixel format; 48 gives RGB output and
		// anything above 48 adds alpha.
		int bitsPerPixel = highByte(maxComponents);
		PngImage sourcePng = new PngImage(source, "png64input");
		ImageHeader targetHeader = new ImageHeader(sourceImage.getWidth(null), sourceImage.getHeight(null), 16, bitsPerPixel > 48);
		PngWriter targetPng = new PngWriter(targetStream, targetHeader);
		targetPng.setInterlaced(false);
		sourcePng.setDecodeRows(true);
		// Ancillary chunks are copied before any rows, and the trailer chunks are written after
		// them.
		targetPng.copyChunks(sourcePng, 4);
		for (int rowIndex = 0; rowIndex < sourcePng.header.height; rowIndex++)
		{
			RasterRow sourceRow = sourcePng.getRow(rowIndex);
			RasterRow targetRow = new RasterRow(targetHeader);
			// Source pixels are always read four samples apart; the target packs three or four
			// samples depending on alpha.
			int step = bitsPerPixel > 48 ? 4 : 3;
			int j2 = 0;
			for (int j1 = 0; j1 < sourceRow.getData().length; j1 += 4)
			{
				targetRow.getData()[j2 + 0] = BitScaler.scale((byte)sourceRow.getData()[j1 + 0], maxComponents, false);
				targetRow.getData()[j2 + 1] = BitScaler.scale((byte)sourceRow.getData()[j1 + 1], maxComponents, false);
				targetRow.getData()[j2 + 2] = BitScaler.scale((byte)sourceRow.getData()[j1 + 2], maxComponents, false);
				if (bitsPerPixel > 48)
				{
					targetRow.getData()[j2 + 3] = BitScaler.scale((byte)sourceRow.getData()[j1 + 3], maxComponents, true);
				}
				// Multiplying by 65536/256 (that is, 256) moves an 8-bit value into 16-bit range:
				// 200 becomes 51200 and 255 becomes 65280.
				targetRow.getData()[j2 + 0] = (int)(targetRow.getData()[j2 + 0] * 65536.0 / 256.0);
				targetRow.getData()[j2 + 1] = (int)(targetRow.getData()[j2 + 1] * 65536.0 / 256.0);
				targetRow.getData()[j2 + 2] = (int)(targetRow.getData()[j2 + 2] * 65536.0 / 256.0);
				if (bitsPerPixel > 48)
				{
					targetRow.getData()[j2 + 3] = (int)(targetRow.getData()[j2 + 3] * 65536.0 / 256.0);
				}
				j2 += step;
			}
			targetPng.writeRow(targetRow, rowIndex);
		}
		targetPng.writeTrailer(sourcePng, 4);
		sourcePng.close();
		targetPng.finish();
	}

	/**
	 * Returns bits 8–15: 0x3008 gives 0x30 (48), and any value below 0x100 gives 0.
	 */
	public static int highByte(int number)
	{
		return (number & 0xff00) > 0 ? (int)((number >> 8) & 0x000000ff) : 0;
	}

	/**
	The output stream.
	*/
	private ImageOutputStream output;
}
