/*
 * Recognises one resource block by its header and keeps its payload as opaque bytes in a
 * RawResource. read seeks past the 8-byte header and reads the 4-byte length. It then reads that
 * many bytes into a resource built with the same two constants that isMatch tests.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.RawResource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class RawResourceReader implements ResourceReader
{
    @Override
    public final boolean isMatch(OffsetStream imageSource, int psdVersion)
    {
        boolean res = false;
        byte[] signature = new byte[8];
        // With fewer than 8 bytes available, the method returns false.
        if (imageSource.read(signature) == 8)
        {
            int sign = ByteConverter.readInt(signature, 0);
            int code = ByteConverter.readInt(signature, 4);
            res = 943868237 == sign && 1819177842 == code;
        }

        return res;
    }

    @Override
    public final PsdBlock read(OffsetStream imageSource, int psdVersion)
    {
        imageSource.seek(8L, 0);
        // The inner call reads the 4-byte length, and the outer call then reads that many payload
        // bytes. For example, a length of 6 reads offsets 12 to 17.
        byte[] data = Encoding.readBytes(imageSource, (long) ByteConverter.readInt(Encoding.readBytes(imageSource, 4L), 0));
        // The layer name source ('lnsr') is kept as it was read and written back unchanged.
        RawResource resource = new RawResource(943868237, 1819177842);
        // The bytes are stored untouched.
        resource.setData(data);
        return resource;
    }
}
