/*
 * Expands PackBits-style run-length data for DecodeFilterBase. initDecoder wraps the fax reader in
 * a RunLengthStream, and each decodeChunk call reads the next block from it and expands it into
 * the caller's buffer, ignoring the chunk index.
 */
package com.aspose.python.pdf.internal.ccitt;

import com.aspose.python.pdf.internal.fax.FaxDecoder;
import com.aspose.python.pdf.internal.imaging5.ChunkResult;
import com.aspose.python.pdf.internal.imaging5.DecodeOptions;
import com.aspose.python.pdf.internal.imaging5.DecodeResult;
import com.aspose.python.pdf.internal.pixels.DataStream;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

public class RunLengthFilter extends DecodeFilterBase
{
    private RunLengthStream decoder;

    public RunLengthFilter(TiffOptions options, int width, int height, DecodeOptions decodeParams) {
        super(options, width, height, decodeParams);
    }

    @Override
    protected void initDecoder(FaxDecoder reader)
    {
        this.decoder = new RunLengthStream(reader);
    }

    @Override
    protected ChunkResult decodeChunk(byte[] buffer, int index)
    {
        return decoder.decode(buffer);
    }

    private static class RunLengthStream
    {
        private DataStream stream;

        public RunLengthStream(DataStream stream)
        {
            this.stream = stream;
        }

        /**
         * A non-zero read status returns ok false with the reader's error code and nothing
         * written; otherwise count is the number of bytes written from buffer index 0.
         */
        public ChunkResult decode(byte[] buffer)
        {
            new ChunkResult();
            DecodeResult dr = this.stream.readData().copy();
            if (dr.status != 0)
            {
                ChunkResult failure = new ChunkResult();
                failure.ok = false;
                failure.errorCode = dr.errorCode;
                return failure;
            }

            int count = copyRuns(dr.data, 0, buffer, 0);

            ChunkResult success = new ChunkResult();
            success.ok = true;
            success.count = count;
            return success;
        }


        /**
         * Example: source {2, a, b, c, -3, x, -128, 1, y, z} gives abc, then x four times, then
         * yz, for 9 bytes.
         */
        private static int copyRuns(byte[] source, int sourceOffset, byte[] dest, int destOffset)
        {
            int sourceIndex = sourceOffset;
            int destIndex = destOffset;
            int destLength = dest.length;
            int sourceLength = source.length;

            // Stops when dest is full or the source is used up; source bytes still unread once
            // dest fills are not kept for the next call.
            while ((destIndex < destLength) && (sourceIndex < sourceLength))
            {
                byte b = source[sourceIndex++];

                if (b >= 0 && b <= 127)
                {
                    // copy the next b + 1 bytes literally
                    for (int k = 0; k < (b + 1) && (destIndex < destLength) && (sourceIndex < sourceLength); k++)
                    {
                        dest[destIndex++] = source[sourceIndex++];
                    }
                }
                else if (b <= -1 && b >= -127)
                {
                    // repeat the next byte -b + 1 times
                    if (sourceIndex >= sourceLength)
                    {
                        // A repeat header as the last source byte has no value byte, so expansion
                        // stops there.
                        break;
                    }
                    byte value = source[sourceIndex++];
                    for (int k = 0; k < (-b + 1) && (destIndex < destLength); k++)
                    {
                        dest[destIndex++] = value;
                    }
                }
                else // b == -128
                {
                    // Header -128 is a no-op: the next byte is the next header.
                }
            }

            return destIndex - destOffset;
        }

    }
}
