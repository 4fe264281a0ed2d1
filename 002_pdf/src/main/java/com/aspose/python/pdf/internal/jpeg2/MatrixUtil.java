/*
 * Static helpers that allocate jagged arrays and move rows between them for block-based image
 * processing; none of them checks bounds beyond Java's own array access.
 */
package com.aspose.python.pdf.internal.jpeg2;

import com.aspose.python.pdf.internal.constants.JpegConstants;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class MatrixUtil
{
    public static short[][] newShortMatrix(int height, int width)
    {
        short[][] dest = new short[height][];
        for (int i = 0; i < height; i++)
        {
            dest[i] = new short[width];
        }
        return dest;
    }

    public static int[][] newIntMatrix(int height, int width)
    {
        int[][] dest = new int[height][];
        for (int i = 0; i < height; i++)
        {
            dest[i] = new int[width];
        }
        return dest;
    }

    /**
     * Creates only the row arrays; every Block slot starts as null.
     */
    public static Block[][] newBlockMatrix(int height, int width)
    {
        Block[][] dest = new Block[height][];
        for (int i = 0; i < height; i++)
        {
            dest[i] = new Block[width];
        }
        return dest;
    }

    public static byte[][] toSquareMatrix(byte[] src)
    {
        // The side is the floor of the square root, so 64 bytes give 8 and with 65 the last byte
        // is ignored. The copy transposes: src[j * side + i] goes to dest[i][j], so src[1] lands
        // in dest[1][0].
        int tmp = (int) MathHelper.sqrt(src.length);
        byte[][] dest = new byte[tmp][];
        for (int i = 0; i < tmp; i++)
        {
            dest[i] = new byte[tmp];
            for (int j = 0; j < tmp; j++)
            {
                dest[i][j] = src[j * tmp + i];
            }
        }
        return dest;
    }

    /**
     * rows is read as unsigned, allowing up to 255; the result shares the source row arrays
     * instead of copying them.
     */
    public static Block[][] sliceRows(Block[][] src, int srcRow, byte rows)
    {
        Block[][] dest = new Block[rows & 0xFF][];
        for (int i = 0; i < (rows & 0xFF); i++)
            dest[i] = src[srcRow + i];
        return dest;
    }

    public static short[][][] extractBlockRows(short[][][] src, int srcCol, int width, int height)
    {
        // Null component planes stay null. For each of the first height rows, width values are
        // copied starting at column srcCol * JpegConstants.BLOCK_SIZE.
        short[][][] dest = new short[src.length][][];
        for (int j = 0; j < src.length; j++)
        {
            if (src[j] == null)
                continue;

            dest[j] = new short[height][];

            for (int i = 0; i < height; i++)
            {
                dest[j][i] = new short[width];
                System.arraycopy(src[j][i], srcCol * JpegConstants.BLOCK_SIZE, dest[j][i], 0, width);
            }
        }
        return dest;
    }

    /**
     * Always writes into the first plane, dest[0], with source[i][j] going to row destRow + i and
     * column destCol + j.
     */
    public static void copyRows(short[][][] dest, short[][] source, int destRow, int destCol)
    {
        for (int i = 0; i < source.length; i++)
            for (int j = 0; j < source[i].length; j++)
                dest[0][destRow + i][destCol + j] = source[i][j];
    }

    /**
     * Same placement as the short version, for int data.
     */
    public static void copyRows(int[][][] dest, int[][] source, int destRow, int destCol)
    {
        for (int i = 0; i < source.length; i++)
            for (int j = 0; j < source[i].length; j++)
                dest[0][destRow + i][destCol + j] = source[i][j];
    }
}
