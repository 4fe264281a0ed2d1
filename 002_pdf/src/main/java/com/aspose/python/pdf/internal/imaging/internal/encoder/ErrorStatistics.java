/*
 * Tracks statistics for one error class, chosen by range: a sum, a running total and a count of
 * negative errors, halved together whenever total reaches the threshold. computeK derives a shift
 * from sum, total and range. computeMap and decodeError use k and whether negative errors are in
 * the majority to pick the sign that goes with an odd or even mapped value.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

public class ErrorStatistics {
    private int sum;
    private int range;
    private int threshold;
    private int total;
    private int negCount;

    public ErrorStatistics() {
    }

    public ErrorStatistics(int sum, int range, int threshold) {
        this.sum = sum;
        this.range = range;
        // The cast runs before the mask, so only the low eight bits are kept; e.g. 300 becomes 44.
        this.threshold = (byte)threshold & 255;
        this.total = 1;
        this.negCount = 0;
    }

    public int getRange() {
        return this.range;
    }

    public int computeK() {
        // Example: sum 10, total 3 and range 1 give acc 11; i then goes 3, 6, 12, so k = 2.
        int acc = this.sum + (this.total >> 1) * this.range;
        int i = this.total;

        int k;
        for(k = 0; i < acc; i <<= 1) {
            Preconditions.check(k <= 32, "Condition k <= 32 is violated.");
            ++k;
        }

        return k;
    }

    public void update(int error, int range) {
        if (error < 0) {
            ++this.negCount;
        }

        // Shift binds looser than addition, so this adds (range + 1 - this.range) >> 1; e.g. range
        // 3 on an object built with range 0 adds 2.
        this.sum += range + 1 - this.range >> 1;
        if (this.total == this.threshold) {
            this.sum >>= 1;
            this.total >>= 1;
            this.negCount >>= 1;
        }

        ++this.total;
    }

    public int decodeError(int map, int k) {
        int mapBit = map & 1;
        // Example: map 5 has mapBit 1 and errValAbs 3, while map 4 has mapBit 0 and errValAbs 2.
        int errValAbs = (map + mapBit) / 2;
        int oddMap = mapBit == 1 ? 1 : 0;
        if ((k == 0 && 2 * this.negCount < this.total ? 0 : 1) == oddMap) {
            Preconditions.check(mapBit == this.computeMap(-errValAbs, k), "Condition map == ComputeMap(-errValAbs, k) is violated.");
            return -errValAbs;
        } else {
            Preconditions.check(mapBit == this.computeMap(errValAbs, k), "Condition map == ComputeMap(errValAbs, k) is violated.");
            return errValAbs;
        }
    }

    public int computeMap(int errVal, int k) {
        if (k == 0 && errVal > 0 && 2 * this.negCount < this.total) {
            return 1;
        } else if (errVal < 0 && 2 * this.negCount >= this.total) {
            return 1;
        } else {
            return errVal < 0 && k != 0 ? 1 : 0;
        }
    }
}
