/*
 * Holds the size and capacity figures for one Aztec symbol. The main constructor takes mode, layer
 * count, bit count and data count, and derives the symbol side length from the mode and layer
 * count. It looks up the capacity for that side length in AztecLayerTable and stores capacity
 * minus bit count as spare bits. AztecDecoder reads mode, layers and spare bits from it, and
 * DetectorResult copies it with the second constructor.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.python.barcode.internal.geometry2.Quad;

public class AztecCodeInfo {

    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    private int layers;

    public int getLayers() {
        return layers;
    }

    public void setLayers(int value) {
        layers = value;
    }

    private int bitCount;

    public int getBitCount() {
        return bitCount;
    }

    public void setBitCount(int value) {
        bitCount = value;
    }

    private int dataCount;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int value) {
        dataCount = value;
    }

    public Quad corners;

    public Quad getCorners() {
        return corners;
    }

    public void setCorners(Quad value) {
        corners = value;
    }

    private int capacity;

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int value) {
        capacity = value;
    }

    private int spareBits;

    public int getSpareBits() {
        return spareBits;
    }

    public void setSpareBits(int value) {
        spareBits = value;
    }

    private boolean reduced;

    public boolean isReduced() {
        return reduced;
    }

    public void setReduced(boolean value) {
        reduced = value;
    }

    private int totalBits;

    public int getTotalBits() {
        return totalBits;
    }

    public void setTotalBits(int value) {
        totalBits = value;
    }

    public AztecCodeInfo(int mode, int layers, int bitCount, int dataCount) {
        setMode(mode);
        setLayers(layers);
        setBitCount(bitCount);
        setDataCount(dataCount);

        // A non-zero mode with at most 22 layers drops 1024 from a bit count above 1024 and marks
        // the symbol reduced; the next test does the same with 32 for mode 0 with one layer.
        if (mode != 0 && getLayers() <= 22 && getBitCount() > 1024) {
            setBitCount(getBitCount() - 1024);
            setReduced(true);
        }

        if (mode == 0 && getLayers() == 1 && getBitCount() > 32) {
            setBitCount(getBitCount() - 32);
            setReduced(true);
        }

        // half of the symbol side; one more module is added each time the running count passes 16
        int halfSize = mode == 0 ? 6 : 8;
        int remaining = getLayers();
        int lineCount = halfSize;

        // Each layer adds 2 to both counters; when lineCount passes 16, or reaches 16 with layers
        // still left, one more module is added and lineCount falls by 16. Mode 1 with 5 layers:
        // halfSize goes 10, 12, 14, 16, then 17, then 19, giving 19*2-1 = 37, which the table maps
        // to 120.
        while (remaining > 0) {
            halfSize += 2;
            lineCount += 2;
            remaining--;

            if (lineCount <= 16 && (lineCount != 16 || remaining <= 0))
                continue;

            halfSize++;
            lineCount++;
            lineCount -= 16;
        }

        // The value kept as total bits is the side length in modules and is matched against the
        // table's size column. If no row has this layer count and size, capacity is -1 and spare
        // bits go negative.
        setTotalBits(halfSize * 2 - 1);
        setCapacity(AztecLayerTable.lookupTotalBits(getLayers(), getTotalBits()));
        setSpareBits(getCapacity() - getBitCount());
    }

    /**
     * A null argument leaves every field at its default; otherwise fields are copied one by one,
     * and corners refers to the same Quad as in other.
     */
    public AztecCodeInfo(AztecCodeInfo other) {
        if (other == null) return;

        setMode(other.getMode());

        setLayers(other.getLayers());
        setBitCount(other.getBitCount());
        setDataCount(other.getDataCount());
        setCorners(other.getCorners());
        setCapacity(other.getCapacity());
        setSpareBits(other.getSpareBits());
        setReduced(other.isReduced());
        setTotalBits(other.getTotalBits());
    }
}
