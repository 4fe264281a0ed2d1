/*
 * Holds one Code 128 segment as a sub type plus its text, with equality on both values, a matching
 * hash and a quoted text form. The constructor and setters are package-private, so code outside
 * the package makes and edits segments through Code128SegmentFactory.
 */
package com.aspose.barcode.barcoderecognition;

public class Code128Segment
{
    /// <summary>
    /// Text of the segment.
    /// </summary>
    private String codeText;

    /// <summary>
    /// Gets the text of the segment.
    /// </summary>
    public String getCodeText()
    {
        return codeText;
    }

    void setCodeText(String value)
    {
        codeText = value;
    }

    /// <summary>
    /// Gets the sub type.
    /// </summary>
    /// <value>
    /// The sub type.
    /// </value>
    public Code128SubType getSubType()
    {
        return subType;
    }

    void setSubType(Code128SubType value)
    {
        subType = value;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Code128Segment))
        {
            return false;
        }

        Code128Segment other = (Code128Segment)obj;
        // Sub types compare by reference and texts through StringHelper.equalsString, so the same
        // sub type and text make two segments equal.
        return getSubType() == other.getSubType()
            && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(getCodeText(), other.getCodeText());
    }

    @Override
    public int hashCode()
    {
        // Adds the sub type value and the text hash to 31, which stays consistent with equals
        // because equal segments give equal parts.
        return 0x1F
            + ((Integer)getSubType().getValue()).hashCode()
            + getCodeText().hashCode();
    }

    @Override
    public String toString()
    {
        // Gives output such as SubType = <sub type>, Codetext = "123", with the text in escaped
        // quotes.
        return com.aspose.python.barcode.internal.arrays.StringHelper.format(
            "SubType = {0}, Codetext = \"{1}\"",
            com.aspose.python.barcode.internal.util3.NumberUtil.box(getSubType()),
            getCodeText()
        );
    }

    /**
     * Goes through the setters, so construction and later edits take the same path.
     */
    Code128Segment(Code128SubType subType, String codeText)
    {
        setSubType(subType);
        setCodeText(codeText);
    }

    private Code128SubType subType;
}
