/*
 * Abstract unchecked base for operation exceptions; each subclass exposes its payload as an Object
 * through getValue.
 */
package com.aspose.python.pdf.internal.exceptions3;

public abstract class OperationException extends RuntimeException {
	final static long VERSION = 4464641L;
	public OperationException() {
	}
	public OperationException (String msg) {
		super(msg);
	}
	public abstract Object getValue ();
}
