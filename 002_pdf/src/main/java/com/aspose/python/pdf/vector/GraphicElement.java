package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.svg.SvgExportOptions;
import com.aspose.python.pdf.internal.svg.SvgExporter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.List;

/**
 * Base class for vector graphic elements.
 */
public abstract class GraphicElement implements Disposable {

    private PdfCatalog contentHelper;
    /**
     * Page where this element is present.
     */
    protected Page sourcePage;

    /**
     * Effective matrix of the element.
     */
    protected Matrix matrix;
    /**
     * Operator collection containing this element.
     */
    protected final OperatorCollection content;
    /**
     * Operator list of the graphic element.
     */
    protected GenericList<Operator> operators;

    /**
     * The state object.
     */
    protected GraphicState graphicState;
    private boolean disposed;

    /**
     * Initializes a new instance of the {@link GraphicElement} class.
     *
     * @param operators Operator list.
     * @param state     Graphic state.
     */
    GraphicElement(GenericList<Operator> operators, GraphicState state, OperatorCollection content, Page sourcePage) {
        // A null content collection leaves the helper null here instead of failing; dispose drops
        // it again.
        contentHelper = content == null ? null : com.aspose.python.pdf.InternalHelper.getContentHelper(content);
        this.graphicState = state;
        this.operators = operators;
        this.content = content;
        this.sourcePage = sourcePage;
    }

    /**
     * Source page of the element.
     *
     * @return The source page.
     */
    public final Page getSourcePage() {
        return this.sourcePage;
    }

    /**
     * Effective matrix of the element.
     *
     * @return Effective matrix.
     */
    public final Matrix getMatrix() {
        return this.matrix;
    }

    /**
     * Calculation of boundaries of the drawing.
     *
     * @return Shape boundaries.
     */
    public abstract Rectangle getRectangle();

    /**
     * Position of the element: its local position transformed by the element matrix.
     *
     * @return Shape Position.
     */
    public Point getPosition() {
        // Single-element arrays serve as out-parameters for getLocalPosition and Matrix.transform.
        double[] xDouble = {0.0};
        double[] yDouble = {0.0};
        double x, y;
        getLocalPosition(xDouble, yDouble);

        x = xDouble[0];
        y = yDouble[0];
        // The local coordinates are copied out first, so fresh arrays can receive the transformed
        // result.
        xDouble = new double[]{0.0};
        yDouble = new double[]{0.0};
        // This class's constructor does not set the matrix, so it must be assigned before this
        // runs, or a NullPointerException follows.
        matrix.transform(x, y, xDouble, yDouble);
        return new Point(xDouble[0], yDouble[0]);
    }

    /**
     * Moves the shape to the desired position (the upper-left corner of its bounding box)
     *
     * @param value Value.
     */
    public void setPosition(Point value) {
        moveTo(value);
    }

    /**
     * Removes the element's operators from the content and clears its state.
     */
    public final void remove() {
        // Deletion needs the operator list, so it must happen before clearState empties and nulls
        // that list.
        this.content.delete(this.operators);
        clearState();
    }

    /**
     * Adds graphic element to given page content stream.
     *
     * @param destination Page to which the graphic element should be added.
     */
    public void addOnPage(Page destination) {
        PageContentBuilder.wrapWithState(destination, this.graphicState, getParent(), this.operators);
    }

    /**
     * Returns offset of X,Y coordinates from a specified point.
     *
     * @param absPoint Initial point.
     * @return Relative coordinates of the point.
     */
    protected Point getOffsetFrom(Point absPoint) {

        // This is the same computation as getPosition, followed by the difference to absPoint: a
        // position of (110, 220) measured from (100, 200) gives (10, 20).
        double[] xDouble = {0.0};
        double[] yDouble = {0.0};
        double x, y;
        double dblX;
        double dblY;

        getLocalPosition(xDouble, yDouble);

        x = xDouble[0];
        y = yDouble[0];
        xDouble = new double[]{0.0};
        yDouble = new double[]{0.0};
        matrix.transform(x, y, xDouble, yDouble);
        Point point = new Point(xDouble[0], yDouble[0]);
        dblX = point.getX() - absPoint.getX();
        dblY = point.getY() - absPoint.getY();

        return new Point(dblX, dblY);
    }

    /**
     * Moves the element.
     *
     * @param targetPos Desired element position (top-left corner of the bounding box).
     */
    protected void moveTo(Point targetPos) {
        Matrix correctMatrix = null;

        double movementX = 0.0;
        double movementY = 0.0;
        OperatorMover textBuilder = new OperatorMover();

        // A corrected matrix is only attempted when the state has recorded more than one clip or
        // matrix operator.
        if (getGraphicState().getClipsAndMatrixList() != null && getGraphicState().getClipsAndMatrixList().size() > 1) {
            correctMatrix = textBuilder.computeCorrectMatrix(this.operators, getGraphicState(), content, getOffsetFrom(targetPos));
        }

        // Without a corrected matrix, the move is a plain translation computed in the element's
        // local units.
        if (!textBuilder.hasCorrectMatrix()) {
            // Target position in the element's unscaled coordinates
            double[] dblX = {0.0};
            double[] dblY = {0.0};
            // The matrix translation (E, F) is subtracted first, so unScale only undoes the
            // remaining part of the matrix.
            matrix.unScale(targetPos.getX() - (matrix.getE()), targetPos.getY() - (matrix.getF()), dblX, dblY);

            // Current local position of the element
            double[] startX = {0.0};
            double[] startY = {0.0};
            getLocalPosition(startX, startY);

            movementX = dblX[0] - startX[0];
            movementY = dblY[0] - startY[0];
        }

        // The mover is called on both paths; when a corrected matrix was found, both offsets are
        // still 0.
        textBuilder.moveOperators(getOperatorList(), graphicState, content, movementX, movementY);

        // The element matrix and the state matrix are replaced together, so getPosition and later
        // moves see the new placement.
        if (textBuilder.hasCorrectMatrix()) {
            this.matrix = correctMatrix;
        } else {
            // The translation by the computed offset is combined with the current matrix.
            this.matrix = new Matrix(1.0, 0.0, 0.0, 1.0, movementX, movementY).multiply(this.matrix);
        }

        graphicState.setMatrix(matrix);
    }

    /**
     * Computes the coordinates of the element in the local coordinate system.
     *
     * @param coordX X coordinate output.
     * @param coordY Y coordinate output.
     */
    protected abstract void getLocalPosition(double[] coordX, double[] coordY);

    abstract GraphicElement copyToXForm(XFormPlacement targetParent);

    private XFormPlacement parent;

    /**
     * Logical parent of this element: page or XForm placement.
     *
     * @return Parent.
     */
    public final XFormPlacement getParent() {
        return this.parent;
    }

    /**
     * Logical parent of this element: page or XForm placement.
     *
     * @param value The parent to set.
     */
    protected final void setParent(XFormPlacement value) {
        this.parent = value;
    }

    /**
     * Gets the graphic state.
     *
     * @return The graphic state.
     */
    final GraphicState getGraphicState() {
        return this.graphicState;
    }

    /**
     * Gets a content helper.
     *
     * @return The content helper.
     */
    final PdfCatalog getContentHelper() {
        return this.contentHelper;
    }

    /**
     * Gets the operator list.
     *
     * @return The operator list.
     */
    public final List<Operator> getOperators() {
        return GenericList.toJava(getOperatorList());
    }

    /**
     * Gets the operator list.
     *
     * @return The operator list.
     */
    GenericList<Operator> getOperatorList() {
        return this.operators;
    }

    /**
     * The lists are emptied in place, so any other holder of the same list instances sees them
     * empty. The fields are then nulled, which makes repeated calls do nothing.
     */
    final void clearState() {
        if (this.operators != null) {
            this.operators.clear();
            this.operators = null;
        }
        if (this.graphicState != null) {
            if (this.graphicState.getClipsAndMatrixList() != null) {
                this.graphicState.getClipsAndMatrixList().clear();
            }
            if (this.graphicState.getColorsAndStyles() != null) {
                this.graphicState.getColorsAndStyles().clear();
            }
            this.graphicState = null;
        }
    }

    /**
     * Saves the vector graphic element to an SVG string.
     *
     * @return SVG content.
     */
    public final String saveToSvg() {
        SvgExportOptions svgParams = new SvgExportOptions();
        SvgExporter svg = new SvgExporter(svgParams);
        GenericList<GraphicElement> list = new GenericList<GraphicElement>();
        // The exporter works on a list, so the single element is wrapped; the source page is
        // passed along with it.
        list.addItem(this);
        return svg.exportToString(list, this.sourcePage);
    }

    /**
     * Saves the vector graphic element to SVG file.
     *
     * @param svgFilePath Output file name.
     */
    public final void saveToSvg(String svgFilePath) {
        SvgExportOptions svgParams = new SvgExportOptions();
        SvgExporter svg = new SvgExporter(svgParams);
        GenericList<GraphicElement> list = new GenericList<GraphicElement>();
        list.addItem(this);
        svg.exportToFile(list, this.sourcePage, svgFilePath);
    }

    @Override
    public final void dispose() {
        disposeInternal(true);
    }

    /**
     * The body runs once; later calls return at the flag. With disposing false, nothing is
     * released and the element is only marked disposed.
     */
    protected void disposeInternal(boolean disposing) {
        if (disposed) return;
        if (disposing) {
            clearState();
            this.setParent(null);
            sourcePage = null;
            matrix = null;
            contentHelper = null;
        }
        disposed = true;
    }
}
