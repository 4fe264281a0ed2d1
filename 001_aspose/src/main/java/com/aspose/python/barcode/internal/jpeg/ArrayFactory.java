/*
 * Allocates and fills the rectangular arrays the JPEG code works on: matrices of shorts, ints and
 * the two quant-table types, a square byte matrix built from a flat array, row slices, block
 * copies from a set of planes, and block writes into plane 0 of a target. Every helper is static
 * and keeps no state, and each allocator gives every row its own array, with elements left at zero
 * or null.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.MathHelper;

public class ArrayFactory {
    
    public static short[][] newShortMatrix(final int rows, final int columns) {
        final short[][] matrix = new short[rows][];
        for (int i = 0; i < rows; ++i) {
            matrix[i] = new short[columns];
        }
        return matrix;
    }
    
    public static int[][] newIntMatrix(final int rows, final int columns) {
        final int[][] matrix = new int[rows][];
        for (int i = 0; i < rows; ++i) {
            matrix[i] = new int[columns];
        }
        return matrix;
    }
    
    public static QuantTable2[][] newBlockMatrix(final int rows, final int columns) {
        final QuantTable2[][] matrix = new QuantTable2[rows][];
        for (int i = 0; i < rows; ++i) {
            matrix[i] = new QuantTable2[columns];
        }
        return matrix;
    }
    
    public static QuantTable[][] newRowMatrix(final int rows, final int columns) {
        final QuantTable[][] array = new QuantTable[rows][];
        for (int i = 0; i < rows; ++i) {
            array[i] = new QuantTable[columns];
        }
        return array;
    }
    
    // builds a square matrix from a column-major array
    public static byte[][] toSquareMatrix(final byte[] array) {
        // The side is the truncated square root, so bytes past side squared are ignored; for a
        // 16-byte array the side is 4 and result[1][2] takes array[4*2+1], that is array[9].
        final int length = (int)MathHelper.sqrt(array.length);
        final byte[][] result = new byte[length][];
        for (int i = 0; i < length; ++i) {
            result[i] = new byte[length];
            for (int j = 0; j < length; ++j) {
                result[i][j] = array[length * j + i];
            }
        }
        return result;
    }
    
    public static QuantTable2[][] sliceRows(final QuantTable2[][] array, final int start, final byte count) {
        // count is read as unsigned, so up to 255 rows are taken; the result holds the source's
        // own row arrays, not copies, and start plus count must stay within the source.
        final QuantTable2[][] result = new QuantTable2[count & 0xFF][];
        for (int i = 0; i < (count & 0xFF); ++i) {
            result[i] = array[start + i];
        }
        return result;
    }
    
    public static short[][][] copyShortBlocks(final short[][][] array, final int blockIndex, final int length, final int rows) {
        // For each non-null plane, copies length shorts starting at column blockIndex*8 from each
        // of its first rows rows, so blockIndex 2 and length 8 copy columns 16 to 23; null planes
        // stay null.
        final short[][][] result = new short[array.length][][];
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null) {
                result[i] = new short[rows][];
                for (int j = 0; j < rows; ++j) {
                    result[i][j] = new short[length];
                    System.arraycopy(array[i][j], blockIndex * 8, result[i][j], 0, length);
                    
                }
            }
        }
        return result;
    }
    
    public static void writeShortBlock(final short[][][] target, final short[][] block, final int rowOffset, final int columnOffset) {
        // Only plane 0 of target is written, with the block's top-left at rowOffset, columnOffset,
        // so that plane must be large enough to hold the whole block.
        for (int i = 0; i < block.length; ++i) {
            for (int j = 0; j < block[i].length; ++j) {
                target[0][rowOffset + i][columnOffset + j] = block[i][j];
            }
        }
    }
    
    public static void writeIntBlock(final int[][][] target, final int[][] block, final int rowOffset, final int columnOffset) {
        for (int i = 0; i < block.length; ++i) {
            for (int j = 0; j < block[i].length; ++j) {
                target[0][rowOffset + i][columnOffset + j] = block[i][j];
            }
        }
    }
}
