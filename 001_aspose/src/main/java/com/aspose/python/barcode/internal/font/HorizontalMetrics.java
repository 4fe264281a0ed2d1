/*
 * Holds a font's horizontal metrics: full records for the first numberOfHMetrics glyphs and bare
 * left side bearings for the rest, and answers with a metric for any glyph index. The static block
 * registers a provider with NumberUtil that creates empty HorizontalMetric instances.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

public class HorizontalMetrics {
    static {
        NumberUtil.register(HorizontalMetric.class, new ValueProvider() {
            public HorizontalMetric create() {
                return new HorizontalMetric();
            }

            @Override
            public Object get() {
                return create();
            }
        });
    }

    public HorizontalMetric[] hMetrics;
    public short[] leftSideBearings;

    /**
     * Reads numberOfHMetrics records and then numGlyphs - numberOfHMetrics shorts from the
     * reader's position; a numGlyphs smaller than numberOfHMetrics gives a negative array size and
     * throws.
     */
    public HorizontalMetrics(BinaryReader reader, int numberOfHMetrics, int numGlyphs) {

        hMetrics = new HorizontalMetric[numberOfHMetrics];
        for (int i = 0; i < hMetrics.length; i++) {
            hMetrics[i] = new HorizontalMetric(reader);
        }

        leftSideBearings = new short[numGlyphs - numberOfHMetrics];
        for (int i = 0; i < leftSideBearings.length; i++) {
            leftSideBearings[i] = reader.readShort();
        }
    }

    /**
     * Indices inside hMetrics return the stored object itself, not a copy. Later indices reuse the
     * last record's advance width with the matching bearing; with 3 records, index 4 takes
     * leftSideBearings[1]. The bearing is 0 when the index is past both arrays, and an empty
     * hMetrics array makes such lookups throw.
     */
    public final HorizontalMetric getHMetric(int index) {
        if (index < hMetrics.length) {
            return hMetrics[index];
        }

        HorizontalMetric last = hMetrics[hMetrics.length - 1].copy();
        short leftSideBearing = 0;
        if (index - hMetrics.length < leftSideBearings.length) {
            leftSideBearing = leftSideBearings[index - (hMetrics.length)];
        }
        return new HorizontalMetric(last.advanceWidth, leftSideBearing);
    }
}
