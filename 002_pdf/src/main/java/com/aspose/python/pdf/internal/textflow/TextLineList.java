package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * The lines of one group of a {@link LineGroupMap} (the lines that share a Y value), in the order
 * they were added.
 */
public class TextLineList extends GenericList<TextLine> {
}
