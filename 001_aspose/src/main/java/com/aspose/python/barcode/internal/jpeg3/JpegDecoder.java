package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// A high level JPEG image decoder.
/// </summary>
public class JpegDecoder {
    private FrameParameters frame;
    private IntRect region;

    public JpegDecoder() {
        this.region = new IntRect();
        this.frame = new FrameParameters();
    }

    /// <summary>
    /// Gets the frame settings.
    /// </summary>
    public final FrameParameters getFrame() {
        return this.frame;
    }

    public final void setFrame(FrameParameters value) {
        this.frame = value;
    }

    /// <summary>
    /// Gets a bounds of the image region that will be processed.
    /// </summary>
    public final IntRect getRegion() {
        return this.region;
    }

    /// <summary>
    /// Sets a bounds of the image region which will be processed.
    /// </summary>
    public final void copyRegionTo(IntRect value) {
        value.copyTo(this.region);
    }

    /// <summary>
    /// Reads scans.
    /// </summary>
    /// <param name="stream">The stream.
    /// </param>
    public final byte[][] decode(StreamContainer stream) {
        readUntilScan(stream);

        // Read region of the image.
        if (this.region.isEmpty() == true) {
            this.region = new IntRect(0, 0, this.frame.getScaleX(), this.frame.getScaleY());
        }

        byte[][] buffer = new byte[this.frame.getComponentCount()][];

        JpegBitReader reader;

        // Read entropy-coded segments.
        readScanHeader(true, stream);
        if (this.frame.getInterleaveMode() == 0) {
            for (int c = 0; c < this.frame.getComponentCount(); ++c) {
                int w = IntMath.roundUpToMultiple((this.frame.getRowA()[c] & 0xFF) *
                        this.region.getWidth(), this.frame.getMaxSampleA() & 0xFF);
                buffer[c] = new byte[w * IntMath.roundUpToMultiple((this.frame.getRowB()[c] & 0xFF) *
                        this.region.getHeight(), this.frame.getMaxSampleB() & 0xFF) *
                        ((this.frame.getTolerance() + 7) / 8)];

                reader = new JpegBitReader(stream);
                GolombImageCodec decoder = createScanPipeline(this.frame, this.frame.getTable(), reader);
                decoder.encodeTileInRegion(
                        c,
                        JpegCodec.createSource(c, buffer[c], 0, this.frame, w),
                        this.region.copy());

                // The reader may has already readed data from stream. Reset position.
                stream.setPosition(stream.getPosition() - reader.available());

                if (c < this.frame.getComponentCount() - 1) {
                    readScanHeader(false, stream);
                }
            }
        } else {
            RowBuffer[] dest = new RowBuffer[this.frame.getComponentCount()];
            for (int c = 0; c < this.frame.getComponentCount(); ++c) {
                int w = IntMath.roundUpToMultiple((this.frame.getRowA()[c] & 0xFF) *
                        this.region.getWidth(), this.frame.getMaxSampleA() & 0xFF);
                buffer[c] = new byte[w * IntMath.roundUpToMultiple((this.frame.getRowB()[c] & 0xFF) *
                        this.region.getHeight(), this.frame.getMaxSampleB() & 0xFF) *
                        ((this.frame.getTolerance() + 7) / 8)];
                dest[c] = JpegCodec.createSource(c, buffer[c], 0, this.frame, w);
            }

            reader = new JpegBitReader(stream);
            BaseImageEncoder encoder = createScanPipeline(this.frame, this.frame.getTable(), reader);
            switch (this.frame.getInterleaveMode()) {
                case 1: {
                    encoder.encodeRowsInRegion(dest, this.region.copy());
                    break;
                }
                case 2: {
                    encoder.encodeColumnsInRegion(dest, this.region.copy());
                    break;
                }
                default: {
                    throw new ArgumentOutOfRangeException();
                }

            }

            // The reader may has already readed data from stream. Reset position.
            stream.setPosition(stream.getPosition() - reader.available());
        }

        return buffer;
    }

    /// <summary>
    /// Reads the header for a JPEG image up to (but not including) the start of the compressed
    /// data (SOS marker).
    /// </summary>
    /// <param name="stream">The stream.
    /// </param>
    public final void readUntilScan(StreamContainer stream) {
        if (readMarker(stream) != -40) // SOI
        {
            throw new ImageException("Invalid compressed data");
        }

        while (true) {
            byte marker = readMarker(stream);
            if (marker == -38) // SOS
            {
                // Compressed data has started.
                break;
            } else {
                int size = (readUint16(stream) - (skipSegment(marker, stream) + 2));
                if (size >= 0) {
                    stream.seek(size, 1);
                } else {
                    throw new ImageException("InvalidCompressedData");
                }
            }
        }
    }

    /// <summary>
    /// Gets scan predictor.
    /// </summary>
    /// <param name="markerRead">if set to {@code true} marker read.
    /// </param>
    /// <param name="stream">The stream.
    /// </param>
    public final void readScanHeader(boolean markerRead, StreamContainer stream) {
        if (!markerRead) {
            if (stream.readByte() != 255) // Marker 0xFF
            {
                throw new ImageException("Missing JPEG SOS marker");
            }
            if (stream.readByte() != 218) // SOS
            {
                throw new ImageException("Missing JPEG SOS marker");
            }
        }

        readUint16(stream);
        int componentCount = stream.readByte();

        // Only single-component scans or scans of all components are supported.
        if (componentCount != 1 && componentCount != this.frame.getComponentCount()) {
            throw new ImageException("Parameter value not supported");
        }

        for (int i = 0; i < componentCount; ++i) {
            stream.readByte();

            // Table assignment index.
            stream.readByte();
        }

        this.frame.setMaxBits(stream.readByte());
        this.frame.setInterleaveMode(stream.readByte());
        if (stream.readByte() != 0) {
            throw new ImageException("InvalidCompressedData");
        }

        if (this.frame.getRangeLimit() == 0) {
            int w = this.region.getWidth();

            int planesCount = (this.frame.getInterleaveMode() == 0) ? 1 : this.frame.getComponentCount();
            this.frame.setRangeLimit(planesCount * w *
                    ((this.frame.getTolerance() + 7) / 8));
        }
    }

    /// <summary>
    /// Creates a scan pipeline for specified frame (active scan).
    /// </summary>
    /// <param name="frame">The frame.
    /// </param>
    /// <param name="table">The LSE table.
    /// </param>
    /// <param name="codec">The inner codec.
    /// </param>
    private static GolombImageCodec createScanPipeline(FrameParameters frame, LseParameters table, RowCodec codec) {
        JpegComponentState state = BaseImageEncoder.createSource(frame);
        GolombImageCodec encoder = new GolombImageCodec(state, frame, codec);

        encoder.encodeFrame(table);

        return encoder;
    }

    /// <summary>
    /// Reads 16 bit value as big endian (form 2 bytes).
    /// </summary>
    /// <param name="stream">The stream.
    /// </param>
    private static int readUint16(StreamContainer stream) {
        return (stream.readByte() << 8) | stream.readByte();
    }

    /// <summary>
    /// Reads marker from specified stream.
    /// </summary>
    /// <param name="stream">The stream.
    /// </param>
    private byte readMarker(StreamContainer stream) {
        if (stream.readByte() != 0xFF) {
            throw new ImageException("Expected JPEG Marker start byte 0xFF ");
        }

        int marker;
        while ((marker = stream.readByte()) == 0xFF) {
        }

        return EnumBase.isDefined(NumberUtil.classOf(JpegMarker.class), ((byte)marker)) ? (byte)marker : (byte) 1;
    }

    /// <summary>
    /// Reads all parameters from section.
    /// </summary>
    /// <param name="marker">The marker.
    /// </param>
    /// <param name="stream">The stream.
    /// </param>
    /// <returns>The read parameters size.
    /// </returns>
    private int skipSegment(byte marker, StreamContainer stream) {
        switch (marker) {
            case -30: // 0xE2
            case -18: { // 0xEE
                return 0;
            }
            case -9: { // 0xF7, frame header
                return readFrameHeader(stream);
            }
            case -8: { // 0xF8, LSE segment
                return readLseSegment(stream);
            }
            default: {
                throw new ImageException(StringHelper.concatObjects(new Object[]{"Unknown/unsupported JPEG marker ",
                        marker & 0xFF, " encountered."}));
            }

        }
    }

    private int readLseSegment(StreamContainer stream) {
        int jpegLseType = stream.readByte();
        switch (jpegLseType) {
            case 1: {
                this.frame.setTable(new LseParameters());
                this.frame.getTable().setMaxValue(readUint16(stream));
                this.frame.getTable().setThreshold1(readUint16(stream));
                this.frame.getTable().setThreshold2(readUint16(stream));
                this.frame.getTable().setThreshold3(readUint16(stream));
                this.frame.getTable().setResetInterval(readUint16(stream));
                return 11;
            }
            default: {
                throw new ImageException(StringHelper.concatAll(new String[]{"Unknown/unsupported LSE type ",
                        DigitFormat.toHex(jpegLseType), " encountered. Only X'01' is supported."}));
            }

        }
    }

    /// <summary>
    /// Sets the frame parameters.
    /// </summary>
    /// <param name="stream">The stream.
    /// </param>
    /// <returns>The read parameters size.
    /// </returns>
    private int readFrameHeader(StreamContainer stream) {
        this.frame.setTolerance(stream.readByte());
        this.frame.setScaleY(readUint16(stream));
        this.frame.setScaleX(readUint16(stream));
        this.frame.setComponentCount(stream.readByte());
        if (this.frame.getComponentCount() <= 0) {
            throw new ImageException("InvalidCompressedData");
        }

        this.frame.setRowA(new byte[this.frame.getComponentCount()]);
        this.frame.setRowB(new byte[this.frame.getComponentCount()]);

        for (int i = 0; i < this.frame.getComponentCount(); ++i) {
            stream.readByte();
            int value2 = stream.readByte();
            stream.readByte();

            if (value2 < 0 || ((value2 >> 4) & 15) == 0 || (value2 & 15) == 0) {
                throw new ImageException("InvalidCompressedData");
            }

            this.frame.getRowA()[i] = ((byte)((value2 >> 4) &
                    15));
            this.frame.getRowB()[i] = ((byte)(value2 & 15));
        }

        this.frame.computeIndices();

        // SOF length size: 2
        // Bit Precision: 1 + Line Length: 2 + Pixels Per Line: 2 + Components: 1 +
        // [Components: (1 + 1 + 1) * components count]
        return 6 + (this.frame.getComponentCount() * 3);
    }
}
