package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Specifies the printer resolution.
 */
@Immutable
public class PrinterResolution {
    private int kind;

    private int x;
    private int y;

    /**
     * Creates new instance.
     */
    public PrinterResolution() {
        // CUSTOM is 0, so toString prints the X and Y values, which are both 0 here.
        this.kind = 0;
    }

    /**
     * Creates new instance.
     *
     * @param _x Horizontal rate.
     * @param _y Vertical rate.
     * @param _kind Kind.
     */
    public PrinterResolution(int _x, int _y, int _kind) {
        this.x = _x;
        this.y = _y;
        this.kind = _kind;
    }

    /**
     * Gets X rate.
     *
     * @return X rate.
     */
    public int getX() { return x; }

    /**
     * Sets X rate.
     *
     * @param value X rate.
     */
    public void setX(int value) { x = value; }

    /**
     * Gets Y rate.
     *
     * @return Y rate.
     */
    public int getY() { return y; }

    /**
     * Sets Y rate.
     *
     * @param value Y rate.
     */
    public void setY(int value) { y = value; }

    /**
     * Gets printer resolution kind.
     *
     * @return Printer resolution kind.
     */
    public int getKind() { return kind; }

    /**
     * Sets printer resolution kind.
     *
     * @param value Printer resolution kind.
     */
    public void setKind(int value) { kind = value; }

    /**
     * Gets printer resolution name.
     *
     * @return Printer resolution name.
     */
    @Override
    public String toString() {
        // A nonzero kind is printed by its PrinterResolutionMode name; only CUSTOM (0) prints the
        // X and Y numbers.
        if (kind != 0) {
            return StringHelper.concatAll(new String[]{"[PrinterResolution ", EnumBase.getName(PrinterResolutionMode.class, kind), "]"});
        } else {
            return StringHelper.concatObjects(new Object[]{"[PrinterResolution X=", Integer.valueOf(x), " Y=", Integer.valueOf(y), "]"});
        }
    }
}
