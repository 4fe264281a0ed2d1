/*
 * Reads and writes the standard metafile header, an 18-byte fixed part (type, header word count,
 * version, size, object count, max record, parameter word) plus any extra header bytes kept
 * verbatim in extraData. read returns the header's byte length from its word count, while write
 * returns the offset after it, so callers advance differently. Defaults of type 1 and version
 * 0x0300 apply to headers built without read.
 */
package com.aspose.python.barcode.internal.wmf;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

public final class WmfHeader {
	short type = 1;
	short version = 0x0300;
	int size;
	short objectCount;
	int maxRecord;
	short paramCount;
	byte[] extraData;
	
	public int read(byte[] bytes, int offset) throws BarcodeRuntimeException {
		int start = offset;
		type = ByteUtils.readShort(bytes, offset); offset+=2;
		if (type < 1 || type > 2) {throw new BarcodeRuntimeException("Error reading WMFHeader.");}
		
		short wordCount = ByteUtils.readShort(bytes, offset); offset+=2;
		// wordCount is signed, so counts of 0x8000 and above read as negative and fail this check.
		if (wordCount < 9) {throw new BarcodeRuntimeException("Error reading WMFHeader.");}
		
		version = ByteUtils.readShort(bytes, offset); offset+=2;
		size = ByteUtils.readInt(bytes, offset); offset+=4;
		objectCount = ByteUtils.readShort(bytes, offset); offset+=2;
		maxRecord = ByteUtils.readInt(bytes, offset); offset+=4;
		// the trailing parameter word is skipped
		offset+=2;
		
		// Bytes beyond the 18 fixed ones are kept; a word count of 11 gives 22 bytes, 4 of them
		// copied into extraData.
		int byteCount = wordCount * 2;
		if (offset - start < byteCount) {
			extraData = new byte[byteCount-(offset-start)];
			System.arraycopy(bytes, offset, extraData, 0, extraData.length);
		}
		return byteCount;
	}
	
	public int getByteSize() {
		return 9*2+(extraData != null ? extraData.length : 0);
	}
	
	public int write(byte[] bytes, int offset) {
		ByteUtils.writeShort(bytes, offset, type); offset+=2;
		ByteUtils.writeShort(bytes, offset, getWordCount()); offset+=2;
		ByteUtils.writeShort(bytes, offset, version); offset+=2;
		ByteUtils.writeInt(bytes, offset, size); offset+=4;
		ByteUtils.writeShort(bytes, offset, objectCount); offset+=2;
		ByteUtils.writeInt(bytes, offset, maxRecord); offset+=4;
		// The parameter word is written as 0 whatever was read.
		ByteUtils.writeShort(bytes, offset, (short)0); offset+=2;
		
		if (extraData != null) {
			System.arraycopy(extraData, 0, bytes, offset, extraData.length);
			offset+=extraData.length;
		}
		return offset;
	}
	
	/**
	 * extraData from read has an even length, so halving it recovers the original word count.
	 */
	public short getWordCount() {return (short)(9+(extraData != null ? extraData.length/2 : 0));}
	public short getVersion() {return version;}
	public void setVersion(short version) {this.version = version;}
	public int getSize() {return size;}
	public void setSize(int size) {this.size = size;}
	public int getTotalSize() {return getSize()+getWordCount();}
	public short getType() {return type;}
	public void setType(short type) {this.type = type;}
	public short getObjectCount() {return objectCount;}
	public void setObjectCount(short objectCount) {this.objectCount = objectCount;}
	public int getMaxRecord() {return maxRecord;}
	public void setMaxRecord(int maxRecord) {this.maxRecord = maxRecord;}
	public short getParamCount() {return paramCount;}
}
