/*
 * Writes a GIF stream in three steps that share the fields below. writeHeader checks that the
 * options are GifOptions and chooses a global palette and bit depth. It then writes the logical
 * screen descriptor, the global color table and, if needed, a loop-count application extension to
 * an OffsetStream that wraps the target. writeImageData re-encodes an existing GifImage block by
 * block, and renderPage encodes one raster frame with an optional graphic control extension.
 * writeTrailer ends the stream. writeHeader must run first, because every later step reads
 * gifOptions, globalPalette, bitsPerPixel and output.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imageexceptions.InvalidPaletteException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.palettes.PaletteHelper;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageFrameInfo;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif.GifImage;
import com.aspose.python.pdf.internal.gif2.ApplicationExtension;
import com.aspose.python.pdf.internal.gif2.GifFrame;
import com.aspose.python.pdf.internal.gif2.GraphicControlExtension;
import com.aspose.python.pdf.internal.tiff2.GifOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 /// Represents an "GIF" format exporter.
 /// 
*/
public class GifExporter extends PageRenderer {
    private static final String xmpIdentifier = "XMP";

    /**
     * Identifier that marks an application extension as carrying XMP metadata. Its authentication
     * code must also spell xmpIdentifier.
     */
    private static final String xmpDataIdentifier = "XMP Data";
    /**
     * Zero means the header chose no depth. Frames then fall back to their own depth or the
     * image's depth.
     */
    private byte bitsPerPixel;
    private GifHeader screenDescriptor;
    private GifOptions gifOptions;
    /**
     * Stays null only for a GifImage that has no palette when the options give none. Frames then
     * rely on their own palettes.
     */
    private ColorPalette3 globalPalette;
    /**
     * Created in writeHeader around the caller's stream and disposed in writeTrailer.
     */
    private OffsetStream output;

    @Override
    protected boolean canExportImage(Image2 image, ImageOptionsBase options) {
        // Only a GifImage qualifies, with no multi-page options or with multi-page mode 4. Such an
        // image is copied block by block by writeImageData instead of being rendered.
        return TypeChecks.isInstance(image, GifImage.class) && (options.getMultiPageOptions() == null || (options.getMultiPageOptions() != null && options.getMultiPageOptions().getMode() == 4));
    }

    @Override
    protected boolean isSinglePageOnly() {
        // Returning false lets multi-page export write every selected page as its own frame.
        return false;
    }

    @Override
    protected void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 region) {
        GifImage gif = TypeChecks.<GifImage>cast(image, GifImage.class);
        // Overwrites the source image's loop count with the option's value.
        gif.setLoopCount(gifOptions.getLoopCount());
        for (GifBlock block : gif.toBlockArray()) {
            if (TypeChecks.isInstance(block, GifFrame.class)) {
                GifFrame frame = TypeChecks.<GifFrame>cast(block, GifFrame.class);
                // The offsets are masked to unsigned 16 bits, so a stored short of -1 becomes
                // 65535.
                Rectangle2 frameBounds = new Rectangle2(frame.getLeftOffset() & 0xffff, frame.getTopOffset() & 0xffff, frame.getWidth(), frame.getHeight());
                // A frame with zero width or height is skipped entirely, and no image descriptor
                // is written for it.
                if (frameBounds.getWidth() > 0 && frameBounds.getHeight() > 0) {
                    ColorPalette3 framePalette = null;
                    byte bitsPerPixel = this.bitsPerPixel;
                    byte flags;
                    // A frame keeps its local palette only when the options give no palette. In
                    // every other case the descriptor flags carry no local table, and the pixels
                    // map to the global palette.
                    if (gifOptions.getPalette() == null && frame.getPalette() != null) {
                        flags = GifFrame.buildPackedFlags(frame.getPalette(), frame.isSortedFlag(), gifOptions.isInterlaced());
                        framePalette = frame.getPalette();
                        bitsPerPixel = frame.getBitsPerPixelValue();
                    } else {
                        flags = GifFrame.buildPackedFlags(null, false, gifOptions.isInterlaced());
                        // The header chose no depth, so the frame's own depth is used.
                        if ((bitsPerPixel & 0xFF) == 0) {
                            bitsPerPixel = frame.getBitsPerPixelValue();
                        }
                    }
                    // Clips the frame to the export region's size but keeps its offsets. A 100x50
                    // frame in an 80x80 region is written as 80x50.
                    int width = MathUtils.min(frameBounds.getWidth(), region.getWidth());
                    int height = MathUtils.min(frameBounds.getHeight(), region.getHeight());
                    // The pixel area passed to writeFrame is frame-relative, so it starts at 0,0.
                    Rectangle2 frameArea = new Rectangle2(0, 0, width, height);
                    GifFrame.writeImageDescriptor(output, new Rectangle2(frameBounds.getX(), frameBounds.getY(), width, height), flags);
                    // The local color table must follow the image descriptor directly and come
                    // before the pixel data.
                    if (framePalette != null) {
                        GifIo.writePalette(output, framePalette);
                        GifFrame.writeFrame(frame, output, framePalette, bitsPerPixel, gifOptions.isInterlaced(), frameArea, gifOptions.getMaxDiff());
                    } else {
                        GifFrame.writeFrame(frame, output, globalPalette, bitsPerPixel, gifOptions.isInterlaced(), frameArea, gifOptions.getMaxDiff());
                    }
                }
            } else if (TypeChecks.isInstance(block, ApplicationExtension.class)) {
                ApplicationExtension appExt = TypeChecks.<ApplicationExtension>cast(block, ApplicationExtension.class);
                byte[] xmpHeader = CodePageEncoding.getAscii().getBytes(xmpIdentifier);
                // Matches on the identifier "XMP Data" plus an authentication code of exactly
                // three bytes equal to the ASCII bytes of "XMP".
                if (xmpDataIdentifier.equals(appExt.getIdentifier()) && appExt.getAuthCode().length == xmpIdentifier.length() &&
                        (appExt.getAuthCode()[0] == xmpHeader[0] &&
                                appExt.getAuthCode()[1] == xmpHeader[1] &&
                                appExt.getAuthCode()[2] == xmpHeader[2])) {
                    // Without XMP data in the options, the extension's existing payload is written
                    // unchanged.
                    if (gifOptions.getXmpData() != null) {
                        String xmpText = gifOptions.getXmpData().serialize();
                        appExt.setData(CodePageEncoding.getUtf8().getBytes(xmpText));
                    }
                }
                appExt.writeTo(output.getBaseStream());
            } else {
                // Any other block is copied as-is.
                block.writeTo(output.getBaseStream());
            }
        }
    }

    @Override
    protected void renderPage(FrameContext context, RasterImage image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 region) {
        byte bitsPerPixel = this.bitsPerPixel;
        // Rendered frames never carry a local color table, so they always use the global palette.
        byte flags = GifFrame.buildPackedFlags(null, false, gifOptions.isInterlaced());
        if ((bitsPerPixel & 0xFF) == 0) {
            // The header chose no depth, so the raster image's own bits per pixel are used,
            // narrowed to a byte.
            bitsPerPixel = (byte) image.getBitsPerPixel();
        }
        // By default the frame sits at the region's top-left corner.
        int left = region.getLeft();
        int top = region.getTop();
        // Animation frames take their position from the frame info. A graphic control extension is
        // written before their image descriptor.
        if (image instanceof ImageFrameInfo) {
            ImageFrameInfo frameInfo = (ImageFrameInfo) image;
            GraphicControlExtension graphicControl = new GraphicControlExtension();
            left = frameInfo.getFrameLeft();
            top = frameInfo.getFrameTop();
            // GIF delays count hundredths of a second, so the frame time is divided by 10 (250
            // becomes 25) and kept to 16 bits.
            graphicControl.setDelayTime(frameInfo.getFrameTime() / 10 & 0xffff);
            graphicControl.setHasTransparentColor(image.hasTransparentColor());
            // Maps the frame's disposal values 0, 1 and 2 to GIF disposal codes 1, 2 and 3. Any
            // other value also becomes 2.
            switch (frameInfo.getDisposalMethod()) {
                case 0: {
                    graphicControl.setDisposal(1);
                    break;
                }
                case 1: {
                    graphicControl.setDisposal(2);
                    break;
                }
                case 2: {
                    graphicControl.setDisposal(3);
                    break;
                }
                default: {
                    graphicControl.setDisposal(2);
                    break;
                }
            }
            if (graphicControl.hasTransparentColor()) {
                // The transparent color is stored as the index of the nearest global palette
                // entry, cut to a byte.
                graphicControl.setTransparentColorIndex((byte) (globalPalette.getNearestColorIndex(image.getTransparentColor())));
            }

            graphicControl.writeTo(output.getBaseStream());
        }

        // The frame uses the region's size at the chosen position.
        Rectangle2 frameBounds = new Rectangle2(left, top, region.getWidth(), region.getHeight());
        GifFrame.writeImageDescriptor(output, frameBounds, flags);
        GifFrame.writeFrame(image, output, globalPalette, bitsPerPixel, gifOptions.isInterlaced(), frameBounds, gifOptions.getMaxDiff());
    }

    @Override
    protected void writeHeader(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, FrameContext context, Rectangle2 region, boolean singleFrame) {
        // If the cast yields null, the export stops here with an ArgumentException.
        gifOptions = TypeChecks.<GifOptions>cast(optionsBase, GifOptions.class);
        if (gifOptions == null)
            throw new ArgumentException("Expected GifSaveOptions.", "optionsBase");

        // Resets the state left by an earlier export with the same instance.
        bitsPerPixel = 0;
        globalPalette = null;
        boolean sorted = false;
        ColorPalette3 palette = gifOptions.getPalette();
        if (gifOptions.isPaletteOptimized() && (image.getPalette() == null || ColorPalette.hasTransparentColors(image.getPalette())) && image instanceof RasterImage) {
            // A 256-entry palette of the image's own colors over its whole bounds.
            palette = PaletteHelper.createPalette((RasterImage) image, 256);
        }
        // Halves the entry count until it is 2 or less and counts the steps. For 256 entries that
        // gives 7 steps, so the depth is 8. For 16 entries it gives 3 steps, so the depth is 4.
        if (palette != null) {
            int entriesCount = palette.getEntriesCount();
            int bits = 0;
            while (entriesCount > 2) {
                entriesCount = entriesCount >> 1;
                bits++;
            }

            // Rejects sizes that are not powers of two from 2 to 256. For 12 entries the loop
            // gives 3 steps, and 2<<3 is 16, not 12, so the palette is rejected. For 512 entries
            // the loop gives 8 steps, which is more than 7.
            if (palette.getEntriesCount() == 1 || bits > 7 || (2 << bits) != palette.getEntriesCount())
                throw new InvalidPaletteException("The color palette should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");

            bitsPerPixel = (byte) (bits + 1);
            globalPalette = palette;
            // The sorted flag comes from the options only when the palette came from the options
            // or from optimization.
            sorted = gifOptions.isSorted();
            // The depth is never below 2, so a 2-entry palette is written with 2 bits.
            if ((bitsPerPixel & 0xFF) < 2)
                bitsPerPixel = 2;
        } else if (image.getPalette() != null) {
            // Finds the smallest power of two, starting at 2, that holds the image's palette. For
            // 5 entries, size grows 2, 4, 8 and the depth becomes 3.
            bitsPerPixel = 1;
            int size = 2;
            while (size < image.getPalette().getEntriesCount()) {
                size <<= 1;
                bitsPerPixel++;
            }

            // Large palettes are capped at 256 entries. For 300 entries the loop reaches size 512
            // and depth 9, which is cut to 8 and 256.
            if ((bitsPerPixel & 0xFF) > 8) {
                bitsPerPixel = 8;
                size = 256;
            }

            // Resizes to the chosen power of two. Missing entries are zero, so 5 entries become 8
            // with three zeros, and entries beyond 256 are dropped.
            if (size != image.getPalette().getEntriesCount()) {
                int[] argb32Entries = image.getPalette().getArgb32Entries();
                int[] resized = new int[size];
                System.arraycopy(argb32Entries, 0, resized, 0, MathUtils.min(resized.length, argb32Entries.length));
                globalPalette = new ColorPalette2(resized);
            } else {
                globalPalette = image.getPalette();
            }
            if ((bitsPerPixel & 0xFF) < 2)
                bitsPerPixel = 2;
            // For a GifImage, the header's sorted flag takes the value of hasGlobalColorTable.
            if (TypeChecks.isInstance(image, GifImage.class)) {
                sorted = TypeChecks.<GifImage>cast(image, GifImage.class).hasGlobalColorTable();
            }
        } else {
            // With no palette anywhere, a non-GIF image gets the standard 8-bit palette. A
            // GifImage keeps no global table and depth 0, so its frames use their own palettes.
            if (!TypeChecks.isInstance(image, GifImage.class)) {
                globalPalette = ColorPalette.create8Bit();
                bitsPerPixel = 8;
            }
        }
        byte packed;
        // Without a global palette, the packed flags declare no global color table.
        if (globalPalette == null)
            packed = GifHeader.packFlags(0, false, false, gifOptions.getColorResolution());
        else
            packed = GifHeader.packFlags(globalPalette.getEntriesCount(), true, sorted, gifOptions.getColorResolution());

        // Uses the image's background color, matched to the nearest palette entry, when both
        // exist. Otherwise the options' index is used. Screen sizes are cut to 16 bits, so a width
        // of 70000 becomes 4464.
        if (image.hasBackgroundColor() && globalPalette != null)
            screenDescriptor = new GifHeader(region.getWidth() & 0xffff,
                    region.getHeight() & 0xffff,
                    packed,
                    (byte) globalPalette.getNearestColorIndex(image.getBackgroundColor().toArgb()),
                    gifOptions.getPixelAspectRatio());
        else
            screenDescriptor = new GifHeader(region.getWidth() & 0xffff,
                    region.getHeight() & 0xffff,
                    packed,
                    gifOptions.getBackgroundColorIndex(),
                    gifOptions.getPixelAspectRatio());

        output = new OffsetStream(stream);
        // The screen descriptor must come before the global color table in the stream.
        screenDescriptor.writeTo(output);
        if (globalPalette != null)
            GifIo.writePalette(output, globalPalette);
        // The looping extension is written only when the loop count differs from the default.
        if (gifOptions.getLoopCount() != ApplicationExtension.defaultLoopCount) {
            ApplicationExtension appExt = new ApplicationExtension();
            appExt.setIdentifier(ApplicationExtension.netscapeIdentifier);
            appExt.setAuthCode(CodePageEncoding.getAscii().getBytes(ApplicationExtension.netscapeVersion));
            appExt.setLoopCount(gifOptions.getLoopCount());
            appExt.writeTo(output.getBaseStream());
        }
    }

    @Override
    protected String getFormatName() {
        return "Gif";
    }

    @Override
    protected void writeTrailer(boolean lastFrame, FrameContext context) {
        // 0x3B is the GIF trailer byte, and it is written only when the options ask for it.
        if (gifOptions.isWriteTrailer())
            output.writeByte((byte) 0x3b);

        // Cuts the stream off at the current position before disposing of the wrapper.
        output.setLength(output.getPosition());
        output.dispose();
    }
}
