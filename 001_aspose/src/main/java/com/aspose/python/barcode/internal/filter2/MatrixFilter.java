/*
 * Serves a byte bitmap source to the filter pipeline, where each level is one region of the
 * source. computeFilter copies that region's bytes into a new ByteBitmap, wraps it in an
 * EdgeResult and caches it.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.pipeline2.EdgeResult;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.decoding3.PageImage;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;

class MatrixFilter extends FilterBase
{
	private ByteBitmap extractMatrix(int pageIndex)
	{
		if ((filter.getRegionCount() <= pageIndex))
		{
			throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException(StringHelper.concatObjects("Incorrect region value:", pageIndex));
		}
		context.test(true);
		PageImage page = filter.getRegionInfo(pageIndex);
		int width = page.size.getWidth();
		int height = page.size.getHeight();

		// Exactly width * height bytes are copied, so page.data must hold at least that many, and
		// the new bitmap does not use the page's buffer.
		int pageSize = width * height;
		ByteBitmap matrix = new ByteBitmap(width, height);
		System.arraycopy(page.data, 0, matrix.data, 0, pageSize);
		context.test(true);
		return matrix;
	}

	@Override
	protected Result computeFilter(int level, int entityType)
	{
		switch (entityType)
		{
			// Entity types 0 and 1 produce the same result, which is cached under type 1 either
			// way. Any other type reaches the exception.
			case 0:
			case 1:
			{
				ByteBitmap map = this.extractMatrix(level);
				Result res = new EdgeResult(map);

				this.putCached(level, 1, res);
				switch (entityType)
				{
					case 0:
					case 1:
					{
						return res;
					}
				}
				break;
			}
		}
		throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException(StringHelper.concatObjects(entityType, " entity is not supported by BasicByteBitmapFilter."));
	}

	@Override
	public int getLevelCount()
	{
		return filter.getRegionCount();
	}

	private BitmapRegionSource filter;

	public MatrixFilter(BitmapRegionSource filter, com.aspose.barcode.barcoderecognition.DecodeOptions opts, BoolCheck checker)
	{
		super(opts, checker);
		this.filter = filter;
	}
}
