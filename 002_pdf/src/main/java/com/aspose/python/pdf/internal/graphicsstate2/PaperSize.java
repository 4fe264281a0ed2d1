/*
 * Holds one paper size record: a numeric code, a name, page width and height, printable width and
 * height, left, top and bottom margins, a dpi value and an orientation flag. The integer
 * constructor runs every numeric argument through PCLCalculator.toPoints, while the float
 * constructor stores values as given. copy and scaled both go through the float constructor, so
 * stored values are never converted twice. All measurements can be changed later through setters,
 * but code and name are fixed once the object is built.
 */
package com.aspose.python.pdf.internal.graphicsstate2;

import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

public class PaperSize implements Scalable {
    private int code;
    private String name;
    private float width;
    private float height;
    private float printableWidth;
    private float printableHeight;
    private float leftMargin;
    private float topMargin;
    private float bottomMargin;
    private float dpi;
    private boolean landscape;

    /**
     * Stores every argument unchanged; copy and scaled call this overload because their arguments
     * are already float values in converted units.
     */
    public PaperSize(int code, String name, float width, float height, float printableWidth, float printableHeight, float lm, float tm, float bm, float dpi, boolean landscape) {
        this.code = code;
        this.name = name;
        this.width = width;
        this.height = height;
        this.printableWidth = printableWidth;
        this.printableHeight = printableHeight;
        this.leftMargin = lm;
        this.topMargin = tm;
        this.bottomMargin = bm;
        this.dpi = dpi;
        this.landscape = landscape;
    }

    /**
     * Every numeric argument, dpi included, is passed through PCLCalculator.toPoints before it is
     * stored; PaperSizes builds its tables with this overload by passing int literals.
     */
    public PaperSize(int code, String name, int width, int height, int printableWidth, int printableHeight, int lm, int tm, int bm, int dpi, boolean landscape) {
        this.code = code;
        this.name = name;
        this.width = PCLCalculator.toPoints(width);
        this.height = PCLCalculator.toPoints(height);
        this.printableWidth = PCLCalculator.toPoints(printableWidth);
        this.printableHeight = PCLCalculator.toPoints(printableHeight);
        this.leftMargin = PCLCalculator.toPoints(lm);
        this.topMargin = PCLCalculator.toPoints(tm);
        this.bottomMargin = PCLCalculator.toPoints(bm);
        this.dpi = PCLCalculator.toPoints(dpi);
        this.landscape = landscape;
    }

    /**
     * The scaleFactor argument is not read, so the result carries the same values as this
     * instance; it is still a separate object, so setters called on it leave this one unchanged.
     */
    public PaperSize scaled(float scaleFactor) {
        // the copy is always made at a factor of 1
        float factor = 1.0F;
        return new PaperSize(this.code,
                this.name,
                this.width * factor,
                this.height * factor,
                this.printableWidth * factor,
                this.printableHeight * factor,
                this.leftMargin * factor,
                this.topMargin * factor,
                this.bottomMargin * factor,
                this.dpi * factor,
                this.landscape);
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getPrintableWidth() {
        return this.printableWidth;
    }

    public float getPrintableHeight() {
        return this.printableHeight;
    }

    public float getLeftMargin() {
        return this.leftMargin;
    }

    public float getTopMargin() {
        return this.topMargin;
    }

    public float getBottomMargin() {
        return this.bottomMargin;
    }

    public float getDpi() {
        return this.dpi;
    }

    /**
     * Setters change only this instance, but instances handed out by PaperSizes are its shared
     * table entries, so changing one changes what later lookups return.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPrintableWidth(float width) {
        this.printableWidth = width;
    }

    public void setPrintableHeight(float height) {
        this.printableHeight = height;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setDpi(float dpi) {
        this.dpi = dpi;
    }

    public boolean isLandscape() {
        return this.landscape;
    }

    public void setLandscape(boolean ls) {
        this.landscape = ls;
    }

    /**
     * Returns Object, so callers must cast to PaperSize; the field values are taken as stored,
     * without another toPoints conversion.
     */
    public Object copy() {
        return new PaperSize(code, name, width, height, printableWidth, printableHeight, leftMargin, topMargin, bottomMargin, dpi, landscape);
    }

    /**
     * Meets the Scalable contract by delegating to scaled and widening the return type back to
     * Scalable.
     */
    public Scalable scale(float scaleFactor) {
        return this.scaled(scaleFactor);
    }
}
