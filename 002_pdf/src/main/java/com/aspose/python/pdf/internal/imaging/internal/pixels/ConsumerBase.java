/*
 * Base delegate that takes one value of type T through consume.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

abstract class ConsumerBase<T> extends com.aspose.python.pdf.internal.ms.System.Delegate {
	public abstract void consume(T arg);
}
