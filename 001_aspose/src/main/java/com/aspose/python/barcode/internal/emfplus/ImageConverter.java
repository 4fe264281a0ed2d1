/*
 * Turns an EMF+ image entry into an internal image. Raw pixel bytes are copied into a new
 * RasterBitmap, while encoded bitmap bytes and metafile bytes are wrapped in a ByteBuffer2 and
 * passed to the matching image constructor. BrushConverter uses this for texture images.
 */
package com.aspose.python.barcode.internal.emfplus;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.rendering2.BoxFrame;
import com.aspose.python.barcode.internal.rendering2.BufferedBytes;
import com.aspose.python.barcode.internal.rendering2.ByteBlock;
import com.aspose.python.barcode.internal.rendering2.Entry;
import com.aspose.python.barcode.internal.rendering2.Label;

/** 
 Helper class for converting EMF+ images to the internal model.
*/
public class ImageConverter
{
	/** 
	 Converts EMF+ Image to internal image object.
	*/
	public static EncodedImage convertImage(Entry image)
	{
		// The target class picks the path; a target of any other class throws
		// IllegalArgumentException.
		if (image.getTarget() instanceof BoxFrame)
		{
			return convertBitmap((BoxFrame)image.getTarget());
		}
		if (image.getTarget() instanceof Label)
		{
			return convertMetafile((Label)image.getTarget());
		}
		throw new IllegalArgumentException("Unknown type of EMF+ Image");
	}

	/** 
	 Converts EMF+ Bitmap to internal image object.
	*/
	private static RasterBitmap convertBitmap(BoxFrame bitmap)
	{
		if (bitmap.getStyle() instanceof ByteBlock)
		{
			byte[] data = ((ByteBlock)bitmap.getStyle()).getBytes();
			int pixelFormat = bitmap.getDepth();
			// Width comes from getLeft and height from getTop of the bitmap record, with the pixel
			// format from getDepth.
			RasterBitmap image = new RasterBitmap(pixelFormat, bitmap.getLeft(), bitmap.getTop());
			// The whole bitmap is locked before the copy and unlocked after it. Bytes go from
			// offset 0 of both arrays, so data longer than the locked buffer makes arraycopy
			// throw.
			BitmapData bitmapData = image.lockRegion(new IntRect(0, 0, image.getWidth(), image.getHeight()), 3, image.getPixelFormat());
			System.arraycopy(data, 0, (byte[])bitmapData.getBuffer().getValue().getOwner(), 0, data.length);
			image.unlockRegion(bitmapData);
			return image;
		}
		if (bitmap.getStyle() instanceof BufferedBytes)
		{
			BufferedBytes dataObject = (BufferedBytes)bitmap.getStyle();
			// Encoded bytes are wrapped as they are and left for the RasterBitmap constructor to
			// read.
			return new RasterBitmap(new ByteBuffer2(dataObject.getBuffer().getData()));
		}
		throw new IllegalArgumentException("Unknown type of EMF+ Bitmap");
	}

	/** 
	 Converts EMF+ Metafile to internal image object.
	*/
	private static MetafileImage convertMetafile(Label metafile)
	{
		return new MetafileImage(new ByteBuffer2(metafile.getMarker().getData()));
	}
}
