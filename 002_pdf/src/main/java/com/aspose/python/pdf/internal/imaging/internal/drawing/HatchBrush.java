/*
 * Stores a hatch style and two colours and turns them into an AWT TexturePaint when painting. Each
 * call to getPaint asks PatternPaint for a new cell image and tiles it. Both getPaint and
 * deepClone refuse to work once the brush is disposed.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;

import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * The hatch brush of the scene: a hatch style (0 to 52) drawn in the foreground colour over the
 * background colour. It paints by tiling the hatch cell that PatternPaint draws for the style.
 */
public final class HatchBrush extends Brush2
{
    private final int hatchStyle;
    private final Color2 foreColor;
    private final Color2 backColor;

    public HatchBrush(int hatchStyle, Color2 foreColor, Color2 backColor)
    {
        this.hatchStyle = hatchStyle;
        // Kept as copy() results, not as the caller's own objects.
        this.foreColor = foreColor.copy();
        this.backColor = backColor.copy();
    }

    public int getHatchStyle()
    {
        return hatchStyle;
    }

    public Color2 getForegroundColor()
    {
        return foreColor;
    }

    public Color2 getBackgroundColor()
    {
        return backColor;
    }

    @Override
    public int getType()
    {
        // Type 1 identifies hatch brushes, as AxialShading reports 4.
        return 1;
    }

    @Override
    protected Paint getPaint()
    {
        // Disposal is tracked by Brush2, and a disposed brush reports the generic
        // invalid-parameter error.
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid."); //$NON-NLS-1$
        // A new cell is drawn on every call. Nothing is cached.
        BitmapImage cell = (BitmapImage)new PatternPaint(hatchStyle, foreColor, backColor).createImage();
        BufferedImage image = cell.getBufferedImage();
        // The anchor rectangle starts at the origin and has the cell's own pixel size, so the
        // pattern repeats every width by height pixels in user space.
        return new TexturePaint(image, new Rectangle2D.Float(0, 0, image.getWidth(), image.getHeight()));
    }

    @Override
    public Object deepClone()
    {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid."); //$NON-NLS-1$
        // Builds the copy through the constructor, so its colours are copied again.
        return new HatchBrush(hatchStyle, foreColor, backColor);
    }
}
