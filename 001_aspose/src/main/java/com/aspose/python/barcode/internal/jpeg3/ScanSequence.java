package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.collections2.GenericList2;

/// <summary>
/// Represents scan sequence. Can add scans to the tasks queue.
/// </summary>
public class ScanSequence {
    private final JpegOutputStream canvas;
    private final GenericList2<JpegCodec> scanTasks;
    private int scanCount;

    public ScanSequence(JpegOutputStream canvas) {
        this.canvas = canvas;
        this.scanTasks = new GenericList2<JpegCodec>();
    }

    /// <summary>
    /// Executes tasks. Writes scan sequence to the output stream.
    /// </summary>
    public final void flush() {
        for (int i = 0; i < this.scanTasks.size(); ++i) {
            this.scanTasks.getAt(i).writeSegment(this.canvas);
        }
    }

    /// <summary>
    /// Adds task to the scan sequence.
    /// </summary>
    /// <param name="task">
    /// The task. </param>
    public final void addTask(JpegCodec task)
    {
        this.scanTasks.add3(task);
    }

    /// <summary>
    /// Add accompanying component scan to the scan sequence.
    /// </summary>
    /// <param name="componentIndex"> Component index. </param>
    /// <param name="data"> The compontent data. </param>
    /// <param name="offset"> Start offset in the data. </param>
    /// <param name="frame"> The frame. </param>
    public final void addSingleScan(int componentIndex, byte[] data, int offset, FrameParameters frame) {
        if (frame.getTable() != null) {
            this.addTask(JpegMarkerSegment.createPresetSegment(frame.getTable()));
        }

        this.scanCount += 1;

        int planesInScanCount = (frame.getInterleaveMode() == 0) ? 1 : frame.getComponentCount();
        this.addTask(JpegMarkerSegment.createScanHeader(this.scanCount, planesInScanCount, frame.getMaxBits(),
                frame.getInterleaveMode()));
        this.addTask(new ScanTaskAt(componentIndex, data, offset, frame));
    }

    /// <summary>
    /// Add single scan to the scan sequence.
    /// </summary>
    /// <param name="components"> The image components. </param>
    /// <param name="offsets"> Offset in the components data. </param>
    /// <param name="frame"> Frame parameters. </param>
    public final void addMultiScan(byte[][] components, int[] offsets, FrameParameters frame) {
        if (frame.getTable() != null) {
            this.addTask(JpegMarkerSegment.createPresetSegment(frame.getTable()));
        }

        this.scanCount += 1;

        int planesInScanCount = (frame.getInterleaveMode() == 0) ? 1 : frame.getComponentCount();
        this.addTask(JpegMarkerSegment.createScanHeader(this.scanCount, planesInScanCount, frame.getMaxBits(),
                frame.getInterleaveMode()));
        this.addTask(new ScanCodingTask(components, offsets, frame));
    }
}
