package com.aspose.python.pdf;

/**
 * Content-stream text being built (path and painting operators in PDF syntax), as a stamp draws
 * glyph outlines into it.
 */
public final class ContentStream
{
    private final StringBuilder text = new StringBuilder();

    /** Appends the operator line (operands and operator). */
    public void append(String line)
    {
        text.append(line).append('\n');
    }

    /** The content written so far. */
    public String getText()
    {
        return text.toString();
    }
}
