package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.sizing.SizeProvider;

/**
Base class for all the maintained resolution images.
*/
public abstract class ResolutionImage extends Image2 implements SizeProvider
{
        public final SizeF getSizeF()
        {
            return new SizeF(getWidthF(), getHeightF());
        }

    /**
     * Gets image width as float value
     */
    public float getWidthF()
    {
        // getWidthF and getWidth default to each other. A subclass must override one of them, or
        // the calls recurse without end.
        return getWidth() / 96f;
    }

    /**
     * Gets image height as float value
     */
    public float getHeightF()
    {
        return getHeight() / 96f;
    }

    /**
     Gets image width as int value
    */
    public int getWidth()
    {
        // The float width is scaled by 96 and rounded. For example, 2.5f gives 240.
        return TypeChecks.toInt(MathUtils.round(getWidthF() * 96));
    }

    /**
     Gets image height as int value
    */
    public int getHeight()
    {
        // Same scaling as the width: 1.25f gives 120.
        return TypeChecks.toInt(MathUtils.round(getHeightF() * 96));
    }

}
