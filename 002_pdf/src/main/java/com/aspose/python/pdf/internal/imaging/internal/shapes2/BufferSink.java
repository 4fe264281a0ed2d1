package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

/**
 * An image of the scene: the encoded image bytes placed at a location with a size, and the raster
 * operation it is drawn with.
 */
public class BufferSink extends ContainerNode
{
    private FloatPoint location;
    private SizeF size;
    private byte[] data;
    private int rasterOp;
    private ImageSource source;
    private ColorKey colorKey;

    public BufferSink(FloatPoint location, SizeF size)
    {
        this(location, size, null);
    }

    public BufferSink(FloatPoint location, SizeF size, byte[] data)
    {
        this.location = location;
        this.size = size;
        this.data = data;
    }

    public FloatPoint getLocation()
    {
        return this.location;
    }

    public SizeF getSize()
    {
        return this.size;
    }

    public byte[] getData()
    {
        return this.data;
    }

    public void setData(byte[] value)
    {
        this.data = value;
    }

    public int getRasterOp()
    {
        return this.rasterOp;
    }

    public void setRasterOp(int value)
    {
        this.rasterOp = value;
    }

    /**
     * The part of the image that shows (null: all of it).
     */
    public ImageSource getSource()
    {
        return this.source;
    }

    public void setSource(ImageSource value)
    {
        this.source = value;
    }

    /**
     * The range of colours drawn as transparent (null: none).
     */
    public ColorKey getColorKey()
    {
        return this.colorKey;
    }

    public void setColorKey(ColorKey value)
    {
        this.colorKey = value;
    }

    /**
     * The same image without its source crop and colour key, for a second try when drawing the
     * element as it is fails.
     */
    public static BufferSink fallbackOf(BufferSink sink)
    {
        BufferSink fallback = new BufferSink(sink.location, sink.size, sink.data);
        fallback.rasterOp = sink.rasterOp;
        return fallback;
    }

    /**
     * The rectangle the image covers, before any transform.
     */
    public RectangleF getBounds()
    {
        return new RectangleF(this.location.getX(), this.location.getY(), this.size.getWidth(), this.size.getHeight());
    }

    @Override
    public void accept(ElementVisitor visitor)
    {
        if (isEnabled())
        {
            visitor.visitBufferSink(this);
        }
    }

    @Override
    public void computeBounds(FloatPoint[] minPoint, FloatPoint[] maxPoint, Matrix2 transform)
    {
        float x = this.location.getX();
        float y = this.location.getY();
        FloatPoint[] corners = {
                new FloatPoint(x, y),
                new FloatPoint(x + this.size.getWidth(), y),
                new FloatPoint(x + this.size.getWidth(), y + this.size.getHeight()),
                new FloatPoint(x, y + this.size.getHeight())};
        for (FloatPoint corner : corners)
        {
            FloatPoint p = transform != null ? transform.transform(corner) : corner;
            minPoint[0] = new FloatPoint(Math.min(minPoint[0].getX(), p.getX()), Math.min(minPoint[0].getY(), p.getY()));
            maxPoint[0] = new FloatPoint(Math.max(maxPoint[0].getX(), p.getX()), Math.max(maxPoint[0].getY(), p.getY()));
        }
    }

    /**
     * Maps the location through the matrix; the size is kept, so a scaling matrix moves the image
     * without resizing it.
     */
    @Override
    public void transform(Matrix2 matrix)
    {
        this.location = matrix.transform(this.location);
    }

    /**
     * A colour-key range: the colours from low to high, channel by channel.
     */
    public static final class ColorKey
    {
        private final Color2 low;
        private final Color2 high;

        public ColorKey(Color2 low, Color2 high)
        {
            this.low = low;
            this.high = high;
        }

        public Color2 getLow()
        {
            return this.low;
        }

        public Color2 getHigh()
        {
            return this.high;
        }
    }
}
