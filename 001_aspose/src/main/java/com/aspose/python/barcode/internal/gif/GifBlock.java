package com.aspose.python.barcode.internal.gif;

/**
 * Base for blocks that can write themselves; INTRODUCER is the byte that marks an extension block.
 */
public abstract class GifBlock implements BlockWriter
{
    
    /**
     Marks block as an extension.
    */
    public static final byte INTRODUCER = 0x21;
    
    
    /**
     * False until setEnabled is called.
     */
    private boolean enabled;
    
    /**
     Gets an enabled image data.
    */
    public boolean getEnabled()
    {
        return this.enabled;
    }
    
    /**
     Sets an enabled image data.
    */
    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
}
