package com.aspose.python.barcode.internal.graphics2;

/**
 * The backward diagonal hatch: a cell is filled when x + y is 7, with smoothed edges. Across the
 * tile wrap the diagonal touches the corners (0,0) and (7,7), which count as edge cells.
 */
class AntiDiagonalMask extends PatternPaintContext {

    public AntiDiagonalMask(BarcodePaint paint) {
        super(paint, true);
    }

    @Override
    protected boolean isFilled(int x, int y) {
        return x == 7 - y;
    }

    @Override
    protected boolean isCornerCell(int x, int y) {
        return (x == 0 && y == 0) || (x == 7 && y == 7);
    }
}
