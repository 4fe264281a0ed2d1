/*
 * Reads a three-point curve segment from one XML node's Point1, Point2 and Point3 attributes. Each
 * point is stored as the unparsed attribute string. parse creates the instance and readAttributes
 * fills it in a single pass over the attributes. Any point the node lacks stays null.
 */
package com.aspose.python.pdf.internal.segments2;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class CurveSegment {
    private String point1;
    private String point2;
    private String point3;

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

    final String getPoint3() {
        return point3;
    }

    final void setPoint3(String value) {
        point3 = value;
    }

    /**
     * Always returns a new instance, even when no Point attribute matches.
     */
    public static CurveSegment parse(final XmlNode clipPointsNode) {
        final CurveSegment curveSegment = new CurveSegment();
        readAttributes(clipPointsNode, curveSegment);
        return curveSegment;
    }

    /**
     * Each attribute name is compared against the three names in turn. Other attributes are
     * skipped, and a repeated name overwrites the earlier value.
     */
    private static void readAttributes(final XmlNode clipPointsNode, final CurveSegment curveSegment) {
        final Iterator<PdfEntry> iterator = clipPointsNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                final PdfEntry pdfEntry = iterator.next();
                if (StringHelper.areEqual(pdfEntry.getName(), "Point1", (short) 5)) {
                    curveSegment.setPoint1(pdfEntry.getValue());
                } else if (StringHelper.areEqual(pdfEntry.getName(), "Point2", (short) 5)) {
                    curveSegment.setPoint2(pdfEntry.getValue());
                } else if (StringHelper.areEqual(pdfEntry.getName(), "Point3", (short) 5)) {
                    curveSegment.setPoint3(pdfEntry.getValue());
                }
            }
        } finally {
            // Disposal runs in finally, so the iterator is released on both normal exit and
            // exceptions.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
