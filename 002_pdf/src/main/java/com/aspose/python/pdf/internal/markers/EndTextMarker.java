package com.aspose.python.pdf.internal.markers;

import com.aspose.python.pdf.internal.textobjects.ETCommand;

/**
 * The end of a text object the text editor inserts after the last wrapped line: an ET, made into
 * an ET operator by Operator.fromBuffer.
 */
public class EndTextMarker extends ETCommand {
}
