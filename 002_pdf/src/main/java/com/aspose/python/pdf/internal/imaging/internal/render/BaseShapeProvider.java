/*
 * A ClipRenderer whose createShape returns null for every element and whose exit does nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.elements.Element2;

public class BaseShapeProvider extends ClipRenderer {

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader loader) {
        return null;
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }
}
