/*
 * Picks a ColorConverter from the render step and the image's BufferedImage type: step 0 handles
 * gray and byte-backed indexed images, step 1 the int and byte RGB-style layouts, steps 2 and 3
 * depend only on CMYK support in the environment, and step 4 returns plain channel reorderers. An
 * unmatched image type yields null, which callers must check, while any other step value throws.
 */
package com.aspose.python.barcode.internal.colorconvert;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public class ColorConverterFactory {
    public static ColorConverter create(BufferedImage image, RenderSettings renderSettings) {

        switch (renderSettings.getStep()) {
            case 0:
                // Indexed images backed by bytes share the gray converter; indexed images with
                // other buffer types fall through to null.
                if (image.getType() == BufferedImage.TYPE_BYTE_GRAY) {
                    return new ByteGrayConverter();
                }
                if (image.getType() == BufferedImage.TYPE_BYTE_INDEXED) {
                    if (image.getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE) {
                        return new ByteGrayConverter();
                    }
                }
                break;
            case 1:
                // ARGB images share IntRgbConverter, whose bit extraction ignores the top alpha
                // byte.
                if (image.getType() == BufferedImage.TYPE_INT_RGB || image.getType() == BufferedImage.TYPE_INT_ARGB) {
                    return new IntRgbConverter();
                }
                if (image.getType() == BufferedImage.TYPE_INT_BGR) {
                    return new IntBgrConverter();
                }
                if (image.getType() == BufferedImage.TYPE_3BYTE_BGR) {
                    return new Bgr3ByteConverter();
                }
                if (image.getType() == BufferedImage.TYPE_4BYTE_ABGR) {
                    return new ByteRowConverter();
                }
                break;
            case 2:
            case 3:
                // Steps 2 and 3 ignore the image type entirely.
                if (JavaImageHelper.isEnvSupportPureCmyk()) {
                    return new PureCmykConverter();
                }
                break;

            case 4:
                if (image.getType() == BufferedImage.TYPE_3BYTE_BGR) {
                    return new BgrSwapConverter();
                }
                if (image.getType() == BufferedImage.TYPE_INT_RGB) {
                    return new PackedIntConverter();
                }
                break;
            default:
                // Example: step 5 throws ArgumentOutOfRangeException here.
                throw new ArgumentOutOfRangeException("dstColorType");
        }

        return null;
    }
}
