/*
 * Contract for code that consumes one input byte together with its source stream.
 */
package com.aspose.python.pdf.internal.hpgl2;

import java.io.InputStream;

public interface CommandHandler
{
    boolean handle(int currByte, InputStream stream);
}
