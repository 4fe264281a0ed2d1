/*
 * Wraps a multi-frame icon image and, when it is built from a stream, a file or another icon with
 * a requested size, selects the frame of that image that best fits the size. getWidth, getHeight
 * and getSize then report whichever frame is selected. The copy constructor keeps the original's
 * BitmapImage object, so its frame selection happens on the image the original also reads.
 * deepClone gives the copy its own image, and dispose releases nothing.
 */
package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.componentmodel.Browsable;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.io.StreamUtils;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.SystemType;

@Serializable2
public final class Icon implements Disposable, DeepCloneable {
    /**
     * Decoded icon image; its currently selected resolution frame is what every size getter
     * reports.
     */
    private BitmapImage iconData;

    /**
     * First pass: stop at the first frame whose width and height both equal the request, leaving
     * that frame selected. Otherwise the second pass compares frames by the average of their sides
     * and falls back on the largest frame that fits. For example, with frames 16x16, 32x32 and
     * 48x48, a request of 28x28 selects 32x32, but a request of 20x20 selects 16x16.
     */
    private void selectBestIcon(int desiredWidth, int desiredHeight) {
        int frames = iconData.getFrameCount(FrameDimension.resolution());
        boolean isPreciseSizeFound = false;

        for (int i = 0; i < frames; i++) {
            iconData.selectFrame(FrameDimension.resolution(), i);

            if (isPreciseSizeFound == false) {
                if (iconData.getHeight() == desiredHeight && iconData.getWidth() == desiredWidth) {
                    isPreciseSizeFound = true;
                    break;
                }
            }

        }

        // no exact match: pick the frame closest to the requested size
        if (isPreciseSizeFound == false) {
            // Average of the requested sides; a request of 0x0 gives 0, so the frame with the
            // smallest average size wins.
            final int desiredSize = (desiredWidth + desiredHeight) / 2;
            // Holds the average size of the best match so far, not a difference. The starting
            // Integer.MAX_VALUE lets the first frame win the first comparison.
            int differenceToDesiredSize = Integer.MAX_VALUE;
            int indexOfBestMatch = 0;

            int biggestIconSize = 0;
            // Shorter side of the current best match, used to break ties and in the final choice.
            int _tempDiff = 0;

            int biggestSmaller = 0;
            for (int i = 0; i < frames; i++) {
                iconData.selectFrame(FrameDimension.resolution(), i);

                final int height = (iconData.getHeight() + iconData.getWidth()) / 2;
                final int iconSize = Math.min(iconData.getWidth(), iconData.getHeight());
                // A frame counts as fitting when its shorter side is no larger than at least one
                // requested side. With a 0x0 request no frame fits, so biggestIconSize stays 0.
                if (iconSize > biggestIconSize && (desiredWidth >= iconSize || desiredHeight >= iconSize)) {
                    biggestSmaller = i;
                    biggestIconSize = iconSize;
                }

                // Closer average wins; on equal distance the frame with the larger shorter side
                // wins.
                if ((Math.abs(desiredSize - height) < Math.abs(desiredSize - differenceToDesiredSize)) ||
                        ((_tempDiff < iconSize) && (Math.abs(desiredSize - height) == Math.abs(desiredSize - differenceToDesiredSize)))) {
                    indexOfBestMatch = i;
                    differenceToDesiredSize = height;
                    _tempDiff = iconSize;
                }
            }
            // For 28x28: the best match is 32x32 (shorter side 32), which beats the largest
            // fitting frame 16x16 (16), so 32x32 is chosen. For 20x20 both are 16x16, the tie goes
            // to biggestSmaller, and the result is the same frame.
            int best = (_tempDiff > biggestIconSize) ? indexOfBestMatch : biggestSmaller;
            iconData.selectFrame(FrameDimension.resolution(), best);
        }
    }

    /**
     * Called inside the this(...) argument list, because a constructor call must come first, so a
     * null name is rejected before a FileStream is opened.
     */
    private static String validateFileName(String fileName) {
        if (fileName == null) {
            throw new ArgumentException2("Value of 'fileName' cannot be null");
        }
        return fileName;
    }

    private Icon() {
    }


    Icon(BitmapImage bitmap) {
        this.iconData = bitmap;
    }

    public Icon(Icon original, int width, int height) {
        this.iconData = original.iconData;
        selectBestIcon(width, height);
    }

    public Icon(Icon original, Size2 size) {
        this(original, size.getWidth(), size.getHeight());
    }

    /**
     * A 0x0 request selects the frame with the smallest average size.
     */
    public Icon(Stream stream) {
        this(stream, 0, 0);
    }

    public Icon(Stream stream, int width, int height) {
        this.iconData = new BitmapImage(stream, false, ImageFormat2.icon());
        selectBestIcon(width, height);
    }

    public Icon(String fileName, int width, int height) {
        this(new FileStream(validateFileName(fileName), false, false), width, height);

    }

    public Icon(String fileName) {
        this(fileName, 0, 0);
    }

    /**
     * A null stream from the resource lookup is reported as FileNotFoundException. No frame
     * selection happens.
     */
    public Icon(SystemType type, String resource) {
        if (type == null) {
            throw new ArgumentNullException2("type");
        }
        final MemoryStream strm = StreamUtils.toMemoryStream(type.getRuntimeClass().getResourceAsStream(resource));
        if (strm == null) {
            throw new FileNotFoundException("Resource name was not found: `" + resource + "'");
        }

        this.iconData = new BitmapImage(strm, false, ImageFormat2.icon());
    }

    @Override
    public void dispose() {

    }

    @Override
    public Object deepClone() {
        // The private constructor skips frame selection; the clone gets its own deep-copied image.
        final Icon icon = new Icon();
        icon.iconData = (BitmapImage) iconData.deepClone();
        return icon;
    }

    /**
     * Writes this icon's image into strm in icon format; nothing is read from strm.
     */
    public void loadStream(Stream strm) {
        iconData.saveTo(strm, ImageFormat2.icon());
    }

    /**
     * Returns the live image, not a copy, so selecting a frame on it changes this icon's reported
     * size.
     */
    public BitmapImage getIconData() {
        return iconData;
    }


    @Override
    public String toString() {
        return "(Icon)";
    }

    @Browsable(browsable = false)
    public int getHeight() {
        return iconData.getHeight();
    }

    public Size2 getSize() {
        return new Size2(iconData.getWidth(), iconData.getHeight());
    }

    @Browsable(browsable = false)
    public int getWidth() {
        return iconData.getWidth();
    }

}
