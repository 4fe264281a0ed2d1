package com.aspose.python.pdf.internal.metafileobjects;

/**
 * A logical font with a design vector (LOGFONTEXDV), for multiple master fonts.
 */
public class LogFontExDv extends LogFontEx {
    private DesignVector designVector;

    public LogFontExDv() {
    }

    /**
     * Takes the values of the given LogFontEx.
     */
    public LogFontExDv(LogFontEx other) {
        super(other);
    }

    public DesignVector getDesignVector() {
        return designVector;
    }

    public void setDesignVector(DesignVector value) {
        this.designVector = value;
    }
}
