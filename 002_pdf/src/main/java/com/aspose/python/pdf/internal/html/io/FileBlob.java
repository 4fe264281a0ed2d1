/*
 * Script-visible file: a blob that also carries a name and a last-modified time in milliseconds.
 * Both the media type and the timestamp come from the property map, and a timestamp that is
 * missing or zero falls back to the current time.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "File")
public class FileBlob extends Blob implements IFile
{
    private String name;

    private long lastModified;

    public FileBlob(byte[] data, String name)
    {
        // Starts from an empty property map, so the type gets its default and the timestamp falls
        // back to the current time.
        this(data, name, new HashDictionary<String, Object>());
    }

    public FileBlob(byte[] data, String name, HashDictionary<String, Object> properties)
    {
        super(data, properties);

        // Every slash in the name is replaced by a colon, so "a/b.txt" is stored as "a:b.txt".
        setName(StringHelper.replace(name, '/', ':'));

        // Only an entry whose runtime type is exactly Long is read from the map.
        setLastModified(PropertyUtils.getTypedProperty(Long.class, properties, "lastModified").longValue());

        // Zero is treated as meaning "unset".
        if (getLastModified() == 0L)
        {
            // milliseconds since the Unix epoch
            setLastModified(System.currentTimeMillis());
        }
    }

    @Override
    @DOMNameAttribute(name = "name")
    public String getName()
    {
        return name;
    }

    @DOMNameAttribute(name = "name")
    private void setName(String value)
    {
        name = value;
    }

    @Override
    @DOMNameAttribute(name = "lastModified")
    public long getLastModified()
    {
        return lastModified;
    }

    @DOMNameAttribute(name = "lastModified")
    private void setLastModified(long value)
    {
        lastModified = value;
    }
}
