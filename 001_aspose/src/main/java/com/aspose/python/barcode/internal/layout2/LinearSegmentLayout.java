/*
 * Divides the allowed width into parts for BaseRenderer, one per non-empty block of data. Blocks
 * are separated by whitespace, or by ';' when whitespace yields only one block. Without
 * INTERPOLATION, each part is the unit width times the module size. With INTERPOLATION, the width
 * is divided evenly and the remainder is dealt one pixel at a time from the first part.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class LinearSegmentLayout extends BaseRenderer {
    public LinearSegmentLayout(com.aspose.barcode.generation.BarcodeSettings s, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, TextLayouter textLayouter) {
        super(s, data, text, captionThickness, textLayouter);
    }

    @Override
    protected int[] splitWidths(int unitWidth, int allowedWidth, AutoSizeMode localAutoSize) {
        int guardWidth = (int)MathHelper.roundHalfEven(unitWidth * com.aspose.barcode.generation.BarcodeSettingsAccessor.moduleSizeOf(settings));

        String[] dataBlocks = StringHelper.splitWhitespace(this.data);
        if (dataBlocks.length == 1) {
            // A single whitespace token switches the separator to ';', so "A;B;;C" splits into
            // four blocks, one of them empty.
            dataBlocks = StringHelper.splitChar(this.data, ';');
        }

        // Empty blocks are not counted, so "A;B;;C" produces 3 widths.
        int pc = dataBlocks.length;
        for (int i = 0; i < dataBlocks.length; i++) {
            if (StringHelper.isNullOrEmpty(dataBlocks[i])) {
                pc--;
            }
        }

        if (localAutoSize == AutoSizeMode.INTERPOLATION) {
            // Example: allowed 100 and 3 blocks give floor(33.3) = 33 each, for a total of 99. The
            // loop below then adds the leftover pixel to the first entry, giving 34, 33 and 33.
            guardWidth = (int)MathHelper.floor(allowedWidth / ((float)pc));
        }

        int[] result = new int[pc];
        for (int i = 0; i < pc; i++) {
            result[i] = guardWidth;
        }

        if (localAutoSize == AutoSizeMode.INTERPOLATION) {
            int occupiedSpace = 0;
            for (int i = 0; i < result.length; ++i) {
                occupiedSpace = occupiedSpace + result[i];
            }

            int freeSpace = allowedWidth - occupiedSpace;
            int insertindex = 0;
            while (freeSpace > 0) {
                result[insertindex % pc] += 1;
                insertindex++;
                freeSpace--;
            }
        }

        return result;
    }
}
