/*
 * Text-operator base used by block operators such as BT; its constructors only forward to
 * TextOperator.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.facades.TextProperties;
import com.aspose.python.pdf.internal.annotations.Command;

public class BlockTextOperator extends TextOperator {
    BlockTextOperator(int index, Command command){
        super(index, command);
    }

    public BlockTextOperator(){}

    public BlockTextOperator(TextProperties textProperties){ super(textProperties); }
}
