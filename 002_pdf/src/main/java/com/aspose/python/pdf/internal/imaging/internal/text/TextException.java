/*
 * Text exception with four constructors. The two that take a ByteArraySource append "\nMore data:"
 * to the message, followed by at most the first 100 units from data.peek. For example, a 40-long
 * source adds all 40, while a 500-long source adds only 100.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TextException extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    public TextException(String message) {
        super(message);
    }

    public TextException(String message, ByteArraySource data) {
        super(StringHelper.concat(new String[] {message, "\nMore data:", StringHelper.concat(data.peek((int) MathUtils.min(100L, data.length()))) ,}));
    }

    public TextException(String message, ByteArraySource data, Throwable e) {
        super(StringHelper.concat(new String[] {message, "\nMore data:", StringHelper.concat(data.peek((int) MathUtils.min(100L, data.length()))) ,}), e);
    }

    public TextException(String message, Throwable e) {
        super(message, e);
    }
}
