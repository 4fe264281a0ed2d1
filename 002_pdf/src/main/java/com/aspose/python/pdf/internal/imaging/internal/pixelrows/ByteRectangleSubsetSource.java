/*
 * Fixes RectangleSubsetSource to byte segments, so a byte buffer streamed in sourceBounds layout
 * yields the row pieces of bounds as byte segments viewing the same arrays.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * The byte buffers' RectangleSubsetSource.
 */
public class ByteRectangleSubsetSource extends RectangleSubsetSource<Byte> {
    /**
     * The base copies both rectangles and sets its first position at the first pixel of bounds.
     */
    public ByteRectangleSubsetSource(Rectangle2 bounds, Rectangle2 sourceBounds, Enumerator<ArraySegment<Byte>> source) {
        super(bounds, sourceBounds, source);
    }
}
