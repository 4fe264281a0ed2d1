/*
 * Plain result extended with many optional symbol details. These are the version, mask pattern,
 * size, error correction and quiet zone numbers, the content, encoded text, prefix and suffix
 * strings, a DotNetDateTime and five flags.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;

/**
 Class extended by additional data for two-dimensional barcodes.
 */
public class TextDetailResult extends PlainResult
{
    /**
     * Ints start at -1, strings start empty, encoding (the macro timestamp) starts at DotNetDateTime.MIN and every flag
     * starts false.
     */
    public int version = -1;
    public String content = "";
    public int maskPattern = -1;
    public String encoded = "";
    public int size = -1;
    public String prefix = "";
    public String suffix = "";
    public DotNetDateTime encoding = DotNetDateTime.MIN;
    public int errorCorrection = -1;
    public boolean fixed = false;
    public boolean wrapped = false;
    public boolean trimmed = false;
    public boolean padded = false;
    public boolean bordered = false;
    /**
     * Starts at -1 like the other int fields of this class.
     */
    public int quietZone = -1;

    public TextDetailResult()
    {
    }

    public TextDetailResult(SingleDecodeType decodeType, String text)
    {
        super(decodeType, text);
    }

    /**
     * Copies all fifteen extra fields after the base fields, so any field added to the class must
     * also be copied here, or copy() will reset it to its default.
     */
    public TextDetailResult(TextDetailResult source)
    {
        super(source);
        this.version = source.version;
        this.content = source.content;
        this.maskPattern = source.maskPattern;
        this.encoded = source.encoded;
        this.size = source.size;
        this.prefix = source.prefix;
        this.suffix = source.suffix;
        this.encoding = source.encoding;
        this.errorCorrection = source.errorCorrection;
        this.fixed = source.fixed;
        this.wrapped = source.wrapped;
        this.trimmed = source.trimmed;
        this.padded = source.padded;
        this.bordered = source.bordered;
        this.quietZone = source.quietZone;
    }

    @Override
    public DecodeResult copy()
    {
        return new TextDetailResult(this);
    }
}
