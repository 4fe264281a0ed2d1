package com.aspose.python.barcode.internal.solver;

import com.aspose.python.barcode.internal.collections2.GenericList2;

public class ChainSolver implements Solver {

    private final int size;
    private final int depth;
    private LookupTable table;

    public ChainSolver(LookupTable table) {
        this.table = table;
        this.size = this.table.getColumns();
        this.depth = this.table.getRows();
    }

    /**
     * When Solving in batches, store the results in an array of doubles
     */
    @Override
    public double[] solve(GenericList2<double[]> inputs, int output) {
        return solveAll(inputs.toArray(new double[0][]), output, new double[inputs.size()]);
    }

    public double[] solveAll(double[][] inputs, int output, double[] result) {
        for (int i = 0; i < inputs.length; i++)
            result[i] = solveAt(inputs[i], output);

        return result;
    }

    public double solveAt(double[] x, int output) {
        return solveVector(x)[output];
    }

    /**
     * Instantiate a overwritable array with all the results
     */
    public double[] solveVector(double[] x) {
        return solveInto(x, new double[size]);
    }

    /**
     * Allocation-free version which writes the results into the given array
     */
    public double[] solveInto(double[] x, double[] result) {
        fillPath(x, result);
        return result;
    }

    /**
     * Walks the table from both ends: positive scores are stored negated at the front,
     * the others at the back, and the last free slot receives the largest magnitude.
     */
    private double[] fillPath(double[] input, double[] output) {
        int shift = size - 1;
        int targetshift = 0;
        double max = Double.NEGATIVE_INFINITY;

        while (shift != targetshift) {
            double percentageOfMax;

            Term current = table.lookup(shift, targetshift);

            percentageOfMax = (current.getFunction().dot(current.getInput(), input) * current.getScale() + current.getOffset());

            if (percentageOfMax > 0) {
                targetshift = targetshift + 1;
                output[targetshift - 1] = -percentageOfMax;

                if (percentageOfMax > max)
                    max = percentageOfMax;
            } else {
                output[shift] = percentageOfMax;
                shift = shift - 1;

                if (-percentageOfMax > max)
                    max = -percentageOfMax;
            }
        }

        output[shift] = max;
        return output;
    }


}
