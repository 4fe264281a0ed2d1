package com.aspose.python.barcode.internal.micropdf2;

/**
 * What HighLevelEncoder reads from the codewords of one Micro PDF417 symbol: the text, the macro
 * segment fields (928 control block, 923 optional fields, 922 terminator) and the flags of the
 * special codewords it met.
 */
public class ParseResult
{
    public String text;

    /** Macro segment fields; null when the symbol holds no macro codeword. */
    public SegmentInfo segment;

    /** A codeword that adds group separators (903-907, 912, 914, 915): GS1 element strings. */
    public boolean gs1;

    /** 920: linkage to a GS1 composite; the text holds compacted bits. */
    public boolean compacted;

    /** 921: reader initialisation. */
    public boolean wrapped;

    /** 918/920 and the extended codewords 906, 907, 912, 914, 915: linked symbol. */
    public boolean trimmed;

    /** 908-911: Code 128 emulation. */
    public boolean bordered;
}
