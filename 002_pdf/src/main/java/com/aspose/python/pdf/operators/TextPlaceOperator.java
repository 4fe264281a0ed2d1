package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.annotations.Command;

/** An operator that places the text: sets the text matrix or moves to a line (Td, TD, Tm, T*). */
public abstract class TextPlaceOperator extends TextOperator {
    protected TextPlaceOperator(int index, Command command) {
        super(index, command);
    }
}
