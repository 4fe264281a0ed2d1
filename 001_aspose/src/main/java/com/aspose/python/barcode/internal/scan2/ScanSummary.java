/*
 * Mutable result record for a scan pass, holding ScanState entries, a score, a size and two flags,
 * with accepted defaulting to true.
 */
package com.aspose.python.barcode.internal.scan2;

import java.util.List;

public class ScanSummary {
    public List<ScanState> states;
    public float score = 0;
    public int width = 0;
    public int height = 0;
    public boolean flipped = false;
    public boolean accepted = true;
}
