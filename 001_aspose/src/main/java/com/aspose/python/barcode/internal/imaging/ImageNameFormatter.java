/*
 * Turns a name into an image name by appending the ".image" suffix, so "logo" becomes
 * "logo.image".
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class ImageNameFormatter {
    public static final String IMAGE_SUFFIX = ".image";

    public final String toImageName(String name) {
        return StringHelper.concatAll(new String[]{name, IMAGE_SUFFIX});
    }
}
