package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.internal.imaging.internal.processing.StripDataProcessor;
import com.aspose.python.pdf.internal.imaging.internal.strips.StripReader;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayPool;
import com.aspose.python.pdf.internal.imaging.internal.common.Enumerables;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.imaging.internal.common.StringFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.io.ReadResult;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing.Size;
import com.aspose.python.pdf.internal.imageexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.streams.StreamContainer;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.interruption.InterruptToken;
import com.aspose.python.pdf.internal.interruption.InterruptMonitor;

public class PlanarStripDecoder extends com.aspose.python.pdf.internal.imaging.internal.decoding.StripDecoderBase {
    private final com.aspose.python.pdf.internal.imaging.internal.framereading.FrameReader frameReader;
    private final Rectangle2 bounds = new Rectangle2();
    private final StripReader[] stripReaders;
    private final int rowsPerStrip;
    private final int bytesPerRow;
    private int recoveryRow;
    private int planeBytesPerStrip;
    private boolean stripReset;
    private com.aspose.python.pdf.internal.imaging.internal.ycbcr.ChromaUpsampler upsampler;
    private StripDataProcessor processor;

    public PlanarStripDecoder(com.aspose.python.pdf.internal.imaging.internal.framereading.FrameReader frameReader, StreamContainer stream, Size size, ColorPalette3 palette, Rectangle2 rectangle) {
        super(stream, size, palette, frameReader);
        this.frameReader = frameReader;
        rectangle.CloneTo(this.bounds);
        TiffOptions options = frameReader.getTiffOptions();
        // Tag 273 holds the strip offsets, tag 279 the strip byte counts.
        long[] stripOffsets = options.getTagValues(273);
        long[] stripByteCounts = options.getTagValues(279);

        this.rowsPerStrip = frameReader.getRowsPerStrip();
        int bitsPerPixel = this.getOptions().bitsPerPixel;
        this.bytesPerRow = (this.frameReader.getWidth() * bitsPerPixel + 7) / 8;

        final int planeCount = this.getOptions().samplesPerPixel & 0xffff;
        if (planeCount == 0) {
            throw new ImageLoadException(StringFormatter.format("Invalid samples count {0}", new Object[] {options.getSamplesCount()}));
        }

        final int leny = stripOffsets.length / planeCount;
        if (stripOffsets.length % planeCount != 0) {
            throw new ImageLoadException(StringFormatter.format("Invalid strip offsets value {0} for samples count {1}", new Object[] {stripOffsets.length, options.getSamplesCount()}));
        }

        if (stripByteCounts.length % planeCount != 0) {
            throw new ImageLoadException(StringFormatter.format("Invalid strip bytes count {0} for samples count {1}", new Object[] {stripByteCounts.length, options.getSamplesCount()}));
        }

        stripReaders = new StripReader[planeCount];
        for (int plane = 0; plane < planeCount; ++plane) {
            long[] planeOffsets = new long[leny];
            long[] planeByteCounts = new long[leny];
            System.arraycopy(options.getTagValues(273), plane * leny, planeOffsets, 0, leny);
            System.arraycopy(options.getTagValues(279), plane * leny, planeByteCounts, 0, leny);
            stripReaders[plane] = new StripReader(stream, options, frameReader.getHeight(), planeOffsets, planeByteCounts, rowsPerStrip);
        }
    }

    @Override
    protected byte[] decode(Rectangle2 rectangle) {
        // YCbCr data (photometric 6) is decoded separately unless it is JPEG compressed (compression 6 or 7).
        if (this.getOptions().photometric == 6 && frameReader.getCompression() != 7 && frameReader.getCompression() != 6) {
            return decodeYCbCr(rectangle.Clone());
        }

        byte[] result = createOutputBuffer(rectangle.Clone());
        int iPixel = 0;
        int TotalPixels = rectangle.getWidth() * rectangle.getHeight();
        final int planeCount = this.getOptions().samplesPerPixel & 0xffff;
        int outputOffset = 0;
        int bufferSize = this.bytesPerRow * this.rowsPerStrip;
        byte[] combined = (byte[]) (byte[]) ArrayPool.get(0).rent(byte.class, bufferSize);
        byte[][] planes = new byte[planeCount][];
        for (int plane = 0; plane < planeCount; ++plane) {
            planes[plane] = (byte[]) (byte[]) ArrayPool.get(0).rent(byte.class, bufferSize / planeCount);
        }

        InterruptToken interruptToken = InterruptMonitor.getCurrent();

        while (iPixel < TotalPixels) {
            if (interruptToken.isInterrupted()) {
                throw new com.aspose.python.pdf.internal.operations.OperationInterruptedException("The operation has been interrupted.");
            }

            int row = iPixel / rectangle.getWidth() + rectangle.getTop();
            // Rows before the recovery row are skipped after a corrupt strip.
            if (row < recoveryRow) {
                if (processor != null) {
                    int[] refresultPixelsInSeekBuffer = new int[] { iPixel };
                    processor.skipBuffered(TotalPixels, refresultPixelsInSeekBuffer);
                    iPixel = refresultPixelsInSeekBuffer[0];
                    if (iPixel == TotalPixels) {
                        continue;
                    }
                }
                this.stripReset = true;
            } else {
                boolean complete = false;
                int bufferedBytes = 0;
                if (this.processor != null) {
                    bufferedBytes = this.processor.getBufferedByteCount();
                    complete = this.processor.isComplete();
                }

                boolean stripChanged = false;
                if (this.stripReset || bufferedBytes == this.planeBytesPerStrip * planeCount && !complete) {
                    stripChanged = true;
                    int startRow = this.stripReaders[0].seekToRow(row);
                    this.processor = this.frameReader.createProcessor(this.dataSource, this.getOptions(), this.bounds.Clone());
                    int stripRows = MathUtils.min(this.frameReader.getHeight() - startRow, this.rowsPerStrip);
                    this.planeBytesPerStrip = stripRows * this.bytesPerRow / planeCount;
                    this.processor.setStartRow(startRow);
                    this.stripReset = false;
                }

                int[] refresultPixelsInSeekBuffer2 = new int[] { iPixel };
                if (this.processor != null) {
                    this.processor.skipBuffered(TotalPixels, refresultPixelsInSeekBuffer2);
                }

                iPixel = refresultPixelsInSeekBuffer2[0];
                if (iPixel >= TotalPixels) {
                    continue;
                }

                int[] bytesRead = new int[planeCount];
                final ReadResult[] outArray = (ReadResult[]) Enumerables.toTypedArray(Enumerables.createArray(com.aspose.python.pdf.internal.imaging.internal.runtime.Types.typeOf(ReadResult.class), planeCount));
                int requested = MathUtils.min(this.processor.getBufferedByteCount() / planeCount + planes[0].length, this.planeBytesPerStrip) - this.processor.getBufferedByteCount() / planeCount;
                final int refread = requested;
                for (int j = 0; j < planeCount; ++j) {
                    if (stripChanged) {
                        this.stripReaders[j].seekToRow(row);
                    }

                    this.frameReader.setStripReader(this.stripReaders[j]);
                    this.frameReader.read(planes[j], refread).cloneTo(outArray[j]);
                    bytesRead[j] = outArray[j].getBytesRead();
                }

                final boolean exactRead = Enumerables.all(Enumerables.fromArray(bytesRead), new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer num) {
                        return num.intValue() == refread;
                    }
                });
                // Smallest count among the planes that were read short.
                final int[] readn = { refread };
                if (!exactRead) {
                    readn[0] = com.aspose.python.pdf.internal.imaging.internal.functional.IntAggregator.aggregate(bytesRead, new com.aspose.python.pdf.internal.imaging.internal.functional.IntAggregator.Reducer() {
                        @Override
                        public int apply(int current, int value) {
                            return value != refread ? Math.min(current, value) : current;
                        }
                    });
                }

                boolean sixteenBit = true;
                int[] bitsPerSample = getOptions().bitsPerSample;
                for (int bits : bitsPerSample) {
                    if ((bits & 0xffff) != 16) {
                        sixteenBit = false;
                        break;
                    }
                }

                // Interleave the planar samples into one chunky buffer.
                int combinedIndex = 0;
                if (sixteenBit) {
                    for (int j = 0; j < readn[0]; j += 2) {
                        for (int k = 0; k < planeCount; ++k) {
                            combined[combinedIndex++] = planes[k][j];
                            combined[combinedIndex++] = planes[k][j + 1];
                        }
                    }
                } else {
                    for (int j = 0; j < readn[0]; ++j) {
                        for (int k = 0; k < planeCount; ++k) {
                            combined[combinedIndex++] = planes[k][j];
                        }
                    }
                }

                int combinedLength = planeCount * refread;
                refresultPixelsInSeekBuffer2[0] = iPixel;
                if (this.processor != null) {
                    this.processor.process(combined, combinedLength, TotalPixels, refresultPixelsInSeekBuffer2);
                }

                iPixel = refresultPixelsInSeekBuffer2[0];
                BufferUtils.copy(new com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayWrapper(combined), 0L, new com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayWrapper(result), outputOffset, combinedLength);
                outputOffset += combinedLength;
                if (!exactRead) {
                    int equalId = Enumerables.indexOfFirst(Enumerables.fromArray(bytesRead), new Predicate<Integer>() {
                        @Override
                        public boolean test(Integer num) {
                            return num.intValue() == readn[0];
                        }
                    });
                    if (this.loadOptions == null || this.loadOptions.getDataRecoveryMode() == 0) {
                        throw new ImageLoadException(StringFormatter.format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}", new Object[] { this.stripReaders[equalId].getStripIndex(), equalId, outArray[equalId].getError() }));
                    }

                    this.recoveryRow = this.stripReaders[equalId].getRecoveryRow(row);
                    this.stripReset = true;
                }
            }
        }

        return result;
    }

    private byte[] decodeYCbCr(Rectangle2 rectangle) {
        int TotalPixels = rectangle.getWidth() * rectangle.getHeight();
        int planeCount = this.getOptions().samplesPerPixel & 0xffff;
        int iPixel = 0;
        int bufferSize = this.bytesPerRow * this.rowsPerStrip;
        byte[] combined = (byte[]) (byte[]) ArrayPool.get(0).rent(byte.class, bufferSize);
        byte[][] planes = new byte[planeCount][];
        for (int j = 0; j < planeCount; ++j) {
            planes[j] = (byte[]) (byte[]) ArrayPool.get(0).rent(byte.class, bufferSize / planeCount);
        }

        byte[] result = createOutputBuffer(rectangle.Clone());
        int outputOffset = 0;
        InterruptToken interruptToken = InterruptMonitor.getCurrent();

        while (iPixel < TotalPixels) {
            if (interruptToken.isInterrupted()) {
                throw new com.aspose.python.pdf.internal.operations.OperationInterruptedException("The operation has been interrupted.");
            }

            int row = iPixel / rectangle.getWidth() + rectangle.getTop();
            // Rows before the recovery row are skipped after a corrupt strip.
            if (row < recoveryRow) {
                if (this.processor != null) {
                    int[] refresultPixelsInSeekBuffer = new int[] { iPixel };
                    this.processor.skipBuffered(TotalPixels, refresultPixelsInSeekBuffer);
                    iPixel = refresultPixelsInSeekBuffer[0];
                    if (iPixel == TotalPixels) {
                        continue;
                    }
                }

                this.stripReset = true;
            } else {
                boolean complete = false;
                int bufferedBytes = 0;
                if (this.processor != null) {
                    bufferedBytes = this.processor.getBufferedByteCount();
                    complete = this.processor.isComplete();
                }

                boolean stripChanged = false;
                if (this.stripReset || bufferedBytes == this.planeBytesPerStrip * planeCount && !complete) {
                    stripChanged = true;
                    int startRow = this.stripReaders[0].seekToRow(row);
                    this.processor = this.frameReader.createProcessor(this.dataSource, this.getOptions(), this.bounds.Clone());
                    int stripRows = MathUtils.min(this.frameReader.getHeight() - startRow, this.rowsPerStrip);
                    this.planeBytesPerStrip = stripRows * this.bytesPerRow / planeCount;
                    this.processor.setStartRow(startRow);
                    this.stripReset = false;
                    this.upsampler = new com.aspose.python.pdf.internal.imaging.internal.ycbcr.ChromaUpsampler(this.frameReader.getTiffOptions(), this.frameReader.getWidth(), stripRows);
                }

                int[] refresultPixelsInSeekBuffer2 = new int[] { iPixel };
                if (this.processor != null) {
                    this.processor.skipBuffered(TotalPixels, refresultPixelsInSeekBuffer2);
                }

                iPixel = refresultPixelsInSeekBuffer2[0];
                if (iPixel >= TotalPixels) {
                    continue;
                }

                int[] bytesRead = new int[planeCount];
                int[] requestedBytes = new int[planeCount];
                final ReadResult[] outArray = (ReadResult[]) Enumerables.toTypedArray(Enumerables.createArray(com.aspose.python.pdf.internal.imaging.internal.runtime.Types.typeOf(ReadResult.class), planeCount));
                int requested = MathUtils.min(this.processor.getBufferedByteCount() / planeCount + planes[0].length, this.planeBytesPerStrip) - this.processor.getBufferedByteCount() / planeCount;
                for (int j = 0; j < planeCount; ++j) {
                    if (stripChanged) {
                        this.stripReaders[j].seekToRow(row);
                    }

                    this.frameReader.setStripReader(this.stripReaders[j]);
                    // Planes 1 and 2 hold the subsampled chroma samples.
                    requestedBytes[j] = ((j == 1 || j == 2) ? this.upsampler.getSubsampledLength() : requested);
                    this.frameReader.read(planes[j], requestedBytes[j]).cloneTo(outArray[j]);
                    bytesRead[j] = outArray[j].getBytesRead();
                }

                boolean allComplete = true;
                int failedPlane = 0;
                for (int j2 = 0; j2 < planeCount; ++j2) {
                    if (bytesRead[j2] != requestedBytes[j2]) {
                        allComplete = false;
                        failedPlane = j2;
                        break;
                    }
                }

                int interleaveCount = allComplete ? requested : bytesRead[failedPlane];
                byte[][] expandedPlanes = new byte[planeCount][];
                for (int j3 = 0; j3 < planeCount; ++j3) {
                    expandedPlanes[j3] = ((j3 == 1 || j3 == 2) ? this.upsampler.upsample(planes[j3]) : planes[j3]);
                }

                for (int j4 = 0; j4 < interleaveCount; ++j4) {
                    for (int j5 = 0; j5 < planeCount; ++j5) {
                        combined[j4 * planeCount + j5] = expandedPlanes[j5][j4];
                    }
                }

                int combinedLength = planeCount * requested;
                refresultPixelsInSeekBuffer2[0] = iPixel;
                this.processor.process(combined, combinedLength, TotalPixels, refresultPixelsInSeekBuffer2);
                iPixel = refresultPixelsInSeekBuffer2[0];
                BufferUtils.copy(new com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayWrapper(combined), 0L, new com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayWrapper(result), outputOffset, combinedLength);
                outputOffset += combinedLength;
                if (allComplete) {
                    continue;
                }

                if (this.loadOptions == null || this.loadOptions.getDataRecoveryMode() == 0) {
                    throw new ImageLoadException(StringFormatter.format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}", new Object[] { this.stripReaders[failedPlane].getStripIndex(), failedPlane, outArray[failedPlane].getError() }));
                }

                this.recoveryRow = this.stripReaders[failedPlane].getRecoveryRow(row);
                this.stripReset = true;
            }
        }

        return result;
    }
}
