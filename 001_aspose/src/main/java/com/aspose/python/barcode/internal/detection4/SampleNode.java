/*
 * Pairs an AngleSummary with a visited flag that starts false.
 */
package com.aspose.python.barcode.internal.detection4;

class SampleNode {
    public SampleNode(AngleSummary sample) {
        this.sample = sample;
    }

    public AngleSummary sample;

    public boolean visited = false;
}
