/*
 * Decodes a halftone region. parse reads the flags, grid size, grid origin and grid vector, and
 * for non-MMR data sets up the generic region contexts and starts the arithmetic decoder.
 * loadReferredSegments then finds the referred pattern dictionary and decodes one bit plane per
 * index bit through GenericRegionDecoder.decode. It turns those planes into one pattern index per
 * grid cell and combines each cell's pattern onto the region bitmap at the cell's position. The
 * flags byte is read once and kept; the MMR, template, skip, combination and initial-pixel values
 * are all taken from it later.
 */
package com.aspose.python.pdf.internal.jbig2;

/**
 * The halftone region segment (T.88 7.4.5) and the halftone region decoding procedure (6.6): a
 * gray-scale image of pattern indices, coded as Gray-coded bit planes (Annex C.5), places the
 * patterns of the referred pattern dictionary on a grid.
 */
class HalftoneRegionSegment extends RegionSegment {
    private int regionFlags;
    private int gridWidth;
    private int gridHeight;
    private int gridX;
    private int gridY;
    private int vectorX;
    private int vectorY;

    HalftoneRegionSegment(SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        super.parse();
        regionFlags = reader.readBits(1);
        gridWidth = reader.readBits(4);
        gridHeight = reader.readBits(4);
        gridX = reader.readBits(4);
        gridY = reader.readBits(4);
        // Cast to short, so each 16-bit vector component keeps its sign.
        vectorX = (short) reader.readBits(2);
        vectorY = (short) reader.readBits(2);
        reader.checkNotEnded();
        // The arithmetic decoder starts (INITDEC) at the stream's current position, so it must be
        // reset here, where the coded planes begin.
        if (!isMmr()) {
            reader.setRunLengthTable(getTemplate(), null);
            reader.getTableCache().reset();
        }
    }

    private boolean isMmr() {
        return (regionFlags & 1) != 0;
    }

    private int getTemplate() {
        return (regionFlags >> 1) & 3;
    }

    @Override
    protected BitImage loadReferredSegments() {
        PatternDictionarySegment patterns = null;
        // When several pattern dictionaries are referred to, the last one is used.
        for (int number : getReferredSegments()) {
            Segment segment = reader.getSegment(number);
            if (segment instanceof PatternDictionarySegment) {
                patterns = (PatternDictionarySegment) segment;
            }
        }
        if (patterns == null || patterns.getPatternCount() == 0) {
            throw new InvalidSegmentException("Halftone region without pattern dictionary");
        }
        int width = getRegionWidth(), height = getRegionHeight();
        int patternWidth = patterns.getWidth() & 0xFF, patternHeight = patterns.getHeight() & 0xFF;
        boolean enableSkip = ((regionFlags >> 3) & 1) != 0;
        int combination = (regionFlags >> 4) & 7;
        BitImage region = new BitImage(width, height);
        if (((regionFlags >> 7) & 1) != 0) {
            region.fillAll();
        }
        BitImage skip = null;
        // A cell is skipped when its pattern, placed at the cell's origin, lies wholly outside the
        // region. Skipped cells are neither decoded in the planes nor drawn.
        if (enableSkip) {
            skip = new BitImage(gridWidth, gridHeight);
            for (int m = 0; m < gridHeight; m++) {
                for (int n = 0; n < gridWidth; n++) {
                    int x = gridOriginX(m, n), y = gridOriginY(m, n);
                    if (x + patternWidth <= 0 || x >= width || y + patternHeight <= 0 || y >= height) {
                        skip.setPixel(n, m);
                    }
                }
            }
        }
        // The fewest bits that can index every pattern: 5 patterns need 3 bits, since 8 >= 5. A
        // single pattern needs 0 bits, so every cell gets index 0.
        int bitsPerPixel = 0;
        while ((1 << bitsPerPixel) < patterns.getPatternCount()) {
            bitsPerPixel++;
        }
        int[][] gray = decodeGrayImage(bitsPerPixel, enableSkip, skip);
        for (int m = 0; m < gridHeight; m++) {
            for (int n = 0; n < gridWidth; n++) {
                if (skip != null && skip.getBit(n, m) != 0) {
                    continue;
                }
                // Clamped, so a decoded index of 6 with 5 patterns draws pattern 4.
                int index = Math.min(gray[m][n], patterns.getPatternCount() - 1);
                region.combine(patterns.getPattern(index), gridOriginX(m, n), gridOriginY(m, n), combination);
            }
        }
        return region;
    }

    /**
     * The sums carry 8 fractional bits: gridX 0, vectorX 256 and n 2 give (0 + 512) >> 8 = 2.
     */
    private int gridOriginX(int m, int n) {
        return (gridX + m * vectorY + n * vectorX) >> 8;
    }

    private int gridOriginY(int m, int n) {
        return (gridY + m * vectorX - n * vectorY) >> 8;
    }

    /** The gray-scale image decoding procedure (C.5): the planes, most significant first. */
    private int[][] decodeGrayImage(int bitsPerPixel, boolean enableSkip, BitImage skip) {
        BitImage[] planes = new BitImage[bitsPerPixel];
        // Planes are decoded from the most significant bit down. The plane above already holds
        // plain bits when the next plane is converted from Gray code.
        for (int j = bitsPerPixel - 1; j >= 0; j--) {
            planes[j] = GenericRegionDecoder.decode(reader, isMmr(), gridWidth, gridHeight, getTemplate(), false,
                    enableSkip, skip, null, null, -1);
            if (j < bitsPerPixel - 1) {
                // Gray code: each plane is stored as the XOR with the plane above it.
                BitImage above = planes[j + 1];
                for (int m = 0; m < gridHeight; m++) {
                    for (int n = 0; n < gridWidth; n++) {
                        if (above.getBit(n, m) != 0) {
                            planes[j].setBit(n, m, planes[j].getBit(n, m) == 0);
                        }
                    }
                }
            }
        }
        int[][] gray = new int[gridHeight][gridWidth];
        for (int m = 0; m < gridHeight; m++) {
            for (int n = 0; n < gridWidth; n++) {
                int value = 0;
                // Plane j gives bit j of the index. Stored Gray bits 1 (plane 1) and 1 (plane 0)
                // become 1 and 0 after the XOR, which gives 2.
                for (int j = bitsPerPixel - 1; j >= 0; j--) {
                    value = (value << 1) | planes[j].getBit(n, m);
                }
                gray[m][n] = value;
            }
        }
        return gray;
    }
}
