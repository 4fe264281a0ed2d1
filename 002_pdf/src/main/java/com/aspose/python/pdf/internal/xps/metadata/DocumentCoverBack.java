/*
 * Defines the psk:DocumentCoverBack group built from cover-back options, with
 * DefaultOptions.defaultOption inserted ahead of the options passed in. Each option is a named
 * enum choice that may carry a source item pointing at psk:DocumentCoverBackSource.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DocumentCoverBack extends com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup implements com.aspose.python.pdf.internal.xps.metadata.XpsElementMarker, com.aspose.python.pdf.internal.xps.metadata.XpsValueMarker
{
    public DocumentCoverBack(CoverBackOption... options)
    {
        super("psk:DocumentCoverBack", options);
        addChild(0, DefaultOptions.defaultOption);
    }

    public static final class CoverBackOption extends com.aspose.python.pdf.internal.xps.metadata.EnumOption
    {
        public static CoverBackOption noCover = new CoverBackOption("psk:NoCover", false);

        public static CoverBackOption printBack = new CoverBackOption("psk:PrintBack");

        public static CoverBackOption printBoth = new CoverBackOption("psk:PrintBoth");

        public static CoverBackOption printFront = new CoverBackOption("psk:PrintFront");

        public static CoverBackOption blankCover = new CoverBackOption("psk:BlankCover", false);

        private CoverBackOption(String name)
        {
            // The one-argument constructor defaults to adding a source item. As a result
            // printBack, printBoth and printFront get one, while noCover and blankCover, built
            // with false, do not.
            this(name, true);
        }

        private CoverBackOption(String name, boolean source)
        {
            super(name);
            if (source)
            {
                addItems(new MetadataChild[]{new com.aspose.python.pdf.internal.xps.metadata.SourceElement("psk:CoverBackSource",
                        new com.aspose.python.pdf.internal.xps.metadata.SourceReference("psk:DocumentCoverBackSource"))});
            }
            // complete() runs after the optional source item, in the same order as the banner
            // sheet options.
            complete();
        }
    }
}
