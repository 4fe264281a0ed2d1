/*
 * Describes one barcode encoding type by a short index, a name and a classification. Equality and
 * hashing depend only on the index and the name. Parsing from text is delegated to EncodeTypes,
 * and the static helpers pass their results out through one-element arrays.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

/**
 Describes a barcode encoding type by its index, name and classification.
 */
@Immutable
public class EncodeTypeInfo
{
    private short index;
    private String name;

    protected EncodeTypeInfo(short index, String name, BarcodeClassifications classification)
    {
        this.index = index;
        this.name = name;
        this.classification = classification;
    }

    private final BarcodeClassifications classification;

    /**
     * Leaves index at 0 and name null, with classification NONE.
     */
    private EncodeTypeInfo()
    {
        this.classification = BarcodeClassifications.NONE;
    }

    /**
     Index of the barcode encoding type.
     */
    public short getIndex()
    {
        return this.index;
    }

    /**
     Name of the barcode encoding type.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     Gets classification of the encoding type.
     */
    public BarcodeClassifications getClassification()
    {
        return this.classification;
    }

    /**
     Returns the name of the encoding type.
     @return the name of EncodeTypeInfo
     */
    @Override
    public String toString()
    {
        return this.name;
    }

    public String describe()
    {
        // Puts the index into placeholder {0} and the name into {1}, formatted with the default
        // culture.
        return StringHelper.formatWith(Culture.getDefault(), "Index:{0}; Name:{1}", new Object[]{this.index, this.name});
    }

    public static String describeOrNull(EncodeTypeInfo version)
    {
        return ((version == null) ? StringHelper.empty : version.describe());
    }

    public static boolean parseInto(String encodeType, EncodeTypeInfo[] parsedType)
    {
        // Tries parse first and falls back to tryParse only when parse returns false; both write
        // into parsedType[0].
        if (EncodeTypes.parse(encodeType, parsedType))
        {
            return true;
        }
        return EncodeTypes.tryParse(encodeType, parsedType);
    }

    public static boolean tryParseInto(String encodeType, Symbology[] parsedType)
    {
        EncodeTypeInfo[] _parsedType = new EncodeTypeInfo[] { null };
        boolean _result = EncodeTypes.tryParse(encodeType, _parsedType);
        // The cast throws ClassCastException if the parsed type is non-null but not a Symbology; a
        // null result passes through as null.
        parsedType[0] = (Symbology)_parsedType[0];
        return _result;
    }

    @Override
    public boolean equals(Object obj)
    {
        EncodeTypeInfo enc = obj instanceof EncodeTypeInfo ? (EncodeTypeInfo)obj : null;
        if (enc == null)
        {
            return false;
        }
        else
        {
            // Classification is not compared, so two instances with the same index and name are
            // equal even if they are classified differently.
            return (this.getIndex() == enc.getIndex()) && StringHelper.equalsString(this.getName() ,enc.getName());
        }
    }

    @Override
    public int hashCode()
    {
        // Uses only index and name, which keeps it consistent with equals. Example: index 5 gives
        // 5 ^ 37 = 32, which is then XORed with the name's hash.
        return (this.getIndex() ^ 37) ^ this.getName().hashCode();
    }

    /**
     * Parses barcode encoding type from text.
     *
     * @param encodeType Content string for parsing.
     * @return the parsed encoding type.
     */
    public static EncodeTypeInfo parseEncodeType(String encodeType)
    {
        // Null or empty text throws BarCodeException before any parsing happens.
        if (encodeType != null && encodeType.length() >= 1)
        {
            EncodeTypeInfo[] result = new EncodeTypeInfo[1];
            // The boolean from parse is ignored, so the method returns whatever parse left in
            // result[0], and that is null if parse wrote nothing.
            EncodeTypes.parse(encodeType, result);
            return result[0];
        }
        throw new BarCodeException("Encode type cannot be empty");
    }
}
