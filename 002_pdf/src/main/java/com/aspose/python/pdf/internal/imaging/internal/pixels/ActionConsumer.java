/*
 * Routes each consume call to the abstract accept method.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

public abstract class ActionConsumer<T> extends ConsumerBase<T> {
	public abstract void accept(T o);

	@Override
	public void consume(T value) {
		accept(value);
	}
}
