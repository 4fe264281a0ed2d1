package com.aspose.python.barcode.internal.structs;

/**
 * Mutable holder of two ints (for example the two vertex indexes of a gradient rectangle);
 * equals and hashCode are not overridden, so instances compare by identity.
 */
public class IntPair {
	private int first;
	private int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}
}
