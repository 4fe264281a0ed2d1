package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;

import java.nio.charset.StandardCharsets;

/**
 * The file identifier of a document (the trailer's ID): the part given when the file was first
 * written, and the part of its last change.
 */
public final class Id
{
    private final ContentArray id;

    Id(ContentArray id)
    {
        this.id = id;
    }

    /** The identifier the file got when it was first written; null when the file has none. */
    public String getOriginal()
    {
        return part(0);
    }

    /** The identifier of the last change of the file; null when the file has none. */
    public String getModified()
    {
        return part(1);
    }

    /** The bytes of the identifier, one char each. */
    private String part(int index)
    {
        if (id == null || id.size() <= index)
        {
            return null;
        }
        ContentItem value = id.get(index);
        return value.toPdfString() == null ? null : new String(value.toPdfString().getBytes(), StandardCharsets.ISO_8859_1);
    }
}
