package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import java.util.ArrayList;
import java.util.List;

/**
Class which be used for search Office art record in the Position by some filer
*/
public class OfficeArtRecordMatcher
{
	/**
	 * Each list is one criterion: an empty list accepts any value, and several values accept any
	 * of them. A set method replaces the list with one value; an add method extends it.
	 */
	private List<Short> instances = new ArrayList<Short>();
	
	private List<Long> lengths = new ArrayList<Long>();
	
	private List<Integer> types = new ArrayList<Integer>();
	
	private List<Short> versions = new ArrayList<Short>();
	
	public void addInstance(short value)
	{
		instances.add(value);
	}
	
	public void addLength(long value)
	{
		lengths.add(value);
	}
	
	public void addType(int value)
	{
		types.add(value);
	}
	
	public void addVersion(short value)
	{
		versions.add(value);
	}
	
	public void setInstance(short value)
	{
		instances.clear();
		instances.add(value);
	}


	public void setLength(long value)
	{
		lengths.clear();
		lengths.add(value);
	}
	
	public void setType(int value)
	{
		types.clear();
		types.add(value);
	}
	
	public void setVersion(short value)
	{
		versions.clear();
		versions.add(value);
	}
	
	/**
	Check is pointet positio at the header
	
	@param matcher the filter
	@param reader records reader
	@return true-office art record type and false in other case.
	*/
	public static boolean matchesAt(OfficeArtRecordMatcher matcher, BinaryReader reader)
	{
		// At the end of the stream nothing can match, so no header is read.
		if (reader.getStream().getPosition() == reader.getStream().getLength())
		{
			return false;
		}
		OfficeArtRecordHeader header = new OfficeArtRecordHeader();
		header.write(reader);
		// Rewind the 8 header bytes just read so the caller finds the stream where it was.
		reader.getStream().setPosition(reader.getStream().getPosition() - 8);
		return matcher.matches(header);
	}
	
	/**
	 * All four criteria must hold, and the first one that fails returns false.
	 */
	public boolean matches(OfficeArtRecordHeader header)
	{
		boolean result = false;
		result = instances.size() == 0;
		for (short instance : instances)
		{
			result |= instance == header.getInstance();
		}
		if (!result)
		{
			return false;
		}
		result = lengths.size() == 0;
		for (long length : lengths)
		{
			result |= length == header.getLength();
		}
		if (!result)
		{
			return false;
		}
		result = types.size() == 0;
		for (int type : types)
		{
			result |= type == header.getType();
		}
		if (!result)
		{
			return false;
		}
		result = versions.size() == 0;
		for (short version : versions)
		{
			result |= version == header.getVersion();
		}
		return result;
	}
	
	/**
	Create record header from filter parameters
	
	@return record header
	*/
	public OfficeArtRecordHeader toHeader()
	{
		// A header takes a single value per field, so a criterion with more than one value cannot
		// become a header. Empty criteria leave the header field at its default of zero.
		if (instances.size() > 1 || lengths.size() > 1 || types.size() > 1 || versions.size() > 1)
		{
			throw new ArgumentException2("Parameters are ambiguous.");
		}
		OfficeArtRecordHeader result = new OfficeArtRecordHeader();
		if (instances.size() != 0)
		{
			result.setInstance(instances.get(0));
		}
		if (lengths.size() != 0)
		{
			result.setLength(lengths.get(0));
		}
		if (types.size() != 0)
		{
			result.setType((int)types.get(0));
		}
		if (versions.size() != 0)
		{
			result.setVersion(versions.get(0));
		}
		return result;
	}
	
	/**
	Create elelemt record matcher which macthes any record header.
	
	@return the wildcard matcher
	*/
	public static OfficeArtRecordMatcher createWildcard()
	{
		OfficeArtRecordMatcher recordMatcher = new OfficeArtRecordMatcher();
		// An empty criterion accepts any value, so every criterion is left empty.
		return recordMatcher;
	}
}
