/*
 * Encodes the image as PNG in memory and then writes a little-endian icon file around it. The file
 * is a 6-byte header, one 16-byte directory entry and the PNG bytes. `write` ignores the metadata
 * and param it is given, and the four metadata methods return null.
 */
package com.aspose.python.barcode.internal.icon;

import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an image as an icon (.ico) file with one entry, the image stored as PNG; IconImageReader
 * reads it back.
 */
public class IconImageWriter extends ImageWriter
{
    public IconImageWriter(ImageWriterSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException
    {
        // `write` fails before writing anything unless an ImageOutputStream has been set as the
        // output.
        if (!(output instanceof ImageOutputStream))
        {
            throw new IIOException("No output stream is set.");
        }
        RenderedImage picture = image.getRenderedImage();
        // The PNG is built fully in memory first, because the directory entry needs its byte
        // length before the data itself.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        byte[] payload = png.toByteArray();
        ImageOutputStream out = (ImageOutputStream) output;
        // Every multi-byte icon field is little-endian, so this must come before the first
        // writeShort.
        out.setByteOrder(ByteOrder.LITTLE_ENDIAN);
        // Header fields: reserved 0, type 1 for an icon, then an image count of 1.
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(1);
        // A stored size of 0 stands for 256 pixels or more.
        out.writeByte(picture.getWidth() >= 256 ? 0 : picture.getWidth());
        out.writeByte(picture.getHeight() >= 256 ? 0 : picture.getHeight());
        // Colour count 0 means no palette; the next byte is reserved.
        out.writeByte(0);
        out.writeByte(0);
        // One colour plane and 32 bits per pixel.
        out.writeShort(1);
        out.writeShort(32);
        out.writeInt(payload.length);
        // 22 is the 6-byte header plus the single 16-byte entry, so the PNG starts right after the
        // directory.
        out.writeInt(6 + 16);
        out.write(payload);
        out.flush();
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param)
    {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param)
    {
        return null;
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param)
    {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param)
    {
        return null;
    }
}
