package com.aspose.python.pdf.internal.graphicsstate2;

/**
 * A value that gives a copy of itself scaled by a factor.
 */
public interface Scalable {
    /**
     * Returns a copy scaled by the factor.
     *
     * @param scaleFactor The factor.
     * @return The scaled copy.
     */
    Scalable scale(float scaleFactor);
}
