/*
 * Lets code outside this package create Code128Segment objects and replace their text, through the
 * segment's package-private constructor and setter.
 */
package com.aspose.barcode.barcoderecognition;

public class Code128SegmentFactory
{
    public static Code128Segment create(Code128SubType subType, String codeText)
    {
        return new Code128Segment(subType, codeText);
    }

    public static void setCodeText(Code128Segment segment, String codeText)
    {
        segment.setCodeText(codeText);
    }
        
}
