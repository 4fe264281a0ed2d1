package com.aspose.python.pdf.internal.rendering;

import com.aspose.python.pdf.ContentStream;
import com.aspose.python.pdf.internal.font.OutlineSink;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an outline (glyph paths from font.GlyphWriter) into a content stream as path operators:
 * m, l, c and h, coordinates in points with up to four decimals.
 */
public class StreamWriter implements OutlineSink {
    private final ContentStream stream;

    public StreamWriter(ContentStream stream) {
        this.stream = stream;
    }

    private static String number(float value) {
        String text = new BigDecimal(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return text.equals("-0") ? "0" : text;
    }

    @Override
    public void moveTo(float x, float y) {
        stream.append(number(x) + " " + number(y) + " m");
    }

    @Override
    public void lineTo(float x, float y) {
        stream.append(number(x) + " " + number(y) + " l");
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        stream.append(number(x1) + " " + number(y1) + " " + number(x2) + " " + number(y2) + " " + number(x3) + " "
                + number(y3) + " c");
    }

    @Override
    public void closePath() {
        stream.append("h");
    }
}
