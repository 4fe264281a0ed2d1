/*
 * Feeds one ARGB pixel with alpha 0x80 to the 32-bit channel reader, under a four-channel header
 * with colour mode 3. The fourth row must then hold alpha as the big-endian float 128 / 255, about
 * 0.50196.
 */
package com.aspose.python.pdf.internal.imaging.internal.layerdata;

import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Channel32Reader;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ChannelReaderTest {
    @Test
    void alphaIsStoredAsItsPlainFractionAt32Bits() {
        PsdHeader header = new PsdHeader();
        header.setColorMode((short) 3);
        header.setChannels((short) 4);
        header.setBitsPerChannel((short) 32);
        byte[][] rows = new byte[4][4];
        new Channel32Reader().read(header, new int[]{0x80FFFFFF}, 0, 1, rows, 0);
        assertEquals(128 / 255f, ByteBuffer.wrap(rows[3]).getFloat(), 1e-6f);
    }
}
