package com.aspose.python.pdf.internal.imaging.internal.tiff6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.exif.TiffExifReader;
import com.aspose.python.pdf.internal.imaging.internal.utils.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffFrame;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class TiffWriter extends javax.imageio.ImageWriter
{
	private ByteStream output;

	// <summary>
	// Write the encoded stream to the specified output.
	// </summary>
	// <param name="output">The stream to be used for output.</param>
	public void setOutput(Object output)
	{
		// Null clears the output. Other output types are ignored while no output is set. Once a
		// ByteStream has been set, they throw instead.
		if (output instanceof ByteStream)
		{
			this.output = (ByteStream)output;
		}
		else if (output == null)
		{
			this.output = null;
		}
		else
		{
			if (this.output != null)
			{
				throw new IllegalArgumentException("Illegal output type!");
			}
		}
	}
	/** 
	 Create an instance of TiffWriter.
	 
	 @param originator The originating plugin.
	*/
	public TiffWriter(javax.imageio.spi.ImageWriterSpi originator)
	{
		super(originator);
	}

	// <summary>
	// Return a null reference; this plugin does not make use of stream metadata.
	// </summary>
	// <param name="param">An IImageWriteParam; ignored.</param>
	// <returns>null.</returns>
	public javax.imageio.metadata.IIOMetadata getDefaultStreamMetadata(javax.imageio.ImageWriteParam param)
	{
		return null;
	}
	// <summary>
	// Create and return an IIOMetadata object suitable for writing images of
	// the given type.
	// </summary>
	// <param name="imageType">An ImageTypeSpecifier.</param>
	// <param name="param">An IImageWriteParam; ignored.</param>
	// <returns>An IIOMetadata object.</returns>
	public javax.imageio.metadata.IIOMetadata getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier imageType, javax.imageio.ImageWriteParam param)
	{
		return TiffMetadata.createDefault();
	}

	// <summary>
	// Return a null reference; this plugin does not make use of stream
	// metadata.
	// </summary>
	// <param name="inData">The metadata.</param>
	// <param name="param">An IImageWriteParam; ignored.</param>
	// <returns>null.</returns>
	public javax.imageio.metadata.IIOMetadata convertStreamMetadata(javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageWriteParam param)
	{
		return null;
	}

	// <summary>
	// Returns null; image metadata are not converted.
	// </summary>
	// <param name="inData">The metadata to convert.</param>
	// <param name="imageType">An ImageTypeSpecifier.</param>
	// <param name="param">An IImageWriteParam; ignored.</param>
	// <returns>null.</returns>
	public javax.imageio.metadata.IIOMetadata convertImageMetadata(javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageTypeSpecifier imageType, javax.imageio.ImageWriteParam param)
	{
		return null;
	}

	// <summary>
	// Always return <b>true</b> because this plugin supports writing
	// sequences of images.
	// </summary>
	// <returns><b>true</b>.</returns>
	public boolean canWriteSequence()
	{
		return true;
	}

	private boolean sequenceActive = false;
	private int ifdOffset = 0;
	private boolean firstFrame = false;
	private ExifStream tiffStream = null;
	private long[] ifdOffsets = null;
	// <summary>
	// Prepare to write a sequence of images to the output.
	// </summary>
	// <param name="streamMetadata">Stream metadata; ignored.</param>
	public void prepareWriteSequence(javax.imageio.metadata.IIOMetadata streamMetadata) throws IOException
	{
		if (output == null)
		{
			throw new InvalidOperationException("stream is null");
		}
		// Resetting here lets a writer start a new sequence after endWriteSequence.
		sequenceActive = true;
		firstFrame = true;
		ifdOffset = 0;
		tiffStream = null;
	}

	// <summary>
	// Append an image to the output.
	// </summary>
	// <param name="image">The image to write.</param>
	// <exception cref="InvalidOperationException"> <b>prepareWriteSequence</b>
	// has not been called or there is no output.</exception>
	// <exception cref="IllegalArgumentException">image is <b>null</b>.</exception>
	// <param name="param">An ImageWriteParam; ignored.</param>
	public void writeToSequence(javax.imageio.IIOImage image, javax.imageio.ImageWriteParam param) throws IOException
	{
		if (!sequenceActive)
		{
			throw new InvalidOperationException("need to call prepareWriteSequence method");
		}
		if (output == null)
		{
			throw new InvalidOperationException("output == null!");
		}
		if (image == null)
		{
			throw new IllegalArgumentException("image == null!");
		}

		// The one-element array lets createImage hand a byte order back. On the first frame of a
		// sequence this is 0, so the order comes from the first image. Later frames pass in the
		// previous frame's order.
		int[] byteOrder = new int[] { ifdOffset };
		TiffFrame frame = createImage(image, byteOrder);
		ifdOffset = byteOrder[0];

		if (firstFrame)
		{
			// The header is written once, using the first frame's byte order. Later frames are
			// appended to the same stream whatever order they report.
			tiffStream = createStream(ifdOffset);
			firstFrame = false;
		}

		writeImage(tiffStream, frame, true);
	}

	// <summary>
	// Complete the writing of a sequence of images.
	// </summary>
	public void endWriteSequence() throws IOException
	{
		firstFrame = false;
		sequenceActive = false;
		ifdOffset = 0;
		ifdOffsets = null;
		// No stream exists if no image was written.
		if (tiffStream != null)
		{
			// The stream is disposed only once the whole sequence is done, since all frames share
			// it.
			tiffStream.dispose();
		}
		tiffStream = null;
	}

	// <summary>
	// Write a single image as a complete TIFF file to the output.
	// </summary>
	// <param name="streamMetadata">Stream metadata; ignored.</param>
	// <param name="image">The image to write.</param>
	// <param name="param">An ImageWriteParam; ignored.</param>
	public void write(javax.imageio.metadata.IIOMetadata streamMetadata, javax.imageio.IIOImage image, javax.imageio.ImageWriteParam param) throws IOException
	{
		if (output == null)
		{
			throw new InvalidOperationException("output == null!");
		}
		if (image == null)
		{
			throw new IllegalArgumentException("image == null!");
		}

		// 0x4D4D: big-endian ("MM") byte order.
		ifdOffset = 19789;
		// createImage keeps this big-endian preset when the image carries TiffMetadata. Otherwise
		// it replaces it with the byte order of the generated options.
		int[] byteOrder = new int[] { ifdOffset };
		TiffFrame frame = createImage(image, byteOrder);
		ifdOffset = byteOrder[0];

		ExifStream stream = createStream(ifdOffset);

		writeImage(stream, frame, false);

		// A single image opens and disposes its own stream and does not touch tiffStream.
		stream.dispose();
	}

	private ExifStream createStream(int byteOrder)
	{
		ExifStream stream = TiffExifReader.create(output, byteOrder);

		// The header always starts at position 0: a 2-byte order mark, a 2-byte magic number and a
		// 4-byte IFD offset. That makes 8 bytes, which is why the first IFD is placed at offset 8.
		stream.getStream().seek(0L, 0);
		stream.writeShort((short)byteOrder);
		// TIFF magic number.
		stream.writeShort((short)42);
		// Offset of the first IFD.
		stream.writeIfdOffset(8L);

		return stream;
	}

	private void writeImage(ExifStream stream, TiffFrame frame, boolean sequenceMode)
	{
		// Make sure compression is supported.
		switch (frame.getOptions().getCompression())
		{
			// No compression is written as LZW.
			case 1:
				frame.getOptions().setCompression(5);
				break;

			// Old-style JPEG is written as JPEG.
			case 6:
				frame.getOptions().setCompression(7);
				break;
		}

		long[][] byteOrder = new long[][] { ifdOffsets };
		TiffFrame.writeFrame(frame, stream, !sequenceMode, frame.getOptions(), frame.getRasterData());
		ifdOffsets = byteOrder[0];
	}

	private TiffFrame createImage(javax.imageio.IIOImage image, int[] byteOrder)
	{
		java.awt.image.RenderedImage iwParam = image.getRenderedImage();

		// Obtain the image metadata.
		javax.imageio.metadata.IIOMetadata originMetadata = image.getMetadata();

		Object originImage = null;
		TiffFrame frame = null;

		int width = iwParam.getWidth();
		int height = iwParam.getHeight();
		int[] imagePixels = ImageUtils.getPixels((BufferedImage)iwParam);
		TiffMetadata metadata = null;

		int tiffByteOrder = byteOrder[0];

		// In case we've got TIFF.
		if (originMetadata != null && originMetadata instanceof TiffMetadata)
		{
			// Cast metadata.
			TiffMetadata tiffMetadata = (TiffMetadata)originMetadata;

			// Get TIFF frame.
			TiffFrame originFrame = tiffMetadata.getFrame();

			// Only an unset byte order (0) is taken from the source TIFF options. A preset order,
			// such as the one from write, is kept.
			if (tiffByteOrder == 0)
			{
				tiffByteOrder = tiffMetadata.getOptions().getByteOrder();
			}
			if (null == frame)
			{
				// Configure a copy of the original frame options.
				TiffOptions copyOptions = configureDirectory(iwParam, new TiffOptions(originFrame.getOptions()));
				frame = new TiffFrame(copyOptions, width, height);

				// Overwrite the frame data cache.
				frame.replaceCache(originFrame.getRasterData());
				frame.writePixelsRect(new Rectangle2(0, 0, width, height), imagePixels);
			}
		}
		else
		{
			TiffOptions options = new TiffOptions(3);

			// Single strip of bitmap data
			options.setRowsPerStrip(height);
			options.setPredictor(2);

			Object dpiX = iwParam.getProperty("dpiX");
			Object dpiY = iwParam.getProperty("dpiY");

			if (dpiX != java.awt.image.BufferedImage.UndefinedProperty)
			{
				// DPI is stored with denominator 100, and digits past two decimals are truncated,
				// e.g. 72.5 becomes 7250/100. The property must be a Float or the cast throws.
				options.setXResolution(new Rational(Float.valueOf((Float)dpiX * 100).longValue(), 100));
			}

			if (dpiY != java.awt.image.BufferedImage.UndefinedProperty)
			{
				options.setYResolution(new Rational(Float.valueOf((Float)dpiY * 100).longValue(), 100));
			}

			// Inch.
			options.setResolutionUnit(2);

			// Fill the directory.
			TiffOptions copyOptions = configureDirectory(iwParam, options);

			frame = new TiffFrame(copyOptions, width, height);

			frame.writePixelsRect(new Rectangle2(0, 0, width, height), imagePixels);

			tiffByteOrder = copyOptions.getByteOrder();
		}

		byteOrder[0] = tiffByteOrder;
		return frame;
	}

	private TiffOptions configureDirectory(java.awt.image.RenderedImage iwParam, TiffOptions options)
	{
		java.awt.image.ColorModel colorModel = iwParam.getColorModel();
		java.awt.image.SampleModel sampleModel = iwParam.getSampleModel();

		// Use contiguous (chunky) planar configuration.
		if (options.getPlanarConfiguration() != 1)
		{
			options.setPlanarConfiguration(1);
		}

		// Look if we have photometric interpretation defined
		short[] extraSamples = null;
		// -1 means the interpretation is still undetermined; later steps fill it in only when it
		// is still -1.
		int photometricInterpretation = -1;
		if (options.getTag(262) != null)
		{
			photometricInterpretation = (int)options.getPhotometric();

			// Should be indexed color model. If it is not generate photometric interpretation
			if (photometricInterpretation == 3 && !(colorModel instanceof java.awt.image.IndexColorModel))
			{
				photometricInterpretation = -1;
			}
		}

		// Get attributes of the source image.
		int[] sampleSize = sampleModel.getSampleSize();
		int numBands = sampleModel.getNumBands();
		int precision = 0;

		// Verify alpha data values.
		if (numBands > 1 && colorModel != null)
		{
			// The alpha band becomes one extra sample (precision 1), so the sample count stays
			// numBands + precision. For example, 4 ARGB bands give 3 colour samples plus 1 extra.
			if (colorModel.hasAlpha())
			{
				// Decrease # of bands to write excluding the alpha band.
				numBands--;
				precision = 1;

				// Describe the alpha band as an extra sample.
				extraSamples = new short[precision];
				if (colorModel.isAlphaPremultiplied())
				{
					// Associated alpha.
					extraSamples[0] = 1;
				}
				else
				{
					// Unassociated alpha.
					extraSamples[0] = 2;
				}
			}
		}

		// A 48-bit image is written as three bands, a 32-bit one as three bands and one extra sample.
		Object iioBpp = iwParam.getProperty("bitspPixel");
		int bpp = 0;
		if (!iioBpp.equals(java.awt.image.BufferedImage.UndefinedProperty))
		{
			bpp = (int)iioBpp;
		}

		// The bits-per-pixel property overrides the band count: 48 gives three samples, and 32
		// gives three samples plus one extra.
		if (bpp == 48)
		{
			numBands = 3;
			precision = 0;
		}
		else if (bpp == 32)
		{
			numBands = 3;
			precision = 1; //precision to extract extra sample
		}

		int photometric = -1;

		// Determine a suitable color interpretation
		if (numBands == 3)
		{
			// RGB.
			photometric = 2;

			// In case we don't know photometric interpretation assign RGB to it.
			if (photometricInterpretation == -1)
			{
				photometricInterpretation = 2;
			}
		}
		else if (sampleModel.getNumBands() == 1 && colorModel instanceof java.awt.image.IndexColorModel)
		{
			// Any map whose samples are always either zero or 255 can
			// be represented as a BiLevel image with either 0 or 1
			// samples 1. The values in the map may be in either
			// order, so long as the samples are consistent.
			java.awt.image.IndexColorModel icm = (java.awt.image.IndexColorModel)colorModel;
			int[] map = new int[2];
			map[0] = icm.getRed(0);
			map[1] = icm.getRed(1);

			// This requires exactly two grey entries, each 0 or 255 and different from each other,
			// e.g. {0,255} or {255,0}.
			if (icm.getMapSize() == 2 &&
				map[0] == icm.getGreen(0) &&
				map[0] == icm.getBlue(0) &&
				map[1] == icm.getGreen(1) &&
				map[1] == icm.getBlue(1) &&
				(map[0] == 0 || map[0] == 255) &&
				(map[1] == 0 || map[1] == 255) &&
				map[0] != map[1])
			{

				// A black entry 0 means BlackIsZero (1), and a white entry 0 means WhiteIsZero
				// (0). So {255,0} gives 0.
				int val = (map[0] == 0 ? 1 : 0);

				// Unless WhiteIsZero (0) or BlackIsZero (1) is already set, derive it from the map.
				if (photometricInterpretation != 1 &&
						photometricInterpretation != 0)
				{
					photometricInterpretation = (map[0] == 0) ? 1 : 0;
				}

				photometric = val;
			}
			else
			{
				// Palette.
				photometricInterpretation = 3;
				photometric = 3;
			}
		}
		else
		{
			if (colorModel != null)
			{
				switch (colorModel.getColorSpace().getType())
				{
					case java.awt.color.ColorSpace.TYPE_Lab:
						// CIELab.
						photometric = 8;
						break;

					case java.awt.color.ColorSpace.TYPE_YCbCr:
						// YCbCr.
						photometric = 6;
						break;

					case java.awt.color.ColorSpace.TYPE_CMYK:
						// Separated.
						photometric = 5;
						break;

					default:
						// BlackIsZero.
						photometric = 1;
						break;
				}
			}
			else
			{
				photometric = 1;
			}
			// In case we don't know photometric details use the derived value.
			if (photometricInterpretation == -1)
			{
				photometricInterpretation = photometric;
			}
		}

		options.setPhotometric(photometricInterpretation);


		// Apply a compression requested through encoder parameters.
		Object param = iwParam.getProperty("encoderParameters");
		// A compression given through encoder parameters overrides the one in the options.
		if (!param.equals(java.awt.image.BufferedImage.UndefinedProperty))
		{
			options.setCompression(mapCompression(param, options.getCompression()));
		}

		// Horizontal differencing (2) is kept only for 8-bit samples; otherwise no predictor (1).
		int predictor = options.getPredictor();
		// A predictor other than 1 or 2, or any first sample size other than 8, falls back to 1.
		if (sampleSize[0] != 8 || (predictor != 1 && predictor != 2))
		{
			options.setPredictor(1);
		}

		// Three 8-bit bands with an Exif directory.
		boolean compressedJpeg = false;
		// The JPEG flag can only be set when the Exif IFD tag (34665) is present and all three
		// bands are 8-bit.
		if (numBands == 3 && sampleSize[0] == 8 && sampleSize[1] == 8 && sampleSize[2] == 8 && options.getTag(34665) != null)
		{
			if (options.getCompression() == 1 &&
				(photometricInterpretation == 2 || photometricInterpretation == 6))
			{
				compressedJpeg = true;
			}
			else if (options.getCompression() == 6)
			{
				compressedJpeg = true;
			}
		}

		// Old-style JPEG is written as a single block.
		boolean subSample = compressedJpeg && options.getCompression() == 6;

		// Collect the sampleSize.
		int[] sampleSizes = new int[numBands + precision];
		int maxSampleSize = 0;

		for (int i = 0; i < numBands; i++)
		{
			// Find the largest sample size.
			maxSampleSize = Math.max(maxSampleSize, sampleSize[i]);
		}

		// Round up to a supported sample size.
		if (maxSampleSize == 3)
		{
			maxSampleSize = 4;
		}
		else if (maxSampleSize > 4 && maxSampleSize < 8)
		{
			maxSampleSize = 8;
		}
		else if (maxSampleSize > 8 && maxSampleSize < 16)
		{
			maxSampleSize = 16;
		}
		else if (maxSampleSize > 16)
		{
			maxSampleSize = 32;
		}

		// With three or four samples, 16 bits are reduced to 8 bits. This also lowers
		// maxSampleSize, which the sample format and strip size below depend on.
		if (sampleSizes.length == 3 && maxSampleSize == 16)
		{
			// Rewrite 16 bits colors to 8 bit.
			maxSampleSize = 8;
		}

		if (sampleSizes.length == 4 && maxSampleSize == 16)
		{
			// Rewrite 16 bits colors to 8 bit.
			maxSampleSize = 8;
		}

		// Use the same size for every sample.
		for (int i = 0; i < sampleSizes.length; i++)
		{
			sampleSizes[i] = (short)maxSampleSize;
		}

		// A bilevel interpretation with four 8-bit samples is written as one 16-bit sample.
		if ((photometricInterpretation == 1 || photometricInterpretation == 0) && sampleSizes.length == 4)
		{
			if (sampleSizes[0] == 8 && sampleSizes[1] == 8 && sampleSizes[2] == 8 && sampleSizes[3] == 8)
			{
				sampleSizes = new int[] { 16 };
			}
		}

		// A single 1-bit sample keeps BitsPerSample only if it already says so.
		if (sampleSizes.length == 1 && sampleSizes[0] == 1)
		{
			int[] bps = options.getBitsPerSample();
			if (bps == null || bps.length != 1 || bps[0] != 1)
			{
				options.removeTag(258);
			}
		}
		else
		{
			options.setBitsPerSample(sampleSizes);
		}
		// Setup sample format tag.
		DirectoryEntry sampleFormatTag = options.getTag(339);
		DirectoryEntry compressionTag = null;

		// In case we wrote 16bit it is unsigned, 32bit may be either unsigned or floating point.
		if (sampleFormatTag == null && (maxSampleSize == 16 || maxSampleSize == 32))
		{
			int datatype = sampleModel.getDataType();
			int sampleFormat;

			if (maxSampleSize == 16 && (datatype == java.awt.image.DataBuffer.TYPE_USHORT))
			{
				// Unsigned integer.
				sampleFormat = 1;
			}
			else if (maxSampleSize == 32 && (datatype == java.awt.image.DataBuffer.TYPE_FLOAT))
			{
				// IEEE floating point.
				sampleFormat = 3;
			}
			else
			{
				// Signed integer.
				sampleFormat = 2;
			}

			// One sample format per sample.
			int[] bufferfer = new int[options.getSamplesPerPixel()];
			for (int i = 0; i < bufferfer.length; i++)
			{
				bufferfer[i] = sampleFormat;
			}
			options.setSampleFormat(bufferfer);
		}
		else
		{
			options.getSampleFormat();
		}

		// Only the first entry is written; at most one alpha extra sample is ever built here.
		if (extraSamples != null)
		{
			options.setExtraSamples(extraSamples[0]);
		}
		else
		{
			options.removeTag(338);
		}

		// Setup BitsPerSample values.
		options.setBitsPerSample(sampleSizes);

		// If we have a palette color model.
		if (photometricInterpretation == 3 &&
				colorModel instanceof java.awt.image.IndexColorModel)
		{
			// The size of the ColorMap array is three times the maximum colorMap
			// value, as there are red, green, and blue bands within the array.
			int[] tiffColorMap = new int[3 * (1 << sampleSizes[0])];

			java.awt.image.IndexColorModel icm = (java.awt.image.IndexColorModel)colorModel;

			// Get the color map length.
			int num = 1 << sampleSizes[0];
			int rIndex = 0;
			int gIndex = num;
			int bIndex = num * 2;
			int length = Math.min(num, (int)icm.getMapSize());

			// Transfer the caller's colorMap into the
			// tiff format, padding the remainder with zeros.
			for (int icmIndex = 0; icmIndex < length; icmIndex++)
			{
				// 8-bit components are scaled to 16 bits, e.g. 255 becomes 65535 and 128 becomes
				// 32896. Entries beyond the model's map size stay 0.
				tiffColorMap[rIndex++] = (int)(icm.getRed(icmIndex) * 65535 / 255);
				tiffColorMap[gIndex++] = (int)(icm.getGreen(icmIndex) * 65535 / 255);
				tiffColorMap[bIndex++] = (int)(icm.getBlue(icmIndex) * 65535 / 255);
			}

			// Setup color map.
			options.setColorMap(tiffColorMap);
		}
		else
		{
			options.removeTag(320);
		}

		// Check resolution tags.
		DirectoryEntry xResI = options.getTag(282);
		DirectoryEntry yResI = options.getTag(283);

		// Neither resolution is set.
		if (xResI == null && yResI == null)
		{
			// Give a sane value
			DirectoryEntry tempDE = options.getTag(296);
			Rational[] res = new Rational[1];
			// If there is no ResolutionUnit (296), XPosition (286) or YPosition (287), the
			// resolution is 1/1 with unit 1 (none).
			if (tempDE == null && options.getTag(286) == null && options.getTag(287) == null)
			{
				res[0] = new Rational(1, 1);
				options.setResolutionUnit(1);
			}
			else
			{
				int resolution = options.getResolutionUnit();
				int size = Math.max(iwParam.getWidth(), iwParam.getHeight());

				switch (resolution)
				{
					case 2:
						// Inch: 4 inches
						res[0] = new Rational(size, 4);
						break;

					case 3:
						// Centimeter: 10.16 cm
						res[0] = new Rational(100 * size, 1016);
						break;
					default:
						res[0] = new Rational(1, 1);
						break;
				}
			}

			// Add resolution records
			options.setXResolution(res[0]);
			options.setYResolution(res[0]);
		}
		else if (xResI == null && yResI != null)
		{
			options.setXResolution(options.getYResolution());
		}
		else if (xResI != null && yResI == null)
		{
			options.setYResolution(options.getXResolution());
		}

		// Setup dimensions.
		int width = iwParam.getWidth();
		options.setImageWidth(width);
		int height = iwParam.getHeight();
		options.setImageLength(height);

		// Setup layout (strip or tiles). We prefer strips if no size_defined.
		DirectoryEntry rowsPerStripTag = options.getTag(278);
		long rowsPerStrip;

		if (rowsPerStripTag != null)
		{
			rowsPerStrip = options.getRowsPerStrip();
			if (rowsPerStrip < 0)
			{
				// A negative value means one strip holding the whole image.
				rowsPerStrip = height; // Single strip
			}
		}
		else
		{
			// Aim for strips of about 8 KB, but at least 8 rows.
			int tileSize = 8192;
			// For example, width 1000 with 8-bit RGB gives 3000 bytes per line. 8192/3000 is 2,
			// which is raised to the minimum of 8 rows. A 100-byte grey line gives 81 rows.
			int bitsPerPixel = maxSampleSize * (numBands + precision);
			int bytesPerLine = (width * bitsPerPixel + 7) / 8;
			rowsPerStrip = Math.max(Math.max(tileSize / bytesPerLine, 1), 8);
		}

		// A strip never has more rows than the image.
		rowsPerStrip = Math.min(rowsPerStrip, height);

		// Choose default tile width.
		int tileWidth = width;
		int tileLength = (int)rowsPerStrip;

		// tiled is never set to true in this method, so only the strip paths below apply.
		boolean tiled = false;

		// JPEG: round to multiples of 8 or 16.
		if (options.getCompression() == 7)
		{
			// The strip height rounds to the nearest multiple, never below it. With 16, 20 rows
			// gives 16 and 25 rows gives 32.
			int correction = (numBands == 1 ? 8 : 16);
			if (tiled)
			{
				// Tile dimension should be multiples of 8. Round it to nearest
				// correction against original tile dimension
				tileWidth = correction * ((tileWidth + correction / 2) / correction);
				tileWidth = Math.max(tileWidth, correction);
				tileLength = correction * ((tileLength + correction / 2) / correction);
				tileLength = Math.max(tileLength, correction);
			}
			else if (rowsPerStrip < height)
			{
				// Strip height.
				tileLength = correction * ((tileLength + correction / 2) / correction);
				tileLength = Math.max(tileLength, correction);
				rowsPerStrip = tileLength;
			}
		}
		else if (subSample)
		{
			tileLength = height;
			tileWidth = width;
			rowsPerStrip = height;
		}
		else if (tiled)
		{
			// Ensure appropriate tile size. Values should be multiples of 16
			tileWidth = (tileWidth % 16 == 0 ? tileWidth : Math.max(16 * ((tileWidth + 16 / 2) / 16), 16));
			tileLength = (tileLength % 16 == 0 ? tileLength : Math.max(16 * ((tileLength + 16 / 2) / 16), 16));
		}

		// Compute tiles numbers
		int nxTiles = (width + tileWidth - 1) / tileWidth;
		int nyTiles = (height + tileLength - 1) / tileLength;

		if (!tiled)
		{
			// This drops TileWidth, TileLength, TileOffsets and TileByteCounts for the strip
			// layout.
			options.removeTag(322);
			options.removeTag(323);
			options.removeTag(324);
			options.removeTag(325);

			options.setRowsPerStrip(rowsPerStrip);

			int nStrips = nyTiles;

			options.setStripOffsets(new long[nStrips]);
			options.setStripByteCounts(new long[nStrips]);
		}

		return options;
	}

	// Encoder parameter GUID that selects the compression.
	private static final Guid COMPRESSION_FORMAT_GUID = new Guid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");

	private int mapCompression(Object param, int defaultCompression)
	{
		// The parameter must be an Object[] of [Guid, Integer] pairs. Any other shape throws
		// ClassCastException.
		Object[] parameterList = (Object[])param;
		int resultCompression = defaultCompression;

		// Iterate the encoding parameter list.
		for (Object guidNamePair : parameterList)
		{
			Object[] nameVal = (Object[])guidNamePair;

			Guid guid = (Guid)nameVal[0];
			int value = (Integer)nameVal[1];

			// Check whether this is a compression
			if (!guid.equals(COMPRESSION_FORMAT_GUID))
			{
				continue;
			}

			// Map encoder compression values to TIFF compression values
			switch (value)
			{
				case 2:
					resultCompression = 5;
					break;

				case 5:
					resultCompression = 2;
					break;

				case 3:
					resultCompression = 3;
					break;

				case 4:
					resultCompression = 4;
					break;
			}
			// Only the first compression entry is used; later ones are ignored.
			break;
		}

		return resultCompression;
	}
}
