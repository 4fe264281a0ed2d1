/*
 * Keeps one process-wide, ordered list of creator factories, seeded with built-in descriptors when
 * the class loads, and picks the factory to use for given image options. Lookups walk the list
 * from the newest entry back, so factories added through register or registerCreator override the
 * built-ins and any earlier additions. After initialization, every read and write of the list goes
 * through one lock, and callers get copies or single results rather than the list itself.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.CodecFormatHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.DefaultImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.IndexedImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.LayerImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.NullFormatHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.OptionsImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.ProcessedImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.PsdImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.RawPixelFormatDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.RegionImageDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.StreamImageDescriptor;
import com.aspose.python.pdf.internal.formats.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public final class CodecRegistry
{
	/**
	 * Declared before the static block so the list exists when that block fills it; list position
	 * is the priority, and higher indexes are consulted first.
	 */
	private final static List<CreatorFactory> descriptors = new ArrayList<>();
	private static final Object lock = new Object();

	private CodecRegistry()
	{
	}

	/**
	 * ORs together each factory's format bits and returns 0 for an empty list; for example,
	 * factories reporting 2 and 8 give 10, and a duplicate adds nothing.
	 */
	public static long getRegisteredFormats()
	{
		long formats = 0;
		synchronized (lock)
		{
			for (int index = 0; index < descriptors.size(); index++)
			{
				formats |= descriptors.get(index).getSupportedFormat();
			}
		}
		return formats;
	}

	/**
	 * Returns a copy taken under the lock, so later registrations do not change an array already
	 * handed out.
	 */
	public static CreatorFactory[] getRegisteredDescriptors()
	{
		synchronized (lock)
		{
			return descriptors.toArray(new CreatorFactory[descriptors.size()]);
		}
	}

	/**
	 * Unlike registerCreator, this accepts a factory that reports several formats; neither method
	 * rejects duplicates.
	 */
	public static void register(CreatorFactory creatorDescriptor)
	{
		if (creatorDescriptor == null)
		{
			throw new NullPointerException("creatorDescriptor");
		}
		synchronized (lock)
		{
			descriptors.add(creatorDescriptor);
		}

	}

	public static CreatorFactory getFirstSupportedDescriptor(ImageOptionsBase imageOptions)
	{
		if (imageOptions == null)
		{
			throw new NullPointerException("imageOptions");
		}
		synchronized (lock)
		{
			// Later registrations take precedence over earlier ones.
			for (int index = descriptors.size() - 1; index >= 0; index--)
			{
				CreatorFactory descriptor = descriptors.get(index);
				// canCreate runs while the lock is held, so a slow check here stalls every other
				// registry call until it returns.
				if (descriptor.canCreate(imageOptions))
				{
					return descriptor;
				}
			}
		}
		return null;
	}

	public static ImageCreator createFirstSupportedCreator(ImageOptionsBase imageOptions)
	{
		ImageCreator creator = null;
		CreatorFactory descriptor = getFirstSupportedDescriptor(imageOptions);
		if (descriptor != null)
		{
			// A new creator comes from the chosen factory; when no factory accepts the options,
			// the method returns null instead of throwing.
			creator = descriptor.createInstance();
		}
		return creator;
	}

	static {
		// Runs once during class initialization, before other threads can use the class, so no
		// lock is taken; because the search runs backward, StreamImageDescriptor is tried first
		// among the built-ins and OptionsImageDescriptor last.
		descriptors.add(new OptionsImageDescriptor());
		descriptors.add(new ProcessedImageDescriptor());
		descriptors.add(new RegionImageDescriptor());
		descriptors.add(new DefaultImageDescriptor());
		descriptors.add(new LayerImageDescriptor());
		descriptors.add(new com.aspose.python.pdf.internal.imaging.internal.codecs2.BmpFormatHandler());
		descriptors.add(new PsdImageDescriptor());
		descriptors.add(new IndexedImageDescriptor());
		descriptors.add(new com.aspose.python.pdf.internal.imaging.internal.codecs2.Jpeg2000ImageDescriptor());
		descriptors.add(new RawPixelFormatDescriptor());
		descriptors.add(new NullFormatHandler());
		descriptors.add(new CodecFormatHandler());
		descriptors.add(new StreamImageDescriptor());
	}

	public static void registerCreator(CreatorFactory creatorDescriptor)
	{
		if (creatorDescriptor == null)
		{
			throw new NullPointerException("creatorDescriptor");
		}
		// Only a factory whose reported format passes the single-format check is added; otherwise
		// an ArgumentException naming the parameter is thrown.
		if (!FormatUtils.isSingleFormat(creatorDescriptor.getSupportedFormat()))
		{
			throw new ArgumentException("Creator should support only single file format.", "creatorDescriptor");
		}

		synchronized (lock)
		{
			descriptors.add(creatorDescriptor);
		}
	}

	public static void unregisterCreator(CreatorFactory creatorDescriptor)
	{
		if (creatorDescriptor == null)
		{
			throw new NullPointerException("creatorDescriptor");
		}
		synchronized (lock)
		{
			// Removes only the first entry equal to the argument and does nothing if none matches.
			descriptors.remove(creatorDescriptor);
		}

	}
}
