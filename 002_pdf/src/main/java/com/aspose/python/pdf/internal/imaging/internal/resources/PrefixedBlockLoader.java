/*
 * Recognises one kind of resource block by a fixed signature and type code, and always loads
 * exactly four body bytes. read seeks to offset 8, passes over the four-byte field there, and
 * wraps the next four bytes in a DataResourceBlock.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

public class PrefixedBlockLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream stream, int module) {
        boolean result = false;
        byte[] header = new byte[8];
        // A short header read leaves result false.
        if (stream.read(header) == 8) {
            int sig = ByteConverter.readInt(header, 0);
            int type = ByteConverter.readInt(header, 4);
            result = sig == 0x3842494D && 0x6B6E6B6F == type;
        }
        return result;
    }

    @Override
    public final com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock read(OffsetStream stream, int module) {
        stream.seek(8, 0);
        byte[] prefixData = Encoding.readBytes(stream, 4);
        // The parsed value is discarded. This call only moves past bytes 8 to 11, so the body is
        // read from offset 12.
        ByteConverter.readInt(prefixData, 0);
        // the declared length is not used; the block always holds four bytes
        byte[] rawData = Encoding.readBytes(stream, 4);
        
        // The stream ends at offset 16 whatever value the field at offset 8 held.
        return new DataResourceBlock(rawData);
    }
}
