/*
 * Lays out and draws a string with AWT glyph vectors on a Graphics2 context, or only measures its
 * width. draw, measureContent and measureText all run drawText. drawText first calls setup to load
 * the context, font, fill, options and text into fields, then calls the subclass hook prepare. It
 * then either draws the whole glyph vector in one call or, when the font's sampled character
 * widths all match, draws glyph by glyph at a fixed pitch. Subclasses supply prepare and
 * layoutGlyph, and layoutStandard and layoutAlternate are helpers that move x and y holders for
 * one glyph. Each drawText run overwrites the per-glyph fields.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * TextRenderer creates one anonymous subclass per call. The getters below read fields that stay
 * null until setup has run.
 */
abstract class GlyphLayout
{
    private Graphics2 context;
    /**
     * Glyphs for the whole string, built in setup from style's own font rather than the kerning
     * font in font; drawText and the layout helpers index it by glyph.
     */
    private GlyphVector layoutVector;
    private TextFont style;
    /**
     * style's AWT font derived with kerning on; it is used for the per-character vectors, the pair
     * widths and fontMetrics.
     */
    private Font font;
    private float scale;
    private Color2 fill;
    private char[] text;
    /**
     * Device pixels per point, computed as DPI / 72, so 96 DPI gives about 1.333.
     */
    private double pointSize;
    private int glyphCode;
    private int glyphIndex;
    private char currentChar;
    /**
     * Holds the character before the current one (text[previousIndex]), or '\0' for the first
     * glyph; the layout helpers measure it paired with currentChar.
     */
    private char nextChar;
    /**
     * One-character vector for the current glyph, sheared when italic applies; drawGlyphs paints
     * this rather than layoutVector.
     */
    private GlyphVector currentGlyph;
    /**
     * Metrics of glyph i in layoutVector, refreshed in the fixed-pitch loop only after that glyph
     * has been drawn.
     */
    private GlyphMetrics currentMetrics;
    /**
     * Metrics of the kerning font, which supply the ascent, descent and leading used for
     * baselines.
     */
    private FontMetrics fontMetrics;
    private double charSpacing;
    private StringFormat options;
    
    /**
     * Runs in drawText right after setup and before any glyph is drawn, so implementations can
     * change the context's rendering modes first.
     */
    public abstract void prepare();
    
    /**
     * Implementations place glyph index given previousIndex (-1 for the first glyph) by updating
     * the holders and returning its box; layoutStandard and layoutAlternate are ready-made bodies.
     */
    protected abstract FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat);
    
    /**
     * Reads the stored options, so this predicate and those below require setup to have run.
     */
    protected boolean isReversed() {
        return this.options.isRightToLeft();
    }
    
    protected boolean isVertical() {
        return this.options.isRotated();
    }
    
    /**
     * This and the next two compare getAlignment() with 0, 1 and 2 respectively.
     */
    protected boolean isSerif() {
        return this.options.getAlignment() == 0;
    }
    
    protected boolean isSansSerif() {
        return this.options.getAlignment() == 1;
    }
    
    protected boolean isMonospace() {
        return this.options.getAlignment() == 2;
    }
    
    /**
     * This and the next two compare getLineAlignment() with 0, 1 and 2 respectively.
     */
    protected boolean isAlignStart() {
        return this.options.getLineAlignment() == 0;
    }
    
    protected boolean isAlignCenter() {
        return this.options.getLineAlignment() == 1;
    }
    
    protected boolean isAlignEnd() {
        return this.options.getLineAlignment() == 2;
    }
    
    /**
     * Draws currentGlyph with (x, y) as the glyph origin.
     */
    protected void drawGlyphs(final float x, final float y) {
        this.getGraphics().drawGlyphVector(this.getCurrentGlyph(), x, y);
    }
    
    protected double getCharSpacing() {
        return this.charSpacing;
    }
    
    protected int getGlyphCode2() {
        return this.glyphCode;
    }
    
    protected int getGlyphIndex() {
        return this.glyphIndex;
    }
    
    protected char getCurrentChar() {
        return this.currentChar;
    }
    
    protected char getNextChar() {
        return this.nextChar;
    }
    
    protected GlyphVector getCurrentGlyph() {
        return this.currentGlyph;
    }
    
    protected GlyphMetrics getCurrentMetrics() {
        return this.currentMetrics;
    }
    
    protected FontMetrics getFontMetrics2() {
        return this.fontMetrics;
    }
    
    protected GlyphVector getLayoutVector() {
        return this.layoutVector;
    }
    
    /**
     * context is null until setup, so a call before setup throws NullPointerException.
     */
    protected Graphics2D getGraphics() {
        return this.getContext().getGraphics2();
    }
    
    protected Graphics2 getContext() {
        return this.context;
    }
    
    protected float getScale() {
        return this.scale;
    }
    
    protected Color2 getFill() {
        return this.fill;
    }
    
    protected Font getFont() {
        return this.font;
    }
    
    protected TextFont getStyle() {
        return this.style;
    }
    
    protected char[] getText() {
        return this.text;
    }
    
    protected double getPointSize() {
        return this.pointSize;
    }
    
    // Shears the glyphs when italic is requested but the font itself has no slant.
    private static GlyphVector applyItalic(final TextFont font, final GlyphVector vector) {
        if (font.isItalic2() && TextFont.toFont(font).getItalicAngle() == 0.0f) {
            return applyItalic(vector);
        }
        return vector;
    }
    
    /**
     * Sets, rather than composes, each glyph's transform to an x-shear of -0.17. A point 10 units
     * above the baseline (y = -10) moves to x + 1.7, so glyph tops lean right. The method mutates
     * and returns the same vector.
     */
    private static GlyphVector applyItalic(final GlyphVector glyphVector) {
        for (int i = 0; i < glyphVector.getNumGlyphs(); ++i) {
            glyphVector.setGlyphTransform(i, AffineTransform.getShearInstance(-0.17, 0.0));
        }
        return glyphVector;
    }
    
    /**
     * When b is true, composes each glyph's current transform, or the identity if it has none,
     * with a 90-degree rotation; when b is false the vector is returned untouched.
     */
    private static GlyphVector rotateGlyphs(final GlyphVector glyphVector, final boolean b) {
        if (b) {
            for (int i = 0; i < glyphVector.getNumGlyphs(); ++i) {
                Matrix matrix = new Matrix();
                final AffineTransform glyphTransform = glyphVector.getGlyphTransform(i);
                if (glyphTransform != null) {
                    matrix = Matrix.fromTransform(glyphTransform);
                }
                glyphVector.setGlyphTransform(i, rotateMatrix(b, matrix).getTransform());
            }
        }
        return glyphVector;
    }
    
    /**
     * Mutates and returns the passed matrix, multiplying it by a 90-degree rotation with order
     * flag 1 only when b is true.
     */
    protected static Matrix rotateMatrix(final boolean b, final Matrix matrix) {
        final Matrix matrix2 = new Matrix();
        if (b) {
            matrix2.rotate(90.0f);
            matrix.multiply(matrix2, 1);
        }
        return matrix;
    }
    
    /**
     * Mirrors y, then translates: with dx = 0 and dy = 10 the point (3, 2) maps to (3, 8).
     */
    protected void applyFlip(final GraphicsPath graphicsPath, final float dx, final float dy) {
        final Matrix matrix = new Matrix(1.0f, 0.0f, 0.0f, -1.0f, dx, dy);
        graphicsPath.transform(matrix);
    }
    
    /**
     * Like applyFlip, but multiplies the flip-and-translate matrix into the given matrix with
     * order flag 1, changing that matrix in place and returning it.
     */
    protected Matrix flipTransform(final Matrix matrix, final float dx, final float dy) {
        matrix.multiply(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, dx, dy), 1);
        return matrix;
    }
    
    /**
     * X advance of glyph n in the whole-string layoutVector, not in a one-character vector.
     */
    protected double getGlyphAdvance(final int n) {
        return this.getLayoutVector().getGlyphMetrics(n).getAdvanceX();
    }
    
    /**
     * Builds a one-character vector with the kerning font and the current graphics' render
     * context.
     */
    protected final GlyphVector createCharVector(final char c) {
        return this.createFontGlyph(this.getFont(), c);
    }
    
    private final GlyphVector createFontGlyph(final Font font, final char c) {
        return font.createGlyphVector(this.getGraphics().getFontRenderContext(), new char[] { c });
    }
    
    /**
     * Static counterpart of createFontGlyph that takes the context and font explicitly, so the
     * width probes need no instance state.
     */
    private static final GlyphVector createContextGlyph(final Graphics2 graphics2, final Font font, final char c) {
        return font.createGlyphVector(graphics2.getGraphics2().getFontRenderContext(), new char[] { c });
    }
    
    /**
     * previousIndex is the previous glyph's index, or -1 for the first glyph. Advances one of the holders by
     * the pair correction and returns the glyph's box: width shift + spacing + nudge, height the style
     * height.
     */
    protected FloatSize layoutStandard(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
        float floatValue = 0.0f;
        final double scale = this.getScale();
        double extra = 0.0;
        final double lsb = this.getCurrentMetrics().getLSB();
        final double rsb = this.getCurrentMetrics().getRSB();
        double pairCorrection = 0.0;
        double previousAdvance = 0.0;
        double previousRsb = 0.0;
        // Pair correction is the previous glyph's advance plus spacing minus the logical width of
        // the two-character string (previous, current). With advance 10, spacing 0 and a pair
        // width of 18, it is -8.
        if (previousIndex != -1) {
            final GlyphVector glyphVector = this.getFont().createGlyphVector(this.getGraphics().getFontRenderContext(), String.valueOf(new char[] { this.getNextChar(), this.getCurrentChar() }));
            previousRsb = this.getLayoutVector().getGlyphMetrics(previousIndex).getRSB();
            final double width = glyphVector.getLogicalBounds().getWidth();
            previousAdvance = this.getGlyphAdvance(previousIndex);
            pairCorrection = previousAdvance + this.getCharSpacing() - width;
        }
        final float shift = floatValue + (float)pairCorrection;
        // The shift moves along the text direction: y for vertical text, x otherwise.
        if (this.isVertical()) {
            yHolder.value += shift;
        }
        else {
            xHolder.value += shift;
        }
        float nudge = 0.0f;
        // Only glyphs after the first get a nudge. It is dominated by 0.007 * e^(size * 0.05), so
        // a 20-point font gives about 0.019 plus tiny side-bearing terms.
        if (previousIndex >= 0) {
            nudge = (float)(0.00002 * previousRsb + 0.00002 * lsb + 0.0 * this.getCurrentMetrics().getBounds2D().getWidth() + 0.007 * Math.pow(Math.E, this.getFont().getSize() * 0.05));
        }
        // extra stays 0, so the box width is shift + spacing + nudge.
        final float advance = (float)(shift + (this.getCharSpacing() + nudge + extra));
        final FloatSize floatSize = new FloatSize(advance, this.getStyle().getHeight());
        // Right-to-left text negates the leading and subtracts the box width, so a leading of 5
        // with width 2 becomes -7.
        float leading = TextLayoutEngine.getLeadingFor(this.context, this.options, this.style, (float)this.getLayoutVector().getLogicalBounds().getWidth());
        if (this.isReversed()) {
            leading = leading * -1.0f - floatSize.getWidth();
        }
        // Vertical text moves x by the style height less ascent, plus descent, less font leading,
        // and steps back a further height plus descent when reversed. Horizontal text moves y down
        // by height minus descent.
        if (this.isVertical()) {
            xHolder.value = xHolder.value + this.getStyle().getHeight() - this.getFontMetrics2().getAscent() + this.getFontMetrics2().getDescent() - this.getFontMetrics2().getLeading();
            if (this.isReversed()) {
                xHolder.value -= this.getStyle().getHeight() + this.getFontMetrics2().getDescent();
            }
            yHolder.value = nudge + yHolder.value + leading;
        }
        else {
            xHolder.value = nudge + (xHolder.value + leading);
            yHolder.value = yHolder.value + this.getStyle().getHeight() - this.getFontMetrics2().getDescent();
        }
        return floatSize;
    }
    
    /**
     * Repeats layoutStandard step for step, so both give the same holder updates and box for the
     * same inputs; every TextRenderer variant calls this one.
     */
    protected FloatSize layoutAlternate(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
        float floatValue = 0.0f;
        final double scale = this.getScale();
        double extra = 0.0;
        final double lsb = this.getCurrentMetrics().getLSB();
        final double rsb = this.getCurrentMetrics().getRSB();
        double pairCorrection = 0.0;
        double previousAdvance = 0.0;
        double previousRsb = 0.0;
        if (previousIndex != -1) {
            final GlyphVector glyphVector = this.getFont().createGlyphVector(this.getGraphics().getFontRenderContext(), String.valueOf(new char[] { this.getNextChar(), this.getCurrentChar() }));
            previousRsb = this.getLayoutVector().getGlyphMetrics(previousIndex).getRSB();
            final double width = glyphVector.getLogicalBounds().getWidth();
            previousAdvance = this.getGlyphAdvance(previousIndex);
            pairCorrection = previousAdvance + this.getCharSpacing() - width;
        }
        final float shift = floatValue + (float)pairCorrection;
        if (this.isVertical()) {
            yHolder.value += shift;
        }
        else {
            xHolder.value += shift;
        }
        float nudge = 0.0f;
        if (previousIndex >= 0) {
            nudge = (float)(0.00002 * previousRsb + 0.00002 * lsb + 0.0 * this.getCurrentMetrics().getBounds2D().getWidth() + 0.007 * Math.pow(Math.E, this.getFont().getSize() * 0.05));
        }
        final float advance = (float)(shift + (this.getCharSpacing() + nudge + extra));
        final FloatSize floatSize = new FloatSize(advance, this.getStyle().getHeight());
        float leading = TextLayoutEngine.getLeadingFor(this.context, this.options, this.style, (float)this.getLayoutVector().getLogicalBounds().getWidth());
        if (this.isReversed()) {
            leading = leading * -1.0f - floatSize.getWidth();
        }
        if (this.isVertical()) {
            xHolder.value = xHolder.value + this.getStyle().getHeight() - this.getFontMetrics2().getAscent() + this.getFontMetrics2().getDescent() - this.getFontMetrics2().getLeading();
            if (this.isReversed()) {
                xHolder.value -= this.getStyle().getHeight() + this.getFontMetrics2().getDescent();
            }
            yHolder.value = nudge + yHolder.value + leading;
        }
        else {
            xHolder.value = nudge + (xHolder.value + leading);
            yHolder.value = yHolder.value + this.getStyle().getHeight() - this.getFontMetrics2().getDescent();
        }
        return floatSize;
    }
    
    /**
     * True unless measureFixedWidth reports differing widths; a font whose samples all measure 0
     * also counts as fixed.
     */
    private static boolean hasFixedWidth(final Graphics2 graphics2, final TextFont textFont) {
        return measureFixedWidth(graphics2, textFont) != -1.0f;
    }
    
    /**
     * Width of one character as its visual bounds plus left and right side bearings, so bounds 6
     * with bearings 1 and 1 give 8.
     */
    private static float measureCharWidth(final Graphics2 graphics2, final TextFont textFont, final char c) {
        final GlyphVector contextGlyph = createContextGlyph(graphics2, TextFont.toFont(textFont), c);
        final GlyphMetrics glyphMetrics = contextGlyph.getGlyphMetrics(0);
        return (float)(contextGlyph.getGlyphVisualBounds(0).getBounds().getWidth() + glyphMetrics.getLSB() + glyphMetrics.getRSB());
    }
    
    /**
     * Largest width across ten sample characters, starting from the first sample's FontMetrics
     * width so the result is never below it; drawText uses it as the fixed pitch.
     */
    private static float measureMaxWidth(final Graphics2 graphics2, final TextFont textFont) {
        final FontMetrics fontMetrics = graphics2.getGraphics2().getFontMetrics(TextFont.toFont(textFont));
        final int[] array = { 32, 51, 105, 73, 124, 46, 87, 109, 88, 64 };
        float charWidth = fontMetrics.charWidth((char)array[0]);
        for (final int n : array) {
            charWidth = Math.max(charWidth, measureCharWidth(graphics2, textFont, (char)n));
        }
        return charWidth;
    }
    
    // Returns the width shared by all sampled characters, or -1 when the widths differ.
    private static float measureFixedWidth(final Graphics2 graphics2, final TextFont textFont) {
        final FontMetrics fontMetrics = graphics2.getGraphics2().getFontMetrics(TextFont.toFont(textFont));
        final int[] widths = fontMetrics.getWidths();
        int n = 0;
        // Samples five entries of the per-character width table only when the table has more than
        // 8 entries; otherwise this first pass is skipped.
        final int[] sampleSlots = (widths.length > 8) ? (new int[] { 0, 1, 2, 5, 8 }) : new int[0];
        final int[] sampleChars = { 32, 51, 105, 73, 124, 46, 87, 109, 88, 64 };
        for (int length2 = sampleSlots.length, i = 0; i < length2; ++i) {
            // Zeros before the first nonzero width are skipped, but a zero after it counts as a
            // mismatch, so slots measuring 0, 7, 7, 0, 7 return -1.
            if (n == 0 && widths[sampleSlots[i]] != 0) {
                n = widths[sampleSlots[i]];
            }
            if (n != 0 && widths[sampleSlots[i]] != n) {
                return -1.0f;
            }
        }
        // If the table pass found no nonzero width, the pass over sample characters starts from
        // the first sample's width.
        if (n == 0) {
            n = fontMetrics.charWidth((char)sampleChars[0]);
        }
        for (int length3 = sampleChars.length, j = 0; j < length3; ++j) {
            final int charWidth = fontMetrics.charWidth((char)sampleChars[j]);
            if (n == 0 && charWidth != 0) {
                n = charWidth;
            }
            if (n != 0 && charWidth != n) {
                return -1.0f;
            }
        }
        // Reached only when every sampled width matched, or when all of them were 0, in which case
        // 0 is returned.
        return (float)n;
    }
    
    /**
     * Order matters: context is stored first because getGraphics reads it, and font is set before
     * fontMetrics is taken from getFont().
     */
    private final void setup(final Graphics2 context, final String s, final TextFont style, final Color2 fill, final StringFormat options) {
        this.context = context;
        this.fill = fill;
        this.options = options;
        if (style.isItalic2()) {}
        this.style = style;
        final Map<TextAttribute, Object> hashMap = new HashMap<TextAttribute, Object>();
        // Kerning is enabled only on font, which is used for per-character and pair measurement;
        // layoutVector comes from style.getFont() without it.
        hashMap.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        if (style.getName().equalsIgnoreCase("Courier New")) {
            hasFixedWidth(context, style);
        }
        System.currentTimeMillis();
        this.font = TextFont.toFont(style).deriveFont(hashMap);
        this.scale = this.getStyle().getScaledSize();
        this.layoutVector = style.getFont().createGlyphVector(this.getGraphics().getFontRenderContext(), s);
        this.text = s.toCharArray();
        this.pointSize = context.getDpiX() / 72.0f;
        // The fill becomes the graphics paint here, so anything drawn afterwards on this context
        // uses it.
        this.getGraphics().setPaint(this.getFill().toPaint());
        this.fontMetrics = this.getGraphics().getFontMetrics(this.getFont());
    }
    
    /**
     * Measures through a fresh delegate whose prepare and layoutGlyph forward to glyphLayout, so
     * prepare acts on glyphLayout's own context rather than on graphics2. glyphLayout must already
     * hold a fill from an earlier draw, because that fill is copied.
     */
    public static float measureText(final GlyphLayout glyphLayout, final Graphics2 graphics2, final String s, final TextFont textFont, final StringFormat stringFormat) {
        return glyphLayout.createDelegate().drawText(true, graphics2, s, textFont, 0.0f, 0.0f, glyphLayout.getFill().copy(), stringFormat);
    }
    
    /**
     * Re-measures the last string with the stored context, style, fill and options; before any
     * draw those fields are null.
     */
    public float measureContent() {
        return this.drawText(true, this.getContext(), new String(this.getText()), this.getStyle(), 0.0f, 0.0f, this.getFill(), this.options);
    }
    
    public void draw(final Graphics2 graphics2, final String s, final TextFont textFont, final float x, final float y, final Color2 color2, final StringFormat stringFormat) {
        this.drawText(false, graphics2, s, textFont, x, y, color2, stringFormat);
    }
    
    /**
     * The GraphicsState is captured before setup sets the paint and prepare changes rendering
     * modes, and it is applied back to graphics2 after drawing.
     */
    private float drawText(final boolean measuring, final Graphics2 graphics2, final String s, final TextFont style, final float x, final float y, final Color2 fill, final StringFormat options) {
        float width = 0.0f;
        final GraphicsState graphicsState = new GraphicsState(graphics2, new Matrix(), false);
        this.setup(graphics2, s, style, fill, options);
        this.prepare();
        int previousIndex = -1;
        final ValueHolder<Float> xHolder = new ValueHolder<Float>(x + width);
        final ValueHolder<Float> yHolder = new ValueHolder<Float>(y);
        double n4 = 0.0;
        measureFixedWidth(graphics2, style);
        // Without a fixed width, the whole string is drawn in one call at the leading offset, and
        // the result is its logical width.
        if (!hasFixedWidth(graphics2, style)) {
            applyItalic(this.getStyle(), this.getLayoutVector());
            final float left = xHolder.value + TextLayoutEngine.getLeadingFor(this.context, this.options, this.style, (float)this.getLayoutVector().getLogicalBounds().getWidth());
            // y is the top of the line; adding the ascent gives the baseline.
            final float baseline = yHolder.value + this.getFontMetrics2().getAscent();
            if (!measuring) {
                this.getGraphics().drawGlyphVector(this.getLayoutVector(), left, baseline);
            }
            width = (float)this.getLayoutVector().getLogicalBounds().getWidth();
        }
        else {
            // Fixed-width path: glyph i is paired with character i of the text and drawn at a
            // pitch of measureMaxWidth + step, where step is the style's measured height divided
            // by 72.
            applyItalic(this.getStyle(), this.getLayoutVector());
            float left = xHolder.value + TextLayoutEngine.getLeadingFor(this.context, this.options, this.style, (float)this.getLayoutVector().getLogicalBounds().getWidth());
            final float baseline = yHolder.value + this.getFontMetrics2().getAscent();
            final Set<String> drawnChars = new HashSet<String>();
            double n9 = 0.0;
            final double step = this.getStyle().measureHeight(this.getContext()) / 72.0;
            for (int i = 0; i < this.getLayoutVector().getNumGlyphs(); ++i) {
                this.glyphCode = this.getLayoutVector().getGlyphCode(i);
                this.currentChar = this.getText()[i];
                // nextChar is the previous character, or '\0' for the first glyph. currentGlyph is
                // rebuilt for each character, so drawGlyphs paints only that character.
                this.nextChar = ((previousIndex != -1) ? this.getText()[previousIndex] : '\0');
                this.currentGlyph = applyItalic(this.getStyle(), this.createCharVector(this.currentChar));
                if (!measuring) {
                    this.drawGlyphs(left, baseline);
                }
                this.currentMetrics = this.getLayoutVector().getGlyphMetrics(i);
                drawnChars.add(new String(new char[] { this.currentChar }));
                // measureMaxWidth is recomputed for every glyph, so each advance uses the same
                // pitch.
                left = (float)(left + (measureMaxWidth(graphics2, this.getStyle()) + step));
                previousIndex = i;
            }
            // Width is the glyph count times the pitch, so 3 glyphs with max width 10 and step 0.5
            // give 31.5.
            width = (float)(this.getLayoutVector().getNumGlyphs() * (measureMaxWidth(graphics2, this.getStyle()) + step));
        }
        graphicsState.applyTo(graphics2);
        return width;
    }
    
    /**
     * The returned instance forwards both abstract methods to this one but sets up its own fields,
     * so measuring through it leaves this instance's fields as they were.
     */
    private GlyphLayout createDelegate() {
        return new GlyphLayout() {
            @Override
            public void prepare() {
                GlyphLayout.this.prepare();
            }
            
            @Override
            public FloatSize layoutGlyph(final int index, final int previousIndex, final ValueHolder<Float> xHolder, final ValueHolder<Float> yHolder, final StringFormat stringFormat) {
                return GlyphLayout.this.layoutGlyph(index, previousIndex, xHolder, yHolder, stringFormat);
            }
        };
    }
}
