package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.formats.FormatUtils;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.export.DicomExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.DxfExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.PsdExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.EpsExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.GifExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.PngExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.UnsupportedImageExporterFactory;
import com.aspose.python.pdf.internal.imaging.internal.export.SvgExporterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The Exporter Registry.
 */
public final class ExporterRegistry {
	/**
	 * Lookups scan this list from the end, so a factory added later takes precedence over every
	 * one added before it. The built-in order below is therefore meaningful.
	 */
	private static final List<ExporterFactory> exporters;
	/**
	 * Every read or write of the exporters list goes through this monitor.
	 */
	private static final Object lock;

	static {
		exporters = new ArrayList<>();
		lock = new Object();

		// Only formats that have an exporter in this library are listed.
		exporters.add(new DicomExporterFactory());
		exporters.add(new GifExporterFactory());
		exporters.add(new PsdExporterFactory());
		exporters.add(new EpsExporterFactory());
		exporters.add(new UnsupportedImageExporterFactory());
		exporters.add(new SvgExporterFactory());
		exporters.add(new DxfExporterFactory());
		exporters.add(new PngExporterFactory());
	}

	private ExporterRegistry() {
	}

	/**
	 * Gets the registered formats.
	 *
	 * @return The registered formats.
	 */
	public static long getRegisteredFormats() {
		// Formats are combined as bit flags, so the result is the union of all registered formats.
		// For example, 0x1 and 0x4 give 0x5. An empty list gives 0.
		long formats = 0L;
		synchronized (lock) {
			for (ExporterFactory exporterFactory : exporters) {
				formats |= exporterFactory.getSupportedFormat();
			}
		}
		return formats;
	}

	/**
	 * Gets the registered export descriptors.
	 *
	 * @return The registered export descriptors.
	 */
	public static ExporterFactory[] getRegisteredExporterDescriptors() {
		synchronized (lock) {
			// Returns a snapshot array. Factories registered or removed afterwards do not change
			// it.
			return exporters.toArray(new ExporterFactory[0]);
		}
	}

	/**
	 * Registers an export descriptor.
	 *
	 * @param exporterFactory
	 *            The descriptor which to register.
	 */
	public static void register(ExporterFactory exporterFactory) {
		// Unlike registerExporter, this accepts a factory that reports several formats at once.
		if (exporterFactory == null) {
			throw (new NullPointerException("exporterDescriptor"));
		}

		synchronized (lock) {
			exporters.add(exporterFactory);
		}
	}

	/**
	 * Gets the first supported descriptor.
	 *
	 * @param image
	 *            The image.
	 * @param saveOptions
	 *            The save options.
	 * @return The first supported descriptor.
	 */
	public static ExporterFactory getFirstSupportedDescriptor(Image2 image, ImageOptionsBase saveOptions) {
		synchronized (lock) {
			// Walks newest first, so an exporter registered later overrides a built-in one that
			// accepts the same image and options.
			for (int i = exporters.size() - 1; i >= 0; i--) {
				ExporterFactory exporterFactory = exporters.get(i);
				if (exporterFactory.canExport(image, saveOptions)) {
					return exporterFactory;
				}
			}
			// Null when no registered factory accepts this image and options pair.
			return null;
		}
	}

	/**
	 * Creates the first supported image exporter.
	 *
	 * @param image
	 *            The image.
	 * @param saveOptions
	 *            The save options.
	 * @return The first supported image exporter.
	 */
	public static ImageExporter createFirstSupportedExporter(Image2 image, ImageOptionsBase saveOptions) {
		ImageExporter result = null;
		// Each call creates a new exporter instance. The result is null when no factory matches.
		ExporterFactory descriptor = getFirstSupportedDescriptor(image, saveOptions);
		if (descriptor != null) {
			result = descriptor.createInstance();
		}
		return result;
	}

	/**
	 * Registers an exporter.
	 *
	 * @param exporterFactory
	 *            The descriptor which to register.
	 */
	public static void registerExporter(ExporterFactory exporterFactory) {
		if (exporterFactory == null) {
			throw (new NullPointerException("exporterDescriptor"));
		}
		// The reported format must be exactly one flag. A factory covering several formats is
		// rejected here but can still be added through register.
		if (!FormatUtils.isSingleFormat(exporterFactory.getSupportedFormat())) {
			throw (new ArgumentException("Exporter should support only single file format.", "exporterDescriptor"));
		}

		synchronized (lock) {
			exporters.add(exporterFactory);
		}
	}

	/**
	 * Unregisters an exporter.
	 *
	 * @param exporterFactory
	 *            The descriptor which to unregister.
	 */
	public static void unregisterExporter(ExporterFactory exporterFactory) {
		if (exporterFactory == null) {
			throw (new NullPointerException("exporterDescriptor"));
		}

		synchronized (lock) {
			// Removes only the first equal entry. If the factory is not registered, nothing
			// changes.
			exporters.remove(exporterFactory);
		}
	}
}
