/*
 * Reads an optional-field block whose contents are chosen by a caller-supplied flags word: each
 * bit from 1 up to 4096 enables one field, and enabled fields are read in ascending bit order, so
 * the byte layout depends on the exact flag combination.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Settings;

class ImageAttributesOptionsReader {
    /**
     * Set from the enclosing record, since ImageAttributesReader passes its first int32; an unset
     * bit leaves the matching Settings field untouched.
     */
    private final int flags;

    public ImageAttributesOptionsReader(int flags) {
        this.flags = flags;
    }

    public final Settings read(BinaryReader reader)
    {
        Settings imageAttributesOptions = new Settings();
        // The order of these tests must match the stream: flags 0x12 (bits 2 and 16) read an int32
        // width and then a float scale, eight bytes in all, and reordering the tests would
        // misalign every later read.
        if ((this.flags & 1) > 0)
            imageAttributesOptions.setMode(MatrixReader.read(reader));
        if ((this.flags & 2) > 0)
            imageAttributesOptions.setWidth(reader.readInt32());
        if ((this.flags & 4) > 0)
            imageAttributesOptions.setHeight(reader.readInt32());
        if ((this.flags & 8) > 0)
            imageAttributesOptions.setDepth(reader.readInt32());
        if ((this.flags & 16) > 0)
            imageAttributesOptions.setScale(reader.readFloat());
        if ((this.flags & 32) > 0)
            imageAttributesOptions.setOffset(reader.readInt32());
        if ((this.flags & 64) > 0)
            imageAttributesOptions.setCount(reader.readInt32());
        if ((this.flags & 128) > 0)
            imageAttributesOptions.setRatio(reader.readFloat());
        if ((this.flags & 256) > 0)
            imageAttributesOptions.setSamples(ValueReader.read(reader));
        if ((this.flags & 512) > 0)
            imageAttributesOptions.setIndex(reader.readInt32());
        if ((this.flags & 1024) > 0)
            imageAttributesOptions.setFont(PenRecordReader.read(reader));
        if ((this.flags & 2048) > 0)
            imageAttributesOptions.setSlot(GroupReader.read(reader));
        if ((this.flags & 4096) > 0)
            imageAttributesOptions.setColor(EmbeddedObjectReader.read(reader));
        return imageAttributesOptions;
    }
}
