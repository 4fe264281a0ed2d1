package com.aspose.python.pdf.internal.jbig2;

/**
 * The generic region segment (T.88 7.4.6) and the generic region decoding procedure (6.2): a
 * bitmap coded with MMR, or with the arithmetic decoder in the contexts of the segment reader's
 * generic region table, with typical prediction (TPGDON), skipped pixels and adaptive template
 * pixels. Symbol and pattern dictionaries decode their bitmaps through decode as well.
 */
class GenericRegionDecoder extends RegionSegment {
    /** The nominal template pixels (x, y pairs), without the adaptive ones (6.2.5.3). */
    private static final int[][] TEMPLATES = {
            {-1, -2, 0, -2, 1, -2, -2, -1, -1, -1, 0, -1, 1, -1, 2, -1, -4, 0, -3, 0, -2, 0, -1, 0},
            {-1, -2, 0, -2, 1, -2, 2, -2, -2, -1, -1, -1, 0, -1, 1, -1, 2, -1, -3, 0, -2, 0, -1, 0},
            {-1, -2, 0, -2, 1, -2, -2, -1, -1, -1, 0, -1, 1, -1, -2, 0, -1, 0},
            {-3, -1, -2, -1, -1, -1, 0, -1, 1, -1, -4, 0, -3, 0, -2, 0, -1, 0}};

    /** The adaptive template pixels at their nominal places (x1, y1, x2, y2, ...). */
    private static final int[][] DEFAULT_AT = {{3, -1, -3, -1, 2, -2, -2, -2}, {3, -1}, {2, -1}, {2, -1}};

    /** The context in which SLTP is decoded for each template (6.2.5.7). */
    private static final int[] TYPICAL_CONTEXTS = {0x9B25, 0x0795, 0x00E5, 0x0195};

    private boolean mmr;
    private int template;
    private boolean typicalPrediction;
    private byte[] atX;
    private byte[] atY;

    GenericRegionDecoder(SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        super.parse();
        int regionFlags = reader.readBits(1);
        mmr = (regionFlags & 1) != 0;
        template = (regionFlags >> 1) & 3;
        typicalPrediction = ((regionFlags >> 3) & 1) != 0;
        if (!mmr) {
            int count = template == 0 ? 4 : 1;
            atX = new byte[count];
            atY = new byte[count];
            for (int i = 0; i < count; i++) {
                atX[i] = (byte) reader.readBits(1);
                atY[i] = (byte) reader.readBits(1);
            }
            reader.checkNotEnded();
            reader.setRunLengthTable(template, null);
            reader.getTableCache().reset();
        }
    }

    @Override
    protected BitImage loadReferredSegments() {
        // The MMR data follows the 17 bytes of region information and the flags byte.
        return decode(reader, mmr, getRegionWidth(), getRegionHeight(), template, typicalPrediction, false, null,
                atX, atY, getType() - 18);
    }

    /**
     * Decodes a generic region bitmap. With mmr, dataLength bytes of MMR data are read; else the
     * arithmetic decoder (already started) decodes the pixels in the reader's generic region
     * contexts, skipping the pixels set in skip when useSkip.
     */
    static BitImage decode(SegmentReader reader, boolean mmr, int width, int height, int template,
            boolean typicalPrediction, boolean useSkip, BitImage skip, byte[] atX, byte[] atY, int dataLength) {
        if (mmr) {
            return MmrDecoder.decodeFrom(reader, width, height, dataLength);
        }
        int[] pixels = templatePixels(template, atX, atY);
        int count = pixels.length / 2;
        TableCache decoder = reader.getTableCache();
        TableCache.CodeTable contexts = reader.runTable;
        BitImage bitmap = new BitImage(width, height);
        boolean typical = false;
        for (int y = 0; y < height; y++) {
            if (typicalPrediction) {
                if (decoder.decodeBit(TYPICAL_CONTEXTS[template], contexts) != 0) {
                    typical = !typical;
                }
                if (typical) {
                    if (y > 0) {
                        bitmap.copyRow(y, y - 1);
                    }
                    continue;
                }
            }
            for (int x = 0; x < width; x++) {
                if (useSkip && skip.getBit(x, y) != 0) {
                    continue;
                }
                int context = 0;
                for (int k = 0; k < count; k++) {
                    context = (context << 1) | bitmap.getBit(x + pixels[2 * k], y + pixels[2 * k + 1]);
                }
                if (decoder.decodeBit(context, contexts) != 0) {
                    bitmap.setPixel(x, y);
                }
            }
        }
        return bitmap;
    }

    /**
     * The template's pixels with the adaptive ones (the given places, or the nominal ones), in the
     * order of the context bits: by row from the top, left to right in a row; the first is the
     * most significant bit.
     */
    private static int[] templatePixels(int template, byte[] atX, byte[] atY) {
        int[] nominal = TEMPLATES[template];
        int[] at = DEFAULT_AT[template];
        int atCount = at.length / 2;
        int[] pixels = new int[nominal.length + at.length];
        System.arraycopy(nominal, 0, pixels, 0, nominal.length);
        for (int i = 0; i < atCount; i++) {
            boolean given = atX != null && atY != null && i < atX.length && i < atY.length;
            pixels[nominal.length + 2 * i] = given ? atX[i] : at[2 * i];
            pixels[nominal.length + 2 * i + 1] = given ? atY[i] : at[2 * i + 1];
        }
        int n = pixels.length / 2;
        for (int i = 1; i < n; i++) {
            int px = pixels[2 * i], py = pixels[2 * i + 1];
            int j = i - 1;
            while (j >= 0 && (pixels[2 * j + 1] > py || (pixels[2 * j + 1] == py && pixels[2 * j] > px))) {
                pixels[2 * j + 2] = pixels[2 * j];
                pixels[2 * j + 3] = pixels[2 * j + 1];
                j--;
            }
            pixels[2 * j + 2] = px;
            pixels[2 * j + 3] = py;
        }
        return pixels;
    }
}
