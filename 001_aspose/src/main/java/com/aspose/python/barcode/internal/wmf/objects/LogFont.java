package com.aspose.python.barcode.internal.wmf.objects;

/**
 * The LOGFONT record of a metafile: the logical font an object table entry selects.
 */
public class LogFont {
    public int height;
    public int width;
    public int escapement;
    public int orientation;
    public int weight;
    public byte italic;
    public byte underline;
    public byte strikeOut;
    public byte charSet;
    public byte outPrecision;
    public byte clipPrecision;
    public byte quality;
    public byte pitchAndFamily;
    public String faceName = "";
}
