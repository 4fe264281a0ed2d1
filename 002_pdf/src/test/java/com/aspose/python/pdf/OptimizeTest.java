/*
 * Tests optimization, with Apache PDFBox as an independent reader of the saved files. optimize()
 * must produce a linearized file; tagged content must produce a structure tree with marked-content
 * ids and a parent tree; optimizeResources must compress, resize, re-encode and share images, and
 * subset or unembed fonts. Each test loads or builds a document, runs the step under test, writes
 * it with save(), and then inspects the raw bytes or reloads them with Loader.loadPDF. Image
 * sources are drawn with PDFBox, either inline or through imageDocument, so their pixel size and
 * drawn size are known.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.optimization.OptimizationOptions;
import com.aspose.python.pdf.tagged.ITaggedContent;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.HeaderElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ParagraphElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.SectElement;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureElement;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureTreeRoot;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller optimizes a document for the web, shrinks its resources, and saves its tags. */
public class OptimizeTest {
    /**
     * Writes the whole document to memory; every test checks the bytes this returns, not the
     * in-memory document.
     */
    private static byte[] save(Document document) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    /**
     * Returns the first integer after "/key ", with an optional "[" between them, so it reads both
     * "/L 1234" and the first number of "/H [ 567 89 ]" (567). The required space keeps "/L" from
     * matching "/Linearized 1". An absent key fails the test with the key as its message.
     */
    private static long entry(String dictionary, String key) {
        Matcher m = Pattern.compile("/" + key + " \\[? ?(\\d+)").matcher(dictionary);
        assertTrue(m.find(), key);
        return Long.parseLong(m.group(1));
    }

    /** The first object is the linearization dictionary: the file's length, its pages, the hint stream's place. */
    private static void assertLinearized(byte[] data, int pages) throws IOException {
        // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets, which the
        // substring at the H offset relies on.
        String text = new String(data, StandardCharsets.ISO_8859_1);
        // The match is anchored at the file start: the version header, one comment of non-space
        // bytes, then the first object. Because [^>]* stops at the first '>', that object's
        // dictionary can hold no nested dictionary or hex string.
        Matcher first = Pattern.compile("^%PDF-1\\.\\d\\s+%\\S+\\s+\\d+ 0 obj\\s*<<([^>]*)>>").matcher(text);
        assertTrue(first.find());
        String dictionary = first.group(1);
        assertTrue(dictionary.contains("/Linearized 1"));
        // L must equal the exact saved length, so any bytes written after the linearized file
        // would fail this.
        assertEquals(data.length, entry(dictionary, "L"));
        assertEquals(pages, entry(dictionary, "N"));
        // The first number of H is a byte offset, and an object whose dictionary has an /S entry
        // and a stream must start exactly there.
        String hint = text.substring((int) entry(dictionary, "H"));
        assertTrue(hint.matches("(?s)^\\d+ 0 obj\\s*<<[^>]*/S \\d+.*?stream.*"), "hint stream");
        // PDFBox must open the file and count the same number of pages as N.
        try (PDDocument copy = Loader.loadPDF(data)) {
            assertEquals(pages, copy.getNumberOfPages());
        }
    }

    @Test
    void optimizedDocumentIsSavedLinearized() throws IOException {
        // A page tree whose Pages node holds what the pages inherit.
        Document lo = new Document(resource("lo-three.pdf"));
        // A loaded file whose Pages node holds inherited entries; optimize() before save makes the
        // writer linearize it.
        lo.optimize();
        assertLinearized(save(lo), 3);
        // A document made from scratch with three blank pages goes through the same path.
        Document created = new Document();
        for (int i = 0; i < 3; i++) {
            created.getPages().add();
        }
        created.optimize();
        assertLinearized(save(created), 3);
        // The linearized writer writes no encryption: an encrypted document is saved as it was.
        Document encrypted = new Document(new ByteArrayInputStream(resource("qpdf-aes256.pdf")), "user1");
        encrypted.optimize();
        byte[] data = save(encrypted);
        // Only the first 200 bytes are searched, where a linearization dictionary would stand as
        // the first object.
        assertTrue(!new String(data, 0, 200, StandardCharsets.ISO_8859_1).contains("/Linearized"));
        // Reopening with the user password shows the encryption was kept.
        assertEquals(2, new Document(new ByteArrayInputStream(data), "user1").getPages().getCount());
    }

    @Test
    void taggedContentIsSavedWithMarkedContent() throws IOException {
        Document document = new Document();
        ITaggedContent tagged = document.getTaggedContent();
        // The title is expected in the XMP metadata, checked at the end of this test.
        tagged.setTitle("Issue Title");
        tagged.setLanguage("en-US");
        SectElement sect = tagged.createSectElement();
        tagged.getRootElement().appendChild(sect);
        HeaderElement h1 = tagged.createHeaderElement(1);
        h1.setText("Heading One");
        sect.appendChild(h1);
        ParagraphElement p = tagged.createParagraphElement();
        p.setText("Body text.");
        sect.appendChild(p);
        // The document is saved with no page added; the heading's page is still found below.
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            assertEquals("en-US", pdf.getDocumentCatalog().getLanguage());
            PDStructureTreeRoot root = pdf.getDocumentCatalog().getStructureTreeRoot();
            // The root's first kid is one more structure element above the Sect, so the root
            // element is itself written out, and the Sect is its first child.
            PDStructureElement sectElement = (PDStructureElement) ((PDStructureElement) root.getKids().get(0)).getKids().get(0);
            assertEquals("Sect", sectElement.getStructureType());
            PDStructureElement heading = (PDStructureElement) sectElement.getKids().get(0);
            PDStructureElement paragraph = (PDStructureElement) sectElement.getKids().get(1);
            assertEquals("H1", heading.getStructureType());
            // Integer kids are marked-content ids: the heading gets 0 and the paragraph 1, in the
            // order they were appended.
            assertEquals(0, heading.getKids().get(0));
            assertEquals(1, paragraph.getKids().get(0));
            String content = new String(heading.getPage().getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
            // Each text must be wrapped in BDC with its tag and MCID and closed by EMC, with the
            // heading before the paragraph.
            assertTrue(content.matches("(?s).*/H1 << /MCID 0 >> BDC.*EMC.*/P << /MCID 1 >> BDC.*EMC.*"), content);
            // The page's parent tree entry lists the elements by marked-content id.
            int key = heading.getPage().getStructParents();
            // Nums pairs a page's StructParents key with an array of elements, where index i holds
            // the element that owns MCID i.
            COSArray nums = root.getCOSObject().getCOSDictionary(COSName.PARENT_TREE).getCOSArray(COSName.NUMS);
            assertEquals(key, nums.getInt(0));
            COSArray parents = (COSArray) nums.getObject(1);
            assertEquals(heading.getCOSObject(), parents.getObject(0));
            assertEquals(paragraph.getCOSObject(), parents.getObject(1));
            assertTrue(new PDFTextStripper().getText(pdf).contains("Heading One"));
            String xmp = new String(pdf.getDocumentCatalog().getMetadata().toByteArray(), StandardCharsets.UTF_8);
            // The XMP must carry the title and must not contain the text "Tagged PDF".
            assertTrue(xmp.contains("Issue Title") && !xmp.contains("Tagged PDF"), xmp);
            // The date must end at the seconds, directly before the closing tag, so it may have no
            // time zone or fraction.
            assertTrue(xmp.matches("(?s).*<xmp:CreateDate>\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d</xmp:CreateDate>.*"), xmp);
        }
    }

    @Test
    void optimizeResourcesCompressesImagesAndUnembedsFonts() throws IOException {
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Red follows x, green follows y, and blue is seeded noise from 0 to 63; the noise
                // keeps the lossless image large, so quality-50 JPEG has room to shrink it.
                picture.setRGB(x, y, (x << 16) | (y << 8) | random.nextInt(64));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        Document created = new Document();
        Image image = new Image();
        image.setImageStream(new ByteArrayInputStream(png.toByteArray()));
        created.getPages().add().getParagraphs().add(image);
        // The file size before optimization; the document is then reopened from these bytes.
        byte[] before = save(created);
        Document document = new Document(before);
        OptimizationOptions options = new OptimizationOptions();
        options.getImageCompressionOptions().setCompressImages(true);
        options.getImageCompressionOptions().setImageQuality(50);
        document.optimizeResources(options);
        byte[] after = save(document);
        // The whole file must end up under a quarter of its first size.
        assertTrue(after.length * 4 < before.length, before.length + " -> " + after.length);
        try (PDDocument pdf = Loader.loadPDF(after)) {
            PDImageXObject compressed = (PDImageXObject) pdf.getPage(0).getResources().getXObject(
                    pdf.getPage(0).getResources().getXObjectNames().iterator().next());
            // PDFBox reports "jpg" for a DCT-encoded image.
            assertEquals("jpg", compressed.getSuffix());
            // Compression without resizing must keep the 200-pixel width.
            assertEquals(200, compressed.getImage().getWidth());
        }

        Document lo = new Document(resource("lo-three.pdf"));
        options = new OptimizationOptions();
        // Second part: unembedding alone, on a loaded file.
        options.setUnembedFonts(true);
        lo.optimizeResources(options);
        try (PDDocument pdf = Loader.loadPDF(save(lo))) {
            PDFont font = pdf.getPage(0).getResources().getFont(pdf.getPage(0).getResources().getFontNames().iterator().next());
            // Only the first font of page 1 is checked.
            assertTrue(!font.isEmbedded());
            // The text must still be extractable after the font program is dropped.
            assertTrue(new PDFTextStripper().getText(pdf).length() > 0);
        }
    }

    @Test
    void fontsOfEveryKindAreSubsetAndUnembedded() throws IOException {
        // A Type 1 program (FontFile) is written whole under its subset name; a Type 3 font has no program to leave out.
        for (boolean unembed : new boolean[]{false, true}) {
            Document document = new Document(resource("gs-type1-type3.pdf"));
            OptimizationOptions options = new OptimizationOptions();
            options.setSubsetFonts(!unembed);
            options.setUnembedFonts(unembed);
            document.optimizeResources(options);
            try (PDDocument pdf = Loader.loadPDF(save(document))) {
                org.apache.pdfbox.pdmodel.PDResources resources = pdf.getPage(0).getResources();
                for (COSName name : resources.getFontNames()) {
                    PDFont font = resources.getFont(name);
                    boolean type3 = font instanceof org.apache.pdfbox.pdmodel.font.PDType3Font;
                    // A Type 3 font counts as embedded in both passes; any other kind is embedded
                    // exactly when it is not unembedded.
                    assertEquals(type3 || !unembed, font.isEmbedded(), font.getName());
                }
                // The first word of the page text must still read "Hi" after either step.
                assertEquals("Hi", new PDFTextStripper().getText(pdf).trim().split("\\s+")[0]);
            }
        }
    }

    /** A one-page document drawing the image, written by PDFBox. */
    private static byte[] imageDocument(java.util.function.Function<PDDocument, PDImageXObject> image) throws IOException {
        // The image comes from a function because creating a PDImageXObject needs the PDDocument
        // it belongs to.
        try (PDDocument pdf = new PDDocument()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
            pdf.addPage(page);
            try (org.apache.pdfbox.pdmodel.PDPageContentStream content = new org.apache.pdfbox.pdmodel.PDPageContentStream(pdf, page)) {
                // The image is drawn 200 by 200 points with its lower left corner at (72, 400).
                content.drawImage(image.apply(pdf), 72, 400, 200, 200);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.save(out);
            return out.toByteArray();
        }
    }

    @Test
    void imagesAreStoredAnewInTheEncodingAsked() throws IOException {
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // The left half is opaque and the right half has alpha 0x40; red and green run
                // from 0 to 252 as x and y times 4.
                picture.setRGB(x, y, (x < 32 ? 0xFF000000 : 0x40000000) | (x * 4 << 16) | (y * 4 << 8));
            }
        }
        // A grey image in Flate becomes JPEG; a JPEG with a soft mask becomes Flate and keeps its mask.
        byte[] grey = imageDocument(pdf -> {
            try {
                // The grey copy drops the alpha channel, so this image has no soft mask.
                BufferedImage gray = new BufferedImage(64, 64, BufferedImage.TYPE_BYTE_GRAY);
                gray.getGraphics().drawImage(picture, 0, 0, null);
                // LosslessFactory stores the image with Flate.
                return org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(pdf, gray);
            } catch (IOException e) {
                // Function cannot throw a checked exception, so the IOException is wrapped.
                throw new java.io.UncheckedIOException(e);
            }
        });
        byte[] masked = imageDocument(pdf -> {
            try {
                // JPEGFactory writes the colour as JPEG and the alpha channel as a separate soft
                // mask.
                return org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(pdf, picture, 0.5f);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        for (byte[] source : new byte[][]{grey, masked}) {
            Document document = new Document(source);
            OptimizationOptions options = new OptimizationOptions();
            options.getImageCompressionOptions().setCompressImages(true);
            // Each source asks for the encoding it does not already have: grey Flate becomes JPEG,
            // and masked JPEG becomes Flate.
            options.setImageEncoding(source == grey ? com.aspose.python.pdf.optimization.ImageEncoding.Jpeg
                    : com.aspose.python.pdf.optimization.ImageEncoding.Flate);
            document.optimizeResources(options);
            try (PDDocument pdf = Loader.loadPDF(save(document))) {
                org.apache.pdfbox.pdmodel.PDResources resources = pdf.getPage(0).getResources();
                PDImageXObject image = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
                // PDFBox reports "png" for a Flate-encoded image.
                assertEquals(source == grey ? "jpg" : "png", image.getSuffix());
                assertEquals(source == masked, image.getSoftMask() != null);
                if (source == masked) {
                    // At x = 40, in the half with alpha 0x40, the mask must still read exactly
                    // 0x40, so the mask values were carried over unchanged.
                    assertEquals(0x40, image.getSoftMask().getImage().getRaster().getSample(40, 10, 0));
                }
            }
        }
    }

    @Test
    void imageStoredAnewAsJpegTakesTheImageQuality() throws IOException {
        // A grey image, which compression passes by, is stored as JPEG by the encoding at the quality asked.
        BufferedImage grey = new BufferedImage(300, 200, BufferedImage.TYPE_BYTE_GRAY);
        java.util.Random random = new java.util.Random(4);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                // A diagonal grey ramp plus seeded noise, so the JPEG size clearly depends on
                // quality.
                grey.getRaster().setSample(x, y, 0, (x + y) / 2 + random.nextInt(48));
            }
        }
        byte[] source = imageDocument(pdf -> {
            try {
                return org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(pdf, grey);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        long[] lengths = new long[2];
        // The same source is optimized twice, at quality 10 and at quality 90.
        for (int i = 0; i < 2; i++) {
            Document document = new Document(source);
            OptimizationOptions options = new OptimizationOptions();
            options.getImageCompressionOptions().setCompressImages(true);
            options.getImageCompressionOptions().setImageQuality(i == 0 ? 10 : 90);
            options.setImageEncoding(com.aspose.python.pdf.optimization.ImageEncoding.Jpeg);
            document.optimizeResources(options);
            try (PDDocument pdf = Loader.loadPDF(save(document))) {
                org.apache.pdfbox.pdmodel.PDResources resources = pdf.getPage(0).getResources();
                PDImageXObject image = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
                assertEquals("jpg", image.getSuffix());
                // The stored stream length is the size of the encoded image bytes.
                lengths[i] = image.getCOSObject().getLength();
            }
        }
        // Quality 10 must give under a third of the bytes of quality 90.
        assertTrue(lengths[0] * 3 < lengths[1], lengths[0] + " at 10, " + lengths[1] + " at 90");
    }

    @Test
    void imageInAFormIsResizedAtTheResolutionItIsDrawnWith() throws IOException {
        // 600 x 400 pixels in a form of one unit, which the page draws 4 inches wide: 150 dpi.
        BufferedImage picture = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(2);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 600; x++) {
                picture.setRGB(x, y, (x / 3 << 16) | (y / 2 << 8) | random.nextInt(64));
            }
        }
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        try (PDDocument pdf = new PDDocument()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
            pdf.addPage(page);
            org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject form = new org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject(pdf);
            // The form's bounding box is one unit square.
            form.setBBox(new org.apache.pdfbox.pdmodel.common.PDRectangle(1, 1));
            form.setResources(new org.apache.pdfbox.pdmodel.PDResources());
            try (org.apache.pdfbox.pdmodel.PDFormContentStream content = new org.apache.pdfbox.pdmodel.PDFormContentStream(form)) {
                // The image fills the unit square, so its drawn size comes only from the page
                // matrix.
                content.drawImage(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(pdf, picture), 0, 0, 1, 1);
            }
            try (org.apache.pdfbox.pdmodel.PDPageContentStream content = new org.apache.pdfbox.pdmodel.PDPageContentStream(pdf, page)) {
                // The page scales the form to 288 by 192 points, 4 by about 2.67 inches, at (72,
                // 400).
                content.transform(new org.apache.pdfbox.util.Matrix(288, 0, 0, 192, 72, 400));
                content.drawForm(form);
            }
            pdf.save(source);
        }
        Document document = new Document(source.toByteArray());
        OptimizationOptions options = new OptimizationOptions();
        options.getImageCompressionOptions().setCompressImages(true);
        options.getImageCompressionOptions().setResizeImages(true);
        // 75 dpi is half the drawn 150 dpi, so 600 by 400 pixels should become 300 by 200; one
        // pixel of rounding is allowed.
        options.getImageCompressionOptions().setMaxResolution(75);
        document.optimizeResources(options);
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            org.apache.pdfbox.pdmodel.PDResources resources = pdf.getPage(0).getResources();
            // The image is looked up in the form's own resources, so resizing must reach nested
            // resources and combine the page matrix with the form's placement.
            org.apache.pdfbox.pdmodel.PDResources inForm = ((org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject)
                    resources.getXObject(resources.getXObjectNames().iterator().next())).getResources();
            PDImageXObject image = (PDImageXObject) inForm.getXObject(inForm.getXObjectNames().iterator().next());
            assertTrue(Math.abs(image.getWidth() - 300) <= 1 && Math.abs(image.getHeight() - 200) <= 1, image.getWidth() + "x" + image.getHeight());
        }
    }

    @Test
    void imageDrawnTurnedClockwiseIsResizedAtItsResolution() throws IOException {
        // 600 x 400 pixels drawn 4 inches wide and turned 30 degrees clockwise: 150 dpi.
        BufferedImage picture = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(5);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 600; x++) {
                picture.setRGB(x, y, (x / 3 << 16) | (y / 2 << 8) | random.nextInt(64));
            }
        }
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        try (PDDocument pdf = new PDDocument()) {
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
            pdf.addPage(page);
            try (org.apache.pdfbox.pdmodel.PDPageContentStream content = new org.apache.pdfbox.pdmodel.PDPageContentStream(pdf, page)) {
                // A negative angle turns the drawing clockwise, here by 30 degrees about (72,
                // 400).
                content.transform(org.apache.pdfbox.util.Matrix.getRotateInstance(-Math.PI / 6, 72, 400));
                // 288 points are 4 inches for 600 pixels, so 150 dpi. The turn does not change the
                // scale along the image's own axes, and a resolution taken from the turned image's
                // bounding box would give a different size than the expected 300 by 200.
                content.drawImage(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(pdf, picture), 0, 0, 288, 192);
            }
            pdf.save(source);
        }
        Document document = new Document(source.toByteArray());
        OptimizationOptions options = new OptimizationOptions();
        options.getImageCompressionOptions().setCompressImages(true);
        options.getImageCompressionOptions().setResizeImages(true);
        options.getImageCompressionOptions().setMaxResolution(75);
        document.optimizeResources(options);
        try (PDDocument pdf = Loader.loadPDF(save(document))) {
            org.apache.pdfbox.pdmodel.PDResources resources = pdf.getPage(0).getResources();
            PDImageXObject image = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
            assertTrue(Math.abs(image.getWidth() - 300) <= 1 && Math.abs(image.getHeight() - 200) <= 1, image.getWidth() + "x" + image.getHeight());
        }
    }

    @Test
    void imageDrawnOnTwoPagesIsStoredAnewOnce() throws IOException {
        BufferedImage picture = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(3);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setRGB(x, y, (x << 16) | (y << 8) | random.nextInt(64));
            }
        }
        // An RGB image is compressed on the first page and then stored in Flate; a grey one (which
        // compression passes by) is stored as JPEG.
        for (int encoding : new int[]{com.aspose.python.pdf.optimization.ImageEncoding.Flate, com.aspose.python.pdf.optimization.ImageEncoding.Jpeg}) {
            ByteArrayOutputStream source = new ByteArrayOutputStream();
            try (PDDocument pdf = new PDDocument()) {
                BufferedImage drawn = picture;
                if (encoding == com.aspose.python.pdf.optimization.ImageEncoding.Jpeg) {
                    // In the JPEG pass the image is a grey copy, which compression passes by, so
                    // the encoding alone rewrites it.
                    drawn = new BufferedImage(300, 200, BufferedImage.TYPE_BYTE_GRAY);
                    drawn.getGraphics().drawImage(picture, 0, 0, null);
                }
                // A single image object is created and drawn on both pages, so both pages share
                // it.
                PDImageXObject image = org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(pdf, drawn);
                for (int i = 0; i < 2; i++) {
                    org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
                    pdf.addPage(page);
                    try (org.apache.pdfbox.pdmodel.PDPageContentStream content = new org.apache.pdfbox.pdmodel.PDPageContentStream(pdf, page)) {
                        // 300 by 200 points for 300 by 200 pixels is 72 dpi, and no resizing is
                        // asked, so the width must stay 300.
                        content.drawImage(image, 72, 400, 300, 200);
                    }
                }
                pdf.save(source);
            }
            Document document = new Document(source.toByteArray());
            OptimizationOptions options = new OptimizationOptions();
            options.getImageCompressionOptions().setCompressImages(true);
            options.setImageEncoding(encoding);
            document.optimizeResources(options);
            try (PDDocument pdf = Loader.loadPDF(save(document))) {
                org.apache.pdfbox.cos.COSBase[] images = new org.apache.pdfbox.cos.COSBase[2];
                for (int i = 0; i < 2; i++) {
                    org.apache.pdfbox.pdmodel.PDResources resources = pdf.getPage(i).getResources();
                    PDImageXObject image = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
                    assertEquals(encoding == com.aspose.python.pdf.optimization.ImageEncoding.Jpeg ? "jpg" : "png", image.getSuffix());
                    assertEquals(300, image.getImage().getWidth());
                    images[i] = image.getCOSObject();
                }
                // After reload both pages must still refer to one image object, not each to its
                // own stored copy.
                assertTrue(images[0] == images[1]);
            }
        }
    }
}
