/*
 * Turns IIOImage objects backed by BufferedImage rasters into TIFF pages on a Stream. Both write
 * and writeToSequence call buildImageData, which copies the pixels into a TiffPage. Its options
 * are either copied from the image's TiffMetadata or built from image properties, then adjusted by
 * configureOptions so that photometric, bit depth, sample format, extra samples, color map,
 * resolution and strip layout match the raster. write emits a header and one page per call. A
 * sequence needs prepareWriteSequence, then repeated writeToSequence calls, then endWriteSequence,
 * with tiffStream and the header state carried across those calls.
 */
package com.aspose.python.pdf.internal.tiff6;

import com.aspose.python.pdf.internal.drawing.Encoder;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;
import com.aspose.python.pdf.internal.pixels.PixelExtractor;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff3.TiffPage;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriterFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class TiffImageWriter extends ImageWriter {
	@Override
	public void setOutput(Object output) {
		// Only a Stream is accepted, and null clears the output. Any other value throws once
		// output is set, and is ignored while output is still null.
		if (output instanceof Stream) {
			this.output = (Stream) output;
		} else if (output == null) {
			this.output = null;
		} else if (this.output != null) {
			throw new IllegalArgumentException("Illegal output type!");
		}

	}

	private Stream output;

	public TiffImageWriter(ImageWriterSpi spi) {
		super(spi);
	}

	/**
	 * True only between prepareWriteSequence and endWriteSequence. writeToSequence refuses to run
	 * without it.
	 */
	private boolean sequenceOpen = false;
	/**
	 * Holds the value returned by buildImageData for the latest page, which writeToSequence uses
	 * as the byte order for the stream writer and the header.
	 */
	private int nextIfdOffset = 0;
	/**
	 * Makes the header get written once, with the first page of a sequence.
	 */
	private boolean firstImage = false;
	/**
	 * The writer shared by all pages of one sequence. It is created on the first page and disposed
	 * in endWriteSequence.
	 */
	private TiffStreamWriter tiffStream = null;
	private long[] stripOffsets = null;

	@Override
	public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
		return null;
	}

	@Override
	public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
			ImageWriteParam param) {
		return TiffMetadata.createEmpty();
	}

	@Override
	public IIOMetadata convertStreamMetadata(IIOMetadata inData,
			ImageWriteParam param) {
		return null;
	}

	@Override
	public IIOMetadata convertImageMetadata(IIOMetadata inData,
			ImageTypeSpecifier imageType, ImageWriteParam param) {
		return null;
	}

	@Override
	public boolean canWriteSequence() {
		return true;
	}

	/**
	 * Resets the sequence state so that the next writeToSequence writes a fresh header. It throws
	 * when no output Stream has been set.
	 */
	@Override
	public void prepareWriteSequence(IIOMetadata streamMetadata)
			throws IOException {
		if (output == null)
			throw new InvalidOperationException("stream is null");
		sequenceOpen = true;
		firstImage = true;
		tiffStream = null;
	}

	@Override
	public void writeToSequence(IIOImage image, ImageWriteParam param)
			throws IOException {
		if (!sequenceOpen) {
			throw new InvalidOperationException("need to call prepareWriteSequence method");
		}
		if ( image == null)
			throw new IllegalArgumentException("image == null!");

		
		// buildImageData returns its chosen byte order through this one-element array. The value
		// passed in is used only when the image's metadata is TiffMetadata and the value is 0.
		int[] qOffs={nextIfdOffset};
		TiffPage tiffImageData = buildImageData(image,qOffs);
		nextIfdOffset=qOffs[0];

		// Only the first page creates the writer and writes the header. The header is that
		// byte-order value, then 42, then 8 as the offset. Later pages reuse the same writer, so
		// they share one file.
		if (firstImage) {
			tiffStream = TiffStreamWriterFactory.create(output, nextIfdOffset);
			tiffStream.getStream().seek(0L, 0);
			tiffStream.writeShort((short) nextIfdOffset);
			tiffStream.writeShort((short) 42);			
			tiffStream.writeInt(8);
			firstImage = false;
		}

		long[][] qStripOffs={stripOffsets};
		// The false flag is passed on every page of a sequence, while write passes true for its
		// single page.
		TiffPage.writePage(tiffImageData, tiffStream, false,
				tiffImageData.getOptions(),
				tiffImageData.getPageNumber());
		stripOffsets = qStripOffs[0];
	}

	@Override
	public void endWriteSequence() throws IOException {
		// Writes the first IFD offset followed by a zero int, then clears all sequence fields and
		// disposes the writer. A new sequence therefore needs prepareWriteSequence again.
		tiffStream.writeOffset(tiffStream.getFirstIfdOffset());
		tiffStream.writeInt(0);
		firstImage = false;
		sequenceOpen = false;
		nextIfdOffset = 0;
		stripOffsets = null;
		tiffStream.dispose();
		tiffStream = null;
	}

	/**
	 * The rendered image must be a BufferedImage, because it is cast for pixel extraction.
	 * byteOrder is read as the caller's seed and overwritten with the chosen byte order.
	 */
	private TiffPage buildImageData(IIOImage image, int[] byteOrder) {
		RenderedImage renderedImage = image.getRenderedImage();
		IIOMetadata metadata = image.getMetadata();
		TiffMetadata tiffMeta = null;
		TiffPage imageData = null;
		int imageWidth = renderedImage.getWidth();
		int imageHeight = renderedImage.getHeight();
		int[] pixelValues = PixelExtractor.getPixels((BufferedImage) renderedImage);
		TiffOptions options = null;
		int byteOrderInt = byteOrder[0];
		// With TiffMetadata, the page keeps the original frame's options and page number. The byte
		// order comes from the directory only when the seed is 0.
		if (metadata != null && metadata instanceof TiffMetadata) {
			tiffMeta = (TiffMetadata) metadata;
			TiffPage originalPage = tiffMeta.getImageData();
			if (byteOrderInt == 0) {
				byteOrderInt = tiffMeta.getDirectory().getByteOrder();
			}
			if (imageData == null) {
				options = new TiffOptions(originalPage.getOptions());
				options = configureOptions(renderedImage, options);

				imageData = new TiffPage(options, imageWidth, imageHeight);
				imageData.setPageNumber(originalPage.getPageNumber());
				imageData.fillRegion(new Rectangle2(0, 0,
						imageWidth, imageHeight), pixelValues);
			}
		} else {
			// Without TiffMetadata, options start from TiffOptions(0). The resolution unit is
			// always set to 2, and the byte order comes from those options.
			options = new TiffOptions(0);

			Object xResObj = renderedImage.getProperty("dpiX");
			Object yResObj = renderedImage.getProperty("dpiY");
			if (xResObj != BufferedImage.UndefinedProperty) {
				// DPI properties must be Float values. They are stored as hundredths, so 72.5
				// becomes 7250/100. Digits past two decimals are dropped by longValue.
				long xResv = Float.valueOf(((Float) xResObj).floatValue() * 100)
						.longValue();
				options.setXResolution(new Rational(xResv, 100));
			}
			if (yResObj != BufferedImage.UndefinedProperty) {
				long yResv = Float.valueOf(((Float) yResObj).floatValue() * 100)
						.longValue();
				options.setYResolution(new Rational(yResv, 100));
			}
			options.setResolutionUnit((short) 2);
			options = configureOptions(renderedImage, options);

			imageData = new TiffPage(options, imageWidth, imageHeight);
			imageData.fillRegion(new Rectangle2(0, 0, imageWidth,
					imageHeight), pixelValues);
			byteOrderInt = options.getByteOrder();
		}
		byteOrder[0] = byteOrderInt;
		return imageData;
	}

	@Override
	public void write(IIOMetadata streamMetadata, IIOImage image,
			ImageWriteParam param) throws IOException {
		if (output == null)
			throw new InvalidOperationException("output == null!");
		if ( image == null)
			throw new IllegalArgumentException("image == null!");
		// 19789 is "MM", the big-endian byte order mark
		int byteOrder = 19789;
		int[] qOrder={byteOrder};
		TiffPage imageData = buildImageData(image, qOrder);
		byteOrder=qOrder[0];
		TiffStreamWriter writeStream = TiffStreamWriterFactory.create(output,
				byteOrder);
		writeStream.getStream().seek(0L, 0);
		// buildImageData keeps the 19789 seed for images with TiffMetadata. Other images replace
		// it with their options' byte order. The header is then the byte order, 42 and a first-IFD
		// offset of 8.
		writeStream.writeShort((short) byteOrder);
		writeStream.writeShort((short) 42);
		writeStream.writeInt(8);

		// old-style JPEG (6) is written as JPEG (7)
		if (imageData.getOptions().getCompression() == 6) {
			imageData.getOptions()
					.setCompression(7);
		}

		TiffPage.writePage(imageData, writeStream, true,
				imageData.getOptions(), imageData.getPageNumber());

		writeStream.dispose();
	}

	/**
	 * Adjusts defOpts in place to fit the image's color and sample models, then returns the same
	 * object. Tags whose values no longer fit are removed rather than left stale.
	 */
	private TiffOptions configureOptions(RenderedImage image, TiffOptions defOpts) {
		ColorModel colorModel = image.getColorModel();
		SampleModel sampleModel = image.getSampleModel();

		// planar configuration 1: chunky
		if (defOpts.getPlanarConfiguration() != 1) {
			defOpts.setPlanarConfiguration(1);
		}

		short[] extraSamplesPls = null;

		// photometric values: 0 white is zero, 1 black is zero, 2 RGB,
		// 3 palette, 5 separated, 6 YCbCr, 8 CIELab
		int photoRedVal = -1;
		// 262: PhotometricInterpretation
		if (defOpts.getTag(262) != null) {
			// A preset palette photometric (3) is dropped when the image has no IndexColorModel,
			// so that it can be deduced below.
			photoRedVal = defOpts.getPhotometric();
			if (photoRedVal == 3
					&& !(colorModel instanceof IndexColorModel)) {
				photoRedVal = -1;
			}
		}

		int[] sampleSize = sampleModel.getSampleSize();
		int numBands = sampleModel.getNumBands();
		int extraSamplesCount = 0;

		// When a multi-band image has alpha, that band becomes one extra sample, coded 1 when
		// premultiplied and 2 otherwise. For example, ARGB gives 3 color bands and 1 extra.
		if (numBands > 1 && colorModel != null && colorModel.hasAlpha()) {
			numBands--;
			extraSamplesCount = 1;
			extraSamplesPls = new short[1];
			if (colorModel.isAlphaPremultiplied()) {
				extraSamplesPls[0] = 1;
			} else {
				extraSamplesPls[0] = 2;
			}
		}

		// The image must answer both property lookups with a non-null value. A ColorDepth entry in
		// the encoder parameters overrides the bit count taken from the first property.
		Object bpp = image.getProperty("bitspPixel");
		int bitsPerPixel = 0;
		if (bpp.equals(BufferedImage.UndefinedProperty)) {
		} else {
			bitsPerPixel = (Integer) bpp;
		}
		bpp = image.getProperty("encoderParameters");
		if (bpp.equals(BufferedImage.UndefinedProperty)) {
		} else {
			for (Object oi : (Object[]) bpp) {
				Object[] ops = (Object[]) oi;
				if (ops[0].equals(Encoder.ColorDepth.getGuid())) {
					int val = (Integer) ops[1];
					bitsPerPixel = val;
				}
			}
		}

		// A 24- or 48-bit request forces 3 color bands with no extra sample. A 32-bit request
		// forces 3 color bands plus 1 extra.
		if (bitsPerPixel == 24 || bitsPerPixel == 48) {
			numBands = 3;
			extraSamplesCount = 0;
		} else if (bitsPerPixel == 32) {
			numBands = 3;
			extraSamplesCount = 1;
		}

		int deduce = 0;

		if (numBands == 3) {
			deduce = 2;
			if (photoRedVal == -1) {
				photoRedVal = 2;
			}
		} else {
			// For a single-band palette image, a two-entry map whose entries are pure black and
			// white in either order counts as bilevel. Any other map becomes palette photometric
			// 3. For example, black at index 0 gives deduce 1, and white at index 0 gives deduce
			// 0.
			if (sampleModel.getNumBands() == 1
					&& colorModel instanceof IndexColorModel) {
				IndexColorModel icm = (IndexColorModel) colorModel;
				int fc = icm.getRed(0);
				int sc = icm.getRed(1);
				boolean isBW = icm.getMapSize() == 2 && (fc == icm.getGreen(0))
						&& (fc == icm.getBlue(0)) && (sc == icm.getGreen(1))
						&& (sc == icm.getBlue(1))
						&& (((fc == 0) || (fc == 255)))
						&& (((sc == 0) || (sc == 255))) && (fc != sc);
				if (!isBW) {
					deduce = 3;
					photoRedVal = 3;
				} else {
					if (fc == 0) {
						deduce = 1;
					} else {
						deduce = 0;
					}
					if (deduce != 1 && deduce != 0) {
						photoRedVal = fc == 0 ? 1 : 0;
					}
				}
			} else {
				// For other images without 3 bands, the color space type picks the value: Lab
				// gives 8, YCbCr gives 6, CMYK gives 5, and anything else or no color model gives
				// 1.
				if (colorModel != null) {
					switch (colorModel.getColorSpace().getType()) {
					case ColorSpace.TYPE_Lab:
						deduce = 8;
						break;

					case ColorSpace.TYPE_YCbCr:
						deduce = 6;
						break;

					case ColorSpace.TYPE_CMYK:
						deduce = 5;
						break;

					default:
						deduce = 1;
					}
				} else {
					deduce = 1;
				}
			}
		}
		// A photometric that was preset and not cleared above wins over the deduced value.
		if (photoRedVal == -1) {
			photoRedVal = deduce;
		}

		defOpts.setPhotometric(photoRedVal);

		// At this point bpp holds the encoder parameters, so compression is remapped only when
		// they were supplied.
		if (!bpp.equals(BufferedImage.UndefinedProperty)) {
			int mappedCompression = mapCompression(bpp, defOpts.getCompression());
			defOpts.setCompression(mappedCompression);
		}

		// predictor 1: none, 2: horizontal differencing
		int predict = defOpts.getPredictor();
		// A predictor is kept only for 8-bit first samples, and only when it is 1 or 2. Any other
		// case resets it to 1.
		if ((sampleSize[0] != 8)
				|| (predict != 1 && predict != 2)) {
			defOpts.setPredictor(1);
		}

		boolean isJPEG = false;

		// compression 1: none, 6: old-style JPEG, 7: JPEG; tag 34665: EXIF IFD
		if (numBands == 3 && sampleSize[0] == 8 && sampleSize[1] == 8
				&& sampleSize[2] == 8) {
			if (defOpts.getTag(34665)!=null) {
				if (defOpts.getCompression() == 1
						&& (photoRedVal == 2 || photoRedVal == 6)) {
					isJPEG = true;
				} else if(defOpts.getCompression() == 6){
					isJPEG = true;
				}
			}
		}

		// YCbCr is kept only with compression 7. Otherwise the image is written as RGB with four
		// 8-bit samples and an extra sample.
		if (defOpts.getPhotometric() == 6
				&& defOpts.getCompression() != 7) {
			defOpts.setPhotometric(2);
			defOpts.setBitsPerSample(new int[] { 8, 8, 8, 8 });
			defOpts.setExtraSamples((short) 2);
		}

		boolean isOJPEG = false;

		if (isJPEG && defOpts.getCompression() == 6) {
			isOJPEG = true;
		}

		// set bits per pixel
		int[] bitsPerPixelArray = new int[numBands + extraSamplesCount];
		int bitsPerVal = 0;

		// Every sample uses the widest color band, rounded up to 4, 8, 16 or 32. For example, 3
		// becomes 4, 5 becomes 8, 12 becomes 16 and 24 becomes 32. With 3 or 4 samples, 16 is then
		// lowered to 8.
		for (int i = 0; i < numBands; i++) {
			bitsPerVal = Math.max(bitsPerVal, sampleSize[i]);
		}

		if (bitsPerVal == 3) {
			bitsPerVal = 4;
		}
		if (bitsPerVal > 4 && bitsPerVal < 8) {
			bitsPerVal = 8;
		}
		if (bitsPerVal > 8 && bitsPerVal < 16) {
			bitsPerVal = 16;
		}
		if (bitsPerVal > 16) {
			bitsPerVal = 32;
		}

		if (bitsPerPixelArray.length == 3 && bitsPerVal == 16) {
			bitsPerVal = 8;
		}
		if (bitsPerPixelArray.length == 4 && bitsPerVal == 16) {
			bitsPerVal = 8;
		}

		for (int i = 0; i < bitsPerPixelArray.length; i++) {
			bitsPerPixelArray[i] = (short) bitsPerVal;
		}

		// A black-is-zero or white-is-zero image with four 8-bit samples collapses to a single
		// 16-bit sample.
		if ((photoRedVal == 1 || photoRedVal == 0)
				&& bitsPerPixelArray.length == 4 && bitsPerPixelArray[0] == 8
				&& bitsPerPixelArray[1] == 8 && bitsPerPixelArray[2] == 8
				&& bitsPerPixelArray[3] == 8) {
			bitsPerPixelArray = new int[] { 16 };
		}

		// 258: BitsPerSample
		if (bitsPerPixelArray.length == 1 && bitsPerPixelArray[0] == 1) {
			int[] defbits = defOpts.getBitsPerSample();
			if (defbits == null || defbits.length != 1 || defbits[0] != 1) {
				defOpts.removeTag(258);
			}
		} else {
			defOpts.setBitsPerSample(bitsPerPixelArray);
		}

		// 339: SampleFormat
		TiffDataType sampleFormatDir = defOpts
				.getTag(339);

		// When no SampleFormat tag is present and samples are 16 or 32 bits, one format value is
		// set for each sample. It is 1 for 16-bit ushort data, 3 for 32-bit float data, and 2
		// otherwise.
		if (sampleFormatDir == null
				&& (bitsPerVal == 16 || bitsPerVal == 32)) {
			int sampleFormatVal = 0;
			int dataBufferType = sampleModel.getDataType();
			if (bitsPerVal == 16 && dataBufferType == DataBuffer.TYPE_USHORT) {
				sampleFormatVal = 1;
			} else if (bitsPerVal == 32
					&& dataBufferType == DataBuffer.TYPE_FLOAT) {
				sampleFormatVal = 3;
			} else {
				sampleFormatVal = 2;
			}
			int[] finalSamples = new int[defOpts.getSamplesPerPixel()];
			for (int i = 0; i < finalSamples.length; i++) {
				finalSamples[i] = sampleFormatVal;
			}
			defOpts.setSampleFormat(finalSamples);
		} else {
			defOpts.getSampleFormat();
		}

		// 338: ExtraSamples
		if (extraSamplesPls != null && extraSamplesCount > 0) {
			defOpts.setExtraSamples(extraSamplesPls[0]);
		} else {
			defOpts.removeTag(338);
		}

		defOpts.setBitsPerSample(bitsPerPixelArray);

		// set color map (320: ColorMap)
		if (photoRedVal == 3
				&& colorModel instanceof IndexColorModel) {
			// The map has 2^bits entries per channel, laid out as all reds, then all greens, then
			// all blues. Each 8-bit value is scaled by 65535/255 = 257, so 255 becomes 65535.
			// Slots beyond the model's map size stay 0.
			int[] colorMap = new int[3 * (1 << bitsPerPixelArray[0])];
			IndexColorModel indColMod = (IndexColorModel) colorModel;

			int halfSize = 1 << bitsPerPixelArray[0];
			int minM = Math.min(halfSize, indColMod.getMapSize());
			int multiplor = 65535 / 255;

			for (int i = 0; i < minM; i++) {
				colorMap[i] = indColMod.getRed(i) * multiplor;
				colorMap[halfSize + i] = indColMod.getGreen(i) * multiplor;
				colorMap[2 * halfSize + i] = indColMod.getBlue(i) * multiplor;
			}
			defOpts.setColorMap(colorMap);
		} else {
			defOpts.removeTag(320);
		}

		// 282/283: X/YResolution, 296: ResolutionUnit, 286/287: X/YPosition
		TiffDataType xResolDir = defOpts.getTag(282);
		TiffDataType yResolDir = defOpts.getTag(283);
		// When neither resolution is set and no unit or position tags exist, both resolutions
		// become 1/1 with unit 1. Otherwise the longer side sets the value: an 800×600 image gives
		// 800/4 for unit 2 and 80000/1016 for unit 3. If only one resolution exists, it is copied
		// to the other.
		if (xResolDir == null && yResolDir == null) {
			TiffDataType resUnitsDir = defOpts
					.getTag(296);
			TiffDataType xPosDir = defOpts.getTag(286);
			TiffDataType yPosDir = defOpts.getTag(287);
			Rational res;
			Rational xRes;
			Rational yRes;
			if (resUnitsDir == null && xPosDir == null
					&& yPosDir == null) {
				res = xRes = yRes = new Rational(1, 1);
				defOpts.setResolutionUnit((short) 1);
			} else {
				int resUnits = defOpts.getResolutionUnit();
				long val = Math.max(image.getWidth(), image.getHeight());
				switch (resUnits) {
				case 2:
					res = new Rational(val, 4);
					break;

				case 3:
					res = new Rational((int) (100 * val), 1016);
					break;

				default:
					res = new Rational(1, 1);
				}
				xRes = res;
				yRes = res;
			}
			defOpts.setXResolution(xRes);
			defOpts.setYResolution(yRes);
		} else if (xResolDir == null && yResolDir != null) {
			defOpts.setXResolution(defOpts.getYResolution());
		} else if (xResolDir != null && yResolDir == null) {
			defOpts.setYResolution(defOpts.getXResolution());
		}

		// set dimensions and rows per strip
		int imageWidth = image.getWidth();
		defOpts.setImageWidth(imageWidth);
		int outHeight = image.getHeight();
		defOpts.setImageLength(outHeight);

		long rowsPerStrip = 0;

		// 278: RowsPerStrip
		if (defOpts.getTag(278) != null) {
			rowsPerStrip = defOpts.getRowsPerStrip();
			if (rowsPerStrip < 0) {
				rowsPerStrip = outHeight;
			}
		} else {
			int rowSizeBits = imageWidth * (bitsPerVal)
					* (numBands + extraSamplesCount);
			int rowSize = (rowSizeBits + 7) / 8;

			int BUFFER_SIZE = 8192;
			int stripBuffer = Math.max(BUFFER_SIZE / rowSize, 1);

			int MIN_ROWS_PER_STRIP = 8;

			stripBuffer = Math.max(stripBuffer, MIN_ROWS_PER_STRIP);
			rowsPerStrip = stripBuffer;
		}
		rowsPerStrip = Math.min(rowsPerStrip, outHeight);

		boolean tiling = false;

		int outWidth = imageWidth;
		int firstTileW = outWidth;
		int firstTileH = (int) rowsPerStrip;

		if (defOpts.getCompression() == 7) {
			int baseWidth = 1;
			int baseHeight = 1;
			if (numBands == 1) {
				baseWidth = 1;
				baseHeight = 1;
			} else {
				baseWidth = 2;
				baseHeight = 2;
			}

			if (tiling) {
				baseWidth *= 8;
				baseHeight *= 8;
				firstTileW = baseWidth
						* ((firstTileW + (baseWidth / 2)) / baseWidth);
				firstTileH = baseHeight
						* ((firstTileH + (baseHeight / 2)) / baseHeight);
				firstTileW = Math.max(firstTileW, baseWidth);
				firstTileH = Math.max(firstTileH, baseHeight);
			} else {
				// With compression 7 and more than one strip, strip height is rounded to the
				// nearest multiple of 8 for one band, or of 16 otherwise, with a minimum of one
				// multiple. For example, 8 rows with 3 bands becomes 16.
				if (rowsPerStrip < outHeight) {
					// round the strip height to a multiple of the JPEG block height
					int rowBase = 8 * Math.max(baseWidth, baseHeight);
					firstTileH = rowBase
							* ((firstTileH + (rowBase / 2)) / rowBase);
					firstTileH = Math.max(firstTileH, rowBase);
					rowsPerStrip = firstTileH;
				}
			}
		} else if (isOJPEG) {
			firstTileW = outWidth;
			firstTileH = outHeight;
			rowsPerStrip = outHeight;
		} else if (tiling) {
			if ((firstTileW % 16) != 0) {
				firstTileW = 16 * ((firstTileW + 8) / 16);
				firstTileW = Math.max(firstTileW, 16);
			}
			if ((firstTileH % 16) != 0) {
				firstTileH = 16 * ((firstTileH + 8) / 16);
				firstTileH = Math.max(firstTileH, 16);
			}
		}

		// tilesDown is the strip count, found by ceiling division. For example, 100 rows at 16
		// rows per strip gives 7 strips, and the offset and byte-count arrays are sized to match.
		int tilesAcross = (outWidth + firstTileW - 1) / (firstTileW);
		int tilesDown = (outHeight + firstTileH - 1) / (firstTileH);

		// 322-325: TileWidth, TileLength, TileOffsets, TileByteCounts
		if (!tiling) {
			defOpts.removeTag(322);
			defOpts.removeTag(323);
			defOpts.removeTag(324);
			defOpts.removeTag(325);

			defOpts.setRowsPerStrip(rowsPerStrip);
			defOpts.setStripOffsets(new long[tilesDown]);
			defOpts.setStripByteCounts(new long[tilesDown]);
		}

		return defOpts;

	}

	/**
	 * Only the first parameter whose GUID matches is read. Values 2 to 5 map to TIFF compression
	 * codes. Any other value, or no match, keeps currentCompression.
	 */
	private int mapCompression(Object outList, int currentCompression) {
		Guid guidC8BD = new Guid(
				"e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
		Object[] objs = (Object[]) outList;
		int compression = currentCompression;

		for (Object o : objs) {
			Object[] encParams = (Object[]) o;
			Guid guid = (Guid) encParams[0];
			int paramVal = (Integer) encParams[1];
			if (guid.equals(guidC8BD)) {
				switch (paramVal) {
				case 2:
					// LZW
					compression = 5;
					break;

				case 3:
					// CCITT T.4
					compression = 3;
					break;

				case 4:
					// CCITT T.6
					compression = 4;
					break;

				case 5:
					// PackBits
					compression = 32773;
					break;

				}
				break;
			}

		}
		return compression;
	}

}
