package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cidfont.FontBase;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller converts a document to PDF/A-1b. */
public class PdfAConvertTest {
    /**
     * gs-two shows Helvetica without its program, which PDF/A forbids: validation fails, and the
     * conversion embeds a program for the font, so the saved file validates and keeps its text.
     */
    @Test
    void conversionToPdfA1bEmbedsTheFonts() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        assertFalse(document.validate(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B));
        assertTrue(document.convert(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B, ConvertErrorAction.Delete));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);

        Document converted = new Document(new ByteArrayInputStream(saved.toByteArray()));
        int fonts = 0;
        for (Font font : converted.getPages().get_Item(1).getResources().getFonts()) {
            assertTrue(((FontBase) font.getIPdfFont()).hasFontFileEntry(), font.getFontName());
            fonts++;
        }
        assertEquals(1, fonts);
        assertTrue(converted.validate(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B));
        TextAbsorber absorber = new TextAbsorber();
        absorber.visit(converted.getPages().get_Item(2));
        assertEquals("Page two", absorber.getText());
    }

    static String validation(Document document, PdfFormat format) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        document.validate(log, format);
        return log.toString();
    }

    static byte[] convert(Document document, PdfFormat format) {
        assertTrue(document.convert(new ByteArrayOutputStream(), format, ConvertErrorAction.Delete), format.toString());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);
        return saved.toByteArray();
    }

    /**
     * gs-rgb-smask fills in DeviceRGB and shows an image with a soft mask: validation reports the
     * missing output intent and (for 1b) the mask; conversion adds an sRGB output intent, named as such and saved
     * as objects that read back, and drops the masked image it flattened, so the 1b file validates.
     */
    @Test
    void deviceRgbGetsAnOutputIntentAndSoftMasksAreReported() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-rgb-smask.pdf")));
        String log = validation(document, PdfFormat.PDF_A_1B);
        assertTrue(log.contains("Clause=\"6.2.3.3\"") && log.contains("'SMask' key"), log);
        byte[] saved = convert(document, PdfFormat.PDF_A_1B);
        assertTrue(new String(saved, java.nio.charset.StandardCharsets.ISO_8859_1).contains("/S /GTS_PDFA1"));
        assertTrue(new String(saved, java.nio.charset.StandardCharsets.ISO_8859_1).contains("(sRGB IEC61966-2.1)"));
        Document converted = new Document(new ByteArrayInputStream(saved));
        assertFalse(validation(converted, PdfFormat.PDF_A_1B).contains("6.2.3.3"));
        assertTrue(converted.validate(new ByteArrayOutputStream(), PdfFormat.PDF_A_1B), validation(converted, PdfFormat.PDF_A_1B));

        Document document2b = new Document(new ByteArrayInputStream(resource("gs-rgb-smask.pdf")));
        assertTrue(validation(document2b, PdfFormat.PDF_A_2B).contains("Clause=\"6.2.4.3\""));
        assertTrue(new Document(new ByteArrayInputStream(convert(document2b, PdfFormat.PDF_A_2B))).validate(new ByteArrayOutputStream(), PdfFormat.PDF_A_2B));
    }

    /**
     * A page filled in DeviceCMYK: validation reports the missing output intent, and conversion
     * adds one with the bundled CMYK profile (N 4), so the saved file validates. Beside DeviceRGB
     * the one intent cannot serve both, and the conversion fails.
     */
    @Test
    void deviceCmykGetsACmykOutputIntent() {
        for (PdfFormat format : new PdfFormat[] {PdfFormat.PDF_A_1B, PdfFormat.PDF_A_2B, PdfFormat.PDF_A_3B}) {
            Document document = TextExtractionTest.pdf("", "0.1 0.7 0.2 0.05 k 100 100 200 150 re f");
            assertTrue(validation(document, format).contains("DeviceCMYK may be used"), format.toString());
            byte[] saved = convert(document, format);
            assertTrue(new String(saved, java.nio.charset.StandardCharsets.ISO_8859_1).contains("/N 4"), format.toString());
            assertTrue(new Document(new ByteArrayInputStream(saved)).validate(new ByteArrayOutputStream(), format), format.toString());
        }
        Document both = TextExtractionTest.pdf("", "0.1 0.7 0.2 0.05 k 100 100 200 150 re f 1 0 0 rg 100 300 200 150 re f");
        assertFalse(both.convert(new ByteArrayOutputStream(), PdfFormat.PDF_A_2B, ConvertErrorAction.Delete));
    }

    /**
     * The 1b conversion draws gs-rgb-smask's image, blue fading in from the left, over white in
     * place of the soft mask: the flattened image keeps its colours the right way round.
     */
    @Test
    void pdfA1bConversionKeepsTheFlattenedImage() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-rgb-smask.pdf")));
        Document converted = new Document(new ByteArrayInputStream(convert(document, PdfFormat.PDF_A_1B)));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        converted.getPages().get_Item(1).getResources().getImages().get_Item(1).save(png, ImageType.getPng());
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
        java.awt.Color left = new java.awt.Color(image.getRGB(2, image.getHeight() / 2));
        java.awt.Color right = new java.awt.Color(image.getRGB(image.getWidth() - 3, image.getHeight() / 2));
        assertTrue(left.getRed() > 200 && left.getBlue() > 200, left.toString());
        assertTrue(right.getRed() < 60 && right.getBlue() > 200, right.toString());
    }

    /** A document the library made shows an unembedded Type0 font: conversion embeds its program. */
    @Test
    void conversionEmbedsTheCompositeFontOfALibraryDocument() {
        for (PdfFormat format : new PdfFormat[] {PdfFormat.PDF_A_1B, PdfFormat.PDF_A_2B}) {
            Document made = new Document();
            made.getPages().add().getParagraphs().add(new TextFragment("Made here"));
            Document document = DocumentTest.saveAndOpen(made);
            assertTrue(validation(document, format).contains("Convertable=\"True\">The font"), format.toString());
            Document converted = new Document(new ByteArrayInputStream(convert(document, format)));
            for (Font font : converted.getPages().get_Item(1).getResources().getFonts()) {
                assertTrue(((FontBase) font.getIPdfFont()).hasFontFileEntry(), font.getFontName());
            }
            assertTrue(converted.validate(new ByteArrayOutputStream(), format), format.toString());
        }
    }

    /** PDF/X-3 conversion adds a GTS_PDFX output intent (the bundled CMYK profile), which the saved file keeps. */
    @Test
    void conversionToPdfX3AddsAnOutputIntent() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("lo-three.pdf")));
        assertTrue(document.convert(new PdfFormatConversionOptions(new ByteArrayOutputStream(), PdfFormat.PDF_X_3, ConvertErrorAction.Delete)));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        document.save(saved);
        assertTrue(new Document(new ByteArrayInputStream(saved.toByteArray())).validate(new ByteArrayOutputStream(), PdfFormat.PDF_X_3));
    }
}
