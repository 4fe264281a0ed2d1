package com.aspose.python.barcode.internal.colorconvert3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamUtils;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.LongMapper;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/**
 * Basic class of color transform pipeline link.
 *
 */
public abstract class ColorConverter implements Layouter, LongMapper, Renderer {
    /**
     * The next stage; every render and layout call forwards to it.
     */
    protected Renderer output;
    protected ColorModel2 transform;
    /**
     * Filled on the first layout or render call and then reused as is. Later calls ignore their
     * data argument until clearCache is called.
     */
    protected byte[] cache = null;

    /**
     * The step selects the converter: 0 luma, 1 YCbCr, 2 ICC CMYK, 3 ICC YCCK, 4 RGB24. Any other
     * value throws ArgumentOutOfRangeException.
     */
    public static ColorConverter create(Renderer output, RenderSettings settings) {
        ColorConverter result;
        switch (settings.getStep()) {
            case 0:
                result = new LumaConverter(output);
                break;
            case 1:
                result = new YCbCrConverter(output);
                break;
            case 2:
            {
                // This writes default profiles into the caller's settings object before the range
                // streams are read.
                applyDefaultProfiles(settings);

                // A range that is still null is passed on as a null stream.
                ByteStream start = settings.getRangeStart() != null
                        ? StreamUtils.bufferStream(settings.getRangeStart().getNode(),
                            true) : null;
                ByteStream end = settings.getRangeEnd() != null ? StreamUtils.bufferStream(
                        settings.getRangeEnd().getNode(),
                        true) : null;
                result = new IccCmykConverter(output, start, end);
                break;
            }
            case 3:
            {
                applyDefaultProfiles(settings);

                ByteStream start = settings.getRangeStart() != null
                        ? StreamUtils.bufferStream(settings.getRangeStart().getNode(),
                            true) : null;
                ByteStream end = settings.getRangeEnd() != null ? StreamUtils.bufferStream(
                        settings.getRangeEnd().getNode(),
                        true) : null;
                result = new IccYcckConverter(output, start, end);
                break;
            }
            case 4:
                result = new Rgb24Converter(output);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        return result;
    }

    /**
     * Called from outside environment to accept {@code int[]} of single pixels. Can cache processed data, or use
     * cache.
     *
     */
    @Override
    public final void layout(IntRect bounds, int[] data, IntPoint offset, IntPoint targetSize) {
        // Only the first call converts; after that the cached bytes are sent even if data differs.
        byte[] converted = getCachedBytes(data);
        output.render(bounds.copy(), converted, offset.copy(), targetSize.copy());
    }

    /**
     * Strict rendering of packed pixels {@code byte[]}. Can initiate cached data creation, or reuse cache.
     *
     */
    @Override
    public final void render(IntRect bounds, byte[] data, IntPoint offset, IntPoint targetSize) {
        // As in layout, conversion happens only when no cache exists.
        if (cache == null) {
            cache = new byte[data.length / 3 * transform.getChannelCount()];
            convertInto(data, cache);
        }

        output.render(bounds.copy(), cache, offset.copy(), targetSize.copy());
    }

    /**
     * Not supported; always throws.
     *
     */
    @Override
    public final void renderWithStyle(
            IntRect bounds,
            byte[] data,
            IntPoint offset,
            IntPoint targetSize,
            ItemState states) {
        throw new NotImplementedException();
    }

    /**
     * Maps a length to {@code input * (3 + channel count of the target color model)}.
     *
     * @param input the length to map.
     * @return The mapped length.
     */
    @Override
    public final long mapLong(long input) {
        // For example, a 4-channel target model maps 10 to 70.
        return input * (3 + transform.getChannelCount());
    }

    /**
     * Converts packed pixels from {@code input} and places conversion result into {@code output} array.
     *
     * @param input the source array.
     * @param output the destination array.
     */
    protected abstract void convertInto(byte[] input, byte[] output);

    /**
     * Converts pixels from signed 32 bit ARGB ({@code int[]} input) into chosen color space representation ({@code
     * byte[]})
     *
     * @param data The input data.
     * @return Converted result.
     */
    protected abstract byte[] convertToBytes(int[] data);

    protected final byte[] getCachedBytes(int[] data) {
        if (cache == null) {
            cache = convertToBytes(data);
        }

        return cache;
    }

    private static void applyDefaultProfiles(RenderSettings s) {
        if (s.getRangeStart() == null) {
            s.setRangeStart(IccProfiles.createSrgbProfile());
        }

        if (s.getRangeEnd() == null) {
            s.setRangeEnd(IccProfiles.createSwopProfile());
        }
    }

    public void setOutput(Renderer renderer) {
        this.output = renderer;
    }

    /**
     * Must be called before feeding new pixel data; otherwise the previous result is rendered
     * again.
     */
    public void clearCache() {
        cache = null;
    }
}
