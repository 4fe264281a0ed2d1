/*
 * Doubles one component in both directions: each input row q produces output rows 2q and 2q + 1,
 * and each sample becomes two by 3:1 blends with its neighbors. Row 0 is paired with itself and
 * later rows with the row above. The one-slot array cbp carries the buffer into upsampleRow, and
 * the result replaces the component's data.
 */
package com.aspose.python.pdf.internal.imaging.internal.sampling;

import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;

public class FancyUpsampler implements Upsampler {
    private final ComponentInfo component;
    private final int componentIndex;

    /**
     Initializes a new instance of the {@link FancyUpsampler} class.
     @param component The component.
     @param componentIndex Index of the component.
     */
    public FancyUpsampler(ComponentInfo component, int componentIndex) {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    /**
     Upsamples the specified data.
     @param data The data.
     */
    @Override
    public void upsample(byte[][][] data) {
        int q = 0;
        int r = 0;
        // One stride, twice the horizontalFactor * 8 input width, is used for input and output
        // rows alike.
        int columns = component.horizontalFactor * 8 * 2;
        int rows = data[0][componentIndex].length / columns;

        byte[] cb = new byte[rows * columns];

        byte[][] cbp = new byte[1][];
        cbp[0] = cb;
        upsampleRow(data[0], q, q, columns, cbp, r);
        cb = cbp[0];
        q++;
        r += 2;

        while (r < rows) {
            cbp[0] = cb;
            upsampleRow(data[0], q, q - 1, columns, cbp, r);
            cb = cbp[0];
            r += 2;
            q++;
        }

        data[0][componentIndex] = cb;
    }

    private void upsampleRow(byte[][] loc, int rowOdd, int rowEven, int columns, byte[][] out, int q) {
        // Both passes read the same two input rows, so each output pair is identical.
        for (int loop = 0; loop < 2; loop++) {
            int col = 0, r = 0;
            // l weights rowOdd by 3 and rowEven by 1, four samples' worth; when both are row 0, l
            // = 4 * sample.
            int l = 3 * (loc[componentIndex][rowOdd * columns + col] & 0xFF) + (loc[componentIndex][rowEven * columns + col++] & 0xFF);

            // ln reads the column after l, and col then moves to 2.
            int ln = 3 * (loc[componentIndex][rowOdd * columns + col] & 0xFF) + (loc[componentIndex][rowEven * columns + col++] & 0xFF);

            out[0][q * columns + r++] = (byte) (((l * 4) + 8) >> 4);
            out[0][q * columns + r++] = (byte) (((l * 3) + ln + 7) >> 4);

            int ll = l;
            l = ln;

            for (int i = 1; i < component.horizontalFactor * 8 - 1; i++) {
                ln = 3 * (loc[componentIndex][rowOdd * columns + col] & 0xFF) + (loc[componentIndex][rowEven * columns + col++] & 0xFF);
                // The weights total 16, so >> 4 averages; with every sample 100, l = 400 and (1200
                // + 400 + 8) >> 4 = 100.
                out[0][q * columns + r++] = (byte) (((l * 3) + ll + 8) >> 4);
                out[0][q * columns + r++] = (byte) (((l * 3) + ln + 7) >> 4);
                ll = l;
                l = ln;
            }

            out[0][q * columns + r++] = (byte) (((l * 3) + ll + 8) >> 4);
            out[0][q * columns + r++] = (byte) (((l * 4) + 7) >> 4);

            q++;
        }
    }
}
