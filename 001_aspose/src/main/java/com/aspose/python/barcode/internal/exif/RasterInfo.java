package com.aspose.python.barcode.internal.exif;

/**
 * What ImageDescriptor keeps of a WMF metafile image: its bounds, kind, resolution and the sizes
 * taken from its header.
 */
class RasterInfo {
    int x;
    int y;
    int width;
    int height;
    int type;
    int rowBytes;
    float horizontalDpi;
    float verticalDpi;
    int offset;
    int secondOffset;
    int planeCount;
    int length;
    ImageHeader header;
}
