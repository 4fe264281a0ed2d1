/*
 * Holds the current drawing and text-layout settings as plain mutable fields with no validation:
 * fill, pen, font state, color, flags, scale, brushes, spacing, margins and insets. The
 * constructor fills in defaults. copy() produces a snapshot whose fill, pen brush, font state and
 * insets can change without affecting the original, while the two DrawableObject brushes stay
 * shared by reference. The pen, font and insets have no setters, so callers change them through
 * the returned objects.
 */
package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.drawables.DrawableObject;
import com.aspose.python.pdf.internal.fills.FillSpec;
import com.aspose.python.pdf.internal.fills.SolidFill;
import com.aspose.python.pdf.internal.imageitems.ItemState;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.strokestyle.Pen;

public class GraphicsState {
    /**
     * May be null; copy() then leaves the copy's paint null too.
     */
    private FillSpec paint;

    public final FillSpec getPaint() {
        return paint;
    }

    public final void setPaint(FillSpec value) {
        paint = value;
    }

    /**
     * Returns the live pen, so edits to it alter this state directly.
     */
    public Pen getPen() {
        return pen;
    }

    public ItemState getFont() {
        return font;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Flags can only be added here, never cleared: starting from 1, addFlags(4) gives 5.
     */
    public void addFlags(int value) {
        flags |= value;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int value) {
        this.scale = value;
    }

    public Insets2 getInsets() {
        return insets;
    }

    public DrawableObject getFillBrush() {
        return fillBrush;
    }

    public void setFillBrush(DrawableObject value) {
        fillBrush = value;
    }

    public DrawableObject getTextBrush() {
        return textBrush;
    }

    public void setTextBrush(DrawableObject value) {
        textBrush = value;
    }

    public float getCharacterSpacing() {
        return characterSpacing;
    }

    public void setCharacterSpacing(float value) {
        characterSpacing = value;
    }

    public float getWordSpacing() {
        return wordSpacing;
    }

    public void setWordSpacing(float value) {
        wordSpacing = value;
    }

    public int getJustification() {
        return justification;
    }

    public void setJustification(int value) {
        justification = value;
    }

    public float getLeading() {
        return leading;
    }

    public void setLeading(float value) {
        leading = value;
    }

    public float getHorizontalScale() {
        return horizontalScale;
    }

    public void setHorizontalScale(float value) {
        horizontalScale = value;
    }

    public float getRise() {
        return rise;
    }

    public void setRise(float value) {
        rise = value;
    }

    public float getIndent() {
        return indent;
    }

    public void setIndent(float value) {
        indent = value;
    }

    public float getSpaceBefore() {
        return spaceBefore;
    }

    public void setSpaceBefore(float value) {
        spaceBefore = value;
    }

    public float getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(float value) {
        spaceAfter = value;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float value) {
        lineHeight = value;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float value) {
        topMargin = value;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(float value) {
        bottomMargin = value;
    }

    /**
     * Created by the constructor and never replaced; copy() writes into the new instance's own
     * font instead of sharing this one.
     */
    private final ItemState font;
    /**
     * Defaults are scale 100, flags 1 and color 0xFF000000, the same value the constructor gives
     * the pen's solid fill; the float settings start at 0.
     */
    private int scale = 100;
    private DrawableObject fillBrush;
    private DrawableObject textBrush;
    private int flags = 1;
    private int justification;
    private Insets2 insets;
    private int color = 0xFF000000;
    private final Pen pen;
    private float characterSpacing;
    private float wordSpacing;
    private float leading;
    private float horizontalScale;
    private float rise;
    private float indent;
    private float spaceBefore;
    private float spaceAfter;
    private float lineHeight;
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private float bottomMargin;

    public GraphicsState copy() {
        // Starts from a default instance and overwrites its settings, so anything not assigned
        // here keeps the constructor default.
        GraphicsState gs = new GraphicsState();
        if (paint != null) {
            // paint is deep-cloned, so later edits to either state's paint stay separate.
            gs.paint = (FillSpec) paint.deepClone();
        }
        if (pen != null) {
            // The pen's brush must be non-null here because it is deep-cloned without a check;
            // dash and join styles are ints and copy by value.
            gs.pen.setBrush((FillSpec) pen.getBrush().deepClone());
            gs.pen.setDashStyle(pen.getDashStyle());
            gs.pen.setJoinStyle(pen.getJoinStyle());
        }
        // These five font properties are carried over; any other ItemState property keeps the
        // value a new ItemState has.
        gs.font.setTitle(font.getTitle());
        gs.font.setIndex(font.getIndex());
        gs.font.setLocked(font.isLocked());
        gs.font.setVisible(font.isVisible());
        gs.font.setEnabled(font.isEnabled());
        gs.color = color;
        gs.flags = flags;
        // Brushes are shared, not cloned, so changes to a brush object show in both states.
        gs.fillBrush = fillBrush;
        gs.textBrush = textBrush;
        gs.indent = indent;
        gs.spaceBefore = spaceBefore;
        gs.spaceAfter = spaceAfter;
        gs.lineHeight = lineHeight;
        gs.scale = scale;
        // Insets are copied field by field, keeping the two states' insets independent.
        gs.insets = insets.copy();
        gs.justification = justification;
        gs.leading = leading;
        gs.characterSpacing = characterSpacing;
        gs.wordSpacing = wordSpacing;
        gs.rise = rise;
        gs.horizontalScale = horizontalScale;
        gs.leftMargin = leftMargin;
        gs.rightMargin = rightMargin;
        gs.topMargin = topMargin;
        gs.bottomMargin = bottomMargin;
        return gs;
    }

    public GraphicsState() {
        insets = new Insets2();
        font = new ItemState();
        // Default font title is "Arial", and its index comes from rounding a fixed constant.
        String family = "Arial";
        font.setTitle(family);
        font.setIndex(TypeChecks.cast(MathUtils.round(18.661998748779297)));
        // The default pen gets a solid fill of 0xFF000000, DashStyle.SOLID and join style 1.
        SolidFill fl = new SolidFill();
        fl.setColor(0xFF000000);
        pen = new Pen();
        pen.setBrush(fl);
        pen.setDashStyle(DashStyle.SOLID);
        pen.setJoinStyle(1);
    }
}
