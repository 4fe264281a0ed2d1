/*
 * Resolves font faces by family name and style, using fonts registered as strings and files found
 * in configured folders. Those sources are gathered into a FontSearcher that getCache builds
 * lazily and keeps. setFontsFolders drops that searcher, so it is rebuilt on the next lookup. The
 * folder list, its user-provided flag, the cache and the default face are updated under one lock,
 * and getInstance returns a shared instance.
 */
package com.aspose.python.pdf.internal.font3;


import com.aspose.python.pdf.internal.drawing2.FontDefaults;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class FontFactory extends FontResolver {

	private final GenericList<StringDataSource> fontFiles = new GenericList<StringDataSource>();
	private String folder;
	private boolean recursive;
	private final Object lock = new Object();
	private final FontLocationProvider fontSource;
	private String[] fontsFolders;
	/**
	 * When true, collectFonts also walks the subfolders of each folder; reset sets it for the
	 * provider's folders.
	 */
	private boolean folderFlag;
	private FontFace defaultFont;
	private FontSearcher cache;
	private static final FontFactory INSTANCE = new FontFactory();

	/**
	 * Gets or sets the font name used when a font is looked up by style only.
	 */
	public String getFolder() {
		return folder;
	}

	public void setFolder(String value) {
		folder = value;
	}

	/**
	 * Gets a list of possible fonts locations on the current system.
	 */
	public String[] getSystemFolders() {
		return fontSource.getFontFolders();
	}

	/**
	 * Sets folder to search fonts in.
	 * 
	 * @param value
	 *            Location of fonts folder.
	 */
	public void setFontsFolder(String value) {
		setFontsFolders(new String[] { value }, false);
	}

	/**
	 * Replacing the folders discards the built searcher and the remembered default face, so later
	 * lookups see only the new folders.
	 */
	public void setFontsFolders(String[] value, boolean userProvided) {
		if (value == null) {
			throw new ArgumentNullException2("fontsFolders");
		}

		synchronized (lock) {
			fontsFolders = value;
			folderFlag = userProvided;

			// flush cache since it's no longer valid
			cache = null;
			defaultFont = null;
		}
	}

	public String[] getFontsFolders() {
		return fontsFolders.clone();
	}

	/**
	 * Resets cache and loads default folders.
	 */
	public void reset() {
		// Also removes fonts added with registerFont, and sets folder to the provider's default
		// font name, which findFont(int) uses as the family name.
		setFontsFolders(fontSource.getFontFolders(), true);
		fontFiles.clear();

		folder = fontSource.getDefaultFontName();
	}

	public FontFactory() {
		this(new PlatformFontLocator());
		this.setRecursive(true);
	}

	public FontFactory(FontLocationProvider source) {
		fontSource = source;
		// A SystemException2 from reset is dropped so construction still completes, and any fields
		// reset had not yet set keep their defaults.
		try {
			reset();
		} catch (SystemException2 ex) {
			// failures while loading the default folders are ignored
		}
	}

	/**
	 * Starts from the platform defaults, then copies the other factory's folders (marked user
	 * provided) and its folder name. Registered string fonts are not copied.
	 */
	public FontFactory(FontFactory factory) {
		this();

		setFontsFolders(factory.getFontsFolders(), true);
		folder = factory.folder;
	}

	@Override
	public FontFace findFont(String familyName, int styles) {
		// search the content
		FontFace face = getCache().findFont(familyName, styles, false);
		if (face != null) {
			return face;
		}

		if (!FontRegistry.isDisposed()) {
			FontFace element = FontRegistry.getInstance().findFace(familyName, styles);
			if (element != null) {
				return element;
			}
		}

		return getCache().findFont(familyName, styles, this.isRecursive());
	}

	/**
	 * Registers font in particular format within system.
	 * 
	 * @param fileName
	 *            Font name
	 * @param data
	 *            Data of font in particular format
	 */
	public void registerFont(String fileName, String data) {
		StringDataSource fData;

		synchronized (lock) {
			// Names are compared in upper case, so registering "Arial" after "ARIAL" is ignored
			// and the first data stays.
			if (findFontFile(fileName) != null) {
				return;
			}

			fData = new StringDataSource();
			fData.setData(data);
			fData.setName(StringHelper.toUpper(fileName));

			// The searcher takes its sources when it is built, so a font added after the cache
			// exists is found only once the cache is dropped and rebuilt.
			fontFiles.addItem(fData);
		}
	}

	public StringDataSource findFontFile(String familyName) {
		String upperName = StringHelper.toUpper(familyName);

		for (StringDataSource data : fontFiles) {
			if (StringHelper.areEqual(data.getName(), upperName)) {
				return data;
			}
		}

		return null;
	}

	@Override
	public FontFace findFont(int styles) {
		return getCache().findFont(folder, styles, this.isRecursive());
	}

	@Override
	public FontFace findFont() {
		FontFace face = getCache().findFont();
		if (face == null) {
			// The default face is computed once and kept until setFontsFolders clears it.
			if (defaultFont == null) {
				// remember the current folders
				String[] userFolders = fontsFolders;
				boolean userProvidedFolder = folderFlag;
				String userFolder = folder;

				// load default folders
				setFontsFolders(fontSource.getFontFolders(), true);
				folder = fontSource.getDefaultFontName();

				// generate default font
				defaultFont = findFont(0);

				// fall back to the platform default font
				if (defaultFont == null) {
					String defaultPath = FontDefaults.getInstance().getDefaultFamily().getName();
					defaultFont = getCache().findFont(defaultPath, 0, this.isRecursive());
				}

				// restore default state
				FontFace element = defaultFont;
				// Restoring the folders clears defaultFont and the cache again, so the found face
				// is kept in element and stored back after the call. The next lookup rebuilds the
				// cache for the user folders.
				setFontsFolders(userFolders, userProvidedFolder);
				folder = userFolder;
				defaultFont = element;

				face = element;
			} else {
				face = defaultFont;
			}
		}

		return face;
	}

	private FontSearcher getCache() {
		// use "double-lock mechanism" to lazy-initialize font cache
		FontSearcher result = cache;
		if (result == null) {
			synchronized (lock) {
				result = cache;
				if (result == null) {
					result = buildCache();
					cache = result;
				}
			}
		}

		return result;
	}

	private FontSearcher buildCache() {
		String[] folders;
		boolean userProvidedFolder;

		synchronized (lock) {
			folders = this.getFontsFolders();
			userProvidedFolder = folderFlag;
		}

		HashDictionary<String, String> fontList = new HashDictionary<String, String>();

		for (String path : folders) {
			// skip folders that do not exist
			if (AttributeMatcher.exists(path)) {
				collectFonts(path, userProvidedFolder, fontList);

				if (EmbeddedResources.getMode() == 0) {
					boolean isAllowedPath = false;

					String[] defaultDirectories = fontSource.getFontFolders();
					for (String item : defaultDirectories) {
						if (StringHelper.areEqual(item, path)) {
							isAllowedPath = true;
							break;
						}
					}
				}
			}
		}

		// Registered string fonts come before files in the source list given to the searcher.
		GenericList<FontDataSource> sources = new GenericList<FontDataSource>();
		for (StringDataSource item : fontFiles) {
			sources.addItem(item);
		}
		for (String fontFilePath : fontList.getKeys()) {
			sources.addItem(new FileDataSource(fontFilePath));
		}

		return createSearcher(sources.toArray(new FontDataSource[] {}));
	}

	protected FontSearcher createSearcher(FontDataSource[] sources) {
		return new FontSourceChain(sources);
	}

	private static void collectFonts(String folder, boolean isFromUserDefinedFolder,
			HashDictionary<String, String> result) {
		try {
			// get all files
			String[] files = Directory.getFiles(folder);
			for (String item : files) {
				// Keying by path means a file reached through two overlapping folders is listed
				// once.
				result.set_Item(item, item);
			}

			// get all folders good or bad
			if (isFromUserDefinedFolder) {
				String[] folders = Directory.getDirectories(folder);
				for (String item : folders) {
					collectFonts(item, true, result);
				}
			}
		} catch (RuntimeException ex) {
			// A failure in a folder ends that folder's walk but keeps the files already added,
			// including those from earlier subfolders.
			return;
		}
	}

	public static FontFactory getInstance() {
		return INSTANCE;
	}

	public GenericList<StringDataSource> getFonts() {
		return fontFiles;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public void setRecursive(boolean value) {
		recursive = value;
	}

}
