/*
 * Reads a Node2 from a stream as a 32-bit id followed by a block that GraphicsPathReader parses.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Node2;

class TableReader {

    public static Node2 read(BinaryReader emfDataStream) {
        Node2 node = new Node2();
        node.setId(emfDataStream.readInt32());
        node.setBlock(GraphicsPathReader.read(emfDataStream));

        return node;
    }

}
