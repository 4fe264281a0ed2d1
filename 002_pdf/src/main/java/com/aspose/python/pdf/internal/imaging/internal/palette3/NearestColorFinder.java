package com.aspose.python.pdf.internal.imaging.internal.palette3;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the palette entry nearest to a colour: the smallest squared distance over alpha, red,
 * green and blue, the first entry on a tie. Results are remembered per colour.
 */
public final class NearestColorFinder {
    private final int[] entries;
    private final Map<Integer, Integer> cache = new HashMap<Integer, Integer>();

    public NearestColorFinder(int[] argb32Entries) {
        this.entries = argb32Entries;
    }

    /**
     * The index of the nearest entry, or -1 for an empty palette.
     */
    public synchronized int getNearestIndex(int argb) {
        Integer known = cache.get(argb);
        if (known != null) {
            return known;
        }
        int best = -1;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < entries.length && bestDistance != 0; i++) {
            long distance = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int d = ((argb >>> shift) & 0xFF) - ((entries[i] >>> shift) & 0xFF);
                distance += (long) d * d;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        cache.put(argb, best);
        return best;
    }
}
