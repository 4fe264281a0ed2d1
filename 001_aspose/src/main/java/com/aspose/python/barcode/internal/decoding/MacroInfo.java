/*
 * Plain holder for macro file-header values. storeMacroField fills it and
 * Pdf417Decoder.decodeCodewords copies the values out. Each field has a getter and a setter with
 * no checks.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;

import java.time.LocalDateTime;

public class MacroInfo
{
	private int segmentIndex;

	public int getSegmentIndex()
	{
		return segmentIndex;
	}

	public void setSegmentIndex(int value)
	{
		segmentIndex = value;
	}

	private String fileName;

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String value)
	{
		fileName = value;
	}

	/**
	 * Held as a DotNetDateTime starting at DotNetDateTime.MIN and converted to and from
	 * LocalDateTime by the accessors, so an unset value reads back as the converted MIN.
	 */
	private DotNetDateTime timeStamp = DotNetDateTime.MIN;

	public LocalDateTime getTimeStamp()
	{
		return timeStamp.getDateTime();
	}

	public void setTimeStamp(LocalDateTime value)
	{
		timeStamp = DotNetDateTime.fromDateTime(value);
	}

	private String sender;

	public String getSender()
	{
		return sender;
	}

	public void setSender(String value)
	{
		sender = value;
	}

	private String addressee;

	public String getAddressee()
	{
		return addressee;
	}

	public void setAddressee(String value)
	{
		addressee = value;
	}

	private int fileSize;

	public int getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(int value)
	{
		fileSize = value;
	}

	private int checksum;

	public int getChecksum()
	{
		return checksum;
	}

	public void setChecksum(int value)
	{
		checksum = value;
	}
}
