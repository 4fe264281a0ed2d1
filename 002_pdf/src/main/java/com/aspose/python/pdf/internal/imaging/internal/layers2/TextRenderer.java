package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The text of a text layer and its drawing: the raw and displayed text, the font and colour it
 * is drawn in, and the drawText forms, where an omitted point, size or colour is the layer's own.
 */
public interface TextRenderer {
    String getDisplayText();

    String getRawText();

    FontDetails getExtent();

    Color2 getColor();

    void drawText(String text, Point2 p, float fontSize, Color2 color);

    void drawText(String text);

    void drawText(String text, float fontSize);

    void drawText(String text, Color2 color);

    void drawText(String text, float fontSize, Color2 color);

    void drawText(String text, Point2 p, float fontSize);

    void drawText(String text, Point2 p, Color2 color);

    void drawText(String text, Point2 p);
}
