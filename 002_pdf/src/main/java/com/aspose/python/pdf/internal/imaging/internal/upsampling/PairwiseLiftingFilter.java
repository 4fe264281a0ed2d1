/*
 * Averages adjacent pairs in place, treating the data from start as length / width rows of width
 * samples. Any remainder after the last whole row is ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;

public class PairwiseLiftingFilter implements Filter {
    @Override
    public final void filter(short[] data, int start, int length, int width) {
        int N = length / width;
        int Nhalf = width >> 1;
        int offset = start;
        for (int ti = 0; ti < N; ti++) {
            int round = 0;
            int dst = 0;
            for (int src = 0; dst < Nhalf; src += 2) {
                // Writing slot dst reads slots 2dst and 2dst + 1, never slots already overwritten.
                // The second half of each row stays as it was.
                data[offset + dst] = (short) ((data[offset + src] + data[offset + src + 1] + round) >> 1);
                round ^= 1;
                dst++;
            }
            offset += width;
        }
    }
}
