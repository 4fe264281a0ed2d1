/*
 * Holds a sequence of bits, one 0 or 1 per list element, with a single cursor shared by reads and
 * by the public appendBits writes. The constructors add bits at the end of the list through the
 * protected appendBits, either as given or after toBits expands each byte into eight elements, and
 * they leave the cursor at 0. Reads and peeks copy bits starting at the cursor, limited to what is
 * left, and the integer reads pass those bits to BitUtil. seek clamps the cursor through
 * setPosition, and trim drops zero bits lying past the byte that holds the last 1 bit.
 */
package com.aspose.python.barcode.internal.decoding5;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.BitUtil;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;

public class BitBuffer {
    /**
     * Index of the next bit to read or write; seek keeps it between 0 and bits.size() through
     * setPosition.
     */
    protected int bitPosition;
    protected com.aspose.python.barcode.internal.collections2.GenericList2<Byte> bits;

    /**
     * When doProcessBits is true, each array element is one bit and only its low bit is kept; when
     * false, each byte is expanded into eight bits, so a 2-byte array yields 16 bits.
     */
    public BitBuffer(byte[] bits, boolean doProcessBits) {
        this.bitPosition = 0;
        this.bits = new com.aspose.python.barcode.internal.collections2.GenericList2<Byte>();
        if (doProcessBits) {
            this.appendBits(bits, bits.length);
        } else {
            this.appendBits(this.toBits(bits), bits.length * 8);
        }
    }

    /**
     * Makes the same choice as the two-argument constructor but takes at most len bits; the
     * protected appendBits cuts len to the array length, so 3 expanded bytes with len 30 keep 24
     * bits.
     */
    public BitBuffer(byte[] bits, int len, boolean doProcessLen) {
        this.bitPosition = 0;
        this.bits = new com.aspose.python.barcode.internal.collections2.GenericList2<Byte>();
        if (doProcessLen) {
            this.appendBits(bits, len);
        } else {
            this.appendBits(this.toBits(bits), len);
        }
    }

    /**
     * Writes at the cursor rather than at the end. It first pads any missing slots with zeros,
     * then overwrites bits and moves the cursor past them. Example: with 10 bits stored and the
     * cursor at 8, appending 4 bits gives maxLen 12, adds two zeros, sets indexes 8 to 11 and
     * leaves the cursor at 12.
     */
    public void appendBits(byte[] bits) {
        {
            int maxLen = (bits.length + this.bitPosition);
            if (this.bits.size() < maxLen) {
                int missing = maxLen - this.bits.size();
                for (int i = 0; i < missing; i++) {
                    this.bits.addItem((byte) 0);
                }
            }
            for (int i = 0; i < bits.length; i++) {
                this.bits.setAt(this.bitPosition + i, (byte) (bits[i] & 1));
            }
            this.bitPosition += bits.length;
        }
    }

    public void appendBits(int v, int cnt) {
        // Caps cnt at 32 because an int has no more bits.
        if (32 < cnt) {
            cnt = 32;
        }
        this.appendBits(BitUtil.intToBits(v, cnt));
    }

    public void appendByte(byte v) {
        {
            // Masking with 0xFF keeps negative bytes positive, so (byte)0x80 is converted as 128
            // rather than -128.
            this.appendBits(BitUtil.intToBits(v & 0xFF, 8));
        }
    }

    public void appendByte(byte v, int cnt) {
        if (8 < cnt) {
            cnt = 8;
        }
        this.appendBits(BitUtil.intToBits(v & 0xFF, cnt));
    }

    /**
     * Consumes bits: the cursor advances by the number actually returned, which can be fewer than
     * len near the end.
     */
    public byte[] readBits(int len) {
        byte[] results;
        {
            results = this.readBitsInternal(len, false);
        }
        return results;
    }

    /**
     * The bits read, possibly fewer than len, go to BitUtil.firstValueOr together with len and 0
     * as its last argument.
     */
    public int readInt(int len) {
        if (32 < len) {
            len = 32;
        }
        return BitUtil.firstValueOr(this.readBits(len), len, 0);
    }

    public int readInt2(int len) {
        return this.readInt(len);
    }

    public byte readByte(int cnt) {
        if (8 < cnt) {
            cnt = 8;
        }
        return (byte) BitUtil.firstValueOr(this.readBits(cnt), cnt, 0);
    }

    public byte readByte() {
        return (byte) BitUtil.firstValueOr(this.readBits(8), 8, 0);
    }

    /**
     * Works like readBits but leaves the cursor in place, so the next read returns the same bits.
     */
    public byte[] peekBits(int len) {
        byte[] results;
        {
            results = this.readBitsInternal(len, true);
        }
        return results;
    }

    public int peekInt(int len) {
        int result;
        {
            if (32 < len) {
                len = 32;
            }
            result = BitUtil.firstValueOr(this.peekBits(len), len, 0);
        }
        return result;
    }

    public byte peekByte(int cnt) {
        byte result;
        {
            if (8 < cnt) {
                cnt = 8;
            }
            result = (byte) BitUtil.firstValueOr(this.peekBits(cnt), cnt, 0);
        }
        return result;
    }

    public byte peekByte() {
        return (byte) BitUtil.firstValueOr(this.peekBits(8), 8, 0);
    }

    /**
     * origin follows SeekOrigin: 0 counts from the start, 1 from the cursor and 2 from the list
     * end, and any other value lands on 0. With 20 bits, seek(-5, 2) gives 15, and seek(5, 2) is
     * clamped to 20.
     */
    public int seek(int offset, int origin) {
        int loc = 0;
        switch (origin) {
            case 0:
                loc = offset;
                break;
            case 1:
                loc = this.bitPosition + offset;
                break;
            case 2:
                loc = this.bits.size() + offset;
                break;
            default:
                break;
        }
        this.setPosition(loc);
        return this.bitPosition;
    }

    /**
     * Truncates the list to getAlignedSize. A list of only zeros aligns to 0, and the cursor is
     * left unchanged.
     */
    public void trim() {
        int alignedLen = this.getAlignedSize();
        if (this.bits.size() == alignedLen) {
            return;
        }
        if (0 == this.bits.size()) {
            return;
        }
        GenericList2<Byte> tmp = new com.aspose.python.barcode.internal.collections2.GenericList2<Byte>(alignedLen);
        for (int index = 0; index < alignedLen; index++) {
            tmp.setAt(index, this.bits.getAt(index));
        }
        this.bits = tmp;
    }

    public int getBitCount() {
        return this.bits.size();
    }

    public int getPosition() {
        return this.bitPosition;
    }

    public int getRemainingBits() {
        return this.bits.size() - this.bitPosition;
    }

    /**
     * Measures to the aligned size instead of the list end, so trailing zero bytes are not
     * counted; the result is negative when the cursor lies past that size.
     */
    public int getAvailableBits() {
        return this.getAlignedSize() - this.bitPosition;
    }

    /**
     * Rounds the count up to the last 1 bit to a whole number of bytes, capped at the list size.
     * Example: 20 bits with the last 1 at index 9 give lastIndex 10, len 2 and min(20, 16) = 16.
     */
    protected int getAlignedSize() {
        int lastIndex = this.getLastSetBitIndex() + 1;
        int len = lastIndex / 8;
        if (0 != lastIndex % 8) {
            len++;
        }
        return MathHelper.min(this.bits.size(), len * 8);
    }

    /**
     * Scans backwards from the end and returns -1 for an empty or all-zero list.
     */
    protected int getLastSetBitIndex() {
        for (int idx = this.bits.size() - 1; idx >= 0; idx--) {
            if (0 != ((byte) this.bits.getAt(idx) & 255)) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Cuts len to the bits after the cursor and returns an empty array when none remain; only
     * calls that are not peeks move the cursor.
     */
    protected byte[] readBitsInternal(int len, boolean toPeek) {
        {
            int bitValue;
            int remainingLen = this.bits.size() - this.bitPosition;
            if (remainingLen < len) {
                len = remainingLen;
            }
            if (len == 0) {
                return new byte[0];
            }
            byte[] bytes = new byte[len];
            for (int idx = 0; idx < len; idx++) {
                bitValue = (int) this.bits.getAt(this.bitPosition + idx);
                bytes[idx] = (byte) (bitValue & 255 & 1);
            }
            if (!toPeek) {
                this.bitPosition += len;
            }
            return bytes;
        }
    }

    /**
     * Masks each byte to 0..255 and joins the 8-bit outputs of BitUtil.intToBits in array order.
     */
    protected byte[] toBits(byte[] data)

    {
        GenericList2<Byte> resultBits = new com.aspose.python.barcode.internal.collections2.GenericList2<Byte>();
        for (int index = 0; index < data.length; index++) {
            byte[] vBits = BitUtil.intToBits(data[index] & 0xFF, 8);
            for (int tmpIdx = 0; tmpIdx < vBits.length; tmpIdx++) {
                resultBits.addItem(vBits[tmpIdx]);
            }
        }
        byte[] result = new byte[resultBits.size()];
        for (int idx = 0; idx < result.length; idx++) {
            result[idx] = (byte) resultBits.get(idx);
        }
        return result;
    }

    /**
     * Appends at the list end regardless of the cursor, taking min(len, bits.length) elements and
     * keeping only the low bit of each.
     */
    protected void appendBits(byte[] bits, int len) {
        {
            int bitVal;
            int processLen = len;
            if (bits.length < processLen) {
                processLen = bits.length;
            }
            for (int idx = 0; idx < processLen; idx++) {
                bitVal = bits[idx] & 255;
                this.bits.addItem((byte) (bitVal & 1));
            }
        }
    }

    /**
     * Clamps the value, so seeks before the start stop at 0 and seeks past the end stop at the
     * list size.
     */
    protected void setPosition(int value) {
        this.bitPosition = value;
        if (this.bitPosition < 0) {
            this.bitPosition = 0;
        }
        if (this.bits.size() < this.bitPosition) {
            this.bitPosition = this.bits.size();
        }
    }

    /**
     * Names the origin codes that seek switches on and registers them with EnumBase.
     */
    static final class SeekOrigin extends EnumBase {
        public static final int Begin = 0;
        public static final int Current = 1;
        public static final int End = 2;

        private SeekOrigin() {
        }

        static {
            register(new PlainInfo(SeekOrigin.class, Integer.class) {
                {
                    addValue("Begin", (long) Begin);
                    addValue("Current", (long) Current);
                    addValue("End", (long) End);
                }
            });
        }
    }
}
