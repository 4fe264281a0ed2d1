package com.aspose.python.pdf.internal.imaging.internal.metafiles;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The 22-byte header of a placeable WMF: the key 0x9AC6CDD7, a handle, the bounding box (left,
 * top, right, bottom as 16-bit values in metafile units), the metafile units per inch, a reserved
 * double word and a checksum.
 */
public class PlaceableWmfReader {
    private final RectangleF bounds = new RectangleF();
    private int dpi;

    /**
     * Reads the header at the reader's position.
     */
    public void read(BinaryReader reader) {
        reader.readUInt32(); // key
        reader.readInt16(); // handle
        final short left = reader.readInt16();
        final short top = reader.readInt16();
        final short right = reader.readInt16();
        final short bottom = reader.readInt16();
        this.dpi = reader.readUInt16();
        reader.readUInt32(); // reserved
        reader.readUInt16(); // checksum
        this.bounds.setX(left);
        this.bounds.setY(top);
        this.bounds.setWidth(right - left);
        this.bounds.setHeight(bottom - top);
    }

    /**
     * The bounding box: its left and top corner and its size, in metafile units.
     */
    public RectangleF getBounds() {
        return this.bounds;
    }

    /**
     * The metafile units per inch.
     */
    public int getDpi() {
        return this.dpi;
    }
}
