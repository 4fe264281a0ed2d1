/*
 * Holds a region as a bounding rectangle plus a list of rectangles. It is filled either from a
 * metafile record's scan lines or from a region reader's flat list of rectangles, and it reports
 * type 4 as a Record.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.collections.ObjectList;

class RegionRecord implements Record {
    private int level;

    /**
     * Final and updated in place with copyTo, so a reference from getBounds sees later reads and
     * setBounds calls.
     */
    private final RectangleF bounds = RectangleF.EMPTY.copy();
    private final ObjectList<RectangleF> regions = new ObjectList<RectangleF>();

    void read(MetafileReader reader) {
        // Header words are skipped; only the scan count and the bounds are kept.
        reader.readInt16();
        reader.readInt16();
        reader.readInt32();
        reader.readInt16();
        short num_scans = reader.readInt16();
        reader.readInt16();
        reader.readRectangleReversed().copyTo(this.bounds);

        this.regions.clear();
        // Each scan gives a word count, top and bottom, then left/right pairs. A count of 4 yields
        // two rectangles, each right minus left wide and bottom minus top high.
        for (int j = 0; j < num_scans; j++) {
            int rect_count = reader.readUInt16();
            int y_top = reader.readUInt16();
            float y_bottom = reader.readUInt16();
            for (int k = 0; k < rect_count / 2; k++) {
                int x_left = reader.readUInt16();
                float x_right = reader.readUInt16();
                this.regions.addItem(new RectangleF(x_left, y_top, x_right - x_left, y_bottom - y_top));
            }

            // The trailing word of each scan is read and dropped.
            reader.readUInt16();
        }
    }

    void read(RegionReader reader) {
        reader.readInt32();
        reader.readInt32();
        // Only the third header value, the rectangle count, is used.
        int rects_count = reader.readInt32();
        reader.readInt32();
        reader.readRectangle().copyTo(this.bounds);
        this.regions.clear();
        for (int i = 0; i < rects_count; i++) {
            this.regions.addItem(reader.readRectangle());
        }
    }

    @Override
    public int getType() {
        // Fixed type code for region records.
        return 4;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int value) {
        this.level = value;
    }

    RectangleF getBounds() {
        return this.bounds;
    }

    void setBounds(RectangleF bounds) {
        bounds.copyTo(this.bounds);
    }

    ObjectList<RectangleF> getRegions() {
        return this.regions;
    }
}
