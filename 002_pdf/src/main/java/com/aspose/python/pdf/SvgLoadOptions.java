package com.aspose.python.pdf;

/**
 * Represents options for loading SVG (scalable vector graphics) documents.
 */
public final class SvgLoadOptions extends LoadOptions {

    /**
     * Holds a ConversionEngines constant, and 0 selects LegacyEngine. Any int is stored as given,
     * with no range check.
     */
    private int conversionEngine = 0;

    /**
     * Gets or sets the conversion engine.
     */
    public int getConversionEngine() {
        return conversionEngine;
    }

    /**
     * Gets or sets the conversion engine.
     */
    public void setConversionEngine(int value) {
        conversionEngine = value;
    }

    /**
     * Each instance gets its own PageInfo. The constructor zeroes this object's margins.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * Gets or sets the resulting page information.
     */
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Gets or sets the resulting page information.
     */
    public void setPageInfo(PageInfo value) {
        // The given PageInfo replaces the default one and keeps its own margins, because only the
        // constructor zeroes them. A null value is stored as is.
        pageInfo = value;
    }

    private boolean adjustPageSize = false;

    /**
     * Enable page size and orientation auto adjustment
     * based on source SVG image size. Default value is false.
     */
    public boolean isAdjustPageSize() {
        return adjustPageSize;
    }

    /**
     * Enable page size and orientation auto adjustment
     * based on source SVG image size. Default value is false.
     */
    public void setAdjustPageSize(boolean value) {
        adjustPageSize = value;
    }

    private String sourceFileName = null;

    String getSourceFileName() {
        return sourceFileName;
    }

    void setSourceFileName(String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }

    /**
     * Initializes a new instance of the {@link SvgLoadOptions}.
     */
    public SvgLoadOptions() {
        super();
        loadFormat = LoadFormat.SVG;
        // Zero margins let the SVG content use the whole page. This applies only to the PageInfo
        // created for this instance.
        pageInfo.getMargin().setLeft(0);
        pageInfo.getMargin().setRight(0);
        pageInfo.getMargin().setTop(0);
        pageInfo.getMargin().setBottom(0);
    }

    /**
     * Enumeration for svg load conversion engine.
     *
     */
    public static final class ConversionEngines extends com.aspose.python.pdf.internal.ms.System.EnumBase {
        /**
         * Use standard svg load engine.
         */
        public final static int LegacyEngine = 0;

        /**
         * Use new svg load engine.
         */
        public final static int NewEngine = 1;

        static {
            // The registered names and values must match the constants above, because name-based
            // parsing and printing go through this table.
            com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(ConversionEngines.class, Integer.class) {
                {
                    addValue("LegacyEngine", 0L);
                    addValue("NewEngine", 1L);
                }
            });}

        /**
         * Initializes a new instance of the {@link ConversionEngines} class.
         */
        private ConversionEngines() { }
    }
}
