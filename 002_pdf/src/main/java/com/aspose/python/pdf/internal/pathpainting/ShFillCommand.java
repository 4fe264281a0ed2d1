/*
 * The PDF 'sh' operator with one name operand. Applying it as an operator passes that name to the
 * inherited execute. Rendering a page looks the name up among the page's Shading resources and
 * draws it on a BaseRenderer through a FunctionShadingPaint built from the current matrix.
 * createOperator wraps the command in the public ShFill operator.
 */
package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.TextPainter;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.operatorstate.OperatorContext;
import com.aspose.python.pdf.internal.paint.FunctionShadingPaint;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.renderer.BaseRenderer;
import com.aspose.python.pdf.operators.ShFill;

/** Paints a shading over the clipping area (sh). */
public class ShFillCommand extends TextPainter {
    public ShFillCommand() {
        super("sh", false);
    }

    /**
     * The no-argument constructor sets the operator first; the name is then added as the single
     * operand that getName reads.
     */
    public ShFillCommand(String name) {
        this();
        getOperands().addItem(new PdfName2(name));
    }

    public PdfName getName() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }

    @Override
    protected void applyOperator(OperatorContext context) {
        execute(context, getName());
    }

    /**
     * Paints the Shading resource of the name in the current user space on a page renderer. Mesh
     * shadings (types 4 to 7) are not drawn.
     */
    @Override
    protected void renderXObject(PageContext context) {
        PdfDictionary shadings = context.getResources().getResources().getShadings();
        ContentItem shading = shadings == null ? null : shadings.find(getName().getName());
        // Each of these cases ends with nothing drawn: no Shadings dictionary, an unknown name, a
        // value that is not a dictionary, a graphics target other than BaseRenderer, or a shading
        // FunctionShadingPaint rejects.
        if (shading == null || shading.toDictionary() == null || !(context.getGraphics() instanceof BaseRenderer)
                || !FunctionShadingPaint.isSupported(shading.toDictionary())) {
            return;
        }
        BaseRenderer renderer = (BaseRenderer) context.getGraphics();
        // The six matrix elements are read only through Matrix2, so any other matrix type skips
        // drawing.
        if (!(renderer.getGraphicsState().getMatrix() instanceof Matrix2)) {
            return;
        }
        // The elements are passed in order as doubles, with the renderer's width and height, to
        // build the paint.
        float[] m = ((Matrix2) renderer.getGraphicsState().getMatrix()).getMatrix().getElements();
        renderer.drawShading(new FunctionShadingPaint(shading.toDictionary(),
                new double[] { m[0], m[1], m[2], m[3], m[4], m[5] }, renderer.getWidth(), renderer.getHeight()));
    }

    @Override
    public Operator createOperator(int position) {
        // The position is handed to the public operator together with this command.
        return new ShFill(position, this);
    }
}
