/*
 * Builds a one-page PDF by hand whose only content paints a red-to-blue axial shading, renders
 * that page to PNG at 72 dpi and samples pixels along the middle row to check the colours. The
 * xref offsets are read from the builder's length before each object is appended, so the parsed
 * file finds every object where the table says.
 */
package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Document;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A page whose content paints an axial shading (sh) renders as a gradient from its start to its end colour. */
public class ShadingRenderTest {
    @Test
    void axialShadingGoesFromRedToBlue() throws IOException {
        // Coords run along x from 0 to 200, the full MediaBox width, and the type 2 function with
        // N 1 blends linearly from C0 (red) to C1 (blue).
        String shading = "<< /ShadingType 2 /ColorSpace /DeviceRGB /Coords [0 0 200 0] /Function << /FunctionType 2"
                + " /Domain [0 1] /C0 [1 0 0] /C1 [0 0 1] /N 1 >> >>";
        String content = "/Sh0 sh";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Resources << /Shading << /Sh0 " + shading
                        + " >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream" };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended; every character is ASCII and
            // encoded as ISO-8859-1, so character counts equal byte offsets.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must hold the offset of the "xref" keyword, so it is read before the table is
        // appended.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");

        Document document = new Document(new ByteArrayInputStream(pdf.toString().getBytes(StandardCharsets.ISO_8859_1)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertNotNull(image, "no PNG written");

        // Red falls and blue rises along the axis, from red at the left edge to blue at the right one.
        int previousRed = 256;
        // Samples x = 10, 55, 100, 145 and 190; at x 10 the expected red is 255 * 190 / 200 = 242
        // by integer division, and at x 100 it is 127.
        for (int x = 10; x < 200; x += 45) {
            int rgb = image.getRGB(x, 50);
            int red = rgb >> 16 & 0xFF;
            int blue = rgb & 0xFF;
            // Green near 0 and red plus blue near 255 put the pixel on the straight line between
            // pure red and pure blue.
            assertTrue(Math.abs(red + blue - 255) <= 6 && (rgb >> 8 & 0xFF) <= 6, "not on the gradient at x " + x + ": "
                    + Integer.toHexString(rgb));
            assertTrue(Math.abs(red - 255 * (200 - x) / 200) <= 8, "red " + red + " at x " + x);
            // Red must fall strictly from one sample to the next, starting below the 256 set
            // before the loop.
            assertTrue(red < previousRed, "red does not fall at x " + x);
            previousRed = red;
        }
    }
}
