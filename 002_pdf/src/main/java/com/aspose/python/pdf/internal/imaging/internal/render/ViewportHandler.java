/*
 * On entering a point element, sets the loader's resolution and top margin from the element's
 * extents. It then adds a translation by half of each extent, converted to pixels, to the render
 * state; exit does not undo it.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PointElement;

public class ViewportHandler extends ContentVisitor {

    @Override
    public void enter(CdrImageLoader cdrImageLoader, Element2 element) {
        PointElement t = TypeChecks.asType(element, PointElement.class);
        if (t == null) {
            return;
        }
        // The width is truncated to int: an extent width of 1000.7 gives resolution 1000, while
        // the x shift below is toPixels(500.35).
        cdrImageLoader.setResolution((int) t.getExtentWidth());
        cdrImageLoader.setMarginTop((float) t.getExtentHeight());
        Matrix2 center = new Matrix2();
        //shift the input data to the center of the target image
        center.translate(
                 PdfPaintConverter.toPixels(t.getExtentWidth() / (double) 2),
                 PdfPaintConverter.toPixels(t.getExtentHeight() / (double) 2)
        );
        cdrImageLoader.getState().addTransform(center);
    }

    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {
    }
}
