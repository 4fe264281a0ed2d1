package com.aspose.python.pdf.internal.metafileobjects;

import com.aspose.python.pdf.internal.gdiobjects.PenObject;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * An extended logical pen (LOGPENEX): style, width, the brush it strokes with, and the dash lengths of a user style;
 * a pen with a pattern brush also keeps the bitmap of the brush.
 */
public class LogPenEx extends PenObject {
    private int width;
    private int brushStyle;
    private int brushHatch;
    private int[] styleEntries;
    private DeviceIndependentBitmap brushBitmap;

    public LogPenEx() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getBrushStyle() {
        return brushStyle;
    }

    public void setBrushStyle(int value) {
        this.brushStyle = value;
    }

    public int getBrushHatch() {
        return brushHatch;
    }

    public void setBrushHatch(int value) {
        this.brushHatch = value;
    }

    public int[] getStyleEntries() {
        return styleEntries;
    }

    public void setStyleEntries(int[] value) {
        this.styleEntries = value;
    }

    public DeviceIndependentBitmap getBrushBitmap() {
        return brushBitmap;
    }

    public void setBrushBitmap(DeviceIndependentBitmap value) {
        this.brushBitmap = value;
    }
}
