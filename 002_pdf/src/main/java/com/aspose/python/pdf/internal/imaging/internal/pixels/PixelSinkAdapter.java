/*
 * Receives ARGB pixel blocks and writes them to the one target its constructor was given: a TIFF
 * frame, a GIF frame, a channel layout, a raster image or a buffer sink. process tests the targets
 * in that fixed order and uses the first non-null one, so if the given target was null nothing is
 * written. The start and end points are not used by any branch.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.channels.Layout;
import com.aspose.python.pdf.internal.imaging.internal.render4.RectangleConverter;
import com.aspose.python.pdf.internal.gif2.GifFrame;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing.RasterImage;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

public class PixelSinkAdapter implements ArgbPixelProcessor {
    private TiffFrame tiffFrame;
    private RasterImage rasterImage;
    private Layout layout;
    private GifFrame gifFrame;
    private BufferSink bufferSink;

    public PixelSinkAdapter(TiffFrame tiffFrame) {
        this.tiffFrame = tiffFrame;
    }

    public PixelSinkAdapter(GifFrame gifFrame) {
        this.gifFrame = gifFrame;
    }

    public PixelSinkAdapter(Layout layout) {
        this.layout = layout;
    }

    public PixelSinkAdapter(RasterImage rasterImage) {
        this.rasterImage = rasterImage;
    }

    public PixelSinkAdapter(BufferSink bufferSink) {
        this.bufferSink = bufferSink;
    }

    @Override
    public void process(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
        if (this.tiffFrame != null) {
            this.tiffFrame.saveArgb32Pixels(rect.Clone(), pixels);
        } else if (this.gifFrame != null) {
            this.gifFrame.saveArgb32Pixels(rect.Clone(), pixels);
        } else {
            int index;
            if (this.layout != null) {
                ChannelBuffer[] channels = new ChannelBuffer[]{new ChannelBuffer(), new ChannelBuffer(), new ChannelBuffer()};
                // Each plane is sized width*height, and the loop below runs over pixels.length, so
                // pixels must not hold more entries than the rectangle's area.
                byte[] red = new byte[rect.getWidth() * rect.getHeight()];
                byte[] green = new byte[rect.getWidth() * rect.getHeight()];
                byte[] blue = new byte[rect.getWidth() * rect.getHeight()];

                for(index = 0; index < pixels.length; ++index) {
                    // Alpha is dropped; 0x80FF4020 gives red 0xFF, green 0x40, blue 0x20.
                    red[index] = (byte)(pixels[index] >> 16 & 255);
                    green[index] = (byte)(pixels[index] >> 8 & 255);
                    blue[index] = (byte)(pixels[index] & 255);
                }

                channels[0].setData(red);
                channels[1].setData(green);
                channels[2].setData(blue);

                // Channel indices 0, 1 and 2 mark the red, green and blue planes in the order they
                // were filled.
                for(int channel = 0; channel < channels.length; ++channel) {
                    channels[channel].setChannelIndex((short)channel);
                }

                this.layout.setChannels(channels);
            } else if (this.rasterImage != null) {
                this.rasterImage.saveArgb32Pixels(rect, pixels);
            } else if (this.bufferSink != null) {
                // The buffer sink takes the rectangle in the form RectangleConverter produces
                // rather than as a Rectangle2.
                this.bufferSink.writePixels(pixels, RectangleConverter.fromRect(rect));
            }

        }
    }
}
