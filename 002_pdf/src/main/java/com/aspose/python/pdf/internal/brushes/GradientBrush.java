/*
 * Holds the settings of a gradient brush: a transform rectangle, start and end colors, an angle, a
 * gamma flag, and start and end points. Every constructor marks the brush as LinearGradient
 * through the base class. Colors go through setters that reject null. The rectangle and points are
 * copied into fields the brush owns, so later changes to the caller's objects don't reach it. The
 * getters return those owned objects themselves, so writing to a returned rectangle or point
 * changes the brush.
 */
package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

public class GradientBrush extends BrushRef
{
    /**
     * These fields start as copies of the empty values because the setter and constructors write
     * into them with copyTo. Writing into a shared EMPTY instance would change it for every user.
     */
    private RectangleF transform = RectangleF.EMPTY.copy();
    private Color2 startColor;
    private Color2 endColor;
    private boolean gammaCorrected;
    private double angle;
    private PointF startPoint = PointF.getEmpty();
    private PointF endPoint = PointF.getEmpty();

    public GradientBrush (RectangleF transform, Color2 startColor, Color2 endColor)
    {
        super(BrushType2.LinearGradient);
        // transform.copy() already makes a new rectangle, and setTransform copies it again into
        // the owned field. A null transform throws at copy() before any setter runs.
        setTransform(transform.copy());
        setStartColor(startColor);
        setEndColor(endColor);
    }

    public GradientBrush (RectangleF transform, double angle, boolean gammaCorrected)
    {
        // Delegates with Color2.EMPTY for both colors, so an angle-based brush starts with empty
        // but non-null colors until the setters replace them.
        this(transform.copy(), Color2.EMPTY, Color2.EMPTY);
        this.angle = angle;
        this.gammaCorrected = gammaCorrected;
    }

    public GradientBrush (PointF startPoint, PointF endPoint, Color2 startColor, Color2 endColor)
    {
        super(BrushType2.LinearGradient);
        setStartColor(startColor);
        setEndColor(endColor);
        // This constructor never sets the transform, so it stays the copy of RectangleF.EMPTY made
        // when the field was initialized.
        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
    }

    public RectangleF getTransform()
    {
        return transform;
    }

    public void setTransform(RectangleF value)
    {
        value.copyTo(transform);
    }

    public Color2 getStartColor()
    {
        return this.startColor;
    }

    public void setStartColor(Color2 value)
    {
        if (value == null)
        {
            throw new ArgumentNullException2("value");
        }
        this.startColor = value;
    }

    public Color2 getEndColor()
    {
        return this.endColor;
    }

    public void setEndColor(Color2 value)
    {
        if (value == null)
        {
            throw new ArgumentNullException2("value");
        }
        this.endColor = value;
    }

    public boolean isGammaCorrected()
    {
        return gammaCorrected;
    }

    public void setGammaCorrected(boolean value)
    {
        this.gammaCorrected = value;
    }

    public double getAngle()
    {
        return this.angle;
    }

    public void setAngle(double value)
    {
        this.angle = value;
    }

    public PointF getStartPoint()
    {
        return startPoint;
    }

    public PointF getEndPoint()
    {
        return endPoint;
    }
}
