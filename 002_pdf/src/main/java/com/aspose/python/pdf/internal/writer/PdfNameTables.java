/*
 * Maps integer codes to PDF name tokens for page boxes, page modes, page layouts and form field
 * types. Four static maps are filled once by the static initializer. The public lookups share one
 * generic helper that rejects any code with no entry, so callers never receive null. The private
 * constructor leaves only the static methods usable.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import java.util.HashMap;
import java.util.Map;

public class PdfNameTables {
	private static Map<Integer, String> boxNames = new HashMap<Integer, String>();

	private static Map<Integer, String> pageModeNames = new HashMap<Integer, String>();

	private static Map<Integer, String> pageLayoutNames = new HashMap<Integer, String>();

	private static Map<Integer, String> fieldTypeNames = new HashMap<Integer, String>();

	static {
		initBoxNames();
		initPageModeNames();
		initPageLayoutNames();
		initFieldTypeNames();
	}

	/**
	 * Checks containsKey before get, so an unknown key throws ArgumentException2 instead of
	 * yielding null. For example, boxName(5) throws because only keys 0 to 4 are filled.
	 */
	private static <TKey, TValue> TValue lookup(Map<TKey, TValue> dictionary, TKey key) {
		if (!dictionary.containsKey(key)) {
			throw new ArgumentException2("sourceValue");
		}

		return dictionary.get(key);
	}

	public static String boxName(int box) {
		return lookup(boxNames, box);
	}

	public static String pageModeName(int pageMode) {
		return lookup(pageModeNames, pageMode);
	}

	public static String pageLayoutName(int pageLayout) {
		return lookup(pageLayoutNames, pageLayout);
	}

	public static String fieldTypeName(int fieldType) {
		return lookup(fieldTypeNames, fieldType);
	}

	private PdfNameTables() {
	}

	private static void initBoxNames() {
		// Box codes run from 0 to 4. Insertion order does not matter because the maps are only
		// read by key.
		boxNames.put(0, "/MediaBox");
		boxNames.put(1, "/CropBox");
		boxNames.put(2, "/BleedBox");
		boxNames.put(4, "/ArtBox");
		boxNames.put(3, "/TrimBox");
	}

	private static void initPageModeNames() {
		pageModeNames.put(3, "/FullScreen");
		pageModeNames.put(0, "/UseNone");
		pageModeNames.put(4, "/UseOC");
		pageModeNames.put(1, "/UseOutlines");
		pageModeNames.put(2, "/UseThumbs");
	}

	private static void initPageLayoutNames() {
		// Layout codes run from 0 (SinglePage) to 5 (TwoPageRight).
		pageLayoutNames.put(1, "/OneColumn");
		pageLayoutNames.put(0, "/SinglePage");
		pageLayoutNames.put(2, "/TwoColumnLeft");
		pageLayoutNames.put(3, "/TwoColumnRight");
		pageLayoutNames.put(4, "/TwoPageLeft");
		pageLayoutNames.put(5, "/TwoPageRight");
	}

	private static void initFieldTypeNames() {
		// Field type codes run from 0 to 3. Any other code makes fieldTypeName throw.
		fieldTypeNames.put(0, "/Btn");
		fieldTypeNames.put(2, "/Ch");
		fieldTypeNames.put(3, "/Sig");
		fieldTypeNames.put(1, "/Tx");
	}
}
