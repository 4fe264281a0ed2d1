/*
 * Abstract base for codecs that take options and image size through TiffColorConverter. They write
 * a region's pixel data to a ByteSink, either from int scanline values or from raw bytes described
 * by RawDataSettings.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.ByteSink;

public abstract class BlockDecoder extends TiffColorConverter
{
	protected BlockDecoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	public abstract void encodeScanlines(int[] buffer, IntRect roi, ByteSink output);

	public abstract void encodeBytes(byte[] buffer, IntRect roi, ByteSink output, RawDataSettings settings);
}
