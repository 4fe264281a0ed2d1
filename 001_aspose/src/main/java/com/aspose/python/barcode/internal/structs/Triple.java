/*
 * Mutable holder of three int values; the constructor sets all three, and each can be read or
 * replaced on its own through its getter and setter.
 */
package com.aspose.python.barcode.internal.structs;

public class Triple {
	private int first;
	private int second;
	private int third;

	public Triple(int first, int second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getThird() {
		return third;
	}

	public void setThird(int third) {
		this.third = third;
	}
}
