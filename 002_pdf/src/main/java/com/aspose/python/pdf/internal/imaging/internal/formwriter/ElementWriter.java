/*
 * Serializes elements through a single ObjectWriter that is created on the first beginElement call
 * and then reused, sharing this context's byte stream; the locked flag is only stored and
 * returned.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.fileio.ByteStream;

public class ElementWriter extends SerializationContext
{
    private ObjectWriter writer;
    private final ByteStream resourceLoader;
    private boolean locked = false;
    
    public ElementWriter(ByteStream resourceLoader)
    {
        this.resourceLoader = resourceLoader;
    }
    
    public boolean isLocked()
    {
        return locked;
    }
    
    public void setLocked(boolean value)
    {
        locked = value;
    }
    
    public ObjectWriter getWriter()
    {
        return writer;
    }
    
    public ElementBlock beginElement()
    {
        // Until this first call, getWriter returns null, so converters must run inside an element
        // block.
        if (writer == null)
            writer = new ObjectWriter(this, resourceLoader);
        return new ElementBlock(this);
    }
}
