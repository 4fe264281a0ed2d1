package com.aspose.python.pdf.internal.imaging.internal.exceptions;

/**
 * Thrown when a linear system has no unique solution because its matrix is singular; callers
 * catch it to skip what the solution was needed for.
 */
public class SingularMatrixException extends Exception {
    public SingularMatrixException() {
        super("The matrix is singular.");
    }
}
