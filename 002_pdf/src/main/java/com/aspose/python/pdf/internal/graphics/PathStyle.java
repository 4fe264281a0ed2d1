/*
 * Mutable holder pairing a fill path and a stroke path with cap, inset, join and width-scale
 * settings, read back through plain getters and setters.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.exceptions.NotImplementedException;

@com.aspose.python.pdf.internal.annotations.MarkerAnnotation
public class PathStyle
{
    private GraphicsPath fillPath;
    private GraphicsPath strokePath;
    private int baseCap;
    private float baseInset;
    /**
     * Not set by any constructor, so it stays 0 until setStrokeJoin is called.
     */
    private int strokeJoin;
    /**
     * Like strokeJoin, left at 0.0f until setWidthScale is called.
     */
    private float widthScale;

    /**
     * Chains to the three-argument form with baseCap 0, which then passes baseInset 0f.
     */
    public PathStyle(GraphicsPath fillPath, GraphicsPath strokePath)
    {
        this(fillPath, strokePath, 0);
    }

    public PathStyle(GraphicsPath fillPath, GraphicsPath strokePath, int baseCap)
    {
        this(fillPath, strokePath, baseCap, 0f);
    }

    /**
     * All constructors end here; the paths are stored as the given references, not copied.
     */
    public PathStyle(GraphicsPath fillPath, GraphicsPath strokePath, int baseCap, float baseInset)
    {
        this.fillPath = fillPath;
        this.strokePath = strokePath;
        this.baseCap = baseCap;
        this.baseInset = baseInset;
    }

    public GraphicsPath getFillPath()
    {
        return this.fillPath;
    }

    public void setFillPath(GraphicsPath value)
    {
        this.fillPath = value;
    }

    public GraphicsPath getStrokePath()
    {
        return this.strokePath;
    }

    public void setStrokePath(GraphicsPath value)
    {
        this.strokePath = value;
    }

    public int getStrokeJoin()
    {
        return strokeJoin;
    }

    public void setStrokeJoin(int value)
    {
        strokeJoin = value;
    }

    /**
     * The cap is a plain int; no range check is made here or in the setter.
     */
    public int getBaseCap()
    {
        return this.baseCap;
    }

    public void setBaseCap(int value)
    {
        this.baseCap = value;
    }

    public float getBaseInset()
    {
        return this.baseInset;
    }

    /**
     * Any float is accepted, including negative values.
     */
    public void setBaseInset(float value)
    {
        this.baseInset = value;
    }

    public float getWidthScale()
    {
        return this.widthScale;
    }

    public void setWidthScale(float value)
    {
        this.widthScale = value;
    }
    
	public void setStrokeCaps(int startCap, int endCap)
    {
        throw new NotImplementedException();
    }
	
	public void getStrokeCaps(int[] startCaps, int[] endCaps)
    {
        throw new NotImplementedException();
    }
}
