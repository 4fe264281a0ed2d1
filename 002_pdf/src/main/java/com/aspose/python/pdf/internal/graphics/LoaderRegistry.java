package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.formats.FormatUtils;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.decoders.TiffLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ApngLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.PngLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.BmpLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.RasterStreamLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.DocumentLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ContainerLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.TextStreamLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.MultiFrameLoaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.decoders.EmfLoaderDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.DefaultLoaderDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.SignatureLoaderDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.GifLoaderDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.TiffLoaderDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ChunkLoaderDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The loader registry.
 */
public final class LoaderRegistry {
	/**
	 * Lookups scan this list from the end, so later entries are probed first.
	 * DefaultLoaderDescriptor is added last and is therefore tried before every other built-in
	 * loader.
	 */
	private static final List<LoaderFactory> loaders;
	/**
	 * Guards the loaders list, and is taken before any stream lock in
	 * findFirstSupportedDescriptorInternal.
	 */
	private static final Object lock;

	static {
		loaders = new ArrayList<>();
		lock = new Object();

		// JPEG is ChunkLoaderDescriptor, DICOM ContainerLoaderFactory, an animated PNG
		// ApngLoaderFactory and any other PNG PngLoaderFactory, added first so it is probed last;
		// WebP and PSD have no loader in this library, so no descriptor stands for them.
		loaders.add(new PngLoaderFactory());
		loaders.add(new ContainerLoaderFactory());
		loaders.add(new ApngLoaderFactory());
		loaders.add(new ChunkLoaderDescriptor());
		loaders.add(new TiffLoaderFactory());
		loaders.add(new BmpLoaderFactory());
		loaders.add(new GifLoaderDescriptor());
		loaders.add(new TiffLoaderDescriptor());
		loaders.add(new TextStreamLoaderFactory());
		loaders.add(new EmfLoaderDescriptor());
		loaders.add(new MultiFrameLoaderFactory());
		loaders.add(new SignatureLoaderDescriptor());
		loaders.add(new RasterStreamLoaderFactory());
		loaders.add(new DocumentLoaderFactory());
		loaders.add(new DefaultLoaderDescriptor());
	}

	private LoaderRegistry() {
	}

	/**
	 * Gets the registered formats.
	 *
	 * @return The registered formats.
	 */
	public static long getRegisteredFormats() {
		long formats = 0L;

		synchronized (lock) {
			for (LoaderFactory e : loaders) {
				formats |= e.getSupportedFormat();
			}
		}

		// Formats are combined as bit flags into the union of all loaders. An empty list gives 0.
		return formats;
	}

	/**
	 * Gets the registered loader descriptors.
	 *
	 * @return The registered loader descriptors.
	 */
	public static LoaderFactory[] getRegisteredDescriptors() {
		// Returns a copy array. Changes made later to the registry do not affect it.
		synchronized (lock) {
			return loaders.toArray(new LoaderFactory[0]);
		}
	}

	/**
	 * Registers a loader.
	 *
	 * @param loaderFactory
	 *            The descriptor which to register.
	 */
	public static void register(LoaderFactory loaderFactory) {
		if (loaderFactory == null) {
			throw (new NullPointerException("loaderDescriptor"));
		}

		synchronized (lock) {
			loaders.add(loaderFactory);
		}
	}

	/**
	 * Gets the first supported descriptor by type name.
	 *
	 * @param name
	 *            The name.
	 * @return The first supported descriptor by type name.
	 */
	public static LoaderFactory getFirstSupportedDescriptorByTypeName(String name) {
		LoaderFactory result = null;

		synchronized (lock) {
			// The loop runs from the end and keeps overwriting result without breaking. The match
			// returned is therefore the one nearest the start of the list.
			for (int i = loaders.size() - 1; i >= 0; i--) {
				LoaderFactory loaderFactory = loaders.get(i);
				if (StringHelper.areEqual(ObjectHelper.getType(loaderFactory).getFullName(), name)) {
					result = loaderFactory;
				}
			}
		}

		return result;
	}

	/**
	 * Gets the first supported descriptor by file format.
	 *
	 * @param format
	 *            The format.
	 * @return The first supported descriptor by file format.
	 */
	public static LoaderFactory getFirstSupportedDescriptorByFileFormat(long format) {
		LoaderFactory result = null;

		synchronized (lock) {
			// Same scan as above: with several matches, the earliest registered loader wins.
			for (int i = loaders.size() - 1; i >= 0; i--) {
				LoaderFactory loaderFactory = loaders.get(i);
				// Exact equality is used. A loader that reports several flags matches only when
				// format equals its whole flag set.
				if (loaderFactory.getSupportedFormat() == format) {
					result = loaderFactory;
				}
			}
		}

		return result;
	}

	/**
	 * Gets the first supported descriptor.
	 *
	 * @param stream
	 *            The stream.
	 * @param loadOptions
	 *            The load options.
	 * @return The first supported descriptor.
	 */
	public static LoaderFactory getFirstSupportedDescriptor(InputStream stream, ImageLoadOptions loadOptions) {
		return findFirstSupportedDescriptor(ByteStream.fromJava(stream), loadOptions);
	}

	/**
	 * Finds the first supported descriptor.
	 *
	 * @param stream
	 *            The stream.
	 * @param loadOptions
	 *            The load options.
	 * @return The first supported descriptor.
	 */
	public static LoaderFactory findFirstSupportedDescriptor(ByteStream stream, ImageLoadOptions loadOptions) {
		// Passes dispose as true, so the stream wrapper may be handed over for deferred release
		// afterwards.
		return findFirstSupportedDescriptorInternal(stream, loadOptions, true);
	}

	/**
	 * Finds the first supported descriptor internal.
	 *
	 * @param stream
	 *            The stream.
	 * @param loadOptions
	 *            The load options.
	 * @param dispose
	 *            Whether to release the synchronized stream wrapper afterwards.
	 * @return The first supported descriptor.
	 */
	public static LoaderFactory findFirstSupportedDescriptorInternal(ByteStream stream,
																	 ImageLoadOptions loadOptions,
																	 boolean dispose) {
		// Locks are taken in this order: registry first, then the stream's sync root. Other code
		// holding both should take them in the same order.
		synchronized (lock) {
			// When the stream has no sync root, a fresh private monitor is used, which excludes no
			// other thread.
			synchronized (SynchronizedStream.resolveSyncRootOr(stream, new Object())) {
				SynchronizedStream synchronizedStream[] = new SynchronizedStream[]{null};
				// The one-element array acts as an out parameter for the wrapper found.
				boolean found = SynchronizedStream.tryFindWrapper(stream, synchronizedStream);
				if (found && (synchronizedStream[0].getBaseStream() instanceof FileStream)
						&& !synchronizedStream[0].isDisposed()) {
					// The stream is rewound only when it is a live FileStream-backed wrapper. Any
					// other stream keeps its current position.
					stream.setPosition(0L);
				}
				// Loaders probe through this view, so one loader's reads cannot move the position
				// seen by the next.
				final OffsetStream offsetStream = new OffsetStream(stream);
				try {
					for (int i = loaders.size() - 1; i >= 0; i--) {
						LoaderFactory loaderFactory = loaders.get(i);
						synchronized (offsetStream.getSyncRoot()) {
							// Each candidate starts reading from the same origin, whatever the
							// previous canLoad consumed.
							offsetStream.seekBegin();
							if (loaderFactory.canLoad(offsetStream, loadOptions)) {
								// Returning from inside the try still runs the finally block, so
								// the probe stream is always disposed.
								return loaderFactory;
							}
						}
					}
					return null;
				} finally {
					synchronized (offsetStream.getSyncRoot()) {
						// The wrapper is queued for release only when the caller asked for it and
						// closing the offset stream will not already dispose the underlying
						// stream.
						boolean releaseStream = !offsetStream.isStreamDisposedOnClose() && dispose;
						if (releaseStream) {
							SynchronizedStream wrapper[] = new SynchronizedStream[]{null};
							if (SynchronizedStream.tryFindWrapper(offsetStream, wrapper)) {
								LicenseRegistry.getInstance().releaseLater(wrapper[0]);
							}
						}
					}

					// This runs on every exit path, including when a canLoad call throws.
					offsetStream.seekBegin();
					offsetStream.dispose();
				}
			}
		}
	}

	/**
	 * Creates the first supported loader.
	 *
	 * @param streamContainer
	 *            The stream container.
	 * @param loadOptions
	 *            The load options.
	 * @return The first supported loader.
	 */
	public static ImageLoader createFirstSupportedLoader(InputStream streamContainer, ImageLoadOptions loadOptions) {
		return createFirstSupportedLoaderFromData(ByteStream.fromJava(streamContainer), loadOptions, true);
	}

	/**
	 * Creates the first supported loader from data.
	 *
	 * @param data
	 *            The data.
	 * @param loadOptions
	 *            The load options.
	 * @param dispose
	 *            Whether to release the synchronized stream wrapper afterwards.
	 * @return The first supported loader from data.
	 */
	public static ImageLoader createFirstSupportedLoaderFromData(ByteStream data,
																 ImageLoadOptions loadOptions,
																 boolean dispose) {
		ImageLoader result = null;

		// A null descriptor means no loader accepted the data, and then null is returned.
		// Otherwise a new loader is created on each call.
		LoaderFactory d = findFirstSupportedDescriptorInternal(data, loadOptions, dispose);
		if (d != null) {
			result = d.createInstance();
		}

		return result;
	}

	/**
	 * Registers a loader.
	 *
	 * @param loaderFactory
	 *            The descriptor which to register.
	 */
	public static void registerLoader(LoaderFactory loaderFactory) {
		if (loaderFactory == null) {
			throw (new NullPointerException("loaderDescriptor"));
		}
		// The reported format must be exactly one flag. Multi-format loaders can still be added
		// through register.
		if (!FormatUtils.isSingleFormat(loaderFactory.getSupportedFormat())) {
			throw (new ArgumentException("Loader should support only single file format.", "loaderDescriptor"));
		}

		synchronized (lock) {
			loaders.add(loaderFactory);
		}
	}

	/**
	 * Unregisters a loader.
	 *
	 * @param loaderFactory
	 *            The descriptor which to unregister.
	 */
	public static void unregisterLoader(LoaderFactory loaderFactory) {
		if (loaderFactory == null) {
			throw (new NullPointerException("loaderDescriptor"));
		}

		synchronized (lock) {
			// Removes only the first equal entry. If the loader is absent, nothing changes.
			loaders.remove(loaderFactory);
		}
	}
}
