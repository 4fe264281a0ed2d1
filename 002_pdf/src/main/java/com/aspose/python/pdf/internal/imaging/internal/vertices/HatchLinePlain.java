package com.aspose.python.pdf.internal.imaging.internal.vertices;

/**
 * A vertex of a 2D POLYLINE (AcDb2dVertex).
 */
public class HatchLinePlain extends HatchLine {
    public HatchLinePlain() {
        super("AcDb2dVertex");
    }
}
