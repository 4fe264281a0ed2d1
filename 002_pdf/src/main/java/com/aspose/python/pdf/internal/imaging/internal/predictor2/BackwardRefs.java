package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The hash chain that finds earlier occurrences of pixel runs: for every position, the previous
 * position whose next two pixels hash alike.
 */
public class BackwardRefs implements Disposable {
    private static final int HASH_BITS = 16;

    private final MemoryScope memory;
    private int[] chain;
    private final int[] heads = new int[1 << HASH_BITS];

    public BackwardRefs(int pixelCount, MemoryScope memory) {
        this.memory = memory;
        this.chain = new int[Math.max(pixelCount, 1)];
    }

    public MemoryScope getMemory() {
        return memory;
    }

    private static int hash(int a, int b) {
        long key = (a & 0xFFFFFFFFL) * 0x1e35a7bdL + (b & 0xFFFFFFFFL) * 0x9e3779b1L;
        return (int) ((key & 0xFFFFFFFFL) >>> (32 - HASH_BITS));
    }

    /**
     * Links every position of the pixels to the previous one with the same hash.
     */
    void fill(int[] pixels, int count) {
        if (chain.length < count) {
            chain = new int[count];
        }

        java.util.Arrays.fill(heads, -1);
        for (int i = 0; i + 1 < count; i++) {
            int h = hash(pixels[i], pixels[i + 1]);
            chain[i] = heads[h];
            heads[h] = i;
        }

        if (count > 0) {
            chain[count - 1] = -1;
        }
    }

    int previous(int position) {
        return chain[position];
    }

    @Override
    public void dispose() {
        chain = new int[0];
    }
}
