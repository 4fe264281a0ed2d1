package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/// <summary>
/// Writes received pixels as JPEG scans.
/// </summary>
public class PixelSinkAdapter implements Renderer {
    private final JpegOutputStream canvas;
    private final FrameParameters frameInfo;

    public PixelSinkAdapter(JpegOutputStream canvas, FrameParameters frameInfo) {
        this.canvas = canvas;
        this.frameInfo = frameInfo;
    }

    /// <summary>
    /// Writes specified data into scans.
    /// </summary>
    /// <param name="components"> Image components. </param>
    /// <param name="offsets"> Data offset. </param>
    /// <param name="frame"> Writer parameters. </param>
    public static void writeScans(byte[][] components, int[] offsets, JpegOutputStream canvas, FrameParameters frame) {
        ScanSequence sequence = new ScanSequence(canvas);

        // Write headers at the top of the image.
        sequence.addTask(JpegMarkerSegment.createFrameHeader(
                frame.getScaleX(),
                frame.getScaleY(),
                frame.getTolerance(),
                frame.getComponentCount(),
                frame.getRowA(),
                frame.getRowB()));

        // Interleave mode 0: one scan per component.
        if (frame.getInterleaveMode() == 0) {
            // Write component scans.
            for (int i = 0; i < frame.getComponentCount(); ++i) {
                sequence.addSingleScan(i, components[i], offsets[i], frame);
            }
        } else {
            sequence.addMultiScan(components, offsets, frame);
        }

        sequence.flush();
    }

    @Override
    public final void renderWithStyle(IntRect region, byte[] pixels, IntPoint offset, IntPoint size, ItemState options)
    {
        throw new NotImplementedException();
    }

    @Override
    public final void render(IntRect region, byte[] pixels, IntPoint offset, IntPoint size)
    {
        byte[][] components = ComponentResampler.splitComponents(pixels, 0,
                this.frameInfo, region.copy());
        int[] offsets = new int[this.frameInfo.getComponentCount()];
        writeScans(components, offsets, this.canvas, this.frameInfo);
    }
}
