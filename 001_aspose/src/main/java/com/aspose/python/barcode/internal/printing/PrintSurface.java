/*
 * Pairs a rendered page image with the page size it was produced for; SurfacePrintProcessor
 * creates one per page and keeps it in its surfaces list.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.IntSize;

public final class PrintSurface
{
    private EncodedImage surface;
    private IntSize clipBounds;
    
    public PrintSurface(EncodedImage surface, IntSize bounds)
    {
        // clipBounds is a separate IntSize that bounds.copyTo fills, not the caller's object; a
        // null bounds throws NullPointerException.
        this.clipBounds = new IntSize();
        this.surface = surface;
        bounds.copyTo(this.clipBounds);
    }
    
    public EncodedImage getSurface()
    {
        return this.surface;
    }
    
    public IntSize getClipBounds()
    {
        return this.clipBounds;
    }
}
