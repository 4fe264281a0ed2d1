package com.aspose.python.pdf.internal.fontselection;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.TextDefaults;
import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.facades.ReplaceTextStrategy;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.FontContractFactory;
import com.aspose.python.pdf.internal.cidfont.FontProgramRegistry;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.cidfont.Type1Font;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.editors.SourceFontEditor;
import com.aspose.python.pdf.internal.editors.FallbackEditor;
import com.aspose.python.pdf.internal.editors.FontDefinitionEditor;
import com.aspose.python.pdf.internal.editors.FontNameEditor;
import com.aspose.python.pdf.internal.editors.ResourceFontEditor;
import com.aspose.python.pdf.internal.editors.FontEditor;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontSourceEntry;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.OpenTypeProgram;
import com.aspose.python.pdf.internal.font.Standard14Font;
import com.aspose.python.pdf.internal.font.SubstitutableFont;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.text.CustomFontSubstitutionBase;
import com.aspose.python.pdf.text.FontSubstitution;
import com.aspose.python.pdf.text.SimpleFontSubstitution;
import com.aspose.python.pdf.text.SystemFontsSubstitution;
import com.aspose.python.pdf.text.TextProcessingHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 Resolves and substitutes fonts for text editing and rendering.
 */
public class FontResolver {

    private static final Logger logger = LoggerFactory.getLogger(FontResolver.class.getName());


    /**
     * The font list used when the font mode is 2.
     */
    private static List<Font> fontList = new ArrayList<Font>();

    /**
     * Font Mode
     * 2-Uses fonts from the provided list
     * 3-Uses any font from the font catalog
     * Other values use the default lookup order.
     */
    private static int fontMode = 0;

    /**
     Marks content font for embedding in the output file.

     @param fontContract The font contract that wraps a font.
     */
    public static void markForEmbedding(FontContract fontContract) {
        // Only fonts whose program is not CFF and that are not substitutable are marked as loaded.
        if (!(fontContract.getFontDefinition().getFormat() == FontFormat.CFF) && !((fontContract instanceof SubstitutableFont)))
            fontContract.setLoaded(true);
    }

    /**
     Runs the specified array of text editors until one of them succeeds.

     @param editors             The editors to be queried and executed.
     @param unicode             A Unicode string that we would like to transform into corresponding character codes.
     @param resource            The resource.
     @param noCharacterAction   Indicates action when the character cannot be found.
     @param knowsGlyphs         A value passed to the editors.
     @param hasDirectEncoding   A value passed to the editors.
     @param encoding            The encoding.
     @param contractOut         The font contract of the font that resolves all the characters of the specified Unicode text.
     @param requiredFontNameOut The resource name of the resolving font.
     */
    public static void runEditors(FontEditor[] editors, String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, PdfName[] encoding, FontContract[] contractOut, String[] requiredFontNameOut) {
        // The outputs are reset so that callers see nulls when no editor succeeds.
        contractOut[0] = null;
        requiredFontNameOut[0] = null;
        encoding[0] = null;

        // Editors run in array order, and the first that returns true fixes the outputs, so
        // reordering changes which font is chosen.
        for (FontEditor editor : editors) {
            if (editor.tryEdit(unicode, resource, noCharacterAction, knowsGlyphs, hasDirectEncoding, encoding, contractOut, requiredFontNameOut))
                break;
        }
    }

    /**
     Runs the specified array of text editors until one of them succeeds, using a code filter.

     @param editors           The array of the editors that are called one by one until one of them succeeds.
     @param unicode           The Unicode text that is transformed to character codes
     @param resource          The resource structure.
     @param noCharacterAction The editing mode.
     @param knowsGlyphs       A value passed to the editors.
     @param hasDirectEncoding A value passed to the editors.
     @param codeFilter        The code filter passed to the editors.
     @param encoding          The string internal representation according to the selected font contract.
     @param contractOut       The selected font contract.
     @param requiredFontNameOut      The name of the font that matches the contract.
     */
    public static void runEditorsWithFilter(FontEditor[] editors, String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contractOut, String[] requiredFontNameOut) {
        contractOut[0] = null;
        requiredFontNameOut[0] = null;
        encoding[0] = null;

        for (FontEditor editor : editors) {
            if (editor.tryEdit(unicode, resource, noCharacterAction, knowsGlyphs, hasDirectEncoding, codeFilter, encoding, contractOut, requiredFontNameOut))
                break;
        }
    }

    /**
     Gets a modified font for this text edit element that can encode the specified text if the original font cannot do so.

     @param oldText The old text.
     @param oldFont The old font.
     @param newFont The new font.
     @return <c>True</c> if the original font is ok, otherwise <c>false</c>.
     */
    public static boolean tryFindFont(String oldText, Font oldFont, Font[] newFont) {
        // The old font is preset so that newFont[0] stays usable when no replacement definition is
        // found. The method returns false whenever the old font cannot render the text, even if a
        // replacement was found.
        newFont[0] = oldFont;
        if (canRenderText(oldFont.getIFont(), oldText))
            return true;
        FontDefinition2 fontDef = findFontForText(oldText, oldFont.getIPdfFont());
        if (fontDef != null)
            newFont[0] = InternalHelper.toFont(fontDef);

        return false;
    }

    /**
     Edit text by using existing resource font, or a new font if none of them fits.

     @param unicode   The text to edit.
     @param resource  The resource.
     @param encoding  encoding
     @param contract  contract
     @param fontName  name of the font in contract
     */
    public static void editWithResourceFont(String unicode, FontResourceData resource, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        FontDefinition2 fontDef = null;
        FontContractFactory contractFactory = FontContractFactory.forResource(resource);

        // Try to use the fonts of the resource first
        if (resource.getDictionary() != null) // font collection for scanning
        {
            // Fonts are tried in key order, and the first one that encodes the whole text is
            // reused as is.
            Iterator keys = resource.getDictionary().getKeys().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();

                FontContract fontContract;
                ContentItem rs = resource.getDictionary().get(key);

                // Get font reference or font dictionary
                if (rs.isReference()) {
                    fontContract = PdfObjectFactory.getOrCreateFont(rs.toReference());
                } else {
                    // An inline font dictionary is resolved as an object with the document's next
                    // object number and generation 0.
                    fontContract = PdfObjectFactory.getOrCreateFont(PdfObjectFactory.createIndirectObject(resource, resource.getRegistry().nextObjectNumber(), 0, rs));
                }

                // CFF and CID fonts that the factory cannot handle are never used for encoding
                // directly. A catalog font with the same base name that renders the text ends the
                // scan instead.
                if (!((fontContract instanceof Type0Font) || (fontContract instanceof CidFont)) || contractFactory.isSupported(fontContract)) {
                    // Check if we are OK
                    if (!fontContract.tryEncode(unicode, encoding))
                        continue;
                    contract[0] = fontContract;
                    fontName[0] = key;
                    return;
                }

                // Unsupported CFF or CID font: try the catalog font with the same name
                FontDefinition fontDefinition = FontCatalog.getInstance().getFontDefinition(fontContract.getBaseFontName());
                if (fontDefinition != null) // native font?
                {
                    FontDefinition2 fontDef2 = PdfObjectFactory.createFontFromDefinition(fontDefinition);
                    if (canRenderText(fontDef2, unicode)) {
                        fontDef = fontDef2;
                        break;
                    }
                }
            }
        }

        // createNew is always true here, so a new resource font is created and its file embedding
        // is always attempted.
        boolean createNew = true;                                // Create new font resource in page
        if (fontDef == null)                                     // Search any available font
        {
            // Without a usable resource or catalog font, a Regular-style font is selected for the
            // whole text.
            EnumSet<FontStyle> styleSet = EnumSet.of(FontStyle.Regular);
            fontDef = getFontForStyle(unicode, styleSet);
        }

        // Create contract, create resource if it does not exists
        contract[0] = contractFactory.createContract(resource, fontDef, createNew, true, fontName);

        if (createNew)
            embedFontFile(resource, fontDef, contract[0]);

        // The result of this final encoding attempt is not checked.
        contract[0].tryEncode(unicode, encoding);
    }

    /**
     Tries to encode text with default set of standard fonts (order of lookup is from smaller [0] to bigger number [last element])

     @param unicode   The text to edit.
     @param resource  The resource.
     @param encoding  encoding
     @param contract  contract
     @param fontName  name of the font in contract
     */
    public static void editWithStandardFonts(String unicode, FontResourceData resource, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        FontEditor[] editors;
        // The editors capture the incoming contract and name before runEditors clears both
        // outputs. contract[0] must therefore be non-null on entry.
        editors = new FontEditor[]{new ResourceFontEditor(contract[0], fontName[0]), new FontNameEditor(contract[0].getBaseFontName()), new SourceFontEditor(contract[0]), new FallbackEditor(contract[0])};

        runEditors(editors, unicode, resource, TextEditOptions.NoCharacterAction.UseStandardFont, true, true, encoding, contract, fontName);
    }

    /**
     Tries to embed the font file.

     @param resource The resource.
     @param fontDef  The font definition.
     @param contract The contract.
     */
    public static void embedFontFile(FontResourceData resource, FontDefinition2 fontDef, FontContract contract) {
        FontSourceEntry fontFile = fontDef.getFontDefinition().getStreams()[0];

        // CFF font files and substitutable fonts are not embedded here
        if ((fontDef.getFontDefinition().getFormat() == FontFormat.CFF || (TypeHelper.isInstance(fontDef, SubstitutableFont.class))))
            return;

        byte[] fontProgram = null;
        PdfStream fontFileContainer = null;

        // Font file containers of Times New Roman and MS Gothic are cached
        if (("Times New Roman".equals(fontDef.getFontName()) || "MS Gothic".equals(fontDef.getFontName())) && !contract.isEmbedded() && !TypeHelper.isInstance(fontDef, OpenTypeProgram.class)) {
            PdfStream[] tempFontFileContainer = new PdfStream[]{null};
            boolean needToCacheFontFileContainer = false;
            needToCacheFontFileContainer = !FontProgramRegistry.getInstance(resource).tryGetFont(fontDef.getFontName(), tempFontFileContainer);
            fontFileContainer = tempFontFileContainer[0];

            if (needToCacheFontFileContainer) {
                byte[] fontDataContainer1 = FontDefinition.readAll(fontFile.getByteSource());

                if (fontDataContainer1 != null) {
                    fontFileContainer = PdfObjectFactory.createStream(resource, 2, fontDataContainer1);
                    // Length1 records the uncompressed length of the font program in bytes.
                    fontFileContainer.put("Length1", PdfObjectFactory.createNumber(fontDataContainer1.length));
                    FontProgramRegistry.getInstance(resource).cacheFont(fontDef.getFontName(), fontFileContainer);
                }
            }

            if (fontFileContainer != null) {
                PdfStream fontFileStream = fontFileContainer.toStream();
                fontFileContainer = fontFileStream;
            }
        } else {
            fontProgram = FontDefinition.readAll(fontFile.getByteSource());
            if (fontProgram != null) {
                fontFileContainer = PdfObjectFactory.createStream(resource, 2, fontProgram);

                // Register unencoded data size as Length1
                fontFileContainer.put("Length1", PdfObjectFactory.createNumber(fontProgram.length));
            }
        }

        // When no font bytes are available, the descriptor is left without a FontFile2 entry.
        if (fontFileContainer == null)
            return; // Unable to embed new font object

        // Embed the font file
        PdfObjectRef ffRef = PdfObjectFactory.createIndirectObject(resource, resource.getRegistry().nextObjectNumber(), 0, fontFileContainer);
        // The program is always stored under FontFile2 in the contract's font descriptor.
        contract.getFontDescriptor().toDictionary().put("FontFile2", ffRef);
    }

    /**
     Determines whether the specified char code is editable character in the specified font contract.

     @param contract The font contract.
     @param name     The name.
     @param encoding the encoding
     @return <c>True</c> if the specified char code is editable character; otherwise, <c>False</c>.
     */
    public static boolean isEditableCharacter(FontContract contract, GlyphName name, PdfName[] encoding) {
        if (!contract.tryEncode(name.getUnicode(), encoding))
            return false;

        // Error if null character
        if (TypeHelper.isInstance(contract, Type1Font.class) && !TypeHelper.isInstance(contract, Type0Font.class) && StringHelper.indexOf(encoding[0].getValue(), "\0") != -1)
            return false;

        // For any font, two consecutive zero bytes make the character uneditable.
        if (StringHelper.indexOf(encoding[0].getValue(), "\0\0") != -1)
            return false;

        // Check the character range of simple fonts
        if (!fitsCharRange(contract, name.getUnicode()))
            return false;

        return true;
    }

    public static boolean isEditableText(FontContract contract, String text, PdfName[] encoding) {
        if (!contract.tryEncode(text, encoding))
        {
            return false;
        }

        // Error if null character
        if (contract instanceof Type1Font && !(contract instanceof Type0Font) && StringHelper.indexOf(encoding[0].getValue(), '\0') != -1)
        {
            return false;
        }

        if (StringHelper.indexOf(encoding[0].getValue(), "\0\0", (short)4) != -1)
        {
            return false;
        }

        // Check the character range of simple fonts
        if (!fitsCharRange(contract, text))
        {
            return false;
        }

        return true;
    }

    public static boolean isEditableTextFiltered(FontContract contract, String text, GlyphLookupOptions codeFilter, PdfName[] encoding)
    {
        // The code filter applies only to CFF fonts. Other contracts encode without it.
        if (!TypeHelper.isInstance(contract, Type0Font.class))
        {
            codeFilter = null; // Ignore filter
        }

        if (!contract.tryEncode(text, encoding, codeFilter))
        {
            return false;
        }

        // Error if null character
        if (TypeHelper.isInstance(contract, Type1Font.class) && !TypeHelper.isInstance(contract, Type0Font.class) && StringHelper.indexOf(encoding[0].getValue(), "\0") != -1)
        {
            return false;
        }

        if (StringHelper.indexOf(encoding[0].getValue(), "\0\0") != -1)
        {
            return false;
        }

        // Check the character range of simple fonts
        if (!fitsCharRange(contract, text))
        {
            return false;
        }

        return true;
    }

    /**
     Creates the edited font.

     @param resource          The resource.
     @param embedFont         Passed to the editors.
     @param doSubsetEmbedded  Passed to the editors.
     @param contract          The contract.
     @param fontDef           The font definition.
     @param encText           The encoding text.
     @param noCharacterAction Not used; the editors always replace anyway.
     @param newEncoding       The result encoding.
     @param requiredFontName  Resource name of the font.
     @return New font contract or <c>null</c> if cannot replace the font.
     */
    public static FontContract createEditedFont(FontResourceData resource, boolean embedFont, boolean doSubsetEmbedded, FontContract contract, FontDefinition2 fontDef, String encText, ReplaceTextStrategy.NoCharacterAction noCharacterAction
            , PdfName[] newEncoding, String[] requiredFontName) {
        FontContract newContract = null;

        FontEditor[] editors = new FontEditor[3];
        FontNameEditor editor1 = new FontNameEditor(PdfObjectFactory.removeSpaces(fontDef.getFontName()));
        FontDefinitionEditor editor2 = new FontDefinitionEditor(fontDef);
        FallbackEditor editor3 = new FallbackEditor(contract);

        editors[0] = editor1;
        editors[1] = editor2;
        editors[2] = editor3;

        FontContract[] fl = new FontContract[]{newContract};
        runEditors(editors, encText, resource, TextEditOptions.NoCharacterAction.ReplaceAnyway, embedFont, doSubsetEmbedded, newEncoding, fl, requiredFontName);
        return fl[0];
    }


    /**
     Creates a font contract for the specified font definition.

     @param catalog    The catalog.
     @param fontDef    The font definition.
     @param fontSubset The original font contract.
     @return New font contract.
     */
    private static FontContract createFontObject(FontContract fontSubset, FontDefinition2 fontDef, PdfCatalog catalog) {
        Type0Font cffFont = TypeHelper.castTo(fontSubset, Type0Font.class);
        FontContract contract;

        // Standard font names of Type1 fonts use a predefined font
        if (CjkNameDetector.isStandardFontName(fontDef.getFontName()) && fontDef.getFormat() == FontFormat.Type1) {
            int[] predefinedCmapIndex = new int[]{0};

            CjkNameDetector.tryGetStandardFontIndex(fontDef.getFontName(), predefinedCmapIndex);
            contract = PdfObjectFactory.createType1Font(catalog, predefinedCmapIndex[0]);
        } else {
            // Create contract
            contract = new Type0Font(new CidFont(catalog, fontDef));
            // Carry over data from the original CFF font
            if (cffFont != null)
                ((Type0Font) contract).copyRangesFrom(cffFont);
        }

        return contract;
    }

    /**
     Finds the font for text.

     @param unicode  The Unicode.
     @param oldFront The old font.
     @return Font definition for specified text replacement.
     */
    public static FontDefinition2 findFontForText(String unicode, FontContract oldFront) {
        FontDefinition2 newFontDef = null;

        // A replacement is taken from the catalog only for an embedded font without an OpenType
        // program that has a base name. If that catalog font misses any character, the generic
        // substitution below is used instead.
        if (oldFront.isEmbedded() && !oldFront.hasOpenTypeProgram() && !StringHelper.isNullOrEmpty(oldFront.getBaseFontName())) {
            FontDefinition fontDefinition = FontCatalog.getInstance().getFontDefinition(oldFront.getBaseFontName());
            if (fontDefinition != null) // native font?
            {
                newFontDef = PdfObjectFactory.createFontFromDefinition(fontDefinition);
                char code;
                for (int i = 0; i < unicode.length(); i++) {
                    code = unicode.charAt(i);
                    GlyphCode glyphCode = newFontDef.getGlyphTable().getGlyph(code);
                    // A null, .notdef or empty glyph counts as missing.
                    if (glyphCode == null || !GlyphCode.areNotEqual(glyphCode, GlyphIndex.getNotdef()) || !GlyphCode.areNotEqual(glyphCode, GlyphName.getNotdef())) {
                        FontDefinition genericFont = TextProcessingHelper.getSubstitutionFontDefinition(getFontSubstitution(oldFront));
                        return PdfObjectFactory.createFontFromDefinition(genericFont);
                    }
                }
            }
        }

        if (newFontDef != null)
            return newFontDef;

        // The catalog font was not found: use the substitution
        FontDefinition genericFont = TextProcessingHelper.getSubstitutionFontDefinition(getFontSubstitution(oldFront));
        newFontDef = PdfObjectFactory.createFontFromDefinition(genericFont);

        return newFontDef;
    }

    /**
     Gets font substitution information for font name transmitted as parameter.

     @param oldFont The old font.
     @return Font substitution
     */
    public static FontSubstitution getFontSubstitution(FontContract oldFont) {
        // The substitution list is searched first, with a list refresh. The CJK mapping below is
        // used only when no entry applies.
        FontSubstitution fs = findSubstitutionInList(oldFont.getBaseFontName(), oldFont.isLoaded(), true);
        if (fs != null)
            return fs;

        // Use default strategy to get substitution information
        if (TypeHelper.isInstance(oldFont, FontBase.class)) {
            FontBase fb = (FontBase) oldFont;
            // CID-keyed (Type0) font. Its program is not loaded here: FontBase asks for this
            // substitution while it resolves the program.
            if (fb.isCidKeyed()) {
                FontDefinition fontDef = null;
                String fontName = null;

                FontDefinition[] fontDefinitionRef = new FontDefinition[]{fontDef};
                String[] fontNameRef = new String[]{fontName};

                // The name is normalized before prefix matching against the CJK mappings.
                findMatchingFontName(CjkNameDetector.plain(oldFont.getBaseFontName()), fontDefinitionRef, fontNameRef);
                fontDef = fontDefinitionRef[0];
                fontName = fontNameRef[0];

                if (fontDef == null)
                    return findSubstitution(oldFont.getBaseFontName());

                fs = new SimpleFontSubstitution(oldFont.getBaseFontName(), fontName);
                TextProcessingHelper.setSubstitutionFontDefinition(fs, fontDef);

                return fs;
            }
        }

        return findSubstitution(oldFont.getBaseFontName());
    }

    /**
     Tries to find a substitute font for a CFF CID font name.

     @param fontName   The font name to find.
     @param fontDef    The matched font definition.
     @param substituteFontName The name of the substituted font.
     @return <c>True</c> if the substitute font was found in the catalog; otherwise, <c>false</c>.
     */
    static boolean findMatchingFontName(String fontName, FontDefinition[] fontDef, String[] substituteFontName) {
        substituteFontName[0] = "MS Gothic"; // default font

        // Every mapping is checked without breaking, so the last key that is a prefix of the name
        // decides the substitute. Without any match the name stays "MS Gothic".
        Iterator mappings = CjkNameDetector.getCjkFontMappings().iterator();
        while (mappings.hasNext()) {
            KeyValuePair item = (KeyValuePair) mappings.next();
            if (StringHelper.startsWith(fontName, (String) item.getKey()))
                substituteFontName[0] = (String) item.getValue();
        }

        // substituteFontName is filled even when the catalog has no such font and the method
        // returns false.
        fontDef[0] = FontCatalog.getInstance().findDefinition(substituteFontName[0], false);
        return fontDef[0] != null;
    }

    /**
     Searches for font substitution, first in the substitution list, then with the default strategy.

     @param baseFontName Name of the base font.
     @param isEmbedded   <c>true</c> if the font is embedded, otherwise <c>false</c>.
     @return Description of font substitution
     */
    public static FontSubstitution findSubstitutionWithFlag(String baseFontName, boolean isEmbedded) {
        // Search the list
        FontSubstitution fs = findSubstitutionInList(baseFontName, isEmbedded, true);

        if (fs != null)
            return fs;

        // Font substitution list does not contain the information about the font, use default values
        return findSubstitution(baseFontName);
    }

    /**
     Finds font substitution by the specified name. This version of the method uses default substitution strategy.

     @param baseFontName Name of the base font.
     @return Substitution describing the font that should be used as a replacement for baseFontName.
     */
    public static FontSubstitution findSubstitution(String baseFontName) {
        String fontName = null;
        String standardName = null;

        // Standard font names map to built-in replacements
        if (CjkNameDetector.isStandardFontName(baseFontName))
            fontName = standardName = getStandardFontName(baseFontName);

        // Search for the font map
        FontDefinition fd = null;

        if (fontName == null) {
            FontDefinition[] fontDefinition = new FontDefinition[]{fd};
            String[] fontName1 = new String[]{fontName};
            boolean isSimpleFontSubstitution = !findMappedFont(baseFontName, fontDefinition, fontName1);
            fd = fontDefinition[0];
            fontName = fontName1[0];
            // We are here because we were not able to find the font mapped
            if (isSimpleFontSubstitution) {
                // When no mapping exists, the name falls back to "TimesNewRoman" and fd stays
                // null, so the catalog lookup below resolves it.
                fontName = "TimesNewRoman";
            }
        }
        // check if we have it in the catalog
        if (fd == null)
            fd = FontCatalog.getInstance().getFontDefinition(fontName);

        if (fd == null) {
            fontName = "TimesNewRoman";

            fd = FontCatalog.getInstance().getFontDefinition(fontName);
        }

        // Default font strategy 1 always uses the default font
        if (TextDefaults.getDefaultFontStrategy() == 1)
        {
            fd = TextDefaults.getDefaultFont().getIFont().getFontDefinition();
            fontName = fd.getFontName();
        }

        // The requested name itself is tried only after the built-in replacements are missing from
        // the catalog.
        if (fd == null) {
            // Now we try the requested font itself
            fontName = baseFontName;

            fd = FontCatalog.getInstance().getFontDefinition(fontName);
        }

        // A standard font's face of DejaVu Serif ("Arial-BoldItalic" gives "DejaVu SerifBoldItalic",
        // which the catalog finds without spaces), of the monospaced DejaVu Sans Mono for Courier, whose
        // italic faces are named Oblique, and DejaVu Sans for ZapfDingbats, as DejaVu Serif has no dingbats.
        if (fd == null && standardName != null) {
            String face = standardName.indexOf('-') > 0 ? standardName.substring(standardName.indexOf('-') + 1) : "";
            fd = FontCatalog.getInstance().getFontDefinition("DjVuDingbats".equals(standardName) ? "DejaVu Sans"
                    : standardName.startsWith("CourierNew") ? "DejaVu Sans Mono" + face.replace("Italic", "Oblique")
                    : "DejaVu Serif" + face);
            fontName = fd == null ? fontName : fd.getFontName();
        }

        if (fd == null) {
            fontName = "DejaVu Serif";
            fd = FontCatalog.getInstance().getFontDefinition(fontName);

        }

        // The substitution is built even if every lookup failed, carrying whatever definition the
        // last lookup returned.
        FontSubstitution fs = new SimpleFontSubstitution(baseFontName, fontName);

        TextProcessingHelper.setSubstitutionFontDefinition(fs, fd);

        return fs;
    }

    /**
     Gets the name of the build-in font that has adequate set of glyphs for the specified font that is not in the catalog.

     @param fontName The font name.
     @return Standard font that can replace a missing font in the PDF file.
     */
    public static String getStandardFontName(String fontName) {
        String sysFontName = "TimesNewRoman";
        int[] fcRef = new int[]{0};
        boolean hasFontCategory = CjkNameDetector.tryGetStandardFontIndex(fontName, fcRef);
        int fc = fcRef[0];
        if (hasFontCategory) {
            // Indexes not listed here keep "TimesNewRoman". Styled names take the form base plus
            // "-" plus suffix, so index 12 yields "Arial-BoldItalic".
            switch (fc) {
                case 2:
                    sysFontName = "CourierNew";
                    break;
                case 1:
                    sysFontName = "Arial";
                    break;
                case 5:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"Arial", styleSuffix(EnumSet.of(FontStyle.Bold))});
                    break;
                case 6:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"CourierNew", styleSuffix(EnumSet.of(FontStyle.Bold))});
                    break;
                case 4:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"TimesNewRoman", styleSuffix(EnumSet.of(FontStyle.Bold))});
                    break;
                case 9:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"Arial", styleSuffix(EnumSet.of(FontStyle.Italic))});
                    break;
                case 10:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"CourierNew", styleSuffix(EnumSet.of(FontStyle.Italic))});
                    break;
                case 8:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"TimesNewRoman", styleSuffix(EnumSet.of(FontStyle.Italic))});
                    break;
                case 12:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"Arial", styleSuffix(EnumSet.of(FontStyle.Bold, FontStyle.Italic))});
                    break;
                case 13:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"CourierNew", styleSuffix(EnumSet.of(FontStyle.Bold, FontStyle.Italic))});
                    break;
                case 11:
                    sysFontName = StringHelper.format("{0}-{1}", new Object[]{"TimesNewRoman", styleSuffix(EnumSet.of(FontStyle.Bold, FontStyle.Italic))});
                    break;
                case 7:
                    sysFontName = "DjVuDingbats";
                    break;
                case 3:
                    sysFontName = "Segoe UI Symbol";
                    break;
            }
        }

        return sysFontName;
    }

    /**
     Finds the mapped font name.

     @param fontName   Full name of the font.
     @param fontDef    The definition of the font.
     @param mappedFont The mapped font name.
     @return <c>True</c> if has any mapped font; otherwise, <c>false</c>.
     */
    static boolean findMappedFont(String fontName, FontDefinition[] fontDef, String[] mappedFont) {

        mappedFont[0] = null;

        Iterator mappings = CjkNameDetector.getFontNameMappings().iterator();
        while (mappings.hasNext()) {
            KeyValuePair font = (KeyValuePair) mappings.next();
            // The first mapping whose key is a prefix of the name wins. The key is replaced by the
            // mapped value inside the full name, so any style tail is kept.
            if (StringHelper.startsWith(fontName, (String) font.getKey())) {
                mappedFont[0] = StringHelper.replace(fontName, (String) font.getKey(), (String) font.getValue());

                fontDef[0] = FontCatalog.getInstance().findDefinition(mappedFont[0], false);
                // Final check
                if (fontDef[0] == null)
                    mappedFont[0] = "Arial";

                return true;
            }
        }

        // When no key matches, mappedFont stays null and fontDef is not touched.
        return false;
    }


    /**
     Replaces the substitution forced by save options with one for the current default font.

     @param baseFontName Base name of the font.
     */
    private static void updateSubstitutions(String baseFontName) {
        // Find the substitution that was forced by save options
        SimpleFontSubstitution saveOptionSubstitution = null;

        // Only the first entry forced by a save option is taken. The else branch keeps the
        // variable null until one is found.
        Iterator substitutions = FontCatalog.getInstance().getSubstitutions().iterator();
        while (substitutions.hasNext()) {
            SimpleFontSubstitution currentSubstitution = TypeHelper.castTo((FontSubstitution) substitutions.next(), SimpleFontSubstitution.class);

            if (currentSubstitution != null && TextProcessingHelper.isForcedBySaveOption(currentSubstitution)) {
                saveOptionSubstitution = currentSubstitution;
                break;
            } else
                saveOptionSubstitution = null;
        }

        // Remove old substitution unless it already uses the default font
        if (saveOptionSubstitution != null && (FontCatalog.getInstance().getDefaultFontName() == null || !saveOptionSubstitution.getSubstitutionFontName().equals(FontCatalog.getInstance().getDefaultFontName()))) {
            FontCatalog.getInstance().getSubstitutions().delete(saveOptionSubstitution);
        }

        // Do font substitution for new default font
        String defaultFontName = FontCatalog.getInstance().getDefaultFontName();
        // A new forced entry for this base name is added whenever a non-empty default font name is
        // set and no forced entry for this base name and default font exists yet.
        if (defaultFontName != null && !defaultFontName.isEmpty() && !hasForcedSubstitution(baseFontName, defaultFontName)) {
            FontCatalog.getInstance().getSubstitutions().add(new SimpleFontSubstitution(baseFontName, FontCatalog.getInstance().getDefaultFontName()
                    , true));
        }
    }

    private static boolean hasForcedSubstitution(String baseFontName, String substitutionFontName) {
        Iterator substitutions = FontCatalog.getInstance().getSubstitutions().iterator();
        while (substitutions.hasNext()) {
            SimpleFontSubstitution s = TypeHelper.castTo((FontSubstitution) substitutions.next(), SimpleFontSubstitution.class);
            if (s != null && TextProcessingHelper.isForcedBySaveOption(s) && Objects.equals(baseFontName, s.getOriginalFontName()) && substitutionFontName.equals(s.getSubstitutionFontName()))
                return true;
        }
        return false;
    }
    /**
     Searches for font substitution in the substitution list of the font catalog.

     @param baseFontName Base name of the font.
     @param isEmbedded   <c>true</c> if the font is embedded, otherwise <c>false</c>.
     @param scanList     <c>true</c> to update the substitution list first
     @return Description of font substitution, or <c>null</c> if none applies.
     */
    public static FontSubstitution findSubstitutionInList(String baseFontName, boolean isEmbedded, boolean scanList) {
        // With scanList true, the catalog's shared substitution list is modified before it is
        // searched.
        if (scanList)
            updateSubstitutions(baseFontName);
        if (FontCatalog.getInstance().getSubstitutions().size() > 0) {
            Iterator substitutions = FontCatalog.getInstance().getSubstitutions().iterator();
            // Entries are checked in list order, and the first one that applies is returned.
            while (substitutions.hasNext()) {
                FontSubstitution fs = (FontSubstitution) substitutions.next();
                SimpleFontSubstitution simpleFSEntry = TypeHelper.castTo(fs, SimpleFontSubstitution.class);
                SystemFontsSubstitution instalFontSubs = TypeHelper.castTo(fs, SystemFontsSubstitution.class);
                CustomFontSubstitutionBase customFontSubBase = TypeHelper.castTo(fs, CustomFontSubstitutionBase.class);

                if (customFontSubBase != null) {
                    CustomFontSubstitutionBase.OriginalFontSpecification substBase = new CustomFontSubstitutionBase.OriginalFontSpecification(baseFontName, isEmbedded, scanList);
                    Font[] newFontReference = new Font[]{null};

                    if (customFontSubBase.trySubstitute(substBase, newFontReference)) {
                        Font newFont = newFontReference[0];
                        // A custom substitution that reports success without a usable font is
                        // skipped, and the search continues with the next entry.
                        if (newFont == null || newFont.getIFont() == null)
                            continue;

                        FontSubstitution substitutionObject = new FontSubstitution();
                        TextProcessingHelper.setSubstitutionFontDefinition(substitutionObject, newFont.getIFont().getFontDefinition());

                        return substitutionObject;
                    }
                    continue;
                }
                if (simpleFSEntry != null) {
                    if (StringHelper.endsWith(simpleFSEntry.getOriginalFontName(), baseFontName, (short) 1)) {
                        // The definition is resolved lazily from the catalog and stored on the
                        // entry, so later calls reuse it.
                        if (TextProcessingHelper.getSubstitutionFontDefinition(simpleFSEntry) == null)
                            TextProcessingHelper.setSubstitutionFontDefinition(simpleFSEntry, FontCatalog.getInstance().getFontDefinition(simpleFSEntry.getSubstitutionFontName()));

                        // A forced entry whose substitute font is not in the catalog is an error
                        // instead of a silent miss.
                        if (simpleFSEntry.getSubstitutionFontDefinition() == null && TextProcessingHelper.isForcedBySaveOption(simpleFSEntry))
                            throw new FontNotFoundException(StringHelper.format("Font '{0}' cannot be found.", new Object[]{simpleFSEntry.getSubstitutionFontName()}));

                        return simpleFSEntry;
                    }
                } else if (instalFontSubs != null) {
                    // System font substitution applies to embedded fonts only
                    if (!isEmbedded)
                        continue;

                    FontDefinition definitionObject = null;

                    // Category 0 accepts only an exact catalog match. Category 1 falls back to the
                    // entry's default font. Any other value yields nothing and the search moves
                    // on.
                    switch (instalFontSubs.getFontCategories()) {
                        case 0:// Try to find the exact font
                            definitionObject = FontCatalog.getInstance().getFontDefinition(baseFontName);
                            break;
                        case 1:// Exact font or the default font
                            FontDefinition fontDefinitionSer = FontCatalog.getInstance().getFontDefinition(baseFontName);
                            if (fontDefinitionSer == null)
                                fontDefinitionSer = instalFontSubs.getDefaultFont().getIFont().getFontDefinition();

                            definitionObject = fontDefinitionSer;
                            break;
                    }

                    if (definitionObject != null) {
                        FontSubstitution substitutionObject = new FontSubstitution();
                        TextProcessingHelper.setSubstitutionFontDefinition(substitutionObject, definitionObject);

                        return substitutionObject;
                    }
                } else
                    continue;
            }
        }

        return null;
    }

    /**
     Gets the font for specified style.

     @param fontName  The text the font must render.
     @param fontStyle The combination of required styles.
     @return Font definition that describes the requested style.
     */
    public static FontDefinition2 getFontForStyle(String fontName, EnumSet<FontStyle> fontStyle) {
        // The parameter is the text to render, not a font name. The whole text is used as the
        // range.
        FontDefinition2 newFontDef = selectFont(fontName, fontStyle, 0, fontName.length() - 1);
        // A substitution from the catalog list replaces the selected font. scanList = true also
        // refreshes the save-option substitution for this font name.
        FontSubstitution fs = findSubstitutionInList(newFontDef.getBaseFontName(), false, true);
        if (fs != null) {
            FontDefinition2 def2 = PdfObjectFactory.createFontFromDefinition(fs.getSubstitutionFontDefinition());
            newFontDef = def2;
        }

        return newFontDef;
    }

    /**
     * The list and the mode are static and shared by all callers. A null list is allowed, and the
     * getter replaces it with an empty one.
     */
    public static void setFontList(List<Font> fontList) {
        FontResolver.fontList = fontList;
    }
    public static List<Font> getFontList() {
        if(fontList == null)
        {
            fontList = new ArrayList<Font>();
        }

        return fontList;
    }

    public static int getFontMode() {
        return fontMode;
    }

    public static void setFontMode(int fontMode) {
        FontResolver.fontMode = fontMode;
    }

    /**
     Selects the native font that contains glyphs for the specified range of characters.

     @param unicode   The Unicode text that describes the required glyphs
     @param fontStyle The required style.
     @param start     The start index of the range.
     @param end       The end index of the range.
     @return Font that contains required glyphs.
     */
    public static FontDefinition2 selectFont(String unicode, EnumSet<FontStyle> fontStyle, int start, int end) {


        FontDefinition2 fontDef = null;
        ///If there is a Provided FontList
        if (getFontMode() == 2) {
            for (Font font : getFontList()) {
                FontDefinition2 candidate = PdfObjectFactory.createFontFromDefinition(font.getIFont().getFontDefinition());
                if (candidate != null && canRenderRange(candidate, unicode, start, end)) {
                    fontDef = candidate;
                    break;
                }
            }

            ///Helvetica is the default font to fallback to.
            if (fontDef == null) {
                fontDef = standardFont("Helvetica");
            }

            return fontDef;
        }

        ///Select any font of the catalog
        else if (getFontMode() == 3) {
            ///Fonts from the catalog
            Iterator definitions = FontCatalog.getInstance().getFontsByName().getValues().iterator();
            while (definitions.hasNext()) {
                FontDefinition2 candidate = PdfObjectFactory.createFontFromDefinition((FontDefinition) definitions.next());
                if (candidate != null && canRenderRange(candidate, unicode, start, end)) {
                    fontDef = candidate;
                    break;
                }
            }

            ///Helvetica is the default font to fallback to.
            if (fontDef == null) {
                fontDef = standardFont("Helvetica");
            }

            return fontDef;
        } else {
            FontDefinition2[] trialFontRef = new FontDefinition2[]{fontDef};

            // First try Times New Roman family
            boolean hasTNR = tryFontFamily(StringHelper.concat(new String[]{"Times New Roman", styleSuffix(fontStyle)}), unicode, start, end, trialFontRef);

            // tryFontFamily leaves the definition set when the family exists but cannot render the
            // range. The Times New Roman and MS Gothic results are kept for the last-resort
            // fallbacks below.
            FontDefinition2 tnrFont = trialFontRef[0];

            if (hasTNR)
                return tnrFont;

            FontDefinition2 mgFont = null;
            // Try MS Gothic
            trialFontRef = new FontDefinition2[]{mgFont};
            boolean hasMsGothic = tryFontFamily("MS Gothic", unicode, start, end, trialFontRef);

            mgFont = trialFontRef[0];

            if (hasMsGothic)
                return mgFont;

            // Now try Arial Unicode as a generic font
            FontDefinition2 trialfontDef = null;
            trialFontRef = new FontDefinition2[]{trialfontDef};

            boolean hasArialUnicode = tryFontFamily("Arial Unicode MS", unicode, start, end, trialFontRef);

            trialfontDef = trialFontRef[0];

            if (hasArialUnicode)
                return trialfontDef;

            // Now we should try Arial family
            trialFontRef[0] = trialfontDef;

            boolean hasArial = tryFontFamily(StringHelper.concat(new String[]{"Arial", styleSuffix(fontStyle)}), unicode, start, end, trialFontRef);

            trialfontDef = trialFontRef[0];

            if (hasArial)
                return trialfontDef;

            // Now try Calibri family
            trialFontRef[0] = trialfontDef;

            boolean hasCalibri = tryFontFamily(StringHelper.concat(new String[]{"Calibri", styleSuffix(fontStyle)}), unicode, start, end, trialFontRef);

            trialfontDef = trialFontRef[0];

            if (hasCalibri)
                return trialfontDef;

            // Try Symbol
            trialFontRef[0] = trialfontDef;

            boolean hasSymbol = tryFontFamily("Symbol", unicode, start, end, trialFontRef);

            trialfontDef = trialFontRef[0];

            if (hasSymbol)
                return trialfontDef;

            // Try Segoe UI Symbol
            trialFontRef[0] = trialfontDef;

            boolean hasSegUiSym = tryFontFamily("Segoe UI Symbol", unicode, start, end, trialFontRef);

            trialfontDef = trialFontRef[0];

            if (hasSegUiSym)
                return trialfontDef;


            trialFontRef[0] = trialfontDef;
            boolean hasDjVu = tryFontFamily("DjVuDingbats", unicode, start, end, trialFontRef);
            trialfontDef = trialFontRef[0];

            if (hasDjVu)
                return trialfontDef;

            trialFontRef[0] = trialfontDef;
            boolean hasMingLiU = tryFontFamily("MingLiU-ExtB", unicode, start, end, trialFontRef);
            trialfontDef = trialFontRef[0];

            if (hasMingLiU)
                return trialfontDef;

            trialFontRef[0] = trialfontDef;
            boolean hasSegoeHistoric = tryFontFamily("Segoe UI Historic", unicode, start, end, trialFontRef);
            trialfontDef = trialFontRef[0];

            if (hasSegoeHistoric)
                return trialfontDef;
            trialFontRef[0] = trialfontDef;
            boolean hasMingLiURetry = tryFontFamily("MingLiU-ExtB", unicode, start, end, trialFontRef);
            fontDef = trialFontRef[0];

            if (hasMingLiURetry)
                return fontDef;



            // None of the families can render the range. A found MS Gothic definition is preferred
            // over Times New Roman even though it lacks glyphs.
            if (mgFont != null)
                return mgFont;

            // Use the Times New Roman family if it was found
            if (tnrFont != null)
                return tnrFont;

            // Arial lookup failures are logged at INFO and swallowed so that DejaVu Serif can
            // still be tried.
            try {
                fontDef = standardFont("Arial");

            } catch (Exception ex) {
                logger.log(Level.INFO, "Exception occur, Font Arial was not found", ex);
            }

            if (fontDef == null) {
                FontDefinition fontDef2 = FontCatalog.getInstance().getFontDefinition("DejaVu Serif");
                fontDef = PdfObjectFactory.createFontFromDefinition(fontDef2);
            }

            return fontDef;
        }
    }

    /**
     The font that stands for a standard font name (Helvetica, Arial): the catalog's font of that name,
     else the one the substitution rule gives (findSubstitution), as FontRepository.findFont serves
     the standard fonts. Null when neither is installed.

     @param fontName The standard font name.
     @return The font, or <c>null</c>.
     */
    private static FontDefinition2 standardFont(String fontName) {
        FontDefinition definition = FontCatalog.getInstance().getFontDefinition(fontName);
        if (definition == null)
            definition = findSubstitution(fontName).getSubstitutionFontDefinition();

        return definition == null ? null : PdfObjectFactory.createFontFromDefinition(definition);
    }

    private static String styleSuffix(EnumSet<FontStyle> fontStyle) {
        String styleSuffix = StringHelper.EMPTY;
        // Regular is dropped only when it is the sole style. Bold is always written before Italic,
        // so {Regular, Bold} gives "Bold" and {Bold, Italic} gives "BoldItalic".
        if (((fontStyle).contains(FontStyle.Regular)) && (fontStyle.size() == 1))
            styleSuffix = StringHelper.EMPTY;

        else {
            if ((fontStyle).contains(FontStyle.Bold))
                styleSuffix = StringHelper.concat(styleSuffix, "Bold");


            if ((fontStyle).contains(FontStyle.Italic))
                styleSuffix = StringHelper.concat(styleSuffix, "Italic");


        }

        return styleSuffix;
    }

    /**
     Tries to use font family.

     @param name       The name.
     @param unicode    The Unicode text.
     @param start      The start index of the range.
     @param end        The end index of the range.
     @param trialfonts The font definition found for the name, if any.
     @return <c>true</c> if requested family is available and can render the range; otherwise, <c>false</c>.
     */
    private static boolean tryFontFamily(String name, String unicode, int start, int end, FontDefinition2[] trialfonts) {
        // The output is cleared first, so it is null whenever the family is missing from the
        // catalog.
        trialfonts[0] = null;


        FontDefinition fontDefinition = FontCatalog.getInstance().getFontDefinition(name);

        if (fontDefinition != null) {
            trialfonts[0] = PdfObjectFactory.createFontFromDefinition(fontDefinition);

            // The return value says whether the range renders. trialfonts[0] only says whether the
            // family was found.
            if (trialfonts[0] != null)
                return canRenderRange(trialfonts[0], unicode, start, end);

        }

        return false;
    }

    /**
     Determines whether this font can render the specified text.

     @param font    The font definition.
     @param unicode The Unicode text.
     @return <c>true</c> if this font can render the specified text; otherwise, <c>false</c>.
     */
    public static boolean canRenderText(FontDefinition2 font, String unicode) {
        return canRenderRange(font, unicode, 0, unicode.length() - 1);
    }

    /**
     Determines whether this font can render the specified range within the specified text.

     @param font    The font definition.
     @param text    The text.
     @param start   The start index of the range.
     @param end     The end index of the range.
     @return <c>true</c> if this font can render the specified range within the specified text; otherwise, <c>false</c>.
     */
    public static boolean canRenderRange(FontDefinition2 font, String text, int start, int end) {
        // Standard 14 fonts accept the text as a whole when the detector approves it
        if ((TypeHelper.isInstance(font.getGlyphTable(), Standard14Font.class)) && CjkNameDetector.isStandardFontName(font.getFontName())) {
            if (!"ZapfDingbats".equals(font.getFontName())) {
                if (CjkNameDetector.hasOnlyStandardCharacters(text))
                {
                    return true;
                }
            }
        }

        // The end index is inclusive. An empty text gives end = -1, so the loop never runs and any
        // font is reported as able to render it.
        for (int i = start; i <= end; i++) {
            char code = text.charAt(i);

            if (CharHelper.isIgnorable(code))
                continue;

            // Compose unicode if it is code point
            long unicodeCodePoint = (long) code;

            // A high surrogate is decoded together with the next char, so the glyph table is
            // queried with the full code point. If the high surrogate is the last char of the
            // text, i is not advanced and charAt(i) reads the high surrogate again. That fails the
            // low-surrogate test, so the method returns false.
            if (unicodeCodePoint >= 0xD800 /*HighSurrogateBegin */ && unicodeCodePoint <= 0xDBFF /*HighSurrogateEnd*/) {
                // The low surrogate is consumed together with the high one
                if (i < text.length() - 1)
                    i++;
                char lowSurrogateCode = text.charAt(i);

                long lowSurrogate = (long) lowSurrogateCode;

                if (lowSurrogate >= 0xDC00 /*LowSurrogateBegin*/ && lowSurrogate <= 0xDFFF /*LowSurrogateEnd*/)
                    unicodeCodePoint = combineSurrogatePair(unicodeCodePoint, lowSurrogate);
                else
                    return false; // Unmatched high surrogate;
            }

            GlyphCode glyphCode = font.getGlyphTable().getGlyph(unicodeCodePoint);

            // Check /.null and not defined glyphs
            if (glyphCode == null || glyphCode.equals(GlyphIndex.getNotdef()) || glyphCode.equals(GlyphName.getNotdef()))
                return false;
        }

        return true;
    }

    public static long combineSurrogatePair(long highSurrogateBegin, long lowSurrogateBeginCode) {
        // Standard UTF-16 decoding: (high - 0xD800) * 0x400 + 0x10000 + (low - 0xDC00), masked to
        // 32 bits. For example, high 0xD83D and low 0xDE00 give 0x3D * 0x400 = 0xF400, plus
        // 0x10000, plus 0x200, which is 0x1F600. The inputs are not range-checked here; callers
        // test both halves first.
        return (((((highSurrogateBegin & 0xFFFFffffl) - (0xd800l & 0xFFFFffffl)) & 0xFFFFffffl) * (0x400l & 0xFFFFffffl)) & 0xFFFFffffl) + 0x10000l + (((lowSurrogateBeginCode & 0xFFFFffffl) - (0xDC00l & 0xFFFFffffl)) & 0xFFFFffffl) & 0xFFFFffffl;
    }

    static long combineSurrogateChars(char highSurrogateBegin, char lowSurrogateBegin)
    {
        return combineSurrogatePair((long)highSurrogateBegin, (long)lowSurrogateBegin);
    }


    /**
     Finds font substitution by the specified name of uninstalled font.

     @param baseFontName   Name of the base font.
     @param isEmbedded     if set to <c>True</c> embedded.
     @param fontDefinition The font definition.
     @return Always <c>null</c>.
     */
    public static FontSubstitution findSubstitutionByFont(String baseFontName, boolean isEmbedded, FontDefinition fontDefinition) {
        return null;
    }

    public static com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<FontRun> splitIntoRuns(FontDefinition2 newFont, String encText) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList fontRuns = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<>();

        HashDictionary usedTtfFonts = new HashDictionary<>();

        FontRun currentRun = null;
        FontDefinition2 fontDef;

        for (int i = 0; i < encText.length(); i++) {
            char c = encText.charAt(i);
            // A surrogate pair is never matched against the current or known fonts. It always goes
            // to selectFont with a two-char range, and the low half is skipped through i +=
            // startLen.
            boolean useSome2CharGlyph = CharHelper.isSurrogatePair(encText, i); //Check both letters at one time
            int startLen = 0;
            if (useSome2CharGlyph)
                startLen = 1;
            fontDef = null;

            // Check for ignorable
            if (CharHelper.isIgnorable(c))
                continue;

            // Use whole document font (even if it is substituted one)
            if (hasGlyph(newFont, c)) {
                // Consecutive chars covered by newFont share one run. A new run starts only after
                // a char was placed in another font. The comparison is by reference.
                if (currentRun == null || currentRun.getFont() != newFont) {
                    currentRun = new FontRun(encText, newFont);
                    fontRuns.addItem(currentRun);
                    currentRun.setStartIndex(i);
                }

                currentRun.setEndIndex(i);
                continue;
            }

            boolean handled = false;

            // Try to get some suitable glyph from current font
            if (!useSome2CharGlyph && currentRun != null && currentRun.getFont() != newFont && currentRun.getEndIndex() == i - 1 && hasGlyph(currentRun.getFont(), c)) {
                currentRun.setEndIndex(i);
                handled = true;
            }

            // Try to find the character in any of the known fonts
            if (!useSome2CharGlyph && !handled) {
                // Known fonts are tried in the dictionary's key order. Each hit opens a new
                // one-char run, even when the previous run used the same font but was not
                // adjacent.
                Iterator keys = usedTtfFonts.getKeys().iterator();
                while (keys.hasNext()) {
                    fontDef = (FontDefinition2) usedTtfFonts.get_Item((String) keys.next());
                    if (!hasGlyph(fontDef, c))
                        continue;

                    currentRun = new FontRun(encText, fontDef);
                    fontRuns.addItem(currentRun);
                    currentRun.setStartIndex(i);
                    currentRun.setEndIndex(i);

                    handled = true;
                    break;
                }
            }

            // No need to put it into a run if we already handled the above steps
            if (!handled) {
                // Use default style for all unsupported characters
                fontDef = selectFont(encText, EnumSet.of(FontStyle.Regular), i, i + startLen);

                currentRun = new FontRun(encText, fontDef);
                fontRuns.addItem(currentRun);

                currentRun.setStartIndex(i);
                currentRun.setEndIndex(i + startLen);

                i += startLen;
            }

            // Fonts are keyed by name, so the first definition seen for a name is the one reused
            // for later characters.
            if (fontDef != null && !usedTtfFonts.containsKey(fontDef.getFontName()))
                usedTtfFonts.addItem(fontDef.getFontName(), fontDef);
        }
        return fontRuns;
    }

    /**
     * A null, .notdef or empty glyph counts as missing for a single UTF-16 char.
     */
    private static boolean hasGlyph(FontDefinition2 font, char c) {
        GlyphCode g = font.getGlyphTable().getGlyph(c);
        return g != null && GlyphCode.areNotEqual(g, GlyphIndex.getNotdef()) && GlyphCode.areNotEqual(g, GlyphName.getNotdef());
    }

    /**
     Checks whether the characters of the text fit the character range of a simple font.

     @param contract     Font contract of the font
     @param text         The text to check.
     @return <c>True</c> if the contract is not a simple font with widths or all characters fit its range.
     */
    public static boolean fitsCharRange(FontContract contract, String text) {
        Type1Font simpleFont = TypeHelper.castTo(contract, Type1Font.class);
        if (simpleFont != null && simpleFont.getWidths() != null) {
            // Applies only to simple fonts that carry a widths array. Fonts without widths, and
            // non-simple contracts, always pass.
            if (simpleFont.getWidths().size() < simpleFont.getLastChar() - simpleFont.getFirstChar() + 1) {
                return false;
            }
            for (char c : text.toCharArray()) {
                // Every char of the text must lie inside FirstChar..LastChar, both inclusive.
                if (c < simpleFont.getFirstChar() || c > simpleFont.getLastChar()) {
                    return false;
                }
            }
            return true;
        }

        return true;
    }

    /**
     A run of characters of a text that is rendered with one font.
     */
    public static class FontRun {
        private String text;
        private int startIndex;
        private int endIndex;
        private FontDefinition2 font;

        public FontRun(String t, FontDefinition2 f) {
            setText(t);
            setFont(f);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public FontDefinition2 getFont() {
            return font;
        }

        public void setFont(FontDefinition2 font) {
            this.font = font;
        }
    }

}
