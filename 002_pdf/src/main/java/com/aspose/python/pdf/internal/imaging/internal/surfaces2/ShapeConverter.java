/*
 * Turns a WMF region from the renderer's resource table into a rectangle list. getShape looks up
 * the object at the given index on the surface's target and converts it, returning null when that
 * entry is not a WmfRegion. Each scan contributes one rectangle per scan line, spanning the scan's
 * top to bottom.
 */
package com.aspose.python.pdf.internal.imaging.internal.surfaces2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.metafileobjects.RegionDataHeader;
import com.aspose.python.pdf.internal.wmf.WmfRegion;
import com.aspose.python.pdf.internal.wmf.WmfScanObject;

public final class ShapeConverter {
    private ShapeConverter() {

    }

    public static RectList getShape(int indexPath, RenderSurface surface) {
        WmfRegion path = findRecord(indexPath, surface);
        return convertShape(path);
    }

    /**
     * Counts the scan lines first so that the header count and the array length match exactly the
     * rectangles filled in the second loop.
     */
    private static RectList convertShape(WmfRegion shape) {
        if (shape == null)
            return null;

        final WmfScanObject[] subPath = shape.getScans();

        int subPathLengths = 0;
        for (WmfScanObject member : subPath)
            subPathLengths += member.getScanLines().length;
        final RegionDataHeader shapeHeader = new RegionDataHeader();
        shapeHeader.setSize(shape.getRegionSize());
        shapeHeader.setCountRects(subPathLengths);
        shapeHeader.setType(1);

        final RectList newShape = new RectList();
        newShape.setHeader(shapeHeader);

        Rectangle2[] basePath = (Rectangle2[]) SystemArray.getRawArray(
                SystemArray.newArray(TypeChecks.typeOf(Rectangle2.class), subPathLengths));
        newShape.setRects(basePath);

        int index = 0;
        for (WmfScanObject member : subPath) {
            final Point2[] points = member.getScanLines();
            for (final Point2 point : points) {
                // A scan line's X is its left edge and its Y its right edge; a point (10, 25) in a
                // scan from top 5 to bottom 8 gives x 10, y 5, width 15, height 3.
                basePath[index++] = new Rectangle2(
                        point.getX(),
                        member.getTop(),
                        point.getY() - point.getX(),
                        member.getBottom() - member.getTop());
            }
        }

        return newShape;
    }

    private static WmfRegion findRecord(int indexPath,
                                          RenderSurface surface) {
        // Any entry that is not a WmfRegion yields null, which convertShape passes back as null.
        return TypeChecks.tryCast(surface.getTarget().getResourceTable().getObject(indexPath), WmfRegion.class);
    }
}
