/*
 * Mutable holder for one linear term; ChainSolver evaluates it as function.dot(input, x) times
 * scale plus offset.
 */
package com.aspose.python.barcode.internal.solver;

import com.aspose.python.barcode.internal.vectors.VectorOps;

public class Term {

    private double offset;
    private double scale;
    private double[] input;
    private VectorOps function;

    /**
     * Leaves offset and scale at zero and input and function null; LookupTable.lookup sets input
     * and function itself.
     */
    public Term() {
    }

    /**
     * The input array and function are kept by reference, not copied.
     */
    public Term(double offset, double scale, double[] input, VectorOps function) {
        this.offset = offset;
        this.scale = scale;
        this.input = input;
        this.function = function;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double[] getInput() {
        return input;
    }

    public void setInput(double[] input) {
        this.input = input;
    }

    public VectorOps getFunction() {
        return function;
    }

    public void setFunction(VectorOps function) {
        this.function = function;
    }

}
