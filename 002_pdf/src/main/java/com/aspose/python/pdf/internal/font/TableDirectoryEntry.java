/*
 * Record of one table directory entry in a font file: offset, checksum, length, padded length and
 * uncompressed length. All five are set once by the constructor and then only read back through
 * getters.
 */
package com.aspose.python.pdf.internal.font;

class TableDirectoryEntry {
    private long offset;
    private int checksum;
    private int length;
    private int paddedLength;
    private int uncompressedLength;

    TableDirectoryEntry(long offset, int checksum, int length, int paddedLength, int uncompressedLength)
    {
    	this.offset = offset;
    	this.checksum = checksum;
    	this.length = length;
    	this.paddedLength = paddedLength;
    	this.uncompressedLength = uncompressedLength;
    }

	public long getOffset() {
		return offset;
	}

	public int getChecksum() {
		return checksum;
	}

	public int getLength() {
		return length;
	}

	public int getPaddedLength() {
		return paddedLength;
	}

	public int getUncompressedLength() {
		return uncompressedLength;
	}
  }
