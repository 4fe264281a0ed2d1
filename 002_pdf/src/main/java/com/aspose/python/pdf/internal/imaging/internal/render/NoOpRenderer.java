/*
 * A ContentVisitor whose enter and exit both do nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.elements.Element2;

public class NoOpRenderer extends ContentVisitor {
    @Override
    public void enter(CdrImageLoader loader, Element2 element) {
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }
}
