/*
 * Coord carrying a float score, which starts at zero.
 */
package com.aspose.python.barcode.internal.scoring;

import com.aspose.python.barcode.internal.scanning.Coord;

public class ScoredCandidate extends Coord {

    public float score = 0;
}
