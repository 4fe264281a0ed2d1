/*
 * Defines the common base for brush-like paints that AWT can render. Each subclass supplies the
 * actual java.awt Paint through createPaint, and BasePaint adds a brush transform (a Matrix2) plus
 * an opacity flag around it. When AWT asks for a paint context, the brush matrix is first folded
 * into the device transform. Image-backed paints are then routed through a TextureBrush, and every
 * other paint uses its own createPaint result. The matrix helpers all change one private matrix,
 * and copy gives each clone its own matrix.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;


import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.TextureSource;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public abstract class BasePaint implements Disposable, DeepCloneable, Paint, Cloneable {
    /**
     * Builds the underlying AWT paint that does the drawing; it is called again each time a
     * context or transparency value is needed.
     */
    protected abstract Paint createPaint();
  
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {

        return createPaintContext(cm, deviceBounds, userBounds, xform, hints);
    }
    protected PaintContext createPaintContext(ColorModel colorModel, Rectangle rectangle, Rectangle2D rectangle2D,
                                           AffineTransform affineTransform, RenderingHints renderingHints) {

        // getMatrix returns a copy, so this check cannot change the brush; a non-invertible brush
        // matrix is left out and the incoming transform is used as given.
        if(getMatrix().isInvertible())
            Matrix2.multiplyInto(affineTransform, matrix.getAffineTransform(), 1);
        // For a TextureSource, the source rectangle is the full image, from (0,0) to its width and
        // height.
        if(this instanceof TextureSource) {
            // image-backed paints are drawn through a texture brush covering the whole image
            RasterImage image = ((TextureSource)this).getImage();
            return new TextureBrush(image, 0,
                    new Rectangle2(0,0,image.getWidth10(),image.getHeight9())
            ).createPaint().createContext(colorModel, rectangle, rectangle2D, affineTransform, renderingHints);
        }
        return createPaint().createContext(colorModel, rectangle, rectangle2D, affineTransform, renderingHints);
    }

    protected boolean isOpaque() {
        return opaque;
    }
    protected void setOpaque() {
        opaque = true;
    }
    @Override
    public int getTransparency(){
        // Once setOpaque has been called, OPAQUE is reported without building a paint; otherwise
        // the answer comes from a freshly created paint.
        if(isOpaque())
            return OPAQUE;
        return createPaint().getTransparency();
    }
    private Matrix2 matrix = new Matrix2();
    protected boolean opaque = false;

    @Override
    public abstract Object deepClone();

    @Override
    public void dispose() {
        onDispose(true);
    }

    protected void onDispose(boolean release_all) {
    }

    protected BasePaint copy() {
        // Object.clone copies fields shallowly, so the clone would share this matrix until the
        // next line gives it its own copy.
        BasePaint result = (BasePaint) cloneObject();
        result.matrix = matrix.copy();
        return result;
    }

    /**
     * Hands out a copy, so changing the result does not change the brush; changes go through
     * setMatrix or the protected helpers.
     */
    public Matrix2 getMatrix() {
        return matrix.copy();
    }

    public void setMatrix(Matrix2 value) {
        if (value == null) {
            throw new ArgumentNullException2("Value cannot be null");
        }
        // Only invertible matrices are stored, and the values are copied into the existing matrix
        // instead of keeping the caller's object.
        if (!value.isInvertible()) {
            throw new ArgumentException2("Value is not valid");
        }
        value.copyTo(matrix);
    }

    protected void translate(float dx, float dy) {
        // Each unordered helper passes matrix order 0 to its Ordered variant.
        translateOrdered(dx, dy, 0);
    }

    protected void translateOrdered(float dx, float dy, int matrixOrder) {
        matrix.translate(dx, dy, matrixOrder);
    }

    protected void resetMatrix() {
        matrix.reset();
    }

    protected void rotate(float angle) {
        rotateOrdered(angle, 0);
    }

    protected void rotateOrdered(float angle, int matrixOrder) {
        matrix.rotate(angle, matrixOrder);
    }

    protected void scale(float sx, float sy) {
        scaleOrdered(sx, sy, 0);
    }

    protected void scaleOrdered(float sx, float sy, int matrixOrder) {
        matrix.scale(sx, sy, matrixOrder);
    }

    protected void multiply(Matrix2 matrix) {
        multiplyOrdered(matrix, 0);
    }

    protected void multiplyOrdered(Matrix2 matrix, int matrixOrder) {
        if (matrix == null) {
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        } else if (!matrix.isInvertible()) {
            throw new ArgumentException2("Value of 'matrix' is invalid");
        }
        // From here on the parameter refers to a private copy, so the caller's matrix is only
        // read.
        matrix = matrix.copy();

        Matrix2.multiplyInto(this.matrix.getAffineTransform(), matrix.getAffineTransform(), matrixOrder);
    }

    protected Object cloneObject() {
        try {
            // BasePaint implements Cloneable, so Object.clone throws CloneNotSupportedException
            // only if a subclass override does; that checked exception becomes an
            // IllegalStateException.
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
