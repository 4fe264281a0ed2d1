package com.aspose.python.pdf.internal.imaging.internal.emfplus;

/**
 * Turns the region mode of a clipping record (RGN_AND 1, RGN_OR 2, RGN_XOR 3, RGN_DIFF 4,
 * RGN_COPY 5) into the change GraphicsStateOps applies to the clip: 1 copy, 2 intersect, 3 union,
 * 4 exclude, 5 xor. Other modes give -1, which changes nothing.
 */
public final class PathModes {
    private PathModes() {
    }

    public static int toChangeType(int regionMode) {
        switch (regionMode) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 4;
            case 5:
                return 1;
            default:
                return -1;
        }
    }
}
