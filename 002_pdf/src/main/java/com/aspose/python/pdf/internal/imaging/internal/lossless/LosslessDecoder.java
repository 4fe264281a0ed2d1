/*
 * Decodes an entropy-coded ARGB image from a bit stream into the first of five BlockGrid layers,
 * and can also fill one byte plane of a caller's FrameData, either from raw bytes or from the
 * green channel of such an image. decodePixels reads the size and then a chain of up to four
 * transform headers, whose side images (predictor modes, color-transform elements, a color table)
 * readCodeLayer decodes into layers 2 to 4. After that it reads an optional group map into layer
 * 1, then the main pixels into layer 0, and finally undoes the transforms in reverse order.
 * readCodeLayer is the single decoder for every layer: it reads the codes and then expands
 * literals, back-references and color-cache hits into pixels stored with alpha at byte 0, red at
 * 1, green at 2 and blue at 3. The layers, the transform list and subsampledWidth are shared state
 * that each call to decodePixels rebuilds, and they must be filled before the apply steps read
 * them.
 */
package com.aspose.python.pdf.internal.imaging.internal.lossless;

import com.aspose.python.pdf.internal.imaging.internal.arrays3.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.entropy.DistanceTable;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.huffman.BlockContext;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class LosslessDecoder {
/**
 * Memory scope handed to every FrameData that setup creates for the layers.
 */
private final MemoryScope initialize;
/**
 * Layer slots by index: 0 main image, 1 group map, 2 predictor modes, 3 color-transform elements,
 * 4 color table. For layers 1 to 4, mbOffsetY later holds the bit shift that maps image
 * coordinates onto that layer.
 */
private final BlockGrid[] layers = new BlockGrid[5];
private BitStreamReader bitReader;
private WebpDecoderState header;
private int width;
private int height;
/**
 * Transform headers in reading order. Each BufferLayout reuses its fields: width holds the 2-bit
 * type, height the block bits, and stride and offset the side image's columns and rows.
 */
private BufferLayout[] transforms;
/**
 * Number of code groups for layer 0, which is one more than the largest group number found in the
 * group map.
 */
private int huffmanGroupCount;
/**
 * Columns of the packed main image when several color-table indices share a pixel; 0 means no
 * packing, and the grid width is used instead.
 */
private int subsampledWidth;

/**
 * Signed product of two bytes divided by 32 with an arithmetic shift and cast back to a byte; for
 * value 32 and scale -64 this gives -2048 >> 5 = -64.
 */
public static byte scaleByte(byte value, byte scale) {
    return (byte) (value * (int) scale >> 5);
}

/**
 * Wraps the byte stream in a new BitStreamReader; after either constructor the decoder is ready
 * for decodePixels or decodeFrame.
 */
public LosslessDecoder(ByteStream stream, WebpDecoderState header, MemoryScope initialize) {
    this.initialize = initialize;
    setup(new BitStreamReader(stream), header);
}

/**
 * Uses the caller's bit reader as given, so decoding continues from that reader's current bit
 * position.
 */
public LosslessDecoder(BitStreamReader bitReader, WebpDecoderState header, MemoryScope initialize) {
    this.initialize = initialize;
    setup(bitReader, header);
}

/**
 * Decodes into the FrameData that layer 0 already holds, because no context is passed.
 */
public final void decodeImage() {
    decodePixels(null);
}

/**
 * With a non-null context the pixels are written into that FrameData, which becomes layer 0's
 * context; with null, the FrameData already on layer 0 is reused.
 */
public final void decodePixels(FrameData context) {
    // Without the header flag the stream itself carries the size: two 14-bit fields hold width-1
    // and height-1, so a stored 0 means 1 and the largest value is 16384.
    if (!header.getHasExif()) {
        width = bitReader.readBitsAsInt(14) + 1;
        height = bitReader.readBitsAsInt(14) + 1;

        // One bit and a 3-bit field follow the size; they are read only to advance the stream, and
        // their values are dropped.
        bitReader.readBit();
        bitReader.readBitsAsInt(3);
    } else {
        width = header.getWidth();
        height = header.getHeight();
    }

    // Per-image state is reset here so that a second call on the same decoder does not reuse the
    // previous image's transforms or packing width.
    transforms = new BufferLayout[4];
    subsampledWidth = 0;
    // A zero shift on layer 1 makes getHuffmanGroup use group 0 while the side images are decoded;
    // readMetaPrefixImage sets the real shift only after layer 1 is filled.
    layers[1].setMbOffsetY(0);
    int transformCount = 0;
    // Each set bit announces one more transform, and a 2-bit type selects it: 0 predictor, 1 color
    // transform, 2 subtract-green (no side data) or 3 color table. A fifth transform fails because
    // only four slots exist.
    while (bitReader.readBit()) {
        if (transformCount >= transforms.length) {
            throw new DecodeException("Error decode image: incorrect transform count");
        }
        transforms[transformCount] = new BufferLayout();
        transforms[transformCount].setWidth(bitReader.readBitsAsInt(2));
        switch (transforms[transformCount].getWidth()) {
        case 0:
            readPredictorTransform(transforms[transformCount]);
            break;
        case 1:
            readColorTransform(transforms[transformCount]);
            break;
        case 3:
            readColorCache();
            break;
        default:
            break;
        }
        transformCount++;
    }
    // A caller context replaces layer 0's FrameData, so decoding writes straight into it.
    BlockGrid first = layers[0];
    if (context != null) {
        first.setEntropyContext(context);
    }
    first.updateProbability(width, height);
    // Setting the block column count to 1 makes readCodeLayer skip its own resize of layer 0,
    // which only happens while that count is 0.
    if (header.getHasExif()) {
        layers[0].setBlockCols(1);
    }
    // Reads the main pixels. With a color table of 16 or fewer entries, only subsampledWidth
    // columns per row are filled here, and applyCrossColor spreads them out later.
    readCodeLayer(0, width, height);

    // transforms are undone in reverse order of reading
    for (int t = transformCount - 1; t >= 0; t--) {
        switch (transforms[t].getWidth()) {
        case 0:
            applyPredictor();
            break;
        case 1:
            applyColorTransform();
            break;
        case 2:
            applySubtractGreen();
            break;
        case 3:
            applyCrossColor();
            break;
        default:
            break;
        }
    }
}

/**
 * Reads one signature byte first. On a mismatch nothing more is decoded and null is returned;
 * otherwise the result is layer 0's FrameData, which is the given context.
 */
public final FrameData decodeFrame(FrameData context) {
    if (!hasSignature()) {
        return null;
    }

    decodePixels(context);
    return layers[0].getEntropyContext();
}

/**
 * Same as the other overload, but decodes into the FrameData already held by layer 0.
 */
public final FrameData decodeFrame() {
    if (!hasSignature()) {
        return null;
    }

    decodePixels(null);
    return layers[0].getEntropyContext();
}

/**
 * Fills byte plane 3 of the context row by row at strides[3], then undoes the optional filter; the
 * return value is always 0.
 */
public final int fillPixels(FrameData context) {
    switch (header.getPreprocessing()) {
    // Uncompressed case: each row is exactly getWidth() bytes, read straight from the stream.
    case 0: {
        PixelBuffer[] buffers = context.getBuffers();
        int[] strides = context.getStrides();
        int rows = context.getHeight();
        int columns = context.getWidth();
        for (int row = 0; row < rows; row++) {
            byte[] bytes = bitReader.readBytes(columns);
            ByteBuffer2.copyFromArray(bytes, 0L, buffers[3], (long) row * strides[3], bytes.length);
        }
        break;
    }
    case 1: {
        // Compressed case: a full image is decoded on this decoder's stream, and only the green
        // byte (offset + 2) of each pixel is kept, stepping 4 bytes per pixel.
        decodeImage();
        FrameData decoded = layers[0].getEntropyContext();
        int rows = context.getHeight();
        int[] strides = context.getStrides();
        PixelBuffer decodedBuffer = decoded.getBuffers()[0];
        int columns = context.getWidth();
        for (int row = 0; row < rows; row++) {
            int offset = decoded.getOffset(0, row) + 2;
            int outIndex = strides[3] * row;
            for (int col = 0; col < columns; col++) {
                context.getBuffers()[3].setByte(outIndex, decodedBuffer.getByte(offset));
                outIndex++;
                offset += 4;
            }
        }
        break;
    }
    default:
        break;
    }

    // Any nonzero filter method runs the reconstruction filter over the plane that was just
    // filled.
    if (header.getFilterMethod() != 0) {
        applyPredictionFilter(context);
    }
    return 0;
}

/**
 * Reconstructs the filtered plane in place by adding each byte to an already rebuilt neighbour,
 * with wraparound modulo 256. The first row and the first column are always rebuilt from their
 * left and upper neighbours before the selected method covers the rest.
 */
public final void applyPredictionFilter(FrameData context) {
    int counter = 1;
    int x = 1;
    PixelBuffer buffer = context.getBuffers()[3];
    int[] strides = context.getStrides();
    // First row: a running sum from the left, so stored 10, 5, 3 become 10, 15, 18.
    while (x < context.getWidth()) {
        buffer.setByte(x, (byte) ((buffer.getByte(x) & 255) + (buffer.getByte(x - 1) & 255)));
        x++;
        counter++;
    }

    // First column: each byte adds the byte one stride above it.
    int index = strides[3];
    int row = 1;
    while (row < context.getHeight()) {
        buffer.setByte(index, (byte) ((buffer.getByte(index) & 255) + (buffer.getByte(index - strides[3]) & 255)));
        row++;
        index += strides[3];
    }

    switch (header.getFilterMethod()) {
    // Method 1 continues the left running sum across every later row, starting at column 1 because
    // column 0 is already done.
    case 1:
        for (int r = 1; r < context.getHeight(); r++) {
            int idx = r * strides[3] + 1;
            int c = 1;
            while (c < context.getWidth()) {
                buffer.setByte(idx, (byte) ((buffer.getByte(idx) & 255) + (buffer.getByte(idx - 1) & 255)));
                c++;
                idx++;
            }
        }
        break;
    // Method 2 adds the byte that lies getWidth() positions earlier in the buffer.
    case 2:
        for (int r = 1; r < context.getHeight(); r++) {
            int idx = r * strides[3] + 1;
            int c = 1;
            while (c < context.getWidth()) {
                buffer.setByte(idx, (byte) ((buffer.getByte(idx) & 255) + (buffer.getByte(idx - context.getWidth()) & 255)));
                c++;
                idx++;
            }
        }
        break;
    // Method 3 adds the gradient left + above - upper-left after ByteConverter.toByteSaturated.
    // For example, left 200, above 100 and upper-left 50 give 250, and a stored 10 becomes 260,
    // which the byte cast wraps to 4.
    case 3:
        for (int r = 1; r < context.getHeight(); r++) {
            int idx = r * strides[3] + 1;
            int c = 1;
            while (c < context.getWidth()) {
                buffer.setByte(
                        idx,
                        (byte) ((buffer.getByte(idx) & 255)
                                + (ByteConverter.toByteSaturated((buffer.getByte(idx - 1) & 255)
                                        + (buffer.getByte(idx - strides[3]) & 255)
                                        - (buffer.getByte(idx - strides[3] - 1) & 255)) & 255)));
                c++;
                idx++;
            }
        }
        break;
    default:
        break;
    }
}

/**
 * Replaces each main-image pixel with the color-table entry in layer 4 whose index sits in the
 * pixel's green byte, after first unpacking indices that were packed several to a byte.
 */
private void applyCrossColor() {
    BlockGrid grid = layers[0];
    BlockGrid alphaGrid = layers[4];
    PixelBuffer buffer = grid.getEntropyContext().getBuffers()[0];
    PixelBuffer alphaBuffer = alphaGrid.getEntropyContext().getBuffers()[0];
    PixelBuffer[] bufferArr = new PixelBuffer[] { buffer };
    // When BufferUtils.getBytes yields an array, the loops index it directly; otherwise they go
    // through PixelBuffer calls. Both paths do the same work.
    byte[] bytesArr = BufferUtils.getBytes(bufferArr);
    PixelBuffer bufferRef = bufferArr[0];
    PixelBuffer[] alphaArr = new PixelBuffer[] { alphaBuffer };
    byte[] alphaBytes = BufferUtils.getBytes(alphaArr);
    PixelBuffer alphaRef = alphaArr[0];
    FrameData ctx = grid.getEntropyContext();
    FrameData alphaCtx = alphaGrid.getEntropyContext();
    int rows = ctx.getHeight();
    int columns = ctx.getWidth();

    // several packed indices per pixel: unpack them before the lookup
    if (alphaGrid.getMbOffsetY() > 0) {
        // Bits per index: shift 1 gives 4, shift 2 gives 2 and shift 3 gives 1, so 1 << shift
        // indices fill one green byte.
        int bitsPerPixel = 8 >> alphaGrid.getMbOffsetY();
        int stride = ctx.getStrides()[0];
        // Each packed row is copied out first because writing unpacked indices into the green
        // bytes of the same row would overwrite packed bytes that have not been read yet.
        byte[] rowBytes = new byte[stride];
        ImageStream imageStream = new ImageStream(rowBytes);
        try {
            if (bytesArr != null) {
                for (int y = 0; y < rows; y++) {
                    System.arraycopy(bytesArr, grid.getEntropyContext().getOffset(0, y), rowBytes, 0, stride);
                    imageStream.seek(0L, 0);
                    BitStreamReader reader = new BitStreamReader(imageStream);
                    // Skipping 16 bits steps over the alpha and red bytes to the first green byte;
                    // after each full byte of indices, 24 bits skip blue plus the next pixel's
                    // alpha and red.
                    reader.readBitVector(16);
                    int countInRow = 0;
                    for (int x = 0; x < columns; x++) {
                        bytesArr[ctx.getOffset(x, y) + 2] = (byte) reader.readBitsAsInt(bitsPerPixel);
                        countInRow++;
                        if (countInRow == 1 << alphaGrid.getMbOffsetY()) {
                            reader.readBitVector(24);
                            countInRow = 0;
                        }
                    }
                }
            } else {
                for (int y = 0; y < rows; y++) {
                    ByteBuffer2.copyToArray(bufferRef, ctx.getOffset(0, y), rowBytes, 0L, stride);
                    imageStream.seek(0L, 0);
                    BitStreamReader reader = new BitStreamReader(imageStream);
                    reader.readBitVector(16);
                    int countInRow = 0;
                    for (int x = 0; x < columns; x++) {
                        bufferRef.setByte(ctx.getOffset(x, y) + 2, (byte) reader.readBitsAsInt(bitsPerPixel));
                        countInRow++;
                        if (countInRow == (1 << alphaGrid.getMbOffsetY())) {
                            reader.readBitVector(24);
                            countInRow = 0;
                        }
                    }
                }
            }
        } finally {
            imageStream.dispose();
        }
    }

    // For more than 300 pixels, the table is first copied into a 1024-byte block, which has room
    // for 256 four-byte entries. Every index from 0 to 255 then reads within bounds, and indices
    // past the table's width find zero bytes.
    if (rows * columns > 300) {
        byte[] tmp = new byte[1024];
        int count = alphaCtx.getWidth() * 4;
        if (alphaBytes != null) {
            System.arraycopy(alphaBytes, 0, tmp, 0, count);
        } else {
            ByteBuffer2.copyToArray(alphaRef, 0L, tmp, 0L, count);
        }

        if (bytesArr != null) {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int offset = ctx.getOffset(x, y);
                    // An index of 5 in the green byte copies tmp bytes 20 to 23 over the pixel.
                    ByteConverter.copyFourBytes(bytesArr, tmp, offset, (bufferRef.getByte(offset + 2) & 255) * 4);
                }
            }
        } else {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int offset = ctx.getOffset(x, y);
                    ByteBuffer2.copyFromArray(tmp, (bufferRef.getByte(offset + 2) & 0xFFL) * 4L, bufferRef, offset, 4L);
                }
            }
        }
    } else {
        // Smaller images look each entry up in the table itself through alphaCtx.getOffset(index,
        // 0).
        if (bytesArr != null && alphaBytes != null) {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int offset = ctx.getOffset(x, y);
                    ByteConverter.copyFourBytes(bytesArr, alphaBytes, offset, alphaCtx.getOffset(bytesArr[offset + 2] & 255, 0));
                }
            }
        } else {
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int offset = ctx.getOffset(x, y);
                    ByteBuffer2.copyRange(alphaRef, alphaCtx.getOffset(bufferRef.getByte(offset + 2) & 255, 0), bufferRef, offset, 4L);
                }
            }
        }
    }
}

/**
 * Undoes the color transform pixel by pixel; each pixel uses the layer 3 element covering its
 * block, found by shifting x and y right by the stored block bits.
 */
private void applyColorTransform() {
    BlockGrid grid = layers[0];
    BlockGrid colorGrid = layers[3];
    byte[] pixel = new byte[4];
    byte[] colorPixel = new byte[4];
    PixelBuffer buffer = grid.getEntropyContext().getBuffers()[0];
    PixelBuffer colorBuffer = colorGrid.getEntropyContext().getBuffers()[0];
    byte[] bytesArr = BufferUtils.getBytes(new PixelBuffer[] { buffer });
    byte[] colorBytes = BufferUtils.getBytes(new PixelBuffer[] { colorBuffer });
    int rows = grid.getEntropyContext().getHeight();
    int columns = grid.getEntropyContext().getWidth();

    if (bytesArr != null && colorBytes != null) {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                // With block bits 3, pixel (17, 9) reads element (2, 1).
                int colorX = x >> colorGrid.getMbOffsetY();
                int colorY = y >> colorGrid.getMbOffsetY();
                readPixelAt(colorGrid.getEntropyContext(), colorBytes, colorX, colorY, colorPixel);
                readPixelAt(grid.getEntropyContext(), bytesArr, x, y, pixel);
                // Red (byte 1) gains scaleByte of the element's byte 3 against the pixel's green.
                // Blue (byte 3) then gains the scaled element bytes 2 and 1, against green and
                // against the red just updated, so the red line must stay first.
                pixel[1] = (byte) ((pixel[1] & 255) + (scaleByte(colorPixel[3], pixel[2]) & 255));
                pixel[3] = (byte) ((pixel[3] & 255) + ((scaleByte(colorPixel[2], pixel[2]) + scaleByte(colorPixel[1], pixel[1])) & 255));
                copyPixelTo(grid.getEntropyContext(), bytesArr, x, y, pixel);
            }
        }
    } else {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                int colorX = x >> colorGrid.getMbOffsetY();
                int colorY = y >> colorGrid.getMbOffsetY();
                readPixel(colorGrid.getEntropyContext(), colorX, colorY, colorPixel);
                readPixel(grid.getEntropyContext(), x, y, pixel);
                pixel[1] = (byte) ((pixel[1] & 255) + (scaleByte(colorPixel[3], pixel[2]) & 255));
                pixel[3] = (byte) ((pixel[3] & 255) + ((scaleByte(colorPixel[2], pixel[2]) + scaleByte(colorPixel[1], pixel[1])) & 255));
                writePixel(grid.getEntropyContext(), x, y, pixel);
            }
        }
    }
}

/**
 * Adds a prediction to every pixel in raster order, so the left, top and top-right neighbours a
 * mode reads are already reconstructed. The mode is the green byte of the layer 2 pixel for the
 * block.
 */
private void applyPredictor() {
    BlockGrid grid = layers[0];
    BlockGrid modeGrid = layers[2];
    PixelBuffer buffer = grid.getEntropyContext().getBuffers()[0];
    byte[] bytesArr = BufferUtils.getBytes(new PixelBuffer[] { buffer });
    int rows = grid.getEntropyContext().getHeight();
    int columns = grid.getEntropyContext().getWidth();

    if (bytesArr != null) {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                int modeX = x >> modeGrid.getMbOffsetY();
                int modeY = y >> modeGrid.getMbOffsetY();
                int mode = getChannel(modeGrid.getEntropyContext(), modeX, modeY, 2);
                // Edges override the map: the top-left pixel uses mode 0, the rest of column 0
                // uses mode 2 (top), and the rest of row 0 uses mode 1 (left).
                if (x == 0) {
                    mode = y == 0 ? 0 : 2;
                } else if (y == 0) {
                    mode = 1;
                }
                // applyPredictorMode handles modes 0 to 13; a larger value in the map stops
                // decoding.
                if (mode > 13) {
                    throw new DecodeException("Error apply predictor transform: incorrect mode");
                }
                predictPixelFrom(grid.getEntropyContext(), bytesArr, mode, x, y);
            }
        }
    } else {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                int modeX = x >> modeGrid.getMbOffsetY();
                int modeY = y >> modeGrid.getMbOffsetY();
                int mode = getChannel(modeGrid.getEntropyContext(), modeX, modeY, 2);
                if (x == 0) {
                    mode = y == 0 ? 0 : 2;
                } else if (y == 0) {
                    mode = 1;
                }
                if (mode > 13) {
                    throw new DecodeException("Error apply predictor transform: incorrect mode");
                }
                predictPixel(grid.getEntropyContext(), mode, x, y);
            }
        }
    }
}

/**
 * Adds the green byte back to the red and blue bytes of each pixel with wraparound; for example,
 * green 200 and stored red 100 give 300, which the cast turns into 44.
 */
private void applySubtractGreen() {
    BlockGrid grid = layers[0];
    PixelBuffer buffer = grid.getEntropyContext().getBuffers()[0];
    for (int y = 0; y < grid.getEntropyContext().getHeight(); y++) {
        for (int x = 0; x < grid.getEntropyContext().getWidth(); x++) {
            int offset = grid.getEntropyContext().getOffset(x, y);
            byte green = buffer.getByte(offset + 2);
            buffer.setByte(offset + 1, (byte) ((buffer.getByte(offset + 1) & 255) + (green & 255)));
            buffer.setByte(offset + 3, (byte) ((buffer.getByte(offset + 3) & 255) + (green & 255)));
        }
    }
}

/**
 * Consumes one byte and compares it with 47; the byte is gone from the stream whatever the
 * outcome.
 */
private boolean hasSignature() {
    return bitReader.readBitsAsInt(8) == 47;
}

/**
 * Gradient a + b - c, clamped by ArrayUtils.clampToByte; it is computed as a double, so the sum
 * can go past 255 before clamping.
 */
private static byte clampGradient(int a, int b, int c) {
    return ArrayUtils.clampToByte((double) a + b - c);
}

/**
 * a + (a - b) / 2 with Java's truncating division, then clamped; for example, a = 75 and b = 90
 * give 75 + (-15 / 2) = 75 - 7 = 68.
 */
private static byte clampAverage(int a, int b) {
    return ArrayUtils.clampToByte((double) (a + (a - b) / 2));
}

// multiplicative hash of the color picks its slot in the cache
private static void addToColorCache(BlockGrid grid, int color) {
    // The product keeps its low 32 bits, and the shift by 32 - bits keeps the top bits of those,
    // so the slot is always below 1 << bits. For color 1 and 4 bits, 506832829 >> 28 gives slot 1.
    long index = (0xFFFFFFFFL & 506832829L * color & 0xFFFFFFFFL) >> 32 - grid.getSegment();
    grid.getSegmentIds()[(int) index] = color;
}

/**
 * Decodes one layer of sizeA by sizeB pixels: the optional color cache, the optional group map
 * (layer 0 only), five codes per group, and then the pixel symbols. It always returns 0; malformed
 * data throws DecodeException.
 */
private int readCodeLayer(int index, int sizeA, int sizeB) {
    BlockGrid grid = layers[index];
    grid.setMbOffsetX(index);
    // Layers 1 to 4 are always resized; layer 0 is resized only while its block column count is 0.
    if (index != 0 || grid.getBlockCols() == 0) {
        grid.updateProbability(sizeA, sizeB);
    }

    // A set bit enables a color cache of 1 << n entries with n from 1 to 11, so at most 2048
    // entries. Segment 0 marks no cache, and later checks rely on that.
    if (bitReader.readBit()) {
        grid.setSegment(bitReader.readBitsAsInt(4));
        if (grid.getSegment() < 1 || grid.getSegment() > 11) {
            throw new DecodeException("Error decode entropy coded image: incorrect cache");
        }
        grid.setSegmentIds(new int[1 << grid.getSegment()]);
    } else {
        grid.setSegment(0);
    }

    grid.setBlockRows(1);
    // Only the main image may carry a group map; the other layers keep one code group.
    if (index == 0 && bitReader.readBit()) {
        readMetaPrefixImage();
        grid.setBlockRows(huffmanGroupCount);
    }

    int codeSet = 5;
    grid.allocateBlocks(codeSet);

    // Each code is either read from the stream or, when its bit is clear, given the value from
    // spanTable. The first code's value is enlarged by the cache size, for example by 16 for a
    // 4-bit cache.
    for (int g = 0; g < grid.getBlockRows(); g++) {
        BlockContext[] codes = grid.getBlocks()[g];
        for (int k = 0; k < codeSet; k++) {
            int length = BitstreamConstants.spanTable[k];
            if (k == 0 && grid.getSegment() > 0) {
                length += 1 << grid.getSegment();
            }
            if (bitReader.readBit()) {
                codes[k].readCode();
            } else {
                codes[k].setValue(length);
            }
        }
    }

    int x = 0;
    int y = 0;
    int blockWidth = grid.getEntropyContext().getWidth();
    // Packed color-table indices make layer 0 rows only subsampledWidth wide while decoding, while
    // the storage stays sized for the full width.
    if (index == 0 && subsampledWidth > 0) {
        blockWidth = subsampledWidth;
    }

    byte[] px = new byte[4];
    byte[] px1 = new byte[4];
    PixelBuffer buffer = grid.getEntropyContext().getBuffers()[0];
    PixelBuffer[] bufferArr = new PixelBuffer[] { buffer };
    byte[] bytesArr = BufferUtils.getBytes(bufferArr);
    PixelBuffer bufferRef = bufferArr[0];

    // Each pass reads one symbol from the first code of the group at the current position: values
    // 0 to 255 are green, 256 to 279 are length prefixes, and 280 and above are cache indices.
    while (y < grid.getEntropyContext().getHeight()) {
        BlockContext[] codes = getHuffmanGroup(grid, x, y);
        int green = codes[0].getValue();
        // literal pixel
        if (green < 256) {
            // The four codes give green, red, blue and alpha, placed at bytes 2, 1, 3 and 0, so
            // the four bytes read as big-endian ARGB for the cache hash.
            px1[2] = (byte) green;
            px1[1] = (byte) codes[1].getValue();
            px1[3] = (byte) codes[2].getValue();
            px1[0] = (byte) codes[3].getValue();
            storePixel(grid.getEntropyContext(), bytesArr, x, y, px1);
            if (grid.getSegment() != 0) {
                addToColorCache(grid, ByteConverter.readInt32BE(px1));
            }
            // Wraps to the next row at the row width.
            if (++x == blockWidth) {
                x = 0;
                y++;
            }
            continue;
        }

        // backward reference: length and distance
        if (green < 280) {
            int lengthCode = green - 256;
            int extra, length;
            // Prefixes 0 to 3 mean lengths 1 to 4. Larger prefixes take (2 + low bit) << extra,
            // plus extra raw bits, plus 1; for example, prefix 5 gives extra 1 and a length of 7
            // or 8.
            if (lengthCode < 4) {
                length = lengthCode + 1;
            } else {
                extra = (lengthCode - 2) >> 1;
                length = (2 + (lengthCode & 1) << extra) + bitReader.readBitsAsInt(extra) + 1;
            }

            int distanceCode = codes[4].getValue();
            int distance;
            // Distance prefixes above 39 stop decoding before any extra bits are read.
            if (distanceCode > 39) {
                throw new DecodeException("Error decode entropy coded image: incorrect prefix code");
            }

            if (distanceCode < 4) {
                distance = distanceCode + 1;
            } else {
                extra = (distanceCode - 2) >> 1;
                distance = (2 + (distanceCode & 1) << extra) + bitReader.readBitsAsInt(extra) + 1;
            }

            // short distances address the neighbourhood through the table
            if (distance <= 120) {
                // The table entry gives an x and a y offset, which become a linear distance on the
                // row width; max keeps the result at least 1.
                distance = ArrayUtils.max(1, DistanceTable.distances[distance - 1][0] + DistanceTable.distances[distance - 1][1] * blockWidth);
            } else {
                distance -= 120;
            }

            // Walks back distance pixels in raster order; for example, with width 10 at (3, 5) and
            // distance 25 it ends at (8, 2), which is position 53 - 25 = 28.
            int srcX = x;
            int srcY = y;
            int remainder;
            int startX;
            if (distance <= x) {
                startX = srcX - distance;
                remainder = 0;
            } else {
                startX = 0;
                remainder = distance - x;
            }

            for (; remainder >= blockWidth; remainder -= blockWidth) {
                srcY--;
            }

            if (remainder > 0) {
                startX = blockWidth - remainder;
                srcY--;
            }

            // A reference before the first pixel is clamped to row 0 or column 0 instead of
            // failing.
            int copyX = ArrayUtils.max(0, startX);
            int copyY = ArrayUtils.max(0, srcY);

            // Copies one pixel at a time, so a distance shorter than the length repeats freshly
            // written pixels; with a cache, each copied color is also inserted.
            for (int rep = 0; rep < length; rep++) {
                if (grid.getSegment() != 0) {
                    copyPixelFrom(grid.getEntropyContext(), bytesArr, copyX, copyY, px);
                    storePixel(grid.getEntropyContext(), bytesArr, x, y, px);
                    addToColorCache(grid, ByteConverter.readInt32BE(px));
                } else if (bytesArr != null) {
                    ByteConverter.copyFourBytes(bytesArr, bytesArr, grid.getEntropyContext().getOffset(x, y), grid.getEntropyContext().getOffset(copyX, copyY));
                } else {
                    ByteBuffer2.copyRange(bufferRef, grid.getEntropyContext().getOffset(copyX, copyY), bufferRef, grid.getEntropyContext().getOffset(x, y), 4L);
                }

                x++;
                copyX++;
                if (x == blockWidth) {
                    x = 0;
                    y++;
                }
                if (copyX == blockWidth) {
                    copyX = 0;
                    copyY++;
                }
                // The copy stops early when either position runs past the last row, so a length
                // that reaches beyond the image end is cut short.
                if (y == grid.getEntropyContext().getHeight() || copyY == grid.getEntropyContext().getHeight()) {
                    break;
                }
            }
            continue;
        }

        // color cache lookup
        int cacheIndex = green - 280;
        // A cache symbol is only valid when this layer enabled a cache and the index fits its
        // size.
        if (grid.getSegment() == 0) {
            throw new DecodeException("Error decode entropy coded image: color cache not found");
        }

        if (cacheIndex >= 1 << grid.getSegment()) {
            throw new DecodeException("Error decode entropy coded image: incorrect cache index");
        }

        // The cached color is stored as it is and is not inserted into the cache again.
        ByteConverter.writeInt32BE(px1, grid.getSegmentIds()[cacheIndex]);
        storePixel(grid.getEntropyContext(), bytesArr, x, y, px1);
        if (++x == blockWidth) {
            x = 0;
            y++;
        }
    }
    return 0;
}

/**
 * Reads the group map into layer 1 and derives the number of code groups for layer 0.
 */
private int readMetaPrefixImage() {
    int imageWidth = width;
    if (subsampledWidth > 0) {
        imageWidth = subsampledWidth;
    }
    // Block bits range from 2 to 9; for example, width 100 with 4 bits gives alignUp(100, 16) >> 4
    // = 7 map columns.
    int bits = bitReader.readBitsAsInt(3) + 2;
    int result = readCodeLayer(1, ArrayUtils.alignUp(imageWidth, 1 << bits) >> bits, ArrayUtils.alignUp(height, 1 << bits) >> bits);
    if (result < 0) {
        return result;
    }
    BlockGrid grid = layers[1];
    // The shift is set only after layer 1 is decoded, so that layer's own symbols were read with
    // group 0.
    grid.setMbOffsetY(bits);
    int maxGroup = 0;
    for (int y = 0; y < grid.getEntropyContext().getHeight(); y++) {
        for (int x = 0; x < grid.getEntropyContext().getWidth(); x++) {
            // The group number is red << 8 | green; for example, red 1 and green 2 mean group 258,
            // and the count is the largest such value plus 1.
            maxGroup = ArrayUtils.max(maxGroup, (getChannel(grid.getEntropyContext(), x, y, 1) << 8) | getChannel(grid.getEntropyContext(), x, y, 2));
        }
    }
    huffmanGroupCount = maxGroup + 1;
    return 0;
}

/**
 * Picks the code set for a pixel from the group map when its shift is set, and group 0 otherwise;
 * the group must be below the number of sets allocated for the grid.
 */
private BlockContext[] getHuffmanGroup(BlockGrid grid, int x, int y) {
    BlockGrid metaGrid = layers[1];
    int group = 0;
    if (metaGrid.getMbOffsetY() > 0) {
        int metaX = x >> metaGrid.getMbOffsetY();
        int metaY = y >> metaGrid.getMbOffsetY();
        group = (getChannel(metaGrid.getEntropyContext(), metaX, metaY, 1) << 8) | getChannel(metaGrid.getEntropyContext(), metaX, metaY, 2);
    }
    return grid.getBlocks()[group];
}

/**
 * A negative offset reads as an all-zero pixel; the other pixel readers below follow the same
 * rule, whether they read a byte array or the PixelBuffer.
 */
private static void readPixel(FrameData ctx, int x, int y, byte[] px) {
    int offset = ctx.getOffset(x, y);
    if (offset < 0) {
        for (int i = 0; i < 4; i++) {
            px[i] = 0;
        }
        return;
    }
    PixelBuffer buffer = ctx.getBuffers()[0];
    for (int i = 0; i < 4; i++) {
        px[i] = buffer.getByte(offset + i);
    }
}

private static void readPixelAt(FrameData ctx, byte[] src, int x, int y, byte[] dst) {
    int offset = ctx.getOffset(x, y);
    if (offset < 0) {
        for (int i = 0; i < 4; i++) {
            dst[i] = 0;
        }
        return;
    }
    System.arraycopy(src, offset, dst, 0, 4);
}

/**
 * Returns a new array each call, so callers may change it without touching the image.
 */
private static byte[] getPixel(FrameData ctx, int x, int y) {
    byte[] px = new byte[4];
    int offset = ctx.getOffset(x, y);
    if (offset < 0) {
        return px;
    }
    for (int i = 0; i < 4; i++) {
        px[i] = ctx.getBuffers()[0].getByte(offset + i);
    }
    return px;
}

private static byte[] getPixelAt(FrameData ctx, byte[] src, int x, int y) {
    byte[] px = new byte[4];
    int offset = ctx.getOffset(x, y);
    if (offset < 0) {
        return px;
    }
    System.arraycopy(src, offset, px, 0, 4);
    return px;
}

/**
 * Takes the byte array when there is one, and the PixelBuffer otherwise.
 */
private static void copyPixelFrom(FrameData ctx, byte[] src, int x, int y, byte[] dst) {
    int offset = ctx.getOffset(x, y);
    if (offset < 0) {
        for (int i = 0; i < 4; i++) {
            dst[i] = 0;
        }
        return;
    }
    if (src != null) {
        System.arraycopy(src, offset, dst, 0, 4);
        return;
    }
    for (int i = 0; i < 4; i++) {
        dst[i] = ctx.getBuffers()[0].getByte(offset + i);
    }
}

/**
 * Channel byte as a value from 0 to 255, or 0 when offset + channel is negative.
 */
private static int getChannel(FrameData ctx, int x, int y, int channel) {
    int index = ctx.getOffset(x, y) + channel;
    if (index < 0) {
        return 0;
    }
    return ctx.getBuffers()[0].getByte(index) & 255;
}

/**
 * Callers pass in-image coordinates; unlike the readers, there is no negative-offset case here.
 */
private static void writePixel(FrameData ctx, int x, int y, byte[] px) {
    int offset = ctx.getOffset(x, y);
    PixelBuffer buffer = ctx.getBuffers()[0];
    for (int i = 0; i < 4; i++) {
        buffer.setByte(offset + i, px[i]);
    }
}

/**
 * Gathers the four neighbours, with out-of-image ones read as zero, then adds the prediction
 * channel by channel modulo 256.
 */
private static void predictPixel(FrameData ctx, int mode, int x, int y) {
    byte[] left = getPixel(ctx, x - 1, y);
    byte[] topLeft = getPixel(ctx, x - 1, y - 1);
    byte[] top = getPixel(ctx, x, y - 1);
    // In the last column, the top-right neighbour is replaced by the leftmost pixel of the current
    // row.
    byte[] topRight = x == ctx.getWidth() - 1 ? getPixel(ctx, 0, y) : getPixel(ctx, x + 1, y - 1);
    byte[] predicted = new byte[4];
    applyPredictorMode(mode, predicted, left, topLeft, top, topRight);
    byte[] cur = getPixel(ctx, x, y);
    cur[0] = (byte) ((cur[0] & 255) + (predicted[0] & 255));
    cur[1] = (byte) ((cur[1] & 255) + (predicted[1] & 255));
    cur[2] = (byte) ((cur[2] & 255) + (predicted[2] & 255));
    cur[3] = (byte) ((cur[3] & 255) + (predicted[3] & 255));
    writePixel(ctx, x, y, cur);
}

/**
 * Same steps as predictPixel, reading from and writing to the byte array.
 */
private static void predictPixelFrom(FrameData ctx, byte[] src, int mode, int x, int y) {
    byte[] left = getPixelAt(ctx, src, x - 1, y);
    byte[] topLeft = getPixelAt(ctx, src, x - 1, y - 1);
    byte[] top = getPixelAt(ctx, src, x, y - 1);
    byte[] topRight = x == ctx.getWidth() - 1 ? getPixelAt(ctx, src, 0, y) : getPixelAt(ctx, src, x + 1, y - 1);
    byte[] predicted = new byte[4];
    applyPredictorMode(mode, predicted, left, topLeft, top, topRight);
    byte[] cur = getPixelAt(ctx, src, x, y);
    cur[0] = (byte) ((cur[0] & 255) + (predicted[0] & 255));
    cur[1] = (byte) ((cur[1] & 255) + (predicted[1] & 255));
    cur[2] = (byte) ((cur[2] & 255) + (predicted[2] & 255));
    cur[3] = (byte) ((cur[3] & 255) + (predicted[3] & 255));
    copyPixelTo(ctx, src, x, y, cur);
}

private static void copyPixelTo(FrameData ctx, byte[] dst, int x, int y, byte[] src) {
    System.arraycopy(src, 0, dst, ctx.getOffset(x, y), 4);
}

/**
 * Writes to the array when there is one, and to the PixelBuffer otherwise.
 */
private static void storePixel(FrameData ctx, byte[] dst, int x, int y, byte[] src) {
    int offset = ctx.getOffset(x, y);
    if (dst != null) {
        System.arraycopy(src, 0, dst, offset, 4);
        return;
    }
    PixelBuffer buffer = ctx.getBuffers()[0];
    for (int i = 0; i < 4; i++) {
        buffer.setByte(offset + i, src[i]);
    }
}

/**
 * Fills out with the prediction for one mode: modes 5 and 10 nest averages, 11 picks left or top,
 * and 12 and 13 clamp.
 */
private static void applyPredictorMode(int mode, byte[] out, byte[] left, byte[] topLeft, byte[] top, byte[] topRight) {
    switch (mode) {
    case 0:
        // Mode 0 predicts alpha 255 with zero color, which is 0xFF000000 in this ARGB byte order.
        out[0] = (byte) 0xFF;
        out[1] = 0;
        out[2] = 0;
        out[3] = 0;
        break;
    case 1:
        ByteConverter.copyFourBytes(out, left);
        break;
    case 2:
        ByteConverter.copyFourBytes(out, top);
        break;
    case 3:
        ByteConverter.copyFourBytes(out, topRight);
        break;
    case 4:
        ByteConverter.copyFourBytes(out, topLeft);
        break;
    case 5:
        out[0] = averageBytes(averageBytes(left[0], topRight[0]), top[0]);
        out[1] = averageBytes(averageBytes(left[1], topRight[1]), top[1]);
        out[2] = averageBytes(averageBytes(left[2], topRight[2]), top[2]);
        out[3] = averageBytes(averageBytes(left[3], topRight[3]), top[3]);
        break;
    case 6:
        averageInto(left, topLeft, out);
        break;
    case 7:
        averageInto(left, top, out);
        break;
    case 8:
        averageInto(topLeft, top, out);
        break;
    case 9:
        averageInto(top, topRight, out);
        break;
    case 10:
        out[0] = averageBytes(averageBytes(left[0], topLeft[0]), averageBytes(top[0], topRight[0]));
        out[1] = averageBytes(averageBytes(left[1], topLeft[1]), averageBytes(top[1], topRight[1]));
        out[2] = averageBytes(averageBytes(left[2], topLeft[2]), averageBytes(top[2], topRight[2]));
        out[3] = averageBytes(averageBytes(left[3], topLeft[3]), averageBytes(top[3], topRight[3]));
        break;
    case 11:
        ByteConverter.copyFourBytes(out, selectPixel(left, top, topLeft));
        break;
    case 12:
        out[0] = clampGradient(left[0] & 255, top[0] & 255, topLeft[0] & 255);
        out[1] = clampGradient(left[1] & 255, top[1] & 255, topLeft[1] & 255);
        out[2] = clampGradient(left[2] & 255, top[2] & 255, topLeft[2] & 255);
        out[3] = clampGradient(left[3] & 255, top[3] & 255, topLeft[3] & 255);
        break;
    case 13:
        out[0] = clampAverage(averageBytes(left[0], top[0]) & 255, topLeft[0] & 255);
        out[1] = clampAverage(averageBytes(left[1], top[1]) & 255, topLeft[1] & 255);
        out[2] = clampAverage(averageBytes(left[2], top[2]) & 255, topLeft[2] & 255);
        out[3] = clampAverage(averageBytes(left[3], top[3]) & 255, topLeft[3] & 255);
        break;
    default:
        break;
    }
}

/**
 * Unsigned floor average; for example, 255 and 0 give 127.
 */
private static byte averageBytes(byte a, byte b) {
    return (byte) (((a & 255) + (b & 255)) >> 1);
}

private static void averageInto(byte[] a, byte[] b, byte[] out) {
    for (int i = 0; i < 4; i++) {
        out[i] = averageBytes(a[i], b[i]);
    }
}

/**
 * Estimates p = left + top - topLeft per channel and returns left only when its summed distance to
 * p is strictly smaller than top's, so ties go to top. For example, with all channels at left 10,
 * top 20 and topLeft 15, p is 15, both distances are equal, and top is chosen.
 */
private static byte[] selectPixel(byte[] left, byte[] top, byte[] topLeft) {
    int p0 = (left[0] & 255) + (top[0] & 255) - (topLeft[0] & 255);
    int p1 = (left[1] & 255) + (top[1] & 255) - (topLeft[1] & 255);
    int p2 = (left[2] & 255) + (top[2] & 255) - (topLeft[2] & 255);
    int p3 = (left[3] & 255) + (top[3] & 255) - (topLeft[3] & 255);

    if (MathUtils.abs(p0 - (left[0] & 255)) + MathUtils.abs(p1 - (left[1] & 255)) + MathUtils.abs(p2 - (left[2] & 255)) + MathUtils.abs(p3 - (left[3] & 255))
            < MathUtils.abs(p0 - (top[0] & 255)) + MathUtils.abs(p1 - (top[1] & 255)) + MathUtils.abs(p2 - (top[2] & 255)) + MathUtils.abs(p3 - (top[3] & 255))) {
        return left;
    }
    return top;
}

/**
 * Reads a color table of 1 to 256 entries into layer 4 as a one-row image, and sets how many
 * indices share a byte in the main image.
 */
private void readColorCache() {
    int bits = bitReader.readBitsAsInt(8) + 1;
    int shift;
    // Table sizes up to 2, 4 and 16 pack 8, 4 and 2 indices per byte (shift 3, 2 and 1); larger
    // tables pack none.
    if (bits <= 2) {
        shift = 3;
    } else if (bits <= 4) {
        shift = 2;
    } else if (bits <= 16) {
        shift = 1;
    } else {
        shift = 0;
    }

    readCodeLayer(4, bits, 1);

    BlockGrid grid = layers[4];
    grid.setMbOffsetY(shift);
    if (shift > 0) {
        // The packed row width rounds up: width 10 with shift 2 gives (10 + 3) >> 2 = 3.
        subsampledWidth = width + ((1 << shift) - 1) >> shift;
    }

    // entries are stored as deltas to the previous one
    int size = grid.getEntropyContext().getWidth();
    PixelBuffer buffer = grid.getEntropyContext().getBuffers()[0];
    // From byte 4 on, each byte adds the same channel of the previous entry; for example, an entry
    // of 10 followed by a stored 5 becomes 15.
    for (int k = 4; k < size * 4; k++) {
        buffer.setByte(k, (byte) ((buffer.getByte(k) & 255) + (buffer.getByte(k - 4) & 255)));
    }
}

/**
 * Reads the block bits and the element image for the color transform into layer 3, and keeps the
 * bits as that layer's shift.
 */
private void readColorTransform(BufferLayout transform) {
    setTransformBits(transform);
    readCodeLayer(3, transform.getStride(), transform.getOffset());
    layers[3].setMbOffsetY(transform.getHeight());
}

/**
 * Reads the block bits and the mode image for the predictor into layer 2, and keeps the bits as
 * that layer's shift.
 */
private void readPredictorTransform(BufferLayout transform) {
    setTransformBits(transform);
    readCodeLayer(2, transform.getStride(), transform.getOffset());
    layers[2].setMbOffsetY(transform.getHeight());
}

private void setTransformBits(BufferLayout transform) {
    // Block bits range from 2 to 9, and the side image covers ceil(width / 2^bits) by ceil(height
    // / 2^bits); for example, width 100 with bits 3 gives 104 >> 3 = 13 columns.
    transform.setHeight(bitReader.readBitsAsInt(3) + 2);
    transform.setStride(ArrayUtils.alignUp(width, 1 << transform.getHeight()) >> transform.getHeight());
    transform.setOffset(ArrayUtils.alignUp(height, 1 << transform.getHeight()) >> transform.getHeight());
}

/**
 * Every layer gets its own BlockGrid on the shared bit reader, its index as mbOffsetX and a
 * FrameData from the memory scope, so all layers read from one stream position.
 */
private void setup(BitStreamReader bitReader, WebpDecoderState header) {
    this.bitReader = bitReader;
    this.header = header;
    for (int i = 0; i < layers.length; i++) {
        layers[i] = new BlockGrid(this.bitReader);
        layers[i].setMbOffsetX(i);
        layers[i].setEntropyContext(new FrameData(initialize));
    }
}
}
