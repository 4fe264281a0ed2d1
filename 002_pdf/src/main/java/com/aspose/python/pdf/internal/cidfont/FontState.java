package com.aspose.python.pdf.internal.cidfont;

/**
 * The change state of a font resource: the handler that writes the font's pending changes
 * (widths and encoding entries that text edits added) back to its PDF objects. A font that no
 * editor changed has no handler.
 */
public class FontState
{
    /** Writes a font's pending changes to its dictionary. */
    public interface ChangeHandler
    {
        void flush();
    }

    private ChangeHandler handler;

    /** The handler of the font's pending changes; null when there are none. */
    public ChangeHandler getHandler()
    {
        return handler;
    }

    public void setHandler(ChangeHandler value)
    {
        handler = value;
    }
}
