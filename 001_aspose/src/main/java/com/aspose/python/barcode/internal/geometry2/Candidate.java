/*
 * Exposes one Quad per candidate through getPoint, for Refiner implementations.
 */
package com.aspose.python.barcode.internal.geometry2;

public interface Candidate {
    Quad getPoint();
}
