package com.aspose.python.barcode.internal.raster;

/**
 * Sequential four-bit stream used for four-bit raster data.
 * Two samples are stored in one byte: first high nibble, then low nibble.
 */
public class NibbleStream extends ByteStream {
  private boolean highNibble = true;

  /**
   * Creates a nibble stream.
   *
   * @param width raster width in samples
   * @param rowBytes logical row length in bytes
   * @param data backing byte array
   */
  public NibbleStream(int width, int rowBytes, byte[] data) {
    super(width, rowBytes, data);
  }

  /**
   * Writes one four-bit sample.
   * The value is truncated to four bits before it is stored.
   */
  @Override
  public void writeByte(byte value) {
    if (highNibble) {
      // Plain assignment clears the old low nibble before the OR below, so writing 0x3 and then
      // 0xA yields 0x3A.
      data[position] = (byte) ((value & 0x00F) << 4);
    }
    else {
      data[position] |= value & 0x00F;
      position++;
    }

    highNibble = !highNibble;
  }

  /**
   * Reads one four-bit sample.
   *
   * @return sample value in the range 0-15
   */
  @Override
  public byte readByte() {
    byte b = data[position];
    if (highNibble) {
      // The shift sign-extends negative bytes, so the mask is needed to keep the result in 0-15.
      b = (byte) ((b >> 4) & 0x00F);
    }
    else {
      b = (byte) (b & 0x00F);
      position++;
    }

    highNibble = !highNibble;
    return b;
  }

  /**
   * Moves to the beginning of the next row and starts again with the high nibble.
   */
  @Override
  public void skipRow() {
    // An odd-width row leaves only the high nibble of its last byte used, and the extra 1 skips
    // that half-used byte.
    if (!highNibble) {
      position += rowBytes + 1;
    }
    else {
      position += rowBytes;
    }
    highNibble = true;
  }
}
