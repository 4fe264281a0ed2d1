package com.aspose.barcode.barcoderecognition;

/// <summary>
/// The component which implements the detailed information to barcodes like UPC-E, 
/// <see cref="SingleDecodeType.CODE_93">CODE_93</see> etc
/// </summary>
public final class DecodeTypeComponent extends RecognitionComponent
{
    /**
     * Types default to NONE and texts to "", so getters give non-null values until a result
     * arrives.
     */
    private SingleDecodeType oneDType = com.aspose.barcode.barcoderecognition.DecodeType.NONE;
    private String oneDText = "";

    private SingleDecodeType twoDType = com.aspose.barcode.barcoderecognition.DecodeType.NONE;
    private String twoDText = "";

    /// <summary>
    /// Gets the type of the 1D barcode part of the composite barcode.
    /// Composite barcode may contain two parts: 
    /// 1D barcode and 2D matrix code. The type of the 1D barcode 
    /// may be EAN8, EAN13, UPCE, etc.
    /// </summary>
    /// <value>
    /// Type of the first 1D part of the 
    /// composite barcode.
    /// </value>
    public SingleDecodeType getOneDType()
    {
        return oneDType;
    }

    /// <summary>
    /// Gets the text encoded to 1D barcode part of the composite barcode.
    /// </summary>
    /// <value>
    /// Text encoded to 1D barcode part of the 
    /// composite barcode.
    /// </value>
    public String getOneDText()
    {
        return oneDText;
    }

    /// <summary>
    /// Gets the type of the 2D matrix part of the composite barcode.
    /// Composite barcode may contain two parts: 
    /// 1D barcode and 2D matrix code. The type of the 2D matrix 
    /// may be DATA_MATRIX, QR_CODE, etc.
    /// </summary>
    /// <value>
    /// Type of the 2D part of the 
    /// composite barcode.
    /// </value>
    public SingleDecodeType getTwoDType()
    {
        return twoDType;
    }

    /// <summary>
    /// Gets the text encoded to 2D matrix part of the composite barcode.
    /// </summary>
    /// <value>
    /// Text encoded to 2D matrix part of the 
    /// composite barcode.
    /// </value>
    public String getTwoDText()
    {
        return twoDText;
    }


    @Override
    public boolean equals(Object obj)
    {
        // When the cast gives null, matches returns false, because this is never null.
        return matches(this, com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(obj, DecodeTypeComponent.class));
    }

    @Override
    public int hashCode()
    {
        if (empty)
            return 0x1F;

        // XOR of both types and both texts with seed 0x1F. Empty components use 0x1F alone.
        return 0x1F
            ^ oneDType.hashCode()
            ^ java.util.Objects.hashCode(oneDText)
            ^ twoDType.hashCode()
            ^ java.util.Objects.hashCode(twoDText);
    }

    @Override
    public String toString()
    {
        if (empty)
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;

        // Only the texts are printed. Two components that differ only by type give the same
        // string.
        return com.aspose.python.barcode.internal.arrays.StringHelper.format(
            "1D:\"{0}\", 2D:\"{1}\"",
            oneDText,
            twoDText
        );
    }

    /**
     * Only a DualTypeResult fills this component. Any other result leaves the defaults and the
     * empty flag.
     */
    DecodeTypeComponent(com.aspose.python.barcode.internal.decoderesult.DecodeResult result)
    {
        if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(result, com.aspose.python.barcode.internal.decoderesult.DualTypeResult.class))
        {
            empty = false;

            com.aspose.python.barcode.internal.decoderesult.DualTypeResult value =
                (com.aspose.python.barcode.internal.decoderesult.DualTypeResult)result;
            // Primary maps to the 1D part and secondary to the 2D part.
            oneDType = value.primaryType;
            oneDText = value.primaryText;
            twoDType = value.secondaryType;
            twoDText = value.secondaryText;

            // Empty only when both types are NONE and both texts are null or "". One non-empty
            // part is enough to keep it.
            if (DecodeType.NONE == oneDType
                && DecodeType.NONE == twoDType
                && com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty(oneDText)
                && com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty(twoDText))
                empty = true;

        }
    }

    DecodeTypeComponent(DecodeTypeComponent other)
    {
        super(other);
        oneDType = other.oneDType;
        oneDText = other.oneDText;
        twoDType = other.twoDType;
        twoDText = other.twoDText;
    }

    /**
     * Types are compared by reference. Texts are compared with a string-equality helper that the
     * constructor's null-or-empty test suggests can take null.
     */
    private static boolean matches(DecodeTypeComponent x, DecodeTypeComponent y)
    {
        // Two missing components are equal.
        if (x == null && y == null)
        {
            return true;
        }

        // Only one of them is missing.
        if (x == null || y == null)
        {
            return false;
        }

        if (x.empty != y.empty)
        {
            return false;
        }

        if (x.empty)
        {
            return true;
        }

        return x.oneDType == y.oneDType
            && x.twoDType == y.twoDType
            && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(x.oneDText, y.oneDText)
            && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(x.twoDText, y.twoDText);
    }

}
