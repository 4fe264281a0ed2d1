/*
 * Loads extra fonts from files or raw bytes into a registry and a font collection owned by this
 * manager. Both load paths derive an int key and skip input whose key was seen before. Otherwise
 * they parse the input into FontSource entries and pass each one to loadFontSource. That method
 * builds an AWT Font from the source's stream. registerFontSource then records the font with the
 * local graphics environment, the registry and fontSet, and rebuilds the family data under a lock
 * on the registry. A key is stored only after every source from that input has loaded without
 * throwing.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.font.FontCollection;
import com.aspose.python.barcode.internal.font.FontFile;
import com.aspose.python.barcode.internal.font.FontParser;
import com.aspose.python.barcode.internal.font.FontSource;
import com.aspose.python.barcode.internal.font.RawTable;
import com.aspose.python.barcode.internal.fonts.FontHelper;
import com.aspose.python.barcode.internal.fonts.FontLoader;
import com.aspose.python.barcode.internal.fonts.FontRegistry;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.PathHelper;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashSet;

public final class FontManager extends ShapeSource {
	private FontCollection fontSet;
	/**
	 * File path hashes and byte content hashes share this one set, and equal hashes are treated as
	 * already loaded.
	 */
	private HashSet<Integer> loadedFontKeys;

	public FontManager() {
		fontSet = new FontCollection(new FontSource[]{});
		loadedFontKeys = new HashSet<Integer>();

		// Family data is first set here with the empty fontSet, then rebuilt after each font is
		// registered.
		registry = new FontRegistry(FontHelper.newFontMap());
		registry.setFontData(FontHelper.createFontFamilies(registry.getFontMap(), this), fontSet);
	}

	public void loadFontFile(String filename)
			throws FileNotFoundException2 {
		if (filename == null) {
			throw new ArgumentNullException("filename");
		}

		if (registry == null) {
			throw new ArgumentException("Parameter is not valid");
		}

		// The key is taken from the path returned by getFullPath, not from the name as passed.
		filename = PathHelper.getFullPath(filename);

		int key = nameHash(filename);

		if (!loadedFontKeys.contains(key)) {
			FontFile fontFile = new FontFile(filename);

			try {
				for (FontSource fontSource : new FontParser().parse(fontFile)) {
					loadFontSource(fontSource);
				}
			} catch (Exception e) {
				// Any parse or load failure is rewrapped with this file's path, and the key is not
				// recorded, so a later call tries again.
				throw new FileNotFoundException2(
						StringHelper.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{filename}),
						e);
			}

			loadedFontKeys.add(key);
		}
	}

	public void loadFontBytes(Int64Wrapper ptr, int size) {
		if (ptr == null) {
			throw new ArgumentException("Pointer can't be null");
		}

		if (registry == null) {
			throw new ArgumentException("Parameter is not valid");
		}

		try {
			byte[] fontData = ((byte[]) ptr.getValue().getBytes());

			// Only the first size bytes are used. For example, a 4096-byte array with size 3000
			// becomes 3000 bytes, a larger size pads with zeros, and a negative size throws into
			// the catch below.
			if (fontData.length != size) {
				fontData = Arrays.copyOfRange(fontData, 0, size);
			}

			// The key hashes the content, so identical bytes passed twice are loaded once.
			int key = contentHash(fontData);

			if (!loadedFontKeys.contains(key)) {
				RawTable rawData = new RawTable(fontData);

				FontSource[] fontSources = new FontParser().parse(rawData);

				for (FontSource fontSource : fontSources) {
					loadFontSource(fontSource);
				}

				loadedFontKeys.add(key);
			}
		} catch (Exception e) {
			// Every failure in this block, including an ArgumentException from registration,
			// surfaces as FileNotFoundException2.
			throw new FileNotFoundException2("File not found", e);
		}
	}

	public static boolean sameFonts(FontManager mgr1, FontManager mgr2) {
		return FontCollection.isSameCollection(mgr1.fontSet, mgr2.fontSet);
	}

	private void loadFontSource(FontSource fontSource) {
		try {
			ByteStream stream = null;

			try {
				// The finally block closes the stream whether or not font creation and
				// registration succeed.
				stream = fontSource.getFontInfo();
				Font physicalFont = FontLoader.createFont(stream.toInputStream());

				registerFontSource(physicalFont, fontSource);
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		} catch (ArgumentException ex) {

			// An ArgumentException from registerFontSource passes through unwrapped, unlike other
			// failures.
			throw ex;
		} catch (Exception ex) {
			// Only file-backed sources get a message naming their path; any other source gets a
			// generic one.
			String message = fontSource instanceof FontFile ? StringHelper
					.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{((FontFile) fontSource).getPath()}) : "File not found";

			throw new FileNotFoundException2(message, ex);
		}

	}

	private void registerFontSource(Font physicalFont, FontSource fontSource) {
		if (registry == null) {
			throw new ArgumentException("Parameter is not valid");
		}

		// The font is registered with the graphics environment before the registry lock is taken.
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(physicalFont);

		// The lock keeps the font add and the family rebuild together, so threads locking on the
		// registry never see fontSet and family data out of step.
		synchronized (registry) {
			registry.registerFont(physicalFont);
			fontSet.addFont(fontSource);
			registry.setFontData(FontHelper.createFontFamilies(registry.getFontMap(), this), fontSet);
		}
	}


	private int nameHash(String filename) {
		return filename.hashCode();
	}

	private int contentHash(byte[] content) {
		return Arrays.hashCode(content);
	}

	@Override
	protected void dispose(boolean disposing) {
		if (registry != null) {
			registry.clear();
		}

		// After this, both load methods throw ArgumentException because registry is null.
		registry = null;
		loadedFontKeys = null;

		super.dispose(disposing);
	}
}
