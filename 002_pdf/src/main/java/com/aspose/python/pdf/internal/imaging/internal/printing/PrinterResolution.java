/*
 * Holds a printer resolution as horizontal and vertical values plus a kind code from
 * PrinterResolutionKind, with plain getters and setters that store any int without range checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class PrinterResolution {
    private int x = 0;
    private int y;
    private int kind;

    /**
     * The no-argument form leaves x, y and kind at 0, and 0 is the Custom kind, so toString prints
     * X=0 Y=0.
     */
    public PrinterResolution() {
    }

    public PrinterResolution(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    /**
     * @return the x
     */
    public int getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public int getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * @return the kind
     */
    public int getKind() {
        return kind;
    }

    /**
     * @param kind the kind to set
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        String str;
        // Only the Custom kind (0) prints its X and Y values; any other kind prints only its
        // registered name, so a 200 by 200 Medium (-3) resolution shows the name Medium and no
        // numbers.
        if (this.kind != PrinterResolutionKind.Custom)
            str = StringHelper.concat("[PrinterResolution ", EnumBase.getName(PrinterResolutionKind.class, this.kind), "]");
        else
            str = StringHelper.concat("[PrinterResolution X=", this.x, " Y=", this.y, "]");

        return str;
    }
}
