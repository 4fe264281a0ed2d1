/*
 * Assembles a new PSD image from PsdSaveOptions and the requested size, or returns null when the
 * options are not PsdSaveOptions or the stream is null. It validates a header built from the
 * options and prepares the palette for color modes 2 and 8 through PsdPaletteUtils. It adds a
 * transparency record when the palette needs one, then passes the header, writers, an empty
 * resource set and the compression type to PsdImage.create2.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdChannelWriter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdLayerWriter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdResourceWriter;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;

public class PsdImageCreator implements ImageCreator {
    /**
     * 768 bytes: 256 entries times three color values.
     */
    public static final int PALETTE_RGB_SIZE = 0x300;
    /**
     * 256 entries; together with PALETTE_RGB_SIZE this gives three bytes per entry.
     */
    public static final int PALETTE_ENTRY_LIMIT = 0x100;

    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int width, int height) {
        PsdImage image = null;
        PsdSaveOptions psdOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, PsdSaveOptions.class);
        // Either a non-PSD options object or a null stream ends here with null, before any header
        // or writer is built.
        if (psdOptions == null || stream == null) {
            return image;
        }

        ColorPalette3 palette = psdOptions.getPalette();
        // color modes 2 and 8 are indexed and duotone
        if ((psdOptions.getColorMode() == 2 || psdOptions.getColorMode() == 8) && palette == null) {
            // Fails early, before the header is built, so the caller gets no half-made image.
            throw new com.aspose.python.pdf.internal.exceptions2.PdfException2("Cannot create a new indexed or duotone psd image while palette is not specified.");
        }

        PsdHeader header = new PsdHeader();
        header.setBitsPerChannel(psdOptions.getBitsPerChannel());
        header.setChannels(psdOptions.getChannels());
        header.setColorMode(psdOptions.getColorMode());
        header.setHeight(height);
        header.setWidth(width);
        // Validation runs after all five header fields are set and before any writer is created.
        header.validate();
        PsdLayerWriter layerWriter = new PsdLayerWriter();
        if (psdOptions.getColorMode() == 2 || psdOptions.getColorMode() == 8) {
            // The palette is converted into a PsdPalette whose bytes go to the layer writer. The
            // converted palette then replaces the original, so the transparency step and create2
            // both see the converted form.
            PsdPalette paletteData = PsdPaletteUtils.createPaletteData(psdOptions.getPalette());
            layerWriter.setPaletteData(paletteData.getData());
            palette = paletteData;
        }

        PsdChannelWriter channelWriter = new PsdChannelWriter();
        // The channel writer's existing records are rebuilt without any earlier transparency
        // record, plus one new record when the palette is a PsdPalette with transparency. For that
        // case a version below 6 throws.
        channelWriter.setResources(PsdPaletteUtils.buildPaletteWithTransparency(channelWriter.getResources(), palette, psdOptions.getVersion()).<LayoutRecord>toArray(new LayoutRecord[0]));
        ImageResourceSet resources = new ImageResourceSet();
        PsdResourceWriter resourceWriter = new PsdResourceWriter();
        resourceWriter.setCompressionType(psdOptions.getCompressionType());
        // The compression type is given both to the resource writer and to create2; the resource
        // set passed in is freshly created and empty.
        image = PsdImage.create2(header, layerWriter, channelWriter, resources, resourceWriter, palette, psdOptions.getCompressionType(), null, true);
        return image;
    }
}
