package com.aspose.python.pdf;

/**
 * A text fragment whose layout waits for the total page count (its text holds that token): the arguments
 * PageLayoutEngine.createParagraph takes, kept as they were when the fragment met the page.
 * PageLayoutEngine collects them in deferredLayouts and lays them out when the document's pages are laid out.
 */
final class DeferredLayout
{
    private final TextFragment fragment;
    private final Rectangle boundaries;
    private final Page page;
    private final boolean useFixedAlignment;
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;
    private final boolean keepLayout;

    DeferredLayout(TextFragment fragment, Rectangle boundaries, Page page, boolean useFixedAlignment,
                   HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment, boolean keepLayout)
    {
        this.fragment = fragment;
        this.boundaries = boundaries;
        this.page = page;
        this.useFixedAlignment = useFixedAlignment;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.keepLayout = keepLayout;
    }

    Page getPage()
    {
        return page;
    }

    /** Lays the fragment out with its placeholders replaced, once the page count is known, onto its page. */
    void layout()
    {
        TextFragment resolved = (TextFragment) fragment.deepClone();
        resolved.setText(PageLayoutEngine.replacePlaceholders(fragment.getText(), page));
        LightweightOperatorCollection operators = new LightweightOperatorCollection();
        new TextBuilder(page, operators).appendParagraph(PageLayoutEngine.createParagraph(resolved, boundaries, page,
                useFixedAlignment, horizontalAlignment, verticalAlignment, keepLayout));
        page.addLaidOut(operators.toList());
    }
}
