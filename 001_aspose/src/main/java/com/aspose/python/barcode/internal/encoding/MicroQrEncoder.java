/*
 * Builds Micro QR symbols on top of QrEncoderBase, which supplies the shared placement helpers and
 * ECC routine. prepare finishes the data bit stream up to the capacity. buildCodewords appends ECC
 * bits to that stream. The function-pattern, format and data-module methods draw the symbol into a
 * ByteBitmap while marking used cells in a second "reserved" bitmap, so later steps skip cells
 * already taken. evaluatePenalty scores each candidate mask from getMasks. The field plan.mask is
 * read as the symbol number: it sets the size (mask*2+9), the terminator length and the version
 * argument of encodeFormatInfo.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.encoding2.BitUtil;

import java.util.ArrayList;
import java.util.List;

class MicroQrEncoder extends QrEncoderBase {
    @Override
    protected List<Byte> buildCodewords(QrMaskPattern.Plan plan, List<Byte> dataCodewords) {
        // Holds one element per bit: the data bits first, then every ECC byte expanded to 8 bits.
        List<Byte> ret = new ArrayList<>();

        // dataCodewords holds one bit per element, so its length must be a multiple of 4, which
        // allows the trailing 4-bit codeword of some symbols.
        if (dataCodewords.size() % 4 != 0) {
            throw new BarCodeException("MicroQrEncodeRSModules data is not alignment to 4 bits");
        }

        // Both counts are read before plan.reset(), because reset may change these fields.
        int eccCount = plan.eccBlocks;
        int dataCount = plan.size;
        plan.reset();

        // computeEcc works on eccCodes, which BitUtil.toByteBits builds from the data bits in
        // groups of Byte.SIZE.
        List<Byte> eccCodes = BitUtil.toByteBits(dataCodewords.toArray(new Byte[0]), Byte.SIZE);
        byte[] eccBytes = computeEcc(eccCodes.toArray(new Byte[0]), eccCount);
        ret.addAll(dataCodewords);
        for (int i = 0; i < eccCount; i++) {
            // The ECC byte is masked with 0xff so a negative byte becomes 0..255 before it is
            // split into 8 bits.
            byte[] bits = BitUtil.intToBits((eccBytes[i] & 0xff), Byte.SIZE);
            for (byte bit : bits)
                ret.add(bit);
        }
        return ret;
    }

    @Override
    protected int getDataCodewordCount(int version) {
        return QrMaskPattern.DATA_CODEWORDS[version];
    }

    /**
     * Completes the data bits: the terminator of 3, 5, 7 or 9 zero bits (M1 to M4; shorter where
     * the capacity ends first), zero bits to a codeword boundary, the pad codewords 0xEC and 0x11,
     * and a last 4-bit codeword (M1, M3) left zero.
     */
    @Override
    public void prepare(QrSymbolPlan plan) {
        int capacityBits = plan.capacity.getDataBits();
        List<Byte> bits = plan.dataBits;
        // The terminator has 2*mask+1 zero bits (mask 1 gives 3, mask 4 gives 9), and it stops
        // early once the capacity is reached. Example: capacity 20 with mask 1 and 10 data bits
        // gives 13 bits after the terminator, 16 after alignment, no pad byte because 16+8 exceeds
        // 20, and then zeros up to 20.
        for (int i = 0; i < 2 * plan.mask + 1 && bits.size() < capacityBits; i++) {
            bits.add((byte) 0);
        }
        while (bits.size() % 8 != 0 && bits.size() < capacityBits) {
            bits.add((byte) 0);
        }
        // XOR with 0xEC^0x11 flips pad between 0xEC and 0x11 on each pass, and a pad byte is added
        // only while a whole 8 bits still fits.
        for (int pad = 0xEC; bits.size() + 8 <= capacityBits; pad ^= 0xEC ^ 0x11) {
            for (byte bit : BitUtil.intToBits(pad, 8)) {
                bits.add(bit);
            }
        }
        // Fills any remainder shorter than 8 bits with zeros, so the stream length equals
        // capacityBits exactly.
        while (bits.size() < capacityBits) {
            bits.add((byte) 0);
        }
    }

    /**
     * The Micro QR masks, numbered as the QR masks they equal (Micro QR 00 to 11).
     */
    @Override
    protected int[] getMasks() {
        return new int[]{0b0001, 0b0100, 0b0110, 0b0111};
    }

    /**
     * 11, 13, 15 or 17 modules for M1 to M4.
     */
    @Override
    protected int getDimension(QrMaskPattern.Plan plan) {
        // Example: mask 3 gives 3*2+9 = 15 modules per side.
        return plan.mask * 2 + 9;
    }

    @Override
    protected int evaluatePenalty(ByteBitmap symbol) {
        // The score checks only the right column and the bottom row; row 0 and column 0 are
        // skipped because the loops start at 1.
        int sums = 0;

        // Dark modules on the right and bottom edges; the larger the score, the lower the result
        int vertical = 0;
        int horizontal = 0;
        // This loop counts the right column's dark modules into "horizontal".
        int dx = symbol.width - 1;
        int dy = 0;
        for (int y = 1; y < symbol.height; y++) {
            if (0 < (symbol.getValue(dx, y) & 0xff))
                horizontal++;
        }

        int dx1 = 0;
        int dy1 = symbol.height - 1;
        for (int x = 1; x < symbol.width; x++) {
            // Counts the bottom row's dark modules into "vertical".
            if (0 < (symbol.getValue(x, dy1) & 0xff))
                vertical++;
        }

        // The smaller count is weighted by 16 and the larger one added. Example: horizontal 5 and
        // vertical 7 give 5*16+7 = 87.
        if (horizontal <= vertical)
            sums = (horizontal * 16) + vertical;
        else
            sums = (vertical * 16) + horizontal;

        // Subtracting from Integer.MAX_VALUE reverses the order, so a mask with more dark edge
        // modules gets a lower penalty.
        return Integer.MAX_VALUE - sums;
    }

    @Override
    protected void placeFormatBits(QrMaskPattern.Plan plan, int maskPattern, ByteBitmap symbol, ByteBitmap reserved) {
        // plan.mask is passed as the version, which getFormatIndex expects as 1 to 4.
        List<Byte> formatBits = encodeFormatInfo(plan.level, maskPattern, plan.mask);
        placeFormatModules(formatBits, symbol, reserved);
    }

    @Override
    protected void placeFunctionPatterns(QrMaskPattern.Plan plan, ByteBitmap symbol, ByteBitmap reserved) {
        placeFinderPatterns(symbol, reserved);
        placeTimingPatterns(symbol, reserved);
    }

    protected void placeFinderPatterns(ByteBitmap symbol, ByteBitmap reserved) {
        int dimension = symbol.width;
        int finderWidth = QrMaskPattern.FORMAT_ROWS[0].length;

        placeFinderTopLeft(0, 0, symbol, reserved);
        placeFinderTopRight(0, QrMaskPattern.FORMAT_COLS[0].length - 1, symbol, reserved);
        placeFinderBottomLeft(QrMaskPattern.ALIGN_ROWS.length, 0, symbol, reserved);
    }

    protected void placeTimingPatterns(ByteBitmap symbol, ByteBitmap reserved) {
        int dimension = symbol.width;
        // Starts at 8, past the top-left finder region. bit = (i+1)%2 makes even positions dark
        // (i=8 gives 1, i=9 gives 0). The reserved checks keep cells already taken untouched.
        for (int i = 8; i < dimension; i++) {
            int bit = (i + 1) % 2;

            // reserved.getValue takes (x, y) while placeModule takes row then column, so this
            // writes row 0, column i.
            if (0 == (reserved.getValue(i, 0) & 0xff))
                placeModule(symbol, reserved, bit, 0, i);
            if (0 == (reserved.getValue(0, i) & 0xff))
                placeModule(symbol, reserved, bit, i, 0);
        }
    }

    @Override
    protected void placeDataModules(List<Byte> codewords, int maskPattern, ByteBitmap symbol, ByteBitmap reserved) {
        int dimension = symbol.width;
        int i = 0;
        int direction = -1;
        int y = dimension - 1;
        // Column pairs are walked from the right edge, stopping before columns 0 and 1. The
        // vertical direction starts upward and flips at each edge. After an upward pass y is -1,
        // so flipping and adding the direction brings y back to 0. Each free cell consumes the
        // next bit in order, so codewords must hold a bit for every unreserved cell the walk
        // visits.
        for (int x = dimension - 1; x > 1; x -= 2) {
            while (y >= 0 && y < dimension) {
                for (int ix = 0; ix < 2; ix++) {
                    int xx = x - ix;
                    if (0 == (reserved.getValue(xx, y) & 0xff)) {
                        int bit = codewords.get(i) & 0xff;
                        i++;
                        // Each bit passes through applyMask with the cell's coordinates before
                        // placement.
                        placeModule(symbol, reserved, applyMask(maskPattern, bit, xx, y), y, xx);
                    }
                }
                y += direction;
            }

            direction = -direction;
            y += direction;
        }
    }

    protected void placeFormatModules(List<Byte> modules, ByteBitmap symbol, ByteBitmap reserved) {
        int dimension = symbol.width;
        for (int i = 0; i < modules.size(); i++) {
            // Bits are read from the end, so position 0 gets the last format bit.
            int bit = modules.get(modules.size() - 1 - i) & 0xff;
            int x = QrMaskPattern.DATA_POSITIONS[i][0];
            placeModule(symbol, reserved, bit, QrMaskPattern.DATA_POSITIONS[i][1], x);
        }
    }

    protected List<Byte> encodeFormatInfo(QRErrorLevel ecl, int pattern, int version) {
        List<Byte> result = new ArrayList<>();
        // Concatenate the 5 bits containing format info and 10-bit error correction code
        int data = getFormatIndex(ecl, pattern, version);
        // calcBchCode derives the 10-bit check value from the 5 data bits.
        int value = calcBchCode(data, 1335);

        byte[] prefix = BitUtil.intToBits(data, 5);
        for (byte bit : prefix)
            result.add(bit);

        byte[] postfix = BitUtil.intToBits(value, 10);
        for (byte bit : postfix)
            result.add(bit);

        // The 15 bits built so far go to appendBits together with a fixed 15-entry pattern, and
        // the result is returned.
        return appendBits(result, new int[]{1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1});
    }

    protected int getFormatIndex(QRErrorLevel ecl, int mask, int version) {
        int versionBits = 0;
        // Symbol 1 always gives code 0. For symbols 2 to 4, a level not listed in a case leaves
        // the code at 0.
        switch (version) {
            case 0b01:
                versionBits = 0;
                break;
            case 0b10:
                if (ecl == QRErrorLevel.LEVEL_L) versionBits = 1;
                if (ecl == QRErrorLevel.LEVEL_M) versionBits = 2;
                break;
            case 0b11:
                if (ecl == QRErrorLevel.LEVEL_L) versionBits = 3;
                if (ecl == QRErrorLevel.LEVEL_M) versionBits = 4;
                break;
            case 0b100:
                if (ecl == QRErrorLevel.LEVEL_L) versionBits = 5;
                if (ecl == QRErrorLevel.LEVEL_M) versionBits = 6;
                if (ecl == QRErrorLevel.LEVEL_Q) versionBits = 7;
                break;
            default:
                throw new BarCodeException("Incorrect MicroQR version");
        }

        int maskBits = 0;
        // Maps the four QR mask numbers from getMasks to codes 0..3. Example: symbol 3 at LEVEL_M
        // gives 4, mask 0b0110 gives 2, and the result is (4<<2)|2 = 18.
        switch (mask) {
            case 0b0001:
                maskBits = 0;
                break;
            case 0b0100:
                maskBits = 1;
                break;
            case 0b0110:
                maskBits = 2;
                break;
            case 0b0111:
                maskBits = 3;
                break;
            default:
                throw new BarCodeException("Incorrect mask pattern for MicroQR");
        }

        return (versionBits << 2) | maskBits;
    }
}
