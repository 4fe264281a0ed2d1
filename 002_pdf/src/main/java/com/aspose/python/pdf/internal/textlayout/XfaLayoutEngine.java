package com.aspose.python.pdf.internal.textlayout;

import com.aspose.python.pdf.XfaParserOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * STAND-IN (see the README): the XFA layout engine, which lays out a dynamic XFA form (template,
 * data, config) into pages, is a whole engine and is not built. layout refuses, before Form
 * removes any page of the document.
 */
public final class XfaLayoutEngine
{
    private XfaLayoutEngine()
    {
    }

    public static GenericList layout(HashDictionary<Integer, Stream> inputStreams, XfaParserOptions options, FontResources fontSource)
    {
        throw new NotSupportedException3("Dynamic XFA forms cannot be laid out: the XFA layout engine is not available.");
    }
}
