/*
 * Image error built with a fixed message and a set of header objects: symbol header, byte stream,
 * image header, JFIF header, EXIF metadata and XMP document. The constructor stores all six in
 * final fields. Four getters expose the image header, JFIF header, EXIF metadata and XMP document,
 * so a handler can inspect what was supplied.
 */
package com.aspose.python.barcode.internal.jpeg2;

import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.ImageHeader;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

public class ColorModelException extends ImageException {
    final static String MESSAGE = "Could extract information about color model from JPEG header";

    private final SymbolHeader reader;
    private final ByteStream decoder;

    private final ImageHeader colorModel;
    private final JfifHeader colorInfo;
    private final ExifMetadata colorTable;
    private final XmpDocument colorProfile;

    /**
     * Arguments are stored as given without null checks, so any getter returns null if null was
     * passed for its field.
     */
    public ColorModelException(SymbolHeader reader, ByteStream decoder, ImageHeader colorModel, JfifHeader colorInfo, ExifMetadata colorTable, XmpDocument colorProfile) {
        super(MESSAGE);
        this.reader = reader;
        this.decoder = decoder;
        this.colorModel = colorModel;
        this.colorInfo = colorInfo;
        this.colorTable = colorTable;
        this.colorProfile = colorProfile;
    }

    /**
     * Returns the ImageHeader that was passed to the constructor.
     */
    public final ImageHeader getColorModel() {
        return colorModel;
    }

    /**
     * Gets the color information.
     *
     * @return The color information.
     */
    public final JfifHeader getColorInfo() {
        return colorInfo;
    }

    /**
     * Gets the color table.
     *
     * @return The color table.
     */
    public final ExifMetadata getColorTable() {
        return colorTable;
    }

    /**
     * Gets the color profile.
     *
     * @return color profile
     */
    public final XmpDocument getColorProfile() {
        return colorProfile;
    }
}
