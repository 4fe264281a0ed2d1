package com.aspose.mw.barcode.generation;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The symbologies built from the specifications' tables (4-state Mailmark, rectangular Micro QR,
 * Han Xin Code, DotCode): each generated through MwBarcodeGenerator is checked against its
 * specification's structure from the pixels, read back where a decoder stands, and a code text
 * its specification forbids is refused.
 */
class SpecificationTablesTest
{
    private static final int PNG = 3;

    private static BufferedImage generate(int encodeType, String text, int xDimension, int barHeight) throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(encodeType, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(xDimension);
        if (barHeight > 0)
            generator.getParameters().getBarcode().getBarHeight().setPixels(barHeight);
        return ImageIO.read(new ByteArrayInputStream(generator.generateBarCodeImageBytes(PNG)));
    }

    private static boolean dark(BufferedImage image, int x, int y)
    {
        return (image.getRGB(x, y) & 0xFF) < 100;
    }

    private static byte[] png(BufferedImage image) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String readOne(byte[] image, int decodeType) throws Exception
    {
        MwBarCodeResult[] found = new MwBarCodeReader(image, new int[] {decodeType}).readBarCodes();
        assertEquals(1, found.length, "results for type " + decodeType);
        assertEquals(decodeType, found[0].getCodeType());
        return found[0].getCodeText(null);
    }

    /**
     * Mailmark: the bars (F full, A ascender, D descender, T tracker) of a 22- and a 26-character
     * code text, as the specification's bar groups and Reed-Solomon check symbols give them; the
     * 26-character symbol, drawn, reads back.
     */
    @Test
    void mailmarkBarsFollowTheSpecification() throws Exception
    {
        String[][] cases = {
            {"1100000000000XY11     ", "TTDTTATTDTAATTDTAATTDTAATTDTTDDAATAADDATAATDDFAFTDDTAADDDTAAFDFAFF"},
            {"41038422416563762EF61AH8T ", "DTTFATTDDTATTTATFTDFFFTFDFDAFTTTADTTFDTFDDDTDFDDFTFAADTFDTDTDTFAATAFDDTAATTDTT"},
        };
        for (String[] c : cases)
        {
            // Bars two pixels wide, two apart; tall enough that the evaluation text stays off their ends.
            BufferedImage image = generate(66, c[0], 2, 80);
            // The first bar spans at least the tracker band: its middle row crosses every bar.
            int left = 0, middle = 0;
            while (!dark(image, left, middle))
                if (++middle == image.getHeight())
                {
                    middle = 0;
                    left++;
                }
            middle += 2;
            // Each bar's ends, followed up and down from the tracker band through the bar's column.
            int count = 0, top = 0, bottom = image.getHeight();
            int[][] ends = new int[c[1].length() + 1][2];
            for (int x = left; x < image.getWidth() && dark(image, x, middle) && count < ends.length; x += 4, count++)
            {
                int up = middle, down = middle;
                while (dark(image, x, up - 1))
                    up--;
                while (dark(image, x, down + 1))
                    down++;
                ends[count] = new int[] {up, down};
                // The tracker band: the rows every bar crosses.
                top = Math.max(top, up);
                bottom = Math.min(bottom, down);
            }
            StringBuilder bars = new StringBuilder();
            for (int i = 0; i < count; i++)
            {
                boolean ascender = ends[i][0] < top - 2, descender = ends[i][1] > bottom + 2;
                bars.append(ascender ? (descender ? 'F' : 'A') : (descender ? 'D' : 'T'));
            }
            assertEquals(c[1], bars.toString(), c[0]);
        }
        String bars = cases[1][1];
        BufferedImage image = new BufferedImage(bars.length() * 6 + 40, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < bars.length(); i++)
        {
            char c = bars.charAt(i);
            int from = c == 'F' || c == 'A' ? 20 : 32, to = c == 'F' || c == 'D' ? 60 : 48;
            g.fillRect(20 + i * 6, from, 3, to - from);
        }
        g.dispose();
        String read = readOne(png(image), 66);
        assertTrue(read.startsWith("41038422416563762EF") && read.contains("*"), read);
        // A post code plus DPS of no format of the specification.
        assertThrows(MwBarcodeException.class, () -> generate(66, "1100000000000ABCDEFGHI", 2, 0));
    }


    /**
     * The modules of a symbol drawn at the given pixels per module, row by row ('#' dark): a
     * module is dark when most of its pixels are, so the thin strokes of the evaluation text over
     * the symbol don't count.
     */
    private static String[] modules(BufferedImage image, int pixels)
    {
        int left = image.getWidth(), top = image.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (dark(image, x, y))
                {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
        String[] rows = new String[(bottom - top + 1) / pixels];
        for (int row = 0; row < rows.length; row++)
        {
            StringBuilder line = new StringBuilder();
            for (int x = left; x + pixels - 1 <= right; x += pixels)
            {
                int count = 0;
                for (int dy = 0; dy < pixels; dy++)
                    for (int dx = 0; dx < pixels; dx++)
                        count += dark(image, x + dx, top + row * pixels + dy) ? 1 : 0;
                line.append(count * 2 > pixels * pixels ? '#' : '.');
            }
            rows[row] = line.toString();
        }
        return rows;
    }

    /** The block of the given size at the given row and column. */
    private static String block(String[] rows, int row, int column, int size)
    {
        StringBuilder block = new StringBuilder();
        for (int i = row; i < row + size; i++)
            block.append(rows[i], column, column + size).append('/');
        return block.toString();
    }

    /**
     * Han Xin Code: the version (side 2 x version + 21) the capacity tables give the text at level
     * L1, and the four finder patterns: the top-left one, mirrored at the top right and bottom
     * left, turned half round at the bottom right; the symbol reads back.
     */
    @Test
    void hanXinHasTheSpecificationsVersionAndFindersAndReadsBack() throws Exception
    {
        Object[][] cases = {{"Hello Han Xin", 23}, {"\u6c49\u4fe1\u7801 Han Xin 0123456789", 25}};
        for (Object[] c : cases)
        {
            BufferedImage image = generate(79, (String) c[0], 8, 0);
            String[] rows = modules(image, 8);
            int size = (Integer) c[1];
            assertEquals(size, rows.length, (String) c[0]);
            assertEquals(size, rows[0].length());
            String topLeft = "#######/#....../#.#####/#.#..../#.#.###/#.#.###/#.#.###/";
            String mirrored = "#######/......#/#####.#/....#.#/###.#.#/###.#.#/###.#.#/";
            assertEquals(topLeft, block(rows, 0, 0, 7));
            assertEquals(mirrored, block(rows, 0, size - 7, 7));
            assertEquals(mirrored, block(rows, size - 7, 0, 7));
            assertEquals(new StringBuilder(topLeft.substring(0, topLeft.length() - 1)).reverse() + "/", block(rows, size - 7, size - 7, 7));
            // The evaluation version keeps the start of the text and marks the rest.
            String read = readOne(png(image), 78);
            assertTrue(read.startsWith(((String) c[0]).substring(0, 7)) && read.contains("*"), read);
        }
        // A version chosen too small for the text.
        MwBarcodeGenerator generator = new MwBarcodeGenerator(79, "Hello Han Xin, a text longer than version 1 holds at level L4");
        generator.getParameters().getBarcode().getHanXin().setVersion(1);
        generator.getParameters().getBarcode().getHanXin().setErrorLevel(3);
        assertThrows(MwBarcodeException.class, () -> generator.generateBarCodeImageBytes(PNG));
    }

    /** Han Xin Code: a numeric segment whose one group is 1000 gives an end mark, which the read text leaves out. */
    @Test
    void hanXinEndMarkOfTheLastSegmentIsNotInTheText()
    {
        java.util.List<Byte> bits = new java.util.ArrayList<Byte>();
        for (char c : "0001111110100011111111110000".toCharArray())
            bits.add((byte) (c - '0'));
        assertEquals("", com.aspose.python.barcode.internal.hanxin.QrDataDecoder.decodeBits(bits).text);
    }

    /**
     * Rectangular Micro QR: the smallest version (by area) the specification's tables give the
     * text at level M, its finder at the top left, sub-finder at the bottom right and corner
     * pattern at the top right; the symbol reads back, and a text longer than the largest version
     * holds is refused.
     */
    @Test
    void rectangularMicroQrHasTheSpecificationsVersionAndFindersAndReadsBack() throws Exception
    {
        Object[][] cases = {{"HELLO RMQR", 27, 13}, {"Rectangular Micro QR 2026", 43, 13}};
        for (Object[] c : cases)
        {
            MwBarcodeGenerator generator = new MwBarcodeGenerator(84, (String) c[0]);
            generator.getParameters().getBarcode().getXDimension().setPixels(4);
            byte[] image = generator.generateBarCodeImageBytes(PNG);
            String[] rows = modules(ImageIO.read(new ByteArrayInputStream(image)), 4);
            int width = (Integer) c[1], height = (Integer) c[2];
            assertEquals(height, rows.length, (String) c[0]);
            assertEquals(width, rows[0].length());
            assertEquals("#######/#.....#/#.###.#/#.###.#/#.###.#/#.....#/#######/", block(rows, 0, 0, 7));
            assertEquals("#####/#...#/#.#.#/#...#/#####/", block(rows, height - 5, width - 5, 5));
            assertEquals("###/.#/", rows[0].substring(width - 3) + "/" + rows[1].substring(width - 2) + "/");
            String read = readOne(image, 83);
            assertTrue(read.startsWith(((String) c[0]).substring(0, 7)) && read.contains("*"), read);
        }
        StringBuilder tooLong = new StringBuilder();
        while (tooLong.length() < 200)
            tooLong.append("rmqr ");
        assertThrows(MwBarcodeException.class, () -> generate(84, tooLong.toString(), 2, 0));
    }

    /**
     * DotCode: the dots of a symbol made from the specification's code sets, dot patterns, masks
     * and GF(113) check codewords, as an independent implementation of the specification lays
     * them out for the text: its size (a width to height ratio near 3 to 2), the dot grid and the
     * mirror placement of an odd and an even row count. A character outside ISO 8859-1 is refused.
     */
    @Test
    void dotCodeHasTheSpecificationsDots() throws Exception
    {
        Object[][] cases = {
            {"Hello DotCode", new String[] {"#.#.#.#...........#...#.#.", ".#...#...#...#...#.#.....#", "..#...#...#...#.#.#.....#.",
                ".#...#...#.#...#.#...#...#", "#.....#.#.#.......#.#.#...", "...#...#...#.#...#.#.....#", "..#.....#.#...#...#...#.#.",
                ".#...#.#.......#.#...#.#.#", "..#.#.....#.#...#.#.....#.", ".#...#...#.#.#...#.......#", "#.#.......#.#.#...#...#.#.",
                ".#.#.#...#.#...#.#.....#..", "#.#...#.#.......#.#.......", ".#.......#.#...#.#...#.#..", "#.......#.#...#.#.#...#...",
                ".#.#...#...#.#.......#.#.#", "#.#.#.#.....#.#.#.#.....#."}},
            {"12345678", new String[] {"#...#.#.#...#.#.#", ".#.#...#.....#...", "#.....#.#.#...#.#", ".#.#...........#.",
                "#...#.......#...#", ".#.#.#...#.....#.", "#...#...#.#...#.#", ".#.....#.#...#...", "..#.#.....#.#.#.#",
                "...#.#...#.#.#.#.", "#...#...#.#.....#", ".#...#.#.#.#...#."}},
        };
        for (Object[] c : cases)
            assertEquals(String.join("/", (String[]) c[1]), String.join("/", modules(generate(60, (String) c[0], 8, 0), 8)), (String) c[0]);
        assertThrows(MwBarcodeException.class, () -> generate(60, "Price 5 \u20ac", 4, 0));
    }
}
