/*
 * Lays the data out as stacked rows, one per non-empty piece of the data split on whitespace, or
 * on ';' when that yields a single piece. Each row's height is the resolution times the module
 * size. In INTERPOLATION the available height is instead divided evenly, and the remainder goes to
 * the first rows. render installs a bullseye extension on the barcode parameters when the data
 * matrix settings are enabled.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class ScaledRenderer extends BaseRenderer {

    public ScaledRenderer(com.aspose.barcode.generation.BarcodeSettings settings, String data, String label,
                          com.aspose.barcode.generation.CaptionSettings textOptions, TextLayouter resources) {
        super(settings, data, label, textOptions, resources);
    }

    @Override
    public void render(Canvas canvas, IntPoint area, Arrangement layout) {
        if (com.aspose.barcode.generation.BarcodeSettingsAccessor.dataMatrixSettingsOf(settings).isEnabled()) {
            // Installed before drawing so the base bar drawing sees the extension.
            layout.getBarcode().setExtension(new BullseyeRenderer());
        }

        super.render(canvas, area.copy(), layout);
    }

    @Override
    protected int[] splitWidths(int resX, int width, AutoSizeMode mode) {
        // Fixed row height: resolution 3 with module size 2.5 gives 7.5, which rounds half to even
        // to 8.
        int weight = (int) MathHelper.roundHalfEven(resX *
                com.aspose.barcode.generation.BarcodeSettingsAccessor.moduleSizeOf(settings));

        String[] segments = StringHelper.splitWhitespace(data);
        if (segments.length == 1) {
            segments = StringHelper.splitChar(data, ';');
        }

        // Empty pieces, such as those between two separators, are not counted as rows.
        int trueSegments = segments.length;
        for (int i = 0; i < segments.length; i++) {
            if (StringHelper.isNullOrEmpty(segments[i])) {
                trueSegments--;
            }
        }

        if (mode == AutoSizeMode.INTERPOLATION) {
            // Height 100 over 3 rows gives 33 each.
            weight = (int) MathHelper.floor(width / (float) trueSegments);
        }

        int[] result = new int[trueSegments];
        for (int i = 0; i < trueSegments; i++) {
            result[i] = weight;
        }

        if (mode == AutoSizeMode.INTERPOLATION) {
            int current = 0;
            for (int i = 0; i < trueSegments; i++) {
                current += result[i];
            }

            // Leftover pixels go one each from the first row, so 100 over 3 becomes {34, 33, 33}.
            int remain = width - current;
            int idx = 0;
            while (remain > 0) {
                remain--;
                result[idx % trueSegments]++;
                idx++;
            }
        }

        return result;
    }
}
