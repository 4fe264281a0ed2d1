/*
 * Compresses and expands run-length data in which each packet starts with a control byte. The high
 * bit marks a run of one repeated pixel, and the low seven bits hold the pixel count minus one.
 * encodeRle works row by row, so its packets never cross a row boundary. It writes a repeated
 * pixel once and literal pixels in full. decodeRle reads packets from a stream until it has
 * produced the requested byte count.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
   Run-length encoder and decoder that compresses images into a control-byte
   stream that distinguishes repeated-pixel runs from literal-pixel runs.
*/
public final class RleCodec {

    private RleCodec() {
    }

    public static byte[] encodeRle(byte[] imageData, int width, int height) {
        if (imageData == null) {
            throw new ArgumentNullException("imageData");
        }
        if (width <= 0 || height <= 0) {
            throw new ArgumentOutOfRangeException("width and height must be > 0.");
        }

        // Bytes per pixel is derived from the array size. For example, 12 bytes at 4x1 gives 3,
        // while 10 bytes at 4x1 gives 2 and then fails the check below because 8 != 10.
        int bytesPerPixel = imageData.length / width / height;
        int rowLength = bytesPerPixel * width;

        if (rowLength * height != imageData.length) {
            throw new ArgumentOutOfRangeException("ImageData has wrong Length.");
        }

        try {
            ByteArrayBuffer output = new ByteArrayBuffer();
            byte[] rowBuffer = new byte[rowLength];

            for (int y = 0; y < height; y++) {
                int pos = 0;
                System.arraycopy(imageData, y * rowLength, rowBuffer, 0, rowLength);
                while (pos < rowLength) {
                    // Only the row's last pixel remains, so it goes out as a one-pixel literal
                    // packet with control 0.
                    if (pos >= rowLength - bytesPerPixel) {
                        output.writeByte((byte) 0);
                        output.writeRange(rowBuffer, pos, bytesPerPixel);
                        break;
                    }

                    int runLength = 0;
                    // Whether the next pixel equals the current one decides the packet kind. A
                    // repeat run keeps comparing later pixels with the first one. A literal run
                    // compares each pixel with its successor and stops when two neighbours match,
                    // leaving them for a repeat packet.
                    boolean isRepeatRun = ByteArrayCopier.regionsEqual(
                            rowBuffer, pos, pos + bytesPerPixel, bytesPerPixel);
                    // The scan stops one pixel short of min(pos + 128 pixels, row end). This keeps
                    // the count within seven bits and leaves the row's last pixel to the next
                    // packet.
                    long runEnd = MathUtils.min(pos + 128L * bytesPerPixel, rowLength) - bytesPerPixel;

                    for (int scan = pos + bytesPerPixel; scan < runEnd; scan += bytesPerPixel) {
                        int compareOffset = isRepeatRun ? pos : scan;
                        if (isRepeatRun ^ ByteArrayCopier.regionsEqual(
                                rowBuffer, compareOffset, scan + bytesPerPixel, bytesPerPixel)) {
                            break;
                        }
                        runLength++;
                    }

                    // Trace with 3-byte pixels A A A B: the first packet is 0x81 followed by one
                    // A, covering 2 pixels. Next comes a literal 0x00 A, then the final 0x00 B, so
                    // pos advances by 6 and then by 3.
                    int bytesWritten = (runLength + 1) * bytesPerPixel;
                    int controlByte = runLength;
                    if (isRepeatRun) {
                        controlByte |= 0x80;
                    }
                    output.writeByte((byte) controlByte);
                    int byteCount = isRepeatRun ? bytesPerPixel : bytesWritten;
                    output.writeRange(rowBuffer, pos, byteCount);
                    pos += bytesWritten;
                }
            }

            return output.toByteArray();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static byte[] decodeRle(ByteStream data, int length, int pixelSize) {
        if (pixelSize <= 0) {
            throw new ArgumentOutOfRangeException("pixelSize");
        }
        int decodeIndex = 0;
        byte[] control = new byte[1];
        byte[] pixel = new byte[pixelSize];
        byte[] buffer = new byte[length];

        // At least one packet is read even when length is 0. decodeIndex may pass length, which
        // ends the loop, and copyLength cuts the overrunning packet to fit.
        do {
            data.read(control, 0, 1);
            // The low seven bits plus one give the pixel count. For example, control 0x81 with
            // 3-byte pixels gives a 6-byte run holding the one read pixel twice, while 0x01 reads
            // 6 literal bytes.
            byte[] run = new byte[((control[0] & 0xFF & 0x7F) + 1) * pixelSize];

            if ((control[0] & 0xFF) >= 0x80) {
                data.read(pixel, 0, pixelSize);
                for (int i = 0; i < run.length; i++) {
                    run[i] = pixel[i % pixelSize];
                }
            } else {
                data.read(run, 0, run.length);
            }

            int copyLength = Math.min(run.length, length - decodeIndex);
            System.arraycopy(run, 0, buffer, decodeIndex, copyLength);
            decodeIndex += run.length;
        } while (decodeIndex < length);

        return buffer;
    }
}
