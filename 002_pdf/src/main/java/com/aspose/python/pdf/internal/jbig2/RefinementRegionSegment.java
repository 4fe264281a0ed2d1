/*
 * Decodes a refinement region. parse reads the template and typical-prediction flags, plus two
 * adaptive pixel offsets for template 0, and picks the reference bitmap. loadReferredSegments
 * passes those fields to decodeRefinement. That method builds each output pixel's context from
 * decoded neighbours in the new bitmap and from pixels around the same spot in the reference, then
 * decodes the pixel through the reader's table cache. parse must run first, since it fills every
 * field the decode reads.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

class RefinementRegionSegment extends RegionSegment {

    private int flags2;
    private int template;
    private boolean typicalPrediction;
    /**
     * Filled only for template 0; decodeRefinement reads these only in its template 0 branch.
     */
    private byte[] atX;
    private byte[] atY;
    private com.aspose.python.pdf.internal.jbig2.BitImage referenceBitmap;

    RefinementRegionSegment(SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        super.parse();

        flags2 = reader.readBits(1);
        template = flags2 & 1;
        // flags2 of 3 gives template 1 with typical prediction on.
        typicalPrediction = ((flags2 >> 1) & 1) != 0;

        if (template == 0) {
            // The bytes interleave as x0, y0, x1, y1; the first pair places the adaptive pixel in
            // the new bitmap and the second the one in the reference.
            byte[] dat = reader.readBytes(4);
            atX = new byte[2];
            atY = new byte[2];
            int i = 0;
            for (int k = 0; k < 2; k++) {
                atX[k] = (byte) (dat[i++] & 255);
                atY[k] = (byte) (dat[i++] & 255);
            }
        }

        // At most one referred segment is accepted, and it must be a region segment whose bitmap
        // becomes the reference.
        if (getReferredSegments().length > 1)
            throw new InvalidSegmentException("More then one referred segment in refinement region");
        else if (getReferredSegments().length == 1) {
            Segment referredSegment = reader.getSegment(getReferredSegments()[0]);

            if (!(referredSegment instanceof RegionSegment))
                throw new com.aspose.python.pdf.internal.ms.System.SystemException2(
                        "Segment does not refer to region segment");

            referenceBitmap = TypeHelper.castAs(referredSegment, RegionSegment.class).getBitmap();
        } else if (getReferredSegments() == null || getReferredSegments().length == 0) {
            // With no referred segment the reference is the page bitmap's sub-image at this
            // region's position and size.
            referenceBitmap = reader.getPageInfoHeader().subImage(getRegionX(), getRegionY(), getRegionWidth(),
                    getRegionHeight());
        }
    }

    @Override
    protected com.aspose.python.pdf.internal.jbig2.BitImage loadReferredSegments() {
        // The reference is aligned with the region, so both offsets are 0.
        return decodeRefinement(reader, this.getRegionWidth(), this.getRegionHeight(), template, referenceBitmap, 0, 0,
                typicalPrediction, atX, atY);
    }

    // Positions the cursor at (col, row) and reads two consecutive pixels into value[0]; the pixel
    // loop reads the third, so the window is centred on the pixel being decoded.
    private static void decodeContext(com.aspose.python.pdf.internal.jbig2.BitImage bitmap, int col, int row,
            com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor, int[] value) {
        cursor[0] = bitmap.seek(col, row);

        value[0] = bitmap.readNext(cursor[0]);
        value[0] <<= 1;
        value[0] |= bitmap.readNext(cursor[0]);
    }

    /**
     * Decodes row by row, left to right, reading the reference at each position shifted by (-dx,
     * -dy). Template 1 forms a 10-bit context and template 0 a 13-bit one that adds the two
     * adaptive pixels. Cursors and windows are reseeked for each row, but ltp persists across
     * rows.
     */
    static com.aspose.python.pdf.internal.jbig2.BitImage decodeRefinement(SegmentReader reader, int width, int height,
            int templateID, com.aspose.python.pdf.internal.jbig2.BitImage referenceBitmap, int dx, int dy,
            boolean typicalPrediction, byte[] atX, byte[] atY) {
        com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor2 = null;
        com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor21 = null;
        com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor22 = null;
        int context21 = 0;
        int context22 = 0;
        int context23 = 0;

        com.aspose.python.pdf.internal.jbig2.BitImage bitmap = new com.aspose.python.pdf.internal.jbig2.BitImage(
                width, height);
        int ltp = 0;

        // The context decoded at column 0 of every row when typical prediction is on, to toggle
        // ltp; its value depends on the template.
        long total = templateID != 0 ? 8L : 16L;

        for (int y = 0; y < height; y++) {
            if (templateID != 0) {
                // Each cursor is seeked before the row's first pixel and primed with one or two
                // reads, so after the shift at the loop top every window ends at column col + 1.
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor cursor1 = bitmap.seek(0, y - 1);
                int context1 = bitmap.readNext(cursor1);
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor cursor3 = bitmap.seek(-1, y);
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor1 = referenceBitmap.seek(-dx,
                        y - 1 - dy);
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor3 = referenceBitmap.seek(-1 - dx,
                        y - dy);
                int context3;
                context3 = referenceBitmap.readNext(refCursor3);
                context3 <<= 1;
                context3 |= referenceBitmap.readNext(refCursor3);
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor4 = referenceBitmap.seek(-dx,
                        y + 1 - dy);
                int context4 = referenceBitmap.readNext(refCursor4);

                if (typicalPrediction) {
                    // Single-element arrays carry the new cursor and primed window back from
                    // decodeContext; the three windows cover reference rows y-1, y and y+1.
                    com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor2 = { refCursor21 };
                    int[] context2i = { context21 };
                    decodeContext(referenceBitmap, -1 - dx, y - dy - 1, cursor2, context2i);
                    refCursor21 = cursor2[0];
                    context21 = context2i[0];

                    com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor3b = { refCursor22 };
                    int[] context3i = { context22 };
                    decodeContext(referenceBitmap, -1 - dx, y - dy + 0, cursor3b, context3i);
                    refCursor22 = cursor3b[0];
                    context22 = context3i[0];

                    com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor4 = { refCursor2 };
                    int[] context4i = { context23 };
                    decodeContext(referenceBitmap, -1 - dx, y - dy + 1, cursor4, context4i);
                    refCursor2 = cursor4[0];
                    context23 = context4i[0];
                }

                for (int col = 0; col < width; col++) {
                    context1 <<= 1;
                    context1 |= bitmap.readNext(cursor1);
                    // Masking keeps the three newest pixels: window 101 with a shifted-in 1
                    // becomes 011, value 3.
                    context1 &= 0x7;

                    context3 <<= 1;
                    context3 |= referenceBitmap.readNext(refCursor3);
                    context3 &= 0x7;

                    context4 <<= 1;
                    context4 |= referenceBitmap.readNext(refCursor4);
                    context4 &= 0x3;

                    // Read before a typically predicted pixel is skipped, so that these cursors keep pace.
                    long current = (bitmap.readNext(cursor3) << 6) | (referenceBitmap.readNext(refCursor1) << 5);

                    if (typicalPrediction) {
                        context21 <<= 1;
                        context21 |= referenceBitmap.readNext(refCursor21);
                        context21 &= 0x7;

                        context22 <<= 1;
                        context22 |= referenceBitmap.readNext(refCursor22);
                        context22 &= 0x7;

                        context23 <<= 1;
                        context23 |= referenceBitmap.readNext(refCursor2);
                        context23 &= 0x7;

                        // The toggle is decoded only at column 0 and ltp is never reset, so its
                        // state carries into later rows.
                        if (col == 0 && reader.getTableCache().decodeBit(total, reader.codeTable) != 0) {
                            ltp = ltp == 0 ? 1 : 0;
                        }

                        // With ltp set and the 3x3 reference neighbourhood uniform, the pixel
                        // takes that colour and the arithmetic decode is skipped.
                        if (ltp != 0 && context21 == 0 && context22 == 0 && context23 == 0) {
                            bitmap.clearPixel(col, y);
                            continue;
                        }

                        if (ltp != 0 && context21 == 7 && context22 == 7 && context23 == 7) {
                            bitmap.setPixel(col, y);
                            continue;
                        }

                    }

                    // Bits high to low: three pixels of the row above (9 to 7), the left neighbour
                    // (6), the reference pixel above (5), three reference pixels on this row (4 to
                    // 2) and two on the row below (1 and 0).
                    long context = (context1 << 7) | current | (context3 << 2) | context4;

                    if (reader.getTableCache().decodeBit(context, reader.codeTable) != 0) {
                        bitmap.setPixel(col, y);
                    }
                }
            } else {

                // In this template the row above and the reference row above give two pixels each,
                // at col and col + 1. Reference rows y and y + 1 give three each, col - 1 to col +
                // 1.
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor cursor0 = bitmap.seek(0, y - 1);
                int context0 = bitmap.readNext(cursor0);

                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor cursor1 = bitmap.seek(-1, y);

                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor cursor2 = referenceBitmap.seek(-dx,
                        y - 1 - dy);

                int context2;
                context2 = referenceBitmap.readNext(cursor2);

                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor1 = referenceBitmap.seek(-1 - dx,
                        y - dy);
                int context1;
                context1 = referenceBitmap.readNext(refCursor1);
                context1 <<= 1;
                context1 |= referenceBitmap.readNext(refCursor1);

                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor3 = referenceBitmap.seek(-1 - dx,
                        y + 1 - dy);
                int context3;
                context3 = referenceBitmap.readNext(refCursor3);
                context3 <<= 1;
                context3 |= referenceBitmap.readNext(refCursor3);

                // Adaptive pixels are read at col + atX[0] in the new bitmap and at col + atX[1] -
                // dx in the reference, each on its own row offset.
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor cursor3 = bitmap.seek(atX[0], y + atY[0]);
                com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor refCursor0 = referenceBitmap
                        .seek(atX[1] - dx, y + atY[1] - dy);

                if (typicalPrediction) {
                    com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor = { refCursor21 };
                    int[] context = { context21 };
                    decodeContext(referenceBitmap, -1 - dx, y - dy - 1, cursor, context);
                    refCursor21 = cursor[0];
                    context21 = context[0];

                    com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor3b = { refCursor22 };
                    int[] context3i = { context22 };
                    decodeContext(referenceBitmap, -1 - dx, y - dy + 0, cursor3b, context3i);
                    refCursor22 = cursor3b[0];
                    context22 = context3i[0];

                    com.aspose.python.pdf.internal.jbig2.BitImage.BitCursor[] cursor4 = { refCursor2 };
                    int[] context4i = { context23 };
                    decodeContext(referenceBitmap, -1 - dx, y - dy + 1, cursor4, context4i);
                    refCursor2 = cursor4[0];
                    context23 = context4i[0];
                }

                for (int col = 0; col < width; col++) {
                    context0 <<= 1;
                    context0 |= bitmap.readNext(cursor0);
                    context0 &= 0x3;

                    context2 <<= 1;
                    context2 |= referenceBitmap.readNext(cursor2);
                    context2 &= 0x3;

                    context1 <<= 1;
                    context1 |= referenceBitmap.readNext(refCursor1);
                    context1 &= 0x7;

                    context3 <<= 1;
                    context3 |= referenceBitmap.readNext(refCursor3);
                    context3 &= 0x7;

                    // Read before a typically predicted pixel is skipped, so that these cursors keep pace.
                    long current = (bitmap.readNext(cursor1) << 10) | (bitmap.readNext(cursor3) << 1)
                            | referenceBitmap.readNext(refCursor0);

                    if (typicalPrediction) {
                        context21 <<= 1;
                        context21 |= referenceBitmap.readNext(refCursor21);
                        context21 &= 0x7;

                        context22 <<= 1;
                        context22 |= referenceBitmap.readNext(refCursor22);
                        context22 &= 0x7;

                        context23 <<= 1;
                        context23 |= referenceBitmap.readNext(refCursor2);
                        context23 &= 0x7;

                        if (col == 0 && reader.getTableCache().decodeBit(total, reader.codeTable) != 0) {
                            ltp = ltp == 0 ? 1 : 0;
                        }

                        if (ltp != 0 && context21 == 0 && context22 == 0 && context23 == 0) {
                            bitmap.clearPixel(col, y);
                            continue;
                        }

                        if (ltp != 0 && context21 == 7 && context22 == 7 && context23 == 7) {
                            bitmap.setPixel(col, y);
                            continue;
                        }

                    }

                    // Bits high to low: row above (12, 11), left neighbour (10), reference row
                    // above (9, 8), reference row (7 to 5), reference row below (4 to 2),
                    // new-bitmap adaptive pixel (1) and reference adaptive pixel (0), so the
                    // context is at most 8191.
                    long context = (context0 << 11) | (context2 << 8) | (context1 << 5) | (context3 << 2) | current;

                    if (reader.getTableCache().decodeBit(context, reader.codeTable) != 0) {
                        bitmap.setPixel(col, y);
                    }
                }

            }
        }
        return bitmap;
    }
}
