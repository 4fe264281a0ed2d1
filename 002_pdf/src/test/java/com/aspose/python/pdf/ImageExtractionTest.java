package com.aspose.python.pdf;

import com.aspose.python.pdf.facades.PdfExtractor;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static com.aspose.python.pdf.TextExtractionTest.document;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller takes the images of a page: decoded, through PdfExtractor, where the page draws them. */
public class ImageExtractionTest {
    /** An image XObject of 8-bit samples given as hex digits. */
    static String image(int width, int height, String colorSpace, String hex) {
        return "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height + " /ColorSpace " + colorSpace
                + " /BitsPerComponent 8 /Filter /ASCIIHexDecode /Length " + (hex.length() + 1) + " >>\nstream\n" + hex
                + ">\nendstream";
    }

    static int pixel(XImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.save(out, ImageType.getPng());
        try {
            return ImageIO.read(new ByteArrayInputStream(out.toByteArray())).getRGB(0, 0) & 0xFFFFFF;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 3,
                    Integer.toHexString(expected) + " != " + Integer.toHexString(actual));
    }

    /** Separation and DeviceN through their tint functions, Lab and a JPEG 2000 image come out in their colours. */
    @Test
    void imagesInEveryColourSpaceAreDecoded() throws IOException {
        BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_3BYTE_BGR);
        for (int y = 0; y < 4; y++)
            for (int x = 0; x < 4; x++)
                red.setRGB(x, y, 0xFF0000);
        ByteArrayOutputStream jp2 = new ByteArrayOutputStream();
        assertTrue(ImageIO.write(red, "jpeg2000", jp2));
        String jpx = new String(jp2.toByteArray(), StandardCharsets.ISO_8859_1);
        Document document = document("/Resources << /XObject << /Sep 6 0 R /DevN 7 0 R /Lab 8 0 R /Jpx 9 0 R >> >>",
                new String[]{"<< /FunctionType 4 /Domain [0 1 0 1] /Range [0 1 0 1 0 1 0 1] /Length 7 >>\nstream\n{ 0 0 }\nendstream",
                        image(1, 1, "[/Separation /Spot /DeviceCMYK << /FunctionType 2 /Domain [0 1] /C0 [0 0 0 0]"
                                + " /C1 [0 1 1 0] /N 1 >>]", "FF"),
                        image(1, 1, "[/DeviceN [/Cyan /Magenta] /DeviceCMYK 5 0 R]", "FF00"),
                        image(1, 1, "[/Lab << /WhitePoint [0.9505 1 1.089] /Range [-100 100 -100 100] >>]", "FF8080"),
                        "<< /Type /XObject /Subtype /Image /Width 4 /Height 4 /BitsPerComponent 8 /Filter /JPXDecode /Length "
                                + jpx.length() + " >>\nstream\n" + jpx + "\nendstream"}, "");
        XImageCollection images = document.getPages().get_Item(1).getResources().getImages();
        assertColor(0xFF0000, pixel(images.get_Item("Sep")));
        assertColor(0x00FFFF, pixel(images.get_Item("DevN")));
        assertColor(0xFFFFFF, pixel(images.get_Item("Lab")));
        assertColor(0xFF0000, pixel(images.get_Item("Jpx")));
    }

    /** An Indexed image over Lab maps its palette bytes onto L 0 to 100 and the a, b ranges. */
    @Test
    void anIndexedLabImageTakesItsPaletteColours() {
        Document document = document("/Resources << /XObject << /Im 5 0 R >> >>", new String[]{image(1, 1,
                "[/Indexed [/Lab << /WhitePoint [0.9505 1 1.089] /Range [-100 100 -100 100] >>] 0 <FF8080>]", "00")}, "");
        assertColor(0xFFFFFF, pixel(document.getPages().get_Item(1).getResources().getImages().get_Item("Im")));
    }

    /** A stencil mask coded with CCITT fax is decoded before its bits mask the image out. */
    @Test
    void aFaxCodedStencilMaskMasksOutItsWhitePixels() throws IOException {
        // G4 codes an all-white row of 8 as the single bit 1; white is 1 and masks out
        Document document = document("/Resources << /XObject << /Im 5 0 R >> >>", new String[]{
                image(8, 1, "/DeviceRGB /Mask 6 0 R", "FF0000FF0000FF0000FF0000FF0000FF0000FF0000FF0000"),
                "<< /Type /XObject /Subtype /Image /Width 8 /Height 1 /ImageMask true /Filter [/ASCIIHexDecode"
                        + " /CCITTFaxDecode] /DecodeParms [null << /K -1 /Columns 8 >>] /Length 3 >>\nstream\n80>\nendstream"}, "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.getPages().get_Item(1).getResources().getImages().get_Item("Im").save(out, ImageType.getPng());
        assertEquals(0, ImageIO.read(new ByteArrayInputStream(out.toByteArray())).getRGB(4, 0) >>> 24);
    }

    /**
     * An image that cannot be decoded (JBIG2) is passed over and the next ones still come; in the
     * ActuallyUsed mode only the images the page draws come, not the one its resources hold unused.
     */
    @Test
    void extractorGoesOnPastAnImageItCannotDecode() {
        String[] images = {"<< /Type /XObject /Subtype /Image /Width 1 /Height 1 /ColorSpace /DeviceGray /BitsPerComponent 1"
                + " /Filter /JBIG2Decode /Length 1 >>\nstream\n0\nendstream", image(1, 1, "/DeviceRGB", "FF0000"),
                image(1, 1, "/DeviceRGB", "00FF00")};
        String page = "/Resources << /XObject << /Bad 5 0 R /Good 6 0 R /Spare 7 0 R >> >>";
        int[] defined = extract(document(page, images, "q 10 0 0 10 0 0 cm /Bad Do /Good Do Q"), ExtractImageMode.DefinedInResources);
        assertEquals(3, defined[0]);
        assertEquals(2, defined[1]);
        int[] used = extract(document(page, images, "q 10 0 0 10 0 0 cm /Bad Do /Good Do Q"), ExtractImageMode.ActuallyUsed);
        assertEquals(2, used[0]);
        assertEquals(1, used[1]);
    }

    /** The images taken ({tries, images saved}) by a PdfExtractor walking the document in the mode. */
    static int[] extract(Document document, ExtractImageMode mode) {
        PdfExtractor extractor = new PdfExtractor();
        extractor.bindPdf(document);
        extractor.setExtractImageMode(mode);
        extractor.extractImage();
        int[] taken = new int[2];
        while (extractor.hasNextImage()) {
            taken[0]++;
            if (extractor.getNextImage(new ByteArrayOutputStream()))
                taken[1]++;
        }
        return taken;
    }

    /**
     * An inline image, an image a form without resources of its own draws from the page's, and
     * one an annotation's appearance draws are all placed; the inline image tells its filter.
     */
    @Test
    void placementsTakeInInlineFormAndAnnotationImages() {
        Document document = document("/Resources << /XObject << /Good 5 0 R /Form 6 0 R >> >> /Annots [8 0 R]",
                new String[]{image(1, 1, "/DeviceRGB", "FF0000"),
                        "<< /Type /XObject /Subtype /Form /BBox [0 0 1 1] /Length 8 >>\nstream\n/Good Do\nendstream",
                        "<< /Type /XObject /Subtype /Form /BBox [0 0 50 50] /Resources << /XObject << /In 9 0 R >> >> /Length 26 >>"
                                + "\nstream\nq 50 0 0 50 0 0 cm /In Do Q\nendstream",
                        "<< /Type /Annot /Subtype /Stamp /Rect [400 100 450 150] /AP << /N 7 0 R >> >>",
                        image(1, 1, "/DeviceRGB", "0000FF")},
                "q 10 0 0 10 20 20 cm BI /W 1 /H 1 /CS /G /BPC 8 /F /AHx ID 80> EI Q q 64 0 0 64 72 400 cm /Form Do Q");
        ImagePlacementAbsorber absorber = new ImagePlacementAbsorber();
        absorber.visit(document.getPages().get_Item(1));
        assertEquals(3, absorber.getImagePlacements().size());
        assertEquals(ImageFilterType.Jpeg, absorber.getImagePlacements().get_Item(1).getImage().getFilterType());
        assertEquals(72, absorber.getImagePlacements().get_Item(2).getRectangle().getLLX(), 0.01);
        Rectangle annotated = absorber.getImagePlacements().get_Item(3).getRectangle();
        assertEquals(400, annotated.getLLX(), 0.01);
        assertEquals(150, annotated.getURY(), 0.01);
    }

    /** The gray version of a red and a white pixel: gray levels, the red darker. */
    @Test
    void grayscaledImageHoldsGrayLevels() {
        Document document = document("/Resources << /XObject << /Im 5 0 R >> >>",
                new String[]{image(2, 1, "/DeviceRGB", "FF0000FFFFFF")}, "");
        BufferedImage gray = document.getPages().get_Item(1).getResources().getImages().get_Item("Im").getGrayscaled();
        int red = gray.getRGB(0, 0);
        assertEquals(red & 0xFF, red >> 8 & 0xFF);
        assertEquals(red & 0xFF, red >> 16 & 0xFF);
        assertFalse((red & 0xFF) >= (gray.getRGB(1, 0) & 0xFF));
    }
}
