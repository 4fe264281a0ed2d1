package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.ms.System.Uri;

/**
 *  The class for loading HTML files.
 */
public final class HtmlLoadOptions extends LoadOptions {
    /**
     * False unless set, since no constructor touches it. Pages then keep the size from the page
     * info instead of following the HTML content.
     */
    private boolean renderToSinglePage;

    /**
     *  Specifies whether all pages should be rendered to single page, so PDF page size will be derived from the
     * html content.
     */
    public final boolean isRenderToSinglePage() {
        return renderToSinglePage;
    }

    public final void setRenderToSinglePage(boolean value) {
        renderToSinglePage = value;
    }

    private boolean embedFonts;

    /**
     *  Specifies whether the fonts should be embedded. The default value is true.
     */
    public final boolean isEmbedFonts() {
        return embedFonts;
    }

    public final void setEmbedFonts(boolean value) {
        embedFonts = value;
    }

    /**
     * Holds one of the HtmlPageLayoutOption int constants. A plain int is not checked, so any
     * number is accepted. Defaults to 0, which is HtmlPageLayoutOption.None.
     */
    private int pageLayoutOption;

    /**
     *  Gets or sets page layout option. See {@link HtmlPageLayoutOption}
     */
    public final int getPageLayoutOption() {
        return pageLayoutOption;
    }

    public final void setPageLayoutOption(int value) {
        pageLayoutOption = value;
    }

    /**
     * Print media rules apply unless a caller picks another media type.
     */
    private HtmlMediaType htmlMediaType = HtmlMediaType.Print;

    /**
     *  Gets or sets a value indicating what media rule styles should be used during conversion
     */
    public HtmlMediaType getHtmlMediaType() {
        return htmlMediaType;
    }

    public void setHtmlMediaType(HtmlMediaType value) {
        this.htmlMediaType = value;
    }

    /**
     * Null unless set.
     */
    private String inputEncoding;

    /**
     *  Gets or sets a code page in which html is written to
     */
    public String getInputEncoding() {
        return inputEncoding;
    }

    public void setInputEncoding(String value) {
        this.inputEncoding = value;
    }

    /**
     * Package-private flag. Java's default is false, but the constructor switches it on.
     */
    private boolean defaultStyleEnabled;

  boolean isDefaultStyleEnabled() {
        return defaultStyleEnabled;
    }

  void setDefaultStyleEnabled(boolean defaultStyleEnabled) {
        this.defaultStyleEnabled = defaultStyleEnabled;
    }

    /**
     * Package-private and without a public setter. The public way to fill it is the String
     * constructor; otherwise it stays null.
     */
    String basePath;

    /**
     *  Gets or sets file path or directory. Will be used to find resources specified in html file (like fonts,
     * images, etc).
     */
    public String getBasePath() {
        return this.basePath;
    }

    private boolean priorityCssPageRule;

    /**
     *  Specifies that the existing css styles should be ignored and replaced by css styles that are generated for
     * specific paper size if the css file contains @page rules with the paper size values. This is a conversion
     * option.
     */
    public final boolean isPriorityCssPageRule() {
        return priorityCssPageRule;
    }

    public final void setPriorityCssPageRule(boolean value) {
        priorityCssPageRule = value;
    }

    /**
     *  Initializes a new instance of the {@link HtmlLoadOptions} class.
     */
    public HtmlLoadOptions() {
        super();
        this.loadFormat = LoadFormat.HTML;
        // Matches the documented default of true for embedding fonts.
        setEmbedFonts(true);
        setDefaultStyleEnabled(true);
        // Gives every instance a non-null page info. A later setPageInfo(null) can still clear it.
        setPageInfo(new PageInfo());
    }

    /**
     *  Initializes a new instance of the {@link HtmlLoadOptions} class.
     *
     * @param basePath Sets the path of directory to resolve paths from
     */
    public HtmlLoadOptions(String basePath) {
        // Runs the default constructor first so the defaults are in place before basePath is
        // stored.
        this();
        this.basePath = basePath;
    }

    private ResourceLoadingStrategy customLoaderOfExternalResources;

    /**
     *  Gets or sets event for loading external resources while converting html to pdf.
     */
    public ResourceLoadingStrategy getCustomLoaderOfExternalResources() {
        return this.customLoaderOfExternalResources;
    }

    public void setCustomLoaderOfExternalResources(ResourceLoadingStrategy value) {
        this.customLoaderOfExternalResources = value;
    }

    private PageInfo pageInfo;

    /**
     *  Gets or sets page dimensions (in points).
     */
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo value) {
        this.pageInfo = value;
    }

    /**
     * The viewport, page and content sizes below, and the base URI, are package-private and null
     * until set.
     */
    private Size viewportSize;

    Size getViewportSize() {
        return viewportSize;
    }

    void setViewportSize(Size viewportSize) {
        this.viewportSize = viewportSize;
    }

    private Size pageSize;

    Size getPageSize() {
        return pageSize;
    }

    void setPageSize(Size pageSize) {
        this.pageSize = pageSize;
    }

    private Size contentSize;

    Size getContentSize() {
        return contentSize;
    }

    void setContentSize(Size contentSize) {
        this.contentSize = contentSize;
    }

    private Uri baseUri;

    Uri getBaseUri() {
        return baseUri;
    }

    void setBaseUri(Uri baseUri) {
        this.baseUri = baseUri;
    }
}
