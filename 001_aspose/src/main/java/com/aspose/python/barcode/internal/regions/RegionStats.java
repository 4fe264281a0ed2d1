package com.aspose.python.barcode.internal.regions;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Guard held while an image (a bitmap, a frame or the bytes of an image file) is handed to a
 * recognition engine, together with its areas of interest. Readers that hand over the same image
 * object at the same time wait for each other; finish releases the guard.
 */
public final class RegionStats
{
	private static final class Entry
	{
		final ReentrantLock lock = new ReentrantLock();
		int users;
	}

	private static final Map<Object, Entry> entries = new IdentityHashMap<Object, Entry>();

	private final Object image;

	private Entry entry;

	public RegionStats(Object image)
	{
		this.image = image;
		synchronized (entries)
		{
			Entry current = entries.get(image);
			if (null == current)
			{
				current = new Entry();
				entries.put(image, current);
			}
			current.users++;
			this.entry = current;
		}
		this.entry.lock.lock();
	}

	/**
	 * The areas are taken as given; the engine clips them to the image.
	 */
	public RegionStats(Object image, Object areas)
	{
		this(image);
	}

	/**
	 * Releases the guard; a second call does nothing.
	 */
	public void finish()
	{
		if (null == entry)
		{
			return;
		}
		entry.lock.unlock();
		synchronized (entries)
		{
			if (--entry.users == 0)
			{
				entries.remove(image);
			}
		}
		entry = null;
	}
}
