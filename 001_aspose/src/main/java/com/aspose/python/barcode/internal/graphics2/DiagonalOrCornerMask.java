package com.aspose.python.barcode.internal.graphics2;

/**
 * The diagonal cross hatch: a cell is filled on either diagonal, with smoothed edges. The four
 * corners lie on the diagonals themselves, so no extra corner cells are needed.
 */
class DiagonalOrCornerMask extends PatternPaintContext {

    public DiagonalOrCornerMask(BarcodePaint paint) {
        super(paint, true);
    }

    @Override
    protected boolean isFilled(int x, int y) {
        return x == y || x == 7 - y;
    }

    @Override
    protected boolean isCornerCell(int x, int y) {
        return false;
    }
}
