package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

// <summary>
// The 36-byte layer mask data: after the user mask fields of LayerMask, the real user mask
// (from the vector mask): its flags, background colour, bounds and pixels.
// </summary>
public final class LayerRecord extends LayerMask {
	// <summary>
	// The top coordinate.
	// </summary>
	private int top;
	
	// <summary>
	// The left coordinate.
	// </summary>
	private int left;
	
	// <summary>
	// The bottom coordinate.
	// </summary>
	private int bottom;
	
	// <summary>
	// The right coordinate.
	// </summary>
	private int right;
	
	// <summary>
	// The real user mask background colour.
	// </summary>
	private byte flags;
	 
	// <summary>
	// The real user mask flags.
	// </summary>
	private byte kind;
	
	// <summary>
	// The real user mask pixels.
	// </summary>
	private byte[] data;

	public LayerRecord() {
		super(36);
	}
		
	// <summary>
	// Gets the real user mask pixels.
	// </summary>
	// <returns>The data.</returns>
	public final byte[] getRealData() {
		return this.data;
	}
	
	
	// <summary>
	// Sets the real user mask pixels.
	// </summary>
	// <param name="value">The data.</param>
	public final void setRealData(byte[] value) {
		this.data = value;
	}
		
	// <summary>
	// Gets the real user mask background colour.
	// </summary>
	// <returns>The flags.</returns>
	public byte getRealDefaultColor() {
		return flags;
	}
	
	// <summary>
	// Sets the real user mask background colour.
	// </summary>
	// <param name="value">The flags.</param>
	public void setRealDefaultColor(byte value) {
		this.flags = value;
	}
		
	// <summary>
	// Gets the real user mask flags.
	// </summary>
	// <returns>The kind.</returns>
	public byte getRealFlags() {
		return kind;
	}
	
	// <summary>
	// Sets the real user mask flags.
	// </summary>
	// <param name="value">The kind.</param>
	public void setRealFlags(byte value) {
		this.kind = value;
	}
		
	// <summary>
	// Gets the top coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getRealTop() {
		return top;
	}
	
	// <summary>
	// Sets the top coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setRealTop(int value) {
		top = value;
	}
		
	// <summary>
	// Gets the left coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getRealLeft() {
		return left;
	}
	
	// <summary>
	// Sets the left coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setRealLeft(int value) {
		left = value;
	}
		
	// <summary>
	// Gets the bottom coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getRealBottom() {
		return bottom;
	}
	
	// <summary>
	// Sets the bottom coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setRealBottom(int value) {
		bottom = value;
	}
		
	// <summary>
	// Gets the right coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getRealRight() {
		return right;
	}
	
	// <summary>
	// Sets the right coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setRealRight(int value) {
		right = value;
	}	

	// <summary>
	// Gets the bounds.
	// </summary>
	// <returns>The bounds.</returns>
	public final Rectangle2 getRealBounds() {
		// right and bottom are exclusive edges, so left 10 and right 30 give width 20. Swapped
		// edges give a negative size.
		return new Rectangle2(left, top, right - left, bottom - top);
	}
		
	// <summary>
	// Sets the bounds.
	// </summary>
	// <param name="value">The bounds.</param>
	public final void setRealBounds(Rectangle2 value) {
		// Edges are stored rather than sizes, so getBounds returns the same rectangle.
		this.left = value.getLeft();
		this.top = value.getTop();
		this.right = value.getRight();
		this.bottom = value.getBottom();
	}
	
	@Override
	public void writeTo(OffsetStream stream) {
		// Byte order of the record: base header, kind, flags, then top, left, bottom, right.
		// Readers rely on this order, which differs from the left-then-top order of Rectangle2.
		// The layer data is not written here.
		super.writeHeader(stream);
		
		stream.writeByte(this.kind);
		stream.writeByte(this.flags);
		stream.write(ByteConverter.toBytes(this.top));
		stream.write(ByteConverter.toBytes(this.left));
		stream.write(ByteConverter.toBytes(this.bottom));
		stream.write(ByteConverter.toBytes(this.right));
	}
	
	@Override
	public LayerMask copy() {
		// The cast relies on super.copy returning an instance of this class.
		LayerRecord copy = (LayerRecord)super.copy();
		// The data array is cloned so the copy does not share it. Null data stays null in the copy.
		copy.setRealData(getRealData() == null ? null : getRealData().clone());
		return copy;
	}
	
}
