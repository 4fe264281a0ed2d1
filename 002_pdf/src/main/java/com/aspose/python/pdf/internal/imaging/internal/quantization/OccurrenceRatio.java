/*
 * Computes one entropy term, −p·log2(p) with p = occurrences / totalBlocks. It also serves as a
 * value key, since equals and hashCode depend only on the two counts.
 */
package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.internal.ms.System.IEquatable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.quantizationbase.EntropyTerm;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;

public class OccurrenceRatio extends EntropyTerm implements IEquatable<OccurrenceRatio> {
    /**
     * Dividing by log(2) turns MathUtils.log into base 2, whatever base it uses; p = 1/4 gives
     * −0.25·(−2) = 0.5.
     */
    private final double logTwo = MathUtils.log(2.0);
    private final int occurrences;
    private final int totalBlocks;
    private final int packedKey;

    public OccurrenceRatio(int occurrences, int totalBlocks) {
        this.occurrences = occurrences;
        this.totalBlocks = totalBlocks;

        // Packs totalBlocks above the low 12 bits: (3, 10) gives 10·4096 + 3 = 40963. Counts of
        // 4096 or more can share a key, and equals then tells them apart by comparing the fields.
        packedKey = (this.totalBlocks << 12) + this.occurrences;
    }

    @Override
    public double entropyTerm() {
        double occurrenceRatio = (double) this.occurrences / this.totalBlocks;
        // A ratio above 1 throws. A ratio of 0 or below, and 0/0 (NaN), returns 0, while positive
        // occurrences over 0 blocks give infinity and throw.
        if (occurrenceRatio > 1.0) {
            throw new ImagingException(StringHelper.format("Occurrences number {0} could not be more than total blocks count {1}", new Object[]{this.occurrences, this.totalBlocks}));
        }

        return occurrenceRatio > 0 ? -occurrenceRatio * (MathUtils.log(occurrenceRatio) / this.logTwo) : 0;
    }

    @Override
    public int hashCode() {
        return packedKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OccurrenceRatio)) {
            return false;
        }

        return this.sameAs((OccurrenceRatio) obj);
    }

    public boolean sameAs(OccurrenceRatio other) {
        if (this == other) {
            return true;
        }

        // ObjectHelper.hash is used as a quick reject before the fields are compared.
        if (ObjectHelper.hash(this) != ObjectHelper.hash(other)) {
            return false;
        }

        return this.occurrences == other.occurrences && this.totalBlocks == other.totalBlocks;
    }
}
