/*
 * Completion arguments that add the received text to the error, flag and user state held by
 * CompletedArgs.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.CompletedArgs;

public class StringResult extends CompletedArgs
{
    private String text;

    StringResult(String text, Exception error, boolean completed, Object userState)
    {
        super(error, completed, userState);
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
