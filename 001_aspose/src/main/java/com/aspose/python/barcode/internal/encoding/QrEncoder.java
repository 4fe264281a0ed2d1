/*
 * Turns a list of QrSegment items into a QrSymbolPlan whose dataBits hold the encoded stream.
 * encode checks the version through a hook, then fixes the version: either the given one, or, for
 * AUTO, the first one counting up from selectMinVersion whose capacity holds the optimised
 * segments. Segment merging runs in two passes, a greedy pairwise pass and then a lookahead pass.
 * Both decide by comparing bit sizes from getItemBitSize, and those sizes depend on the version
 * because the character-count width does. buildBitStream concatenates encodeItem for each segment.
 * Many small protected methods hold the header widths and capacities, so subclasses can override
 * them while the final methods keep the overall flow.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.BitUtil;

import java.util.ArrayList;
import java.util.List;

public class QrEncoder {
    /**
     * Encodes the segments into a symbol plan.
     */
    public final QrEncoderBase.QrSymbolPlan encode(List<QrSegment> segments, int version, QRErrorLevel level) {
        checkVersion(version, level);
        // Works on copies, so the caller's segment list is never merged or altered here.
        List<QrSegment> innerSegments = QrSegment.copyAll(segments);
        int inputVersion = version;
        List<QrSegment> optimisedSegments;

        if (version == QRVersion.AUTO.getValue()) {
            // Auto select optimal QR barcode version
            inputVersion = selectMinVersion(innerSegments, level);
            // Each pass re-optimises a fresh copy, because merge decisions and character-count
            // widths change with the version. nextVersion ends the loop with an exception after
            // version 40.
            while (true) {
                optimisedSegments = optimizeSegments(QrSegment.copyAll(segments), inputVersion);
                int dataCapacityBits = getCapacity(inputVersion, level);
                int bitsUsed = calcTotalBits(optimisedSegments, inputVersion);
                if (bitsUsed <= dataCapacityBits)
                    break;    // This version number is found to be suitable
                inputVersion = nextVersion(inputVersion);
            }
        } else {
            // A fixed version is not checked against the capacity here; the check comes after the
            // stream is built.
            optimisedSegments = optimizeSegments(innerSegments, inputVersion);
        }

        List<Byte> bits = buildBitStream(optimisedSegments, inputVersion);
        // createParams may move an AUTO version within its own group (1-9, 10-26 or 27-40). The
        // character-count widths in getCharCountBits are the same across a group, so the stream
        // built for inputVersion keeps its layout.
        QrEncoderBase.QrSymbolPlan params = createParams(inputVersion, version == QRVersion.AUTO.getValue(), level, bits.size());
        // The final capacity check uses the version createParams chose, which raises the error for
        // a fixed version that is too small.
        if (params.capacity.getDataBits() < bits.size()) {
            throw new BarCodeException("Codetext is too big for selected barcode version.");
        }
        params.dataBits = bits;
        return params;
    }

    /**
     * Hook for validating the version; does nothing here.
     */
    protected void checkVersion(int version, QRErrorLevel level) {
    }

    /**
     * Can be implemented differently in child classes
     */
    protected int getCapacity(int version, QRErrorLevel level) {
        QrMaskPattern.CapacityTable t = null;

        return t.getInstance().lookup(EncodeTypes.QR, version, level).getDataBits();
    }

    /**
     * Returns the next version to try.
     */
    protected int nextVersion(int currentVersion) {
        if (currentVersion == QRVersion.VERSION_40.getValue())
            throw new BarCodeException("Data lenght is too big for QR code barcode.");
        return currentVersion + 1;
    }

    protected int getModeBits(int version) {
        return 4;
    }


    protected QrEncoderBase.QrSymbolPlan createParams(int version, boolean autoVersion, QRErrorLevel eclevel, int bits) {
        int newVersion = version;
        if (autoVersion) {
            // Try to shrink barcode version
            if (newVersion <= QRVersion.VERSION_09.getValue())
                newVersion = findMaxVersion(9, 1, eclevel, bits);
            else if (newVersion <= QRVersion.VERSION_26.getValue())
                newVersion = findMaxVersion(26, 10, eclevel, bits);
            else
                newVersion = findMaxVersion(40, 27, eclevel, bits);
        }

        return new QrEncoderBase.QrSymbolPlan(EncodeTypes.QR, newVersion, eclevel);
    }

    private int findMaxVersion(int from, int to, QRErrorLevel level, int bits) {
        int newVersion = -1;
        // Counts down from the group's top version and keeps the last version whose capacity holds
        // bits, stopping at the first one that does not. Example: if versions 9 down to 5 hold the
        // data and 4 does not, the result is 5. If even the top version fails, the result stays
        // -1.
        for (int ver = from; to <= ver; ver--) {
            if (((QrMaskPattern.CapacityTable) null).getInstance().lookup(EncodeTypes.QR, ver, level).getDataBits() >= bits)
                newVersion = ver;
            else
                break;
        }

        return newVersion;
    }

    protected int selectMinVersion(List<QrSegment> segments, QRErrorLevel level) {
        return QRVersion.VERSION_01.getValue();
    }

    protected final List<QrSegment> optimizeSegments(List<QrSegment> segments, int version) {
        // The first pass merges greedily: each input segment is tried against the last output
        // segment, which may already be a merge result.
        List<QrSegment> inputList = QrSegment.copyAll(segments);
        List<QrSegment> seg = new ArrayList<>();

        boolean containsFnc1 = hasFnc1(inputList);
        if (0 < inputList.size())
            seg.add(inputList.get(0));

        for (int i = 1; i < inputList.size(); i++) {
            QrSegment currentSeg = seg.get(seg.size() - 1);
            QrSegment nextSeg = inputList.get(i);
            // canCombine gets hasFnc1 for the whole list, so the presence of FNC1 anywhere can
            // change which neighbours may merge.
            if (QrSegment.canCombine(containsFnc1, new QrSegment[]{currentSeg, nextSeg}) == false) {
                seg.add(nextSeg);
                continue;
            }

            QrSegment combinedSeg = QrSegment.combine(new QrSegment[]{currentSeg, nextSeg});

            List<QrSegment> separatedSegmentParams = new ArrayList<>();
            separatedSegmentParams.add(currentSeg);
            separatedSegmentParams.add(nextSeg);
            // Both sides include their headers, so a merge happens when one mode/count header plus
            // the combined payload costs no more than two headers plus two payloads. Ties merge.
            int separatedBitLength = calcTotalBits(separatedSegmentParams, version);
            int combinedBitLength = getItemBitSize(version, combinedSeg);
            if (combinedBitLength <= separatedBitLength)
                seg.set(seg.size() - 1, combinedSeg);
            else
                seg.add(nextSeg);

        }
        return optimizeSegmentsLookahead(seg, version);
    }


    protected final List<QrSegment> optimizeSegmentsLookahead(List<QrSegment> segments, int version) {
        List<QrSegment> inputList = QrSegment.copyAll(segments);

        List<QrSegment> seg = new ArrayList<>();

        boolean containsFnc1 = hasFnc1(inputList);
        // lookAheadQuantity limits how many encoded bytes of tried segments a failed window may
        // span before the search stops.
        int lookAheadQuantity = 20;

        if (0 < inputList.size())
            seg.add(inputList.get(0));

        int i = 1;
        while (i < inputList.size()) {
            QrSegment currentSeg = seg.get(seg.size() - 1);
            List<QrSegment> lookahead = new ArrayList<>();
            lookahead.add(currentSeg);
            QrSegment combinedSeg = null;
            int lenAccumulator = 0;
            // Lookahead to the end of the string
            for (int j = i; j < inputList.size(); j++) {
                lookahead.add(inputList.get(j));
                if (!QrSegment.canCombine(containsFnc1, lookahead.toArray(new QrSegment[0]))) {
                    break;
                }
                // Take segments that can be combined into a single barcode segment
                // for the analysis.
                QrSegment candidateSeg = QrSegment.combine(lookahead.toArray(new QrSegment[0]));
                // Calculating the quantity of data to be processed
                int separatedBitLength = calcTotalBits(lookahead, version);
                // Calculates the number of data in the barcode segement.
                int combinedBitLength = getItemBitSize(version, candidateSeg);

                if (combinedBitLength <= separatedBitLength) {
                    combinedSeg = candidateSeg;
                    break;
                }

                lenAccumulator += inputList.get(j).encode().size();
                if (lookAheadQuantity < lenAccumulator) {
                    break;
                }
            }
            if (null != combinedSeg) {
                seg.set(seg.size() - 1, combinedSeg);
                // The window holds the current segment plus the absorbed inputs, so i skips size-1
                // inputs. Example: a window [current, a, b] that merges advances i by 2.
                i += lookahead.size() - 1;
            } else {
                // When no window paid off, only the next input is appended, and the search
                // restarts from it on the next pass.
                seg.add(inputList.get(i));
                i++;
            }
        }

        return seg;
    }

    protected final int calcTotalBits(List<QrSegment> segments, int version) {
        int result = 0;
        for (int i = 0; i < segments.size(); i++) {
            result += getItemBitSize(version, segments.get(i));
        }
        return result;
    }

    /**
     * Converts all segments into a single bit stream.
     */
    protected final List<Byte> buildBitStream(List<QrSegment> segments, int version) {

        List<Byte> res = new ArrayList<>();

        for (int i = 0; i < segments.size(); i++) {
            res.addAll(encodeItem(version, segments.get(i)));
        }

        return res;
    }

    /**
     * Get Item size (in bits)
     */
    protected final int getItemBitSize(int version, QrSegment item) {
        int result = 0;
        // The sizes here must match the lengths encodeItem produces, since they decide both
        // merging and version fitting.
        switch (item.getType()) {
            case EciHeader:
                result += getEciHeaderSize(item.getEciValue());
                break;
            case FNC1_FirstPos:
                result += getFnc1FirstBits();
                break;
            case FNC1_SecondPos:
                result += getFnc1SecondBits();
                break;
            case UtfWithBomHeader:
                // A UTF BOM header takes no bits, and encodeItem emits nothing for it either.
                break;             // Do Nothing
            case StructuredAppendHeader:
                // 4 mode bits, 4 index bits, 4 count bits and 8 parity bits, matching
                // encodeStructuredAppend.
                result += 20;
                break;
            case Data:
                // A data segment costs the mode indicator, the count field for its mode, and then
                // a payload sized from its encoded bytes. Example: 8 numeric digits at version 1
                // cost 4 + count bits + 2*10 + 7.
                result += getModeBits(version) + getCharCountBits(version, item.getMode());
                switch (item.getMode()) {
                    case Numeric:
                        result += getNumericBitCount(item.encode().size());
                        break;
                    case AlphaNumeric:
                        result += getAlphanumericBitCount(item.encode().size());
                        break;
                    case Bytes:
                        result += getByteBitCount(item.encode().size());
                        break;
                    case Kanji:
                        // Kanji is sized by the text length at 13 bits per character, while
                        // encodeItem counts encoded bytes / 2.
                        result += getKanjiBitCount(item.getText().length());
                        break;
                }
                break;
            default:
                throw new BarCodeException("Imposible to get item size");
        }
        return result;
    }

    /**
     * Encode single item branching on it's type
     */
    protected final List<Byte> encodeItem(int version, QrSegment item) {
        List<Byte> result = new ArrayList<>();

        // A segment type with no case here yields an empty list; getItemBitSize instead throws for
        // types it does not know.
        switch (item.getType()) {
            case EciHeader:
                result = encodeEci(item.getEciValue());
                break;
            case FNC1_FirstPos:
                result = encodeFnc1First();
                break;
            case FNC1_SecondPos:
                result = encodeFnc1Second();
                // The 4-bit indicator plus one 8-bit data byte give the 12 bits reported by
                // getFnc1SecondBits.
                result.addAll(encodeFnc1Data(item.encode()));
                break;
            case StructuredAppendHeader:
                result = encodeStructuredAppend(item.getHeader());
                break;
            case Data:
                switch (item.getMode()) {
                    case Numeric:
                        result = encodeCharCount(version, item.getMode(), item.encode().size());
                        result.addAll(encodeNumeric(item.encode()));
                        break;
                    case AlphaNumeric:
                        result = encodeCharCount(version, item.getMode(), item.encode().size());
                        result.addAll(encodeAlphanumeric(item.encode()));
                        break;
                    case Bytes:
                        result = encodeCharCount(version, item.getMode(), item.encode().size());
                        result.addAll(encodeBytes(item.encode()));
                        break;
                    case Kanji:
                        // Each Kanji character takes two encoded bytes, so the count field holds
                        // half the byte count.
                        result = encodeCharCount(version, item.getMode(), item.encode().size() / 2);

                        result.addAll(encodeKanji(item.encode()));
                        break;
                }
                break;
        }

        return result;
    }

    protected int getCharCountBits(int version, EncodingMode mode) {

        // Versions 1-9, 10-26 and 27-40 read rows 1, 2 and 3 of the table, indexed by the mode's
        // value. Row 0 is not read by this method, and any other version throws.
        if (version >= 1 &&
                version <= 9) {
            return QrMaskPattern.CHAR_COUNT_BITS[1][mode.getValue()];
        } else if (version >= 10 &&
                version <= 26) {
            return QrMaskPattern.CHAR_COUNT_BITS[2][mode.getValue()];
        } else if (version >= 27 &&
                version <= 40) {
            return QrMaskPattern.CHAR_COUNT_BITS[3][mode.getValue()];
        } else
            throw new BarCodeException("Unsupported QR version");
    }

    protected static boolean hasFnc1(List<QrSegment> list) {
        for (QrSegment qrSegment : list) {
            if (qrSegment.getType() == QrSegmentType.FNC1_FirstPos || qrSegment.getType() == QrSegmentType.FNC1_SecondPos)
                return true;
        }
        return false;
    }

    protected static int getEciBitCount(int id) {
        // Returns the number of bytes in an ECI designator: 1 below 128, 2 below 16384, 3 below
        // 1,000,000. Negative IDs and IDs from 1,000,000 up throw.
        if (id < 0)
            throw new BarCodeException(StringHelper.concatAll(new String[]{"Impossible ECI ID:", DigitFormat.formatInt(id)}));
        if (1_000_000 <= id)
            throw new BarCodeException(StringHelper.concatAll(new String[]{"Impossible ECI ID:", DigitFormat.formatInt(id)}));
        else if (id < 128)
            return 1;
        else if (id < 16384)
            return 2;
        else
            return 3;
    }

    protected static int getNumericBitCount(int datalen) {
        int result = 0;
        // Full groups of three digits take 10 bits, a trailing pair takes 7 bits and a single
        // digit takes 4. Example: 8 digits give 2*10+7 = 27.
        int fullTrios = datalen / 3;
        int lastDuetCount = datalen % 3;
        result += fullTrios * 10;
        if (lastDuetCount == 1)
            result += 4;
        if (lastDuetCount == 2)
            result += 7;
        return result;
    }

    protected List<Byte> encodeCharCount(int version, EncodingMode mode, int length) {
        List<Byte> res = new ArrayList<>();
        // The mode indicator comes from MODE_INDICATORS by the mode's value and is getModeBits
        // wide. The count follows in the width the version group sets for that mode.
        byte[] modeBits = BitUtil.intToBits(QrMaskPattern.MODE_INDICATORS[mode.getValue()], getModeBits(version));
        for (byte modeBit : modeBits)
            res.add(modeBit);

        byte[] lenBits = BitUtil.intToBits(length, getCharCountBits(version, mode));
        for (byte lenBit : lenBits)
            res.add(lenBit);

        return res;
    }

    protected static List<Byte> encodeNumeric(List<Byte> segment) {
        List<Byte> res = new ArrayList<>();
        int trios = segment.size() / 3;
        int duetCount = segment.size() % 3;
        for (int i = 0; i < trios; i++) {
            // Digits are stored as character bytes, so subtracting '0' gives their values.
            // Example: "123" is written as 123 in 10 bits, and a leftover "45" as 45 in 7 bits.
            byte[] bits = BitUtil.intToBits((segment.get(i * 3) - '0') * 100 + (segment.get(i * 3 + 1) - '0') * 10 + (segment.get(i * 3 + 2) - '0'), 10);
            for (byte bit : bits)
                res.add(bit);
        }
        if (duetCount == 2) {
            byte[] bits = BitUtil.intToBits((segment.get(trios * 3) - '0') * 10 + segment.get(trios * 3 + 1) - '0', 7);
            for (byte bit : bits)
                res.add(bit);
        }
        if (duetCount == 1) {
            byte[] bits = BitUtil.intToBits(segment.get(trios * 3) - '0', 4);
            for (byte bit : bits)
                res.add(bit);
        }
        return res;
    }

    protected static int getAlphanumericBitCount(int datalen) {
        int result = 0;
        // Pairs take 11 bits and a leftover character takes 6. Example: 5 characters give 2*11+6 =
        // 28.
        int fullTrios = datalen / 2;
        int lastDuetCount = datalen % 2;
        result += fullTrios * 11;
        if (lastDuetCount == 1)
            result += 6;
        return result;
    }

    protected static List<Byte> encodeAlphanumeric(List<Byte> segment) {
        List<Byte> res = new ArrayList<>();
        int duets = segment.size() / 2;
        int duetCount = segment.size() % 2;
        for (int i = 0; i < duets; i++) {
            // Each byte is masked to 0..255 and used as an index into ALPHANUMERIC_VALUES. A pair
            // is packed as first*45+second.
            byte[] bits = BitUtil.intToBits(QrMaskPattern.ALPHANUMERIC_VALUES[segment.get(i * 2) & 0xff] * 45 + QrMaskPattern.ALPHANUMERIC_VALUES[segment.get(i * 2 + 1) & 0xff], 11);
            for (byte bit : bits)
                res.add(bit);
        }

        if (duetCount == 1) {
            byte[] bits = BitUtil.intToBits(QrMaskPattern.ALPHANUMERIC_VALUES[segment.get(duets * 2) & 0xff], 6);
            for (byte bit : bits)
                res.add(bit);
        }

        return res;
    }

    protected static int getByteBitCount(int datalen) {
        int result = 0;
        result += datalen * 8;
        return result;
    }

    protected static List<Byte> encodeBytes(List<Byte> segment) {
        List<Byte> res = new ArrayList<>(segment.size() * 8);

        for (int i = 0; i < segment.size(); i++) {
            // Masking with 0xff writes bytes above 127 as their unsigned value.
            byte[] bits = BitUtil.intToBits(segment.get(i) & 0xff, 8);
            for (byte bit : bits)
                res.add(bit);

        }
        return res;
    }

    protected static int getKanjiBitCount(int datalen) {
        int result = 0;
        result += datalen * 13;
        return result;
    }

    protected static List<Byte> encodeKanji(List<Byte> segment) {
        int charCount = segment.size() / 2;

        List<Byte> res = new ArrayList<>(charCount * 13);

        // The segment is read as big-endian byte pairs, so it must hold an even number of bytes. A
        // pair outside both Kanji ranges throws.
        for (int i = 0; i < segment.size(); i += 2) {
            int c = ((segment.get(i) & 0xff) << 8) + (segment.get(i + 1) & 0xff);
            if (!(QrMaskPattern.KANJI_RANGE_1[0] <= c && c <= QrMaskPattern.KANJI_RANGE_1[1]) && !(QrMaskPattern.KANJI_RANGE_2[0] <= c && c <= QrMaskPattern.KANJI_RANGE_2[1]))
                throw new BarCodeException("Non Kanji Character");
            int temp = 0;
            if (QrMaskPattern.KANJI_RANGE_1[0] <= c && c <= QrMaskPattern.KANJI_RANGE_1[1])
                temp = c - 0x8140;
            else
                temp = c - 0xC140;

            // After the range base is subtracted, the high byte is multiplied by 0xC0 and the low
            // byte added. Example: 0x935F minus 0x8140 gives 0x121F, and 0x12*0xC0 + 0x1F = 3487,
            // written in 13 bits.
            byte[] bits = BitUtil.intToBits(((temp >> 8) & 0xFF) * 0xC0 + (temp & 0xFF), 13);
            for (byte bit : bits)
                res.add(bit);
        }

        return res;
    }

    protected int getEciHeaderSize(int eciValue) {
        int result = 0;
        result += getEciHeaderLength();
        // The header is the ECI mode field plus 1 to 3 designator bytes. Example: ID 1000 needs 2
        // bytes, so 4 + 16 = 20 bits.
        result += getEciBitCount(eciValue) * 8;

        return result;
    }

    protected final List<Byte> encodeEciHeader(int value) {
        List<Byte> ret = new ArrayList<>();
        byte[] modeBits = BitUtil.intToBits(7, getEciHeaderLength());
        for (byte modeBit : modeBits)
            ret.add(modeBit);
        int length = getEciBitCount(value);
        int valueInc = value;
        // The leading bits of the first byte carry the designator length: 0 for one byte, 10 for
        // two bytes and 110 for three. Example: 1000 becomes 0x3E8|0x8000 = 0x83E8 in 16 bits.
        switch (length) {
            case 1:
                valueInc = (valueInc & 0x7F);
                break;
            case 2:
                valueInc = (valueInc & 0x3FFF) | 0x8000;
                break;
            case 3:
                valueInc = (valueInc & 0x1FFFFF) | 0xC00000;
                break;
            default:
                throw new BarCodeException("Unknown ECI Size");
        }

        byte[] valueBits = BitUtil.intToBits(valueInc, length * 8);
        for (byte modeBit : valueBits)
            ret.add(modeBit);

        return ret;
    }


    protected int getEciHeaderLength() {
        return 4;
    }

    protected final List<Byte> encodeEci(int value) {
        List<Byte> ret = new ArrayList<>();
        ret.addAll(encodeEciHeader(value));
        return ret;
    }

    protected int getFnc1FirstBits() {
        return 4;
    }

    protected List<Byte> encodeFnc1First() {
        List<Byte> ret = new ArrayList<>();
        byte[] modeBits = BitUtil.intToBits(5, getFnc1FirstBits());
        for (byte modeBit : modeBits)
            ret.add(modeBit);
        return ret;
    }

    protected int getFnc1SecondBits() {
        // 4 indicator bits plus the single application byte that encodeItem appends after them.
        return 4 + 8;
    }

    protected List<Byte> encodeFnc1Second() {
        List<Byte> ret = new ArrayList<>();
        byte[] modeBits = BitUtil.intToBits(9, 4);
        for (byte modeBit : modeBits)
            ret.add(modeBit);
        return ret;
    }

    private List<Byte> encodeFnc1Data(List<Byte> value) {
        if (1 != value.size()) {
            throw new BarCodeException("FNC1 data must be single byte.");
        }
        List<Byte> ret = new ArrayList<>();
        byte[] modeBits = BitUtil.intToBits(value.get(0), 8);
        for (byte modeBit : modeBits)
            ret.add(modeBit);
        return ret;
    }

    protected List<Byte> encodeStructuredAppend(StructuredAppendInfo appendInfo) {
        List<Byte> ret = new ArrayList<>();
        // The layout is mode 3, then the sequence index in 4 bits, the total count - 1 in 4 bits and the low 8 bits of the parity,
        // which totals the 20 bits counted by getItemBitSize.
        byte[] modeBits = BitUtil.intToBits(3, 4);
        for (byte modeBit : modeBits)
            ret.add(modeBit);

        byte[] valueBits = BitUtil.intToBits(appendInfo.getSequenceIndex(), 4);
        for (byte modeBit : valueBits)
            ret.add(modeBit);

        // The total count is stored minus one, so 16 parts fit in 4 bits as 15.
        valueBits = BitUtil.intToBits(appendInfo.getTotalCount() - 1, 4);
        for (byte modeBit : valueBits)
            ret.add(modeBit);

        valueBits = BitUtil.intToBits(appendInfo.getParity() & 0xFF, 8);
        for (byte modeBit : valueBits)
            ret.add(modeBit);

        return ret;
    }
}
