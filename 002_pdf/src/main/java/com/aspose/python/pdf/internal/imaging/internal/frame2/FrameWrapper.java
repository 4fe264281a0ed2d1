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
 * The transform cache of a TiffFrame: forwards its resize, rotation and crop calls to the frame.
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
    public final void rotateFlip(int rotateFlipType)
    {
        stateHandler.rotateFlip2(rotateFlipType);
    }

    @Override
    public final void resize(int newWidth, int newHeight, int resampleMode)
    {
        // Relies on the frame still being reachable through frameRef. setSize is the frame's
        // resize that bypasses this cache.
        frameRef.get().setSize(newWidth, newHeight, resampleMode);
    }

    @Override
    public final void resizeByFactor(double scaleX, double scaleY, int resampleMode)
    {
        throw new NotImplementedException();
    }

    @Override
    public final void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor)
    {
        // rotateImage is the frame's rotation that bypasses this cache.
        frameRef.get().rotateImage(angle, resizeProportionally, backgroundColor);
    }

    @Override
    public final void crop(Rectangle2 area)
    {
        transformer.crop2(area);
    }
}
