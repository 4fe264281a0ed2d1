/*
 * Serves the pixels of one FrameData as an ARGB partial loader. Each load method asks the frame's
 * pixel source for the segments covering a rectangle and converts each segment in its own way:
 * into Color2 values, passed as int ARGB unchanged, or split into bytes. It then hands the segment
 * to the given processor with its rectangle and end points. The iterator is disposed afterwards
 * when it is Disposable. Raw settings are not available, yet loadRawData still produces bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * WebP bitmap source for composite frame.
 */
public class WebpFrameSource extends DisposableBase implements ArgbPartialLoader {
    /**
     * A single frame: every method delegates to its pixel source.
     */
    private final FrameData frames;


    /**
     * Initializes a new instance of the {@link WebpFrameSource} class.
     *
     * @param frames frame list.
     */
    public WebpFrameSource(FrameData frames) {
        this.frames = frames;
    }


    @Override
    public final boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        throw new NotSupportedException();
    }

    /**
     * Gets the bits per pixel.
     *
     * @return the bits per pixel
     */
    public static int getBitsPerPixel() {
        // One 32-bit int per pixel, matching the int arrays the segments carry.
        return 32;
    }

    /**
     * Gets a value indicating whether frames are present.
     *
     * @return has frames.
     */
    public final boolean hasFrames() {
        return frames.hasFrames();
    }


    /**
     * Process source frames.
     *
     * @param rect    area to render.
     * @param handler frames handler.
     */
    public final void processFrames(Rectangle2 rect, ColorPixelProcessor handler) {
        Iterator en = this.frames.getPixelSource().getSegments(rect, true).iterator();
        try {
            while (en.hasNext()) {
                ArraySegment s = (ArraySegment) en.next();
                Color2[] colors = ColorPacker.toColors(s.getInts());
                // Each segment's state is its rectangle: its location is the start point, and
                // right and bottom give the end point.
                handler.process(s.state, colors, s.state.getLocation(), new Point2(s.state.getRight(), s.state.getBottom()));
            }
        } finally {
            // Runs even when the handler throws, so an iterator that holds resources is released.
            if (TypeChecks.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 rect, ArgbPixelProcessor rasterData) {
        Iterator en = this.frames.getPixelSource().getSegments(rect, true).iterator();
        try {
            while (en.hasNext()) {
                ArraySegment s = (ArraySegment) en.next();
                rasterData.process(s.state, s.getInts(), s.state.getLocation(), new Point2(s.state.getRight(), s.state.getBottom()));
            }
        } finally {
            if (TypeChecks.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
    }

    @Override
    public final void loadRawData(Rectangle2 rect, RawDataSettings rawDataSettings, RawPixelProcessor rasterData) {
        // Unlike the other two loaders, this passes a clone of the rectangle.
        Iterator en = this.frames.getPixelSource().getSegments(rect.Clone(), true).iterator();
        try {
            while (en.hasNext()) {
                ArraySegment s = (ArraySegment) en.next();
                // Each pixel takes four bytes, so a segment of 10 pixels gives 40 bytes.
                byte[] pixelBytes = new byte[(int) (s.length * 4)];
                int[] pixels = s.getInts();
                int ir, ia;
                for (ir = 0, ia = 0; ir < s.length; ) {
                    int c = pixels[ir++];

                    // Ints are split high byte first: 0x80FF2010 gives 0x80, 0xFF, 0x20, 0x10,
                    // which for ARGB values is A, R, G, B order.
                    pixelBytes[ia++] = (byte) (c >> 3 * 8);
                    pixelBytes[ia++] = (byte) (c >> 2 * 8);
                    pixelBytes[ia++] = (byte) (c >> 1 * 8);
                    pixelBytes[ia++] = (byte) (c);
                }

                rasterData.process(s.state, pixelBytes, s.state.getLocation(), new Point2(s.state.getRight(), s.state.getBottom()));
            }
        } finally {
            if (TypeChecks.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
    }
}
