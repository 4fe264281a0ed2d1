package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ObjectCloner;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RectangleHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * <p>The GraphicsPath class represents a series of connected lines and curves.</p>
 */
@com.aspose.python.pdf.internal.annotations.MarkerAnnotation
public final class GraphicsPath extends Shape2 {
    /**
     * Figures are kept in insertion order, and reverse, addPath and the bounds methods all rely on
     * that order.
     */
    private final ObjectList<Figure> figures = new ObjectList<Figure>();
    /**
     * No check is made on fillMode, so any int is stored as given. Both reset and the figures-only
     * constructor use 0.
     */
    private int fillMode;

    /**
     * Initializes a new instance of the @{T:Aspose.Imaging.Graphics.GraphicsPath} class.
     
     */
    public GraphicsPath() {
    }

    /**
     * Initializes a new instance of the @{T:Aspose.Imaging.Graphics.GraphicsPath} class.
     
     * @param figures Path figures.
     */

    public GraphicsPath(Figure[] figures) {
        // Fill mode 0 is the same value that reset restores.
        this(figures, 0);

    }

    /**
     * Initializes a new instance of the @{T:Aspose.Imaging.Graphics.GraphicsPath} class.
     
     * @param figures Path figures.
     * @param fillMode Fill mode.
     */

    public GraphicsPath(Figure[] figures, int fillMode) {
        // Only the array reference is checked for null here.
        if (figures == null) {
            throw new ArgumentNullException("figures");
        }
        this.figures.addRange(SystemArray.asList(figures));
        this.fillMode = fillMode;

    }

    /**
     * Initializes a new instance of the @{T:Aspose.Imaging.Graphics.GraphicsPath} class.
     
     * @param fillMode The fill mode.
     */

    public GraphicsPath(int fillMode) {
        this.fillMode = fillMode;

    }

    /**
     * <p>Gets or sets the fill mode.</p>
     */

    public int getFillMode() {
        return this.fillMode;
    }

    public void setFillMode(int value) {
        this.fillMode = value;
    }

    /**
     * <p>Gets path figures.</p>
     
     * @see Figure
     */

    public Figure[] getFigures() {

        // A new array is built from the list on every call.
        return figures.toArray(new Figure[0]);
    }

    /**
     * <p>The path rectangle bounds.</p>
     */

    @Override
    public RectangleF getBounds() {

        // One rectangle per figure is collected and merged by RectangleHelper.union. With no
        // figures, union receives an empty array.
        int count = figures.size();
        RectangleF[] rectBounds = new RectangleF[count];
        for (int i = 0; i < count; i++) {
            rectBounds[i] = figures.get_Item(i).getBounds();
        }
        return RectangleHelper.union(rectBounds);
    }

    /**
     * <p>Resets this instance.</p>
     */
    public void reset() {
        // This returns the path to the same state as the no-argument constructor: no figures and
        // fill mode 0.
        figures.clear();
        fillMode = 0;
    }

    /**
     * <p>Reverses this instance.</p>
     */

    public void reverse() {
        // Each figure is reversed first and then the list order is flipped, so the whole path runs
        // backwards. Figures [A, B] become [reversed B, reversed A].
        Iterator iterator = figures.iterator();
        try {
            while (iterator.hasNext()) {
                ((Figure) iterator.next()).reverse();
            }
        } finally {
            // The iterator is disposed only when it implements Disposable. The finally block also
            // runs when a figure's reverse throws.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        figures.reverse();
    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @return Returns true if the specified point is contained within this @{T:Aspose.Imaging.Graphics.GraphicsPath} otherwise, false.
     */

    public boolean isVisible(float x, float y) {
        return this.isVisible(new PointF(x, y));
    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param pt The @Point to test.
     * @return True if pt visible.
     */

    public boolean isVisible(PointF pt) {
        throw new NotImplementedException();

    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @return Returns true if the specified point is contained within this @{T:Aspose.Imaging.Graphics.GraphicsPath} otherwise, false.
     */

    public boolean isVisible(int x, int y) {
        return this.isVisible(new PointF(x, y));
    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param pt The @{T:Aspose.Imaging.Point} structure to test.
     * @return Returns true if the specified point is contained within this @{T:Aspose.Imaging.GraphicsPath} otherwise, false.
     */

    public boolean isVisible(Point2 pt) {
        return this.isVisible(Point2.to_PointF(pt));
    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param graphics The graphics context.
     * @return Returns true if the specified point is contained within this @{T:Aspose.Imaging.Graphics.GraphicsPath} otherwise, false.
     */

    public boolean isVisible(float x, float y, ImageGraphics graphics) {
        return this.isVisible(new PointF(x, y), graphics);
    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param pt The @Point to test.
     * @param graphics Graphics context.
     * @return True if pt visible.
     */

    public boolean isVisible(PointF pt, ImageGraphics graphics) {
        throw new NotImplementedException();

    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param graphics T:System.Drawing.Graphics defines the drawing surface.
     * @return Returns true if the specified point is contained within this @{T:Aspose.Imaging.Graphics.GraphicsPath}, otherwise false.
     */

    public boolean isVisible(int x, int y, ImageGraphics graphics) {
        return this.isVisible(new PointF(x, y), graphics);
    }

    /**
     * Determines whether point is specifies point is visible inside the path.
     
     * @param pt The @{T:Aspose.Imaging.Point} structure to test.
     * @param graphics T:System.Drawing.Graphics defines the drawing surface.
     * @return Returns true if the specified point is contained within this @{T:Aspose.Imaging.GraphicsPath}, otherwise false.
     */

    public boolean isVisible(Point2 pt, ImageGraphics graphics) {
        return this.isVisible(Point2.to_PointF(pt), graphics);
    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen Specifies width of outline.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(float x, float y, Pen pen) {
        return this.isOutlineVisible(new PointF(x, y), pen);
    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param pt Point to test.
     * @param pen Specifies width of outline.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(PointF pt, Pen pen) {
        throw new NotImplementedException();

    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen Specifies width of outline.
     * @param graphics The graphics context for which calculation will be performed.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(float x, float y, Pen pen, ImageGraphics graphics) {
        return this.isOutlineVisible(new PointF(x, y), pen, graphics);
    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param pt Point to test.
     * @param pen Specifies width of outline.
     * @param graphics The graphics context for which calculation will be performed.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(PointF pt, Pen pen, ImageGraphics graphics) {
        throw new NotImplementedException();

    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen Specifies width of outline.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(int x, int y, Pen pen) {
        return this.isOutlineVisible(new PointF(x, y), pen);
    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param pt Point to test.
     * @param pen Specifies width of outline.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(Point2 pt, Pen pen) {
        return this.isOutlineVisible(Point2.to_PointF(pt), pen);
    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param pen Specifies width of outline.
     * @param graphics The graphics context for which calculation will be performed.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(int x, int y, Pen pen, ImageGraphics graphics) {
        return this.isOutlineVisible(new PointF(x, y), pen, graphics);
    }

    /**
     * Determines whether specified point is inside outline of the path
     
     * @param pt Point to test.
     * @param pen Specifies width of outline.
     * @param graphics The graphics context for which calculation will be performed.
     * @return Returns true if point is inside outline, otherwise false.
     */

    public boolean isOutlineVisible(Point2 pt, Pen pen, ImageGraphics graphics) {
        return this.isOutlineVisible(Point2.to_PointF(pt), pen, graphics);
    }

    /**
     * Applies a flattening transformation on the graphics path.
     */
    public void flatten() {

        throw new NotImplementedException();

    }

    /**
     * Applies a flattening transformation on the graphics path.
     
     * @param matrix Transformation matrix.
     */

    public void flatten(Matrix2 matrix) {

        throw new NotImplementedException();

    }

    /**
     * Applies a flattening transformation on the graphics path.
     
     * @param matrix Transformation matrix.
     * @param flatness The approximation accuracy.
     */

    public void flatten(Matrix2 matrix, float flatness) {

        throw new NotImplementedException();

    }

    /**
     * Applies widening transformation on the path
     
     * @param pen Specifies drawing settings for pated outline.
     */

    public void widen(Pen pen) {

        throw new NotImplementedException();

    }

    /**
     * Applies widening transformation on the path
     
     * @param pen Specifies drawing settings for pated outline.
     * @param matrix Transformation matrix.
     */

    public void widen(Pen pen, Matrix2 matrix) {

        throw new NotImplementedException();

    }

    /**
     * Applies widening transformation on the path
     
     * @param pen Specifies drawing settings for pated outline.
     * @param matrix Transformation matrix.
     * @param flatness The approximation accuracy.
     */

    public void widen(Pen pen, Matrix2 matrix, float flatness) {

        throw new NotImplementedException();

    }

    /**
     * Applies a warp transformation on the graphics path.
     
     * @param destPoints Array of points, defining the desired shape for the warped path
     * @param srcRect Rectangle, specifying small section of the path that should be wormed.
     */

    public void warp(PointF[] destPoints, RectangleF srcRect) {

        throw new NotImplementedException();

    }

    /**
     * Applies a warp transformation on the graphics path.
     
     * @param destPoints Array of points, defining the desired shape for the warped path
     * @param srcRect Rectangle, specifying small section of the path that should be wormed.
     * @param matrix Transformation matrix.
     */

    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix2 matrix) {

        throw new NotImplementedException();

    }

    /**
     * Applies a warp transformation on the graphics path.
     
     * @param destPoints Array of points, defining the desired shape for the warped path
     * @param srcRect Rectangle, specifying small section of the path that should be wormed.
     * @param matrix Transformation matrix.
     * @param warpMode Specifies warping algorithm.
     */

    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix2 matrix, int warpMode) {

        throw new NotImplementedException();

    }

    /**
     * Applies a warp transformation on the graphics path.
     
     * @param destPoints Array of points, defining the desired shape for the warped path
     * @param srcRect Rectangle, specifying small section of the path that should be wormed.
     * @param matrix Transformation matrix.
     * @param warpMode Specifies warping algorithm.
     * @param flatness The approximation accuracy.
     */

    public void warp(PointF[] destPoints, RectangleF srcRect, Matrix2 matrix, int warpMode, float flatness) {

        throw new NotImplementedException();

    }

    /**
     * Adds figure to a graphics path.
     
     * @param figure Figure to add.
     */

    public void addFigure(Figure figure) {
        // Because null is rejected, this method never adds a null entry to the list.
        if (figure == null) {
            throw new ArgumentNullException("figure");
        }
        figures.addItem(figure);
    }

    /**
     * Adds an array of figures.
     
     * @param figures Array of figures to add.
     */

    public void addFigures(Figure[] figures) {
        if (figures == null) {
            throw new ArgumentNullException("figures");
        }
        this.figures.addRange(SystemArray.asList(figures));
    }

    /**
     * Removes a figure.
     
     * @param figure Figure to remove.
     */

    public void removeFigure(Figure figure) {
        if (figure == null) {
            throw new ArgumentNullException("figure");
        }
        figures.removeItem(figure);
    }

    /**
     * Removes array of figures.
     
     * @param figures Array of figures to remove.
     */

    public void removeFigures(Figure[] figures) {
        if (figures == null) {
            throw new ArgumentNullException("figures");
        }

        // Figures are removed one call at a time in array order, so a figure listed twice leads to
        // two removeItem calls.
        for (Figure figure : figures) {
            this.figures.removeItem(figure);
        }
    }

    /**
     * Adds a path to the current path.
     
     * @param addingPath A path to add.
     * @param connect if True - current last figure is connected with the first figure of the <code>addingPath</code>.If False - a new figure is started.
     */

    public void addPath(GraphicsPath addingPath, boolean connect) {
        if (addingPath == null) {
            throw new ArgumentNullException("addingPath");
        }

        // An empty addingPath changes nothing, even when connect is true.
        if (!addingPath.figures.isEmpty()) {
            GenericList.ListEnumerator<Figure> enumerator = addingPath.figures.iterator();
            // Connecting needs an existing last figure. When this path is empty, the first added
            // figure is appended whole instead.
            if (connect && !(figures.isEmpty())) {
                Figure figure = addingPath.figures.get_Item(0);
                // The first figure's shapes are merged into this path's last figure, and the
                // enumerator then skips that figure. For example, [A] plus [B, C] with connect
                // gives [A with B's shapes, C].
                figures.get_Item(figures.size() - 1).addShapes(figure.getShapes());
                if (enumerator.hasNext()) {
                    enumerator.next();
                }
            }

            // The remaining Figure objects themselves are added, not copies, so both paths then
            // hold the same instances.
            while (enumerator.hasNext()) {
                ((ObjectList) figures).addItem(enumerator.next());
            }
        }
    }

    /**
     * Adds a path to the current path.
     
     * @param addingPath A path to add.
     */
    public void addPath(GraphicsPath addingPath) {

        // By default each added figure starts a new figure rather than joining the last one.
        this.addPath(addingPath, false);

    }

    /**
     * Gets a rectangle which bounds this path when it is transformed by matrix.
     
     * @param matrix Transformation matrix.
     * @return <c>Rectangle</c> bounds.
     */

    @Override
    public RectangleF getBounds(Matrix2 matrix) {

        // Each figure is bounded after the matrix is applied, which can give a tighter box than
        // transforming the untransformed bounds.
        int count = figures.size();

        RectangleF[] bounds = new RectangleF[count];

        for (int i = 0; i < count; i++) {
            bounds[i] = figures.get_Item(i).getBounds(matrix);
        }
        return RectangleHelper.union(bounds);
    }

    /**
     * Gets a rectangle which bounds this path when it is transformed by matrix.
     
     * @param matrix Transformation matrix.
     * @param pen The pen.
     * @return <c>Rectangle</c> bounds.
     * 
     * <p>Call this method to calculate path bounds with width of the pen taken into account.</p>
     */

    @Override
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        // Same as getBounds(Matrix2), except that the pen is passed to each figure so the outline
        // width is counted.
        int count = figures.size();

        RectangleF[] bounds = new RectangleF[count];

        for (int i = 0; i < count; i++) {
            bounds[i] = figures.get_Item(i).getBounds(matrix, pen);
        }
        return RectangleHelper.union(bounds);
    }

    /**
     * Clones the graphics path.
     
     * @return Cloned instance.
     */
    public GraphicsPath deepClone() {

        return (GraphicsPath) ObjectCloner.deepClone(this);
    }

    /**
     * Applies a transformation matrix to the path.
     
     * @param matrix The transformation matrix.
     */
    @Override
    public void transform(Matrix2 matrix) {

        // Each figure is transformed in place and the figure order does not change. The iterator
        // is disposed the same way as in reverse.
        Iterator iterator = figures.iterator();
        try {
            while (iterator.hasNext()) {
                ((Figure) iterator.next()).transform(matrix);
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
