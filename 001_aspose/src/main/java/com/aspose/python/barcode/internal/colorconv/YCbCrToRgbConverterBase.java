/*
 * Holds the chroma tables shared by every YCbCr-to-RGB converter, which are built once when the
 * class loads. Each instance also has a tile table, which setup copies in from TableFactory and
 * which subclasses index at size plus luma plus a chroma offset.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.barcode.internal.codec3.TableFactory;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class YCbCrToRgbConverterBase extends ColorConverter {
    protected static final int fixedPointBits = 16;
    private static final int rounding = 32768;
    protected static int[] crToRedTable;
    protected static int[] crToBlueTable;
    protected static int[] cbToGreenTable;
    protected static int[] crToGreenTable;
    protected EncoderState tileState = new EncoderState();

    static {
        initTables();
    }

    @Override
    protected void setup() {
        TableFactory.createByteTable().copyInto(this.tileState);
    }

    private static void initTables() {
        crToRedTable = new int[256];
        crToBlueTable = new int[256];
        crToGreenTable = new int[256];
        cbToGreenTable = new int[256];
        // Table index i2 stands for the signed chroma value i2 − 128. The red and blue tables are
        // shifted down to whole-number offsets, so i2 = 255 gives a red offset of about 1.402 ×
        // 127 ≈ 178. The two green tables stay in 16.16 so that their sum can be shifted once.
        int i = -128;
        for (int i2 = 0; i2 < 256; i2++) {
            crToRedTable[i2] = rounding + (toFixed16(1.402d) * i) >> fixedPointBits;
            crToBlueTable[i2] = rounding + (toFixed16(1.772d) * i) >> fixedPointBits;
            crToGreenTable[i2] = (-toFixed16(0.71414d)) * i;
            cbToGreenTable[i2] = (-toFixed16(0.34414d)) * i + rounding;
            i++;
        }
    }

    private static int toFixed16(double d) {
        return NumberUtil.toInt32((d * 65536.0d) + 0.5d, 14);
    }
}
