/*
 * Serves as the base for color-space converters that sit between a Layouter stage and a downstream
 * Renderer. create picks the concrete converter from the step in the settings. For two of its
 * cases it also fills in default color profiles and buffers them as streams for the converter.
 * layout turns int pixel data into bytes with the subclass's toBytes before forwarding, render
 * forwards bytes unchanged, and renderWithStyle is not supported. mapLong sizes output lines from
 * the channel count held in info.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.colorspace.CmykConverter;
import com.aspose.python.barcode.internal.colorspace.ColorSpaceConverter;
import com.aspose.python.barcode.internal.colorspace.GrayscaleConverter;
import com.aspose.python.barcode.internal.colorspace.RgbConverter;
import com.aspose.python.barcode.internal.colorconvert3.YCbCrConverter;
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

public abstract class JpegCodec2 implements Layouter, LongMapper, Renderer {
    protected Renderer sink;
    /**
     * mapLong reads this field, so it must be assigned before mapLong is called.
     */
    protected ColorModel2 info;

    // Picks the converter for the color space given in the settings.
    public static JpegCodec2 create(Renderer sink, RenderSettings settings) {
        JpegCodec2 result;
        // A step of 4 is treated as 1 when a page list is present. Step 4 with a page list yields
        // a YCbCrConverter, and step 4 without one yields an RgbConverter.
        int state = settings.getStep() == 4 && settings.getPageList() != null ? 1 : settings.getStep();
        switch(state) {
            case 0:
                result = new GrayscaleConverter(sink);
                break;
            case 1:
                result = new YCbCrConverter(sink);
                break;
            case 2: {
                // This runs first and writes any missing default profiles into the caller's
                // settings, so both range start and end are set on the passed-in settings object
                // afterwards.
                applyDefaultTables(settings);
                ByteStream source = settings.getRangeStart() != null ? StreamUtils.bufferStream(settings.getRangeStart().getNode(), true) : null;
                ByteStream destination = settings.getRangeEnd() != null ? StreamUtils.bufferStream(settings.getRangeEnd().getNode(), true) : null;
                result = new CmykConverter(sink, source, destination);
                break;
            }
            case 3: {
                applyDefaultTables(settings);
                ByteStream source = settings.getRangeStart() != null ? StreamUtils.bufferStream(settings.getRangeStart().getNode(), true) : null;
                ByteStream destination = settings.getRangeEnd() != null ? StreamUtils.bufferStream(settings.getRangeEnd().getNode(), true) : null;
                result = new ColorSpaceConverter(sink, source, destination);
                break;
            }
            case 4:
                result = new RgbConverter(sink);
                break;
            default:
                // A step outside 0 to 4 ends here, and no converter is returned.
                throw new ArgumentOutOfRangeException();
        }
        return result;
    }

    @Override
    public final void layout(IntRect bounds, int[] data, IntPoint sourceSize, IntPoint offset) {
        // toBytes is the subclass hook that packs the int data, and its result replaces the data
        // before the sink sees it.
        byte[] preprocessed = this.toBytes(data);
        sink.render(bounds.copy(), preprocessed, sourceSize.copy(), offset.copy());
    }

    @Override
    public final void render(IntRect bounds, byte[] data, IntPoint sourceSize, IntPoint offset) {
        sink.render(bounds.copy(), data, sourceSize.copy(), offset.copy());
    }

    @Override
    public final void renderWithStyle(IntRect bounds, byte[] data, IntPoint sourceSize, IntPoint offset, ItemState properties) {
        // Always throws, so this stage can only be driven through layout or render.
        throw new NotImplementedException();
    }

    @Override
    public final long mapLong(long lineSize) {
        // Each line is scaled by 3 plus the channel count of info, so a line size of 100 with a
        // 4-channel model gives 700.
        return lineSize * (3 + info.getChannelCount());
    }

    protected abstract void convert(byte[] source, byte[] target);

    protected abstract byte[] toBytes(int[] data);

    /**
     * Changes the given settings in place. A missing range start is set to an sRGB
     * profile, and a missing range end is set to a SWOP profile.
     */
    private static void applyDefaultTables(RenderSettings settings) {
        if(settings.getRangeStart() == null) {
            settings.setRangeStart(IccProfiles.createSrgbProfile());
        }

        if(settings.getRangeEnd() == null) {
            settings.setRangeEnd(IccProfiles.createSwopProfile());
        }
    }
}
