package com.aspose.mw.barcode.recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/**
 * The reading job: generator-made images of each main family read back with their type, a region
 * on the symbol and the text as the unlicensed reader gives it (masked).
 */
class MwBarCodeReaderTest
{
    // Generator encode type, reader decode type, code text
    private static final Object[][] CASES = {
        {6, 6, "Hello128"},
        {9, 9, "590123412345"},
        {36, 34, "PDF417 sample"},
        {34, 32, "QR sample"},
        {33, 30, "DataMatrix 1"},
        {35, 33, "Aztec sample"},
        {55, 36, "MicroPDF417 text"},
        {0, 0, "1234567890"},
    };

    private static final int PNG = 3;

    private static byte[] generate(int encodeType, String text) throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(encodeType, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        return generator.generateBarCodeImageBytes(PNG);
    }

    private static byte[] png(BufferedImage image) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Reads the one barcode of the image and returns its region's box. */
    private static int[] assertReads(byte[] image, int decodeType, String text) throws Exception
    {
        return assertRead(image, decodeType, text).getRegion().getRectangle();
    }

    private static MwBarCodeResult assertRead(byte[] image, int decodeType, String text) throws Exception
    {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        MwBarCodeResult[] found = new MwBarCodeReader(image, new int[] {decodeType}).readBarCodes();
        assertEquals(1, found.length, "results for type " + decodeType);
        MwBarCodeResult result = found[0];
        assertEquals(decodeType, result.getCodeType());
        String read = result.getCodeText(null);
        // Without a licence the text keeps its first characters and masks the rest.
        assertTrue(read.startsWith(text.substring(0, 3)) && read.contains("*"), read);
        int[] box = result.getRegion().getRectangle();
        assertTrue(box[2] > 0 && box[3] > 0 && box[0] >= 0 && box[1] >= 0
            && box[0] + box[2] <= picture.getWidth() && box[1] + box[3] <= picture.getHeight(), java.util.Arrays.toString(box));
        return result;
    }

    @Test
    void readsEachFamily() throws Exception
    {
        for (Object[] c : CASES)
        {
            assertReads(generate((Integer) c[0], (String) c[2]), (Integer) c[1], (String) c[2]);
        }
    }

    @Test
    void readsRotatedAndScaled() throws Exception
    {
        // The six main families (not Micro PDF417), each turned 15 degrees and scaled 1.5 times.
        for (int i = 0; i < 6; i++)
        {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(generate((Integer) CASES[i][0], (String) CASES[i][2])));
            int size = (int) (Math.max(source.getWidth(), source.getHeight()) * 1.5 * 1.5);
            BufferedImage turned = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = turned.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, size, size);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            AffineTransform t = new AffineTransform();
            t.translate(size / 2.0, size / 2.0);
            t.rotate(Math.toRadians(15));
            t.scale(1.5, 1.5);
            t.translate(-source.getWidth() / 2.0, -source.getHeight() / 2.0);
            g.drawImage(source, t, null);
            g.dispose();
            MwBarCodeResult result = assertRead(png(turned), (Integer) CASES[i][1], (String) CASES[i][2]);
            int[] box = result.getRegion().getRectangle();
            // The symbol is turned about the image centre, so its region holds the centre, and the
            // region is turned with it (a linear symbol's sides run along its bars).
            assertTrue(box[0] < size / 2 && box[0] + box[2] > size / 2 && box[1] < size / 2 && box[1] + box[3] > size / 2,
                CASES[i][1] + " " + java.util.Arrays.toString(box));
            assertEquals(15, result.getRegion().getAngle(), 2, CASES[i][1] + " angle");
        }
    }

    @Test
    void linearRegionReachesTheEndsOfTheBars() throws Exception
    {
        // The README's example symbol: the evaluation mark crosses the first characters near the
        // top of their bars, and the left side still reaches as far down as the right one.
        byte[] image = new MwBarcodeGenerator(6, "Hello123").generateBarCodeImageBytes(PNG);
        int[][] corners = new MwBarCodeReader(image, null).readBarCodes()[0].getRegion().getPoints();
        assertTrue(Math.abs(corners[3][1] - corners[2][1]) <= 2 && corners[2][1] > 120, java.util.Arrays.deepToString(corners));
    }

    @Test
    void copiedResultReadsAsTheOriginal() throws Exception
    {
        MwBarCodeResult result = new MwBarCodeReader(generate(6, "Hello128"), null).readBarCodes()[0];
        MwBarCodeResult copy = new MwBarCodeResult(result);
        assertEquals(result.getCodeText(null), copy.getCodeText(null));
        assertEquals(result.getCodeType(), copy.getCodeType());
    }

    @Test
    void quadrangleContainsOnlyWhatLiesInside() throws Exception
    {
        MwQuadrangle square = new MwQuadrangle(new int[] {0, 0}, new int[] {10, 0}, new int[] {10, 10}, new int[] {0, 10});
        assertTrue(square.contains(new MwQuadrangle(new int[] {2, 2}, new int[] {8, 2}, new int[] {8, 8}, new int[] {2, 8})));
        assertTrue(!square.contains(new MwQuadrangle(new int[] {5, 5}, new int[] {15, 5}, new int[] {15, 15}, new int[] {5, 15})));
        assertTrue(square.containsRectangle(new int[] {2, 2, 6, 6}) && !square.containsRectangle(new int[] {5, 5, 10, 10}));
    }

    /** The type of the one barcode the read finds. */
    private static int readType(byte[] image, int[] decodeTypes) throws Exception
    {
        MwBarCodeResult[] found = new MwBarCodeReader(image, decodeTypes).readBarCodes();
        assertEquals(1, found.length);
        return found[0].getCodeType();
    }

    @Test
    void defaultTypesGiveACode128LineItsOwnType() throws Exception
    {
        // A plain Code 128 line stays Code 128; one in the 29-character eParcel layout is a parcel label.
        assertEquals(6, readType(generate(6, "Hello128"), null));
        assertEquals(50, readType(generate(49, "99700108ABC123456701012102000"), null));
    }

    @Test
    void defaultTypesReadAPdf417SymbolColumnByColumn() throws Exception
    {
        // The default types include Compact PDF417, whose reader refines the symbol one codeword
        // column at a time: each column's edge is found parallel to the one before.
        assertEquals(34, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> readType(generate(36, "PDF417 sample"), null)));
    }

    @Test
    void allSupportedTypesReadsALinearCode() throws Exception
    {
        // Every type at once also runs the composite linker over the Code 128 result.
        assertEquals(6, readType(generate(6, "Hello128"), new int[] {99}));
        // A QR text too short for the HIBC PAS envelope is not cut to a negative length.
        assertEquals(32, readType(generate(34, "QR sample"), new int[] {99}));
        // Nor are DataMatrix and Aztec texts.
        assertEquals(30, readType(generate(33, "DM text"), new int[] {99}));
        assertEquals(33, readType(generate(35, "Aztec12"), new int[] {99}));
    }

    @Test
    void readsUpcE() throws Exception
    {
        // The reader traces the digits leftward from the end guard, then searches again at the first
        // digit: what it finds there takes that digit's place, it is not a seventh digit.
        byte[] image = generate(14, "0123456");
        assertReads(image, 14, "0123456");
        assertEquals(14, readType(image, new int[] {99}));
    }

    @Test
    void readsACompactPdf417SymbolWithItsRegion() throws Exception
    {
        // Drawn by an independent writer at 3 pixels a module, 20 pixels in: the region spans the
        // symbol's rows, not one line through them.
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.PDF417_COMPACT, true);
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 0);
        BufferedImage symbol = com.google.zxing.client.j2se.MatrixToImageWriter.toBufferedImage(
            new com.google.zxing.pdf417.PDF417Writer().encode("PDF417 compact", com.google.zxing.BarcodeFormat.PDF_417, 0, 0, hints));
        BufferedImage image = new BufferedImage(symbol.getWidth() * 3 + 40, symbol.getHeight() * 3 + 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.drawImage(symbol, 20, 20, symbol.getWidth() * 3, symbol.getHeight() * 3, null);
        g.dispose();
        int[] box = assertReads(png(image), 57, "PDF417 compact");
        assertTrue(Math.abs(box[1] - 20) <= 3 && Math.abs(box[3] - symbol.getHeight() * 3) <= 6, java.util.Arrays.toString(box));
    }

    @Test
    void readsAFourStatePostnetSymbol() throws Exception
    {
        // Drawn here: the generator's evaluation text lies over the half-bar band of its postal
        // symbols. Full bar 1, half bar 0: frame, 1 2 3 4 5, check digit 5, frame.
        String bars = "10001100101001100100101010010101";
        BufferedImage image = new BufferedImage(bars.length() * 6 + 40, 70, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < bars.length(); i++)
        {
            int height = bars.charAt(i) == '1' ? 30 : 12;
            g.fillRect(20 + i * 6, 50 - height, 3, height);
        }
        g.dispose();
        assertReads(png(image), 38, "12345");
    }

    @Test
    void readsACodabarLine() throws Exception
    {
        // Drawn here from the generator's module patterns of start A, 1, 2, 3, 4 and stop B (1 and
        // 2 are bars of that many modules, 0 a space module); the generator's own image draws its
        // wide bars three modules wide and carries the evaluation text.
        String modules = "1020010010" + "101020010" + "101001020" + "200101010" + "102010010" + "1001001020";
        BufferedImage image = new BufferedImage(modules.length() * 3 + 60, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        int x = 30;
        for (char module : modules.toCharArray())
        {
            int width = (module - '0') * 3;
            g.fillRect(x, 20, width, 60);
            x += module == '0' ? 3 : width;
        }
        g.dispose();
        assertReads(png(image), 0, "1234");
    }

    @Test
    void plainQrReadWithStripFncDropsTheFnc1Marker() throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(56, "(01)12345678901231(10)AB12");
        generator.getParameters().getBarcode().getXDimension().setPixels(4);
        MwBarCodeReader reader = new MwBarCodeReader(generator.generateBarCodeImageBytes(PNG), new int[] {32});
        reader.getBarcodeSettings().setStripFNC(true);
        assertTrue(reader.readBarCodes()[0].getCodeText(null).startsWith("011234567890"));
    }

    @Test
    void readsDataMatrixCloseToTheImageEdge() throws Exception
    {
        // The generator leaves a margin of a few pixels: at 4 and 6 pixel modules, and turned 90
        // degrees, the corner search runs past the image's edge.
        int[][] cases = {{4, 0}, {6, 0}, {3, 90}};
        for (int[] c : cases)
        {
            MwBarcodeGenerator generator = new MwBarcodeGenerator(33, "DataMatrix 1");
            generator.getParameters().getBarcode().getXDimension().setPixels(c[0]);
            generator.getParameters().setRotationAngle(c[1]);
            assertReads(generator.generateBarCodeImageBytes(PNG), 30, "DataMatrix 1");
        }
    }

    @Test
    void readsTwoSymbolsSideBySide() throws Exception
    {
        // A Code 128 line and, 20 pixels to its right, a QR Code: two findings, neither merged into the other.
        BufferedImage line = ImageIO.read(new ByteArrayInputStream(generate(6, "Hello128")));
        BufferedImage square = ImageIO.read(new ByteArrayInputStream(generate(34, "QR sample")));
        BufferedImage both = new BufferedImage(line.getWidth() + 20 + square.getWidth(), line.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = both.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, both.getWidth(), both.getHeight());
        g.drawImage(line, 0, 0, null);
        g.drawImage(square, line.getWidth() + 20, 0, null);
        g.dispose();
        MwBarCodeResult[] found = new MwBarCodeReader(png(both), null).readBarCodes();
        assertEquals(2, found.length);
        assertEquals(6, found[0].getCodeType() + found[1].getCodeType() - 32);
    }

    @Test
    void readsMicroQr() throws Exception
    {
        // M3 and M2 symbols: the reader measures the symbol's side by the Micro QR sizes.
        String[] texts = {"Hello", "12345"};
        for (String text : texts)
        {
            MwBarcodeGenerator generator = new MwBarcodeGenerator(83, text);
            generator.getParameters().getBarcode().getXDimension().setPixels(5);
            assertReads(generator.generateBarCodeImageBytes(PNG), 56, text);
        }
    }

    @Test
    void timedReadStopsItsClock() throws Exception
    {
        // A time limit runs a non-daemon ticker thread; left running, it keeps the JVM from exiting.
        MwBarCodeReader reader = new MwBarCodeReader(generate(6, "Hello128"), null);
        reader.setTimeout(7000);
        assertEquals(1, reader.readBarCodes().length);
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                assertTrue(!frame.getClassName().endsWith("TickClock$Ticker"), "the ticker still runs");
    }

    /**
     * The symbol of zxing's writer (no evaluation mark), drawn at the given pixels a module with a
     * quiet zone of 10 modules; linear symbols 60 modules high.
     */
    private static BufferedImage drawn(com.google.zxing.BarcodeFormat format, String text, double module) throws Exception
    {
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 0);
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter().encode(text, format, 0, 0, hints);
        int rows = matrix.getHeight() == 1 ? 60 : matrix.getHeight();
        int quiet = (int) Math.round(10 * module);
        BufferedImage image = new BufferedImage((int) Math.ceil(matrix.getWidth() * module) + 2 * quiet,
            (int) Math.ceil(rows * module) + 2 * quiet, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int y = 0; y < rows; y++)
            for (int x = 0; x < matrix.getWidth(); x++)
                if (matrix.get(x, matrix.getHeight() == 1 ? 0 : y))
                {
                    int left = quiet + (int) Math.round(x * module), top = quiet + (int) Math.round(y * module);
                    g.fillRect(left, top, quiet + (int) Math.round((x + 1) * module) - left, quiet + (int) Math.round((y + 1) * module) - top);
                }
        g.dispose();
        return image;
    }

    /** The image turned clockwise about its centre onto a white canvas that holds it. */
    private static BufferedImage turned(BufferedImage source, double degrees)
    {
        double angle = Math.toRadians(degrees), cos = Math.abs(Math.cos(angle)), sin = Math.abs(Math.sin(angle));
        int width = (int) Math.round(source.getWidth() * cos + source.getHeight() * sin);
        int height = (int) Math.round(source.getWidth() * sin + source.getHeight() * cos);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        if (degrees % 90 != 0)
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        AffineTransform t = new AffineTransform();
        t.translate(width / 2.0, height / 2.0);
        t.rotate(angle);
        t.translate(-source.getWidth() / 2.0, -source.getHeight() / 2.0);
        g.drawImage(source, t, null);
        g.dispose();
        return image;
    }

    /** Reads the image with its own type and with all types: both give that type and text. */
    private static void assertReadsTypedAndAll(BufferedImage image, int decodeType, String text) throws Exception
    {
        byte[] bytes = png(image);
        assertReads(bytes, decodeType, text);
        assertEquals(decodeType, readType(bytes, new int[] {99}));
    }

    @Test
    void readsQrTurnedAQuarterOrAHalf() throws Exception
    {
        // The finder triangle is taken with top left, top right and bottom left turning clockwise;
        // with the other two swapped, the format reads valid but wrong.
        assertReadsTypedAndAll(turned(drawn(com.google.zxing.BarcodeFormat.QR_CODE, "Hello QR sample", 2), 90), 32, "Hello QR sample");
        MwBarcodeGenerator generator = new MwBarcodeGenerator(34, "QR sample");
        generator.getParameters().getBarcode().getXDimension().setPixels(3);
        generator.getParameters().setRotationAngle(180);
        assertReads(generator.generateBarCodeImageBytes(PNG), 32, "QR sample");
    }

    @Test
    void qrUtf8TextKeepsACharacterOutsideTheBasicPlane() throws Exception
    {
        // UTF-8 bytes with no ECI: the four-byte sequence reads as one code point, not its low 16 bits.
        String utf8 = new String("\uD83D\uDE00 emoji".getBytes(java.nio.charset.StandardCharsets.UTF_8), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertReads(png(drawn(com.google.zxing.BarcodeFormat.QR_CODE, utf8, 3)), 32, "\uD83D\uDE00 emoji");
    }

    @Test
    void readsPdf417TurnedAnyAngle() throws Exception
    {
        // The sides are drawn at the angle of the line fitted through the rows' centres, not at
        // the coarse angle of the image's edge directions.
        for (int degrees : new int[] {30, 60, 120, 150})
            assertReadsTypedAndAll(turned(drawn(com.google.zxing.BarcodeFormat.PDF_417, "Hello PDF417 123", 3), degrees), 34, "Hello PDF417 123");
    }

    @Test
    void inverseImageSettingReadsLightSymbolsOnDark() throws Exception
    {
        // With the setting enabled, the DataMatrix, PDF417 and linear readers also read the
        // inverted bitmap.
        Object[][] cases = {
            {com.google.zxing.BarcodeFormat.DATA_MATRIX, "DataMatrix 1", 30, 30},
            {com.google.zxing.BarcodeFormat.PDF_417, "Hello PDF417 123", 0, 34},
            {com.google.zxing.BarcodeFormat.CODE_128, "Hello128", 0, 6},
        };
        for (Object[] c : cases)
        {
            BufferedImage image = turned(drawn((com.google.zxing.BarcodeFormat) c[0], (String) c[1], 3), (Integer) c[2]);
            MwBarCodeReader reader = new MwBarCodeReader(png(new java.awt.image.RescaleOp(-1f, 255f, null).filter(image, null)), new int[] {(Integer) c[3]});
            reader.getQualitySettings().setInverseImage(2);
            MwBarCodeResult[] found = reader.readBarCodes();
            assertEquals(1, found.length, c[1].toString());
            assertTrue(found[0].getCodeType() == (Integer) c[3] && found[0].getCodeText(null).startsWith(((String) c[1]).substring(0, 3)));
        }
    }

    @Test
    void readsALongLinearSymbolTurnedInANarrowImage() throws Exception
    {
        // 140 pixels is no multiple of the locator's 15-pixel cells: the found block reaches the
        // stop character only when its cells map back to pixels at their own size.
        BufferedImage turned = turned(drawn(com.google.zxing.BarcodeFormat.CODE_39, "CODE39TEST1", 3), 90);
        byte[] image = png(turned.getSubimage(50, 10, 140, 544));
        // Code 39 is read whole without a licence.
        for (int[] types : new int[][] {{2}, {99}})
        {
            MwBarCodeResult[] found = new MwBarCodeReader(image, types).readBarCodes();
            assertEquals(1, found.length);
            assertEquals(2, found[0].getCodeType());
            assertEquals("CODE39TEST1", found[0].getCodeText(null));
        }
    }

    @Test
    void blankImageGivesNothing() throws Exception
    {
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        assertEquals(0, new MwBarCodeReader(png(blank), null).readBarCodes().length);
    }

    @Test
    void blankWmfOfDiskTypeGivesNothing() throws Exception
    {
        // Type 2 (a metafile on disk) with the 9-word header starts the metafile header, not a clipboard one.
        ByteArrayOutputStream wmf = new ByteArrayOutputStream();
        com.aspose.python.barcode.internal.metafile.WmfMetafile.create(40, 30).save(wmf);
        byte[] bytes = wmf.toByteArray();
        bytes[22] = 2;
        assertEquals(0, new MwBarCodeReader(bytes, null).readBarCodes().length);
    }

    @Test
    void copiedQualitySettingsChangeAlone() throws Exception
    {
        MwQualitySettings original = MwQualitySettings.getHighQuality();
        MwQualitySettings copy = new MwQualitySettings(original);
        assertEquals(original.getBarcodeQuality(), copy.getBarcodeQuality());
        copy.setAllowIncorrectBarcodes(!original.getAllowIncorrectBarcodes());
        copy.setMinimalXDimension(original.getMinimalXDimension() + 2);
        assertEquals(!copy.getAllowIncorrectBarcodes(), original.getAllowIncorrectBarcodes());
        assertEquals(copy.getMinimalXDimension() - 2, original.getMinimalXDimension());
    }

    @Test
    void maxiCodeStructuredAppendKeepsIdAndCount() throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(57, "Test message");
        generator.getParameters().getBarcode().getMaxiCode().setStructuredAppendModeBarcodeId(2);
        generator.getParameters().getBarcode().getMaxiCode().setStructuredAppendModeBarcodesCount(3);
        MwMaxiCodeExtendedParameters read = new MwBarCodeReader(generator.generateBarCodeImageBytes(PNG), new int[] {59})
            .readBarCodes()[0].getExtended().getMaxiCode();
        assertEquals(2, read.getMaxiCodeStructuredAppendModeBarcodeId());
        assertEquals(3, read.getMaxiCodeStructuredAppendModeBarcodesCount());
    }
}
