package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.annotations.AnnotationRenderer;
import com.aspose.python.pdf.internal.annotations.XObjectRenderer;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.xobjects.FormXObject;

/**
 * Draws a form XObject: its content stream is parsed with its resources and each command runs on
 * the page context, as the page's own commands do (a painting command through the context, the
 * others on its device).
 */
public class FormXObjectRenderer extends XObjectRenderer {
    @Override
    public void render(EngineDocument document, FormXObject form, FontResourceData resources, PageContext context) {
        int depth = 0;
        for (Command command : new ContentParser().parse(form.getStream(), resources.getResources().getDictionary())) {
            if (isIsolated() && "q".equals(command.getKeyword())) {
                depth++;
            } else if (isIsolated() && "Q".equals(command.getKeyword())) {
                if (depth == 0) {
                    continue;
                }
                depth--;
            }
            AnnotationRenderer.execute(command, context);
        }
        for (; depth > 0; depth--) {
            context.getGraphics().restoreState();
        }
    }
}
