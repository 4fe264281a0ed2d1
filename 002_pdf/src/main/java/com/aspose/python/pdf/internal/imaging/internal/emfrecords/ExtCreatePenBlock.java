/*
 * Carries one EMR_EXTCREATEPEN record: the object-table index the pen is stored under, its
 * LogPenEx description, and a DeviceIndependentBitmap for the pen's brush. The header constructor
 * copies type and size, and the setters then fill each value one by one.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.LogPenEx;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_EXTCREATEPEN record (type 95).
 */
public class ExtCreatePenBlock extends ImageBlock {
    /**
     * Slot in the metafile's object table that later records use to refer to this pen.
     */
    private int index;
    private LogPenEx pen;
    private DeviceIndependentBitmap brushBitmap;

    /**
     * Type and size stay 0 here, unlike EofBlock or ExtCreateFontBlock, whose no-argument
     * constructors set their type.
     */
    public ExtCreatePenBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExtCreatePenBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LogPenEx getPen() {
        return pen;
    }

    public void setPen(LogPenEx value) {
        this.pen = value;
    }

    public DeviceIndependentBitmap getBrushBitmap() {
        return brushBitmap;
    }

    public void setBrushBitmap(DeviceIndependentBitmap value) {
        this.brushBitmap = value;
    }
}
