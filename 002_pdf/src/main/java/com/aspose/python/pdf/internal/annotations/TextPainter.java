package com.aspose.python.pdf.internal.annotations;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.operatorstate.OperatorContext;
import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * A content command that paints on the page (Do, the text-showing commands): applied in an
 * operator context, it draws through the page context when the context renders a page.
 */
public abstract class TextPainter extends Command {
    /** False once setOperands met operands the operator does not take; the command then paints nothing. */
    protected boolean operandsValid = true;

    /**
     * @param keyword the operator, such as "Do"
     * @param flag passed as false by every painting command in the sources; nothing reads it
     */
    protected TextPainter(String keyword, boolean flag) {
        super(keyword);
    }

    /** Replaces the operands with those read before the operator. */
    public void setOperands(GenericList<ContentItem> operands) {
        getOperands().clear();
        addOperands(operands);
        operandsValid = hasValidParameterCount();
    }

    /** Runs the command on the page a page context renders (the renderer's command loop calls this). */
    public void execute(PageContext context) {
        applyOperator(new OperatorContext(context));
    }

    /** Runs the command in the context it is applied in. */
    protected abstract void applyOperator(OperatorContext context);

    /** Paints the named resource on the page the context renders; does nothing for invalid operands or a context that renders no page. */
    protected final void execute(OperatorContext context, PdfName resourceName) {
        if (!operandsValid || resourceName == null || context == null || context.getPageContext() == null) {
            return;
        }
        renderXObject(context.getPageContext());
    }

    /** Paints the command's object through the page context. */
    protected abstract void renderXObject(PageContext context);

    /** The API operator of this command at the given position in a content stream. */
    public abstract Operator createOperator(int position);
}
