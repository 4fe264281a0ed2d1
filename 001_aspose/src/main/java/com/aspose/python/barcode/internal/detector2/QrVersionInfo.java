/*
 * Adds grid width and height, an alignment count and a QRVersion to QrSymbolInfo.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.QRVersion;

class QrVersionInfo extends QrSymbolInfo
{
    public int width;

    public int height;

    public int alignmentCount;

    public QRVersion version;
}
