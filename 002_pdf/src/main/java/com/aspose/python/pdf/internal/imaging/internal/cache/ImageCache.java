/*
 * Keeps a list of image strings in the order they were added, with each distinct string stored
 * once, and returns ImageReference expressions that point into the script's images array by
 * position. addImage turns the bytes into a string through ImageCodecHelper.toBmpDataUri, looks
 * that string up, appends it if it is new, and wraps the resulting index. ScriptBuilder writes
 * getImages out in the same order, so the indices stay valid only while the list is never
 * reordered or trimmed.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageCodecHelper;
import com.aspose.python.pdf.internal.imaging.internal.script.Expression;
import com.aspose.python.pdf.internal.imaging.internal.script.ImageReference;
import com.aspose.python.pdf.internal.collections.Collection2;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ImageCache {
    private final ObjectList<String> images = new ObjectList<String>();

    public final Collection2<String> getImages() {
        return images;
    }

    public final Expression addImage(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        String dataUri = ImageCodecHelper.toBmpDataUri(bytes);
        int index = findOrAddImage(dataUri);
        return new ImageReference("images", index);
    }

    /**
     * Returns the existing position when indexOf finds the string. Otherwise the string is
     * appended, so its index is size minus one, e.g. 0 for the first image.
     */
    private int findOrAddImage(String image) {
        int indexOf = images.indexOf(image);
        if (indexOf != -1) {
            return indexOf;
        }

        images.addItem(image);
        return images.size() - 1;
    }
}
