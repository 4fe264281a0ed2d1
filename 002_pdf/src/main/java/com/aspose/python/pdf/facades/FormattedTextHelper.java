package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/** Lets the API package read what FormattedText keeps for the facades. */
public final class FormattedTextHelper
{
    private FormattedTextHelper()
    {
    }

    /** The per-line attributes of the text, by line index. */
    public static HashDictionary<Integer, Object> getAttributes(FormattedText text)
    {
        return text.attributes;
    }
}
