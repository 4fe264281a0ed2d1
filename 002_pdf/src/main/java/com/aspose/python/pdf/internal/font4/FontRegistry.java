/*
 * Indexes the FontDescriptors loaded from a set of font files and resolves family names, defaults
 * and fallbacks against their aliases. Lookups go through getFontInstance, which builds a
 * FontFamily on first request by matching every descriptor's aliases in matchFontInFile and caches
 * it by name. getFallbacks keeps a second cache of FontHandle lists keyed by its argument. Each
 * cache is checked without a lock, then checked again under its own lock object before it is
 * filled, so concurrent misses build an entry only once.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.bitmap.DictionaryFactory;
import com.aspose.python.pdf.internal.bitmap.NameMatcher;
import com.aspose.python.pdf.internal.drawing2.FontNameNormalizer;
import com.aspose.python.pdf.internal.fallback.FontHandle;
import com.aspose.python.pdf.internal.fallback.FontHandleAdapter;
import com.aspose.python.pdf.internal.common.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.units.FontNameChecks;
import com.aspose.python.pdf.internal.units.FontNames;

import java.util.Iterator;

public class FontRegistry
{
    public static final String DEFAULT_SERIF_FONT = "Times New Roman";
    public static final String SYMBOL_FONT = "Segoe UI Symbol";
    private static final NameTable SKIPPED_FAMILIES = new NameTable("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");

    /**
     * Maps a family name to its built FontFamily; an entry is added even when no descriptor
     * matched the name.
     */
    private final IDictionary<String, FontFamily> fontCache;
    /**
     * Maps a lookup argument to the FontHandle list built for it, including empty lists.
     */
    private final IDictionary<String, GenericList<FontHandle>> fallbackCache;
    /**
     * Every descriptor from files that loaded without a RuntimeException, in file order.
     */
    private final GenericList<FontDescriptor> fonts;

    private final Object fontLock = new Object();
    private final Object fallbackLock = new Object();

    public FontRegistry(FontFile[] files)
    {
        this.fonts = FontRegistry.loadFonts(files);
        this.fontCache = DictionaryFactory.createDictionary();
        this.fallbackCache = DictionaryFactory.createDictionary();
    }

    /**
     * A RuntimeException from one file drops only that file's descriptors, so one broken file does
     * not stop the registry from being built.
     */
    private static GenericList<FontDescriptor> loadFonts(FontFile[] files)
    {
        GenericList<FontDescriptor> fonts = new GenericList<>();

        FontLoader loader = new FontLoader();
        for (FontFile file : files)
        {
            FontDescriptor[] cmapff = null;
            try
            {
                cmapff = loader.loadDescriptors(file);
                if (cmapff != null)
                {
                    fonts.addRange(SystemArray.asGenericList(cmapff));
                }
            }
            catch (RuntimeException e)
            {
                /* Just skip font file */
            }
        }

        return fonts;
    }

    /**
     * Tries the name as given, then the FontNames substitute, and only when there is no substitute
     * the FontNameNormalizer form. A failed normalization leaves null, and the second lookup is
     * then skipped.
     */
    public FontInstance findFont(String name, int style)
    {
        FontInstance result = getFontInstance(name, style);
        String current;

        if (result == null)
        {
            current = FontNames.getSubstituteName(name);
            if (StringHelper.isNullOrEmpty(current))
            {
                String[] tempO = new String[] {current};
                tryNormalizeName(name, tempO);
                current = tempO[0];
            }
            if (FontNameChecks.isNotEmpty(current))
            {
                result = getFontInstance(current, style);
            }
        }

        return result;
    }

    public FontInstance findDefaultFont(int style)
    {
        // Like any other name, the default family is built from the loaded files on first use.
        return getFontInstance(DEFAULT_SERIF_FONT, style);
    }

    /**
     * Returns the face for the first alias, over descriptors in load order, whose family yields a
     * face for style 0; null when none does.
     */
    public FontInstance findAnyFont()
    {
        FontInstance result = null;
        FontInstance current;

        Iterator fontIterator = fonts.iterator();
        try
        {
            while (fontIterator.hasNext())
            {
                FontDescriptor fill = (FontDescriptor) fontIterator.next();
                Iterator aliasIterator = fill.getAliases().iterator();
                try
                {
                    while (aliasIterator.hasNext())
                    {
                        KeyValuePair<Integer, String> kp = (KeyValuePair<Integer, String>) aliasIterator.next();
                        // Each alias tried here has its family built and cached as a side effect.
                        current = getFontInstance(kp.getValue(), 0);
                        if (current != null)
                        {
                            result = current;
                            break;
                        }
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(aliasIterator, Disposable.class))
                    {
                        ((Disposable) aliasIterator).dispose();
                    }
                }

                if (result != null)
                {
                    break;
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(fontIterator, Disposable.class))
            {
                ((Disposable) fontIterator).dispose();
            }
        }

        return result;
    }

    public GenericList<FontDescriptor> getFonts()
    {
        return fonts;
    }
    /**
     * Null or empty names return null at once; otherwise returns the first descriptor with any
     * alias that StringHelper.namesEqual accepts.
     */
    public FontDescriptor findFontDescriptor(String familyName)
    {
        if (StringHelper.isNullOrEmpty(familyName)) return null;
        Iterator fontIterator = fonts.iterator();
        try
        {
            while (fontIterator.hasNext())
            {
                FontDescriptor fontFile = (FontDescriptor) fontIterator.next();
                Iterator aliasIterator = fontFile.getAliases().iterator();
                try
                {
                    while (aliasIterator.hasNext())
                    {
                        KeyValuePair<Integer, String> kp = (KeyValuePair<Integer, String>) aliasIterator.next();
                        if (StringHelper.namesEqual(kp.getValue(), familyName))
                        {
                            return fontFile;
                        }
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(aliasIterator, Disposable.class))
                    {
                        ((Disposable) aliasIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(fontIterator, Disposable.class))
            {
                ((Disposable) fontIterator).dispose();
            }
        }

        return null;
    }
    /**
     * The argument is matched against descriptor aliases in the same way buildFont matches a
     * family name, and each matching descriptor adds one FontHandleAdapter over its loaded
     * FontInstance. The list is cached even when empty, so later calls with the same argument
     * return the same list object.
     */
    public GenericList<FontHandle> getFallbacks(String codePoint)
    {
        GenericList<FontHandle> result;

        GenericList[] tempOut_result = new GenericList[] {null};
        boolean tempVar = fallbackCache.tryGetValue(codePoint, tempOut_result);
        result = (GenericList<FontHandle>)tempOut_result[0];
        if (tempVar)
        {
            return result;
        }

        // The lookup is repeated under fallbackLock because another thread may have filled the
        // entry between the unlocked lookup and taking the lock.
        synchronized (fallbackLock)
        {
            tempOut_result[0] = result;
            boolean tempVar2 = fallbackCache.tryGetValue(codePoint, tempOut_result);
            result = (GenericList<FontHandle>)tempOut_result[0];
            if (tempVar2)
            {
                return result;
            }

            result = new GenericList<FontHandle>();
            Iterator fontIterator = fonts.iterator();
            try
            {
                while (fontIterator.hasNext())
                {
                    FontInstance font = matchFontInFile((FontDescriptor) fontIterator.next(), codePoint);
                    if (font == null)
                    {
                        continue;
                    }

                    result.addItem(new FontHandleAdapter(font));
                }
            }
            finally
            {
                if (TypeHelper.isInstanceOf(fontIterator, Disposable.class))
                {
                    ((Disposable) fontIterator).dispose();
                }
            }
            fallbackCache.addItem(codePoint, result);
            return result;
        }
    }

    /**
     * Walks every alias of every descriptor and returns the first handle of the first non-empty
     * getFallbacks result. Each alias tried leaves an entry in fallbackCache, and null is returned
     * when no alias yields a handle.
     */
    public FontHandle findFirstFallback()
    {
        GenericList<FontHandle> fallbacks;

        Iterator fontIterator = fonts.iterator();
        try
        {
            while (fontIterator.hasNext())
            {
                FontDescriptor fill = (FontDescriptor) fontIterator.next();
                Iterator aliasIterator = fill.getAliases().iterator();
                try
                {
                    while (aliasIterator.hasNext())
                    {
                        KeyValuePair<Integer, String> kp = (KeyValuePair<Integer, String>) aliasIterator.next();
                        fallbacks = getFallbacks(kp.getValue());
                        if (fallbacks.size() != 0)
                        {
                            return fallbacks.get_Item(0);
                        }
                    }
                }
                finally
                {
                    if (TypeHelper.isInstanceOf(aliasIterator, Disposable.class))
                    {
                        ((Disposable) aliasIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(fontIterator, Disposable.class))
            {
                ((Disposable) fontIterator).dispose();
            }
        }

        return null;
    }

    /**
     * Reports success through the return value and the normalized form through normalized[0],
     * which is set to null when the normalizer throws.
     */
    private boolean tryNormalizeName(String name, String[] normalized)
    {
        boolean result = false;

        try
        {
            normalized[0] = new FontNameNormalizer(name).normalize();
            result = true;
        }
        catch (RuntimeException e)
        {
            normalized[0] = null;
        }

        return result;
    }

    /**
     * A family that fails to build returns null and is not cached, so the next call with that name
     * tries again. A cached family answers every later style request through selectFont(style,
     * false).
     */
    private FontInstance getFontInstance(String name, int style)
    {
        FontFamily font = fontCache.containsKey(name) ? fontCache.get_Item(name) : null;
        if (font == null)
        {
            synchronized (fontLock)
            {
                font = fontCache.containsKey(name) ? fontCache.get_Item(name) : null;
                if (font == null)
                {
                    try
                    {
                        font = buildFont(name);
                        fontCache.addItem(name, font);
                    }
                    catch (RuntimeException e)
                    {
                        return null;
                    }
                }
            }
        }

        return font.selectFont(style, false);
    }

    /**
     * The family collects one FontInstance from each descriptor with a matching alias; with no
     * match it stays empty but is still returned.
     */
    private FontFamily buildFont(String familyName)
    {
        FontFamily font = new FontFamily(familyName);

        Iterator fontIterator = fonts.iterator();
        try
        {
            while (fontIterator.hasNext())
            {
                FontInstance fontFile = matchFontInFile((FontDescriptor) fontIterator.next(), familyName);
                if (fontFile != null)
                {
                    font.addFont(fontFile);
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(fontIterator, Disposable.class))
            {
                ((Disposable) fontIterator).dispose();
            }
        }

        return font;
    }

    /**
     * Uses the first alias that NameMatcher.matches accepts; its key picks the localized name,
     * which goes with the descriptor's file to a new FontLoader. Each match therefore calls
     * loadFont anew.
     */
    private FontInstance matchFontInFile(FontDescriptor file, String familyName)
    {
        boolean found = false;
        int nameID = 0;

        Iterator aliasIterator = file.getAliases().iterator();
        try
        {
            while (aliasIterator.hasNext())
            {
                KeyValuePair<Integer, String> kp = (KeyValuePair<Integer, String>) aliasIterator.next();
                if (NameMatcher.matches(familyName, kp.getValue()))
                {
                    found = true;
                    nameID = kp.getKey();
                    break;
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(aliasIterator, Disposable.class))
            {
                ((Disposable) aliasIterator).dispose();
            }
        }

        if (!found)
            return null;

        return new FontLoader().loadFont(file.getFile(), file.getLocalizedName(nameID));
    }
}
