/*
 * Keeps a picture both as encoded bytes and as a RenderedImage, so it can be written out unchanged
 * or turned into a fresh BufferedImage.
 */
package com.aspose.python.barcode.internal.bitmap2;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

/// <summary>
/// Stores RenderedImage and encoded bytes of image
/// </summary>
public class EncodedImage
{
    private byte[] bytes;
    private RenderedImage image;

    public EncodedImage(byte[] bytes, RenderedImage image)
    {
        this.bytes = bytes;
        this.image = image;
    }

    public byte[] getBytes() {
        // Returns a clone, so changes by the caller do not reach the stored array; writeTo writes
        // the stored array directly.
        return bytes.clone();
    }

    //copy buffer from internal image.
    public BufferedImage toBufferedImage() {
        // copyData(null) gives a new raster, so the result shares no pixels with the stored image;
        // alpha is marked not premultiplied.
        return new BufferedImage( this.image.getColorModel(), this.image.copyData(null), false, null);
    }

    public void writeTo( OutputStream stream ) throws IOException {
        stream.write( this.bytes, 0, this.bytes.length );
    }
}
