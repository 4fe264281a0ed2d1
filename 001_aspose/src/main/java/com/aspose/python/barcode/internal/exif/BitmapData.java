/*
 * Holds a bitmap's size, pixel format, stride and byte buffer, with static helpers for row stride
 * and padding; copyTo and duplicate carry the core fields to another instance, and readPixels
 * reads one pixel's bytes from the buffer.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.cachekeys.CacheKey;

public final class BitmapData {
	private int height;
	private int width;
	private int stride;
	private int pixelFormat;
	private Int64Wrapper buffer;
	private int depth;
	private LookupTables palette;
	private int colorCount;
	private Int64Wrapper thumbnailBuffer;
	private float horizontalResolution;
	private float verticalResolution;
	private int lockX;
	private int lockY;
	private int lockWidth;
	private int lockHeight;
	private int lockStride;
	private int lockFlags;

	public BitmapData(){
		
	}
	/**
	 * Parameters run height, width, pixelFormat, stride; the array is wrapped through CacheKey.of
	 * into the Int64Wrapper that readPixels unwraps back to byte[].
	 */
	public BitmapData(
		int height,
		int width,
		int pixelFormat,
		int stride,
		int depth,
		byte[] buffer
	){
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.pixelFormat = pixelFormat;
        this.depth = depth;
        this.buffer = new Int64Wrapper(CacheKey.of(buffer));
	}

	/** 
	 Gets or sets the pixel height of the data.
	*/
	public int getHeight()
	{
		return width;
	}
	public void setHeight(int value)
	{
		width = value;
	}

	/** 
	 Gets or sets the pixel width of the data.
	*/
	public int getWidth()
	{
		return height;
	}
	public void setWidth(int value)
	{
		height = value;
	}

	public int getPixelFormat()
	{
		return pixelFormat;
	}
	public void setPixelFormat(int value)
	{
		pixelFormat = value;
	}
	
	public int getDepth(){
		return depth;
	}
	public void setDepth(int value){
		depth = value;
	}
	
	public Int64Wrapper getBuffer()
	{
		return buffer;
	}
	public void setBuffer(Int64Wrapper value)
	{
		buffer = value;
	}
	
	 /**
	  * Rounds a row's bit count up to whole 32-bit words, in bytes: width 10 at 24 bpp is 240
	  * bits, 7 words give 28 bytes, the 16-bit remainder adds 4, so 32.
	  */
	 public static int computeStride(int pixelWidth, int bitsPerPixel) {
		  return (pixelWidth * bitsPerPixel) / 32 * 4
		    + ((pixelWidth * bitsPerPixel) % 32 > 0 ? 4 : 0);
		 }

	public static int computePadding(int strideInBytes, int bitsPerPixel,int imageBytesLength){
	
		// Below 8 bpp the stride is read as pixels and turned into bytes rounding up: at 1 bpp,
		// stride 10 needs 2 bytes, so length 5 leaves 3; a bpp of 0 throws ArithmeticException.
		if(bitsPerPixel<8){
			int pixelsPerBytes = 8/bitsPerPixel;
			return imageBytesLength-
					((strideInBytes/pixelsPerBytes) + (strideInBytes % pixelsPerBytes == 0 ? 0: 1));
		}
		// Stride 100 at 24 bpp uses 300 bytes, so length 320 leaves 20.
		return imageBytesLength - strideInBytes * (Long.valueOf(bitsPerPixel).intValue()  >> 3);
	}
	public int getStride()
	{
		return this.stride;
	}
	public void setStride(int value)
	{
		this.stride = value;
	}

	public BitmapData duplicate() {
        BitmapData result = new BitmapData();        
        this.copyTo(result);        
        return result;
    }
	
	 /**
     Copies the current object to a BitmapData one.

     @param data Target BitmapData.
     */
    public void copyTo(BitmapData data) {
    	data.width = this.width;
    	data.height = this.height;
    	data.pixelFormat = this.pixelFormat;
    	data.depth = this.depth;  
    	data.stride = this.stride;
    	// A null buffer throws NullPointerException here; the palette, resolution and lock fields
    	// are left untouched.
    	data.buffer=new Int64Wrapper(this.getBuffer().getValue());

    }
    
    public void readPixels(int x, int y, int[] data)
    {
        if ((x < 0) || (x > (height - 1)) || (y < 0) || (y > (width - 1)))
            throw new ArrayIndexOutOfBoundsException("x or y out of locked area");

        final int bytesPerPixel = (EncodedImage.getBitsPerPixel(this.pixelFormat) >> 3);        
        if (bytesPerPixel == 0)
            return; /* formats below 8 bits per pixel are skipped */
        final int stride = this.stride;
        byte[] imgData=(byte[])this.buffer.getValue().getOwner();
        // Row-major offset: x=2, y=3, 3 bytes per pixel, stride 32 gives 102, so bytes 102 to 104
        // go to data[0..2] as signed values.
        int mCnt = x*bytesPerPixel + y*stride;
        for (int counter = 0; counter < bytesPerPixel; counter++){
        	data[counter] = imgData[mCnt++];
        }

    }

}
