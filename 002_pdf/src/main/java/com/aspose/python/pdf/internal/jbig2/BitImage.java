/*
 * Holds a one-bit-per-pixel bitmap in one byte array. Rows are packed most significant bit first,
 * padded to whole bytes, and their start offsets are precomputed. Pixels are read either directly
 * through getBit and bitAt, or in sequence through a BitCursor that seek places and readNext
 * advances. combine picks a bitwise operator by code, and blend merges another BitImage into this
 * one at an offset, clipping to both images and working a whole byte at a time where alignment
 * allows. subImage and save copy pixels out one by one through the bounds-checked getBit.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;

class BitImage {
    
    /**
     * Packed pixel bytes; row y starts at rowOffsets[y], and one extra byte follows the last row,
     * which fill leaves untouched.
     */
    private byte[] data;
    /**
     * Width rounded up to whole bytes, so the last byte of a row may hold unused padding bits.
     */
    private int bytesPerRow;
    private int width;
    private int height;
    /**
     * rowOffsets[y] equals y * bytesPerRow, computed once so pixel lookups avoid a multiply.
     */
    private int[] rowOffsets;

    /**
     * The byte operators widen the left byte unsigned; for 0 or 1 inputs the result stays in the
     * low bit, except xnorByte, whose complement also sets every upper bit.
     */
    private int andByte(byte l, int r) {
        return l & 0xFF & r;
    }

    private int orByte(byte l, int r) {
        return l & 0xFF | r;
    }

    private int xorByte(byte l, int r) {
        return l & 0xFF ^ r;
    }

    private int xnorByte(byte l, int r) {
        return ~(l & 0xFF ^ r);
    }

    /**
     * Ignores the current byte and yields the incoming one, so combine code 4 overwrites the
     * destination.
     */
    private int replaceByte(byte l, int r) {
        return r;
    }

    
    /**
     * Delegate around a two-argument bit operation; blend calls apply directly, while invokeAsync
     * and awaitResult run apply through AsyncInvoker and fetch the pushed result.
     */
    static abstract class BitOperator extends Delegate {
        public abstract int apply(byte l, int r);
        public final ValueHolder invokeAsync(byte l, int r, AsyncCallback callback, Object state) {
            return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
                @Override
                public void run() {
                    BitOperator.this.pushResult(BitOperator.this.apply(l, r));
                }
            });
        }
        public final int awaitResult(ValueHolder r) {
            AsyncInvoker.end(this, r);
            return TypeHelper.unbox(peekResult(), int.class); 
        }
    }
    
    /**
     * Example: width 10 and height 3 give bytesPerRow (10+7)>>3 = 2, a 7-byte data array and row
     * offsets 0, 2, 4; new Java arrays start zeroed, so every pixel starts cleared.
     */
    BitImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.bytesPerRow = this.width + 7 >> 3;
        this.data = new byte[this.height * this.bytesPerRow + 1];
        this.data[this.height * this.bytesPerRow] = 0; // Extra trailing byte after the last row
        int offset = 0;
        this.rowOffsets = new int[this.height];
        for (int i = 0; i < this.height; ++i) {
            this.rowOffsets[i] = offset;
            offset += this.bytesPerRow;
        }
    }
    
    /**
     * Stops one short of the array length, so the trailing byte keeps its value; padding bits at
     * the end of each row are filled as well.
     */
    void fill(byte val) {
        int last = this.data.length - 1;
        for (int i = 0; i < last; ++i) {
            this.data[i] = val;
        }
    }
    
    void fillAll() {
        this.fill((byte) 0xff);
    }
    
    /**
     * Overwrites row to with a byte-for-byte copy of row from, padding bits included; a row number
     * out of range throws from the offset lookup.
     */
    void copyRow(int to, int from) {
        SystemArray.copy(SystemArray.wrap(this.data), this.rowOffsets[from], SystemArray.wrap(this.data), this.rowOffsets[to], this.bytesPerRow);
    }
    
    /**
     * The cursor is invalid when the row is out of range or leftPos is at or past the width. A
     * negative leftPos points at the row's first bit while bitPosition stays negative, so readNext
     * yields that many zeros first. Example: leftPos 10 gives byteIndex rowOffsets[row] + 1 and
     * bitShift 7 - 2 = 5.
     */
    BitCursor seek(int leftPos, int rowNum) {
        BitCursor cursor = new BitCursor();
        if (rowNum >= this.height || rowNum < 0 || leftPos >= this.width) {
            cursor.valid = false;
        } else {
            if (leftPos <= 0) {
                cursor.byteIndex = this.rowOffsets[rowNum];
                cursor.bitShift = 7;
            } else {
                cursor.byteIndex = this.rowOffsets[rowNum] + (leftPos >> 3);
                cursor.bitShift = 7 - leftPos % 8;
            }
            cursor.bitPosition = leftPos;
            cursor.valid = true;
        }
        return cursor;
    }
    
    /**
     * Reads the bit under the cursor without moving it or checking valid.
     */
    int readBit(BitCursor position) {
        return (this.data[position.byteIndex] & 0xff) >> position.bitShift & 1;
    }
    
    /**
     * Coordinates outside the image read as 0, which lets subImage and save sample past the edges.
     * Example: x 10 reads byte 1 of the row shifted right by 7 - 2 = 5.
     */
    int getBit(int x, int y) {
        if (x >= 0 && y >= 0 && x < this.width && y < this.height) {
            return (this.data[this.rowOffsets[y] + (x >> 3)] & 0xff) >> 7 - x % 8 & 1;
        }
        return 0;
    }
    
    /**
     * Same lookup as getBit, with no bounds check.
     */
    final int bitAt(int x, int y) {
        return (this.data[this.rowOffsets[y] + (x >> 3)] & 0xff) >> 7 - x % 8 & 1;
    }

    /**
     * Takes a row's starting byte offset instead of a row number, so blend can reuse one offset
     * for a whole row.
     */
    final int bitAtColumnMajor(int rowBase, int x) {
        return (this.data[rowBase + (x >> 3)] & 0xff) >> 7 - x % 8 & 1;
    }

    private int rowOffset(int y) {
        return this.rowOffsets[y];
    }
    
    /**
     * Example: x 10 addresses byte 1 of row y with mask 1 << 5 = 0x20; setting ORs it in, clearing
     * ANDs with its complement. No bounds check.
     */
    void setBit(int x, int y, boolean bit) {
        int byteIndex = this.rowOffsets[y] + (x >> 3);
        byte bitMask = (byte) (1 << 7 - x % 8);
        if (bit) {
            this.data[byteIndex] |= bitMask;
        }
        else {
            this.data[byteIndex] &= (byte)~(bitMask & 0xFF);
        }
    }
    
    void setPixel(int x, int y) {
        this.setBit(x, y, true);
    }
    
    void clearPixel(int x, int y) {
        this.setBit(x, y, false);
    }
    
    /**
     * Invalid cursors give 0, and negative positions only step bitPosition toward 0. Otherwise the
     * current bit is read, bitShift counts down from 7 to 0 and then moves on to the next byte,
     * and the cursor turns invalid once bitPosition reaches width, so padding bits are never read.
     */
    int readNext(BitCursor position) {
        int value = 0;
        if (position.valid) {
            if (position.bitPosition < 0) {
                ++position.bitPosition;
            } else {
                value = this.readBit(position);
                if (position.bitShift == 0) {
                    ++position.byteIndex;
                    position.bitShift = 7;
                } else {
                    --position.bitShift;
                }
                ++position.bitPosition;
                if (position.bitPosition == this.width) {
                    position.valid = false;
                }
            }
        }
        return value;
    }
    
    /**
     * Returns the backing array itself, so caller writes change this image.
     */
    byte[] getData() {
        return this.data;
    }
    
    int getWidth() {
        return this.width;
    }
    
    int getHeight() {
        return this.height;
    }
    
    /**
     * Op codes: 0 OR, 1 AND, 2 XOR, 3 XNOR, 4 replace; any other code changes nothing. The first
     * check returns early when bimg at (x, y) lies wholly right of, below, left of or above this
     * image.
     */
    void combine(BitImage bimg, int x, int y, int op) {
        if(x >= this.getWidth() || y>=this.getHeight() || x < -bimg.getWidth() || y < -bimg.getHeight()) {
            return;
        }
        switch (op) {
            case 2: {
                this.blend(bimg, x, y, new BitOperator() {
                    @Override
                    public int apply(final byte left, final int right) {
                        return BitImage.this.xorByte(left, right);
                    }
                });
                break;
            }
            case 3: {
                this.blend(bimg, x, y, new BitOperator() {
                    @Override
                    public int apply(final byte left, final int right) {
                        return BitImage.this.xnorByte(left, right);
                    }
                });
                break;
            }
            case 4: {
                this.blend(bimg, x, y, new BitOperator() {
                    @Override
                    public int apply(final byte left, final int right) {
                        return BitImage.this.replaceByte(left, right);
                    }
                });
                break;
            }
            case 1: {
                this.blend(bimg, x, y, new BitOperator() {
                    @Override
                    public int apply(final byte left, final int right) {
                        return BitImage.this.andByte(left, right);
                    }
                });
                break;
            }
            case 0: {
                this.blend(bimg, x, y, new BitOperator() {
                    @Override
                    public int apply(final byte left, final int right) {
                        return BitImage.this.orByte(left, right);
                    }
                });
                break;
            }
            default: {
                break;
            }
        }
    }
    
    private byte getByte(int index)
    {
        return this.data[index];
    }
    
    /**
     * startPos skips source columns left of column 0, endPos stops at this image's right edge, and
     * source rows above or below this image are skipped.
     */
    final void blend(BitImage bimg, int x, int y, BitOperator op) {
        int startPos = (x >= 0) ? 0 : -x;
        int endPos = (x + bimg.getWidth() < this.getWidth()) ? bimg.getWidth() : (this.getWidth() - x);
        // Whole-byte combining needs x to be a multiple of 8, so that source bytes line up with
        // destination bytes.
        boolean simple = x % 8 == 0;
        for (int row = 0; row < bimg.getHeight(); ++row) {
            if (y + row >= 0) {
                if (y + row < this.getHeight()) {
                    int rowOther = this.rowOffsets[y + row];
                    int rowOtherInd = bimg.rowOffset(row);
                    // pix_trail is the last byte boundary at or before the clipped right edge.
                    // Example: width 20, bimg width 16 and x 8 give endPos 12 and pix_trail 16, so
                    // column 0 combines destination byte 1 whole and columns 8 to 11 go bit by
                    // bit.
                    int pix_trail = (endPos + x) >> 3 << 3;
                    for (int col = startPos; col < endPos; ++col) {
                        int buf_pos = x + col;
                        int buf_idx = rowOther + (buf_pos >> 3);
                        int buf_col = buf_pos % 8;
                        if (simple && buf_col == 0 && buf_pos < pix_trail) {
                            // Byte-aligned: combine a whole byte at once
                            this.data[buf_idx] = (byte) op.apply(this.data[buf_idx], bimg.getByte(rowOtherInd + (col >> 3)) & 0xFF);
                            // Skips the rest of the byte just written; the loop increment then
                            // lands on the next byte.
                            col += 7;
                        }
                        else {
                            // Per-bit path: both pixels go to the operator as 0 or 1, and only the
                            // low bit of the result decides set or clear, which also drops the
                            // upper bits xnorByte produces.
                            int pix_pos = 7 - buf_col;
                            byte pix_self = (byte) (((this.data[rowOther + (buf_pos >> 3)] & 0xFF) >> pix_pos) & 0x1);
                            int pix_other = bimg.bitAtColumnMajor(rowOtherInd, col);
                            byte pix_data = (byte) (1 << pix_pos);
                            if ((op.apply(pix_self, pix_other) & 0x1) != 0x0) {
                                this.data[rowOther + (buf_pos >> 3)] = (byte) ((this.data[rowOther + (buf_pos >> 3)] & 0xFF) | (pix_data & 0xFF));
                            }
                            else {
                                this.data[rowOther + (buf_pos >> 3)] = (byte) ((this.data[rowOther + (buf_pos >> 3)] & 0xFF) & ~(pix_data & 0xFF));
                            }
                        }
                    }
                }
            }
        }
    }
     
    /**
     * Marks each set bit as a black pixel in a new BitmapImage of the same size and writes it to
     * filePath as BMP.
     */
    void save(String filePath) {
        com.aspose.python.pdf.internal.drawing2.BitmapImage bmp = new com.aspose.python.pdf.internal.drawing2.BitmapImage(this.getWidth(), this.getHeight());
        for (int x = 0; x < this.getWidth(); ++x) {
            for (int y = 0; y < this.getHeight(); ++y) {
                if (this.getBit(x, y) != 0) {
                    bmp.setPixel(x, y, com.aspose.python.pdf.internal.brushes.Color2.getBlack());
                }
            }
        }
        bmp.saveTo(filePath, ImageFormat2.bmp());
    }
    
    /**
     * Copies the w by h window at (x, y) into a new image; parts of the window outside this image
     * stay cleared because getBit returns 0 there.
     */
    BitImage subImage(int x, int y, int w, int h) {
        BitImage result = new BitImage(w, h);
        for (int row = 0; row < h; ++row) {
            for (int col = 0; col < w; ++col) {
                if (this.getBit(x + col, y + row) != 0) {
                    result.setPixel(col, row);
                }
            }
        }
        return result;
    }

    /**
     * Sequential read position: byteIndex and bitShift (7 for a byte's leftmost bit) address the
     * bit, bitPosition is the column and may be negative, and valid drops to false at the end of
     * the row.
     */
    static class BitCursor {
        protected int byteIndex;
        protected int bitShift;
        protected int bitPosition;
        protected boolean valid;
        
        BitCursor() {
            this.valid = false;
        }
    }
}
