/*
 * Recognises one resource block by its header constants and wraps its payload in a MixrResource.
 * read seeks to offset 8 and reads the 4-byte length. It then positions the stream at offset 12
 * and reads that many payload bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class ResourceBlockReader implements ResourceReader
{
    @Override
    public final boolean isMatch(OffsetStream imageSource, int psdVersion)
    {
        boolean res = false;
        byte[] signature = new byte[8];
        // If fewer than 8 bytes can be read, the method returns false.
        if (imageSource.read(signature) == 8)
        {
            int sign = ByteConverter.readInt(signature, 0);
            int code = ByteConverter.readInt(signature, 4);
            res = 943868237 == sign && 1835628658 == code;
        }

        return res;
    }

    @Override
    public final PsdBlock read(OffsetStream imageSource, int psdVersion)
    {
        int offset = 8;
        imageSource.seek(offset, 0);
        int dataLength = ByteConverter.readInt(Encoding.readBytes(imageSource, 4L), 0);
        // This re-seek to offset 12 puts the payload read at the first byte after the length,
        // however far the length read moved the stream. For example, a length of 20 covers offsets
        // 12 to 31.
        imageSource.seek(offset + 4L, 0);
        byte[] data = Encoding.readBytes(imageSource, (long) dataLength);

        return new MixrResource(data);
    }
}
