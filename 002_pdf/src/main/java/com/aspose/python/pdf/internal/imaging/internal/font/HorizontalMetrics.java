/*
 * Holds the horizontal metrics for all glyphs: full width and bearing pairs for the first
 * numHMetrics glyphs, then bearing-only entries for the rest. The static block registers a
 * HorizontalMetric factory with TypeChecks. getMetric resolves a glyph index into one of the two
 * arrays.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

public class HorizontalMetrics
{
    static

	{

        TypeChecks.register(HorizontalMetric.class, new Instantiator() {

            public HorizontalMetric create() {
                return new HorizontalMetric();
            }

            @Override
            public Object newInstance() {
                return create();
            }
        });

    }
	public HorizontalMetric[] hMetrics;
	public short[] leftSideBearings;

    /**
     * Reads numHMetrics pairs, then numGlyphs - numHMetrics bearings. If numGlyphs is less than
     * numHMetrics, the array size is negative and the allocation throws.
     */
    public HorizontalMetrics(FontDataReader reader, int numHMetrics, int numGlyphs)
    {
		this.hMetrics = new HorizontalMetric[numHMetrics];
		for (int i = 0; i < this.hMetrics.length; i++)
		{
			this.hMetrics[i] = new HorizontalMetric(reader);
		}

		this.leftSideBearings = new short[numGlyphs - numHMetrics];
		for (int i = 0; i < this.leftSideBearings.length; i++)
		{
			this.leftSideBearings[i] = reader.readInt16();
		}
    }

    /**
     * Indices below hMetrics.length return the stored instance itself, so callers that change it
     * change the table. Later glyphs get a new metric with the last advance width. For 3 pairs and
     * 2 bearings, glyph 4 uses hMetrics[2]'s width and leftSideBearings[1], and glyph 6 gets
     * bearing 0. An empty hMetrics array throws here.
     */
    public final HorizontalMetric getMetric(int glyphIndex)
    {
        if (glyphIndex < this.hMetrics.length)
        {
            return this.hMetrics[glyphIndex];
        }
        else
        {
            HorizontalMetric lastMetric = this.hMetrics[this.hMetrics.length - 1].copy();
			short leftSideBearing = 0;
			if (glyphIndex - this.hMetrics.length < this.leftSideBearings.length)
			{
				leftSideBearing = this.leftSideBearings[glyphIndex - this.hMetrics.length];
			}
			return new HorizontalMetric(lastMetric.advanceWidth, leftSideBearing);
		}
	}
}
