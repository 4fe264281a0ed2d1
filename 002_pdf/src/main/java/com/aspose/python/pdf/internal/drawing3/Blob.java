/*
 * Holds a raw byte array together with the IndexedArray it belongs to. Both are plain references,
 * stored and returned without copying.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Blob 
    extends Resource
{
    private IndexedArray owner;
    public IndexedArray getOwner() 
    {
        return owner;
    }
    
    public void setOwner(IndexedArray value)
    {
        owner = value;
    }
    
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
