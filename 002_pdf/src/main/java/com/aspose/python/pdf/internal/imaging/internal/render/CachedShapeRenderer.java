/*
 * resetBounds builds the polygon geometry of a PolygonElement, keeps it in a field and sets the
 * element's pixel bounds from it; enter then applies the kept shape to the loader's render state.
 * resetBounds must run before enter, or enter does nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.elements.PolygonElement;

public class CachedShapeRenderer extends ContentVisitor {

    /**
     * Kept across calls: a non-polygon target leaves it as it was, so enter applies whichever
     * polygon was built last.
     */
    private ContentGroup shape;

    @Override
    public void enter(CdrImageLoader loader, Element2 element) {
        if (shape == null) {
            return;
        }
        loader.getState().applyState(shape);
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }

    @Override
    public void resetBounds(ObjectBase target, CdrImageLoader loader) {
        PolygonElement poly = TypeChecks.cast(target, PolygonElement.class);
        if (poly == null) {
            return;
        }

        shape = TextLayoutUtils.buildPolygonPath(poly);
        poly.setBoundsInPixels(TextLayoutUtils.getGeometryBounds(shape));
    }

}
