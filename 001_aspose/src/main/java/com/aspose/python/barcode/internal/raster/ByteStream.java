package com.aspose.python.barcode.internal.raster;

/**
 * Sequential byte-oriented stream over raster data.
 * This class writes and reads whole bytes and skips unused row padding.
 * Subclasses adapt write/read operations for bit-packed or nibble-packed data.
 */
public class ByteStream {

  protected int width;
  protected int rowBytes;
  protected byte[] data;
  /**
   * The position starts at zero, so every stream begins at the first byte of data.
   */
  protected int position;

  /**
   * Creates a byte stream.
   *
   * @param width raster width in samples
   * @param rowBytes logical row length in bytes
   * @param data backing byte array
   */
  public ByteStream(int width, int rowBytes, byte[] data) {
    this.width = width;
    this.rowBytes = rowBytes;
    this.data = data;
  }

  /**
   * Writes one byte and advances the stream position.
   *
   * @param value byte value
   */
  public void writeByte(byte value) {
    data[position++] = value;
  }

  /**
   * Reads one byte and advances the stream position.
   *
   * @return next byte
   */
  public byte readByte() {
    return data[position++];
  }

  /**
   * Moves the stream position to the beginning of the next raster row.
   */
  public void skipRow() {
    // The position moves by rowBytes on top of whatever the row already read or wrote.
    position += rowBytes;
  }
}
