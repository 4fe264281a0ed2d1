package com.aspose.python.pdf.internal.imaging.internal.metafile;

/**
 * Mutable holder for a resource's type, name and bytes. There is no validation, so any value, null
 * included, is stored as given.
 */
public final class ResourceEntry
{

    /**
     * Gets or sets the type of the resource.
     */
    private int type;
    
    /**
     * Gets or sets the name of the resource.
     */
    private String name;
    
    /**
     * Gets or sets the resource data.
     */
    private byte[] data;

    /**
     * Gets the type of the resource.
     *
     * @return The type.
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Sets the type of the resource.
     *
     * @param value The type.
     */
    public void setType(int value)
    {
        this.type = value;
    }

    /**
     * Gets the name of the resource.
     *
     * @return The name.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the name of the resource.
     *
     * @param value The name.
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the resource data.
     *
     * @return The data.
     */
    public byte[] getData()
    {
        // Returns the stored array itself, so changes made through it are visible in this entry.
        return this.data;
    }

    /**
     * Sets the resource data.
     *
     * @param value The data.
     */
    public void setData(byte[] value)
    {
        this.data = value;
    }

}
