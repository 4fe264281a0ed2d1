package com.aspose.python.pdf.devices;

import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.graphics.Image2;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller renders a page to EMF: a metafile of the page's size that shows the page's text. */
public class EmfDeviceTest {
    @Test
    void rendersPageIntoMetafile() throws Exception {
        Document document = new Document(resource("gs-two.pdf"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new EmfDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);
        byte[] emf = out.toByteArray();

        // The EMR_HEADER record comes first, with the " EMF" signature at offset 40.
        ByteBuffer header = ByteBuffer.wrap(emf).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1, header.getInt(0));
        assertEquals(0x464D4520, header.getInt(40));
        // The records run to the header's byte count, the header only at their start, EMR_EOF last.
        int offset = 0;
        int last = 0;
        while (offset < emf.length) {
            last = header.getInt(offset);
            assertTrue(offset == 0 || last != 1, "a second header at " + offset);
            int size = header.getInt(offset + 4);
            assertTrue(size >= 8, "record size " + size + " at " + offset);
            offset += size;
        }
        assertEquals(header.getInt(48), offset);
        assertEquals(14, last);

        // An A4 page (595 x 842 pt) at 72 dpi, as the EMF reader of the PDF part reads it back.
        Image2 loaded = Image2.load(new ByteArrayInputStream(emf));
        try {
            assertEquals(595, loaded.getWidth());
            assertEquals(842, loaded.getHeight());
        } finally {
            loaded.dispose();
        }

        // Played back, the picture shows "Page one" in the upper part of the page.
        BufferedImage played = (BufferedImage) Metafile.readFrom(new ByteArrayInputStream(emf)).toImage();
        int dark = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < played.getWidth(); x++) {
                int argb = played.getRGB(x, y);
                if ((argb >>> 24) > 128 && ((argb >> 16 & 0xFF) + (argb >> 8 & 0xFF) + (argb & 0xFF)) < 384) {
                    dark++;
                }
            }
        }
        assertTrue(dark > 80, "text not drawn: " + dark + " dark pixels");
    }
}
