/*
 * Holds either an int pixel array or a raw byte array, plus an optional Buffer used as a colour
 * model, and feeds them into pipeline objects. render cuts the clip out of the int pixels when
 * needed, maps each value through the colour model and passes the result to a Layouter. renderRaw
 * passes the raw bytes to a Renderer without mapping. asSource wraps the buffer as an Acceptor so
 * pipeline code can pull from it.
 */
package com.aspose.python.barcode.internal.pixels4;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;

public class PixelBuffer {
    /**
     * Null when the buffer was built from raw bytes, just as rawData is null when it was built
     * from pixels, so each instance serves only one of render and renderRaw.
     */
    private final int[] pixels;
    private final Buffer colorModel;
    private final byte[] rawData;
    private final int stride;

    public PixelBuffer(int[] pixels, Buffer colorModel) {
        this(pixels, colorModel, 0);
    }

    /**
     * stride is the width of the whole image the pixels hold, so a clip inside it can be cut out;
     * 0 means every clip covers the pixels from their start.
     */
    public PixelBuffer(int[] pixels, Buffer colorModel, int stride) {
        this.pixels = pixels;
        this.colorModel = colorModel;
        this.stride = stride;
        rawData = null;
    }
    /**
     * Stride is 0 here, so raw data is never cut by clip.
     */
    public PixelBuffer(byte[] rawData, Buffer colorModel) {
        pixels = null;
        this.colorModel = colorModel;
        this.rawData = rawData;
        stride = 0;
    }


    public final Acceptor asSource() {
        return new PixelSourceAdapter(this);
    }

    public final void render(IntRect clip, Layouter layouter) {
        renderPixels(clip, layouter);
    }
    public final void renderRaw(IntRect clip, RawDataSettings rawDataSettings, Renderer layouter) {
        // The end point is the clip's far corner; for example, a clip at (10,5) of size 20x8 gives
        // (30,13).
        layouter.render(clip,rawData, new IntPoint(0,0), new IntPoint(clip.getRight(), clip.getBottom()));
    }

    private static void applyColorModel(int[] colors, Buffer colorModel) {
        // A CachingPalette over the model turns each colour into an index that getValueAt maps
        // back to a model value. The array is rewritten in place, and when no cut was made it is
        // this buffer's own pixel array.
        CachingPalette palette = new CachingPalette(colorModel);

        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            colors[i] = colorModel.getValueAt(palette.lookup(color));
        }
    }

    private void renderPixels(IntRect clip, Layouter layouter) {
        int[] values = pixels;
        // Layouters take the pixels of the clip alone, row after row, so a clip inside a wider or
        // lower image is cut out of the whole-image array first.
        if (stride > 0 && (clip.getX() != 0 || clip.getY() != 0 || clip.getWidth() != stride)) {
            values = new int[clip.getWidth() * clip.getHeight()];
            for (int y = 0; y < clip.getHeight(); y++) {
                // Example: with stride 100 and a clip at (10,5) of size 20x3, rows are read from
                // offsets 510, 610 and 710 into offsets 0, 20 and 40.
                System.arraycopy(pixels, (clip.getY() + y) * stride + clip.getX(), values, y * clip.getWidth(), clip.getWidth());
            }
        }
        // These are the clip's right and bottom edges, not its size, so a clip at (10,5) of size
        // 20x3 gives (30,8).
        int width = clip.getRight();
        int height = clip.getBottom();
        if (colorModel != null) {
            applyColorModel(values, colorModel);
        }
        layouter.layout(clip.copy(), values, clip.getLocation().copy(), new IntPoint(width, height));
    }

    /**
     * Exposes the buffer as an Acceptor. Only accept and process delegate to it.
     */
    private static class PixelSourceAdapter implements Acceptor {

        private final PixelBuffer owner;

        public PixelSourceAdapter(PixelBuffer owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isEnabled() {
            throw new NotImplementedException();
        }

        @Override
        public final RawDataSettings getResult() {
            throw new NotImplementedException();
        }

        @Override
        public final void accept(IntRect rect, Layouter renderer) {
            // The adapter passes a copy of the rectangle on to render.
            owner.render(rect.copy(), renderer);
        }

        @Override
        public final void process(IntRect clip, RawDataSettings rawDataSettings, Renderer layouter) {
            owner.renderRaw(clip, rawDataSettings, layouter);
        }
    }
}
