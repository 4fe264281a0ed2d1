/*
 * Computes the entropy term -p·log2(p) for an event that occurred in some number of blocks out of
 * a total, with p being their ratio. Equality and hashing depend only on the two counts, so equal
 * pairs collapse to one key.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.errors.StreamException;
import com.aspose.python.barcode.internal.memo.Computable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class OccurrenceEntropy extends Computable implements Hashable<OccurrenceEntropy> {
    /**
     * Dividing a logarithm by this value turns it into base 2, whatever base MathHelper.log uses.
     */
    private final double log2 = MathHelper.log(2.0D);
    private final int ocurrences;
    private final int totalBlocks;
    private final int hash;

    public OccurrenceEntropy(int ocurrences, int totalBlocks) {
        this.ocurrences = ocurrences;
        this.totalBlocks = totalBlocks;
        // Packs totalBlocks above the low 12 bits. Keys stay distinct only while occurrences is
        // below 4096, so equality compares the counts themselves.
        this.hash = (totalBlocks << 12) + ocurrences;
    }

    @Override
    public Double evaluate() {
        // For example, 1 occurrence in 4 blocks gives quota 0.25 and a result of -0.25·(-2) = 0.5.
        double quota = (double) this.ocurrences / (double) this.totalBlocks;
        // More occurrences than blocks is rejected. A zero block total with positive occurrences
        // yields infinity and lands here too, while 0/0 is NaN and yields 0.
        if (quota > 1.0D) {
            throw new StreamException(StringHelper.format("Ocurrences number {0} could not be more than total blocks count {1}", new Object[]{this.ocurrences, this.totalBlocks}));
        } else {
            // Zero occurrences return 0, the limit of p·log p, avoiding log(0).
            return quota > 0.0D ? -quota * (MathHelper.log(quota) / this.log2) : 0.0D;
        }
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {
        return this.isEqualTo(NumberUtil.tryCast(obj, OccurrenceEntropy.class));
    }

    public final boolean isEqualTo(OccurrenceEntropy other) {
        // A null argument compares unequal.
        if (TypeHelper.isSameReference(other, (OccurrenceEntropy) null)) {
            return false;
        } else if (TypeHelper.isSameReference(this, other)) {
            return true;
        } else if (TypeHelper.typeOf(this) != TypeHelper.typeOf(other)) {
            return false;
        } else {
            return this.ocurrences == other.ocurrences && this.totalBlocks == other.totalBlocks;
        }
    }
}
