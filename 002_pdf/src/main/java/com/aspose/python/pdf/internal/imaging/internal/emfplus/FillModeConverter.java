package com.aspose.python.pdf.internal.imaging.internal.emfplus;

/**
 * Converts the polygon fill mode of an EMF record (1 ALTERNATE, 2 WINDING) to the fill mode the
 * drawing state keeps (0 alternate, even-odd; 1 winding).
 */
public final class FillModeConverter {
    private FillModeConverter() {
    }

    public static int toFillMode(int polyFillMode) {
        return polyFillMode == 2 ? 1 : 0;
    }
}
