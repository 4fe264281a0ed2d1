/*
 * Holds one document's descriptive values (text fields, timestamps, sizes, a tag array, flags,
 * page count and a data offset) as plain mutable properties. Each field stays zero or null until
 * its setter runs. The constructor is package-private, so instances come from this package, as
 * DocumentState does when it builds its default info.
 */
package com.aspose.python.pdf.internal.document;

public class DocumentInfo2
{
	private long objectNumber;
	private String title;
	private String author;
	private String subject;
	private long creationTime;
	private String keywords;
	private long modificationTime;
	private long fileSize;
	private String[] tags;
	private String creator;
	private long pageCount;
	private int flags;
	private long dataOffset;

	DocumentInfo2 ( )
	{
	}

	public long getObjectNumber ( )
	{
		return objectNumber;
	}

	/**
	 * The mask keeps only the low 32 bits: setObjectNumber(-1) stores 4294967295 and 0x100000005L
	 * stores 5, so the getter never returns a negative number.
	 */
	public void setObjectNumber ( long value )
	{
		// stored as an unsigned 32-bit value
		objectNumber = value & 0xFFFFFFFFL;
	}

	public String getTitle ( )
	{
		return title;
	}

	public void setTitle ( String value )
	{
		title = value;
	}

	public String getAuthor ( )
	{
		return author;
	}

	public void setAuthor ( String value )
	{
		author = value;
	}

	public String getSubject ( )
	{
		return subject;
	}

	public void setSubject ( String value )
	{
		subject = value;
	}

	public long getCreationTime ( )
	{
		return creationTime;
	}

	public void setCreationTime ( long value )
	{
		creationTime = value;
	}

	public String getKeywords ( )
	{
		return keywords;
	}

	public void setKeywords ( String value )
	{
		keywords = value;
	}

	public long getModificationTime ( )
	{
		return modificationTime;
	}

	public void setModificationTime ( long value )
	{
		modificationTime = value;
	}

	public long getFileSize ( )
	{
		return fileSize;
	}

	/**
	 * Uses the same masking as the object number, so a size of 0x100000010L is kept as 16 and
	 * sizes of 4 GiB or more wrap around.
	 */
	public void setFileSize ( long value )
	{
		// stored as an unsigned 32-bit value
		fileSize = value & 0xFFFFFFFFL;
	}

	public int getFlags ( )
	{
		return flags;
	}

	public void setFlags ( int value )
	{
		flags = value;
	}

	public String getCreator ( )
	{
		return creator;
	}

	public void setCreator ( String value )
	{
		creator = value;
	}

	public String[] getTags ( )
	{
		return tags;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later changes to its elements show through
	 * getTags.
	 */
	public void setTags ( String[] value )
	{
		tags = value;
	}

	public long getPageCount ( )
	{
		return pageCount;
	}

	/**
	 * The offset of the image data a raw header gave; DngImage.parseRaw accepts a stream only when
	 * it is positive.
	 */
	public long getDataOffset ( )
	{
		return dataOffset;
	}

	public void setDataOffset ( long value )
	{
		dataOffset = value;
	}

	public void setPageCount ( long value )
	{
		pageCount = value;
	}
}
