/*
 * Holds an EMR_EXTSELECTCLIPRGN record: the byte size of the region data, the combine mode, and
 * the region itself as a RectList.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfobjects.RectList;

/**
 * The EMR_EXTSELECTCLIPRGN record (type 75).
 */
public class ExtSelectClipRgnBlock extends ImageBlock {
    /**
     * Byte count of the region data as declared; regionData holds the parsed form.
     */
    private int dataSize;
    private int mode;
    private RectList regionData;

    /**
     * Unlike many no-argument constructors in this package, this one stamps type 75, so a freshly
     * built record already reports its kind; size is still 0.
     */
    public ExtSelectClipRgnBlock() {
        setType(75);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExtSelectClipRgnBlock(ImageBlock header) {
        super(header);
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }

    public RectList getRegionData() {
        return regionData;
    }

    public void setRegionData(RectList value) {
        this.regionData = value;
    }
}
