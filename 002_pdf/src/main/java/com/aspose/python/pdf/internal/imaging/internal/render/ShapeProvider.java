/*
 * Gives ClipRenderer a clip geometry for a BoxElement through TextLayoutUtils.buildBoxPath; other
 * elements yield null, and exit does nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.elements.BoxElement;
import com.aspose.python.pdf.internal.elements.Element2;

public class ShapeProvider extends ClipRenderer {

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader loader) {
        BoxElement box = TypeChecks.cast(element, BoxElement.class);
        if (box == null) {
            return null;
        }

        return TextLayoutUtils.buildBoxPath(box);
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }
}
