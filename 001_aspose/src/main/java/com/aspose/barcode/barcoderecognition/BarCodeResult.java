package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.nio.charset.Charset;

/**
 * A structure that represents a results class that contains information about the barcode.
 */
public final class BarCodeResult {
    /**
     * Reading quality of the decoding result.
     */
    private double readingQuality;

    public double getReadingQuality() {
        return this.readingQuality;
    }


    /**
     * Props: BarCodeConfidence
     * Gets a confidence in correctness of the decoded result.
     *
     * @return BarCodeConfidence
     */
    private BarCodeConfidence confidence;

    public BarCodeConfidence getConfidence() {
        return this.confidence;
    }


    /**
     * Props: CodeText
     * Gets a content of the barcode.
     */
    private String codeText;

    public String getCodeText() {
        return this.codeText;
    }

    /**
     * Gets a raw bytes data of the barcode.
     */
    private byte[] codeBytes;

    public byte[] getCodeBytes() {
        return this.codeBytes;
    }

    /**
     * Props: CodeType
     * Gets a barcode type of the barcode.
     */
    private SingleDecodeType codeType;

    public SingleDecodeType getCodeType() {
        return this.codeType;
    }

    /**
     * Props: CodeTypeName
     * Gets a barcode type name of the barcode.
     */
    public String getCodeTypeName() {
        return codeType.getTypeName();
    }

    /**
     * Props: Region
     * Gets a barcode region info.
     *
     * @return BarCodeRegion
     */
    private BarCodeRegion region;

    public BarCodeRegion getRegion() {
        return this.region;
    }


    /**
     *
     * @return Metadata about the recognized symbology
     */
    private SymbologySettings metadata;

    public SymbologySettings getMetadata()
    {
        return this.metadata;
    }


    /**
     * Decodes the raw bytes of the barcode with the passed encoding,
     * skipping its byte order mark if the data starts with it.
     *
     * @return The decoded text, or an empty string if any failures occur
     */
    public String decodeText(Charset charset) {
        try {
            // The preamble is the byte order mark of the encoding. If it is empty, the loop below
            // leaves containsBom true and the offset is 0.
            Encoding dataEncoding = Encoding.fromJava(charset);            byte[] preamble = dataEncoding.getPreamble();

            boolean containsBom = true;
            for (int i = 0; i < preamble.length; i++)
            {
                // Data shorter than the preamble, or any mismatching byte, means no BOM, and
                // decoding starts at byte 0. For example, a 3-byte preamble matching the first 3
                // data bytes makes the offset 3.
                if (i >= codeBytes.length ||
                        (preamble[i] & 0xFF) != (codeBytes[i] & 0xFF))
                {
                    containsBom = false;
                    break;
                }
            }

            int offset = containsBom ? preamble.length : 0;
            return dataEncoding.getString(codeBytes, offset, codeBytes.length - offset);
        } catch (RuntimeException e)
        {
            return StringHelper.empty;
        }
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified
     * object.
     *
     * @param obj An object to compare with this instance.
     * @return true if obj is an instance of BarCodeResult and equals the value
     *         of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        BarCodeResult other = obj instanceof BarCodeResult ? (BarCodeResult) obj : null;
        if(other == null)

        {
            return false;
        }
        // Region and metadata are compared through this instance's objects, so both must be
        // non-null here.
        return  (this.codeType == other.codeType) &&
        StringHelper.equalsString(this.codeText, other.codeText) &&
        bytesEquals(this.codeBytes, other.codeBytes) &&
        (this.confidence == other.confidence) &&
        (this.readingQuality == other.readingQuality) &&
        this.region.equals(other.region)
        && metadata.equals(other.metadata);
    }

    /**
     * Returns the hash code for this instance.
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        // XOR of the same fields that equals compares, so equal results hash equally. The byte
        // checksum is a plain sum, so it does not depend on byte order.
        return 79 ^
               codeType.hashCode() ^
               codeText.hashCode() ^
               bytesChecksumm(this.codeBytes) ^
               confidence.getValue() ^
                Double.hashCode(readingQuality) ^
               region.hashCode() ^
               metadata.hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.format("CodeType = {0}, CodeText = \"{1}\", Confidence = {2}, ReadingQuality = {3}",
               new Object[]{codeType, codeText, NumberUtil.box(confidence), NumberUtil.box(readingQuality)});
    }

    /**
     * Creates a copy of this result.
     *
     * @return Copied result
     */
    public Object copy()
    {
        // Returns Object, so callers must cast to BarCodeResult.
        return new BarCodeResult(this);
    }

    /**
     * Default result copy constructor.
     *
     * @param result Source object
     */
    public BarCodeResult(BarCodeResult result)
    {
        this.readingQuality = result.readingQuality;
        this.confidence = result.confidence;
        this.codeText = result.codeText;
        // The bytes are copied so that changing one result's array does not affect the other. The
        // text is shared because strings are immutable.
        this.codeBytes = new byte[result.codeBytes.length];
        System.arraycopy(result.codeBytes, 0, this.codeBytes, 0, result.codeBytes.length);
        this.codeType = result.codeType;
        this.region = new BarCodeRegion(result.region);
        this.metadata = new SymbologySettings(result.metadata);
    }
    BarCodeResult(DecodeResult result)
    {
        this.readingQuality = result.quality;
        this.confidence = resolveConfidence(result);
        this.codeText = resolveCodeText(result);
        this.codeBytes = toBytes(this.codeText);
        this.codeType = result.type;
        this.region = new BarCodeRegion(result);
        this.metadata = new SymbologySettings(result);
    }

    private static boolean bytesEquals(byte[] array1, byte[] array2)
    {
        if (TypeHelper.isSameReference(array1, array2))
            return true;

        if ((array1 == null) || (array2 == null))
            return false;

        if (array1.length != array2.length)
            return false;

        for (int i = 0; i < array1.length; i++)
        {
            if ((array1[i] & 0xFF) != (array2[i] & 0xFF))
                return false;
        }

        return true;
    }

    private static int bytesChecksumm(byte[] array)
    {
        int result = 0;
        for (int i = 0; i < array.length; i++)
            result += (array[i] & 0xFF);

        return result;
    }

    private BarCodeConfidence resolveConfidence(DecodeResult result) {
        // Inverted results get NONE before the 2D check, so an inverted 2D code is never STRONG.
        if (result.inverted) {
            return BarCodeConfidence.NONE;
        }
        if (DecodeType.is2D(result.type)) {
            return BarCodeConfidence.STRONG;
        }
        return BarCodeConfidence.MODERATE;
    }

    private String resolveCodeText(DecodeResult result) {
        // The label is appended only when the type is one of these and the result is a
        // DetailedResult.
        boolean returnExtendedFormatLabel = result.type.containsAny(DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED, DecodeType.DATABAR_LIMITED, DecodeType.EAN_13, DecodeType.ISMN, DecodeType.ISBN, DecodeType.UPCA, DecodeType.EAN_8, DecodeType.UPCE, DecodeType.MATRIX_2_OF_5, DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII, DecodeType.PZN, DecodeType.IATA_2_OF_5, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ITALIAN_POST_25, DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.OPC, DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.STANDARD_2_OF_5);

        String text = result.text;

        if ((NumberUtil.isInstance(result, DetailedResult.class)) && returnExtendedFormatLabel) {
            text = StringHelper.concat2(text, ((DetailedResult) result).label);
        }

        return text;
    }

    private byte[] toBytes(String text) {
        // Each char becomes one byte holding its low 8 bits, so characters above U+00FF lose their
        // high byte. For example, U+00E9 gives 0xE9, but U+0100 gives 0x00. decodeText therefore
        // recovers only Latin-1 range text exactly.
        byte[] result = new byte[text.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) text.charAt(i);
        }
        return result;
    }
}
