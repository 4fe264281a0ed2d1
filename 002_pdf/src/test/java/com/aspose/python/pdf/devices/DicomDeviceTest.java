package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.dicom.DicomImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A caller renders a page to DICOM: the file has the DICM preamble and a file meta group whose
 * length counts its elements, and the DICOM loader reads back the pixels the PNG device draws.
 */
public class DicomDeviceTest {
    @Test
    void rendersPageThatTheLoaderReadsBack() throws IOException {
        Document document = new Document(resource("gs-two.pdf"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DicomDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);
        byte[] dicom = out.toByteArray();

        assertEquals("DICM", new String(dicom, 128, 4, StandardCharsets.US_ASCII));
        // (0002,0000) UL 4 <length>, then the group 2 elements up to the first element of group 8.
        int groupLength = (dicom[140] & 0xFF) | (dicom[141] & 0xFF) << 8 | (dicom[142] & 0xFF) << 16 | dicom[143] << 24;
        int next = 144 + groupLength;
        assertEquals(8, (dicom[next] & 0xFF) | (dicom[next + 1] & 0xFF) << 8, "group length " + groupLength);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), png);
        BufferedImage expected = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
        DicomImage image = (DicomImage) Image2.load(new ByteArrayInputStream(dicom));
        assertEquals(expected.getWidth(), image.getWidth());
        assertEquals(expected.getHeight(), image.getHeight());
        int[] pixels = image.loadArgb32Pixels(image.getBounds());
        int[] drawn = expected.getRGB(0, 0, expected.getWidth(), expected.getHeight(), null, 0, expected.getWidth());
        for (int i = 0; i < drawn.length; i++) {
            pixels[i] &= 0xFFFFFF;
            drawn[i] &= 0xFFFFFF;
        }
        assertArrayEquals(drawn, pixels);
    }
}
