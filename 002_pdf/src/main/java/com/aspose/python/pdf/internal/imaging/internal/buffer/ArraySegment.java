/*
 * Pairs an array, held as a plain Object, with an offset, a length and its own Rectangle2 state;
 * the typed getters cast and return the whole array without applying offset or length.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.lang.reflect.Array;

public class ArraySegment<T>
{
    public final Object array;
    public final Rectangle2 state;
    public final long offset;
    public final long length;
    
    public ArraySegment(Object array, Rectangle2 rectangle)
    {
        // Covers the whole array: offset 0 and length from Array.getLength, which throws if the
        // argument is not an array.
        this(array, 0, Array.getLength(array), rectangle);
    }

    public ArraySegment(Object array, long offset, long length, Rectangle2 rectangle)
    {
        this.state = new Rectangle2();
        this.array = array;
        this.offset = offset;
        this.length = length;
        rectangle.CloneTo(this.state);
    }

    @SuppressWarnings("unchecked")
    public <TArray> TArray getArray(){ return (TArray) array; }
    
    public byte[] getBytes(){ return (byte[]) array; }
    
    public int[] getInts(){ return (int[]) array; }
    
    public float[] getFloats(){ return (float[]) array; }
}
