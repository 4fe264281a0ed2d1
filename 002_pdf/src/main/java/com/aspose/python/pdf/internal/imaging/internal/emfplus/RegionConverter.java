/*
 * Builds a Region as the union of a rectangle list, mapping each rectangle through a matrix when
 * one is given and is not identity.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.emfobjects.RectList;

public final class RegionConverter {
    private RegionConverter() {
    }

    public static Region toRegion(RectList regionData, Matrix2 transform) {
        if (regionData == null) {
            throw new ArgumentOutOfRangeException("regionData");
        }
        Rectangle2[] rects = regionData.getRects();
        // The list length must equal the header's rectangle count; a mismatch is reported as
        // corrupt data, and an empty, consistent list yields null rather than an empty region.
        if (rects.length != regionData.getHeader().getCountRects()) {
            throw new ArgumentException("Corrupted data.", "regionData");
        } else if (rects.length == 0) {
            return null;
        } else {
            Region region = new Region();
            // The region is emptied first so the union covers only the listed rectangles.
            region.makeEmpty();
            if (transform == null || transform.isIdentity()) {
                for (Rectangle2 rect : rects) {
                    region.union(GeometryConverter.toRectF(rect));
                }
            } else {
                for (Rectangle2 rect2 : rects) {
                    // Each rectangle is mapped by its two corners through
                    // RectangleConverter.toTransformedRect.
                    region.union(RectangleConverter.toTransformedRect(rect2, transform));
                }
            }
            return region;
        }
    }
}
