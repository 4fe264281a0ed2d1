/*
 * Draws a string on a Graphics2, at a point or in a rectangle, by picking a GlyphLayout variant
 * from the context's text rendering hint. Each public method goes through drawWithMetrics into
 * drawDispatch, which substitutes a new StringFormat for null and switches on the hint: 1 to 5
 * select a variant, and any other value the default. Each variant is an anonymous GlyphLayout
 * whose prepare may set smoothing, compositing or interpolation modes on the context, and whose
 * layoutGlyph uses layoutAlternate.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.util3.ValueHolder;
import com.aspose.python.barcode.internal.graphics.FloatSize;

public class TextRenderer
{
    /**
     * Uses the rectangle's origin as the drawing point and passes its size and the caller's format
     * along.
     */
    public static void drawWithParams(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final RectF rectF, final StringFormat stringFormat) {
        drawWithMetrics(graphics2, s, textFont, baseBrush, rectF.getX(), rectF.getY(), rectF.getWidth(), rectF.getHeight(), stringFormat);
    }
    
    /**
     * Draws with infinite width and height and a null format, which drawDispatch replaces with a
     * new StringFormat.
     */
    public static void drawAt(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y) {
        drawWithMetrics(graphics2, s, textFont, baseBrush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }
    
    /**
     * Same unbounded size as drawAt, but with the caller's format, which may still be null.
     */
    public static void drawAtWithOptions(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final StringFormat stringFormat) {
        drawWithMetrics(graphics2, s, textFont, baseBrush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, stringFormat);
    }
    
    /**
     * Dispatches with b false, so the 0x1 format flag is not added on this path.
     */
    private static void drawWithMetrics(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        drawDispatch(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat, false);
    }
    
    /**
     * Hints outside 1 to 5 arrive here, and its prepare leaves the context unchanged.
     */
    private static void drawDefault(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        // Only a SolidBrush contributes its colour; any other brush, including null, draws in
        // Color2.getDefault(). Each variant below uses the same rule.
        new GlyphLayout() {
            @Override
            public void prepare() {
            }
            
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return this.layoutAlternate(index, previousIndex, xHolder, yHolder, stringFormat);
            }
        }.draw(graphics2, s, textFont, x, y, (baseBrush instanceof SolidBrush) ? ((SolidBrush)baseBrush).getColor() : Color2.getDefault(), stringFormat);
    }
    
    /**
     * Hint 1: sets smoothing mode 3 before drawing.
     */
    private static void drawTight(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        new GlyphLayout() {
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return this.layoutAlternate(index, previousIndex, xHolder, yHolder, stringFormat);
            }
            
            @Override
            public void prepare() {
                // prepare runs after setup in GlyphLayout.drawText, so this mode is in place
                // before any glyph is drawn.
                this.getContext().setSmoothingMode(3);
            }
        }.draw(graphics2, s, textFont, x, y, (baseBrush instanceof SolidBrush) ? ((SolidBrush)baseBrush).getColor() : Color2.getDefault(), stringFormat);
    }
    
    /**
     * Hint 2: sets smoothing mode 3, as drawTight does.
     */
    private static void drawNarrow(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        new GlyphLayout() {
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return this.layoutAlternate(index, previousIndex, xHolder, yHolder, stringFormat);
            }
            
            @Override
            public void prepare() {
                this.getContext().setSmoothingMode(3);
            }
        }.draw(graphics2, s, textFont, x, y, (baseBrush instanceof SolidBrush) ? ((SolidBrush)baseBrush).getColor() : Color2.getDefault(), stringFormat);
    }
    
    /**
     * Hint 3: sets smoothing mode 4, compositing quality 2 and interpolation mode 6.
     */
    private static void drawSpread(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        new GlyphLayout() {
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return this.layoutAlternate(index, previousIndex, xHolder, yHolder, stringFormat);
            }
            
            @Override
            public void prepare() {
                this.getContext().setSmoothingMode(4);
                this.getContext().setCompositingQuality(2);
                this.getContext().setInterpolationMode(6);
            }
        }.draw(graphics2, s, textFont, x, y, (baseBrush instanceof SolidBrush) ? ((SolidBrush)baseBrush).getColor() : Color2.getDefault(), stringFormat);
    }
    
    /**
     * Hint 4: its prepare is identical to drawSpread's.
     */
    private static void drawSpaced(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        new GlyphLayout() {
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return this.layoutAlternate(index, previousIndex, xHolder, yHolder, stringFormat);
            }
            
            @Override
            public void prepare() {
                this.getContext().setSmoothingMode(4);
                this.getContext().setCompositingQuality(2);
                this.getContext().setInterpolationMode(6);
            }
        }.draw(graphics2, s, textFont, x, y, (baseBrush instanceof SolidBrush) ? ((SolidBrush)baseBrush).getColor() : Color2.getDefault(), stringFormat);
    }
    
    /**
     * Hint 5: sets smoothing mode 3, as drawTight and drawNarrow do.
     */
    private static void drawCondensed(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, final StringFormat stringFormat) {
        new GlyphLayout() {
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return this.layoutAlternate(index, previousIndex, xHolder, yHolder, stringFormat);
            }
            
            @Override
            public void prepare() {
                this.getContext().setSmoothingMode(3);
            }
        }.draw(graphics2, s, textFont, x, y, (baseBrush instanceof SolidBrush) ? ((SolidBrush)baseBrush).getColor() : Color2.getDefault(), stringFormat);
    }
    
    /**
     * The hint is read from the context at call time, so the chosen variant follows the context's
     * current setting.
     */
    private static void drawDispatch(final Graphics2 graphics2, final String s, final TextFont textFont, final BaseBrush baseBrush, final float x, final float y, final float width, final float height, StringFormat stringFormat, final boolean b) {
        final int hint = graphics2.getTextRenderingHint();
        // Substituting a new StringFormat for null lets the layouts always read options such as
        // direction and alignment.
        if (stringFormat == null) {
            stringFormat = new StringFormat();
        }
        // The flag is ORed into the caller's own StringFormat object when one was given, so the
        // change persists after this call.
        if (b) {
            stringFormat.setFormatFlags(stringFormat.getFormatFlags() | 0x1);
        }
        // Each case builds a new GlyphLayout subclass, so no layout state carries over between
        // calls.
        switch (hint) {
            case 1: {
                drawTight(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat);
                break;
            }
            case 2: {
                drawNarrow(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat);
                break;
            }
            case 3: {
                drawSpread(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat);
                break;
            }
            case 4: {
                drawSpaced(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat);
                break;
            }
            case 5: {
                drawCondensed(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat);
                break;
            }
            default: {
                drawDefault(graphics2, s, textFont, baseBrush, x, y, width, height, stringFormat);
                break;
            }
        }
    }
}
