/*
 * Implements the drawing canvas by appending PDF page operators as text to an in-memory buffer. On
 * flush, that text becomes the content stream of DocumentFactory's one-page document, and the
 * ASCII bytes go to the output stream. The constructor starts the buffer with transforms that
 * place and fit the drawing. setSize, rotate and setScale append further cm transforms, which PDF
 * concatenates, so their call order changes the result. Colors and strokes are created here as
 * GraphicsState and StrokeStyle objects; every draw call casts back to those types, picks an
 * alpha, plain or colored variant, and appends text from PdfGraphics2.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.EdgeStyle;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.drawing.Shape2;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.ASCIIEncoding;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class PdfGraphics implements Canvas, CloseableIterator {
    @Override
    public void flush() {
        // Everything appended since construction becomes object 4's stream. The buffer is not
        // cleared, so the serialized document covers all drawing done so far.
        String output = DocumentFactory.create(buffer.toString()).serialize();
        byte[] bytes = ASCIIEncoding.getASCII().getBytes(output);
        this.output.write(bytes, 0, bytes.length);
    }

    @Override
    public void setScale(float value) {
        // A factor of exactly 1 would be an identity matrix, so nothing is written. A value of 2,
        // for example, appends a matrix with 2 on the diagonal, which doubles every later
        // coordinate.
        if (value != 1.0F) {
            String graphicsState = StringHelper.concatAll(
                    new String[] { PdfGraphics2.formatNumber(value), " 0 0 ", PdfGraphics2.formatNumber(value), " 0 0 cm", "\n" });
            buffer.append(graphicsState);
        }
    }

    @Override
    public void setSize(float title, float description) {
        // The offsets are stored even when both are zero, and getWidth and getHeight return them.
        offsetX = title;
        offsetY = description;
        // A zero shift in both directions is skipped. Otherwise a translation is appended; for
        // example, (10, 5) moves later drawing 10 units along x and 5 along y of the current
        // space.
        if (title != 0.0F || description != 0.0F) {
            String graphicsState = StringHelper.concatAll(
                    new String[] { "1 0 0 1 ", PdfGraphics2.formatNumber(offsetX), " ", PdfGraphics2.formatNumber(offsetY), " cm", "\n" });
            buffer.append(graphicsState);
        }
    }

    @Override
    public void rotate(float value) {
        rotation = value;
        if (value != 0.0F) {
            // The angle is given in degrees and converted to radians. For example, 90 gives cos
            // about 0 and sin 1, so the matrix turns the x axis onto y. A zero angle appends
            // nothing.
            float sin = (float) MathHelper.sin(rotation * 3.141592653589793D / 180.0D);
            float cos = (float) MathHelper.cos(rotation * 3.141592653589793D / 180.0D);
            String rotate = StringHelper.concatAll(new String[] { PdfGraphics2.formatNumber(cos), " ", PdfGraphics2.formatNumber(sin), " ",
                    PdfGraphics2.formatNumber(-sin), " ", PdfGraphics2.formatNumber(cos), " 0 0 cm", "\n" });
            buffer.append(rotate);
        }
    }

    @Override
    public void fillBackground(Color2 color) {
        // Covers the whole canvas size from the constructor, starting at the origin, and uses only
        // the color's RGB channels. Masking keeps each channel in 0 to 255 before it is scaled to
        // 0..1, so 128 gives about 0.502.
        String fill = PdfGraphics2.fillRect(0.0F, 0.0F, getSize().getWidth(), getSize().getHeight(), true,
                      (color.getRed() & 0xFF) / 255.0F,
                      (color.getGreen() & 0xFF) / 255.0F,
                      (color.getBlue() & 0xFF) / 255.0F);
        buffer.append(fill);
    }

    public void drawStyled(Margins style) {
        // Covers the whole canvas, passing the four Margins fields in left, top, right, bottom
        // order to the alpha variant.
        String fill = PdfGraphics2.fillRectWithAlpha(0.0F, 0.0F, getSize().getWidth(), getSize().getHeight(), true,
                      style.left, style.top, style.right, style.bottom);
        buffer.append(fill);
    }

    @Override
    public Element2 createElement(Color2 color) {
        // Elements made here carry a color and no Margins style, so the draw calls take their
        // plain or colored branch.
        return new GraphicsState(color.copy());
    }

    @Override
    public Shape2 createShape(Color2 color, float style) {
        // Draw calls cast every Shape2 argument back to StrokeStyle, so shapes must come from this
        // factory or createShapeFromNative.
        return new StrokeStyle(color.copy(), style);
    }

    @Override
    public Element2 createFromNative(Margins style) {
        // Elements built from Margins carry a style, which every draw call checks first, so the
        // alpha variant always wins for them.
        return new GraphicsState(style);
    }

    @Override
    public Shape2 createShapeFromNative(Margins style, float width) {
        return new StrokeStyle(style, width);
    }

    @Override
    public void drawPolygon(Element2 color, IntPoint[] shape) {
        // The cast needs an element from createElement or createFromNative. The branches are
        // tested in order: a Margins style selects the alpha path, an empty color the uncolored
        // path, and anything else the RGB path.
        GraphicsState style = (GraphicsState) color;
        String graphics;
        if (style.getStyle() != null) {
            graphics = PdfGraphics2.polygonPathAlpha(shape, true, style.getStyle().left, style.getStyle().top, style.getStyle().right, style.getStyle().bottom);
        } else if (Color2.equalColors(color.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.polygonPath(shape);
        } else {
            graphics = PdfGraphics2.polygonPath(shape, true, (color.getHandle().getRed() & 0xFF) / 255.0F,
                    (color.getHandle().getGreen() & 0xFF) / 255.0F,
                    (color.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    @Override
    public void fillRect(Element2 color, RectF rect) {
        // Same three-way choice as drawPolygon, with the rectangle passed as left, top, width and
        // height.
        GraphicsState style = (GraphicsState) color;
        String graphics;
        if (style.getStyle() != null) {
            graphics = PdfGraphics2.fillRectWithAlpha(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), true, style.getStyle().left, style.getStyle().top, style.getStyle().right, style.getStyle().bottom);
        } else if (Color2.equalColors(color.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.fillRect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        } else {
            graphics = PdfGraphics2.fillRect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), true, (color.getHandle().getRed() & 0xFF) / 255.0F, (color.getHandle().getGreen() & 0xFF) / 255.0F, (color.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    @Override
    public void fillRectInt(Element2 color, IntRect rect) {
        // Integer rectangles are converted through toRect and then handled exactly as float ones.
        fillRect(color, toRect(rect.copy()).copy());
    }

    @Override
    public void fillEllipse(Element2 color, RectF rect) {
        // The ellipse is described by its center and radii. For example, left 10, top 0, width 20
        // and height 8 give center (20, 4) with radii 10 and 4.
        float x = rect.getLeft() + rect.getWidth() / 2.0F;
        float y = rect.getTop() + rect.getHeight() / 2.0F;
        GraphicsState style = (GraphicsState) color;
        String graphics;
        if (style.getStyle() != null) {
            graphics = PdfGraphics2.ellipsePathAlpha(x, y, rect.getWidth() / 2.0F, rect.getHeight() / 2.0F, false, 1.0F, true, style.getStyle().left, style.getStyle().top, style.getStyle().right, style.getStyle().bottom);
        } else if (Color2.equalColors(color.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.ellipsePath(x, y, rect.getWidth() / 2.0F, rect.getHeight() / 2.0F, false, 1.0F);
        } else {
            graphics = PdfGraphics2.ellipsePath(x, y, rect.getWidth() / 2.0F, rect.getHeight() / 2.0F, false, 1.0F, true, (color.getHandle().getRed() & 0xFF) / 255.0F, (color.getHandle().getGreen() & 0xFF) / 255.0F, (color.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    @Override
    public void strokeRect(Shape2 style, RectF rect) {
        // The cast needs a shape from createShape or createShapeFromNative. A Margins pattern
        // selects the alpha stroke, an empty color the uncolored stroke, and otherwise RGB is
        // used, always with the style's line width.
        StrokeStyle shape = (StrokeStyle) style;
        String graphics;
        if (shape.getPattern() != null) {
            graphics = PdfGraphics2.strokeRectWithAlpha(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), shape.getLineWidth(), true, shape.getPattern().left, shape.getPattern().top, shape.getPattern().right, shape.getPattern().bottom);
        } else if (Color2.equalColors(style.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.strokeRect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), style.getLineWidth());
        } else {
            graphics = PdfGraphics2.strokeRect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), style.getLineWidth(), true, (style.getHandle().getRed() & 0xFF) / 255.0F, (style.getHandle().getGreen() & 0xFF) / 255.0F, (style.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    @Override
    public void strokeRectInt(Shape2 style, IntRect rect) {
        strokeRect(style, toRect(rect.copy()).copy());
    }

    @Override
    public void strokeLine(Shape2 style, FloatPoint mark1, FloatPoint mark2) {
        // Uses the same branch order as strokeRect and draws from mark1 to mark2.
        StrokeStyle shape = (StrokeStyle) style;
        String graphics;
        if (shape.getPattern() != null) {
            graphics = PdfGraphics2.drawLineWithAlpha(mark1.getX(), mark1.getY(), mark2.getX(), mark2.getY(), style.getLineWidth(), true, shape.getPattern().left, shape.getPattern().top, shape.getPattern().right, shape.getPattern().bottom);
        } else if (Color2.equalColors(style.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.drawLine(mark1.getX(), mark1.getY(), mark2.getX(), mark2.getY(), style.getLineWidth());
        } else {
            graphics = PdfGraphics2.drawLine(mark1.getX(), mark1.getY(), mark2.getX(), mark2.getY(), style.getLineWidth(), true, (style.getHandle().getRed() & 0xFF) / 255.0F, (style.getHandle().getGreen() & 0xFF) / 255.0F, (style.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    @Override
    public void strokeLineInt(Shape2 style, IntPoint mark1, IntPoint mark2) {
        // Integer endpoints go straight to the same line builders as strokeLine, without a
        // toRect-style conversion.
        StrokeStyle shape = (StrokeStyle) style;
        String graphics;
        if (shape.getPattern() != null) {
            graphics = PdfGraphics2.drawLineWithAlpha(mark1.getX(), mark1.getY(), mark2.getX(), mark2.getY(), style.getLineWidth(), true, shape.getPattern().left, shape.getPattern().top, shape.getPattern().right, shape.getPattern().bottom);
        } else if (Color2.equalColors(style.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.drawLine(mark1.getX(), mark1.getY(), mark2.getX(), mark2.getY(), style.getLineWidth());
        } else {
            graphics = PdfGraphics2.drawLine(mark1.getX(), mark1.getY(), mark2.getX(), mark2.getY(), style.getLineWidth(), true, (style.getHandle().getRed() & 0xFF) / 255.0F, (style.getHandle().getGreen() & 0xFF) / 255.0F, (style.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    @Override
    public void drawText(String txt, TextFont font, Element2 color, FloatPoint pos) {
        drawTextAt(txt, font, color, pos.getX(), pos.getY());
    }

    @Override
    public void drawTextAt(String txt, TextFont font, Element2 color, float x, float y) {
        // Only a position is known, so the text gets a 10000 by 10000 rectangle starting there. In
        // the default mode only that rectangle's x and y are used.
        drawTextInRect(txt, font, color, (new RectF(x, y, 10000.0F, 10000.0F)).copy());
    }

    @Override
    public void drawTextInRect(String txt, TextFont font, Element2 color, RectF rect) {
        // font sizes are in points, 72 to the inch
        float dpi = 72.0F;
        // The constructor's scale is divided by 72. For example, 300 gives a multiplier of about
        // 4.17, which is passed along with the font.
        float mult = this.scale / dpi;
        GraphicsState style = (GraphicsState) color;
        String graphics;
        // When the constructor's boolean flag is set, the drawString variants receive the whole
        // rectangle. Otherwise the drawText variants get only its x and y. Both paths keep the
        // alpha, empty and RGB order.
        if (mirrored) {
            if (style.getStyle() != null) {
                graphics = PdfGraphics2.drawStringWithAlpha(txt, rect.copy(), font, mult, true, style.getStyle().left, style.getStyle().top, style.getStyle().right, style.getStyle().bottom);
            } else if (Color2.equalColors(color.getHandle(), Color2.empty())) {
                graphics = PdfGraphics2.drawString(txt, rect.copy(), font, mult);
            } else {
                graphics = PdfGraphics2.drawString(txt, rect.copy(), font, mult, true, (color.getHandle().getRed() & 0xFF) / 255.0F, (color.getHandle().getGreen() & 0xFF) / 255.0F, (color.getHandle().getBlue() & 0xFF) / 255.0F);
            }
        } else if (style.getStyle() != null) {
            graphics = PdfGraphics2.drawTextWithAlpha(txt, rect.getX(), rect.getY(), font, mult, true, style.getStyle().left, style.getStyle().top, style.getStyle().right, style.getStyle().bottom);
        } else if (Color2.equalColors(color.getHandle(), Color2.empty())) {
            graphics = PdfGraphics2.drawText(txt, rect.getX(), rect.getY(), font, mult);
        } else {
            graphics = PdfGraphics2.drawText(txt, rect.getX(), rect.getY(), font, mult, true, (color.getHandle().getRed() & 0xFF) / 255.0F, (color.getHandle().getGreen() & 0xFF) / 255.0F, (color.getHandle().getBlue() & 0xFF) / 255.0F);
        }
        buffer.append(graphics);
    }

    /**
     * Copies left, top, width and height one to one into a float rectangle.
     */
    RectF toRect(IntRect rect) {
        return new RectF(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public float getWidth() {
        // Returns the x offset last passed to setSize, or 0 before any call. The canvas dimensions
        // come from getSize.
        return offsetX;
    }

    @Override
    public float getHeight() {
        return offsetY;
    }

    @Override
    public IntSize getSize() {
        // The size fixed by the constructor's two integers. fillBackground and drawStyled cover
        // exactly this area.
        return this.matrix;
    }

    @Override
    public EdgeStyle getState() {
        // Always the same EdgeStyle, created with false at construction.
        return this.clipping;
    }

    /**
     * The two integers set the canvas size, the float is the text scale, the boolean selects the
     * text variant, and the stream receives the bytes on flush.
     */
    public PdfGraphics(int bitmap, int score, float border, boolean style, ByteStream color) {
        matrix = new IntSize(bitmap, score);
        scale = border;
        mirrored = style;
        output = color;
        // move the origin into the page, then fit the drawing onto the page and flip the y axis
        String graphicsState = StringHelper.concatAll(new String[] { "1 0 0 1 47 -46 cm", "\n" });
        // The fit factor is the smaller of 500 per width unit and 750 per height unit, so both
        // dimensions fit. For example, 250 by 300 gives min(2, 2.5) = 2, written as a diagonal of
        // 2 and -2 that flips y with its origin at 842, the top of the MediaBox. A zero dimension
        // makes that ratio infinite, so min takes the other one.
        float margin = MathHelper.min(500.0F / bitmap, 750.0F / score);
        String graphicsState2 = StringHelper.concatAll(
                new String[] { PdfGraphics2.formatNumber(margin), " 0 0 -", PdfGraphics2.formatNumber(margin), " 0 842 cm", "\n" });
        // These two transforms must come first in the buffer, so every later cm and drawing
        // command works in the fitted, flipped space.
        buffer.append(StringHelper.concatAll(new String[] { graphicsState, graphicsState2 }));
    }

    /**
     * Receives PDF bytes only when flush runs; nothing is written to it earlier.
     */
    private final ByteStream output;
    /**
     * Holds page operator text in call order; it becomes the content stream at flush.
     */
    private final MutableText buffer = new MutableText();

    private final float scale;
    private final IntSize matrix;
    private float offsetX;
    private float offsetY;
    /**
     * The last angle passed to rotate, in degrees.
     */
    private float rotation;
    private final EdgeStyle clipping = new EdgeStyle(false);
    private final boolean mirrored;
}
