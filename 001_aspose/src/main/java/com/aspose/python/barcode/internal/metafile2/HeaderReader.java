/*
 * Reads a Layout from a stream as five ints and three floats in a fixed order, then two points and
 * a border Section.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Layout;

class HeaderReader {

    public static Layout read(BinaryReader signeDataStream) {
        Layout  page = new Layout();

        page.setLeftMargin(signeDataStream.readInt32());
        page.setTopMargin(signeDataStream.readInt32());
        page.setScale(signeDataStream.readFloat());
        page.setRows(signeDataStream.readInt32());
        page.setColumns(signeDataStream.readInt32());
        page.setDepth(signeDataStream.readInt32());
        page.setOpacity(signeDataStream.readFloat());
        page.setRotation(signeDataStream.readFloat());


        page.setForeground(PointFReader.read(signeDataStream).copy());
        page.setBackground(PointFReader.read(signeDataStream).copy());
        // The left margin read above also serves as the flag word for FlagsReader, so its bits
        // 0x0001 and 0x0002 decide whether a border header and body follow in the stream.
        page.setBorder(new FlagsReader(page.getLeftMargin()).read(signeDataStream));

        return page;
    }

}
