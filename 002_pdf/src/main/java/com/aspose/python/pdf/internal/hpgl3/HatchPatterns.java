/*
 * Supplies six fixed 32-byte tables and builds HatchPattern objects from them. Both createPattern
 * overloads go through buildPattern, which picks a table by comparing the given int against
 * HatchStyle codes. It then copies that table and sets the size, data and optional background on a
 * new pattern. The same int is also handed to the HatchPattern constructor as its colour value.
 * The tables are shared static arrays, so patterns built here only receive copies of them.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.Brush;

public class HatchPatterns
{
    /**
     * Used as both height and width of every pattern built here; each table holds 32 bytes, which
     * is 16 × 16 bits.
     */
    public static final int PATTERN_SIZE = 16;
    public static final byte[] HORIZONTAL_PATTERN = {
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        (byte) 0b11111111, (byte) 0b11111111,
        (byte) 0b11111111, (byte) 0b11111111,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000,
        0b00000000, 0b00000000
    };

    public static final byte[] VERTICAL_PATTERN = {
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000
    };

    public static final byte[] UP_RIGHT_DIAGONAL_PATTERN = {
        (byte) 0b10000000, 0b00000011,
        0b00000000, 0b00000111,
        0b00000000, 0b00001110,
        0b00000000, 0b00011100,
        0b00000000, 0b00111000,
        0b00000000, 0b01110000,
        0b00000000, (byte) 0b11100000,
        0b00000001, (byte) 0b11000000,
        0b00000011, (byte) 0b10000000,
        0b00000111, 0b00000000,
        0b00001110, 0b00000000,
        0b00011100, 0b00000000,
        0b00111000, 0b00000000,
        0b01110000, 0b00000000,
        (byte) 0b11100000, 0b00000000,
        (byte) 0b11000000, 0b00000001
    };

    public static final byte[] UP_LEFT_DIAGONAL_PATTERN = {
        (byte) 0b11000000, 0b00000001,
        (byte) 0b11100000, 0b00000000,
        0b01110000, 0b00000000,
        0b00111000, 0b00000000,
        0b00011100, 0b00000000,
        0b00001110, 0b00000000,
        0b00000111, 0b00000000,
        0b00000011, (byte) 0b10000000,
        0b00000001, (byte) 0b11000000,
        0b00000000, (byte) 0b11100000,
        0b00000000, 0b01110000,
        0b00000000, 0b00111000,
        0b00000000, 0b00011100,
        0b00000000, 0b00001110,
        0b00000000, 0b00000111,
        (byte) 0b10000000, 0b00000011
    };

    public static final byte[] CROSS_PATTERN = {
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        (byte) 0b11111111, (byte) 0b11111111,
        (byte) 0b11111111, (byte) 0b11111111,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000,
        0b00000001, (byte) 0b10000000
    };

    public static final byte[] DIAGONAL_CROSS_PATTERN = {
        (byte) 0b11000000, 0b00000011,
        (byte) 0b11100000, 0b00000111,
        0b01110000, 0b00001110,
        0b00111000, 0b00011100,
        0b00011100, 0b00111000,
        0b00001110, 0b01110000,
        0b00000111, (byte) 0b11100000,
        0b00000011, (byte) 0b11000000,
        0b00000011, (byte) 0b11000000,
        0b00000111, (byte) 0b11100000,
        0b00001110, 0b01110000,
        0b00011100, 0b00111000,
        0b00111000, 0b00011100,
        0b01110000, 0b00001110,
        (byte) 0b11100000, 0b00000111,
        (byte) 0b11000000, 0b00000011
    };

    /**
     * Passes its argument through as the hatch value with no background brush, so the pattern's
     * background is set to null.
     */
    public static HatchPattern createPattern(int backgroundColor)
    {
        return buildPattern(backgroundColor, null);
    }

    /**
     * Same as the one-argument form but also attaches the given background brush, which may be
     * null.
     */
    public static HatchPattern createPattern(int hatchColor, Brush background)
    {
        return buildPattern(hatchColor, background);
    }

    /**
     * Builds a pattern that is PATTERN_SIZE in both directions, whose data is a private copy of
     * the table chosen by hatchColor.
     */
    private static HatchPattern buildPattern(int hatchColor, Brush background)
    {
        byte[] originalHatchData = null;
        // Order matters: the first and last checks use <= and >=, so values at or below the
        // HORIZONTAL code get the horizontal table and values at or above the DIAGONAL_CROSS code
        // get the diagonal-cross table, while the middle codes need an exact match.
        if (hatchColor <= HatchStyle.HORIZONTAL.getCode())
        {
            originalHatchData = HORIZONTAL_PATTERN;
        }
        else if (hatchColor == HatchStyle.VERTICAL.getCode())
        {
            originalHatchData = VERTICAL_PATTERN;
        }
        else if (hatchColor == HatchStyle.UP_RIGHT_DIAGONAL.getCode())
        {
            originalHatchData = UP_RIGHT_DIAGONAL_PATTERN;
        }
        else if (hatchColor == HatchStyle.UP_LEFT_DIAGONAL.getCode())
        {
            originalHatchData = UP_LEFT_DIAGONAL_PATTERN;
        }
        else if (hatchColor == HatchStyle.CROSS.getCode())
        {
            originalHatchData = CROSS_PATTERN;
        }
        else if (hatchColor >= HatchStyle.DIAGONAL_CROSS.getCode())
        {
            originalHatchData = DIAGONAL_CROSS_PATTERN;
        }

        // A value that reaches none of the branches leaves the reference null and this line throws
        // NullPointerException; otherwise the copy keeps writes to the pattern's data from
        // reaching the shared table.
        byte[] hatchData = new byte[originalHatchData.length];
        System.arraycopy(originalHatchData, 0, hatchData, 0, originalHatchData.length);

        // The selecting value also becomes the pattern's colour argument; height and width are
        // then set explicitly rather than through the sized constructor.
        HatchPattern pattern = new HatchPattern(hatchColor);
        pattern.setHeight(PATTERN_SIZE);
        pattern.setWidth(PATTERN_SIZE);
        pattern.setData(hatchData);
        pattern.setBackground(background);
        return pattern;
    }
}
