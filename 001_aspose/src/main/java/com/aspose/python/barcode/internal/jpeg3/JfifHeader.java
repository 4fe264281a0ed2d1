/*
 * Holds the fields of a JFIF header: version, density unit, horizontal and vertical density, and
 * an optional RGB thumbnail. It parses them from a segment and writes them back. The setter and
 * the writer both limit the thumbnail to 255 pixels per side and to width * height * 3 + 16 <=
 * 65535, so the segment length fits in 16 bits. A thumbnail set by readJfif bypasses the setter's
 * checks.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class JfifHeader {

  /**
   * readJfif overwrites this field. writeJfif emits two fixed version bytes and does not read it.
   */
  private short version = 0x0102;
  static final byte[] JFIF_SIGNATURE = {0x4a, 0x46, 0x49, 0x46, 0x00};
  private byte units;
  private short xDensity;
  private short yDensity;

  public JfifHeader() {
    this.thumbnail = null;
  }

  public final byte getUnits() {
    return units;
  }

  public final void setUnits(byte value) {
    units = value;
  }

  private RasterImage2 thumbnail;

  public final RasterImage2 getThumbnail() {
    return thumbnail;
  }

  public final void setThumbnail(RasterImage2 value) {
    // The limit allows at most 21839 pixels, because 21839 * 3 + 16 = 65533. For example, 120x180
    // (21600 pixels) passes, while 150x150 (22500 pixels) is rejected.
    if (value != null) {
      if (value.getHeight() > 255 || value.getWidth() > 255) {
        throw new StreamFormatException("Thumbnail width or height cannot be over 255 pixels.");
      }

      if (value.getWidth() * value.getHeight() * 3 + 16 > 65535) {
        throw new StreamFormatException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller"
            + " thumbnail image.");
      }
    }

    // The previous thumbnail is disposed before it is replaced, if it is a CloseableIterator, so
    // callers must not keep using the old image.
    CloseableIterator closeableDispose = NumberUtil.asType(thumbnail, CloseableIterator.class);
    if (closeableDispose != null) {
      closeableDispose.dispose();
    }

    thumbnail = value;
  }

  public final short getVersion() {
    return version;
  }

  public final void setVersion(short value) {
    version = value;
  }

  public final short getXDensity() {
    return xDensity;
  }

  public final void setXDensity(short value) {
    xDensity = value;
  }

  public final short getYDensity() {
    return yDensity;
  }

  public final void setYDensity(short value) {
    yDensity = value;
  }

  /**
   * Reads the segment length and 5 signature bytes, which are decoded as UTF-8. A JFIF header is
   * parsed and returned. For JFXX the rest of the segment is skipped, and for that or any other
   * signature the method returns null.
   */
  public static JfifHeader readJfif(JpegInputStream jpegStream) {
    JfifHeader jfif = null;
    int length = 0;
    int[] lengthOut = new int[]{0};
    jpegStream.readUint16(lengthOut);
    length = lengthOut[0];
    byte[] head = new byte[5];
    jpegStream.read(head, 0, head.length);
    String str = Encoding.getUTF8().getString(head, 0, head.length);

    if (StringHelper.startsWith(str, "JFIF")) {
      jfif = new JfifHeader();
      int version;
      int units;
      int xDensity;
      int yDensity;
      int versionHiByte;
      int versionLoByte;
      int versionByte;
      int unitsByte;
      int[] versionOut = new int[]{0};
      jpegStream.readUint16(versionOut);
      versionByte = versionOut[0];
      // Splitting into high and low bytes and joining them again leaves the 16-bit value
      // unchanged. For example, 0x0102 gives 1 and 2, then 0x0102 again.
      versionHiByte = (versionByte) >> 8;
      versionLoByte = versionByte & 0xFF;
      version = (versionHiByte << 8) | versionLoByte;
      int[] unitsOut = new int[]{0};
      jpegStream.readUint8(unitsOut);
      unitsByte = unitsOut[0];
      units = unitsByte;
      jfif.units = (byte) units;
      int[] xDensityOut = new int[]{0};
      jpegStream.readUint16(xDensityOut);
      int xDensityHiByte;
      int xDensityLoByte;
      int xDensityByte;
      xDensityByte = xDensityOut[0];
      xDensityHiByte = (xDensityByte) >> 8;
      xDensityLoByte = xDensityByte & 0xFF;
      xDensity = (xDensityHiByte << 8) | xDensityLoByte;
      int[] yDensityOut = new int[]{0};
      jpegStream.readUint16(yDensityOut);
      int yDensityHiByte;
      int yDensityLoByte;
      int yDensityByte;
      yDensityByte = yDensityOut[0];
      yDensityHiByte = (yDensityByte) >> 8;
      yDensityLoByte = yDensityByte & 0xFF;
      yDensity = (yDensityHiByte << 8) | yDensityLoByte;
      // A density above 32767 becomes negative as a short. writeJfif masks it with 0xFFFF, so
      // 40000 is stored as -25536 and written back as 40000.
      jfif.xDensity = (short) xDensity;
      jfif.yDensity = (short) yDensity;
      int[] xThumbOut = new int[]{0};
      jpegStream.readUint8(xThumbOut);
      int xThumb;
      xThumb = xThumbOut[0];
      int[] yThumbOut = new int[]{0};
      jpegStream.readUint8(yThumbOut);
      int yThumb;
      yThumb = yThumbOut[0];

      // A thumbnail is read only when both of its dimensions are nonzero. It takes 3 bytes per
      // pixel.
      if (yThumb != 0 && xThumb != 0) {
        int size = yThumb * xThumb;
        int[] data = new int[size];

        for (int i = 0; i < size; i++) {
          int r;
          int g;
          int b;
          int[] rOut = new int[]{0};
          jpegStream.readUint8(rOut);
          r = rOut[0];
          int[] gOut = new int[]{0};
          jpegStream.readUint8(gOut);
          g = gOut[0];
          int[] bOut = new int[]{0};
          jpegStream.readUint8(bOut);
          b = bOut[0];
          // Packs the channels as 0xRRGGBB. For example, r=0x12, g=0x34 and b=0x56 give 0x123456.
          data[i] = (r << 16) + (g << 8) + b;
        }
        JpegImage thumbnail = new JpegImage(xThumb, yThumb);
        jfif.thumbnail = thumbnail;
        thumbnail.writePixels(new IntRect(0, 0, xThumb, yThumb), data);
      }

      jfif.version = (short) version;
    }
    else if (StringHelper.startsWith(str, "JFXX")) {
      // Skips what is left after the 2 length bytes and the 5 signature bytes already read.
      jpegStream.skip(length - 7);
    }
    return jfif;
  }

  public static void writeJfif(JfifHeader jfif, JpegOutputStream jpegStream) {
    // The limits are checked again here because a thumbnail stored by readJfif never passed
    // through the setter.
    if (jfif.thumbnail != null) {
      if (jfif.thumbnail.getHeight() > 255 || jfif.thumbnail.getWidth() > 255) {
        throw new StreamFormatException("Thumbnail width or height cannot be over 255 pixels.");
      }

      if (jfif.thumbnail.getWidth() * jfif.thumbnail.getHeight() * 3 + 16 > 65535) {
        throw new StreamFormatException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller"
            + " thumbnail image.");
      }
    }

    jpegStream.writeByte((byte) 0xFF);
    jpegStream.writeByte((byte) 0xE0);
    // The base length is 16: 2 for the length, 5 for the signature, 2 for the version, 1 for the
    // units, 4 for the densities and 2 for the thumbnail size. A thumbnail adds 3 bytes per pixel,
    // so 10x10 gives 316.
    jpegStream.writeUInt16(jfif.thumbnail != null
        ? jfif.thumbnail.getWidth() * jfif.thumbnail.getHeight() * 3 + 16
        : 16);
    jpegStream.writeByte((byte) 0x4A);
    jpegStream.writeByte((byte) 0x46);
    jpegStream.writeByte((byte) 0x49);
    jpegStream.writeByte((byte) 0x46);
    jpegStream.writeByte((byte) 0x00);
    jpegStream.writeByte((byte) 0x01);
    jpegStream.writeByte((byte) 0x01);
    jpegStream.writeByte(jfif.units);
    jpegStream.writeUInt16(jfif.xDensity & 0xFFFF);
    jpegStream.writeUInt16(jfif.yDensity & 0xFFFF);

    if (jfif.thumbnail != null) {
      jpegStream.writeByte((byte) jfif.thumbnail.getWidth());
      jpegStream.writeByte((byte) jfif.thumbnail.getHeight());
      int[] data = jfif.getThumbnail().readPixelValues(new IntRect(0, 0, jfif.thumbnail.getWidth(), jfif.thumbnail.getHeight()));
      int r;
      int g;
      int b;

      for (int i = 0; i < data.length; i++) {
        // The byte cast keeps only the low 8 bits, so the unmasked shifts still isolate each
        // channel. For example, 0x123456 is written as 0x12, 0x34 and 0x56.
        r = data[i] >> 16;
        g = data[i] >> 8;
        b = data[i];
        jpegStream.writeByte((byte) r);
        jpegStream.writeByte((byte) g);
        jpegStream.writeByte((byte) b);
      }
    } else {
      // A width and height of zero mark that no thumbnail follows.
      jpegStream.writeByte((byte) 0);
      jpegStream.writeByte((byte) 0);
    }
  }

}
