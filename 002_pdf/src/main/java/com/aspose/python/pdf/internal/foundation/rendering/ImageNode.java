package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/*
 * Leaf node of an image: the encoded image data placed at a location with a size.
 */
public class ImageNode extends ApsNode {
    private final PointF mLocation;
    private final SizeF mSize;
    private byte[] mData;

    public ImageNode(PointF location, SizeF size, byte[] data) {
        mLocation = location;
        mSize = size;
        mData = data;
    }

    public PointF getLocation() {
        return mLocation;
    }

    public SizeF getSize() {
        return mSize;
    }

    /**
     * The encoded image (PNG, JPEG ...), as handed in.
     */
    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] value) {
        mData = value;
    }

    /**
     * The image decoded from its data (a bitmap, else a metafile).
     */
    public RasterImage getRasterImage() {
        return RasterImage.openFile(new MemoryStream(mData));
    }

    /**
     * The rectangle the image is drawn into, before any transform.
     */
    public RectangleF getSourceRect() {
        return new RectangleF(mLocation.getX(), mLocation.getY(), mSize.getWidth(), mSize.getHeight());
    }

    /**
     * How much larger the image's own rectangle is than the unit square its group's transform
     * places: its width and height.
     */
    public PointF getScale() {
        return new PointF(mSize.getWidth(), mSize.getHeight());
    }

    /**
     * The raster operation the image is drawn with: this node always copies its pixels (SRCCOPY).
     */
    public int getRasterOp() {
        return 13369376;
    }

    /**
     * The part of the image that shows: this node always shows all of it (null).
     */
    public ImageSource getFill() {
        return null;
    }

    /**
     * The range of colours drawn as transparent: this node has none (null).
     */
    public Pair<DrColor, DrColor> getKeyColors() {
        return null;
    }

    /**
     * The image for a second try when drawing the node fails: the same image, place and size (the
     * node has no crop or colour key to leave out).
     */
    public static ImageNode toFallback(ImageNode node) {
        return new ImageNode(node.mLocation, node.mSize, node.mData);
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitImage(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitImage(this);
    }

    /**
     * An image has no child nodes.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }

    /**
     * Widens the two corner points by the corners of the image area, transformed by the matrix
     * when one is given.
     */
    @Override
    public void calcMinMaxPoints(PointF[] theMinPoint, PointF[] theMaxPoint, Matrix2 theMatrix) {
        float x = mLocation.getX();
        float y = mLocation.getY();
        PointF[] corners = { new PointF(x, y), new PointF(x + mSize.getWidth(), y),
                new PointF(x, y + mSize.getHeight()), new PointF(x + mSize.getWidth(), y + mSize.getHeight()) };
        for (PointF corner : corners) {
            PointF p = theMatrix != null ? theMatrix.transformPoint(corner) : corner;
            theMinPoint[0] = new PointF(Math.min(theMinPoint[0].getX(), p.getX()), Math.min(theMinPoint[0].getY(), p.getY()));
            theMaxPoint[0] = new PointF(Math.max(theMaxPoint[0].getX(), p.getX()), Math.max(theMaxPoint[0].getY(), p.getY()));
        }
    }
}
