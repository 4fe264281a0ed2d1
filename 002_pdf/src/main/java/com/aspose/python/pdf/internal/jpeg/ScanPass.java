package com.aspose.python.pdf.internal.jpeg;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegEncoder;
import com.aspose.python.pdf.internal.imaging.internal.quantization.ComponentSamples;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;

/**
 * One pass of the baseline/progressive JPEG writer (JpegImage.writeBaselinePixels). It takes the
 * image rows in the DCT pixel format (one byte a channel, in order from the top), stores them in
 * the encoder's channel strips (row stride blockColumns * 8, tileWidth block rows a strip), pads
 * each strip's right edge and the rows below the image with the last column and row, and hands
 * every full strip to the encoder. Status 2 gathers the rate-distortion statistics when the
 * options carry rate-distortion settings (the optimized tables come from getComponentSamples after
 * the last strip); status 0 gathers the Huffman statistics; status 1 writes the quantization
 * tables and the frame header once, then the scans. Tables from an earlier status-2 pass replace
 * the quality tables, each entry halved, in passes 0 and 1.
 */
class ScanPass implements RawPixelProcessor {
    private final IccStreamReader output;
    private final Rectangle2 region;
    private final int[] channelBits;
    private final JpegEncoder encoder;
    private final int status;
    private final boolean rdStatistics;
    private ComponentSamples samples;
    private int pixelCount;
    private int strip;
    private boolean finished;

    ScanPass(IccStreamReader output, CompressionInfo options, Rectangle2 region, PixelFormat format, JpegEncoder encoder,
            int status, ComponentSamples samples) {
        this.output = output;
        this.region = region.Clone();
        this.channelBits = format.getChannelBits();
        this.encoder = encoder;
        this.status = status;
        this.samples = samples;
        this.rdStatistics = status == 2 && encoder.getFrame().getDecoder().hasRdOptSettings();
        if (status != 2) {
            applyTables();
        }
    }

    public int getStatus() {
        return this.status;
    }

    public ComponentSamples getComponentSamples() {
        return this.samples;
    }

    @Override
    public void process(Rectangle2 rect, byte[] data, Point2 size, Point2 start) {
        EncoderOptions frame = this.encoder.getFrame();
        int stride = frame.getBlockColumns() * 8;
        int stripRows = this.encoder.getTileWidth() * 8;
        int total = this.region.getWidth() * this.region.getHeight();
        short[][] planes = this.encoder.getChannelData();
        int channels = planes.length;
        int position = 0;
        for (int y = rect.getTop(); y < rect.getBottom() && !this.finished; y++) {
            int line = (y - this.region.getTop() - this.strip * stripRows) * stride - this.region.getLeft();
            for (int x = rect.getLeft(); x < rect.getRight(); x++) {
                for (int c = 0; c < channels; c++) {
                    int value = data[position++] & 0xff;
                    if (this.channelBits[c] == 12) {
                        value <<= 4;
                    } else if (this.channelBits[c] != 8) {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                    planes[c][line + x] = (short) value;
                }
                this.pixelCount++;
            }
            // A strip is handed on once all its rows have arrived, the last one at the image end.
            if ((y + 1 - this.region.getTop()) % stripRows == 0) {
                processStrip(true);
            } else if (this.pixelCount == total) {
                complete(true);
            }
        }
    }

    @Override
    public void process(Rectangle2 rect, byte[] data, Point2 size, Point2 start, ImageLoadOptions options) {
        process(rect, data, size, start);
    }

    /**
     * Ends the pass: hands on the strips still open (the rows of a region outside the image
     * arrive as padding), with padded edges when pad is set. After the last strip it does nothing.
     */
    public void complete(boolean pad) {
        while (!this.finished) {
            processStrip(pad);
        }
    }

    /**
     * Hands the current strip to the encoder and moves to the next one.
     */
    private void processStrip(boolean pad) {
        EncoderOptions frame = this.encoder.getFrame();
        int stripRows = this.encoder.getTileWidth() * 8;
        int top = this.strip * stripRows;
        if (pad) {
            padStrip(top, Math.min(stripRows, frame.getBlockRows() * 8 - top));
        }
        if (this.status == 2) {
            if (this.rdStatistics) {
                ComponentSamples result = this.encoder.takeOutput();
                if (result != null) {
                    this.samples = result;
                }
            }
        } else {
            if (this.status == 1 && this.strip == 0) {
                writeTables(frame);
            }
            this.encoder.encodeAllScans();
        }
        this.strip++;
        this.finished = this.strip * stripRows >= frame.getBlockRows() * 8;
    }

    /**
     * Repeats the last image column to the end of each row and the last image row down to the end
     * of the strip (from the strip before when the image ended there; the buffer still holds it).
     */
    private void padStrip(int top, int rows) {
        int stride = this.encoder.getFrame().getBlockColumns() * 8;
        int stripRows = this.encoder.getTileWidth() * 8;
        int width = this.region.getWidth();
        int height = this.region.getHeight();
        int imageRows = Math.max(0, Math.min(rows, height - top));
        int lastRow = imageRows > 0 ? imageRows - 1 : height - 1 - (top - stripRows);
        for (short[] plane : this.encoder.getChannelData()) {
            for (int row = 0; row < imageRows; row++) {
                int line = row * stride;
                short last = plane[line + width - 1];
                for (int x = width; x < stride; x++) {
                    plane[line + x] = last;
                }
            }
            if (lastRow >= 0 && lastRow < stripRows) {
                for (int row = imageRows; row < rows; row++) {
                    if (row != lastRow) {
                        System.arraycopy(plane, lastRow * stride, plane, row * stride, stride);
                    }
                }
            }
        }
    }

    /**
     * Replaces the quality tables with those of the rate-distortion pass, as part 001's writer does.
     */
    private void applyTables() {
        if (this.samples == null) {
            return;
        }
        EncoderOptions frame = this.encoder.getFrame();
        for (int i = 0; i < this.samples.count(); i++) {
            frame.getSegments().put(i, ProfileTagSet.create((byte) i, this.samples.getSamplesAsBytes((byte) i), 50, true));
        }
    }

    /**
     * Writes one define-quantization-table segment (8-bit values in zigzag order, 16-bit where a
     * value exceeds 255) and the frame header.
     */
    private void writeTables(EncoderOptions frame) {
        int length = 2;
        for (ProfileTagSet table : frame.getSegments().values()) {
            length += isWide(table) ? 129 : 65;
        }
        this.output.writeByte((byte) 0xff);
        this.output.writeByte((byte) 0xdb);
        this.output.writeUInt16(length);
        for (ProfileTagSet table : frame.getSegments().values()) {
            boolean wide = isWide(table);
            this.output.writeByte((byte) ((wide ? 0x10 : 0) | (table.getTableId() & 0x0f)));
            for (int i = 0; i < 64; i++) {
                int value = table.getValues()[ProfileTagSet.ZIGZAG_TO_NATURAL[i]];
                if (wide) {
                    this.output.writeUInt16(value);
                } else {
                    this.output.writeByte((byte) value);
                }
            }
        }
        FrameHeader.write(this.output, frame.getHeader());
    }

    private static boolean isWide(ProfileTagSet table) {
        for (int value : table.getValues()) {
            if (value > 255) {
                return true;
            }
        }
        return false;
    }
}
