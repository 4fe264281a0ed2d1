package com.aspose.python.barcode.internal.effects;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.outline.PathConsumer;

/**
 * Picks the path effect a pen puts between the centerline and the stroke painter.
 */
public class EffectFactory {
    /**
     * A dashed pen (any nonzero dash style) cuts the centerline into its dashes; a solid pen has no
     * effect and gets null.
     */
    public static EffectConsumer create(CacheEntry params, GraphicsPath original, PathConsumer painter) {
        if (params.getDashStyle() == 0) {
            return null;
        }
        float[] pattern = params.getDashPattern();
        // A one-entry custom pattern draws a solid line.
        if (pattern.length < 2) {
            return null;
        }
        // The pattern is in pen widths: styles 1 to 4 scale by the effective width, a custom
        // pattern by the width but at least 1.
        float scale = params.getDashStyle() == 5 ? Math.max(params.getWidth(), 1f) : params.getEffectiveWidth();
        float[] lengths = new float[pattern.length + pattern.length % 2];
        float total = 0;
        for (int i = 0; i < pattern.length; i++) {
            lengths[i] = pattern[i] * scale;
            total += lengths[i];
        }
        // A pattern of no length (a zero-width pen) cannot cut anything.
        if (!(total > 0)) {
            return null;
        }
        return new EffectConsumer(lengths, params.getDashOffset() * scale, painter);
    }
}
