package com.aspose.python.barcode.internal.aztec;

/**
 * One Aztec symbol size: compact (1 to 4 layers) or full range (1 to 32 layers), with its
 * codeword size, data capacity and matrix size.
 */
public class SymbolLayer {
    private final int layers;
    private final boolean fullRange;

    public SymbolLayer(int layers, boolean fullRange) {
        this.layers = layers;
        this.fullRange = fullRange;
    }

    public int getLayers() {
        return layers;
    }

    public boolean isFullRange() {
        return fullRange;
    }

    /**
     * Bits in a codeword: 6 for one or two layers, 8 up to 8 layers, 10 up to 22, 12 above.
     */
    public int getWordSize() {
        if (layers <= 2) {
            return 6;
        }
        if (layers <= 8) {
            return 8;
        }
        return layers <= 22 ? 10 : 12;
    }

    /**
     * Bits the data layers hold.
     */
    public int getCapacityBits() {
        return ((fullRange ? 112 : 88) + 16 * layers) * layers;
    }

    /**
     * Codewords (data and check words) the layers hold.
     */
    public int getTotalCodewords() {
        return getCapacityBits() / getWordSize();
    }

    /**
     * Modules on a side, the reference grid lines of full range symbols included.
     */
    public int getMatrixSize() {
        return BitMatrix.matrixSize(layers, !fullRange);
    }
}
