package com.aspose.python.barcode.internal.coefficients;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.locator2.Cell;
import com.aspose.python.barcode.internal.solver.LookupTable;
import com.aspose.python.barcode.internal.solver.Term;
import com.aspose.python.barcode.internal.vectors.DefaultVectorOps;

/**
 * Replaces trained data that is not in these sources: the 1D locator's classifier coefficients.
 * This hand-made table holds, for each window size (10, 15, 20, 25, 30) and each direction (span
 * 0 horizontal, 1 vertical, 2 diagonal, 3 anti-diagonal), one linear term over the four
 * directional gradient energies that locator2.LayerBuilder computes per cell (across bars running
 * horizontally, vertically, at 45 and at 135 degrees): the energy across bars of the direction
 * less the energy across bars of the perpendicular one. Bars give a strong gradient across them
 * and almost none along them; text, noise and flat areas give about the same in both and score
 * near zero.
 */
public final class CoefficientTable
{
    /** Number of features per cell (the layer depth). */
    public static final int FEATURES = 4;

    private static final int[] WINDOW_SIZES = {10, 15, 20, 25, 30};

    // Weights per direction code over (horizontal, vertical, 45, 135) energies.
    private static final double[][] WEIGHTS = {
        {1, -1, 0, 0},
        {-1, 1, 0, 0},
        {0, 0, 1, -1},
        {0, 0, -1, 1}
    };

    /** One cell per window size and direction: row = window size, col = depth, span = direction. */
    public static final GenericList2<Cell> tables = build();

    private CoefficientTable()
    {
    }

    private static GenericList2<Cell> build()
    {
        GenericList2<Cell> cells = new GenericList2<Cell>();
        for (int size : WINDOW_SIZES)
        {
            for (int direction = 0; direction < WEIGHTS.length; direction++)
            {
                cells.add3(new Cell(size, FEATURES, direction, twoClassTable(WEIGHTS[direction])));
            }
        }
        return cells;
    }

    // A two-class table: ChainSolver's first output is then the negated decision value, so the
    // term is stored with scale -1 to hand back weights . features.
    private static LookupTable twoClassTable(double[] weights)
    {
        MapWrapper<String, Term> terms = new MapWrapper<String, Term>();
        terms.put("01", new Term(0, -1, weights.clone(), new DefaultVectorOps()));
        return new LookupTable(FEATURES, 2, terms);
    }
}
