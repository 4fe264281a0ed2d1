/*
 * Reads an Endpoint from a stream: its attributes, then an int index that picks how the anchor
 * payload is parsed, as a Layout for 0 or a composite record for 1.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Anchor;
import com.aspose.python.barcode.internal.rendering2.Endpoint;

public class SectionReader {

    public static Endpoint read(BinaryReader primitiveDataStream) {
        Endpoint primitive = new Endpoint();

        primitive.setAttributes(IntegerReader.read(primitiveDataStream));
        primitive.setIndex(primitiveDataStream.readInt32());

        Anchor data = null;
        switch (primitive.getIndex()) {
            case 0: {
                data = HeaderReader.read(primitiveDataStream);
                break;
            }

            case 1: {
                data = CompositeRecordReader.read(primitiveDataStream);
                break;
            }

            // Any other index reads nothing more and leaves the anchor null, so the stream stays
            // just after the index.
            default: {
                break;
            }
        }
        primitive.setAnchor(data);

        return primitive;
    }

}
