/*
 * Converts between DeviceIndependentBitmap records and complete BMP file bytes. encode either
 * returns the record's existing stream buffer or lays out a 14-byte file header, the info header,
 * the palette and the pixel bits in one exactly sized array. readPixelData goes the other way. It
 * decodes the record's stream as a BMP raster to rebuild the info header and palette (or color
 * masks), then seeks past those parts and takes all remaining bytes as pixel bits. Both directions
 * compute the pixel offset the same way: 14 plus the header size plus the palette bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoding2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.p73.BmpFileHeader;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.records.BitmapInfoHeader;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public final class BmpEncoder {
  public static byte[] encode(DeviceIndependentBitmap imageData) {
    // A record that already has a stream is returned as its buffer, without rebuilding any header.
    if (imageData.getStream() != null) {
      return imageData.getStream().getBuffer();
    }

    // The palette is counted in bytes, four per color, as produced by palettesToBytes.
    int paletteSize = imageData.getPalette() != null ? imageData.getPalette().length : 0;
    // 14 bytes of BMP file header precede the info header, palette and pixels
    byte[] buffer = new byte[14 + imageData.getHeader().getSize() + paletteSize + imageData.getBits().length];

    ImageStream bmpFileStream = new ImageStream(buffer);
    try {
      BinaryWriter writer = new BinaryWriter(bmpFileStream);
      try {
        BmpFileHeader header = new BmpFileHeader();
        header.setFileSize(buffer.length);
        // For example, a 40-byte info header and 16 palette bytes put the pixels at offset 14 + 40
        // + 16 = 70.
        header.setDataOffset(14 + imageData.getHeader().getSize() + paletteSize);
        header.writeTo(writer);
        imageData.getHeader().writeTo(writer);
        if (paletteSize > 0) {
          writer.write(imageData.getPalette());
        }

        writer.write(imageData.getBits());
      } finally {
        writer.dispose();
      }
    } finally {
      bmpFileStream.dispose();
    }

    return buffer;
  }

  public static void readPixelData(DeviceIndependentBitmap imageData) {
    ByteStream stream = imageData.getStream();
    // Rewinds so the loader sees the file from its first byte.
    stream.seek(0L, 0);

    // Counts the palette or mask bytes stored on the record; the final seek uses it to skip over
    // them.
    int paletteSize = 0;

    com.aspose.python.pdf.internal.bmp.BmpRaster bmp = (com.aspose.python.pdf.internal.bmp.BmpRaster) Image2.loadFromStart(stream);
    try {
      imageData.setHeader(createInfoHeader(bmp));
      // bit-field compressions store the color masks where the palette would be
      if (bmp.getCompression() == 3L || bmp.getCompression() == 6L) {
        Preconditions.check(bmp.getInfoHeader().getColorMasks() != null);
        // Masks keep their top byte, while palette entries below get a zero fourth byte.
        imageData.setPalette(palettesToBytes(bmp.getInfoHeader().getColorMasks(), false));
        paletteSize += imageData.getPalette().length;
      } else {
        if (bmp.getPalette() != null) {
          imageData.setPalette(palettesToBytes(bmp.getPalette().getArgb32Entries(), true));
          paletteSize += imageData.getPalette().length;
        }
      }
    } finally {
      // The header and palette were already copied into the record, so the raster can be released
      // before the pixels are read.
      bmp.dispose();
    }

    // The pixel position is computed from the rebuilt parts rather than read from the file
    // header's data offset.
    stream.seek(14L + imageData.getHeader().getSize() + paletteSize, 0);
    // Every byte from here to the end of the stream becomes pixel data; the length is narrowed to
    // int.
    byte[] pixelData = new byte[(int) (stream.getLength() - stream.getPosition())];
    stream.read(pixelData, 0, pixelData.length);
    imageData.setBits(pixelData);
  }

  /**
   * Copies the decoded header fields into a new record header, masking each with 0xFFFF or
   * 0xFFFFFFFF to keep the values' low bits. Width and height come from the raster itself, and
   * planes is fixed at 1.
   */
  private static BitmapInfoHeader createInfoHeader(com.aspose.python.pdf.internal.bmp.BmpRaster bmpImage) {
    BitmapInfoHeader result = new BitmapInfoHeader();
    BitmapHeader bmpInfo = bmpImage.getInfoHeader();
    result.setBitCount(toBitDepth(bmpInfo.getBitCount() & 0xFFFF));
    result.setCompression((int) (bmpInfo.getCompression() & 0xFFFFFFFFL));
    result.setSizeImage((int) (bmpInfo.getImageSize() & 0xFFFFFFFFL));
    result.setXPelsPerMeter((int) (bmpInfo.getXPixelsPerMeter() & 0xFFFFFFFFL));
    result.setHeight(bmpImage.getHeight());
    result.setWidth(bmpImage.getWidth());
    result.setYPelsPerMeter((int) (bmpInfo.getYPixelsPerMeter() & 0xFFFFFFFFL));
    result.setPlanes((short) 1);
    result.setColorsUsed((int) (bmpInfo.getColorsUsed() & 0xFFFFFFFFL));
    result.setRedMask(bmpInfo.getRedMask());
    result.setGreenMask(bmpInfo.getGreenMask());
    return result;
  }

  // Writes each color as four bytes in B, G, R, A order; the fourth byte is zero when zeroAlpha is set
  private static byte[] palettesToBytes(int[] palettes, boolean zeroAlpha) {
    int pos = 0;
    byte[] legacyPalette = new byte[palettes.length * 4];
    for (int color : palettes) {
      // For example, color 0x80FF4020 gives bytes 0x20, 0x40, 0xFF, then 0x80, or 0 when zeroAlpha
      // is set.
      legacyPalette[pos++] = (byte) (color & 0xFF);
      legacyPalette[pos++] = (byte) ((color >> 8) & 0xFF);
      legacyPalette[pos++] = (byte) ((color >> 16) & 0xFF);
      legacyPalette[pos++] = zeroAlpha ? ((byte) 0) : (byte) ((color >> 24) & 0xFF);
    }

    return legacyPalette;
  }

  /**
   * Depths 1, 4, 8, 16, 24 and 32 pass through unchanged; any other value, such as 2 or 0, becomes
   * 32.
   */
  public static short toBitDepth(int bitsPerPixel) {
    switch (bitsPerPixel) {
      case 1:
        return 1;
      case 4:
        return 4;
      case 8:
        return 8;
      case 16:
        return 16;
      case 24:
        return 24;
      case 32:
        return 32;
    }

    return 32;
  }

  private BmpEncoder() {
  }
}
