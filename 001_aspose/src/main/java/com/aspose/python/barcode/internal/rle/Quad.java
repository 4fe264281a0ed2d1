/*
 * A mutable record of four public fields with field-by-field copying, equality and hashing, so two
 * instances with equal fields compare and hash alike.
 */
package com.aspose.python.barcode.internal.rle;

public class Quad extends com.aspose.python.barcode.internal.util3.TypedBase 
{
    public byte kind;
		
    public byte flag;
		
    public int start;
		
    public int length;
		
    /**
     * Overwrites all four fields of target.
     */
    public void copyTo(Quad target)
    {
        target.kind = kind;
        target.flag = flag;
        target.start = start;
        target.length = length;
    }

    public Quad duplicate()
    {
        Quad result = new Quad();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }
    
    private boolean equalsFields(Quad other)
    {
        return other.kind == kind && other.flag == flag && other.start == start && other.length == length;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null argument gives false.
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(null, obj))
            return false;
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(this, obj))
            return true;
        if (!(obj instanceof Quad))
            return false;
        return equalsFields((Quad)obj);
    }

    /**
     * left must not be null; a null right gives false.
     */
    public static boolean areEqual(Quad left, Quad right)
    {
        return left.equals(right);
    }

    @Override
    public int hashCode()
    {
        // Example: kind 1, flag 2, start 0, length 0 gives 33, then 1023, then 31713.
        int hash = 31 * kind + flag;
		hash = 31 * hash + start;
		hash = 31 * hash + length;
        return hash;
    }

	@Override
	public Object Clone() {
		return this.duplicate();
	}

	/**
	 * obj must be a Quad, or the cast throws.
	 */
	@Override
	public void CloneTo(Object obj) {
		this.copyTo((Quad)obj);		
	}
}
