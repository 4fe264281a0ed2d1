package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;

/**
 * Sets the data loader of a raster image (RasterImage's only way to change it); null clears it.
 */
public final class LicenseRefresher {
    private LicenseRefresher() {
    }

    public static void setLoader(LoaderHolder holder, ArgbPartialLoader value) {
        holder.setLoader(value);
    }
}
