package com.aspose.python.pdf.internal.imaging.internal.surfaces2;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.regions.RegionData;
import com.aspose.python.pdf.internal.regions.RegionDataHeader;
import com.aspose.python.pdf.internal.wmfrecords.PathElement;
import com.aspose.python.pdf.internal.wmfrecords.SubPathElement;

public final class ShapeConverter {
    private ShapeConverter() {

    }

    public static RegionData getShape(int indexPath, RenderSurface surface) {
        PathElement path = findRecord(indexPath, surface);
        return convertShape(path);
    }

    private static RegionData convertShape(PathElement shape) {
        if (shape == null)
            return null;

        final SubPathElement[] subPath = shape.getSubPaths();

        final int subPathLengths = subPath.length;
        final RegionDataHeader shapeHeader = new RegionDataHeader();
        shapeHeader.setSize(shape.getSize());
        shapeHeader.setCount(subPathLengths);
        shapeHeader.setType(1);

        final RegionData newShape = new RegionData();
        newShape.setHeader(shapeHeader);

        Rectangle2[] basePath = (Rectangle2[]) SystemArray.getRawArray(
                SystemArray.newArray(TypeChecks.typeOf(Rectangle2.class), subPathLengths));
        newShape.setRectangles(basePath);

        int index = 0;
        for (SubPathElement member : subPath) {
            final Point2[] points = member.getPoints();
            if (points.length > 0) {
                basePath[index++] = new Rectangle2(
                        points[0].getX(),
                        member.getTop(),
                        points[0].getY() - points[0].getX(),
                        member.getBottom() - member.getTop());
            }
        }

        return newShape;
    }

    private static PathElement findRecord(int indexPath,
                                          RenderSurface surface) {
        return TypeChecks.castOrNull(surface.getTarget().getObjectTable().getObject(indexPath), PathElement.class);
    }
}
