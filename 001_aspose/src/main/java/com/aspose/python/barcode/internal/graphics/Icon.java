/*
 * Wraps a multi-frame icon image held in a RasterBitmap and reports the size of one chosen frame.
 * Constructors load the bitmap from a stream, a file, a class resource or another Icon, and all
 * public ones except the resource one then pick a frame for a requested width and height. The size
 * getters read whichever frame is selected at the time of the call. Frame selection is state held
 * on the bitmap, so the copying constructor and deepClone work on a cloned bitmap.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.async2.ThreadSafeAttribute;
import com.aspose.python.barcode.internal.exif.FrameDimension;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileStream;

@Immutable
public final class Icon implements DeepCloneable, CloseableIterator {
    private RasterBitmap directory;

    // Selects the frame with the exact requested size, or otherwise the closest matching one.
    private void selectBestIndex(int width, int height) {
        // Frames are counted along the resolution dimension, and each selectFrame call changes
        // which frame getWidth2 and getHeight2 describe; an exact match breaks out with that frame
        // still selected.
        int count = directory.getFrameCount(FrameDimension.getResolution());
        boolean found = false;
        for (int i = 0; i < count; i++) {
            directory.selectFrame(FrameDimension.getResolution(), i);
            if (!found && directory.getHeight2() == height && directory.getWidth2() == width) {
                found = true;
                break;
            }
        }
        if (!found) {
            // Starting best at Integer.MAX_VALUE makes the first frame always win the average-side
            // test.
            int best = Integer.MAX_VALUE;
            int bestLinIdx = 0;
            int bestSq = 0;
            int bestLin = 0;
            int bestSqIdx = 0;

            for (int i = 0; i < count; i++) {
                directory.selectFrame(FrameDimension.getResolution(), i);

                // The average side uses integer division, so a 16x17 frame gives k = 16.
                int k = (directory.getHeight2() + directory.getWidth2()) / 2;
                int min = Math.min(directory.getWidth2(), directory.getHeight2());

                // largest frame whose smaller side does not exceed the requested size
                if (min > bestSq && (width >= min || height >= min)) {
                    bestSqIdx = i;
                    bestSq = min;
                }

                // frame whose average side is closest to the requested one, larger frames win ties
                if (Math.abs((width + height) / 2 - k) < Math.abs((width + height) / 2 - best)
                        || bestLin < min && Math.abs((width + height) / 2 - k) == Math.abs((width + height) / 2 - best)) {
                    bestLinIdx = i;
                    best = k;
                    bestLin = min;
                }
            }
            // Example for a 28x28 request over 16, 32 and 48 square frames: the square pass keeps
            // 16, since 28 < 32. The average pass moves from 16 (distance 12) to 32 (distance 4).
            // 32 > 16 picks the 32x32 frame. For a 0x0 request, bestSq stays 0, so the
            // smallest-average frame is chosen. Equal values favour the square candidate.
            int best_idx = bestLin > bestSq ? bestLinIdx : bestSqIdx;

            directory.selectFrame(FrameDimension.getResolution(), best_idx);
        }
    }

    private static String requireFileName(String fileName) {
        if (fileName == null) {
            throw new ArgumentException("Value of 'fileName' cannot be null");
        }

        return fileName;
    }

    private Icon() {
    }

    Icon(RasterBitmap rb) {
        this.directory = rb;
    }

    public Icon(Icon original, int width, int height) {
        // The RasterBitmap is copied, so selecting a frame here leaves the original's frame as it is.
        this.directory = (RasterBitmap) original.directory.deepClone();
        this.selectBestIndex(width, height);
    }

    public Icon(Icon original, IntSize size) {
        this(original, size.getWidth(), size.getHeight());
    }

    public Icon(ByteStream inputStream) {
        this(inputStream, 0, 0);
    }

    public Icon(ByteStream inputStream, int width, int height) {
        this.directory = new RasterBitmap(inputStream, false, ImageFormat.getIcon());
        selectBestIndex(width, height);
    }

    public Icon(String fileName, int width, int height) {
        // requireFileName runs before FileStream is built, so a null name raises ArgumentException
        // instead of reaching the stream.
        this(new FileStream(requireFileName(fileName), false, false), width, height);
    }

    public Icon(String fileName) {
        this(fileName, 0, 0);
    }

    public Icon(RuntimeType type, String resource) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        // A missing resource yields a null stream, which becomes FileNotFoundException2. No frame
        // selection follows, so the bitmap keeps the frame it starts with.
        java.io.InputStream resourceStream = type.getJavaClass().getResourceAsStream(resource);
        ByteStream stream = resourceStream == null ? null : ByteStream.fromInputStream(resourceStream);
        if (stream == null) {
            throw new FileNotFoundException2("Resource name was not found: `" + resource + "'");
        }
        this.directory = new RasterBitmap(stream, false, ImageFormat.getIcon());
    }


    @Override
    public void dispose() {}

    /**
     * <p>See {@link DeepCloneable}
     */
    @Override
    public Object deepClone() {
        // The private constructor skips loading and frame selection. The copy gets its own
        // directory from deepClone instead of sharing this one's field.
        Icon res = new Icon();
        res.directory = (RasterBitmap) directory.deepClone();
        return res;
    }

    public void addImage(ByteStream stream) {
        directory.addImage(stream, ImageFormat.getIcon());
    }

    /**
     * Returns the held bitmap itself, so selecting a frame or adding images through it changes
     * what getWidth, getHeight and getSize report.
     */
    public RasterBitmap getDirectory() {
        return directory;
    }

    @Override
    public String toString() {
        return "(Icon)";
    }

    /**
     * Width, height and size all describe only the currently selected frame, not the whole icon.
     */
    @ThreadSafeAttribute(enabled = false)
    public int getHeight() {
        return directory.getHeight2();
    }

    /**
     * <p>Gets the size of this {@link Icon}.
     *
     * @return The {@link IntSize} that represents the size of this {@link Icon}.
     */
    public IntSize getSize() {
        return directory.getSizeF();
    }

    @ThreadSafeAttribute(enabled = false)
    public int getWidth() {
        return directory.getWidth2();
    }
}
