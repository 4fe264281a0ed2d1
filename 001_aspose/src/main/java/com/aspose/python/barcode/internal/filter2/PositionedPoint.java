/*
 * Mutable holder that pairs a codeword list with a float x,y position; the constructor sets all
 * three, and each has a plain getter and setter.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.codewords.CodewordList;

class PositionedPoint
{
	private CodewordList point;

    public CodewordList getPoint()
	{
        return point;
    }

    public void setPoint(CodewordList value)
	{
        point = value;
    }

	private float x;

    public float getX()
	{
        return x;
    }

    public void setX(float value)
	{
        x = value;
    }

	private float y;

    public float getY()
	{
        return y;
    }

    public void setY(float value)
	{
        y = value;
    }

    public PositionedPoint(CodewordList point, float x, float y)
	{
        this.point = point;
        this.x = x;
        this.y = y;
    }
}
