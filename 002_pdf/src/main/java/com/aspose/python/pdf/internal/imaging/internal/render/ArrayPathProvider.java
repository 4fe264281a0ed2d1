/*
 * Gives ClipRenderer a clip geometry from a RegionElement's vertices and flags; a null or empty
 * vertex array yields no shape. When the region's parent is a RadialLayout, the built path is
 * first rotated through TextLayoutUtils before conversion to geometry.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.RegionElement;
import com.aspose.python.pdf.internal.elements.RadialLayout;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * Builds the clip shape from a RegionElement's points and node types. Other elements yield null.
 */
public class ArrayPathProvider extends ClipRenderer {

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader loader) {
        RegionElement pathElement = TypeChecks.cast(element, RegionElement.class);
        if (pathElement == null) {
            return null;
        }

        EffectParams[] points = pathElement.getVertices();
        if (points == null) {
            return null;
        }
        if (points.length == 0) {
            return null;
        }

        PathBuilder path = PathBuilder.buildPath(points, pathElement.getFlags());
        // pathElement and element are the same object, so this tests the parent that is cast on
        // the next line.
        if (TypeChecks.isInstance(pathElement.getParent(), RadialLayout.class)) {
            path = TextLayoutUtils.applyRadialRotation((RadialLayout) element.getParent(), path);
        }
        // Covers a null path from either buildPath or the radial rotation.
        if (path != null) {
            return TextLayoutUtils.convertPathToGeometry(path);
        }

        return null;

    }

    /**
     * Nothing is set up when the shape is created, so nothing is undone on exit.
     */
    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }
}
