/*
 * ActionConsumer that stores an owner object given to the constructor for subclasses to read.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

public abstract class OwnedActionConsumer<TOwner, T> extends ActionConsumer<T> {
	protected TOwner owner;

	public OwnedActionConsumer(TOwner owner) {
		this.owner = owner;
	}

	public TOwner getOwner() {
		return owner;
	}
}
