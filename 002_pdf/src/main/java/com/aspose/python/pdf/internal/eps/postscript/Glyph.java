/*
 * Holds one glyph's metrics for the PostScript interpreter: a name, a character code, an advance
 * width and a bounding box given by its left, bottom, right and top edges. Executing it does
 * nothing and leaves the operand stack untouched, so it acts as an inert value. Subclasses pass
 * their own class id through the protected constructor and can reuse copyFieldsTo when cloning.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class Glyph extends PsNamedObject implements Serializable {
    /**
     * The metric fields are package-private and set directly by other classes in this package; no
     * constructor sets them, so they start at zero.
     */
    float advance;
    float ascent;
    float left;
    float bottom;
    float right;
    float top;
    protected String name;
    protected char character;

    public Glyph(String name, char character) {
        super("glyph", true);
        this.name = name;
        this.character = character;
    }

    protected Glyph(String name, char character, String classId) {
        super(classId, true);
        this.name = name;
        this.character = character;
    }

    @Override
    public boolean execute(OperandStack operandStack) {
        return true;
    }

    @Override
    public String getType() {
        return "glyph";
    }

    public float getAdvance() {
        return advance;
    }

    public Rectangle2D getBounds() {
        // Turns the edges into an origin and a size: left 1, bottom -2, right 6 and top 7 give x
        // 1, y -2, width 5 and height 9.
        return new Rectangle2D.Double(left, bottom, right - left, top - bottom);
    }

    public float getLeft() {
        return left;
    }

    public double getSpacing() {
        // The gap between the box's right edge and the advance; an advance of 10 and a right edge
        // of 8 give 2.
        return advance - right;
    }

    public char getCode() {
        return this.character;
    }

    public char getCharacter() {
        return this.character;
    }

    public void setCharacter(char character) {
        this.character = character;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, whatever fields equals compares.
        return 0;

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Glyph)) {
            return false;
        }
        Glyph glyph = (Glyph) obj;
        if (this == glyph) {
            return true;
        }
        // Compares character, name, advance, ascent, left and bottom, in that order; right and top
        // are not compared, and a null name throws NullPointerException here.
        if (character != glyph.character) {
            return false;
        }
        if (!name.equals(glyph.name)) {
            return false;
        }
        if (advance != glyph.advance) {
            return false;
        }
        if (ascent != glyph.ascent) {
            return false;
        }
        if (left != glyph.left) {
            return false;
        }
        if (bottom != glyph.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public Object clone() {
        // Builds a plain Glyph with the default class id, then copyFieldsTo copies all six metrics
        // onto it.
        Glyph newGlyph = new Glyph(name, character);
        copyFieldsTo(newGlyph);
        return newGlyph;
    }

    protected void copyFieldsTo(Glyph newGlyph) {
        newGlyph.advance = advance;
        newGlyph.ascent = ascent;
        newGlyph.left = left;
        newGlyph.bottom = bottom;
        newGlyph.right = right;
        newGlyph.top = top;
    }

    @Override
    public String cvs() {
        return toString();
    }

    @Override
    public String toString() {
        return new StringBuffer("--").append(objectName).append("--").toString();
    }
}
