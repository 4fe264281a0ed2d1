/*
 * Interface that hands out BitmapData settings for a single boolean flag.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;

public interface SettingsProvider {

    BitmapData getSettings(boolean ignoreRaw);
}
