package com.aspose.python.pdf.internal.imaging.internal.emfplus;

/**
 * Turns the combine mode of an EMF+ clipping record (0 replace, 1 intersect, 2 union, 3 xor,
 * 4 exclude, 5 complement) into the change GraphicsStateOps applies to the clip: 0 set, 2
 * intersect, 3 union, 4 exclude, 5 xor. Complement and unknown modes give -1, which changes
 * nothing.
 */
public final class OperatorCodes {
    private OperatorCodes() {
    }

    public static int toOperatorCode(byte combineMode) {
        switch (combineMode) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 4;
            default:
                return -1;
        }
    }
}
