package com.aspose.python.pdf.internal.imaging.internal.shapes2;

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
}
