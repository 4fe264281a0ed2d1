package com.aspose.python.barcode.internal.graphics2;

/**
 * The forward diagonal hatch: a cell is filled when x equals y, with smoothed edges. Across the
 * tile wrap the diagonal touches the corners (7,0) and (0,7), which count as edge cells.
 */
class MainDiagonalMask extends PatternPaintContext {

    public MainDiagonalMask(BarcodePaint paint) {
        super(paint, true);
    }

    @Override
    protected boolean isFilled(int x, int y) {
        return x == y;
    }

    @Override
    protected boolean isCornerCell(int x, int y) {
        return (x == 7 && y == 0) || (x == 0 && y == 7);
    }
}
