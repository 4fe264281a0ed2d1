/*
 * Holds one entry of a Glyphs Indices attribute (an optional glyph cluster, an advance and two
 * offsets) and converts it in both directions. parse splits a comma-separated entry into these
 * four fields, and buildIndices writes them back, leaving out any field that still holds its
 * default. An advance equal to UNSET counts as absent, and so does an offset within 0.005 of zero;
 * parse fills missing or empty fields with exactly these defaults.
 */
package com.aspose.python.pdf.internal.xps;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class GlyphIndices
{
    private GlyphCluster cluster;

    /**
     * UNSET means no explicit advance was given, and buildIndices then writes nothing for it.
     */
    private float advance = UNSET;

    private float uOffset = 0.0f;

    private float vOffset = 0.0f;

    public GlyphIndices(GlyphCluster cluster, float advance, float uOffset,
                        float vOffset)
    {
        this(cluster, advance);
        this.uOffset = uOffset;
        this.vOffset = vOffset;
    }

    public GlyphIndices(float advance, float uOffset, float vOffset)
    {
        this(advance);
        this.uOffset = uOffset;
        this.vOffset = vOffset;
    }

    /**
     * Only the offsets are set here; the cluster stays null and the advance stays UNSET.
     */
    public GlyphIndices(float uOffset, float vOffset)
    {
        this.uOffset = uOffset;
        this.vOffset = vOffset;
    }

    public GlyphIndices(float advance)
    {
        this.advance = advance;
    }

    public GlyphIndices(GlyphCluster cluster, float advance)
    {
        this(advance);
        this.cluster = cluster;
    }

    public GlyphIndices(GlyphCluster cluster)
    {
        this.cluster = cluster;
    }

    public GlyphCluster getCluster()
    {
        return cluster;
    }

    public float getAdvance()
    {
        return advance;
    }

    public float getUOffset()
    {
        return uOffset;
    }

    public float getVOffset()
    {
        return vOffset;
    }

    @Override
    public String toString()
    {
        return buildIndices().toString();
    }

    /**
     * A comma is written only when a later field follows, so trailing defaults leave no
     * separators. Example: no cluster, advance 50, uOffset 0 and vOffset 10 give ",50,,10". With
     * advance UNSET and both offsets near zero, the result is the cluster text alone.
     */
    StringBuilder buildIndices()
    {
        /*
         因浮点数精度问题，不能直接与默认值比较
         */
        boolean hasUOffset = uOffset >= 0.005 || uOffset <= -0.005;
        boolean hasVOffset = vOffset >= 0.005 || vOffset <= -0.005;

        StringBuilder sb = new StringBuilder();
        if (cluster != null)
        {
            sb.append(cluster.toString());
        }
        if (!FloatFormatter.isEqual(advance, UNSET) || hasUOffset || hasVOffset)
        {
            sb.append(',');
        }
        if (!FloatFormatter.isEqual(advance, UNSET))
        {
            sb.append(formatFloat(advance));
        }
        if (hasUOffset || hasVOffset)
        {
            sb.append(',');
        }
        if (hasUOffset)
        {
            sb.append(formatFloat(uOffset));
        }
        if (hasVOffset)
        {
            sb.append(',').append(formatFloat(vOffset));
        }
        return sb;

    }

    /**
     * Formats with at most two decimals in the invariant culture, so 0.5 gives "0.5" and 1.0 gives
     * "1". Small negatives such as -0.001 round to "-0", which is turned into "0".
     */
    private static String formatFloat(float value)
    {
        String s = Double.format(value, "0.##", CultureInfo.getInvariantCulture());
        return s.equals("-0") ? "0" : s;
    }

    public GlyphIndices copy()
    {
        return new GlyphIndices(cluster != null ? cluster.copy() : null, advance,
            uOffset, vOffset);
    }

    /**
     * Returns null only for an input whose single field is empty. Other empty or missing fields
     * keep their defaults: advance UNSET and offsets 0. Fields after the fourth are ignored.
     */
    static GlyphIndices parse(String value)
    {
        String[] args = StringHelper.split(value, ',');
        if (StringHelper.isNullOrEmpty(args[0]) && args.length == 1)
        {
            return null;
        }
        GlyphCluster cluster = GlyphCluster.parse(args[0]);
        float uOffset;
        float vOffset;
        float advance = GlyphIndices.UNSET;
        uOffset = 0;
        vOffset = 0;
        if (args.length > 1 && !StringHelper.isNullOrEmpty(args[1]))
        {
            advance = XpsParsingHelper.parseFloat(args[1]);
        }
        if (args.length > 2 && !StringHelper.isNullOrEmpty(args[2]))
        {
            uOffset = XpsParsingHelper.parseFloat(args[2]);

        }
        if (args.length > 3 && !StringHelper.isNullOrEmpty(args[3]))
        {
            vOffset = XpsParsingHelper.parseFloat(args[3]);

        }

        return new GlyphIndices(cluster, advance, uOffset, vOffset);
    }

    /**
     * Sentinel for the advance; it is compared through FloatFormatter.isEqual rather than ==.
     */
    public static final float UNSET = -1f;
}
