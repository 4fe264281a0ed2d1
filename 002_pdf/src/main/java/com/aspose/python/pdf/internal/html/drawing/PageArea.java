/*
 * Computes the width and height left for content on a page. fromPage starts from the page size,
 * subtracts the left and right margins from the width and the top and bottom margins from the
 * height, and builds a PageArea from the results. The setters are private, so both lengths are
 * fixed once the constructor runs.
 */
package com.aspose.python.pdf.internal.html.drawing;

public class PageArea {
    private Length width;
    private Length height;

    public PageArea(Length width, Length height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    // Page size minus every margin that is not auto, in pixels.
    public static PageArea fromPage(Page page) {
        Length width = page.getSize().getWidth();
        Length height = page.getSize().getHeight();

        // An auto margin has no length to subtract, so it leaves the full dimension. For example,
        // width 800 with a left margin of 50 and an auto right margin gives 750.
        if (!page.getMargin().getLeft().isAuto())
            width = Length.op_Subtraction(width , page.getMargin().getLeft().getLength());

        if (!page.getMargin().getRight().isAuto())
            width = Length.op_Subtraction(width , page.getMargin().getRight().getLength());

        if (!page.getMargin().getTop().isAuto())
            height = Length.op_Subtraction(height ,  page.getMargin().getTop().getLength());

        if (!page.getMargin().getBottom().isAuto())
            height = Length.op_Subtraction(height ,  page.getMargin().getBottom().getLength());

        // Each result is read back as a number in UnitType.PX and wrapped again with
        // Unit.fromPixels.
        return new PageArea(Unit.fromPixels(width.getValue(UnitType.PX)), Unit.fromPixels(height.getValue(UnitType.PX)));

    }

    public Length getWidth() {
        return width;
    }

    private void setWidth(Length value) {
        width = value;
    }

    public Length getHeight() {
        return height;
    }

    private void setHeight(Length value) {
        height = value;
    }
}
