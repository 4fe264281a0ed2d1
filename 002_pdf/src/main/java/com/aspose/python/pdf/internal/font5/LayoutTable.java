/*
 * Extends PclFontEntry with a grid of rows by columns, plus orientation, line spacing and top and
 * bottom margins. isReady reports whether level has reached the last cell index of the grid.
 */
package com.aspose.python.pdf.internal.font5;

public class LayoutTable extends PclFontEntry {
    public static final int DEFAULT_LIMIT = 0x10;

    private PageOrientation orientation;
    private short lineSpacing;
    private short marginTop;
    private short rows;
    private short columns;
    private short marginBottom;

    public LayoutTable(PclFontType fontFile) {
        super(fontFile);
    }

    @Override
    public boolean isReady() {
        // rows * columns is computed in int, so the two shorts cannot overflow. For 4 rows and 3
        // columns, isReady is true only at level 11. With rows or columns at 0, it needs level -1.
        if(level == rows * columns - 1){
            return true;
        }
        return false;
    }

    public PageOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(PageOrientation orientation) {
        this.orientation = orientation;
    }

    public short getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(short lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public short getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(short marginTop) {
        this.marginTop = marginTop;
    }

    public short getRows() {
        return rows;
    }

    public void setRows(short rows) {
        this.rows = rows;
    }

    public short getColumns() {
        return columns;
    }

    public void setColumns(short columns) {
        this.columns = columns;
    }

    public short getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(short marginBottom) {
        this.marginBottom = marginBottom;
    }
}
