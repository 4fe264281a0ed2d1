package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Output settings of a raw load. getValues is the output gamma curve: element 0 the power and
 * element 1 the slope of the linear toe, starting at the BT.709 pair 0.45 and 4.5. getCount is the
 * number of entries a raw header gave for it (DngImage.processImage reports four-colour data as
 * three channels when there are any).
 */
public class PageTree {
    private final double[] values = new double[]{0.45, 4.5, 0, 0, 0, 0};
    private int count;

    public double[] getValues() {
        return values;
    }

    public int getCount() {
        return count;
    }
}
