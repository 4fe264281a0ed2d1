/*
 * Splits an int into four bytes and joins them back, in the reverse of the arrays-package
 * converter's byte order.
 */
package com.aspose.python.barcode.internal.imaging;

class ByteConverter 
{

	public static void splitToBytes(int value, byte[] byte0, byte[] byte1, byte[] byte2, byte[] byte3)
	{
		byte bytes[] = com.aspose.python.barcode.internal.arrays.ByteConverter.intToBytes(value);
		// One-element arrays serve as out parameters.
		byte0[0] = bytes[3];
		byte1[0] = bytes[2];
		byte2[0] = bytes[1];
		byte3[0] = bytes[0];
	}

	public static int joinBytes(byte b1, byte b2, byte b3, byte b4)
	{
		return com.aspose.python.barcode.internal.arrays.ByteConverter.readInt32(new byte[]{b4, b3, b2, b1}, 0);
	}

}
