/*
 * Turns the base record in slot 0 into a FrameParams entry without reading from the stream, which
 * leaves the stream position unchanged, and reports success.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.FrameParams;
import com.aspose.python.barcode.internal.params.RecordBase;

public class FrameParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        recordBase[0] = new FrameParams(recordBase[0]);
        return true;
    }
}
