/*
 * Base for adjustment layers, whose output is the layer beneath them recolored rather than stored
 * pixel data of their own. blendWith first calls runPipeline. That sends the underlying layer's
 * pixels through this layer's pixel source, then a mapper built from the mask, into a temporary
 * render target. blendWith then draws that target back onto the underlying layer using this
 * layer's revision and effective alpha. Subclasses supply the color transform in processPixels.
 * encodeColor and decodeColor convert packed ARGB ints to and from the header color mode's channel
 * bytes, and throw for Bitmap, Indexed and MultiChannel modes.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelMapper;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderTarget;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public abstract class AdjustmentLayer extends PsdLayer {
    /**
     * Built once in the constructor and used as the first stage of every runPipeline chain; also
     * exposed through getPixelSource.
     */
    private final ArgbPixelProcessor pixelSource;

    /**
     * Sets header, palette and data loader through the private constructor, then the resource
     * blocks; the subclasses shown pass a null palette.
     */
    AdjustmentLayer(PsdHeader header, ColorPalette3 colorPalette3, PsdBlock[] psdBlocks) {
        this(header, colorPalette3);
        setResources(psdBlocks);
    }

    private AdjustmentLayer(PsdHeader header, ColorPalette3 colorPalette3) {
        setHeader(header);
        setPalette(colorPalette3);
        // Created only after header and palette are set, and receives that same header and palette
        // directly.
        setDataLoader(new GroupCode(this, colorPalette3, header));
        this.pixelSource = new LayerPixelSource(this);
    }

    // Renders the underlying layer through this adjustment and the mask into a new target.
    private static ArgbPartialLoader runPipeline(AdjustmentLayer layer, PsdLayer layoutBase) {
        // Area and target take the underlying layer's full size from the origin, so the whole of
        // that layer is processed, not just this layer's bounds.
        Rectangle2 area = new Rectangle2(0, 0, layoutBase.getWidth(), layoutBase.getHeight());
        RenderTarget target = new RenderTarget(layer, layoutBase.getWidth(), layoutBase.getHeight());
        // Ownership of target passes to the caller only on success; the flag lets the finally
        // block dispose it if a processor constructor or encode throws.
        boolean completed = false;
        try {
            // Stage order: this layer's pixel source, then the mapper built from the mask over the
            // area, then the adapter that writes into target.
            ArgbPixelProcessor[] processors = new ArgbPixelProcessor[3];
            processors[0] = layer.pixelSource;
            processors[1] = new ChannelMapper(layer.getMask(), area);
            processors[2] = new SourceAdapter(target);
            ArgbProcessorChain chain = new ArgbProcessorChain(processors);
            // Drives the chain over the whole area, reading pixels from the underlying layer.
            FrameEncoder.encode(area, new ImageProcessor(layoutBase, chain));
            completed = true;
        } finally {
            if (!completed) {
                Disposable disposable = TypeChecks.asInstance(target, Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        return target;
    }

    public final ArgbPixelProcessor getPixelSource() {
        return this.pixelSource;
    }

    /**
     * Runs processPixels and discards the returned pair, so callers see only changes made to
     * argbPixels itself, as both subclasses here make.
     */
    public final void process3(Rectangle2 rect, int[] argbPixels, Point2 point, Point2 point2) {
        processPixels(rect, argbPixels, point, point2);
    }

    @Override
    public void blendWith(PsdLayer layoutBase) {
        // Stays null until runPipeline returns; the finally block releases the loader on both
        // success and failure.
        ArgbPartialLoader loader = null;
        try {
            loader = runPipeline(this, layoutBase);
            Rectangle2 bounds = layoutBase.getBounds();
            ArgbPixelProcessor[] processors = new ArgbPixelProcessor[2];
            // Second pass: the rendered result is read over the underlying layer's bounds,
            // combined with this layer's revision and effective alpha, and written onto the
            // underlying layer itself.
            processors[0] = new LayerRenderer(loader, bounds, getRevision(), getEffectiveAlpha());
            processors[1] = new SourceAdapter(layoutBase);
            ArgbProcessorChain chain = new ArgbProcessorChain(processors);
            FrameEncoder.encode(bounds, new ImageProcessor(layoutBase, chain));
        } finally {
            Disposable disposable = TypeChecks.asInstance(loader, Disposable.class);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    /**
     * Subclasses transform argbPixels for rect and return pixels with a rectangle; the two points
     * carry extra numeric inputs whose meaning each subclass defines.
     */
    public abstract Pair<int[], Rectangle2> processPixels(Rectangle2 rect, int[] argbPixels, Point2 inputMinMax, Point2 outputMinMax);

    /**
     * Writes one packed color into channels[0] as consecutive bytes: three in the red-green-blue
     * branch, four after CMYK conversion, three after Lab conversion via XYZ. The gray branch
     * passes channels[0] as all three splitRgb outputs. Unlisted modes leave channels unchanged,
     * and channels[0] must be long enough for the mode.
     */
    public final void encodeColor(int color, byte[][] channels) {
        int red = 0;
        int green = 0;
        int blue = 0;
        switch (getHeader().getColorMode()) {
            case 0:
            case 2: 
            case 7: {
                throw new ArgumentRangeException("Bitmap, Indexed and MultiChannel Color Modes are not supported");
            }
            case 1:
            case 8: {
                byte[] gray = channels[0];
                ColorConverter.splitRgb(color, gray, gray, gray);
                return;
            }
            case 3: {
                // Byte order is red, green, blue, and alpha in bits 24-31 is dropped; for
                // 0xFF336699 this writes 0x33, 0x66, 0x99.
                channels[0][0] = (byte)(color >> 16 & 255);
                channels[0][1] = (byte)(color >> 8 & 255);
                channels[0][2] = (byte)(color & 255);
                return;
            }
            case 4: {
                byte[] redOut = new byte[1];
                byte[] greenOut = new byte[1];
                byte[] blueOut = new byte[1];
                ColorConverter.splitRgb(color, redOut, greenOut, blueOut);
                byte redValue = redOut[0];
                byte greenValue = greenOut[0];
                byte blueValue = blueOut[0];
                byte[] cyanOut = new byte[1];
                byte[] magentaOut = new byte[1];
                byte[] yellowOut = new byte[1];
                byte[] blackOut = new byte[1];
                ColorConverter.rgbToCmykBytes(redValue, greenValue, blueValue, cyanOut, magentaOut, yellowOut, blackOut);
                channels[0][0] = cyanOut[0];
                channels[0][1] = magentaOut[0];
                channels[0][2] = yellowOut[0];
                channels[0][3] = blackOut[0];
                return;
            }
            case 9: {
                byte[] redOut = new byte[1];
                byte[] greenOut = new byte[1];
                byte[] blueOut = new byte[1];
                ColorConverter.splitRgb(color, redOut, greenOut, blueOut);
                byte redValue = redOut[0];
                byte greenValue = greenOut[0];
                byte blueValue = blueOut[0];
                double[] xOut = new double[1];
                double[] yOut = new double[1];
                double[] zOut = new double[1];
                // Masking with 255 turns the signed bytes into 0-255 values before the XYZ
                // conversion.
                ColorConverter.rgbToXyz(redValue & 255, greenValue & 255, blueValue & 255, xOut, yOut, zOut, 0);
                double x = xOut[0];
                double y = yOut[0];
                double z = zOut[0];
                byte[] lOut = new byte[1];
                byte[] aOut = new byte[1];
                byte[] bOut = new byte[1];
                ColorConverter.xyzToLabBytes(x, y, z, lOut, aOut, bOut);
                channels[0][0] = lOut[0];
                channels[0][1] = aOut[0];
                channels[0][2] = bOut[0];
                return;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void updateBounds(Rectangle2 rect) {
    }

    /**
     * Inverse of encodeColor: reads channel bytes from one array and packs an ARGB int. Only the
     * RGB and CMYK branches use alpha; the gray and Lab branches go through packRgb, which takes
     * no alpha. Unlisted modes return 0.
     */
    public final int decodeColor(byte[] channels, byte alpha) {
        int red = 0;
        int green = 0;
        int blue = 0;
        switch (getHeader().getColorMode()) {
            case 0:
            case 2: 
            case 7: {
                throw new ArgumentRangeException("Bitmap, Indexed and MultiChannel Color Modes are not supported");
            }
            case 1:
            case 8: {
                return ColorConverter.packRgb(channels[0], channels[0], channels[0]);
            }
            case 3: {
                return ColorConverter.packArgb(channels[0], channels[1], channels[2], alpha);
            }
            case 4: {
                byte[] redOut = new byte[1];
                byte[] greenOut = new byte[1];
                byte[] blueOut = new byte[1];
                ColorConverter.cmykToRgb(channels[0], channels[1], channels[2], channels[3], redOut, greenOut, blueOut);
                return ColorConverter.packArgb(redOut[0], greenOut[0], blueOut[0], alpha);
            }
            case 9: {
                double[] xOut = new double[1];
                double[] yOut = new double[1];
                double[] zOut = new double[1];
                // Lab bytes are widened as unsigned 0-255 values before conversion.
                ColorConverter.labToXyz((double) (channels[0] & 255), (double) (channels[1] & 255), (double) (channels[2] & 255), xOut, yOut, zOut);
                double x = xOut[0];
                double y = yOut[0];
                double z = zOut[0];
                byte[] redOut = new byte[1];
                byte[] greenOut = new byte[1];
                byte[] blueOut = new byte[1];
                ColorConverter.xyzToRgb(x, y, z, redOut, greenOut, blueOut);
                return ColorConverter.packRgb(redOut[0], greenOut[0], blueOut[0]);
            }
            default: {
                return 0;
            }
        }
    }
}
