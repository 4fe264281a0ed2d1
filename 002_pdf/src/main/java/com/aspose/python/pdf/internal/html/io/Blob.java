/*
 * Script-visible blob that holds a byte array and a media type, both set only through its
 * constructors. Its size is the length of that array, and slicing copies a byte range into a new
 * blob with its own media type. The property-map constructor reads the media type from a "type"
 * entry through PropertyUtils.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

@DOMObjectAttribute
@DOMNameAttribute(name = "Blob")
public class Blob extends DOMObject implements IBlob
{
    private byte[] data;

    private String type;

    @DOMConstructorAttribute
    public Blob()
    {
        // Script constructor: a blob with zero bytes and an empty media type.
        this(new byte[0], StringHelper.EMPTY);
    }

    public Blob(byte[] data, String mediaType)
    {
        setData(data);

        setType(mediaType);
    }

    public Blob(byte[] data, HashDictionary<String, Object> properties)
    {
        // The "type" entry is used only if its runtime type is exactly String; otherwise the type
        // is String's default.
        this(data, PropertyUtils.getTypedProperty(String.class, properties, "type"));
    }

    public byte[] getData()
    {
        return data;
    }

    private void setData(byte[] value)
    {
        data = value;
    }

    @Override
    public long getSize()
    {
        return (long) (getData().length);
    }

    @Override
    public String getType()
    {
        return type;
    }

    private void setType(String value)
    {
        type = value;
    }

    @Override
    public IBlob slice(long start, long end, String type)
    {
        // End is exclusive: start 2 and end 5 give a count of 3 and copy data[2], data[3] and
        // data[4]. No clamping is done, so end before start gives a negative count and the array
        // allocation fails.
        long count = end - start;
        byte[] data = new byte[(int) count];
        SystemArray.copy(SystemArray.wrap(getData()), start, SystemArray.wrap(data), 0L, count);
        return new Blob(data, type);
    }
}
