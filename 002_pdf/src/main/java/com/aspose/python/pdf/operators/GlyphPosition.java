package com.aspose.python.pdf.operators;

/**
 * Instance of class which defines position of
 * glyph relative to its final position.
 */
public class GlyphPosition {
    private String text;
    private double position;
    private boolean positioned;
    
    /**
     * Initialize new instance of GlyphPosition class.
     * 
     * @param text String representation of glyph further to unite all instances
     *             of GlyphPosition which relate to the same line.
     * @param position Value of offset along horizontal line 
     *                 to place glyph.
     */
    public GlyphPosition(String text, double position) {
        this.text = text;
        this.position = position;
        // Only this constructor sets positioned to true.
        this.positioned = true;
    }
    
    /**
     * Returns true if the position of the glyph was specified.
     */
    boolean isPositioned() {
        // Package-private; lets callers distinguish a missing offset from an offset of 0.
        return this.positioned;
    }
    
    /**
     * Initialize new instance of GlyphPosition class.
     * 
     * @param text String representation of glyph.
     */
    public GlyphPosition(String text) {
        // position stays 0.0 and positioned stays false, so 0 here means "not given" rather than a
        // zero offset.
        this.text = text;
    }
    
    /**
     * Get string to write with current glyph position.
     */
    public String getText() {
        return text;
    }
    
    /**
     * Get value of offset along horizontal line to place glyph.
     */
    public double getPosition() {
        return position;
    }
}
