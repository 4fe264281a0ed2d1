package com.aspose.python.pdf.internal.records;

/**
 * The end points of a colour space (CIEXYZTRIPLE): the CIE XYZ of its red, green and blue.
 */
public class CieXyzTriple {
    private CieXyz red;
    private CieXyz green;
    private CieXyz blue;

    public CieXyzTriple() {
    }

    public CieXyz getRed() {
        return red;
    }

    public void setRed(CieXyz value) {
        this.red = value;
    }

    public CieXyz getGreen() {
        return green;
    }

    public void setGreen(CieXyz value) {
        this.green = value;
    }

    public CieXyz getBlue() {
        return blue;
    }

    public void setBlue(CieXyz value) {
        this.blue = value;
    }
}
