/*
 * Wraps one multi-frame Bitmap loaded from a byte stream, a file or a class resource, and chooses
 * the page frame whose size best fits a requested width and height. Sized constructors first build
 * or adopt the bitmap and then call selectFrame, so the chosen frame is the one later reported by
 * getWidth, getHeight, getSize and getImage. The copy constructor shares the source's Bitmap
 * object, so its frame choice changes what the source reports as well. deepClone gives the clone
 * its own bitmap copy.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.annotations.TransientAttribute;
import com.aspose.python.pdf.internal.imaging.internal.streams.ImageReader2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class ImageSource implements DeepCloneable, Disposable {
    /**
     * The single bitmap whose currently selected frame every getter reads; instances made by the
     * copy constructor hold this same object.
     */
    private Bitmap image;

    // Selects the frame of exactly the requested size, else the best matching one.
    private void selectFrame(int width, int height) {
        // First pass selects each page frame in turn and stops at the first whose width and height
        // both match, leaving that frame selected.
        int frameCount = this.image.getFrameCount(FrameDimension.page());
        boolean bFound = false;
        int i = 0;
        while (true) {
            if (i >= frameCount) {
                break;
            }
            this.image.selectFrame(FrameDimension.page(), i);
            if (this.image.getHeight() != height || this.image.getWidth() != width) {
                i++;
            } else {
                bFound = true;
                break;
            }
        }
        // No exact match: track the frame whose mean side is nearest the mean of the requested
        // sides, and the frame with the largest shorter side that fits under at least one
        // requested dimension.
        if (!bFound) {
            // Example: request 20x20 with frames 16x16 and 32x32; target is 20, the 16x16 frame is
            // nearest (distance 4 against 12) and also the largest fitting one, so closestMin
            // equals largestMin and index 0 is chosen.
            int target = (width + height) / 2;
            int closestSize = Integer.MAX_VALUE;
            int closestIndex = 0;
            int largestMin = 0;
            int closestMin = 0;
            int largestIndex = 0;
            for (int i2 = 0; i2 < frameCount; i2++) {
                this.image.selectFrame(FrameDimension.page(), i2);
                int current = (this.image.getHeight() + this.image.getWidth()) / 2;
                int minSide = Math.min(this.image.getWidth(), this.image.getHeight());
                if (minSide > largestMin && (width >= minSide || height >= minSide)) {
                    largestIndex = i2;
                    largestMin = minSide;
                }
                // A frame replaces the nearest one when its mean is strictly closer, or equally
                // close with a larger shorter side; starting closestSize at Integer.MAX_VALUE lets
                // the first frame take the place.
                if (Math.abs(target - current) < Math.abs(target - closestSize) || (closestMin < minSide && Math.abs(target - current) == Math.abs(target - closestSize))) {
                    closestIndex = i2;
                    closestSize = current;
                    closestMin = minSide;
                }
            }
            // The nearest frame wins only when its shorter side is strictly larger than the best
            // fitting frame's; ties go to the fitting frame, and with no fitting frame
            // largestIndex stays 0.
            int frameIndex = closestMin > largestMin ? closestIndex : largestIndex;
            this.image.selectFrame(FrameDimension.page(), frameIndex);
        }
    }

    /**
     * A null name raises ArgumentException; calling this inside this(...) makes the check run
     * before any FileStream is built.
     */
    private static String requireFileName(String fileName) {
        if (fileName == null) {
            throw new ArgumentException("Value of 'fileName' cannot be null");
        }
        return fileName;
    }

    /**
     * Only deepClone uses this, and it sets image itself.
     */
    private ImageSource() {
    }

    /**
     * Adopts the given bitmap as is, without selecting a frame.
     */
    ImageSource(Bitmap image) {
        this.image = image;
    }

    /**
     * The frame selected here is selected on the shared bitmap, so the source now reports it too.
     */
    public ImageSource(ImageSource source, int width, int height) {
        this.image = source.image;
        selectFrame(width, height);
    }

    public ImageSource(ImageSource source, FormSource size) {
        this(source, size.getWidth(), size.getHeight());
    }

    public ImageSource(ByteStream stream) {
        // Size 0x0: no frame of positive size passes the fit test against zero, so selectFrame
        // ends on the frame with the smallest mean side.
        this(stream, 0, 0);
    }

    public ImageSource(ByteStream stream, int width, int height) {
        // Decodes the stream into a new Bitmap with the memoryBmp format before a frame is chosen.
        this.image = new Bitmap(stream, false, ImageFormat2.memoryBmp());
        selectFrame(width, height);
    }

    public ImageSource(String fileName, int width, int height) {
        this(new FileStream(requireFileName(fileName), false, false), width, height);
    }

    public ImageSource(String filename) {
        this(filename, 0, 0);
    }

    public ImageSource(ReflectedType type, String resName) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        // The resource is looked up through type's class object; a null result from the reader is
        // reported as FileNotFoundException, and no frame selection follows.
        ImageStream imageStream = ImageReader2.fromStream(type.getClassObject().getResourceAsStream(resName));
        if (imageStream == null) {
            throw new FileNotFoundException("Resource name was not found: `" + resName + "'");
        }
        this.image = new Bitmap(imageStream, false, ImageFormat2.memoryBmp());
    }

    @Override
    public void dispose() {
    }

    @Override
    public Object deepClone() {
        // The clone gets a deep copy of the bitmap, so selecting frames on one does not affect the
        // other.
        ImageSource clone = new ImageSource();
        clone.image = (Bitmap) this.image.deepClone();
        return clone;
    }

    public void loadFrom(ByteStream stream) {
        // Reads new data into the existing bitmap, which every instance sharing it also sees; no
        // frame is reselected afterwards.
        this.image.readFrom(stream, ImageFormat2.memoryBmp());
    }

    public Bitmap getImage() {
        return this.image;
    }

    @Override
    public String toString() {
        return "(Icon)";
    }

    @TransientAttribute(false)
    public int getHeight() {
        // Height of whichever frame is currently selected.
        return this.image.getHeight();
    }

    public FormSource getSize() {
        return this.image.getSize();
    }

    @TransientAttribute(false)
    public int getWidth() {
        return this.image.getWidth();
    }
}
