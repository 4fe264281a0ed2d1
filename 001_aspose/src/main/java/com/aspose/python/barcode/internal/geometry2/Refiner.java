/*
 * Maps one list of Candidate values to another; the interface leaves size and order to
 * implementations.
 */
package com.aspose.python.barcode.internal.geometry2;

import java.util.List;

public interface Refiner {
    List<Candidate> refine(List<Candidate> candidates);
}
