package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.epsimages.EpsImage;
import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * EPS files read as the loader reads them: the binary subformat first, then the DSC reader.
 */
class EpsLoaderTest {
    private static EpsImage read(byte[] file) {
        return new EpsLoader().read(new ByteBufferStream(ByteBuffer.wrap(file)));
    }

    @Test
    void binaryEpsWithAComputedHeaderChecksumLoads() {
        byte[] ps = ("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 10 20\n%%EndComments\n"
                + "%%Page: 1 1\nshowpage\n%%Trailer\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
        // A 4-byte WMF section after the PostScript puts non-zero words past the header's middle.
        ByteBuffer header = ByteBuffer.allocate(30 + ps.length + 4).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(0xC6D3D0C5).putInt(30).putInt(ps.length).putInt(30 + ps.length).putInt(4).putInt(0).putInt(0);
        byte[] file = header.array();
        // The checksum is the XOR of the 14 little-endian words before it.
        for (int i = 0; i < 28; i++) {
            file[28 + (i & 1)] ^= file[i];
        }
        System.arraycopy(ps, 0, file, 30, ps.length);

        assertEquals("PS-Adobe-3.0 EPSF-3.0", read(file).getHeader());
    }

    @Test
    void creationDateTextIsKeptAsWritten() {
        byte[] file = ("%!PS-Adobe-3.0 EPSF-3.0\n%%CreationDate: (Mon Jan 01 2001)\n%%BoundingBox: 0 0 10 20\n"
                + "%%EndComments\n%%Page: 1 1\nshowpage\n%%Trailer\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

        assertEquals("(Mon Jan 01 2001)", read(file).getCreationDateText());
    }
}
