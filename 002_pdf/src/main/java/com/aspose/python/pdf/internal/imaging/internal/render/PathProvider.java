/*
 * Gives ClipRenderer a clip geometry built from a PolygonOpElement's vertices and flags and
 * converted straight to geometry. Unlike ArrayPathProvider, no radial rotation is applied.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PolygonOpElement;

/**
 * Builds the clip shape from a PolygonOpElement's points and flags. Other elements yield null.
 */
public class PathProvider extends ClipRenderer {

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader loader) {
        PolygonOpElement pathData = TypeChecks.cast(element, PolygonOpElement.class);
        if (pathData == null) {
            return null;
        }

        // The vertices and flags go to buildPath as they are, and its result goes directly to
        // convertPathToGeometry.
        PathBuilder path = PathBuilder.buildPath(pathData.getVertices(), pathData.getFlags());
        return TextLayoutUtils.convertPathToGeometry(path);
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }
}
