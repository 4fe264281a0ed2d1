/*
 * Lays the data out as stacked rows, one per non-empty piece of the data split on whitespace, or
 * on ';' when that yields a single piece. Row height comes from the module size scaled by 1.5/√3
 * and passed through NumberUtil.clamp with 14. In INTERPOLATION mode, that clamp is applied to the
 * even share of the available height instead, and the remainder goes to the first rows. render
 * installs a bullseye extension when the data matrix settings are enabled.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SegmentedRenderer extends BaseRenderer {

    public SegmentedRenderer(com.aspose.barcode.generation.BarcodeSettings settings, String data, String label,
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
        // Resolution 4 with module size 4 gives 16 × 0.866 ≈ 13.86, which rounds to 14 before the
        // clamp.
        int weight = NumberUtil.clamp(MathHelper.roundHalfEven(resX * com.aspose.barcode.generation.BarcodeSettingsAccessor.moduleSizeOf(settings)
                * 1.5f / MathHelper.sqrt(3.0)), 14);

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
            // Height 100 over 3 rows gives floor 33 before the clamp.
            weight = NumberUtil.clamp(MathHelper.floor(width / (float) trueSegments), 14);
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

            // When the clamp has raised the rows above the available height, remain is not
            // positive and nothing is added.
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
