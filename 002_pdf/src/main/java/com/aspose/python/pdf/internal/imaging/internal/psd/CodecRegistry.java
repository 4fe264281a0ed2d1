/*
 * Builds one lookup table of PSD layer loaders, keyed by color mode, compression method and bit
 * count, and hands each load request to the loader whose key matches. The table is filled once in
 * the static initializer. Each of the twelve color loaders is created once per layer factory, raw
 * first and then RLE, and the table is never changed after that. Callers go through getEncoder or
 * encode. Lookups depend on ColorCompressionKey comparing its three fields by value.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.loaders.LayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.LayerLoader;

import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Cmyk16Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Cmyk8Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Grayscale16Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Grayscale1BitLoader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Grayscale32Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Grayscale8Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.IndexedLoader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Lab16Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Lab8Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.RawLayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Rgb16Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Rgb32Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.Rgb8Loader;
import com.aspose.python.pdf.internal.imaging.internal.loaders.RleLayerFactory;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class CodecRegistry {
	/**
	 * Shared across all callers and filled once when the class is initialized; later access only
	 * reads it.
	 */
	private static final Dictionary<ColorCompressionKey, LayerLoader> encoders;

	static {
		encoders = new Dictionary<ColorCompressionKey, LayerLoader>();
		// Each factory is paired with every color loader below, so the two factories yield 24
		// loaders in all.
		LayerFactory[] layerFactories = {
				new RawLayerFactory(),
				new RleLayerFactory()
		};

		ObjectList<LayerLoader> all = new ObjectList<LayerLoader>();
		for (LayerFactory factory : layerFactories) {
			all.addItem(new Grayscale1BitLoader(factory));
			all.addItem(new Grayscale8Loader(factory));
			all.addItem(new Grayscale16Loader(factory));
			all.addItem(new Grayscale32Loader(factory));
			all.addItem(new IndexedLoader(factory));
			all.addItem(new Rgb8Loader(factory));
			all.addItem(new Rgb16Loader(factory));
			all.addItem(new Rgb32Loader(factory));
			all.addItem(new Cmyk8Loader(factory));
			all.addItem(new Cmyk16Loader(factory));
			all.addItem(new Lab8Loader(factory));
			all.addItem(new Lab16Loader(factory));
		}

		// Each loader supplies its own key. If two loaders report an equal key, the one stored
		// later is the one kept.
		for (LayerLoader loader : all)
		{
			encoders.set_Item(loader.getKey(), loader);
		}
	}


	/**
	 * Looks the key up by value through ColorCompressionKey.equals and hashCode. Any combination
	 * that no registered loader reports, including a null key, throws PdfException2 instead of
	 * returning null.
	 */
	public static LayerLoader getEncoder(ColorCompressionKey key) {
		if (encoders.containsKey(key)) {
			return encoders.get_Item(key);
		}
		throw new PdfException2("The specified combination of color mode, compression method and bits count are not supported.");
	}

	/**
	 * Passes the stream, the compressed size, the header and the color table unchanged to the
	 * matching loader's load method, and returns its PsdExportContext.
	 */
	public static PsdExportContext encode(ColorCompressionKey key, OffsetStream stream, long rawCompressedDataSize, PsdHeader psdHeader, ColorPalette3 colorTable) {
		return getEncoder(key).load(stream, rawCompressedDataSize, psdHeader, colorTable);
	}

	private CodecRegistry() {
	}
}
