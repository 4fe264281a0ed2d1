/*
 * Reads the starting point of a path from an XML node's Point1 attribute, stored as the unparsed
 * string. parse makes the instance and readAttributes fills it in one pass over the node's
 * attributes.
 */
package com.aspose.python.pdf.internal.segments2;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class StartSegment {
    /**
     * Remains null if the node carries no Point1 attribute.
     */
    private String point1;

    final String getPoint1() {
        return point1;
    }

    final void setPoint1(String value) {
        point1 = value;
    }

    public static StartSegment parse(final XmlNode clipPointsNode) {
        final StartSegment startSegment = new StartSegment();
        readAttributes(clipPointsNode, startSegment);
        return startSegment;
    }

    /**
     * All other attributes are ignored; when Point1 occurs more than once, the value seen last is
     * kept.
     */
    private static void readAttributes(final XmlNode clipPointsNode, final StartSegment startSegment) {
        final Iterator<PdfEntry> iterator = clipPointsNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                final PdfEntry pdfEntry = iterator.next();
                if (StringHelper.areEqual(pdfEntry.getName(), "Point1", (short) 5)) {
                    startSegment.setPoint1(pdfEntry.getValue());
                }
            }
        } finally {
            // The iterator is disposed in finally, whether the loop ends normally or by exception,
            // when it is Disposable.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
