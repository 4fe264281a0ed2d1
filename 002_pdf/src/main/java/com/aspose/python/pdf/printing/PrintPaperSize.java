package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.printing.PaperSize;

/**
 * Wraps an internal PaperSize. Sizes are in hundredths of an inch, so 850 x 1100 means 8.5 x 11
 * inches.
 */
public class PrintPaperSize {
    PaperSize paperSize;

    PaperSize getPaperSize() {
        return paperSize;
    }

    /**
     * Initializes a new instance of the PrintPaperSize class.
     */
    public PrintPaperSize() {
        paperSize = new PaperSize();
    }

    /**
     * Initializes a new instance of the PrintPaperSize class with the specified name, height, and width.
     *
     * @param name   The name of the paper or the default name of the paper.
     * @param height The height of the paper in hundredths of an inch.
     * @param width  The width of the paper in hundredths of an inch.
     */
    public PrintPaperSize(String name, int width, int height) {
        // The internal PaperSize receives the arguments as name, width, height, in that order.
        paperSize = new PaperSize(name, width, height);
    }

    /**
     * Initializes a new instance of the PrintPaperSize class with the specified name, kind, height, and width.
     *
     * @param kind   The paper kind.
     * @param name   The name of the paper or the default name of the paper.
     * @param height The height of the paper in hundredths of an inch.
     * @param width  The width of the paper in hundredths of an inch.
     */
    public PrintPaperSize(int kind, String name, int width, int height) {
        paperSize = new PaperSize(name, width, height);
        paperSize.setKind(kind);
    }

    /**
     * Initializes a new instance of the PrintPaperSize class.
     */
    PrintPaperSize(PaperSize paperSize) {
        // The given object is stored without copying, so this wrapper and its source share state.
        this.paperSize = paperSize;
    }

    /**
     * Gets or sets the height of the paper, in hundredths of an inch.
     *
     * @return The height of the paper, in hundredths of an inch.
     */
    public int getHeight() {
        return paperSize.getHeight();
    }

    /**
     * Gets the paper kind.
     *
     * @return The paper kind.
     */
    public int getKind() {
        return paperSize.getKind();
    }

    /**
     * Gets or sets the name of the type of paper.
     *
     * @return The name of the type of paper.
     */
    public String getPaperName() {
        return paperSize.getPaperName();
    }

    /**
     * Gets the integer value of the PaperKind enumeration.
     *
     * @return The integer value of the PaperKind enumeration.
     */
    public int getRawKind() {
        return paperSize.getRawKind();
    }

    /**
     * Gets or sets the width of the paper, in hundredths of an inch.
     *
     * @return The width of the paper, in hundredths of an inch.
     */
    public int getWidth() {
        return paperSize.getWidth();
    }

    /**
     * Sets or sets the height of the paper, in hundredths of an inch.
     *
     * @param value The height of the paper, in hundredths of an inch.
     */
    public void setHeight(int value) {
        paperSize.setHeight(value);
    }

    /**
     * Sets or sets the name of the type of paper.
     *
     * @param value The name of the type of paper.
     */
    public void setPaperName(String value) {
        paperSize.setPaperName(value);
    }

    /**
     * Sets or sets the width of the paper, in hundredths of an inch.
     *
     * @param value The width of the paper, in hundredths of an inch.
     */
    public void setWidth(int value) {
        paperSize.setWidth(value);
    }

    /**
     * Returns the string representation of this paper size.
     *
     * @return The string representation of this paper size.
     */
    @Override
    public String toString() {
        return paperSize.toString();
    }

    /**
     * Builds a new internal PaperSize from the wrapper, and paperSize must not be null. A nonzero
     * kind copies kind, width and height and leaves the name at its default. Kind 0 keeps the
     * name, so ("Label", 500, 700) becomes new PaperSize("Label", 500, 700).
     */
    static PaperSize toNative(
            PrintPaperSize paperSize) {
        if (paperSize.getKind() != 0) {
            PaperSize p = new PaperSize();
            p.setKind(paperSize.getKind());
            p.setWidth(paperSize.getWidth());
            p.setHeight(paperSize.getHeight());
            return p;
        }
        return new PaperSize(paperSize.getPaperName(), paperSize.getWidth(), paperSize.getHeight());
    }
}
