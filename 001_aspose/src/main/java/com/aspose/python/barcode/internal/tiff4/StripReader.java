/*
 * Abstract base for TIFF strip and tile readers that decode a region from a TiffDataStream into a
 * Layouter. Construction fails unless the inherited strip offset and byte count arrays both exist
 * and have equal length. checkMemoryLimit lets subclasses reject requests larger than the
 * configured buffer size.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.PositionException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.CommonUtils;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Layouter;

public abstract class StripReader extends TiffColorConverter
{
	protected StripReader(TiffOptions options, int width, int height)
	{
		super(options, width, height);
		// The check runs right after super returns, because the arrays are inherited and must
		// already be filled by the superclass constructor.
		if (this.stripOffsets == null || this.stripByteCounts == null)
		{
			throw new CodedDecodeException("Cannot read image data. The strip/tile offset counts or strip/tile byte counts were undefined.");
		}

		if (this.stripOffsets.length != this.stripByteCounts.length)
		{
			throw new CodedDecodeException("Cannot read image data. The strip/tile offset counts and strip/tile byte counts array lengths are not equal.");
		}


	}

	public abstract void decode(TiffDataStream input, IntRect roi, Layouter output);

	public void checkMemoryLimit(long requiredSize)
	{
		// Counts how many maximum-size buffers the request needs, and anything above one is
		// rejected. A 10 MB request against a 4 MB limit gives ceil(10/4)=3 and throws, while 4 MB
		// gives 1 and passes.
		long bufferNumber = CommonUtils.ceilDiv(requiredSize, getOptions().getMaxBufferSize());
		if (bufferNumber > 1L)
		{
			// The computed buffer count is passed with the exception as its second argument.
			throw new PositionException(StringHelper.format("The required amount of memory {0} exceeds memory allocation limit {1} for TIFF reader", requiredSize, getOptions().getMaxBufferSize()), bufferNumber);
		}
	}
}
