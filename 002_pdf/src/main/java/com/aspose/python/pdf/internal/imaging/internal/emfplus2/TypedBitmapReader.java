/*
 * Reads a typed bitmap by consuming a block of bytes and matching it against a row record. That
 * record is reused from the passed bitmap, or else created and sized by the height argument. The
 * bitmap is returned whether or not the bytes match.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.RowRecord;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

class TypedBitmapReader {

    private final BitmapRecord _bitmap;
    /**
     * Number of bytes read from the stream; BitmapReader passes its remaining byte count here.
     */
    private final int _width;
    private final int _height;

    public TypedBitmapReader (BitmapRecord bitmap, int width, int height) {
        _bitmap = bitmap;
        _width = width;
        _height = height;
    }

    public final BitmapRecord read (BinaryReader reader) {
        BitmapRecord bitmap = _bitmap;
        if (bitmap == null) {
            bitmap = new BitmapRecord();
            bitmap.setRow(new RowRecord(_height));
        }

        // The width bytes are consumed before the match decides anything, so BitmapReader's
        // position check sees them as read.
        if (bitmap.getRow().matches(reader.readBytes(_width))) {
            // the stream is created and released without being read
            Disposable imageStream = new ImageStream(bitmap.getRow().getBytes());
            imageStream.dispose();
        }

        return bitmap;
    }
}
