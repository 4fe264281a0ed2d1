/*
 * Completion event arguments that add a text value to the error, cancelled flag and user state
 * held by CompletedArgs.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.CompletedArgs;

public class TextFailure extends CompletedArgs {
    private String text;

    TextFailure(String text, Exception error, boolean cancelled, Object userState) {
        super(error, cancelled, userState);
        this.text = text;
    }

    public String getText() { return text; }
}
