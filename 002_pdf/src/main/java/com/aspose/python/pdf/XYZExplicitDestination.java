/*
 * Describes an XYZ destination: a page plus left, top and zoom values, stored by the base class
 * and read back by index. The factory methods can first map the point through the page's rotation,
 * so that coordinates given for the displayed page match the unrotated page space.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.logging.Logger;

public final class XYZExplicitDestination extends ExplicitDestination {

    private static final Logger logger = LoggerFactory.getLogger(XYZExplicitDestination.class.getName());


    public double getLeft() {
        // Index 2 because the destination array is [page /XYZ left top zoom].
        return getNumericParameter(2);
    }


    public double getTop() {
        return getNumericParameter(3);
    }


    public double getZoom() {
        return getNumericParameter(4);
    }


    public XYZExplicitDestination(Page page, double left, double top, double zoom) {
        super(page, ExplicitDestinationType.XYZ, new double[]{left, top, zoom});
    }

    /**
     * Points on unrotated pages are returned unchanged. Otherwise the point is rotated and then
     * shifted so that the rotated page rectangle's lower-left corner sits at the origin.
     */
    private static Point rotatePoint(Page page, Point point) {
        if (page.getRotate() != Rotation.None) {
            Matrix matrix = Matrix.rotation(Matrix.getAngle(page.getRotate()));
            Rectangle rotatedRect = matrix.transform(page.getPageRect(true));
            // If the rotated rectangle's lower-left corner is at (-792,0), E grows by 792 and F is
            // unchanged, which moves the rotated page back into positive space.
            matrix.setE(matrix.getE() - rotatedRect.getLLX());
            matrix.setF(matrix.getF() - rotatedRect.getLLY());
            point = matrix.transform(point);
        }
        return point;
    }

    public static XYZExplicitDestination createDestination(Page page, double left, double top, double zoom, boolean considerRotation) {
        Point destPoint = new Point(left, top);
        if (considerRotation) {
            destPoint = rotatePoint(page, destPoint);
        }
        return new XYZExplicitDestination(page, destPoint.getX(), destPoint.getY(), zoom);
    }

    public static XYZExplicitDestination createDestinationToUpperLeftCorner(Page page, double zoom) {
        // The upper-left corner is x 0 and y equal to the page height, always mapped through the
        // page rotation.
        return createDestination(page, 0, page.getPageRect(true).getHeight(), zoom, true);
    }
    
    public static XYZExplicitDestination createDestinationToUpperLeftCorner(Page page) {
        // A zoom of 0 means the viewer keeps its current zoom.
        return XYZExplicitDestination.createDestinationToUpperLeftCorner(page, 0);
    }
    
    
    @Deprecated
    public XYZExplicitDestination(IDocument document, int pageNumber, double left, double top, double zoom) {
        // The document argument is ignored; only the page number is used.
        this(pageNumber, left, top, zoom);
    }
    
    
    public XYZExplicitDestination(int pageNumber, double left, double top, double zoom) {
        super(pageNumber, ExplicitDestinationType.XYZ, new double[]{left, top, zoom});
    }

    XYZExplicitDestination(ContentArray engineDest) {
        super(engineDest);
    }

    @Override
    public String toString() {
        // Produces text such as "1 XYZ 0 792 0" for page 1, left 0, top 792 and zoom 0.
        return StringHelper.format(engineHelper,
                "{0} XYZ {1} {2} {3}",
                new Object[]{Integer.valueOf(getPageNumber()),
                Double.valueOf(getLeft()),
                Double.valueOf(getTop()),
                Double.valueOf(getZoom())});
    }
}
