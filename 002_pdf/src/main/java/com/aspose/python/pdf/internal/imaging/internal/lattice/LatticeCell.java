package com.aspose.python.pdf.internal.imaging.internal.lattice;

/**
 * One BlockCoder tree node: next links to the parent, null at the root; level is what traverse
 * counts up to; index keeps the level reached; visited marks that the 1 was emitted.
 */
class LatticeCell {
	private LatticeCell next;
	private int level;
	private int index;
	private boolean visited;

	public LatticeCell getNext() {
		return this.next;
	}

	public void setNext(LatticeCell next) {
		this.next = next;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isVisited() {
		return this.visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}
}
