/*
 * Fills the cells of a pattern paint context that lie on the line x + y == 7, their four
 * orthogonal neighbours, and the two corner cells (0,0) and (7,7).
 */
package com.aspose.python.barcode.internal.graphics2;

class BorderPredicate extends PatternPaintContext {

    public BorderPredicate(BarcodePaint paint) {
        super(paint, false);
    }

    private boolean isAntiDiagonal(int x, int y) {
        return x == 7 - y;
    }

    @Override
    protected boolean isFilled(int x, int y) {
        return isAntiDiagonal(x, y) || isEdgeCell(x, y);
    }

    @Override
    protected boolean isEdgeCell(int x, int y) {
        // For example, (4,4) counts because x - 1 == 3 == 7 - 4.
        return isAntiDiagonal(x + 1, y) || isAntiDiagonal(x - 1, y) || isAntiDiagonal(x, y + 1) || isAntiDiagonal(x, y - 1) || isCornerCell(x, y);
    }

    @Override
    protected boolean isCornerCell(int x, int y) {
        return (x == 0 && y == 0) || (x == 7 && y == 7);
    }
}
