/*
 * Builds a BlockDecoder for the given width and height, choosing the implementation from the raw
 * compression code in the options. The two configured branches set up their codec from samples per
 * pixel, the first bits-per-sample entry and the row length in samples. Any code without a case
 * throws ArgumentOutOfRangeException, so the method never returns null.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiffenums.Compression;
import com.aspose.python.barcode.internal.codec4.CcittEncoder;
import com.aspose.python.barcode.internal.codec4.DirectStripDecoder;
import com.aspose.python.barcode.internal.codec4.GroupEncoder;
import com.aspose.python.barcode.internal.codec4.LzwTiledEncoder;
import com.aspose.python.barcode.internal.codec4.RunLengthStripDecoder;
import com.aspose.python.barcode.internal.codec4.TiledEncoder;

class DecoderFactory
{
	/**
	 Creates a stripe data reader for the specified data.
	 
	 @param dataOptions The data options.
	 @param width The width of the image to decode.
	 @param height The height of the image to decode.
	 @return The stripe data reader.
	 **/
	public static BlockDecoder createDecoder(TiffOptions dataOptions, int width, int height)
	{
		BlockDecoder returnValue;
		// Codes 6 and 7 both produce a TiledEncoder. Code 8 shares its branch with 32946, and 2, 3
		// and 4 share one.
		switch (dataOptions.getCompression())
		{
			case 1:
				returnValue = new DirectStripDecoder(dataOptions, width, height);
				break;
			case 32773:
				returnValue = new RunLengthStripDecoder(dataOptions, width, height);
				break;
			case 2:
			case 3:
			case 4:
				returnValue = new CcittEncoder(dataOptions, width, height);
				break;
			case 5:
				LzwTiledEncoder lzwDecoder = new LzwTiledEncoder(dataOptions, width, height);
				lzwDecoder.setPredictor(dataOptions.getPredictor());
				// Masking with 0xFFFF keeps the low 16 bits and treats them as unsigned, so the
				// count stays non-negative.
				lzwDecoder.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xFFFF);
				// Only the first bits-per-sample entry is read, so the codec is configured with
				// that single depth.
				lzwDecoder.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xFFFF);
				// Row length is counted in samples, not pixels: width 100 with 3 samples per pixel
				// gives 300.
				lzwDecoder.setRowLength(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
				lzwDecoder.setLevel(8);
				returnValue = lzwDecoder;
				break;
			case 6:
				returnValue = new TiledEncoder(dataOptions, width, height);
				break;
			case 7:
				returnValue = new TiledEncoder(dataOptions, width, height);
				break;
			case 8:
			case 32946:
				GroupEncoder grStripReader = new GroupEncoder(dataOptions, width, height, true);
				// GroupEncoder receives the same three values as the code-5 branch, through its
				// own setters, but gets no predictor or level.
				grStripReader.setLineCount(dataOptions.getSamplesPerPixel() & 0xFFFF);
				grStripReader.setRowCount(dataOptions.getBitsPerSample()[0] & 0xFFFF);
				grStripReader.setColumnCount(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
				returnValue = grStripReader;
				break;
			default:
				// The message names the code through the Compression enum formatter, so an
				// unsupported file reports which codec it needs.
				throw new ArgumentOutOfRangeException(StringHelper.concatAll("codec not supported - Codec #", EnumFormatter.formatName(Compression.class, dataOptions.getCompression())));
		}
		return returnValue;

	}
}
