package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.encoding2.BitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The bit stream of a Micro QR symbol (M1 to M4): mode indicators of 0 to 3 bits, shorter
 * character count fields, the Micro QR capacities, and no ECI, FNC1 or structured append. M1 holds
 * digits only, M2 adds alphanumeric, M3 and M4 bytes and Kanji.
 */
public class MicroQrDataEncoder extends QrEncoder {

    /**
     * The symbol of the text in the given version, or the smallest version that holds it.
     */
    public static ByteBitmap encodeSymbol(QREncodeMode mode, MicroQRVersion version, QRErrorLevel level, String text) {
        List<QrSegment> segments = QrSegmenter.encodeSegments(mode == null ? QREncodeMode.AUTO : mode, 0, text);
        for (QrSegment segment : segments) {
            if (segment.getType() != QrSegmentType.Data && segment.getType() != QrSegmentType.UtfWithBomHeader) {
                throw new BarCodeException("MicroQR has no ECI, FNC1 or structured append.");
            }
        }
        QrEncoderBase.QrSymbolPlan plan = new MicroQrDataEncoder().encode(segments,
                (version == null ? MicroQRVersion.AUTO : version).getValue(), level == null ? QRErrorLevel.LEVEL_L : level);
        MicroQrEncoder encoder = new MicroQrEncoder();
        encoder.prepare(plan);
        return encoder.render(plan, QrMaskPattern.Default);
    }

    private static QrMaskPattern.Capacity lookup(int version, QRErrorLevel level) {
        return QrMaskPattern.CapacityTable.getInstance().lookup(EncodeTypes.MICRO_QR, version, level);
    }

    @Override
    protected void checkVersion(int version, QRErrorLevel level) {
        if (version != MicroQRVersion.AUTO.getValue() && lookup(version, level) == null) {
            throw new BarCodeException("MicroQR version M" + version + " has no error correction level " + level + ".");
        }
    }

    /**
     * A version without the level holds nothing.
     */
    @Override
    protected int getCapacity(int version, QRErrorLevel level) {
        QrMaskPattern.Capacity capacity = lookup(version, level);
        return capacity == null ? -1 : capacity.getDataBits();
    }

    @Override
    protected int nextVersion(int currentVersion) {
        if (currentVersion == MicroQRVersion.M4.getValue())
            throw new BarCodeException("Data lenght is too big for MicroQR barcode.");
        return currentVersion + 1;
    }

    @Override
    protected int getModeBits(int version) {
        return version - 1;
    }

    /**
     * The first version that has the level and every mode of the segments.
     */
    @Override
    protected int selectMinVersion(List<QrSegment> segments, QRErrorLevel level) {
        int version = 1;
        while (lookup(version, level) == null) {
            if (version == MicroQRVersion.M4.getValue())
                throw new BarCodeException("MicroQR has no error correction level " + level + ".");
            version++;
        }
        for (QrSegment segment : segments) {
            if (segment.getType() == QrSegmentType.Data) {
                version = Math.max(version, firstVersion(segment.getMode()));
            }
        }
        return version;
    }

    private static int firstVersion(EncodingMode mode) {
        switch (mode) {
            case Numeric:
                return 1;
            case AlphaNumeric:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Two bits fewer a version down from M4: numeric 3 to 6 bits, alphanumeric 3 to 5 (from M2),
     * bytes 4 and 5, Kanji 3 and 4 (M3, M4).
     */
    @Override
    protected int getCharCountBits(int version, EncodingMode mode) {
        if (version < firstVersion(mode)) {
            throw new BarCodeException("MicroQR version M" + version + " cannot encode " + mode + " data.");
        }
        return QrMaskPattern.CHAR_COUNT_BITS[0][mode.getValue()] - (4 - version);
    }

    /**
     * The mode indicator is 0 for numeric, 1 alphanumeric, 2 bytes and 3 Kanji, in version - 1
     * bits.
     */
    @Override
    protected List<Byte> encodeCharCount(int version, EncodingMode mode, int length) {
        List<Byte> res = new ArrayList<>();
        for (byte bit : BitUtil.intToBits(mode.getValue() - 1, getModeBits(version)))
            res.add(bit);
        for (byte bit : BitUtil.intToBits(length, getCharCountBits(version, mode)))
            res.add(bit);
        return res;
    }

    @Override
    protected QrEncoderBase.QrSymbolPlan createParams(int version, boolean autoVersion, QRErrorLevel eclevel, int bits) {
        return new QrEncoderBase.QrSymbolPlan(EncodeTypes.MICRO_QR, version, eclevel);
    }
}
