/*
 * Wraps a Guid as an identity value whose equality and hash code depend only on that guid. Three
 * shared instances, page, resolution and time, are created on first access, each with a fixed guid
 * and a display name. toString returns the name; when no name was given, it builds a bracketed
 * text from the guid and caches it.
 */
package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class FrameDimension
{
	/**
	 * Both constructors fill this Guid through copyTo rather than keeping the argument object.
	 */
	private Guid guid = new Guid();
	/**
	 * Null when the public constructor is used; toString fills it on first call.
	 */
	private String name;

	public FrameDimension(Guid gid)
	{
		gid.copyTo(guid);
	}

	FrameDimension(Guid gid, String dimName)
	{
		gid.copyTo(guid);
		this.name = dimName;
	}

	public Guid getGuid()
	{
		return guid;
	}

	/**
	 * Null until page() is first called, after which that same instance is returned every time.
	 */
	static FrameDimension page;

	public static FrameDimension page()
	{
		if (page == null)
		{
			page = new FrameDimension(new Guid("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
		}

		return page;
	}

	static FrameDimension resolution;

	public static FrameDimension resolution()
	{
		if (resolution == null)
		{
			resolution = new FrameDimension(new Guid("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution");
		}

		return resolution;
	}

	static FrameDimension time;

	public static FrameDimension time()
	{
		if (time == null)
		{
			time = new FrameDimension(new Guid("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
		}

		return time;
	}

	@Override
	public boolean equals(Object obj)
	{
		FrameDimension frameDimension = obj instanceof FrameDimension ? (FrameDimension)obj : null;
		// The name plays no part, so an instance built with page's guid through the public
		// constructor equals page().
		return (frameDimension != null) && Guid.areEqual(guid, frameDimension.guid);
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	@Override
	public String toString()
	{
		// After the first call, name holds the formatted text, so later calls return the cached
		// string.
		if (name == null)
		{
			name = StringHelper.format("[FrameDimension: {0}]", new Object[]{guid.toString()});
		}
		return name;
	}
}
