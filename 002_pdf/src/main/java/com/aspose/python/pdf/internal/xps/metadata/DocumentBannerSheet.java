/*
 * Defines the psk:DocumentBannerSheet group built from banner sheet options, with
 * DefaultOptions.defaultOption inserted ahead of the options passed in. Each option is a named
 * enum choice, and only custom carries a source item pointing at psk:DocumentBannerSheetSource.
 */
package com.aspose.python.pdf.internal.xps.metadata;

public final class DocumentBannerSheet extends com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup implements com.aspose.python.pdf.internal.xps.metadata.XpsElementMarker, com.aspose.python.pdf.internal.xps.metadata.XpsValueMarker
{

    public DocumentBannerSheet(BannerSheetOption... options)
    {
        super("psk:DocumentBannerSheet", options);
        addChild(0, DefaultOptions.defaultOption);
    }

    public static final class BannerSheetOption extends com.aspose.python.pdf.internal.xps.metadata.EnumOption
    {
        public static BannerSheetOption none = new BannerSheetOption("psk:None");

        public static BannerSheetOption standard = new BannerSheetOption("psk:Standard");

        public static BannerSheetOption custom = new BannerSheetOption("psk:Custom", true);

        private BannerSheetOption(String name)
        {
            this(name, false);
        }

        private BannerSheetOption(String name, boolean source)
        {
            super(name);
            // Only custom passes true here; none and standard use the one-argument constructor,
            // which passes false, so they get no source item.
            if (source)
            {
                addItems(new MetadataChild[]{new com.aspose.python.pdf.internal.xps.metadata.SourceElement("psk:BannerSheetSource",
                        new com.aspose.python.pdf.internal.xps.metadata.SourceReference("psk:DocumentBannerSheetSource"))});
            }

            // complete() runs only after the optional source item has been added.
            complete();
        }
    }
}
