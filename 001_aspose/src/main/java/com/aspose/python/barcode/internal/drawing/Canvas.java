package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;

/**
 * A drawing surface that a barcode layout renders to: a raster bitmap, a metafile, an SVG or a PDF
 * document. setSize moves the origin by (x, y) and rotate turns the axes by degrees, both for what
 * is drawn afterwards; setScale stretches later x positions and widths. Fill colors are elements
 * and stroke styles are shapes, made by the canvas itself.
 */
public interface Canvas extends CloseableIterator {
    /**
     * The last offset passed to setSize, horizontal.
     */
    float getWidth();

    /**
     * The last offset passed to setSize, vertical.
     */
    float getHeight();

    /**
     * The size of the whole drawing in pixels.
     */
    IntSize getSize();

    EdgeStyle getState();

    Element2 createElement(Color2 color);

    Shape2 createShape(Color2 color, float width);

    Element2 createFromNative(Margins style);

    Shape2 createShapeFromNative(Margins style, float width);

    void setSize(float x, float y);

    void rotate(float angle);

    void setScale(float scale);

    void fillBackground(Color2 color);

    void drawPolygon(Element2 element, IntPoint[] points);

    void fillRect(Element2 element, RectF rect);

    void fillRectInt(Element2 element, IntRect rect);

    void strokeRect(Shape2 shape, RectF rect);

    void strokeRectInt(Shape2 shape, IntRect rect);

    void fillEllipse(Element2 element, RectF rect);

    void strokeLine(Shape2 shape, FloatPoint start, FloatPoint end);

    void strokeLineInt(Shape2 shape, IntPoint start, IntPoint end);

    void drawText(String text, TextFont font, Element2 element, FloatPoint origin);

    void drawTextAt(String text, TextFont font, Element2 element, float x, float y);

    void drawTextInRect(String text, TextFont font, Element2 element, RectF rect);

    /**
     * Finishes the drawing: flushes what the canvas holds back. A canvas that writes a document
     * overrides close, or flush when it can be flushed before closing.
     */
    default void close() {
        flush();
    }

    /**
     * Writes out what the canvas holds back; a canvas that draws at once holds nothing.
     */
    default void flush() {
    }

    default void dispose() {
        close();
    }

    default void clear(Color2 color) {
        fillBackground(color);
    }

    default void fillRectangle(Element2 element, IntRect rect) {
        fillRectInt(element, rect);
    }

    default Element2 createSolidBrush(Color2 color) {
        return createElement(color);
    }

    default Element2 createBrush(Margins style) {
        return createFromNative(style);
    }
}
