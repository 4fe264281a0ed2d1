/*
 * Mutable holder of two ints followed by four shorts; the constructor sets all six together, and
 * each can be read or replaced on its own through its getter and setter.
 */
package com.aspose.python.barcode.internal.structs;

public class Metrics {
	private int first;
	private int second;
	/**
	 * The short fields hold only -32768 to 32767, so a caller passing a larger int must cast it
	 * down, which keeps only the low 16 bits.
	 */
	private short third;
	private short fourth;
	private short fifth;
	private short sixth;

	public Metrics(
			int first,
			int second,
			short third,
			short fourth,
			short fifth,
			short sixth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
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

	public short getThird() {
		return third;
	}

	public void setThird(short third) {
		this.third = third;
	}

	public short getFourth() {
		return fourth;
	}

	public void setFourth(short fourth) {
		this.fourth = fourth;
	}

	public short getFifth() {
		return fifth;
	}

	public void setFifth(short fifth) {
		this.fifth = fifth;
	}

	public short getSixth() {
		return sixth;
	}

	public void setSixth(short sixth) {
		this.sixth = sixth;
	}
}
