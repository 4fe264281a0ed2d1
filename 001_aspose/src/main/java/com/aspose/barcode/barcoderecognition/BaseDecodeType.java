package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * The main class for decoding types.
 */
@Immutable
public abstract class BaseDecodeType {

    /**
     * The constructor is package-private, so only classes in this package can extend this type.
     */
    BaseDecodeType() {
    }

    /**
     * Checks whether any of the given decoding types is contained in this type.
     * @return true if any of the given types is contained; otherwise, false.
     */
    public abstract boolean containsAny(BaseDecodeType... decodeTypes);

    /**
     * Indicates whether the current BaseDecodeType is equal to SingleDecodeType.
     * @return true if the current types is equal to SingleDecodeType; otherwise, false.
     */
    public boolean equals(SingleDecodeType other) {
        // A multi type equals a single type only when it holds exactly one type. The final
        // comparison is left to other.equals(this).
        return other != null &&
               (this instanceof SingleDecodeType ||
                this instanceof MultiDecodeType && ((MultiDecodeType)this).getSingleTypesCount() == 1) &&
               other.equals(this);
    }

    /**
     * Indicates whether the current BaseDecodeType is equal to MultiDecodeType.
     * @return true if the current types is equal to MultiDecodeType; otherwise, false.
     */
    public boolean equals(MultiDecodeType other) {
        // A single type equals a multi type only when that set holds exactly one type.
        return other != null && (this instanceof MultiDecodeType || other.getSingleTypesCount() == 1) && other.equals(this);
    }

    /**
     * Indicates whether the current BaseDecodeType is equal to object.
     * @return true if the current types is equal to object; otherwise, false.
     */
    @Override
    public boolean equals(Object other) {
        // Dispatches on the runtime type of other to the typed overloads. Anything else, including
        // null, is unequal.
        if (other instanceof SingleDecodeType)
            return this.equals((SingleDecodeType) other);
        if (other instanceof MultiDecodeType)
            return this.equals((MultiDecodeType) other);
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Try parse SingleDecodeType
     * @param parsingType string (query) to parse
     * @return If parsing is successful then instance of SingleDecodeType else returned value is NONE type
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        return DecodeType.tryParseSingleDecodeType(parsingType);
    }

    /**
     * Try parse MultiDecodeType
     * @param parsingType string (query) to parse
     * @return If parsing is successful then instance of MultiDecodeType else returned value is null
     */
    public static MultiDecodeType tryParseMultiDecodeType(String parsingType) {
        return DecodeType.tryParseMultiDecodeType(parsingType);
    }

    /**
     * Try parse BaseDecodeType
     * @param parsingType string (query) to parse
     * @return If parsing SingleDecodeType is successful then instance of SingleDecodeType, else the parsed MultiDecodeType if there is one, else NONE type
     */
    public static BaseDecodeType tryParseBaseDecodeType(String parsingType) {
        // The single parse runs first. "QR,Code128" matches no single name, so it falls back to
        // the multi parse. If that also finds nothing, NONE is returned rather than null.
        BaseDecodeType result = DecodeType.parse(parsingType);
        if (result.equals(DecodeType.NONE)) {
            BaseDecodeType subResult = DecodeType.tryParseMultiDecodeType(parsingType);
            if (subResult != null)
                result = subResult;
        }
        return result;
    }
}
