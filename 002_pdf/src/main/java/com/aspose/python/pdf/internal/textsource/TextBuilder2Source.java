package com.aspose.python.pdf.internal.textsource;

/**
 * The text a segment is to show, with the character offsets its API segment holds (null when
 * none were given).
 */
public final class TextBuilder2Source
{
    private final String text;
    private final int[] charOffsets;

    public TextBuilder2Source(String text, int[] charOffsets)
    {
        this.text = text;
        this.charOffsets = charOffsets;
    }

    public String getText()
    {
        return text;
    }

    public int[] getCharOffsets()
    {
        return charOffsets;
    }
}
