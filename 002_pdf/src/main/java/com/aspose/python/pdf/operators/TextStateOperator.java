package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.annotations.Command;

/** An operator that sets a parameter of the text state (Tc, Tw, Tz, TL, Tf, Tr, Ts). */
public abstract class TextStateOperator extends TextOperator {
    protected TextStateOperator(int index, Command command) {
        super(index, command);
    }
}
