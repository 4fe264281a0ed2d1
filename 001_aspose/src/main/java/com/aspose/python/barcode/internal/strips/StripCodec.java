package com.aspose.python.barcode.internal.strips;

/** 
 The strip codec.
*/
public interface StripCodec
{
	/** 
	 Decodes the image strip or a part of specified image strip.
	 
	 @param data The byte array with incoming image data.
	 @param offsets The offsets of the data to process.
	 @return The image data as byte array.
	*/
	byte[] decode(byte[] data, int[] offsets);

	/** 
	 Finishes the processing of supplied data.
	*/
	void flush();

	/** 
	 Encode the strip.
	 
	 @param data The data to encode.
	 @param length The number of bytes to be encoded.
	 @param inBytesPerRow The number of input bytes per one row of the strip.
	 @param outBytesPerRow The number of output bytes per one row of the strip.
	*/
	void encodeRows(byte[] data, int length, int inBytesPerRow, int outBytesPerRow);

	/** 
	 Gets the array of strip properties.
	*/
	int[] getCounts();
}
