/*
 * Groups font metrics as public mutable fields: a flags word, font and family names, and integer
 * measures for vertical extents, stems, angle, leading, widths, weight and bounds.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.parsing.PropertySet;

public class FontMetrics2 {
    public int flags;
    public String fontName;
    public String familyName;
    public int ascent;
    public int descent;
    public int capHeight;
    public int xHeight;
    public int stemVertical;
    public int stemHorizontal;
    public int italicAngle;
    public int leading;
    public int averageWidth;
    public int maxWidth;
    public int missingWidth;
    public int boldWeight;
    public int minX;
    public int minY;
    public int maxY;

    public FontMetrics2(PropertySet fontDic) {
    }
}
