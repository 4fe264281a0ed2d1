package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.rendersupport.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.cdrmodel.PatternNode;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * Clip shape is the polygon path built from the node's pattern list.
 */
public class PatternFill extends ClipRenderer {

    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {
    }

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader cdrImageLoader) {
        PatternNode t = TypeChecks.asType(element, PatternNode.class);
        if (t == null) {
            return null;
        }
        // A null or empty pattern list yields no shape, so ClipRenderer skips enter and the bounds
        // reset for this element.
        EffectParams[] a = t.getPatterns();
        if (a == null) {
            return null;
        }
        if (a.length == 0) {
            return null;
        }
        return TextLayoutUtils.buildPolygonPath(PathBuilder.build(a, t.getData()));
    }
}
