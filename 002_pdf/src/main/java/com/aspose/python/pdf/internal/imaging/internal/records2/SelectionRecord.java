/*
 * Writes a single byte holding the selected flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class SelectionRecord extends LayoutRecord {
    private boolean selected;

    public SelectionRecord() {
        setFlags((short) 1040);
    }

    @Override
    public int getPayloadSize() {
        return 1;
    }

    @Override
    public int getDataLength() {
        return 5;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // Writes true as 1 and false as 0, which fills the 1-byte payload.
        stream.writeByte((byte) (selected ? 1 : 0));
    }
}
