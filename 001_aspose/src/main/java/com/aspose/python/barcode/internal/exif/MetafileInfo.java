package com.aspose.python.barcode.internal.exif;

/**
 * What ImageDescriptor keeps of a barcode metafile image: its bounds, kind, resolution, encoding
 * and the sizes taken from its header record.
 */
class MetafileInfo {
    int x;
    int y;
    int width;
    int height;
    int type;
    int encodingId;
    int rowBytes;
    float horizontalDpi;
    float verticalDpi;
    int flags;
    int length;
    int offset;
    int secondOffset;
}
