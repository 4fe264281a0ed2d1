/*
 * Converts primitive values to and from byte arrays, either returning a new array or writing into
 * or reading from a caller's array at an offset. The integer forms use big-endian order, with the
 * most significant byte first. The float and double forms reverse the byte order that
 * ByteConverter produces, and the matching read methods reverse it back, so putFloat and readFloat
 * round-trip. Write methods do no bounds checks of their own, while every read method rejects a
 * null array and an index whose value would run past the end.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ByteConverter2
{
  /**
   * Reverses the four bytes that ByteConverter.floatToBytes returns, so the result is in the
   * opposite order to that method.
   */
  public static byte[] floatToBytes(float value)
  {
    byte[] bigEndianBytes = ByteConverter.floatToBytes(value);
    byte[] res = new byte[4];
    res[0] = bigEndianBytes[3];
    res[1] = bigEndianBytes[2];
    res[2] = bigEndianBytes[1];
    res[3] = bigEndianBytes[0];
    return res;
  }

  /**
   * Reverses all eight bytes that ByteConverter.doubleToBytes returns.
   */
  public static byte[] doubleToBytes(double value)
  {
    byte[] bigEndianBytes = ByteConverter.doubleToBytes(value);
    byte[] res = new byte[8];
    res[0] = bigEndianBytes[7];
    res[1] = bigEndianBytes[6];
    res[2] = bigEndianBytes[5];
    res[3] = bigEndianBytes[4];
    res[4] = bigEndianBytes[3];
    res[5] = bigEndianBytes[2];
    res[6] = bigEndianBytes[1];
    res[7] = bigEndianBytes[0];
    return res;
  }

  /**
   * Example: 0x0102030405060708 gives {1,2,3,4,5,6,7,8}.
   */
  public static byte[] longToBytes(long value)
  {
    byte[] data = new byte[8];
    data[0] = (byte) ((value >> 56) & 0xFF);
    data[1] = (byte) ((value >> 48) & 0xFF);
    data[2] = (byte) ((value >> 40) & 0xFF);
    data[3] = (byte) ((value >> 32) & 0xFF);
    data[4] = (byte) ((value >> 24) & 0xFF);
    data[5] = (byte) ((value >> 16) & 0xFF);
    data[6] = (byte) ((value >> 8) & 0xFF);
    data[7] = (byte) (value & 0xFF);
    return data;
  }

  /**
   * Produces the same bytes as longToBytes.
   */
  public static byte[] longToBytesAlt(long value)
  {
    byte[] data = new byte[8];
    data[0] = (byte) ((value >> 56) & 0xFF);
    data[1] = (byte) ((value >> 48) & 0xFF);
    data[2] = (byte) ((value >> 40) & 0xFF);
    data[3] = (byte) ((value >> 32) & 0xFF);
    data[4] = (byte) ((value >> 24) & 0xFF);
    data[5] = (byte) ((value >> 16) & 0xFF);
    data[6] = (byte) ((value >> 8) & 0xFF);
    data[7] = (byte) (value & 0xFF);
    return data;
  }

  /**
   * Example: 0x01020304 gives {1,2,3,4}, and -1 gives four 0xFF bytes.
   */
  public static byte[] intToBytes(int value)
  {
    byte[] data = new byte[4];
    data[0] = (byte) ((value >> 24) & 0xFF);
    data[1] = (byte) ((value >> 16) & 0xFF);
    data[2] = (byte) ((value >> 8) & 0xFF);
    data[3] = (byte) (value & 0xFF);
    return data;
  }

  /**
   * Takes a long so that unsigned 32-bit values fit; only the low 32 bits are written, so
   * 0x100000001L gives {0,0,0,1}.
   */
  public static byte[] uintToBytes(long value)
  {
    byte[] data = new byte[4];
    data[0] = (byte) ((value >> 24) & 0xFF & 0xFF);
    data[1] = (byte) ((value >> 16) & 0xFF & 0xFF);
    data[2] = (byte) ((value >> 8) & 0xFF & 0xFF);
    data[3] = (byte) (value & 0xFF);
    return data;
  }

  /**
   * The narrowing casts keep the low 8 bits, so -2 gives {0xFF, 0xFE}.
   */
  public static byte[] shortToBytes(short value)
  {
    byte[] data = new byte[2];
    data[0] = (byte) (value >> 8);
    data[1] = (byte) value;
    return data;
  }

  /**
   * Masks the value to 16 bits first, so 0x12345 gives {0x23, 0x45}.
   */
  public static byte[] ushortToBytes(int value)
  {
    byte[] data = new byte[2];
    data[0] = (byte) ((value & 0xFFFF) >> 8);
    data[1] = (byte) value;
    return data;
  }

  /**
   * Writes the same big-endian layout as longToBytes into data[offset..offset+7]; an offset too
   * close to the end raises ArrayIndexOutOfBoundsException partway through, after some bytes are
   * already written.
   */
  public static void putLong(long value, byte[] data, int offset)
  {
    data[offset] = (byte) ((value >> 56) & 0xFF);
    data[offset + 1] = (byte) ((value >> 48) & 0xFF);
    data[offset + 2] = (byte) ((value >> 40) & 0xFF);
    data[offset + 3] = (byte) ((value >> 32) & 0xFF);
    data[offset + 4] = (byte) ((value >> 24) & 0xFF);
    data[offset + 5] = (byte) ((value >> 16) & 0xFF);
    data[offset + 6] = (byte) ((value >> 8) & 0xFF);
    data[offset + 7] = (byte) (value & 0xFF);
  }

  /**
   * Writes the same bytes as putLong.
   */
  public static void putLongAlt(long value, byte[] data, int offset)
  {
    data[offset] = (byte) ((value >> 56) & 0xFF);
    data[offset + 1] = (byte) ((value >> 48) & 0xFF);
    data[offset + 2] = (byte) ((value >> 40) & 0xFF);
    data[offset + 3] = (byte) ((value >> 32) & 0xFF);
    data[offset + 4] = (byte) ((value >> 24) & 0xFF);
    data[offset + 5] = (byte) ((value >> 16) & 0xFF);
    data[offset + 6] = (byte) ((value >> 8) & 0xFF);
    data[offset + 7] = (byte) (value & 0xFF);
  }

  public static void putInt(int value, byte[] data, int offset)
  {
    data[offset] = (byte) ((value >> 24) & 0xFF);
    data[offset + 1] = (byte) ((value >> 16) & 0xFF);
    data[offset + 2] = (byte) ((value >> 8) & 0xFF);
    data[offset + 3] = (byte) (value & 0xFF);
  }

  /**
   * Writes only the low 32 bits of value, like uintToBytes.
   */
  public static void putUint(long value, byte[] data, int offset)
  {
    data[offset] = (byte) ((value >> 24) & 0xFF & 0xFF);
    data[offset + 1] = (byte) ((value >> 16) & 0xFF & 0xFF);
    data[offset + 2] = (byte) ((value >> 8) & 0xFF & 0xFF);
    data[offset + 3] = (byte) (value & 0xFF);
  }

  /**
   * Uses the same reversed order as floatToBytes, so readFloat at the same offset gives the value
   * back.
   */
  public static void putFloat(float value, byte[] data, int offset)
  {
    byte[] bigEndianBytes = ByteConverter.floatToBytes(value);
    data[offset] = bigEndianBytes[3];
    data[offset + 1] = bigEndianBytes[2];
    data[offset + 2] = bigEndianBytes[1];
    data[offset + 3] = bigEndianBytes[0];
  }

  /**
   * Uses the same reversed order as doubleToBytes, so readDouble at the same offset gives the
   * value back.
   */
  public static void putDouble(double value, byte[] data, int offset)
  {
    byte[] bigEndianBytes = ByteConverter.doubleToBytes(value);
    data[offset + 0] = bigEndianBytes[7];
    data[offset + 1] = bigEndianBytes[6];
    data[offset + 2] = bigEndianBytes[5];
    data[offset + 3] = bigEndianBytes[4];
    data[offset + 4] = bigEndianBytes[3];
    data[offset + 5] = bigEndianBytes[2];
    data[offset + 6] = bigEndianBytes[1];
    data[offset + 7] = bigEndianBytes[0];
  }

  public static void putShort(short value, byte[] data, int offset)
  {
    data[offset] = (byte) (value >> 8);
    data[offset + 1] = (byte) value;
  }

  /**
   * Masks to 16 bits, like ushortToBytes.
   */
  public static void putUshort(int value, byte[] data, int offset)
  {
    data[offset] = (byte) ((value & 0xFFFF) >> 8);
    data[offset + 1] = (byte) value;
  }

  public static long readLong(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    // The read needs index through index+7, so an 8-byte array accepts only index 0.
    if (index < 0 || index + 8 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    // Masking each byte with 0xFF before widening stops sign extension from filling the upper
    // bits; without it, a byte such as 0x80 would set every higher bit.
    return ((long) (bytes[index] & 0xFF) << 56)
        | ((long) (bytes[index + 1] & 0xFF) << 48)
        | ((long) (bytes[index + 2] & 0xFF) << 40)
        | ((long) (bytes[index + 3] & 0xFF) << 32)
        | ((long) (bytes[index + 4] & 0xFF) << 24)
        | ((long) (bytes[index + 5] & 0xFF) << 16)
        | ((long) (bytes[index + 6] & 0xFF) << 8)
        | (long) (bytes[index + 7] & 0xFF);
  }

  public static long readLongSigned(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 8 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    // Applies the same argument checks as readLong, but builds each byte through
    // NumberUtil.convert instead of masking with 0xFF.
    return (NumberUtil.convert(bytes[index], 6) << 56)
        | (NumberUtil.convert(bytes[index + 1], 6) << 48)
        | (NumberUtil.convert(bytes[index + 2], 6) << 40)
        | (NumberUtil.convert(bytes[index + 3], 6) << 32)
        | (NumberUtil.convert(bytes[index + 4], 6) << 24)
        | (NumberUtil.convert(bytes[index + 5], 6) << 16)
        | (NumberUtil.convert(bytes[index + 6], 6) << 8)
        | NumberUtil.convert(bytes[index + 7], 6);
  }

  public static int readInt(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 4 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    return ((bytes[index] & 0xFF) << 24)
        | ((bytes[index + 1] & 0xFF) << 16)
        | ((bytes[index + 2] & 0xFF) << 8)
        | (bytes[index + 3] & 0xFF);
  }

  public static float readFloat(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 4 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    // Undoes the reversal done by putFloat before handing the bytes to ByteConverter.readFloat.
    byte[] tmp = new byte[4];
    tmp[0] = bytes[index + 3];
    tmp[1] = bytes[index + 2];
    tmp[2] = bytes[index + 1];
    tmp[3] = bytes[index + 0];
    return ByteConverter.readFloat(tmp, 0);
  }

  public static double readDouble(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 8 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    // Undoes the reversal done by putDouble before handing the bytes to ByteConverter.readDouble.
    byte[] tmp = new byte[8];
    tmp[0] = bytes[index + 7];
    tmp[1] = bytes[index + 6];
    tmp[2] = bytes[index + 5];
    tmp[3] = bytes[index + 4];
    tmp[4] = bytes[index + 3];
    tmp[5] = bytes[index + 2];
    tmp[6] = bytes[index + 1];
    tmp[7] = bytes[index + 0];
    return ByteConverter.readDouble(tmp, 0);
  }

  public static long readUint(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 4 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    // The final long mask keeps the result non-negative: FF FF FF FF would be -1 as an int and
    // becomes 4294967295.
    return (((bytes[index] & 0xFF) << 24)
        | ((bytes[index + 1] & 0xFF) << 16)
        | ((bytes[index + 2] & 0xFF) << 8)
        | (bytes[index + 3] & 0xFF)) & 0xFFFFFFFFL;
  }

  public static short readShort(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 2 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    // The cast to short restores the sign, so 0x80 0x00 reads as -32768, while readUshort reads
    // the same bytes as 32768.
    return (short) (((bytes[index] & 0xFF) << 8) | (bytes[index + 1] & 0xFF));
  }

  public static int readUshort(byte[] bytes, int index)
  {
    if (bytes == null)
    {
      throw new ArgumentNullException("bytes");
    }

    if (index < 0 || index + 2 > bytes.length)
    {
      throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    return (((bytes[index] & 0xFF) << 8) | (bytes[index + 1] & 0xFF)) & 0xFFFF;
  }
}
