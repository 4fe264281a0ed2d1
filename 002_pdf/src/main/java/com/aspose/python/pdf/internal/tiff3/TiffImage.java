/*
 * Holds a multi-page TIFF as an ordered list of TiffPage frames with one active frame, and
 * presents it as a single raster image. Size, pixel format, resolution, color profile and pixel
 * loading come from the active frame; loading goes through a FrameDelegate installed as the image
 * source, which looks up the active frame on each call. Whole-image edits such as resize, crop,
 * clear, thresholds and normalizing run over every frame. Frames are tied to this image through
 * their owner: adding sets it, removing clears it, and a frame owned by another image is refused.
 * Saving seeks to the start of the stream, writes the header and then each frame in list order.
 */
package com.aspose.python.pdf.internal.tiff3;

import com.aspose.python.pdf.internal.exif2.ExifProperties;
import com.aspose.python.pdf.internal.dithering.ColorProfile;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imageloading.LoadContext;
import com.aspose.python.pdf.internal.imageloading.PixelCallback;
import com.aspose.python.pdf.internal.imaging5.ImageBase;
import com.aspose.python.pdf.internal.imaging5.RasterImage2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging5.RenderOptions;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.tiffstream.TiffStreamFactory;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

import java.util.Iterator;

public final class TiffImage extends RasterImage2
{
    /**
     * Frames in saving order; the add and insert methods set each frame's owner to this image and
     * the remove methods clear it.
     */
    private final GenericList<TiffPage> frames = new GenericList<>();
    /**
     * This initial value is kept only when the array constructor gets an empty array; otherwise it
     * is taken from the first frame's options, and setByteOrder can replace it before saving.
     */
    private int byteOrder = 0x4949;
    /**
     * Null until a frame is selected and again after release; getActiveFrame throws while it is
     * null, though some members read this field directly.
     */
    private TiffPage activeFrame;

    /**
     * Image source that forwards each call to the frame that is active at call time, so changing
     * the active frame changes what is rendered without replacing the source.
     */
    private static class FrameDelegate implements ImageSource
    {
        private final TiffImage owner;

        public FrameDelegate(TiffImage owner)
        {
            this.owner = owner;
        }

        @Override
        public boolean isCached()
        {
            return this.owner.activeFrame.isCached();
        }

        @Override
        public RenderOptions getRenderOptions()
        {
            return this.owner.activeFrame.getRenderOptions();
        }

        @Override
        public void loadPixels(Rectangle2 region, PixelCallback callback)
        {
            // Only the two loading methods check for disposal before forwarding; both pass the
            // frame region.copy() instead of the caller's rectangle.
            this.owner.verifyNotDisposed();
            this.owner.getActiveFrame().loadPixels(region.copy(), callback);
        }

        @Override
        public void loadRegion(Rectangle2 region, RenderOptions settings, LoadContext context)
        {
            this.owner.verifyNotDisposed();
            this.owner.activeFrame.loadRegion(region.copy(),  settings, context);
        }
    }

    public TiffImage(TiffPage frame)
    {
        if (frame == null)
            throw new ArgumentNullException2("frame");

        // addFrame must run before setActiveFrame, because setActiveFrame refuses a frame whose
        // owner is not this image, and addFrame is what sets the owner.
        addFrame(frame);
        this.byteOrder = frame.getFrameOptions().getByteOrder();
        setActiveFrame(frame);
        setSource(new FrameDelegate(this));
    }

    public TiffImage(TiffPage[] frames)
    {
        if (frames == null)
            throw new ArgumentNullException2("frames");

        // With an empty array no frame is added or made active, and the byte order keeps its
        // initial value. Members that call getActiveFrame throw until frames are added and one is
        // made active.
        if (frames.length > 0)
        {
            addFrames(frames);
            setActiveFrame(frames[0]);
            this.byteOrder = getActiveFrame().getFrameOptions().getByteOrder();
        }

        setSource(new FrameDelegate(this));
    }

    public int getByteOrder()
    {
        verifyNotDisposed();
        return this.byteOrder;
    }

    public void setByteOrder(int byteOrder)
    {
        verifyNotDisposed();
        this.byteOrder = byteOrder;
    }

    @Override
    public double getHorizontalResolution()
    {
        // A missing XResolution on the active frame falls back to the base image value.
        if (getActiveFrame().getFrameOptions().getXResolution() == null)
            return super.getHorizontalResolution();
        else
            return  getActiveFrame().getFrameOptions().getXResolution().getValue();
    }

    @Override
    public void setHorizontalResolution(double value)
    {
        // Setting only the horizontal value keeps the current vertical one, taken from the frame's
        // YResolution or else from the base image, and stores both through setResolution.
        if (getActiveFrame().getFrameOptions().getYResolution() == null)
            setResolution(value, super.getVerticalResolution());
        else
            setResolution(value, getActiveFrame().getFrameOptions().getYResolution().getValue());
    }

    @Override
    public ColorProfile getColorProfile()
    {
        return this.activeFrame.getColorProfile();
    }

    @Override
    public void setColorProfile(ColorProfile value)
    {
        // The getter reads the active frame only, but the setter applies the profile to every
        // frame.
        for (int i = 0; i < this.frames.size(); ++i)
        {
            this.frames.get_Item(i).setColorProfile(value);
        }
    }

    @Override
    public double getVerticalResolution()
    {
        if (getActiveFrame().getFrameOptions().getYResolution() == null)
            return super.getVerticalResolution();
        else
            return  getActiveFrame().getFrameOptions().getYResolution().getValue();
    }

    @Override
    public void setVerticalResolution(double value)
    {
        if (getActiveFrame().getFrameOptions().getXResolution() == null)
            setResolution(super.getHorizontalResolution(), value);
        else
            setResolution(getActiveFrame().getFrameOptions().getXResolution().getValue(), value);
    }

    @Override
    public int getPixelFormat()
    {
        verifyNotDisposed();
        return getActiveFrame().getPixelFormat();
    }

    public TiffPage getActiveFrame()
    {
        verifyNotDisposed();
        if (this.activeFrame == null)
            throw new CharacterException("TiffImageException: There is no active frame selected.");

        return this.activeFrame;
    }

    public void setActiveFrame(TiffPage value)
    {
        verifyNotDisposed();
        // Null is accepted and clears the selection, and a frame owned by another image is
        // refused. The frame is not checked for membership in the frame list.
        if (value != null && value.getOwner() != this)
            throw new CharacterException("TiffImageException: The active frame cannot be set as it belongs to another image.");

        this.activeFrame = value;
    }

    public TiffPage[] getFrames()
    {
        verifyNotDisposed();
        // Returns a new array, so callers and the loops below can walk it even if the list itself
        // changes.
        TiffPage[] result = new TiffPage[this.frames.size()];
        this.frames.copyToTArray(result, 0);
        return result;
    }

    @Override
    public int getHeight()
    {
        verifyNotDisposed();
        return getActiveFrame().getHeight();
    }

    @Override
    public int getWidth()
    {
        verifyNotDisposed();
        return getActiveFrame().getWidth();
    }

    @Override
    public final boolean areAllFramesValid()
    {
        TiffPage[] selectFrames = getFrames();
        boolean frameValid = true;
        // Stops at the first invalid frame; with no frames the result stays true.
        for (int i = 0; i < selectFrames.length; ++i)
        {
            frameValid = selectFrames[i].isValid();
            if (!frameValid)
                break;
        }
        return frameValid;
    }

    public ExifProperties getFrameColorModel()
    {
        return this.activeFrame.getExifProperties();
    }

    public void setFrameColorModel(ExifProperties value)
    {
        this.activeFrame.setExifProperties(value);
    }

    @Override
    public void setResolution(double hRes, double vRes)
    {
        // Both values are stored as Rational values on the active frame only, so other frames keep
        // their own resolution.
        getActiveFrame().getFrameOptions().setXResolution(new Rational(ValueConverter.toDouble(Double.valueOf(hRes))));
        getActiveFrame().getFrameOptions().setYResolution(new Rational(ValueConverter.toDouble(Double.valueOf(vRes))));
    }

    @Override
    public final void normalizeFrames()
    {
        TiffPage[] selecFrames = getFrames();
        for (int index = 0; index < selecFrames.length; ++index)
        {
            selecFrames[index].normalize();
        }
    }

    @Override
    public void setPaletteBlacknessOption(int indexedColorPaletteBlacknessOption)
    {
        getActiveFrame().setPaletteBlacknessOption(indexedColorPaletteBlacknessOption);
    }

    public void setAllFrameValues(int indexedColorPaletteBlacknessOption)
    {
        TiffPage[] selectFrames = getFrames();
        for (TiffPage frame : selectFrames)
            frame.setPaletteBlacknessOption(indexedColorPaletteBlacknessOption);
    }

    @Override
    public void setThreshold(float tone, boolean applyOpacity, int alphaCutoffTone)
    {
        TiffPage[] selectFrames = getFrames();
        for (TiffPage frame : selectFrames)
            frame.setThreshold(tone, applyOpacity, alphaCutoffTone);
    }

    public void addFrame(TiffPage frame)
    {
        verifyNotDisposed();
        // A frame with no owner, or one already owned by this image, is accepted; its owner is set
        // before it is appended.
        if (frame.getOwner() != null && frame.getOwner() != this)
            throw new CharacterException("TiffImageException: Frame belongs to other image");

        frame.setOwner((ImageBase) this);
        this.frames.addItem(frame);
    }

    public void copyFramesFrom(TiffImage obj)
    {
        int count = obj.frames.size();

        for (int i = 0; i < count; ++i)
        {
            TiffPage frame = obj.frames.get_Item(i);

            // Null entries in the source list are skipped. Every other frame is added as the
            // result of TiffPage.createCopy rather than being moved.
            if (frame == null)
                continue;

            addFrame(TiffPage.createCopy(frame));
        }
    }

    public void addFrames(TiffPage[] frames)
    {
        verifyNotDisposed();
        if (frames == null)
            throw new ArgumentNullException2("TiffImageException: Frames parameter is null");

        // Every entry is checked before any owner is changed, so a null or foreign frame anywhere
        // in the array leaves the image unchanged.
        for (int i = 0; i < frames.length; ++i)
        {
            if (frames[i] == null)
            {
                throw new ArgumentNullException2("TiffImageException: Frame is null or not TiffFrame type");
            }

            if (frames[i].getOwner() != this && frames[i].getOwner() != null)
                throw new ArgumentException2("TiffImageException: Frame belongs to other image");
        }

        for (TiffPage frame : frames)
            frame.setOwner((ImageBase) this);

        this.frames.addRange(SystemArray.asGenericList(frames));
    }

    public void insertFrame(int index, TiffPage item)
    {
        verifyNotDisposed();
        if (item == null)
            throw new ArgumentNullException2("TiffImageException: Frame Is NULL");

        if (item.getOwner() != this && item.getOwner() != null)
            throw new ArgumentException2("TiffImageException: Frame belongs to other image");

        // The index must name an existing position, from 0 to size - 1, so an index equal to the
        // frame count is refused here.
        if (this.frames.size() <= index || index < 0)
            throw new ArgumentException2("TiffImageException: Invalid index or Frame is null");

        item.setOwner((ImageBase) this);
        this.frames.insertItem(index, item);
    }

    public TiffPage removeFrameAt(int index)
    {
        verifyNotDisposed();
        if (index < 0 || index >= this.frames.size())
            throw new ArgumentException2("TiffImageException: Invalid index");

        TiffPage frame = this.frames.get_Item(index);

        // Neither the active frame nor the only remaining frame can be removed; for a single-frame
        // image the active-frame check fires first. The removed frame's owner is cleared, so
        // addFrame on another image will accept it.
        if (getActiveFrame() == frame)
            throw new CharacterException("TiffImageException: Unable to remove current frame");

        if (this.frames.size() > 1)
            this.frames.removeAt(index);
        else
            throw new CharacterException("TiffImageException: Unable to remove last frame");

        frame.setOwner((ImageBase) null);
        return frame;
    }

    public void removeFrame(TiffPage frame)
    {
        verifyNotDisposed();
        if (frame == null)
            throw new ArgumentNullException2("frame");

        // A frame not owned by this image is refused with ArgumentOutOfRangeException3 before the
        // active-frame and last-frame checks.
        if (frame.getOwner() != this)
            throw new ArgumentOutOfRangeException3("frame", "The frame does not belong to the current TIFF image.");

        if (getActiveFrame() == frame)
            throw new CharacterException("TiffImageException: Unable to remove current frame");

        if (this.frames.size() > 1)
            this.frames.removeItem(frame);
        else
            throw new CharacterException("TiffImageException: Unable to remove last frame");

        frame.setOwner((ImageBase) null);
    }

    @Override
    public void resize(int width, int height, int angle)
    {
        verifyNotDisposed();
        Iterator<TiffPage> iterator = this.frames.iterator();

        while (iterator.hasNext())
        {
            TiffPage frame = iterator.next();
            // Every frame gets the same target size whatever its own size, whereas resizeFrames
            // scales each frame in proportion.
            frame.resize(width, height, angle);
        }
    }

    public void prepareFrames(int lineSize, int strategy)
    {
        verifyNotDisposed();
        // No per-frame work is done here.
        for (TiffPage frame : this.frames)
        {
        }
    }

    public void finishFrames(int compression, int group)
    {
        verifyNotDisposed();
        // No per-frame work is done here.
        for (TiffPage frame : this.frames)
        {
        }
    }

    public void resizeFrames(int width, int height, int method)
    {
        // The scale factors come from the active frame's size and are applied to each frame, with
        // 0.5 added before the int conversion: a scale of 1.5 on a 33-pixel frame gives 49.5 + 0.5
        // = 50.0.
        double scaleX = TypeHelper.castToDouble(width, 9) / getWidth();
        double scaleY = TypeHelper.castToDouble(height, 9) / getHeight();

        for (TiffPage frame : this.frames)
            frame.resize(TypeHelper.castObjectToInt(Double.valueOf(scaleX * frame.getWidth() + 0.5), 14),
                    TypeHelper.castObjectToInt(Double.valueOf(scaleY * frame.getHeight() + 0.5), 14),
                    method);
    }

    @Override
    public void clearRegion(Rectangle2 rectangle)
    {
        verifyNotDisposed();
        // Rejects an empty rectangle and any negative coordinate or size before any frame is
        // touched.
        if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0)
            throw new ArgumentException2("Rectangle incorrect.", "rectangle");

        for (int i = 0; i < this.frames.size(); i++)
        {
            try
            {
                // A failure stops the loop and is rethrown with the frame index; frames before it
                // keep their change.
                this.frames.get_Item(i).clearRegion(rectangle.copy());
            }
            catch (RuntimeException e)
            {
                throw new CharacterException(StringHelper.concat(new String[] { "ImageException: Can't crop image. Frame index: ", Int32.toString(i) }), e);
            }
        }
    }

    @Override
    public void crop(int rectx, int recty, int rectwidth, int rectheight)
    {
        verifyNotDisposed();
        for (int i = 0; i < this.frames.size(); i++)
        {
            try
            {
                // All frames get the same rectangle, and a failure stops the loop and reports its
                // frame index.
                this.frames.get_Item(i).crop(rectx, recty, rectwidth, rectheight);
            }
            catch (RuntimeException e)
            {
                throw new CharacterException(StringHelper.concat(new String[] { "ImageException: Can't crop image. Frame index: ", Int32.toString(i) }), e);
            }
        }
    }

    @Override
    protected void saveData(Stream stream)
    {
        verifyNotDisposed();
        // The byte order in effect at save time decides how the stream writer is set up.
        writeFrames(TiffStreamFactory.create(stream, this.byteOrder));
    }

    @Override
    protected void releaseManagedResources()
    {
        // Each frame is disposed, then the list and the active frame are cleared before the base
        // class releases its own resources.
        verifyNotDisposed();
        for (TiffPage frame : this.frames)
        {
            frame.dispose();
        }
        this.frames.clear();
        this.activeFrame = null;

        super.releaseManagedResources();
    }

    @Override
    protected void writePixels(Rectangle2 rectangle, int[] pixels)
    {
        verifyNotDisposed();
        getActiveFrame().writePixels(rectangle.copy(), pixels);
    }

    private void writeFrames(TiffStreamWriter writer)
    {
        verifyNotDisposed();

        // Writing starts at stream position 0 every time, so the header and frames overwrite any
        // earlier bytes from the start.
        writer.getStream().seek(0L, 0);
        TiffHeaderWriter.write(writer);
        for (int i = 0; i < this.frames.size(); i++)
        {
            TiffPage frame = this.frames.get_Item(i);
            // The flag is true only for the last frame, so with 3 frames it is true for index 2
            // alone; this tells writeFrame which frame is the final one.
            TiffPage.writeFrame(frame, writer, i == this.frames.size() - 1, frame.getFrameOptions(), frame.getExifProperties());
        }
    }
}
