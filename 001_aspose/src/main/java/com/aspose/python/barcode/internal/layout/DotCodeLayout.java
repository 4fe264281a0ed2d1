package com.aspose.python.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.layout2.BaseRenderer;

/**
 * DotCode: one row of dots per line of the encoded text, each row one module high, so the dots
 * sit on a square grid.
 */
public class DotCodeLayout extends BaseRenderer {
    public DotCodeLayout(BarcodeSettings settings, String data, String label, CaptionSettings textOptions,
            TextLayouter resources) {
        super(settings, data, label, textOptions, resources);
    }

    @Override
    protected int[] splitWidths(int resX, int width, AutoSizeMode mode) {
        String[] lines = StringHelper.splitChar(data, '\n');
        int rows = 0;
        for (String line : lines) {
            if (!StringHelper.isNullOrEmpty(line)) {
                rows++;
            }
        }
        int[] result = new int[Math.max(1, rows)];
        java.util.Arrays.fill(result, resX);
        return result;
    }
}
