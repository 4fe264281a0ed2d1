package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.engine.DocumentHandleTest;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Pages of one content operator each, rendered by PngDevice at 72 dpi (a 100 x 100 page, one pixel a point). */
public class ContentOperatorsRenderTest {
    /** The page with the resources and the content (one char a byte) rendered to an image; more are objects 5, 6... */
    static BufferedImage render(String resources, String content, String... more) throws IOException {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 100] /Resources " + resources + " /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream" };
        objects = java.util.Arrays.copyOf(objects, 4 + more.length);
        System.arraycopy(more, 0, objects, 4, more.length);
        Document document = new Document(new ByteArrayInputStream(DocumentHandleTest.pdf(objects)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngDevice(new Resolution(72)).process(document.getPages().get_Item(1), out);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertNotNull(image, "no PNG written");
        return image;
    }

    /** The colour at the point (x, y) of the page (y up), within a tolerance of 12 a channel. */
    static void assertColor(BufferedImage image, int x, int y, int expected) {
        int rgb = image.getRGB(x, image.getHeight() - 1 - y) & 0xFFFFFF;
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((rgb >> shift & 0xFF) - (expected >> shift & 0xFF)) <= 12,
                    "at " + x + "," + y + ": " + Integer.toHexString(rgb) + ", expected " + Integer.toHexString(expected));
        }
    }

    @Test
    void colourSetThroughColourSpaceFills() throws IOException {
        String resources = "<< /ColorSpace << /Sp [/Separation /Orange /DeviceRGB << /FunctionType 2 /Domain [0 1]"
                + " /C0 [1 1 1] /C1 [1 0.5 0] /N 1 >>] /Ix [/Indexed /DeviceRGB 1 <0000FF00FF00>] >> >>";
        BufferedImage image = render(resources, "/DeviceRGB cs 1 0 0 sc 0 0 50 50 re f /Sp cs 1 scn 50 0 50 50 re f"
                + " /Ix cs 1 sc 0 50 50 50 re f /DeviceCMYK CS 0 0 1 0 SC 10 w 75 50 m 75 100 l S");
        assertColor(image, 25, 25, 0xFF0000);
        assertColor(image, 75, 25, 0xFF8000);
        assertColor(image, 25, 75, 0x00FF00);
        assertColor(image, 75, 75, 0xFFFF00);
    }

    @Test
    void deviceColourOperatorResetsTheColourSpace() throws IOException {
        String resources = "<< /ColorSpace << /Sp [/Separation /Orange /DeviceRGB << /FunctionType 2 /Domain [0 1]"
                + " /C0 [1 1 1] /C1 [1 0.5 0] /N 1 >>] >> >>";
        BufferedImage image = render(resources, "/Sp cs 1 sc 0 0 1 rg 0.2 0.8 0.2 sc 0 0 50 100 re f"
                + " /Sp CS 1 SC 0.5 G 0.2 SC 10 w 75 0 m 75 100 l S");
        assertColor(image, 25, 50, 0x33CC33);
        assertColor(image, 75, 50, 0x333333);
    }

    @Test
    void colourSpaceOperatorSetsTheSpacesInitialColour() throws IOException {
        String resources = "<< /ColorSpace << /Sp [/Separation /Orange /DeviceRGB << /FunctionType 2 /Domain [0 1]"
                + " /C0 [1 1 1] /C1 [1 0.5 0] /N 1 >>] /Ix [/Indexed /DeviceRGB 1 <0000FF00FF00>] >> >>";
        BufferedImage image = render(resources, "1 0 0 rg /Sp cs 0 0 50 50 re f 0 1 0 rg /DeviceRGB cs 50 0 50 50 re f"
                + " 0 1 0 rg /Ix cs 0 50 50 50 re f 0 1 0 RG /DeviceCMYK CS 10 w 55 85 m 95 85 l S"
                + " 0 1 0 rg /Pattern cs 55 55 40 15 re f");
        assertColor(image, 25, 25, 0xFF8000);
        assertColor(image, 75, 25, 0x000000);
        assertColor(image, 25, 75, 0x0000FF);
        assertColor(image, 75, 85, 0x000000);
        assertColor(image, 75, 62, 0xFFFFFF);
    }

    @Test
    void colourantNoneMarksNothing() throws IOException {
        String resources = "<< /ColorSpace << /SN [/Separation /None /DeviceRGB << /FunctionType 2 /Domain [0 1]"
                + " /C0 [1 1 1] /C1 [1 0 0] /N 1 >>] /DN [/DeviceN [/None /None] /DeviceRGB 5 0 R]"
                + " /SA [/Separation /All /DeviceGray << /FunctionType 2 /Domain [0 1] /C0 [1] /C1 [0] /N 1 >>] >> >>";
        BufferedImage image = render(resources, "0 0 1 rg 0 0 100 100 re f /SN cs 1 scn 0 0 50 100 re f"
                + " /DN cs 1 1 scn 50 0 50 50 re f /SA cs 1 scn 50 50 50 50 re f",
                "<< /FunctionType 4 /Domain [0 1 0 1] /Range [0 1 0 1 0 1] /Length 17 >>\nstream\n{ pop pop 1 0 0 }\nendstream");
        assertColor(image, 25, 50, 0x0000FF);
        assertColor(image, 75, 25, 0x0000FF);
        assertColor(image, 75, 75, 0x000000);
    }

    @Test
    void calculatorFunctionIndexCopiesTheOperandItNames() throws IOException {
        // 2 index, after its operand is popped, copies the input 1 from under the two zeros: blue.
        BufferedImage image = render("<< /ColorSpace << /Sp [/Separation /Blue /DeviceRGB 5 0 R] >> >>",
                "/Sp cs 1 scn 0 0 100 100 re f",
                "<< /FunctionType 4 /Domain [0 1] /Range [0 1 0 1 0 1] /Length 15 >>\nstream\n{ 0 0 2 index }\nendstream");
        assertColor(image, 50, 50, 0x0000FF);
    }

    /** Whether a pixel of the rows from y0 to y1 of the page (y up) is darker than mid gray. */
    static boolean inked(BufferedImage image, int y0, int y1) {
        for (int y = y0; y <= y1; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, image.getHeight() - 1 - y) >> 8 & 0xFF) < 128) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void textRiseRaisesTheGlyphs() throws IOException {
        BufferedImage image = render("<< /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >>",
                "BT /F1 20 Tf 10 10 Td 50 Ts (HH) Tj ET");
        assertTrue(inked(image, 60, 76), "no glyphs raised by 50");
        assertTrue(!inked(image, 5, 30), "glyphs left on the baseline");
    }

    @Test
    void operatorFollowedDirectlyByANameIsRead() throws IOException {
        // "BT/F1" is the text begin operator and a font name, as some writers put them; what follows is drawn.
        BufferedImage image = render("<< /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >>",
                "BT/F1 20 Tf ET 1 0 0 rg 0 0 100 100 re f");
        assertColor(image, 50, 50, 0xFF0000);
    }

    @Test
    void graphicsStateResourceSetsAlphaLineWidthAndSoftMask() throws IOException {
        String mask = "<< /Type /XObject /Subtype /Form /BBox [0 0 100 100] /Length 19 >>\nstream\n1 g 0 0 50 100 re f\nendstream";
        String black = mask.replace("1 g", "0 g");
        String resources = "<< /ExtGState << /A << /ca 0.5 >> /W << /LW 10 >> /M << /SMask << /S /Luminosity /G 5 0 R >> >>"
                + " /N << /SMask << /S /Alpha /G 6 0 R >> >> >> >>";
        BufferedImage image = render(resources, "q /A gs 1 0 0 rg 0 0 50 50 re f Q /W gs 0 0 1 RG 50 75 m 100 75 l S"
                + " q /M gs 0 g 0 50 50 20 re f 50 0 50 20 re f Q q /N gs 0 g 0 85 50 10 re f 50 85 50 10 re f Q", mask, black);
        assertColor(image, 25, 25, 0xFF8080);
        assertColor(image, 75, 71, 0x0000FF);
        assertColor(image, 25, 60, 0x000000);
        assertColor(image, 75, 10, 0xFFFFFF);
        assertColor(image, 25, 90, 0x000000);
        assertColor(image, 75, 90, 0xFFFFFF);

        // A luminosity mask's backdrop (BC) is a colour of its own, not one of the colour space in force.
        String separation = "/ColorSpace << /Sp [/Separation /Orange /DeviceRGB << /FunctionType 2 /Domain [0 1]"
                + " /C0 [1 1 1] /C1 [1 0.5 0] /N 1 >>] >>";
        BufferedImage backdrop = render("<< " + separation + " /ExtGState << /B << /SMask << /S /Luminosity /G 5 0 R"
                + " /BC [1 1 1] >> >> >> >>", "/Sp cs 1 scn q /B gs 1 0 0 rg 0 0 100 100 re f Q", black);
        assertColor(backdrop, 25, 50, 0xFFFFFF);
        assertColor(backdrop, 75, 50, 0xFF0000);
    }

    @Test
    void halfTransparentStrokeIsSmoothedAsTheOpaqueOnes() throws IOException {
        // Square caps close the gaps of [20 10]: the stroke lies on its own layer, whose edges were not smoothed,
        // so a dash's end rounded away from the next one's start left a seam of the bar below (at x 15 and 16).
        BufferedImage image = render("<< /ExtGState << /H << /CA 0.5 >> >> >>",
                "0 g 0 40 100 20 re f q /H gs 1 0 0 RG 10 w 2 J [20 10] 15 d 5.5 50 m 95 50 l S Q");
        for (int x = 10; x <= 90; x++) {
            assertColor(image, x, 50, 0x800000);
        }
    }

    @Test
    void imageMaskPaintsTheFillColour() throws IOException {
        String mask = "<< /Type /XObject /Subtype /Image /Width 8 /Height 8 /ImageMask true /Length 8 >>\nstream\n"
                + "\0\0\0\0\377\377\377\377\nendstream";
        BufferedImage image = render("<< /XObject << /M 5 0 R >> >>", "1 0 0 rg q 80 0 0 80 10 10 cm /M Do Q", mask);
        assertColor(image, 50, 70, 0xFF0000);
        assertColor(image, 50, 30, 0xFFFFFF);
    }

    @Test
    void inlineImageIsDrawn() throws IOException {
        BufferedImage image = render("<< >>", "q 80 0 0 80 10 10 cm BI /W 2 /H 2 /CS /RGB /BPC 8 ID \377\0\0\0\377\0\377\0\0\0\377\0\nEI Q");
        assertColor(image, 20, 50, 0xFF0000);
        // The image covers its unit square whole, to the last pixel.
        assertColor(image, 86, 14, 0x00FF00);
    }

    @Test
    void clippingTextRenderModeClipsWhatFollows() throws IOException {
        String font = "<< /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >>";
        BufferedImage image = render(font, "q BT /F1 60 Tf 7 Tr 10 20 Td (H) Tj ET 1 0 0 rg 0 0 100 100 re f Q");
        assertTrue(inked(image, 25, 60), "nothing painted inside the glyph");
        assertColor(image, 95, 95, 0xFFFFFF);
        assertColor(image, 50, 10, 0xFFFFFF);
        // Only spaces: the clip holds nothing.
        assertTrue(!inked(render(font, "q BT /F1 60 Tf 7 Tr 10 20 Td (  ) Tj ET 0 g 0 0 100 100 re f Q"), 0, 99));
    }

    @Test
    void strokedTextTakesTheLineWidth() throws IOException {
        String font = "<< /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >>";
        int[] dark = new int[2];
        for (int i = 0; i < 2; i++) {
            BufferedImage image = render(font, (i == 0 ? 1 : 8) + " w BT /F1 60 Tf 1 Tr 10 20 Td (H) Tj ET");
            for (int y = 0; y < 100; y++)
                for (int x = 0; x < 100; x++)
                    dark[i] += (image.getRGB(x, y) >> 8 & 0xFF) < 128 ? 1 : 0;
        }
        assertTrue(dark[1] > 3 * dark[0], "1 w: " + dark[0] + " dark pixels, 8 w: " + dark[1]);
    }

    @Test
    void type3GlyphProceduresAreDrawn() throws IOException {
        String font = "<< /Type /Font /Subtype /Type3 /FontBBox [0 0 1000 1000] /FontMatrix [0.001 0 0 0.001 0 0]"
                + " /CharProcs << /sq 5 0 R >> /Encoding << /Type /Encoding /Differences [65 /sq] >>"
                + " /FirstChar 65 /LastChar 65 /Widths [1000] >>";
        String square = "<< /Length 28 >>\nstream\n1000 0 d0 0 0 1000 1000 re f\nendstream";
        BufferedImage image = render("<< /Font << /F1 " + font + " >> >>", "1 0 0 rg BT /F1 40 Tf 10 10 Td (AA) Tj ET", square);
        assertColor(image, 30, 30, 0xFF0000);
        assertColor(image, 70, 30, 0xFF0000);
        assertColor(image, 30, 70, 0xFFFFFF);
    }

    /** A d1 glyph is a shape: its strokes and fills take the text's fill colour, not the stroke colour or its own. */
    @Test
    void uncolouredType3GlyphPaintsInTheFillColour() throws IOException {
        String font = "<< /Type /Font /Subtype /Type3 /FontBBox [0 0 1000 1000] /FontMatrix [0.001 0 0 0.001 0 0]"
                + " /CharProcs << /ring 5 0 R /sq 6 0 R >> /Encoding << /Type /Encoding /Differences [65 /ring /sq] >>"
                + " /FirstChar 65 /LastChar 66 /Widths [1000 1000] >>";
        String ring = "1000 0 0 0 1000 1000 d1 100 w 150 150 700 700 re S";
        String square = "1000 0 0 0 1000 1000 d1 0 1 0 rg 0 1 0 RG 100 100 800 800 re f";
        BufferedImage image = render("<< /Font << /F1 " + font + " >> >>", "1 0 0 RG 0 0 1 rg BT /F1 40 Tf 10 10 Td (AB) Tj ET",
                "<< /Length " + ring.length() + " >>\nstream\n" + ring + "\nendstream",
                "<< /Length " + square.length() + " >>\nstream\n" + square + "\nendstream");
        // The ring's edge 4 wide about x = 16 (10 + 150 / 25), its inside empty; the square 54-86 by 14-46.
        assertColor(image, 16, 30, 0x0000FF);
        assertColor(image, 30, 30, 0xFFFFFF);
        assertColor(image, 70, 30, 0x0000FF);
    }

    /** An embedded CID font whose name is no system font draws its own program's "H", not a substitute's glyph 1. */
    @Test
    void embeddedCidFontIsDrawnWithItsOwnProgram() throws IOException {
        String program = new String(DocumentHandleTest.resource("dejavu-helo.ttf"), java.nio.charset.StandardCharsets.ISO_8859_1);
        String font = "<< /Type /Font /Subtype /Type0 /BaseFont /ABCDEF+MyFont /Encoding /Identity-H /DescendantFonts"
                + " [<< /Type /Font /Subtype /CIDFontType2 /BaseFont /ABCDEF+MyFont /CIDSystemInfo << /Registry (Adobe)"
                + " /Ordering (Identity) /Supplement 0 >> /FontDescriptor << /Type /FontDescriptor /FontName /ABCDEF+MyFont"
                + " /Flags 32 /FontBBox [0 0 1000 1000] /ItalicAngle 0 /Ascent 928 /Descent -236 /CapHeight 729 /StemV 80"
                + " /FontFile2 6 0 R >> /CIDToGIDMap /Identity >>] >>";
        BufferedImage image = render("<< /Font << /F1 5 0 R >> >>", "BT /F1 100 Tf 10 20 Td <0001> Tj ET", font,
                "<< /Length " + program.length() + " >>\nstream\n" + program + "\nendstream");
        assertColor(image, 25, 80, 0x000000);
        assertColor(image, 48, 57, 0x000000);
        assertColor(image, 48, 80, 0xFFFFFF);
        assertColor(image, 48, 30, 0xFFFFFF);
    }

    /** A check box's check mark: '4' of an unembedded ZapfDingbats (a20, U+2714) draws the check, not an empty box. */
    @Test
    void zapfDingbatsCheckMarkIsDrawn() throws IOException {
        BufferedImage image = render("<< /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /ZapfDingbats >> >> >>",
                "BT /F1 90 Tf 5 15 Td (4) Tj ET");
        assertColor(image, 36, 36, 0x000000);
    }

    @Test
    void roundCapDashesTakeTheCapsInTheirPeriod() throws IOException {
        // Zero-length dashes are dots 4 wide every 8; dashes of 12 set by gs come out 16 long (the caps), every 24.
        BufferedImage image = render("<< /ExtGState << /D << /LW 4 /D [[12 12] 0] /LC 1 >> >> >>",
                "4 w 1 J [0 8] 0 d 2 70 m 98 70 l S /D gs 2 30 m 98 30 l S");
        assertColor(image, 42, 69, 0x000000);
        assertColor(image, 46, 69, 0xFFFFFF);
        assertColor(image, 58, 69, 0x000000);
        assertColor(image, 56, 30, 0x000000);
        assertColor(image, 67, 30, 0xFFFFFF);
        // A pattern of one entry is dashes and gaps of that length, also at phase 0 and with square caps.
        image = render("<< >>", "2 w [10] 0 d 0 90 m 100 90 l S 2 J [10] 1 d 0 50 m 100 50 l S");
        assertColor(image, 5, 89, 0x000000);
        assertColor(image, 15, 89, 0xFFFFFF);
        assertColor(image, 5, 49, 0x000000);
        assertColor(image, 15, 49, 0xFFFFFF);
        // Square caps lengthen every dash by the width, half of it before the dash: 0-6, 10-30, 34-42.
        image = render("<< >>", "4 w 2 J [4 8 16 8] 0 d 0 50 m 100 50 l S");
        assertColor(image, 3, 50, 0x000000);
        assertColor(image, 8, 50, 0xFFFFFF);
        assertColor(image, 28, 50, 0x000000);
        assertColor(image, 32, 50, 0xFFFFFF);
    }

    @Test
    void joinPastTheMiterLimitIsBevelled() throws IOException {
        // The V's miter is 2.7 line widths long: over the limit 2, under 3.
        String v = " M 0 j 8 w 30 90 m 50 40 l 70 90 l S";
        assertColor(render("<< >>", "2" + v), 50, 33, 0xFFFFFF);
        assertColor(render("<< >>", "3" + v), 50, 33, 0x000000);
    }

    /** Type 3 text shown in several strings (Tj after Tj, a TJ array) moves on after each, raised by the rise once. */
    @Test
    void type3TextMovesOnAfterEachString() throws IOException {
        String font = "<< /Type /Font /Subtype /Type3 /FontBBox [0 0 1000 1000] /FontMatrix [0.001 0 0 0.001 0 0]"
                + " /CharProcs << /sq 5 0 R >> /Encoding << /Type /Encoding /Differences [65 /sq] >>"
                + " /FirstChar 65 /LastChar 65 /Widths [1000] >>";
        String square = "<< /Length 30 >>\nstream\n1000 0 d0 100 100 800 800 re f\nendstream";
        BufferedImage image = render("<< /Font << /F1 " + font + " >> >>", "1 0 0 rg BT /F1 20 Tf 10 20 Td [(A) -1000 (A)] TJ ET"
                + " BT /F1 20 Tf 10 60 Td 10 Ts (A) Tj (A) Tj ET", square);
        // Squares 16 wide, 2 in from their 20-wide cells: the TJ's at 12-28 and 52-68, the second Tj's at 32-48 by 72-88.
        assertColor(image, 60, 30, 0xFF0000);
        assertColor(image, 40, 30, 0xFFFFFF);
        assertColor(image, 40, 74, 0xFF0000);
    }

    @Test
    void blendModeArrayTakesTheFirstKnownMode() throws IOException {
        BufferedImage image = render("<< /ExtGState << /B << /BM [/NoSuchMode /Multiply] >> >> >>",
                "0 1 1 rg 0 0 100 100 re f /B gs 1 1 0 rg 25 25 50 50 re f");
        assertColor(image, 50, 50, 0x00FF00);
    }
}
