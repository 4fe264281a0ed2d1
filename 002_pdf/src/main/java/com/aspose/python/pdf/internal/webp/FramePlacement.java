package com.aspose.python.pdf.internal.webp;

/**
 * Frame offset and delay, all held as signed 16-bit shorts.
 */
public interface FramePlacement
{
	short getLeft();

	void setLeft(short value);

	short getTop();

	void setTop(short value);
	/*** 
	 Gets or sets the frame delay.
	 
	*/
	short getDelay();

	void setDelay(short value);
}
