/*
 * Groups fourteen independent numeric settings and a WeightedSet under one ResourceBase. Every
 * setter stores its value as given, with no range check and no field derived from another. Numbers
 * default to zero and values defaults to null.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Metrics
    extends ResourceBase
{
    /**
     * setKind takes a short, so an int argument needs an explicit cast that keeps only its low 16
     * bits; for example, 70000 becomes 4464.
     */
    private short kind;
    
    public short getKind() 
    {
        return kind;
    }
    
    public void setKind(short value)
    {
        kind = value;
    }
    
    private int width;
    
    public int getWidth() 
    {
        return width;
    }
    
    public void setWidth(int value)
    {
        width = value;
    }
    
    private float ratio;
    
    public float getRatio() 
    {
        return ratio;
    }
    
    public void setRatio(float value)
    {
        ratio = value;
    }
    
    private int offset;
    
    public int getOffset() 
    {
        return offset;
    }
    
    public void setOffset(int value)
    {
        offset = value;
    }
    
    /**
     * Also a short, so it is narrowed the same way as kind.
     */
    private short depth;
    
    public short getDepth() 
    {
        return depth;
    }
    
    public void setDepth(short value)
    {
        depth = value;
    }
    
    private float weight;
    
    public float getWeight() 
    {
        return weight;
    }
    
    public void setWeight(float value)
    {
        weight = value;
    }
    
    /**
     * start, end and length are stored independently. Setting start or end does not update length,
     * so callers keep the three consistent themselves.
     */
    private int start;
    
    public int getStart() 
    {
        return start;
    }
    
    public void setStart(int value)
    {
        start = value;
    }
    
    private int end;
    
    public int getEnd() 
    {
        return end;
    }
    
    public void setEnd(int value)
    {
        end = value;
    }
    
    private int length;
    
    public int getLength() 
    {
        return length;
    }
    
    public void setLength(int value)
    {
        length = value;
    }
    
    /**
     * The getter returns the same WeightedSet object, so edits made through it are seen here.
     */
    private WeightedSet values;
    
    public WeightedSet getValues() 
    {
        return values;
    }
    
    public void setValues(WeightedSet value)
    {
        values = value;
    }
    
    /**
     * The only long field, so it can hold values beyond the int range that the other integer
     * fields cannot.
     */
    private long stamp;
    
    public long getStamp() 
    {
        return stamp;
    }
    
    public void setStamp(long value)
    {
        stamp = value;
    }
    
    private int order;
    
    public int getOrder() 
    {
        return order;
    }
    
    public void setOrder(int value)
    {
        order = value;
    }
    
    private float gain;
    
    public float getGain() 
    {
        return gain;
    }
    
    public void setGain(float value)
    {
        gain = value;
    }
    
    private float bias;
    
    public float getBias() 
    {
        return bias;
    }
    
    public void setBias(float value)
    {
        bias = value;
    }
    
    private int limit;
    
    public int getLimit() 
    {
        return limit;
    }
    
    public void setLimit(int value)
    {
        limit = value;
    }
}
