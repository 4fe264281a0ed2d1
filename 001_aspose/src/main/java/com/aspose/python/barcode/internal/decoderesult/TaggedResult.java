/*
 * Plain result with start and end indices, a tag string and an enabled flag, starting at 0, 0,
 * empty and false.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public class TaggedResult extends PlainResult
{
    public int startIndex = 0;
    public int endIndex = 0;
    public String tag = StringHelper.EMPTY;
    public boolean enabled = false;

    public TaggedResult()
    {
    }

    public TaggedResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Copies the four tag fields after the base fields, so copy() returns the same class with the
     * same tag data.
     */
    public TaggedResult(TaggedResult source)
    {
        super(source);
        this.startIndex = source.startIndex;
        this.endIndex = source.endIndex;
        this.tag = source.tag;
        this.enabled = source.enabled;
    }

    @Override
    public DecodeResult copy()
    {
        return new TaggedResult(this);
    }
}
