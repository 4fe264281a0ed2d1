/*
 * Reads a single point from an XML node's Point1 attribute and keeps it as the raw attribute
 * string. parse creates the object, and readAttributes scans all attributes once to fill it.
 */
package com.aspose.python.pdf.internal.segments2;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class MoveSegment {
    /**
     * Null when the node has no Point1 attribute.
     */
    private String point1;

    final String getPoint1() {
        return point1;
    }

    final void setPoint1(String value) {
        point1 = value;
    }

    public static MoveSegment parse(final XmlNode clipPointsNode) {
        final MoveSegment moveSegment = new MoveSegment();
        readAttributes(clipPointsNode, moveSegment);
        return moveSegment;
    }

    /**
     * Every attribute is visited even after Point1 is found, so a later duplicate Point1 replaces
     * the first.
     */
    private static void readAttributes(final XmlNode clipPointsNode, final MoveSegment moveSegment) {
        final Iterator<PdfEntry> iterator = clipPointsNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                final PdfEntry pdfEntry = iterator.next();
                if (StringHelper.areEqual(pdfEntry.getName(), "Point1", (short) 5)) {
                    moveSegment.setPoint1(pdfEntry.getValue());
                }
            }
        } finally {
            // Disposal happens in finally, so it also runs if reading an attribute throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
