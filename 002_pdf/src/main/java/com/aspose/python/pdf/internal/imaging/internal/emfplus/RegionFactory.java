/*
 * Builds a Region from the first recognized node of an ItemList and applies a world transform when
 * one is given. Nodes are scanned in order: index 0x10000000 gives a rectangle region, 0x10000001
 * a path decoded by PathFactory, 0x10000002 an empty region and 0x10000003 an infinite one. Later
 * nodes are ignored once one matches.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.drawing3.ItemList;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.drawing3.StateHolder;
import com.aspose.python.pdf.internal.drawing3.Contents;

public final class RegionFactory {
    private RegionFactory() {
    }

    /**
     * Null items throw ArgumentNullException, an empty item array returns null, and a list with no
     * recognized index returns a plain new Region().
     */
    public static Region createRegionPath(ItemList items, Matrix2 worldTransform) {
        if (items == null) {
            throw new ArgumentNullException("region");
        }

        ObjectRef[] pt = items.getItems();
        if (pt.length == 0) {
            return null;
        }

        int regionNodeCount = 0;

        // A non-identity transform is applied to the rectangle or path before the region is built
        if ((worldTransform != null) && !worldTransform.isIdentity()) {
            regionNodeCount = 0;
            // Unknown indices fall through the switch and are skipped, so the loop returns at the
            // first of the four known kinds.
            while (regionNodeCount < pt.length) {
                switch (pt[regionNodeCount].getIndex()) {
                    case 0x10000000: {
                        RectangleF rect = ((StateHolder) pt[regionNodeCount].getTarget()).getState();
                        // The rectangle itself is transformed, and the region is built from the
                        // transformed rectangle.
                        return new Region(GeometryConverter.transformRect(rect, worldTransform));
                    }

                    case 0x10000001: {
                        ContentGroup path =
                            PathFactory.createPath(((Contents) pt[regionNodeCount].getTarget()).getContent());
                        // The path is decoded, transformed by the world matrix, then converted to
                        // a region.
                        path.transform(worldTransform);
                        return GeometryConverter.convert(path);
                    }

                    case 0x10000002:
                        Region emptyRegion = new Region();
                        emptyRegion.makeEmpty();
                        return emptyRegion;

                    case 0x10000003:
                        Region infiniteRegion = new Region();
                        infiniteRegion.makeInfinite();
                        return infiniteRegion;
                }

                regionNodeCount++;
            }

            return new Region();
        }

        // With no transform, or an identity one, the same scan runs but the shapes are used as
        // stored.
        regionNodeCount = 0;
        while (regionNodeCount < pt.length) {
            switch (pt[regionNodeCount].getIndex()) {
                case 0x10000000:
                    StateHolder filePath = (StateHolder) pt[regionNodeCount].getTarget();
                    return new Region(filePath.getState());
                case 0x10000001:
                    return GeometryConverter
                        .convert(PathFactory.createPath(((Contents) pt[regionNodeCount].getTarget()).getContent()));

                case 0x10000002:
                    Region emptyRegion = new Region();
                    emptyRegion.makeEmpty();
                    return emptyRegion;

                case 0x10000003:
                    Region infiniteRegion = new Region();
                    infiniteRegion.makeInfinite();
                    return infiniteRegion;
            }

            regionNodeCount++;
        }

        return new Region();
    }
}
