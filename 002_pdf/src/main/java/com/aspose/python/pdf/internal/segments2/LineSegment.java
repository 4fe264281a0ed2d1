/*
 * Reads a line segment's two end points from an XML node's Point1 and Point2 attributes and keeps
 * them as raw strings. parse builds the object and readAttributes fills it in one pass over the
 * attributes. A point that is not present stays null.
 */
package com.aspose.python.pdf.internal.segments2;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class LineSegment {
    private String point1;
    private String point2;

    final String getPoint1() {
        return point1;
    }

    final void setPoint1(String value) {
        point1 = value;
    }

    final String getPoint2() {
        return point2;
    }

    final void setPoint2(String value) {
        point2 = value;
    }

    /**
     * Returns a fresh instance on every call, even if the node carries neither point.
     */
    public static LineSegment parse(final XmlNode clipPointsNode) {
        final LineSegment lineSegment = new LineSegment();
        readAttributes(clipPointsNode, lineSegment);
        return lineSegment;
    }

    /**
     * Unrecognized attribute names are ignored; for a repeated Point1 or Point2 the last
     * occurrence is kept.
     */
    private static void readAttributes(final XmlNode clipPointsNode, final LineSegment lineSegment) {
        final Iterator<PdfEntry> iterator = clipPointsNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                final PdfEntry pdfEntry = iterator.next();
                if (StringHelper.areEqual(pdfEntry.getName(), "Point1", (short) 5)) {
                    lineSegment.setPoint1(pdfEntry.getValue());
                } else if (StringHelper.areEqual(pdfEntry.getName(), "Point2", (short) 5)) {
                    lineSegment.setPoint2(pdfEntry.getValue());
                }
            }
        } finally {
            // Only iterators that implement Disposable are disposed; others are left as they are.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
