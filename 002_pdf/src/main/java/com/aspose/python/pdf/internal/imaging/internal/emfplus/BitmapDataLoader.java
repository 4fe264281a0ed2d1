/*
 * Turns a bitmap resource into a RasterImage by its runtime type: raw BinaryData is decoded from
 * its bytes, and a value of any other type, or null, raises NotImplementedException naming the
 * type.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.BinaryData;
import com.aspose.python.pdf.internal.drawing3.Blob;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public final class BitmapDataLoader {
    private BitmapDataLoader() {
    }

    /**
     * Blob is tested before BinaryData, so an object matching both takes the Blob path.
     */
    public static RasterImage loadBitmap(Resource bitmapData) {
        Blob imageData = TypeChecks.tryCast(bitmapData, Blob.class);
        if (imageData != null) {
            return loadImageData(imageData);
        }
        BinaryData rawBitmap = TypeChecks.tryCast(bitmapData, BinaryData.class);
        if (rawBitmap != null) {
            return loadRawBitmap(rawBitmap);
        }
        // A null input gets "null" in the message in place of a class name, since getType cannot
        // run on null.
        throw new NotImplementedException(StringHelper.concat(new String[]{"Unknown BitmapData type: ", bitmapData != null ? ObjectHelper.getType(bitmapData).getName() : "null"}));
    }

    private static RasterImage loadImageData(Blob imageData) {
        throw new NotImplementedException();
    }

    /**
     * The bytes must hold a complete encoded image, and a result that is not a RasterImage fails
     * the cast.
     */
    private static RasterImage loadRawBitmap(BinaryData rawBitmap) {
        return (RasterImage) Image2.loadData(new ImageStream(rawBitmap.getBytes()));
    }
}
