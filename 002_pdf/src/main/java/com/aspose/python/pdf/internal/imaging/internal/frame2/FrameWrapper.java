package com.aspose.python.pdf.internal.imaging.internal.frame2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Transformable;
import com.aspose.python.pdf.internal.imaging.internal.transform.CropTransform;
import com.aspose.python.pdf.internal.imaging.internal.transform.RotateTransform;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

import java.lang.ref.WeakReference;

/**
 * Forwards drawing, rotation and crop calls to a single TiffFrame.
 */
public class FrameWrapper implements Transformable
{
    private final WeakReference<TiffFrame> frameRef;
    private final RotateTransform stateHandler;
    private final CropTransform transformer;

    public FrameWrapper(TiffFrame frame)
    {
        if(frame == null){
            throw new ArgumentNullException("frame");
        }

        // The weak reference does not keep the frame alive, and get() returns null once the frame
        // is collected. Callers must hold the frame themselves while they draw through this
        // wrapper.
        frameRef = new WeakReference<TiffFrame>(frame);
        stateHandler = new RotateTransform(frame);
        transformer = new CropTransform(frame);
    }

    @Override
    public final void setLevel(int level)
    {
        stateHandler.rotateFlip2(level);
    }

    @Override
    public final void drawPixel(int x, int y, int color)
    {
        // Relies on the frame still being reachable through frameRef.
        frameRef.get().drawPixel(x, y, color);
    }

    @Override
    public final void drawArc(double x, double y, int color)
    {
        throw new NotImplementedException();
    }

    @Override
    public final void drawFrame(float penWidth, boolean smoothingOn, Color2 color)
    {
        frameRef.get().drawFrame(penWidth, smoothingOn, color);
    }

    @Override
    public final void applyTransform(Rectangle2 rect)
    {
        transformer.crop2(rect);
    }
}
