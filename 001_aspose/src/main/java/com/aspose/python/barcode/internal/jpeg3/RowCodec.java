package com.aspose.python.barcode.internal.jpeg3;

/** 
 The row encode/decode interface.
 
*/
public interface RowCodec
{
	/** 
	 Sets the row buffers.
	 
	 <param name="stages">The row buffers.</param>
	*/
	void setStages(RowBuffer[] stages);

	/** 
	 Encodes rows.
	 
	 <param name="numRows">Number of passes</param>
	 <param name="srcData">The source image data.</param>
	 <param name="srcOffset">The starting point of the image in the buffer.</param>
	 <param name="destOffset">The starting point to put the encoded scanlines into the buffer.</param>
	 <param name="count">Count of scanlines written to the buffer.</param>
	*/
	void encodeRows(int numRows, byte[] srcData, int srcOffset, int destOffset, int count);

	/** 
	 Decodes rows.
	 
	 <param name="numRows">Number of passes</param>
	 <param name="srcData">The source image data.</param>
	 <param name="srcOffset">The starting point of the image in the buffer.</param>
	 <param name="destOffset">The starting point to put the decoded scanlines into the buffer.</param>
	 <param name="count">Count of scanlines written to the buffer.</param>
	*/
	void decodeRows(int numRows, byte[] srcData, int srcOffset, int destOffset, int count);

	/** 
	 Finish decoding or encoding.
	 
	*/
	void finish();
}
