/*
 * Selects the text font on the context's text state from a font record. It prefers an explicit
 * font resource id, then a font-type id resolved by RenderContext, and finally a font family.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.FontRecord;

public class SetFontOp extends PdfOperation {
    public SetFontOp(FontRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        FontRecord font = TypeHelper.cast(getOperand(), FontRecord.class);
        if (font.isFontIdSet()) {
            getContext().getTextState().setFontId(font.getFontResource().getResourceId());
        } else {
            // When the context does not support font type 2, the raw font type is passed as the
            // font family instead of being resolved to an id.
            if (getContext().isFontTypeSupported(2)) getContext().getTextState().setFontId(RenderContext.resolveFontType(font.getFontType()));
            else getContext().getTextState().setFontFamily(font.getFontType());
        }
    }
}
