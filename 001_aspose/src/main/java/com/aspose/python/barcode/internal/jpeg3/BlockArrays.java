/*
 * Static helpers that allocate and move 8x8-style short blocks, with one array per component.
 * Allocation makes only the outer arrays; each block slot starts null, for the caller to fill.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.filter2.BitArray;

public class BlockArrays {

  public static short[][][] allocateShorts(int numComponents, int numBlocks) {
    short[][][] blocks = new short[numComponents][][];

    for (int i = 0; i < numComponents; i++) {
      blocks[i] = new short[numBlocks][];
    }

    return blocks;
  }

  /**
   * Returns through out-parameters: only index 0 of outBlocks and outBuffer is written. Each
   * component gets numBlocks null block slots and a BitArray of numBlocks bits.
   */
  public static void allocateBlocks(int numComps, int numBlocks,
      short[][][][] outBlocks, BitArray[][] outBuffer) {

    outBlocks[0] = new short[numComps][][];

    outBuffer[0] = new BitArray[numComps];

    for (int i = 0; i < numComps; i++) {
      outBlocks[0][i] = new short[numBlocks][];
      outBuffer[0][i] = new BitArray(numBlocks);
    }
  }

  public static short[][][] sliceColumns(short[][][] input, int column,
      int len, int height) {
    short[][][] buffers = new short[input.length][][];

    for (int j = 0; j < input.length; j++) {
      if (input[j] != null) {
        buffers[j] = new short[height][];

        for (int i = 0; i < height; i++) {
          buffers[j][i] = new short[len];
          // Reads len shorts from offset column * 8 of each of the first height rows. For example,
          // column 2 with len 16 copies source indices 16 to 31. Null components stay null in the
          // result.
          System.arraycopy(input[j][i], column * 8, buffers[j][i], 0, len);
        }
      }
    }

    return buffers;
  }

  public static <T> void copyInto(T[][][] destSlice, T[][] srcBlock, int x,
      int y) {
    for (int j = 0; j < srcBlock.length; j++) {
      for (int i = 0; i < srcBlock[j].length; i++) {
        // Writes only into destSlice[0], shifted by x on the first index and y on the second, so
        // the source must fit inside that plane at the offset.
        destSlice[0][x + j][y + i] = srcBlock[j][i];
      }
    }
  }
}
