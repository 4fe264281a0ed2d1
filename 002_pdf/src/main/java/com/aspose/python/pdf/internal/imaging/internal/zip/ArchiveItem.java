/*
 * A named item that carries a numeric action type, an index and a label. The static factories each
 * fix one action type code and fill in a style, a label or a start-end range.
 */
package com.aspose.python.pdf.internal.imaging.internal.zip;

public class ArchiveItem extends NamedItem {
	private int index;
	private String label;

	/**
	 * active selects code 17 or 18, the same codes that createFlagged and createOptional use. This
	 * is the only path that sets index and order; items built by the factories keep index 0.
	 */
	ArchiveItem(String name, boolean active, int order, int index, TextStyle style, String label) {
		super(name, active ? 17 : 18);
		setOrder(order);
		setStyle(style);
		this.index = index;
		this.label = label;
	}

	ArchiveItem(String name, int actionType) {
		super(name, actionType);
	}

	ArchiveItem() {
	}

	static ArchiveItem createFlagged(String name, TextStyle style, String label) {
		ArchiveItem item = new ArchiveItem(name, 17);
		item.setStyle(style);
		item.label = label;
		return item;
	}

	static ArchiveItem createAlternate(String name, TextStyle style, String label) {
		ArchiveItem item = new ArchiveItem(name, 19);
		item.setStyle(style);
		item.label = label;
		return item;
	}

	static ArchiveItem createOptional(String name, TextStyle style, String label) {
		ArchiveItem item = new ArchiveItem(name, 18);
		item.setStyle(style);
		item.label = label;
		return item;
	}

	static ArchiveItem createNamed(String name, String label) {
		ArchiveItem item = new ArchiveItem(name, 21);
		item.label = label;
		return item;
	}

	static ArchiveItem createLabeled(String name, String label) {
		ArchiveItem item = new ArchiveItem(name, 22);
		item.label = label;
		return item;
	}

	/**
	 * Unlike the other factories, this one leaves label null and records a start and an end
	 * instead.
	 */
	static ArchiveItem createRanged(String name, TextStyle style, long start, long end) {
		ArchiveItem item = new ArchiveItem(name, 20);
		item.setName(name);
		item.setStyle(style);
		item.setStart(start);
		item.setEnd(end);
		return item;
	}

	public int getIndex() {
		return index;
	}

	public String getLabel() {
		return label;
	}
}
