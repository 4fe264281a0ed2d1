/*
 * Supplies the clip shape for palette elements to ClipRenderer: the path built from the element's
 * colors array and its indices, converted to geometry. Any other element type, or a null or empty
 * array, yields no shape, which makes ClipRenderer's enter and resetBounds no-ops. exit does
 * nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PaletteElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * Clip shape is the path built from the curve record's points and node types.
 */
public class PatternFill extends ClipRenderer {

    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {
    }

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader cdrImageLoader) {
        PaletteElement t = TypeChecks.asType(element, PaletteElement.class);
        if (t == null) {
            return null;
        }
        EffectParams[] a = t.getColors();
        // Null and empty arrays are treated alike, so the path builder never receives an empty
        // point list.
        if (a == null) {
            return null;
        }
        if (a.length == 0) {
            return null;
        }
        // The curve's points and their CDR node types.
        return TextLayoutUtils.convertPathToGeometry(PathBuilder.buildPath(a, t.getIndices()));
    }
}
