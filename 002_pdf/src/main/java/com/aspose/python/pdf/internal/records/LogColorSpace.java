/*
 * Holds the fields of a logical colour space record as plain values, with no checks or conversion.
 * The end points are a separate CieXyzTriple that this object refers to; it is null until
 * setEndpoints is called.
 */
package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

/**
 * A logical colour space (LOGCOLORSPACE): its type, end points, gamma and the name of its profile file.
 */
public class LogColorSpace extends ShallowCloneable {
    /**
     * The record's identifying and length fields are stored and returned unchanged; nothing here
     * compares them with expected values.
     */
    private int signature;
    private int version;
    private int size;
    private int colorSpaceType;
    /**
     * Null until set. The triple is stored by reference, so changes made to it after setEndpoints
     * show through getEndpoints.
     */
    private CieXyzTriple endpoints;
    /**
     * Gamma for each channel as a raw 32-bit value, not converted here.
     */
    private int gammaRed;
    private int gammaGreen;
    private int gammaBlue;
    /**
     * The profile file name, null until set.
     */
    private String fileName;

    public LogColorSpace() {
    }

    public int getSignature() {
        return signature;
    }

    public void setSignature(int value) {
        this.signature = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public int getColorSpaceType() {
        return colorSpaceType;
    }

    public void setColorSpaceType(int value) {
        this.colorSpaceType = value;
    }

    public CieXyzTriple getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(CieXyzTriple value) {
        this.endpoints = value;
    }

    public int getGammaRed() {
        return gammaRed;
    }

    public void setGammaRed(int value) {
        this.gammaRed = value;
    }

    public int getGammaGreen() {
        return gammaGreen;
    }

    public void setGammaGreen(int value) {
        this.gammaGreen = value;
    }

    public int getGammaBlue() {
        return gammaBlue;
    }

    public void setGammaBlue(int value) {
        this.gammaBlue = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }
}
