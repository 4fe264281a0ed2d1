/*
 * Describes one laid-out line as handed out by TextLayoutEngine.nextLine: its character range,
 * partial and full widths, offset, position and vertical metrics, and how to draw it or get its
 * outline or highlight shape at a given point.
 */
package com.aspose.python.barcode.internal.text2;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.TextFont;

import java.awt.Shape;

public interface TextLayoutMetrics {

    public abstract int getStartIndex();

    public abstract float measureRange(int start, int end);

    public abstract float getWidth();

    public abstract float getOffset();

    public abstract float getAscent();

    public abstract float getDescent();

    public abstract float getLeading();

    public abstract float getLineHeight();

    public abstract float getX();

    public abstract float getY();

    void draw(Graphics2 graphics, float x, float y);

    public abstract Shape getOutline(float x, float f, TextFont font);

    public abstract Shape getHighlight(float x, float f);

    int getEndIndex();

}
