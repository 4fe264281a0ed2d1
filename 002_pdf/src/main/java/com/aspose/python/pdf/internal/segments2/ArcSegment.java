/*
 * Builds an arc segment from the attributes of one XML node. parse creates an empty instance, and
 * readAttributes walks the node's attributes once, copying each recognized one into a field. The
 * two flags and the angle are parsed from text. The ellipse size and end point are kept as the raw
 * attribute strings for other code to interpret. An attribute that is absent, unrecognized or
 * fails to parse leaves its field at the default (false, 0.0 or null).
 */
package com.aspose.python.pdf.internal.segments2;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ArcSegment {
    /**
     * Stays false unless a SweepDirection attribute parses as a boolean.
     */
    private boolean sweepDirection;
    private boolean largeArc;
    private double rotationAngle;
    /**
     * Raw attribute text; it is not split into width and height here.
     */
    private String ellipseSize;
    private String endPoint;

    final boolean getSweepDirection() {
        return sweepDirection;
    }

    final void setSweepDirection(boolean value) {
        sweepDirection = value;
    }

    final boolean getLargeArc() {
        return largeArc;
    }

    final void setLargeArc(boolean value) {
        largeArc = value;
    }

    final double getRotationAngle() {
        return rotationAngle;
    }

    final void setRotationAngle(double value) {
        rotationAngle = value;
    }

    final String getEllipseSize() {
        return ellipseSize;
    }

    final void setEllipseSize(String value) {
        ellipseSize = value;
    }

    final String getEndPoint() {
        return endPoint;
    }

    final void setEndPoint(String value) {
        endPoint = value;
    }

    /**
     * Never returns null; a node with no matching attributes yields an instance holding only
     * defaults.
     */
    public static ArcSegment parse(final XmlNode clipPointsNode) {
        final ArcSegment arcSegment = new ArcSegment();
        readAttributes(clipPointsNode, arcSegment);
        return arcSegment;
    }

    /**
     * Names are tested in an if-else chain, so each attribute sets at most one field. If a name
     * appears more than once, the last value that parses wins.
     */
    private static void readAttributes(final XmlNode clipPointsNode, final ArcSegment arcSegment) {
        final Iterator<PdfEntry> iterator = clipPointsNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                final PdfEntry pdfEntry = iterator.next();
                if (StringHelper.areEqual(pdfEntry.getName(), "SweepDirection", (short) 5)) {
                    boolean[] valueAsBoolean = new boolean[1];
                    // On a failed parse the setter is skipped, so an earlier value for the same
                    // field is kept rather than reset.
                    if (BooleanParser.tryParse(pdfEntry.getValue(), valueAsBoolean)) {
                        arcSegment.setSweepDirection(valueAsBoolean[0]);
                    }
                } else if (StringHelper.areEqual(pdfEntry.getName(), "LargeArc", (short) 5)) {
                    boolean[] valueAsBoolean = new boolean[1];
                    if (BooleanParser.tryParse(pdfEntry.getValue(), valueAsBoolean)) {
                        arcSegment.setLargeArc(valueAsBoolean[0]);
                    }
                } else if (StringHelper.areEqual(pdfEntry.getName(), "RotationAngle", (short) 5)) {
                    double[] valueAsDouble = new double[1];
                    // Parsing uses the invariant culture, so the decimal separator does not depend
                    // on the machine's locale.
                    if (Double.tryParse(pdfEntry.getValue(), 167, CultureInfo.getInvariantCulture(), valueAsDouble)) {
                        arcSegment.setRotationAngle(valueAsDouble[0]);
                    }
                } else if (StringHelper.areEqual(pdfEntry.getName(), "EllipseSize", (short) 5)) {
                    arcSegment.setEllipseSize(pdfEntry.getValue());
                } else if (StringHelper.areEqual(pdfEntry.getName(), "EndPoint", (short) 5)) {
                    arcSegment.setEndPoint(pdfEntry.getValue());
                }
            }
        } finally {
            // The finally block releases the iterator even when a parse throws, but only if the
            // iterator implements Disposable.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
