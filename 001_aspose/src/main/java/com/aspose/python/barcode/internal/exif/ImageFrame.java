package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;

import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

/**
 * One decoded image with optional sub-frames, format, resolution, frame dimension, metadata and a
 * string-keyed property table. The empty constructor leaves every field null or 0.
 */
public class ImageFrame implements DeepCloneable
{
    /**
     * Hashtable rejects null keys and values, so setProperty with either one null throws
     * NullPointerException.
     */
    Hashtable properties = new Hashtable<>();
    private java.awt.Image[] frames;
    private IIOMetadata metadata;
    private FrameDimension settings;
    private com.aspose.python.barcode.internal.exif.ImageFormat format;
    private float dpiX;
    private float dpiY;
    private java.awt.Image image;

    /**
     * Creates an empty frame.
     */
    public ImageFrame()
    {
    }

    /**
     * ImageFrame.
     * @param image image
     * @param frames images
     * @param format format
     * @param dpiX hor DPI
     * @param dpiY vert DPI
     * @param settings frame dimension
     */
    public ImageFrame(java.awt.Image image, java.awt.Image[] frames, ImageFormat format, float dpiX, float dpiY, FrameDimension settings)
    {
        this.image = image;
        this.frames = frames;
        this.format = format;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        this.settings = settings;
    }

    private java.awt.Image currentImage()
    {
        return image;
    }

    private void setCurrentImage(java.awt.Image value)
    {
        image = value;
    }

    /**
     * real image.
     * @return image
     */
    public java.awt.Image getImage()
    {
        return currentImage();
    }

    public void setImage(java.awt.Image value)
    {
         setCurrentImage(value);
    }

    /**
     * Gets MetaData.
     *
     * @return Metadata.
     */
    public IIOMetadata getMetadata()
    {
        return this.metadata;
    }

    /**
     * Sets MetaData.
     *
     * @param iioMetaData Metadata.
     */
    public void setMetadata(IIOMetadata iioMetaData)
    {
        this.metadata = iioMetaData;
    }

    /**
     * Gets format.
     *
     * @return Format.
     */
    public ImageFormat getFormat()
    {
        return this.format;
    }

    /**
     * Gets frame dimension.
     */
    public FrameDimension getSettings()
    {
        return this.settings;
    }

    public void setSettings(FrameDimension value)
    {
        settings = value;
    }

    /**
     * Gets frames subframes.
     *
     * @return images.
     */
    public java.awt.Image[] getFrames()
    {
        return frames;
    }

    /**
     * Gets horizontal DPI.
     *
     * @return DPI.
     */
    public float getDpiX()
    {
        return this.dpiX;
    }

    /**
     * Sets horizontal DPI.
     *
     * @param valueDpiX DPI.
     */
    public void setDpiX(float valueDpiX)
    {
        this.dpiX = valueDpiX;
    }

    /**
     * Gets vertical DPI.
     *
     * @return DPI.
     */
    public float getDpiY()
    {
        return this.dpiY;
    }

    /**
     * Sets vertical DPI.
     *
     * @param valueDpiY DPI.
     */
    public void setDpiY(float valueDpiY)
    {
        this.dpiY = valueDpiY;
    }

    /**
     * Gets value.
     *
     * @param guid GUID.
     * @return Value.
     */
    public Object getProperty(String guid)
    {
        return properties.get(guid);
    }

    /**
     * Sets value.
     *
     * @param guid GUID.
     * @param properties Value.
     * @return Previous value.
     */
    public Object setProperty(String guid, Object properties)
    {
        // Returns the value previously stored under guid, or null if there was none.
        return this.properties.put(guid, properties);
    }

    /**
     * Gets Hashtable of properties.
     *
     * @return Hashtable of properties.
     */
    public Hashtable getProperties()
    {
        // Returns the live table, so changes made by the caller affect this frame.
        return this.properties;
    }

    /**
     * Object clone.
     *
     * @return object.
     */
    @Override
    public Object deepClone()
    {
        return copy(true);
    }

    /**
     * Copies image frame
     * @param complete controls if structure should be deep frame
     * @return copied image frame
     */
    public ImageFrame copy(boolean complete)
    {
        // A shallow copy shares the image, the frames array and the images inside it with this
        // frame.
        java.awt.Image newImg = (this.getImage());
        java.awt.Image[] newIFrames = this.frames;
        if (complete)
        {
            // A deep copy requires the image and every sub-frame to be a non-null BufferedImage.
            // copyData(null) gives each copy its own raster, and a shallow clone of the property
            // table becomes the image properties.
            newImg = new java.awt.image.BufferedImage(((java.awt.image.BufferedImage) this.currentImage()).getColorModel(), ((java.awt.image.BufferedImage) this.currentImage()).copyData(null), ((java.awt.image.BufferedImage) this.currentImage()).isAlphaPremultiplied(), (Hashtable) this.properties.clone());
            if (this.getFrames() != null)
            {
                newIFrames = new java.awt.Image[this.getFrames().length];
                for (int i = 0; i < this.getFrames().length; i++)
                {
                    newIFrames[i] = new java.awt.image.BufferedImage(((java.awt.image.BufferedImage) this.getFrames()[i]).getColorModel(), ((java.awt.image.BufferedImage) this.getFrames()[i]).copyData(null), ((java.awt.image.BufferedImage) this.getFrames()[i]).isAlphaPremultiplied(), (Hashtable) this.properties.clone());
                }
            }
        }
        // The new frame gets its own empty property table and no metadata. Format and settings are
        // shared references.
        return new ImageFrame(newImg, newIFrames, this.getFormat(), this.getDpiX(), this.getDpiY(), this.getSettings());
    }
}
