/*
 * Adds the per-channel change between two packed ARGB values to a running total that keeps four
 * ints per pixel, in A, R, G, B order starting at offset * 4. One form writes into an int array,
 * the other into an ISequence.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * Pixel delta utility.
 */
public class PixelDeltaUtil {

    /**
     * Equal values add nothing and are skipped. Going from 0xFF102030 to 0xFF152030 adds 5 to the
     * R slot only.
     */
    protected static void accumulateArgb(int from, int to, int[] target, int offset) {
        if (to != from) {
            target[offset << 2] += (to >> 24 & 0xFF) - (from >> 24 & 0xFF);
            target[1 + (offset << 2)] += (to >> 16 & 0xFF) - (from >> 16 & 0xFF);
            target[2 + (offset << 2)] += (to >> 8 & 0xFF) - (from >> 8 & 0xFF);
            target[3 + (offset << 2)] += (to & 0xFF) - (from & 0xFF);
        }
    }

    protected static void accumulateArgbInto(int from, int to, ISequence target, int offset) {
        if (to != from) {
            target.set(offset << 2, target.get(offset << 2) + (to >> 24 & 0xFF) - (from >> 24 & 0xFF));
            target.set(1 + (offset << 2), target.get(1 + (offset << 2)) + (to >> 16 & 0xFF) - (from >> 16 & 0xFF));
            target.set(2 + (offset << 2), target.get(2 + (offset << 2)) + (to >> 8 & 0xFF) - (from >> 8 & 0xFF));
            target.set(3 + (offset << 2), target.get(3 + (offset << 2)) + (to & 0xFF) - (from & 0xFF));
        }
    }
}
