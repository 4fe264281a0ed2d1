package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

// <summary>
// Specifies flags, bounds, and other properties of layers.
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
	// The layer flags.
	// </summary>
	private byte flags;
	 
	// <summary>
	// The kind of mask.
	// </summary>
	private byte kind;
	
	// <summary>
	// The data of the layer.
	// </summary>
	private byte[] data;

	public LayerRecord() {
		super(36);
	}
		
	// <summary>
	// Gets the data of the layer.
	// </summary>
	// <returns>The data.</returns>
	public final byte[] getData() {
		return this.data;
	}
	
	
	// <summary>
	// Sets the data of the layer.
	// </summary>
	// <param name="value">The data.</param>
	public final void setData(byte[] value) {
		this.data = value;
	}
		
	// <summary>
	// Gets the layer flags.
	// </summary>
	// <returns>The flags.</returns>
	public byte getFlags() {
		return flags;
	}
	
	// <summary>
	// Sets the layer flags.
	// </summary>
	// <param name="value">The flags.</param>
	public void setFlags(byte value) {
		this.flags = value;
	}
		
	// <summary>
	// Gets the kind of mask.
	// </summary>
	// <returns>The kind.</returns>
	public byte getKind() {
		return kind;
	}
	
	// <summary>
	// Sets the kind of mask.
	// </summary>
	// <param name="value">The kind.</param>
	public void setKind(byte value) {
		this.kind = value;
	}
		
	// <summary>
	// Gets the top coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getTop() {
		return top;
	}
	
	// <summary>
	// Sets the top coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setTop(int value) {
		top = value;
	}
		
	// <summary>
	// Gets the left coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getLeft() {
		return left;
	}
	
	// <summary>
	// Sets the left coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setLeft(int value) {
		left = value;
	}
		
	// <summary>
	// Gets the bottom coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getBottom() {
		return bottom;
	}
	
	// <summary>
	// Sets the bottom coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setBottom(int value) {
		bottom = value;
	}
		
	// <summary>
	// Gets the right coordinate.
	// </summary>
	// <returns>The coordinate.</returns>
	public int getRight() {
		return right;
	}
	
	// <summary>
	// Sets the right coordinate.
	// </summary>
	// <param name="value">The coordinate.</param>
	public void setRight(int value) {
		right = value;
	}	

	// <summary>
	// Gets the bounds.
	// </summary>
	// <returns>The bounds.</returns>
	public final Rectangle2 getBounds() {
		// right and bottom are exclusive edges, so left 10 and right 30 give width 20. Swapped
		// edges give a negative size.
		return new Rectangle2(left, top, right - left, bottom - top);
	}
		
	// <summary>
	// Sets the bounds.
	// </summary>
	// <param name="value">The bounds.</param>
	public final void setBounds(Rectangle2 value) {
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
		// The data array is cloned so the copy does not share it. getData must not be null here,
		// or clone throws NullPointerException.
		copy.setData(getData().clone());
		return copy;
	}
	
}
