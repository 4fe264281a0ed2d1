package com.aspose.python.pdf.internal.markers;

import com.aspose.python.pdf.internal.textpositioning.MoveToNextLineCommand;

/**
 * The line break the text editor inserts where wrapped text goes on to a new line: a T* (move to
 * the start of the next line), made into a MoveToNextLine operator by Operator.fromBuffer.
 */
public class LineBreakMarker extends MoveToNextLineCommand {
}
