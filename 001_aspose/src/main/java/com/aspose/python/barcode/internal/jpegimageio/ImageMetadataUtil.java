/*
 * Derives dots-per-inch values from a decoded JPEG's EXIF or JFIF data and attaches them as
 * properties of a BufferedImage. For CMYK step values it also attaches a pixel format marker.
 * attachDpiProperties drives the work, calling the two dpi getters and the two format tests.
 */
package com.aspose.python.barcode.internal.jpegimageio;

import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

public class ImageMetadataUtil {
    /**
     * A missing axis copies the other, so 0 and 300 become 300 and 300, and the product test adds
     * dpiX and dpiY only when at least one axis was found. The image's own properties are copied
     * afterwards and win on matching names. With nothing collected the input image is returned;
     * otherwise a new image wraps the same color model and raster with the collected properties.
     */
    public static BufferedImage attachDpiProperties(BufferedImage image, JpegImage jpeg) {
        float horizontalDpi = getHorizontalDpi(jpeg);
        float verticalDpi = getVerticalDpi(jpeg);
        if (horizontalDpi == 0 && verticalDpi != 0)
            horizontalDpi = verticalDpi;
        if (verticalDpi == 0 && horizontalDpi != 0)
            verticalDpi = horizontalDpi;
        Hashtable<String, Object> properties = new Hashtable<>();
        if (horizontalDpi * verticalDpi != 0) {
            properties.put("dpiX", horizontalDpi);
            properties.put("dpiY", verticalDpi);
        }
        if (isCmykFormat(jpeg.getRenderSettings().getStep()) ||
                isCmykaFormat(jpeg.getRenderSettings().getStep()))
            properties.put("pixelFormat", 8207);
        if (image.getPropertyNames() != null)
            for (String name : image.getPropertyNames())
                properties.put(name, image.getProperty(name));
        if (properties.isEmpty())
            return image;
        return new BufferedImage(image.getColorModel(), image.getRaster(),
                image.isAlphaPremultiplied(), properties);
    }

    /**
     * EXIF is used only when both X and Y resolution are present. Unit 2 returns the value as is,
     * and unit 3 scales it by 2.54, so 100 gives 254. Other units fall through to JFIF, which
     * follows the same rule with units 1 and 2. The result is 0 when nothing applies.
     */
    public static float getHorizontalDpi(JpegImage jpegImage) {
        ExifIfd info = jpegImage.getExifData();
        if (info != null && info.getXResolution() != null && jpegImage.getExifData().getYResolution() != null) {
            float dpi = jpegImage.getExifData().getXResolution().toFloat();
            if (info.getResolutionUnit() == 2)
                return dpi;
            if (info.getResolutionUnit() == 3)
                return dpi * 2.54f;
        }

        JfifHeader header = jpegImage.getJfif();
        if (header != null) {
            float dpi = header.getXDensity();
            if (header.getUnits() == 1)
                return dpi;
            if (header.getUnits() == 2)
                return dpi * 2.54f;
        }
        return (0);
    }

    /**
     * Same rules as getHorizontalDpi, reading the Y resolution from EXIF and the Y density from
     * JFIF. EXIF is still used only when both resolutions are present.
     */
    public static float getVerticalDpi(JpegImage jpegImage) {
        ExifIfd info = jpegImage.getExifData();
        if (info != null && info.getXResolution() != null && jpegImage.getExifData().getYResolution() != null) {
            float dpi = jpegImage.getExifData().getYResolution().toFloat();
            if (info.getResolutionUnit() == 2)
                return dpi;
            if (info.getResolutionUnit() == 3)
                return dpi * 2.54f;
        }

        JfifHeader header = jpegImage.getJfif();
        if (header != null) {
            float dpi = header.getYDensity();
            if (header.getUnits() == 1)
                return dpi;
            if (header.getUnits() == 2)
                return dpi * 2.54f;
        }
        return (0);
    }

    /**
     * True only for step 2, and only when JavaImageHelper reports pure CMYK support; isCmykaFormat
     * does the same for step 3.
     */
    public static boolean isCmykFormat(int step) {
        return JavaImageHelper.isEnvSupportPureCmyk() && step == 2;
    }

    public static boolean isCmykaFormat(int step) {
        return JavaImageHelper.isEnvSupportPureCmyk() && step == 3;
    }
}
