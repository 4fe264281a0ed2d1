package com.aspose.python.pdf.internal.imaging.internal.solver;

/**
 * Finds where a non-decreasing objective reaches a target, by bisection: the memory scopes use it
 * to find the per-buffer limit at which all buffers together fit into the memory they are given.
 */
public final class RootSolver {
    /** The function solved for. */
    public interface Objective {
        double evaluate(double x);
    }

    private RootSolver() {
    }

    /**
     * The largest x in [lower, upper], to within tolerance, with f(x) not above target; upper when
     * f(upper) is not above it, NaN when even f(lower) is above it.
     */
    public static double solve(Objective f, double lower, double upper, double target, double tolerance) {
        if (f.evaluate(lower) > target) {
            return Double.NaN;
        }
        if (f.evaluate(upper) <= target) {
            return upper;
        }
        double low = lower;
        double high = upper;
        while (high - low > tolerance) {
            double middle = low + (high - low) / 2;
            if (f.evaluate(middle) <= target) {
                low = middle;
            } else {
                high = middle;
            }
        }
        return low;
    }
}
