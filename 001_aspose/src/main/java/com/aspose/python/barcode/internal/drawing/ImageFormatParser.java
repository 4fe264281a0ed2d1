/*
 * Maps a file name extension to a BarCodeImageFormat by a case-insensitive lookup, with the
 * leading dot optional and the JPEG and TIFF formats each accepting two spellings.
 */
package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * The image format a file name extension stands for, such as ".png" or ".JPG".
 */
public final class ImageFormatParser {
    private ImageFormatParser() {
    }

    /**
     * An extension of none of the formats throws ArgumentException.
     */
    public static BarCodeImageFormat parse(String extension) {
        // A null extension becomes the empty string, so it reaches the default case and throws.
        String ext = extension == null ? "" : extension.toLowerCase();
        // Only one leading dot is removed: ".PNG" becomes "png", while "..png" stays ".png" and is
        // refused.
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        switch (ext) {
            case "bmp":
                return BarCodeImageFormat.BMP;
            case "gif":
                return BarCodeImageFormat.GIF;
            case "jpg":
            case "jpeg":
                return BarCodeImageFormat.JPEG;
            case "png":
                return BarCodeImageFormat.PNG;
            case "tif":
            case "tiff":
                return BarCodeImageFormat.TIFF;
            case "emf":
                return BarCodeImageFormat.EMF;
            case "svg":
                return BarCodeImageFormat.SVG;
            case "pdf":
                return BarCodeImageFormat.PDF;
            default:
                // The message quotes the argument as it was passed, before lower-casing, and names
                // fileName as the parameter.
                throw new ArgumentException("The file extension '" + extension + "' is not a supported image format.", "fileName");
        }
    }
}
