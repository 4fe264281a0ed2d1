package com.aspose.python.barcode.internal.raster;

/**
 * Sequential bit stream used for monochrome raster data.
 * Bits are written and read most-significant-bit first inside each byte.
 * Row padding bits are skipped when a row does not end on a byte boundary.
 */
public class BitStream extends ByteStream {
  private int bitIndex = 7;

  /**
   * Creates a bit stream.
   *
   * @param width raster width in samples
   * @param rowBytes logical row length in bytes
   * @param data backing byte array
   */
  public BitStream(int width, int rowBytes, byte[] data) {
    super(width, rowBytes, data);
  }

  /**
   * Writes a bit.
   * Bits are appended most-significant-bit first inside each byte.
   */
  @Override
  public void writeByte(byte value) {
    // The bit is ORed into the existing byte, so the byte must start cleared and value should be 0
    // or 1. At bitIndex 7 and then 6, ones land as 0x80 and then 0x40.
    data[position] |= value << bitIndex;
    bitIndex--;

    if (bitIndex == -1) {
      bitIndex = 7;
      position++;
    }
  }

  /**
   * Reads the next bit.
   *
   * @return next bit as 0 or 1
   */
  @Override
  public byte readByte() {
    byte b = (byte) ((data[position] >> bitIndex) & 0x01);

    bitIndex--;
    if (bitIndex == -1) {
      bitIndex = 7;
      position++;
    }

    return b;
  }

  /**
   * Moves to the beginning of the next row and skips incomplete trailing byte padding.
   */
  @Override
  public void skipRow() {
    bitIndex = 7;
    // After a 10-wide row, one byte has been passed and two bits sit in the next byte. The extra 1
    // steps over that partial byte.
    if (width % 8 == 0) {
      position += rowBytes;
    }
    else {
      position += rowBytes + 1;
    }
  }
}
