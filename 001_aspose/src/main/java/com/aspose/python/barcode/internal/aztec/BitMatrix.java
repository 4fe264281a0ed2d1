package com.aspose.python.barcode.internal.aztec;

/**
 * The module grid of an Aztec symbol. The constructor draws the finder (bull's eye), the
 * orientation marks and, for full range symbols, the reference grid; setModeMessage and setData
 * place the mode message around the finder and the data layers in their spiral. Cell values: 0
 * light data, 1 dark data, 2 light pattern, 3 dark pattern.
 */
public class BitMatrix {
    private final int size;
    private final boolean compact;
    private final int layers;
    private final int baseSize;
    private final int[] alignment;
    private final int[][] cells;

    public BitMatrix(int size, boolean compact) {
        this.size = size;
        this.compact = compact;
        int found = 0;
        for (int l = 0; l <= 32; l++) {
            if (matrixSize(l, compact) == size) {
                found = l;
                break;
            }
        }
        layers = found;
        baseSize = (compact ? 11 : 14) + 4 * layers;
        cells = new int[size][size];

        alignment = new int[baseSize];
        if (compact) {
            for (int i = 0; i < baseSize; i++) {
                alignment[i] = i;
            }
        } else {
            int origCenter = baseSize / 2;
            int center = size / 2;
            for (int i = 0; i < origCenter; i++) {
                int offset = i + i / 15;
                alignment[origCenter - i - 1] = center - offset - 1;
                alignment[origCenter + i] = center + offset + 1;
            }
        }
        drawPatterns();
    }

    /**
     * Modules on a side of a symbol with the given layers; full range symbols add a reference
     * grid line every 16 modules.
     */
    public static int matrixSize(int layers, boolean compact) {
        int base = (compact ? 11 : 14) + 4 * layers;
        return compact ? base : base + 1 + 2 * ((base / 2 - 1) / 15);
    }

    public int getTop() {
        return 0;
    }

    public int getLeft() {
        return 0;
    }

    public int getBottom() {
        return size - 1;
    }

    public int getRight() {
        return size - 1;
    }

    public int get(int x, int y) {
        return cells[y][x];
    }

    private void pattern(int x, int y, boolean dark) {
        cells[y][x] = dark ? 3 : 2;
    }

    private void drawPatterns() {
        int center = size / 2;
        if (!compact) {
            // reference grid: alternating modules on the lines through the centre, every 16
            for (int i = 0, j = 0; i < baseSize / 2 - 1; i += 15, j += 16) {
                for (int k = 0; k < size; k++) {
                    boolean dark = ((k - center) & 1) == 0;
                    pattern(center - j, k, dark);
                    pattern(center + j, k, dark);
                    pattern(k, center - j, dark);
                    pattern(k, center + j, dark);
                }
            }
        }
        // finder: concentric squares, dark at even distances from the centre
        int radius = compact ? 5 : 7;
        for (int y = center - radius; y <= center + radius; y++) {
            for (int x = center - radius; x <= center + radius; x++) {
                int d = Math.max(Math.abs(x - center), Math.abs(y - center));
                pattern(x, y, d < radius && (d & 1) == 0);
            }
        }
        // orientation marks in the corners of the mode message ring
        int r = radius;
        pattern(center - r, center - r, true);
        pattern(center - r + 1, center - r, true);
        pattern(center - r, center - r + 1, true);
        pattern(center + r, center - r, true);
        pattern(center + r, center - r + 1, true);
        pattern(center + r, center + r - 1, true);
    }

    /**
     * Places the mode message (28 bits compact, 40 bits full range) on the ring around the finder,
     * clockwise from the top left.
     */
    public void setModeMessage(BitArray message) {
        int center = size / 2;
        if (compact) {
            for (int i = 0; i < 7; i++) {
                int offset = center - 3 + i;
                pattern(offset, center - 5, message.get(i));
                pattern(center + 5, offset, message.get(i + 7));
                pattern(offset, center + 5, message.get(20 - i));
                pattern(center - 5, offset, message.get(27 - i));
            }
        } else {
            for (int i = 0; i < 10; i++) {
                int offset = center - 5 + i + i / 5;
                pattern(offset, center - 7, message.get(i));
                pattern(center + 7, offset, message.get(i + 10));
                pattern(offset, center + 7, message.get(29 - i));
                pattern(center - 7, offset, message.get(39 - i));
            }
        }
    }

    /**
     * Places the codeword bits in the layers, outermost layer first, each layer as four bands of
     * two module wide columns running clockwise. Unused bits at the start of the capacity are
     * left light.
     */
    public void setData(BitArray data) {
        int capacity = ((compact ? 88 : 112) + 16 * layers) * layers;
        int pad = capacity - data.getSize();
        int rowOffset = 0;
        for (int i = 0; i < layers; i++) {
            int rowSize = (layers - i) * 4 + (compact ? 9 : 12);
            for (int j = 0; j < rowSize; j++) {
                int columnOffset = j * 2;
                for (int k = 0; k < 2; k++) {
                    dataBit(data, pad, rowOffset + columnOffset + k,
                            alignment[i * 2 + k], alignment[i * 2 + j]);
                    dataBit(data, pad, rowOffset + rowSize * 2 + columnOffset + k,
                            alignment[i * 2 + j], alignment[baseSize - 1 - i * 2 - k]);
                    dataBit(data, pad, rowOffset + rowSize * 4 + columnOffset + k,
                            alignment[baseSize - 1 - i * 2 - k], alignment[baseSize - 1 - i * 2 - j]);
                    dataBit(data, pad, rowOffset + rowSize * 6 + columnOffset + k,
                            alignment[baseSize - 1 - i * 2 - j], alignment[i * 2 + k]);
                }
            }
            rowOffset += rowSize * 8;
        }
    }

    private void dataBit(BitArray data, int pad, int position, int x, int y) {
        int index = position - pad;
        cells[y][x] = index >= 0 && data.get(index) ? 1 : 0;
    }
}
