package com.aspose.python.pdf.internal.operatorstate;

import com.aspose.python.pdf.internal.render2.PageContext;

/**
 * The context a content command is applied in: the page context being painted, or none when the
 * content is only read.
 */
public class OperatorContext {
    private final PageContext pageContext;

    public OperatorContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public PageContext getPageContext() {
        return pageContext;
    }
}
