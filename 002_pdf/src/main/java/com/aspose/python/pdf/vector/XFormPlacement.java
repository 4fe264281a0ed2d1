package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * A form XObject drawn by a Do operator: its operator list is that Do, its matrix the one in force
 * at the Do; the graphics the form draws are its elements, whose parent it is.
 */
public final class XFormPlacement extends GraphicElement {
    private final XForm form;
    private final GraphicElementCollection elements = new GraphicElementCollection();

    XFormPlacement(GenericList<Operator> operators, GraphicState state, OperatorCollection content, Page sourcePage,
            Matrix matrix, XFormPlacement parent, XForm form) {
        super(operators, state, content, sourcePage);
        this.matrix = matrix;
        this.form = form;
        setParent(parent);
    }

    /**
     * The form drawn.
     *
     * @return The XForm.
     */
    public XForm getXForm() {
        return this.form;
    }

    /**
     * The graphic elements the form draws.
     *
     * @return Elements of the form.
     */
    public GraphicElementCollection getElements() {
        return this.elements;
    }

    /**
     * The matrix in force inside the form: the form's own matrix, then the one at the Do.
     *
     * @return Matrix of the form's contents.
     */
    Matrix getInnerMatrix() {
        Matrix formMatrix = this.form.getMatrix();
        return formMatrix == null ? this.matrix : formMatrix.multiply(this.matrix);
    }

    /**
     * Bounds of the form on the page: its bounding box under the form and placement matrices.
     */
    @Override
    public Rectangle getRectangle() {
        Rectangle box = this.form.getBBox();
        return box == null ? new Rectangle(0, 0, 0, 0) : getInnerMatrix().transform(box);
    }

    /**
     * The local point that the matrix maps to the upper-left corner of the bounds.
     */
    @Override
    protected void getLocalPosition(double[] coordX, double[] coordY) {
        Rectangle bounds = getRectangle();
        this.matrix.reverse().transform(bounds.getLLX(), bounds.getURY(), coordX, coordY);
    }

    @Override
    GraphicElement copyToXForm(XFormPlacement targetParent) {
        return new XFormPlacement(new GenericList<Operator>(getOperatorList()), getGraphicState().copy(),
                targetParent.getXForm().getContents(), targetParent.getSourcePage(), targetParent.getInnerMatrix(),
                targetParent, this.form);
    }
}
