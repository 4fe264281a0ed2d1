/*
 * Keeps the values of a logical font as plain fields with a getter and setter each, plus a
 * constructor that copies another font field by field. LogFontEx builds on that copy through
 * super(other), so this copy constructor alone decides which base values move across.
 */
package com.aspose.python.pdf.internal.metafileobjects;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

/**
 * A logical font (LOGFONT).
 */
public class LogFont extends ShallowCloneable {
    /**
     * Height, width, escapement, orientation and weight are stored exactly as set; nothing here
     * scales, clamps or checks their sign.
     */
    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    /**
     * The byte fields are signed in Java, so a value of 128 to 255 reads back negative: a charSet
     * of 0xEE returns -18, and the caller masks it with 0xFF to get 238.
     */
    private byte italic;
    private byte underline;
    private byte strikeOut;
    private byte charSet;
    private byte outPrecision;
    private byte clipPrecision;
    private byte quality;
    /**
     * Both reference fields start null in a new font, so readers must allow for a font whose
     * pitchAndFamily or faceName was never set.
     */
    private PitchAndFamily pitchAndFamily;
    private String faceName;

    public LogFont() {
    }

    /**
     * Takes the values of the given font.
     */
    public LogFont(LogFont other) {
        // Fields are copied one by one, so any field added to this class must also be added here,
        // or copies will hold its default instead.
        this.height = other.height;
        this.width = other.width;
        this.escapement = other.escapement;
        this.orientation = other.orientation;
        this.weight = other.weight;
        this.italic = other.italic;
        this.underline = other.underline;
        this.strikeOut = other.strikeOut;
        this.charSet = other.charSet;
        this.outPrecision = other.outPrecision;
        this.clipPrecision = other.clipPrecision;
        this.quality = other.quality;
        // The PitchAndFamily and String objects are shared, not duplicated; PitchAndFamily holds
        // only a final byte and a String cannot change, so neither font can alter the other
        // through them.
        this.pitchAndFamily = other.pitchAndFamily;
        this.faceName = other.faceName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getEscapement() {
        return escapement;
    }

    public void setEscapement(int value) {
        this.escapement = value;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int value) {
        this.orientation = value;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int value) {
        this.weight = value;
    }

    public byte getItalic() {
        return italic;
    }

    public void setItalic(byte value) {
        this.italic = value;
    }

    public byte getUnderline() {
        return underline;
    }

    public void setUnderline(byte value) {
        this.underline = value;
    }

    public byte getStrikeOut() {
        return strikeOut;
    }

    public void setStrikeOut(byte value) {
        this.strikeOut = value;
    }

    public byte getCharSet() {
        return charSet;
    }

    public void setCharSet(byte value) {
        this.charSet = value;
    }

    public byte getOutPrecision() {
        return outPrecision;
    }

    public void setOutPrecision(byte value) {
        this.outPrecision = value;
    }

    public byte getClipPrecision() {
        return clipPrecision;
    }

    public void setClipPrecision(byte value) {
        this.clipPrecision = value;
    }

    public byte getQuality() {
        return quality;
    }

    public void setQuality(byte value) {
        this.quality = value;
    }

    public PitchAndFamily getPitchAndFamily() {
        return pitchAndFamily;
    }

    public void setPitchAndFamily(PitchAndFamily value) {
        this.pitchAndFamily = value;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String value) {
        this.faceName = value;
    }
}
