/*
 * Finds, opens and registers fonts through a shared font catalog, and keeps the list of local font
 * folders that the font factory scans. Name lookups go to the catalog and wrap the found
 * definition in a new Font. A plain name can fall back to standard-font substitution; a
 * family-plus-style lookup tries a list of styled face names in order. Fonts opened from a stream
 * or file are built from their bytes or files through the font factory, and addSystemFont adds a
 * Font to the catalog. Folder changes update the path store, push the whole folder list to the
 * font factory and refresh the catalog.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.exceptions.IncorrectFontUsageException;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.exceptions.UnsupportedFontTypeException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.font.ByteArrayFontSource;
import com.aspose.python.pdf.internal.font.EmbeddedFontStream;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontSourceEntry;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.graphics.FontSettings;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.state.StateHolder;
import com.aspose.python.pdf.text.FontSourceCollection;
import com.aspose.python.pdf.text.FontSubstitutionCollection;
import com.aspose.python.pdf.text.FontTypes;

import java.io.File;
import java.io.InputStream;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FontRepository
{
	/** 
	 Gets font substitutions
	*/
	public static FontSubstitutionCollection getSubstitutions()
	{
		return FontCatalog.getInstance().getSubstitutions();
	}

	/** 
	 Gets sources of fonts
	*/
	public static FontSourceCollection getSources()
	{
		return FontCatalog.getInstance().getSources();
	}

	/** 
	 Finds the first occurrence of specified font by name
	 
	 @param fontName Name of font
	 @return Found font
	*/
	public static Font findFont(String fontName)
	{
		final FontDefinition definition = findDefinition(fontName, false);

		// Neither the catalog nor standard-font substitution has the name, so this overload throws
		// FontNotFoundException instead of returning null.
		if (definition == null)
		{
			throw new FontNotFoundException(StringHelper.format("Font {0} was not found", new Object[]{fontName}));
		}

		// Each call converts the definition again and returns a new Font wrapper.
		final FontDefinition2 definition2 = PdfObjectFactory.createFontFromDefinition(definition);
		return new Font(definition2);
	}

	/** 
	 Finds the first occurrence of specified font by name
	 
	 @param fontName Name of font
	 @param ignoreCase Ignore case flag
	 @return Found font
	*/
	public static Font findFont(String fontName, boolean ignoreCase)
	{
		final FontDefinition definition = findDefinition(fontName, ignoreCase);

		if (definition == null)
		{
			throw new FontNotFoundException(StringHelper.format("Font {0} was not found", new Object[]{fontName}));
		}

		final FontDefinition2 definition2 = PdfObjectFactory.createFontFromDefinition(definition);
		return new Font(definition2);
	}

	/** 
	 The catalog's font of that name. One of the 14 standard fonts, which need no font file, is
	 served by the system font that stands for it when the catalog has no font of its name
	 (FontResolver.findSubstitution, as for a document's unembedded standard fonts).
	*/
	private static FontDefinition findDefinition(String fontName, boolean ignoreCase)
	{
		final FontDefinition definition = FontCatalog.getInstance().findDefinition(fontName, ignoreCase);

		if (definition == null && CjkNameDetector.isStandardFontName(fontName))
		{
			return FontResolver.findSubstitution(fontName).getSubstitutionFontDefinition();
		}

		return definition;
	}

	/** 
	 Finds the first occurrence of specified font by name and font style
	 
	 @param fontFamilyName Name of font
	 @param stl Style of font
	 @return Found font
	*/
	public static Font findFont(String fontFamilyName, int stl)
	{
		return findFont(fontFamilyName, stl, false);
	}

	/** 
	 Finds the first occurrence of specified font by family name and font style
	 
	 @param fontFamilyName Name of font
	 @param stl Style of font
	 @param ignoreCase Ignore case flag
	 @return Found font
	*/
	public static Font findFont(String fontFamilyName, int stl, boolean ignoreCase)
	{
		// Style words in the family name are folded into the style flags and removed from the
		// name. Each word is removed everywhere it occurs, and separators such as hyphens stay.
		// Example: ("SerifBoldItalic", Regular) gives style Bold|Italic = 3 and name "Serif".
		int style = stl;
		String name = fontFamilyName;
		String styleWord = StringHelper.EMPTY;
		final GenericList<String> candidates = new GenericList<String>();

		if (StringHelper.indexOf(fontFamilyName, "Bold") != -1)
		{
			style |= FontStyles.Bold;
			name = StringHelper.replace(name, "Bold", "");
		}

		if (StringHelper.indexOf(fontFamilyName, "Italic") != -1)
		{
			style |= FontStyles.Italic;
			name = StringHelper.replace(name, "Italic", "");
		}

		// Oblique sets the same Italic flag, so both slant spellings are tried below.
		if (StringHelper.indexOf(fontFamilyName, "Oblique") != -1)
		{
			style |= FontStyles.Italic;
			name = StringHelper.replace(name, "Oblique", "");
		}

		if ((style & FontStyles.Bold) != 0)
		{
			styleWord = "Bold";
		}

		// For "Serif" with Bold the candidates are "Serif Bold Italic", "Serif Italic Bold",
		// "Serif Bold Oblique" and "Serif Oblique Bold". Without Bold the style word is empty and
		// styledName drops it, so each pair becomes the same name twice.
		if ((style & FontStyles.Italic) != 0)
		{
			candidates.addItem(styledName(new String[]{name, styleWord, "Italic"}));
			candidates.addItem(styledName(new String[]{name, "Italic", styleWord}));
			candidates.addItem(styledName(new String[]{name, styleWord, "Oblique"}));
			candidates.addItem(styledName(new String[]{name, "Oblique", styleWord}));
		}
		else
		{
			// When not italic, Bold yields only "Serif Bold", while Regular yields "Serif" and
			// then "Serif Regular".
			candidates.addItem(styledName(new String[]{name, styleWord}));

			if (style == FontStyles.Regular)
			{
				candidates.addItem(styledName(new String[]{name, "Regular"}));
			}
		}

		// Candidates are tried in the order added, so the earlier spelling wins when several faces
		// exist.
		final FontDefinition definition = findFirstFont(candidates, ignoreCase);

		if (definition == null)
		{
			// These overloads throw PdfException, not FontNotFoundException. The style is named,
			// through the flags mapper registered in FontStyles, only when it is not Regular.
			if (style != FontStyles.Regular)
			{
				throw new PdfException(StringHelper.format("Font {0} with style {1} was not found", new Object[]{fontFamilyName, EnumBase.toString(FontStyles.class, style)}));
			}
			else
			{
				throw new PdfException(StringHelper.format("Font {0} was not found", new Object[]{fontFamilyName}));
			}
		}

		final FontDefinition2 definition2 = PdfObjectFactory.createFontFromDefinition(definition);
		return new Font(definition2);
	}

	/** A face's full name: the family and style words that are not empty, parted by spaces ("DejaVu Sans Bold"). */
	private static String styledName(String[] parts)
	{
		final GenericList<String> words = new GenericList<String>();
		for (String part : parts)
		{
			// Blank or whitespace-only parts are skipped and the rest trimmed, so {"Serif", "",
			// "Italic"} gives "Serif Italic" with a single space.
			if (part.trim().length() > 0)
			{
				words.addItem(part.trim());
			}
		}
		return StringHelper.join(" ", words);
	}

	private static FontDefinition findFirstFont(GenericList<String> candidates, boolean ignoreCase)
	{
		FontDefinition definition = null;

		// Returns on the first hit; an empty candidate list yields null.
		for (String candidate : candidates)
		{
			definition = FontCatalog.getInstance().findDefinition(candidate, ignoreCase);

			if (definition != null)
			{
				return definition;
			}
		}

		return null;
	}

	/** 
	 Opens font from stream
	 
	 @param fontStream Font stream
	 @param fontType Font type
	 @return Oppened font
	*/
	public static Font openFont(InputStream fontStream, int fontType)
	{
		// Wraps the Java stream in the library's Stream type before reading.
		return openFontFromStream(Stream.fromJava(fontStream), fontType);
	}

	static Font openFontFromStream(Stream fontStream, int fontType)
	{
		// Only type codes 0 and 1 are accepted, mapped to the TTF and OTF formats. Any other code
		// raises IllegalStateException naming the FontTypes value.
		if (fontType == 0 || fontType == 1)
		{
			final FontFormat fontFormat;

			if (fontType == 0)
			{
				fontFormat = FontFormat.TTF;
			}
			else
			{
				fontFormat = FontFormat.OTF;
			}

			final BinaryReader reader = new BinaryReader(fontStream);
			byte[] bytes;

			try
			{
				// Reads the whole stream in one call, sized by getLength(). The reader is disposed
				// in the finally block even when the read fails.
				bytes = reader.readBytes((int) fontStream.getLength());
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}

			try
			{
				// The bytes become the single in-memory source of the font definition. Any
				// exception while building the font is logged at INFO and null is returned, unlike
				// the file overload, which throws.
				return new Font(com.aspose.python.pdf.internal.font.FontFactory.createFont(new FontDefinition(fontFormat, new FontSourceEntry[]{new FontSourceEntry(new ByteArrayFontSource(bytes))})));
			}
			catch (Exception e)
			{
				logger.log(Level.INFO, "Exception occur", e);
				return null;
			}
		}
		else
		{
			throw new IllegalStateException(StringHelper.format("font type {0} is not supported", new Object[]{EnumBase.toString(FontTypes.class, fontType)}));
		}
	}

	/** 
	 Opens font form file
	 
	 @param fontFilePath Specified font file
	 @return Oppened font
	*/
	public static Font openFont(String fontFilePath)
	{
		return openFont(fontFilePath, null);
	}

	/** 
	 Opens font form file
	 
	 @param fontFilePath Specified font file
	 @param metricsFilePath Metrics file
	 @return Oppened font
	*/
	public static Font openFont(String fontFilePath, String metricsFilePath)
	{
		if (!FileHelper.exists(fontFilePath))
		{
			throw new PdfException("Specified font file was not found" + fontFilePath);
		}

		// The extension is taken from the file name with its dot removed, e.g. "/fonts/x.otf"
		// gives "otf", which is index 2 in fontFileExtensions.
		final String extension = StringHelper.replace(Path2.getExtension(Path2.getFileName(fontFilePath)), ".", "");
		final FontFormat fontFormat;

		// ttf, ttc and otf all map to the TTF format, and pfb and pfa to Type1; any other
		// extension raises UnsupportedFontTypeException.
		switch (fontFileExtensions.indexOf(extension))
		{
			case 0: //ttf:
			case 1: //ttc:
			case 2: //otf:
				fontFormat = FontFormat.TTF;
				break;
			case 3: //pfb:
			case 4: //pfa:
				fontFormat = FontFormat.Type1;
				break;
			default:
				throw new UnsupportedFontTypeException("Could not determine font type of font file specified");
		}

		// The font file is the first source; a metrics file, when given, is added second under its
		// own extension.
		final GenericList sources = new GenericList(2);
		sources.addItem(new FontSourceEntry(extension, new EmbeddedFontStream(fontFilePath)));

		if (metricsFilePath != null && !StringHelper.startsWith(metricsFilePath, ""))
		{
			if (!FileHelper.exists(metricsFilePath))
			{
				throw new IllegalStateException("Specified font metrics file was not found");
			}

			sources.addItem(new FontSourceEntry(Path2.getExtension(Path2.getFileName(metricsFilePath)), new EmbeddedFontStream(metricsFilePath)));
		}

		try
		{
			// Creation failures are logged and rethrown as PdfException naming the file, so this
			// overload returns a Font or throws, never null.
			return new Font(com.aspose.python.pdf.internal.font.FontFactory.createFont(new FontDefinition(fontFormat, (FontSourceEntry[]) sources.toArray(new FontSourceEntry[0]))));
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Exception occur", e);
			throw new PdfException("The font object can't be created from the file: " + fontFilePath);
		}
	}

	public static void reloadFonts()
	{
		// The catalog is refreshed first and its cache rebuilt afterwards.
		FontCatalog.getInstance().refresh();
		FontCatalog.getInstance().rebuildCache();
	}

	public static void loadFonts()
	{
		// The returned instance is discarded, so any work the catalog does on first access happens
		// here rather than at the first lookup.
		FontCatalog.getInstance();
	}

	/** 
	 Replace fonts that are not found in the catalog flag
	*/
	private static boolean replaceNotFoundFonts = false;

	/**
	 * The flag is only stored and returned by this class.
	 */
	public static boolean isReplaceNotFoundFonts()
	{
		return replaceNotFoundFonts;
	}

	public static void setReplaceNotFoundFonts(boolean value)
	{
		replaceNotFoundFonts = value;
	}

	/** 
	 Clears font path settings
	*/
	public static void clear()
	{
		// Clears the path store only; folders already passed to the font factory are not touched
		// here.
		localFontPathStore.clear();
	}

	static void resetLocalFontPaths()
	{
		// getLocalFontPaths checks the store for null, so after this its next call runs
		// initLocalFontPaths(false).
		localFontPathStore.setValue(null);
	}

	private static final Logger logger = com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(FontRepository.class.getName());
	/**
	 * Order matters: openFont switches on an extension's index in this table.
	 */
	private static final NameTable fontFileExtensions = new NameTable("ttf", "ttc", "otf", "pfb", "pfa");

	/**
	 * Both accessors synchronize on the class; other methods use localFontPathStore directly.
	 */
	private static synchronized List<String> getLocalFontPathStore()
	{
		return localFontPathStore.getValue();
	}

	private static synchronized void setLocalFontPathStore(List<String> list)
	{
		localFontPathStore.setValue(list);
	}

	/** 
	 Gets local font folder path store
	*/
	private static StateHolder<List<String>> localFontPathStore = new StateHolderAnonymousInnerClass();

	private static class StateHolderAnonymousInnerClass extends StateHolder<List<String>>
	{
		public StateHolderAnonymousInnerClass()
		{
		}

		@Override
		public List<String> get()
		{
			return null;
		}

		@Override
		public void set(List<String> value)
		{
		}
	}

	/**
	 * Builds the default folder list lazily on first use, without refreshing the catalog. Each
	 * entry added by addLocalFontDirectory ends with a slash or backslash.
	 */
	public static List<String> getLocalFontPaths()
	{
		if (getLocalFontPathStore() == null)
		{
			initLocalFontPaths(false);
		}

		return getLocalFontPathStore();
	}

	/** 
	 Member to show whether Font is fully ThreadStatic.
	*/
	public static boolean isThreadStaticConfigEnabled()
	{
		return FontCatalog.isThreadStatic();
	}

	/**
	 * Switches both the path store and the catalog between thread-local and shared state before
	 * obtaining the catalog under the new mode.
	 */
	public static void setThreadStaticConfigEnabled(boolean isTheadLocal)
	{
		localFontPathStore.setThreadLocal(isTheadLocal);
		FontCatalog.setThreadStatic(isTheadLocal);
		FontCatalog.getInstance();
	}

	/** 
	 Adds font folder path to the local fontPathStore paths
	*/
	public static void addLocalFontPath(String path)
	{
		// The catalog is refreshed only when the folder was added, not for an empty, missing,
		// duplicate or inaccessible path.
		if (addLocalFontDirectory(path))
		{
			FontCatalog.getInstance().refresh();
		}
	}

	static boolean addLocalFontDirectory(String directory)
	{
		try
		{
			if (directory.isEmpty() || "/".equals(directory))
			{
				return false;
			}

			final File file = new File(directory);

			if (!file.exists() || !file.isDirectory())
			{
				return false;
			}

			// Stored paths end with a separator, so "/a/fonts" and "/a/fonts/" count as the same
			// folder in the duplicate check below, which is an exact, case-sensitive string match.
			if (!directory.endsWith("/") && !directory.endsWith("\\"))
			{
				directory += "/";
			}

			boolean found = false;

			for (String s : getLocalFontPaths())
			{
				if (s.equals(directory))
				{
					found = true;
				}
			}

			if (found)
			{
				return false;
			}

			// After adding, the whole list is sent to the font factory, not just the new folder.
			getLocalFontPaths().add(directory);
			String[] ss = getLocalFontPaths().toArray(new String[getLocalFontPaths().size()]);

			// The trailing separator is dropped for the factory: "/usr/share/fonts/" becomes
			// "/usr/share/fonts".
			for (int i = 0; i < ss.length; i++)
			{
				ss[i] = ss[i].substring(0, ss[i].length() - 1);
			}

			FontFactory.getInstance().setFontsFolders(ss, true);

			try
			{
				final String property = System.getProperty("java.version");

				// FontSettings also receives the folders unless java.version contains "1.5", "1.6"
				// or "1.7". A failure there is logged and does not undo the addition.
				if (!property.contains("1.5") && !property.contains("1.6") && !property.contains("1.7"))
				{
					FontSettings.setFontsFolders(ss, true);
				}
			}
			catch (Exception e)
			{
				LoggerFactory.logException(e);
			}

			return true;
		}
		catch (AccessControlException e)
		{
			return false;
		}
	}

	/** 
	 Sets local font folder paths to given value
	*/
	public static void setLocalFontPaths(List<String> newFontPathsList)
	{
		// The store is replaced by an empty list, so the default folders are dropped. Each path
		// then goes through addLocalFontPath, which skips invalid ones and refreshes the catalog
		// after each one added.
		setLocalFontPathStore(new ArrayList<String>());

		for (String s : newFontPathsList)
		{
			addLocalFontPath(s);
		}

		// This final refresh runs even when no path was added.
		FontCatalog.getInstance().refresh();
	}

	/** 
	 Sets local font folder paths to default.
	*/
	public static void restoreLocalFontPath()
	{
		initLocalFontPaths(true);
	}

	private static synchronized String getWindowsDirectory()
	{
		return Environment.getEnvironmentVariable("WINDIR");
	}

	static void initLocalFontPaths(boolean refresh)
	{
		final int platform = Environment.getOperatingSystem().getPlatform();
		setLocalFontPathStore(new ArrayList<String>());

		// Codes 0 to 3 use the Fonts folder under WINDIR plus one under
		// Environment.getFolderPath(28); code 6 uses four Library/Fonts folders; any other code
		// uses the fixed list below. Folders that do not exist are skipped by
		// addLocalFontDirectory.
		switch (platform)
		{
			case 0:
			case 1:
			case 2:
			case 3:
				addLocalFontDirectory(Path2.combine(getWindowsDirectory(), "Fonts/"));
				addLocalFontDirectory(StringHelper.concat(new Object[]{Environment.getFolderPath(28), Path2.DIRECTORY_SEPARATOR, "Microsoft", Path2.DIRECTORY_SEPARATOR, "Windows", Path2.DIRECTORY_SEPARATOR, "Fonts"}));
				break;
			case 6:
				addLocalFontDirectory("/Library/Fonts/");
				addLocalFontDirectory(System.getProperty("user.home") + "/Library/Fonts/");
				addLocalFontDirectory("/Network/Library/Fonts/");
				addLocalFontDirectory("/System/Library/Fonts/");
				break;
			default:
				addLocalFontDirectory("/usr/openwin/lib/X11/fonts/TrueType/");
				addLocalFontDirectory("/usr/local/share/fonts/");
				addLocalFontDirectory("$home/.fonts/");
				addLocalFontDirectory("/usr/X11R6/lib/X11/fonts/ttfonts/");
				addLocalFontDirectory("~/.fonts/");
				addLocalFontDirectory("/usr/share/fonts/");
				addLocalFontDirectory("/usr/share/X11/fonts/TTF/");
				addLocalFontDirectory("/system/fonts/"); // Android platform
				addLocalFontDirectory("/QIBM/UserData/OS400/Fonts/");

				// The home-based folder is added only when user.home is not the literal "$home".
				if (!System.getProperty("user.home").equals("$home"))
				{
					addLocalFontDirectory(System.getProperty("user.home") + "/.fonts/");
				}

				break;
		}

		// Each successful addLocalFontDirectory call already sent the list to the factory; this
		// sends the complete list once more with trailing separators removed.
		final String[] ss = getLocalFontPathStore().toArray(new String[getLocalFontPathStore().size()]);

		for (int i = 0; i < ss.length; i++)
		{
			ss[i] = ss[i].substring(0, ss[i].length() - 1);
		}

		FontFactory.getInstance().setFontsFolders(ss, true);

		// restoreLocalFontPath passes true and gets a catalog refresh, while the lazy first use
		// passes false.
		if (refresh)
		{
			FontCatalog.getInstance().refresh();
		}
	}

	/** 
	 Adds a new system font to the catalog
	*/
	public static void addSystemFont(Font font)
	{
		// A null font raises PdfException; a font without a definition raises
		// IncorrectFontUsageException.
		if (font == null)
		{
			throw new PdfException("Font can't be null");
		}

		final FontDefinition2 iFont = font.getIFont();
		final FontDefinition definition = iFont.getDefinition();

		if (iFont != null && definition != null)
		{
			// The catalog key is the definition's font name, or the Font's own name when that is
			// null or empty.
			String s = definition.getFontName();

			if (definition.getFontName() == null || definition.getFontName().isEmpty())
			{
				s = font.getFontName();
			}

			FontCatalog.getInstance().addFont(definition, s, true);
		}
		else
		{
			throw new IncorrectFontUsageException("Font is incorrect");
		}
	}
}
