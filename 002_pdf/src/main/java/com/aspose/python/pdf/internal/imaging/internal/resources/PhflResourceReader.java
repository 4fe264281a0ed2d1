/*
 * Parses one resource block whose payload begins with a 2-byte version. read seeks past the 8-byte
 * header, reads the 4-byte payload length, peeks at the version, and rewinds. It then reads the
 * whole payload, version included, and chooses the colour block type from that version. isMatch is
 * an independent header check that moves the stream by up to 8 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.Lab16Color;
import com.aspose.python.pdf.internal.imaging.internal.effects.Lab32Color;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class PhflResourceReader implements ResourceReader
{
    @Override
    public final boolean isMatch(OffsetStream imageSource, int psdVersion)
    {
        boolean res = false;
        byte[] signature = new byte[8];
        // When fewer than 8 bytes can be read, no match is reported.
        if (imageSource.read(signature) == 8)
        {
            int sign = ByteConverter.readInt(signature, 0);
            int code = ByteConverter.readInt(signature, 4);
            res = 943868237 == sign && 1885890156 == code;
        }

        return res;
    }

    @Override
    public final PsdBlock read(OffsetStream imageSource, int psdVersion)
    {
        imageSource.seek(8L, 0);
        int dataLength = ByteConverter.readInt(Encoding.readBytes(imageSource, 4L), 0);
        // The position is saved so the version can be peeked without being consumed.
        long position = imageSource.getPosition();
        short version = ByteConverter.readShort(Encoding.readBytes(imageSource, 2L), 0);
        // Without this rewind, data would start 2 bytes late and run 2 bytes past the block, and
        // the colour block would lose its version bytes.
        imageSource.seek(position, 0);

        byte[] data = Encoding.readBytes(imageSource, (long) dataLength);

        // For example, a version of 3 selects Lab32Color. Because the payload has already been
        // read, an unsupported version throws with the stream left after the block.
        switch (version)
        {
            case 2:
                return new Lab16Color(data);

            case 3:
                return new Lab32Color(data);

            default:
                throw new NotSupportedException("Version of PhflResource is not supported");
        }
    }
}
