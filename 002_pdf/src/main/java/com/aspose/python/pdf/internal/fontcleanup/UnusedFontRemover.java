/*
 * Sorts the fonts that a document's font resources and text operators refer to into three
 * registries keyed by PDF object number, then unloads some of them and swaps some CID fonts for
 * fonts found in the font catalog. optimize resets all three dictionaries and runs scanPages
 * itself, so nothing carries over between calls. scanPages fills the registries through a resource
 * walker callback and through processPage, which the page walker calls with this object as the
 * visitor. Font files reached from loaded single-byte fonts are collected by object number into a
 * shared-use set, and other fonts or CID groups that point at one of those files are left alone.
 * Remaining other fonts are marked unloaded. Each surviving CID group gets a replacement font, its
 * pages' text operators are rewritten to use it, and both font names are added to the writer's
 * retained list while that list is not frozen.
 */
package com.aspose.python.pdf.internal.fontcleanup;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.internal.cmap.CMap;
import com.aspose.python.pdf.internal.cmap.CMapData;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.ContentOperatorGroup;
import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;
import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.CompositeFont;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.SubstitutedFont;
import com.aspose.python.pdf.internal.cidfont.TrueTypeFont2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.Font2;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfFontName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

import java.util.Iterator;

/**
 * Acts both as the optimization step and as the page visitor that scanPages hands to the page
 * walker, so processPage is called back during the scan.
 */
public class UnusedFontRemover implements Optimizable, PageVisitor {
   private IDocument document;
   /**
    * Fonts whose font files must be kept: in optimize each loaded entry adds its font-file object
    * number to the shared-use set. Holds TrueTypeFont2 fonts for which isNotEmbedded returns true
    * and CffFont fonts that fail canSubsetCidFont.
    */
   private HashDictionary<Integer, FontContract> singleByteFonts;
   /**
    * CffFont fonts that passed canSubsetCidFont, each with the pages it appears on.
    * isFontRegistered does not look here, so a font seen again reaches addCidFont again and adds
    * its page.
    */
   private HashDictionary<Integer, CidFontGroup> cidFontGroups;
   /**
    * Fonts that optimize marks unloaded unless they are substituted fonts or share a font file
    * with a single-byte font; filled only by addSimpleFont.
    */
   private HashDictionary<Integer, FontContract> otherFonts;
   /**
    * The switch in selectFontEntry is keyed on positions in this table, so the order of the five
    * subtype names matters.
    */
   private static final NameTable fontTypeNames = new NameTable("Type1",
         "MMType1", "TrueType", "CIDFontType0", "CIDFontType2");

   public UnusedFontRemover(IDocument document) {
      this.document = document;
   }

   @Override
   public void optimize() {
      // Rebuilt on each call so fonts from an earlier run are not carried over.
      this.singleByteFonts = new HashDictionary();
      this.otherFonts = new HashDictionary();
      this.cidFontGroups = new HashDictionary();

      // Any runtime failure in the scan or in the passes below ends optimize quietly and keeps
      // whatever changes were already made.
      try {
         this.scanPages();
         // Font-file object numbers reached from loaded single-byte fonts; only the keys are used,
         // and each value repeats its key.
         HashDictionary usedFontFiles = new HashDictionary();
         // Receives the entry code from each selectFontEntry call; the value passed in is
         // overwritten at the start of that call.
         byte fontFileKind = 0;
         Iterator keys = this.singleByteFonts.getKeys().iterator();

         while(keys.hasNext()) {
            int objectNumber = ((Integer)TypeHelper.cast(keys.next(), Integer.TYPE)).intValue();
            FontContract font = (FontContract)this.singleByteFonts.get_Item(objectNumber);
            // Unloaded single-byte fonts add nothing, so their files do not protect other fonts.
            if (font.isLoaded()) {
               byte[] kindHolder = new byte[]{fontFileKind};
               Font2 fontFile;
               // For a CffFont the descriptor and subtype are read from its font file object, not
               // from the font itself.
               if (TypeHelper.isInstanceOf(font, CffFont.class)) {
                  fontFile = selectFontEntry(((CffFont)TypeHelper.castTo(font, CffFont.class)).getFontFile(), kindHolder);
               } else {
                  fontFile = selectFontEntry(font, kindHolder);
               }

               fontFileKind = kindHolder[0];
               if (fontFile != null) {
                  int fileNumber = fontFile.getReference().getObjectNumber();
                  // Several fonts can share one font file, so a number already present is not
                  // added again.
                  if (!usedFontFiles.containsKey(fileNumber)) {
                     usedFontFiles.addItem(fileNumber, fileNumber);
                  }
               }
            }
         }

         // Second pass: decide for each other font whether it is unloaded.
         keys = this.otherFonts.getKeys().iterator();

         // The loop ends only through the return after removeUnusedFonts, once every key has been
         // seen; the inner do-while skips fonts that are not loaded.
         while(true) {
            FontContract otherFont;
            do {
               if (!keys.hasNext()) {
                  this.removeUnusedFonts(usedFontFiles);
                  return;
               }

               int objectNumber = ((Integer)TypeHelper.cast(keys.next(), Integer.TYPE)).intValue();
               otherFont = (FontContract)this.otherFonts.get_Item(objectNumber);
            } while(!otherFont.isLoaded());

            // Substituted fonts are left as they are.
            if (!TypeHelper.isInstanceOf(otherFont, SubstitutedFont.class)) {
               // A failure for one font is swallowed, so the loop moves on to the next key.
               try {
                  // With no single-byte font files recorded there is nothing to share, so the
                  // lookup is skipped and the font is unloaded directly.
                  if (usedFontFiles.size() != 0) {
                     byte[] kindHolder = new byte[]{fontFileKind};
                     Font2 fontFile = selectFontEntry(otherFont, kindHolder);
                     fontFileKind = kindHolder[0];
                     // keep fonts whose font file is shared with a single-byte font
                     if (fontFile != null && usedFontFiles.containsKey(fontFile.getReference().getObjectNumber())) {
                        continue;
                     }
                  }

                  // Marking the font unloaded is how it is dropped; for a non-composite embedded
                  // font the base font name is then refreshed too.
                  otherFont.setLoaded(false);
                  if (!TypeHelper.isInstanceOf(otherFont, CompositeFont.class) && otherFont.isEmbedded()) {
                     otherFont.updateBaseFontName();
                  }
               } catch (RuntimeException e) {
               }
            }
         }
      } catch (RuntimeException e) {
      }
   }

   /**
    * Runs two passes: first over the font resource dictionaries found by the resource walker, then
    * over each page's text operators through processPage.
    */
   private void scanPages() {
      FontNames.createResourceWalker(this.document, new ResourceCallback() {
         @Override
         public void onFontResources(PdfDictionary fonts, int pageNumber) {
            UnusedFontRemover.this.scanFontResources(fonts, pageNumber);
         }
      }).walk();
      PageWalker walker = FontNames.createPageWalker();

      // Pages are numbered from 1, and the page count is read again on each step.
      for(int pageNumber = 1; pageNumber <= this.document.getPages().size(); ++pageNumber) {
         walker.walk(this.document.getPages().getUnrestricted(pageNumber), this);
      }

   }

   /**
    * Registers each font entry of one font resource dictionary. A direct reference is built
    * through the factory. An inline dictionary that is itself a reference must have Type and
    * Subtype keys, with Type set to the name Font. Entries of any other kind are skipped.
    */
   private void scanFontResources(PdfDictionary fonts, int pageNumber) {
      // Nothing is registered for page number 0 here; fonts on such pages can still be registered
      // by processPage when operators use them.
      if (pageNumber == 0) {
         return;
      }

      FontContract font = null;
      Iterator names = fonts.getKeyNames().iterator();

      while(names.hasNext()) {
         ContentItem entry = fonts.get((String)names.next());
         PdfDictionary entryDictionary = entry.toDictionary();
         int objectNumber = 0;

         // A failure on one entry is swallowed, so the remaining entries are still scanned.
         try {
            if (entry.isReference()) {
               font = PdfObjectFactory.getOrCreateFont(entry.toReference());
               objectNumber = font.getObjectNumber();
               // isFontRegistered leaves out cidFontGroups, so a CID font seen again falls through
               // to addCidFont, which adds this page to its group.
               if (this.isFontRegistered(objectNumber)) {
                  continue;
               }
            } else if (entryDictionary.isReference()) {
               PdfObjectRef reference = entryDictionary.toReference();
               objectNumber = reference.getObjectNumber();
               if (this.isFontRegistered(objectNumber) || (!entryDictionary.containsKey("Type") || !entryDictionary.containsKey("Subtype"))) {
                  continue;
               }

               ContentItem type = entryDictionary.getEntry("Type");
               if (!type.isName() || !StringHelper.equals(type.asStringObject().getValue(), "Font")) {
                  continue;
               }

               // A reference that is itself a CffFont or TrueTypeFont2 instance is used as the
               // font directly; any other reference is resolved through the factory.
               if (!TypeHelper.isInstanceOf(reference, CffFont.class) && !TypeHelper.isInstanceOf(reference, TrueTypeFont2.class)) {
                  font = PdfObjectFactory.getOrCreateFont(reference);
               } else {
                  font = TypeHelper.castTo(reference, FontBase.class);
               }
            } else {
               continue;
            }

            // A CffFont takes the CID path with its page number; every other font goes through
            // addSimpleFont, which ignores CidFont instances.
            if (TypeHelper.isInstanceOf(font, CffFont.class)) {
               this.addCidFont((CffFont)TypeHelper.castTo(font, CffFont.class), objectNumber, pageNumber);
               continue;
            }

            this.addSimpleFont((FontBase)TypeHelper.castTo(font, FontBase.class), objectNumber);
         } catch (RuntimeException e) {
         }
      }
   }

   /**
    * Called by the page walker for each page. It parses the operators into groups and registers
    * the font of every item with the same split as scanFontResources, so fonts used in content are
    * caught even when no resource entry registered them.
    */
   @Override
   public void processPage(Page page, OperatorCollection collection, Resources resources) {
      // A null or empty collection leaves the registries unchanged.
      if (collection != null && collection.size() != 0) {
         ContentParser parser = new ContentParser(page, resources, collection);
         ContentOperatorGroup[] groups = parser.parse(StringHelper.EMPTY, false);
         ContentOperatorGroup[] groupArray = groups;
         int groupCount = groups.length;

         for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
            ContentOperatorGroup group = groupArray[groupIndex];

            for(int i = 0; i < group.getItems().length; ++i) {
               FontContract font = group.getItems()[i].getTextState().getFont();
               int objectNumber = font.getObjectNumber();
               if (!this.isFontRegistered(objectNumber)) {
                  if (TypeHelper.isInstanceOf(font, CffFont.class)) {
                     this.addCidFont((CffFont)TypeHelper.castTo(font, CffFont.class), objectNumber, page.getNumber());
                  } else {
                     this.addSimpleFont((FontBase)TypeHelper.castTo(font, FontBase.class), objectNumber);
                  }
               }
            }
         }

      }
   }

   // fontFileKind[0] receives a code for the descriptor entry the font file was taken from (5 when none applies)
   public static Font2 selectFontEntry(FontContract font, byte[] fontFileKind) {
      // Kind 5 is set first, so a null font, a missing descriptor or an unmatched subtype all
      // report it.
      fontFileKind[0] = 5;
      if (font != null && font.getFontDescriptor() != null) {
         Font2 fontFile = null;
         // indexOf gives the position in fontTypeNames. For example, subtype TrueType gives 2, so
         // FontFile2 is taken with kind 0. An unknown subtype falls to default and returns null
         // with kind 5.
         switch(fontTypeNames.indexOf(font.getSubtype().getName())) {
         // Type1 and MMType1: FontFile2 wins with kind 0, otherwise FontFile3 with kind 3; when
         // both are missing the result is null and the kind stays 5.
         case 0:
         case 1:
            fontFile = font.getFontDescriptor().getFontFile2();
            if (fontFile == null) {
               fontFile = font.getFontDescriptor().getFontFile3();
               if (fontFile != null) {
                  fontFileKind[0] = 3;
               }
            } else {
               fontFileKind[0] = 0;
            }
            break;
         // In this and the two cases below, the kind is set even when the chosen entry is null.
         case 2:
            fontFile = font.getFontDescriptor().getFontFile2();
            fontFileKind[0] = 0;
            break;
         case 3:
            fontFile = font.getFontDescriptor().getFontFile3();
            fontFileKind[0] = 4;
            break;
         case 4:
            fontFile = font.getFontDescriptor().getFontFile2();
            fontFileKind[0] = 0;
            break;
         default:
            break;
         }

         return fontFile;
      } else {
         return null;
      }
   }

   /**
    * Records that a CID-path font appears on a page. A known group gains the page number once. A
    * new font is tested once with canSubsetCidFont and then either opens a group holding the
    * definition found, or is stored as a single-byte font, after which isFontRegistered keeps it
    * from being tested again.
    */
   private void addCidFont(CffFont font, int objectNumber, int pageNumber) {
      if (this.cidFontGroups.containsKey(objectNumber)) {
         GenericList pageNumbers = this.cidFontGroups.get_Item(objectNumber).getPageNumbers();
         if (!pageNumbers.containsItem(pageNumber)) {
            pageNumbers.addItem(pageNumber);
         }
      } else {
         // A one-slot array that carries the out value from canSubsetCidFont.
         FontDefinition[] definitionHolder = new FontDefinition[]{null};
         boolean canSubset = this.canSubsetCidFont(font, definitionHolder);
         FontDefinition definition = definitionHolder[0];
         if (canSubset) {
            this.cidFontGroups.addItem(objectNumber, new CidFontGroup(font, pageNumber, definition));
         } else {
            this.singleByteFonts.addItem(objectNumber, font);
         }
      }
   }

   /**
    * CidFont instances are never registered. A TrueTypeFont2 goes to singleByteFonts when
    * isNotEmbedded returns true and to otherFonts otherwise; every other font goes to otherFonts.
    */
   private void addSimpleFont(FontBase font, int objectNumber) {
      if (!TypeHelper.isInstanceOf(font, CidFont.class)) {
         if (TypeHelper.isInstanceOf(font, TrueTypeFont2.class)) {
            if (!this.isNotEmbedded((TrueTypeFont2)TypeHelper.castTo(font, TrueTypeFont2.class))) {
               this.otherFonts.addItem(objectNumber, font);
            } else {
               this.singleByteFonts.addItem(objectNumber, font);
            }
         } else {
            this.otherFonts.addItem(objectNumber, font);
         }
      }

   }

   /**
    * Decides whether a CffFont can get a catalog replacement, and writes the definition it finds
    * into definition[0]. A font that is not loaded passes at once with a null definition. A loaded
    * font passes only if every check holds: non-symbolic descriptor, font file subtype
    * CIDFontType2, a base font object that is a name not ordering below identity, a TrueType
    * program with a non-empty base name, a TTF catalog entry, a CFF table in the program, and
    * suitable CMap keys.
    */
   private boolean canSubsetCidFont(CffFont font, FontDefinition[] definition) {
      // Cleared first so an early false leaves no stale value; exits after the lookup can leave a
      // definition set, which addCidFont ignores when the result is false.
      definition[0] = null;
      if (!font.isLoaded()) {
         return true;
      } else if (font.getFontDescriptor() != null && (font.getFontDescriptor().getFlags() & 4) == 0) {
         // only non-symbolic fonts (descriptor flag bit 3 clear) are handled
         PdfFontName subtype = font.getFontFile().getSubtype();
         if (subtype == null) {
            return false;
         } else if (!StringHelper.equals(subtype.getValue(), "CIDFontType2")) {
            return false;
         } else if (!font.getBaseFontObject().isName()) {
            return false;
         } else {
            String encodingName = font.getBaseFontObject().asStringObject().getValue();
            // The name is lowercased with the invariant culture before the compare; only a result
            // of -1 rejects it, so names equal to identity or ordering after it go on.
            if (CultureInfo.getInvariantCulture().getCompareInfo().compare(StringHelper.toLower(encodingName, CultureInfo.getInvariantCulture()), "identity", 1073741824L) == -1) {
               return false;
            } else {
               TrueTypeFont program = (TrueTypeFont)TypeHelper.castTo(font.getFontProgram(), TrueTypeFont.class);
               if (program == null) {
                  return false;
               } else {
                  String fontName = this.getBaseFontName(program, font);
                  if (StringHelper.isNullOrEmpty(fontName)) {
                     return false;
                  } else {
                     // The lookup uses the name from getBaseFontName, so any subset tag has
                     // already been removed.
                     definition[0] = FontCatalog.getInstance().findFont(fontName);
                     if (definition[0] != null && definition[0].getFormat() == FontFormat.TTF) {
                        if (font.isLoaded()) {
                           if (program.getSfnt().getCffTable() == null) {
                              return false;
                           }
                        } else if (font.isFallbackOnly()) {
                           return false;
                        }

                        // Without a CMap there is nothing more to check, and the font passes.
                        CMap cmap = font.getCMap();
                        if (cmap != null) {
                           Iterator codes = ((CMapData)cmap.getData()).mappings.getKeys().iterator();

                           // Each key of the CMap mappings is taken as a list of Unicode values. A
                           // key holding two values rejects the font. So does a single value that
                           // CharHelper reports as a control character, for example 10. The font
                           // passes only after every key has been checked.
                           while(true) {
                              GenericList unicodeValues;
                              do {
                                 if (!codes.hasNext()) {
                                    return true;
                                 }

                                 unicodeValues = (GenericList)codes.next();
                                 if (unicodeValues.size() != 1) {
                                    return false;
                                 }
                              } while(!CharHelper.isControl((char)((Integer)unicodeValues.get_Item(0)).intValue()));

                              return false;
                           }
                        } else {
                           return true;
                        }
                     } else {
                        return false;
                     }
                  }
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Returns true for a loaded font whose descriptor has the symbolic flag, whose program is not a
    * TrueTypeFont, or whose sfnt has no CFF table. An unloaded font returns false and so is routed
    * to otherFonts.
    */
   private boolean isNotEmbedded(TrueTypeFont2 font) {
      if (!font.isLoaded()) {
         return false;
      } else if (font.getFontDescriptor() != null && (font.getFontDescriptor().getFlags() & 4) != 0) {
         return true;
      } else {
         TrueTypeFont program = (TrueTypeFont)TypeHelper.castTo(font.getFontProgram(), TrueTypeFont.class);
         if (program == null) {
            return true;
         } else {
            return program.getSfnt().getCffTable() == null;
         }
      }
   }

   /**
    * Looks only at otherFonts and singleByteFonts; keys of cidFontGroups are not included.
    */
   private boolean isFontRegistered(int objectNumber) {
      return this.otherFonts.containsKey(objectNumber) || this.singleByteFonts.containsKey(objectNumber);
   }

   /**
    * Takes the first non-empty name among the program's PostScript name, the BaseFont value and
    * the font's base font name, and returns an empty string when all three are empty.
    */
   private String getBaseFontName(TrueTypeFont program, FontContract font) {
      String name = program.getPostScriptName();
      if (StringHelper.isNullOrEmpty(name)) {
         PdfFontName baseFont = font.getBaseFont();
         if (baseFont != null && !StringHelper.isNullOrEmpty(baseFont.getValue())) {
            name = baseFont.getValue();
         } else {
            if (StringHelper.isNullOrEmpty(font.getBaseFontName())) {
               return "";
            }

            name = font.getBaseFontName();
         }
      }

      // Spaces are removed before the tag check, so the position of '+' is counted on the
      // compacted name.
      String result = PdfObjectFactory.removeSpaces(name);
      int plusIndex = StringHelper.indexOf(result, '+');
      // a six-letter subset tag followed by '+'
      if (plusIndex == 6 && result.length() > plusIndex + 1) {
         result = result.substring(plusIndex + 1);
      }

      return result;
   }

   /**
    * Handles the CID groups once the other fonts are settled. Each group with a loaded primary
    * font gets a replacement built from its catalog definition on its first recorded page, unless
    * the primary's font file is in usedFontFiles. Groups that are skipped or fail are dropped.
    * Then the pages are rewritten, the names are recorded and the pages are freed.
    */
   private void removeUnusedFonts(HashDictionary<Integer, Integer> usedFontFiles) {
      // Cache of loaded pages keyed by page number, shared by collectPages, the replacement step,
      // updatePageContents and the final freeing.
      HashDictionary pages = new HashDictionary();
      PageMapper mapper = FontNames.createPageMapper();
      GenericList removedKeys = new GenericList();
      byte fontFileKind = 0;
      // With no shared font files, the font-file lookup is skipped for every group.
      boolean hasUsedFontFiles = usedFontFiles.size() != 0;
      Iterator keys = this.cidFontGroups.getKeys().iterator();

      // The outer loop body runs once: after the first pass, the removal and the final pass, it
      // returns.
      while(true) {
         while(keys.hasNext()) {
            int objectNumber = ((Integer)TypeHelper.cast(keys.next(), Integer.TYPE)).intValue();
            // A primary font that is not loaded is dropped without building a replacement.
            if (!((CidFontGroup)this.cidFontGroups.get_Item(objectNumber)).getPrimaryFont().isLoaded()) {
               removedKeys.addItem(objectNumber);
            } else if (!hasUsedFontFiles) {
               CidFontGroup group = this.cidFontGroups.get_Item(objectNumber);
               // Pages are collected before the attempt, so a group that then fails still leaves
               // its pages in the cache; updatePageContents parses them but changes no operator
               // for that group.
               this.collectPages(pages, group);

               try {
                  // The replacement is created against the page recorded first for the group.
                  group.setSecondaryFont(mapper.createFont(PdfObjectFactory.createFontFromDefinition(group.getFontInfo()), (Page)pages.get_Item(group.getPageNumbers().get_Item(0))));
                  CidFont cidFont = (CidFont)TypeHelper.castTo(group.getSecondaryFont().getFontFile(), CidFont.class);
                  if (cidFont != null) {
                     cidFont.clearMetricCache();
                  }
               } catch (RuntimeException e) {
                  // A failed replacement drops the group, so its operators keep the original font.
                  removedKeys.addItem(objectNumber);
               }
            } else {
               byte[] kindHolder = new byte[]{fontFileKind};
               Font2 fontFile = selectFontEntry(((CidFontGroup)this.cidFontGroups.get_Item(Integer.valueOf(objectNumber))).getPrimaryFont().getFontFile(), kindHolder);
               fontFileKind = kindHolder[0];
               // A primary that shares its font file with a single-byte font is dropped and keeps
               // its original font.
               if (fontFile != null && usedFontFiles.containsKey(fontFile.getReference().getObjectNumber())) {
                  removedKeys.addItem(objectNumber);
               } else {
                  CidFontGroup group = this.cidFontGroups.get_Item(objectNumber);
                  this.collectPages(pages, group);

                  try {
                     group.setSecondaryFont(mapper.createFont(PdfObjectFactory.createFontFromDefinition(group.getFontInfo()), (Page)pages.get_Item(group.getPageNumbers().get_Item(0))));
                     CidFont cidFont = (CidFont)TypeHelper.castTo(group.getSecondaryFont().getFontFile(), CidFont.class);
                     if (cidFont != null) {
                        cidFont.clearMetricCache();
                     }
                  } catch (RuntimeException e) {
                     removedKeys.addItem(objectNumber);
                  }
               }
            }
         }

         // Keys are removed in this separate pass, after the iteration over cidFontGroups has
         // finished.
         keys = removedKeys.iterator();

         while(keys.hasNext()) {
            int objectNumber = ((Integer)TypeHelper.cast(keys.next(), Integer.TYPE)).intValue();
            this.cidFontGroups.removeItemByKey(objectNumber);
         }

         // Runs after removal, so only groups that have a replacement font are applied to
         // operators.
         this.updatePageContents(pages);
         keys = this.cidFontGroups.getKeys().iterator();

         while(true) {
            while(keys.hasNext()) {
               int objectNumber = ((Integer)TypeHelper.cast(keys.next(), Integer.TYPE)).intValue();
               CffFont primaryFont = ((CidFontGroup)this.cidFontGroups.get_Item(objectNumber)).getPrimaryFont();
               CffFont secondaryFont = ((CidFontGroup)this.cidFontGroups.get_Item(objectNumber)).getSecondaryFont();
               // Both PostScript names are added to the writer's retained font names only while
               // that list is not frozen.
               if (!this.document.getEngineDoc().getDocumentCore().getWriterContext().getFontSettings().getRetainedFontNames().isFrozen()) {
                  this.document.getEngineDoc().getDocumentCore().getWriterContext().getFontSettings().getRetainedFontNames().add(primaryFont.getFontProgram().getPostScriptName());
                  this.document.getEngineDoc().getDocumentCore().getWriterContext().getFontSettings().getRetainedFontNames().add(secondaryFont.getFontProgram().getPostScriptName());
               }

               primaryFont.updateBaseFontName();
               // An embedded replacement gets its base font name refreshed; a non-embedded one is
               // marked unloaded instead.
               if (secondaryFont.isEmbedded()) {
                  secondaryFont.updateBaseFontName();
               } else {
                  secondaryFont.setLoaded(false);
               }
            }

            // Every cached page, including pages of dropped groups, has its memory and its
            // document's memory freed.
            keys = pages.getKeys().iterator();

            while(keys.hasNext()) {
               Page page = (Page)pages.get_Item(((Integer)TypeHelper.cast(keys.next(), Integer.TYPE)).intValue());
               page.freeMemory();
               if (page.getDocument() != null) {
                  page.getDocument().freeMemory();
               }
            }

            return;
         }
      }
   }

   /**
    * Loads each page of the group into the cache once; a page shared by several groups is fetched
    * only the first time.
    */
   private void collectPages(HashDictionary<Integer, Page> pages, CidFontGroup group) {
      Iterator pageNumbers = group.getPageNumbers().iterator();

      while(pageNumbers.hasNext()) {
         int pageNumber = ((Integer)TypeHelper.cast(pageNumbers.next(), Integer.TYPE)).intValue();
         if (!pages.containsKey(pageNumber)) {
            pages.addItem(pageNumber, this.document.getPages().getUnrestricted(pageNumber));
         }
      }

   }

   /**
    * Rewrites the text operators on each cached page so that those using a group's primary font
    * point at its replacement. A page whose content fails to parse is skipped.
    */
   private void updatePageContents(HashDictionary<Integer, Page> pages) {
      Iterator pageNumbers = pages.getKeys().iterator();

      while(pageNumbers.hasNext()) {
         Page page = (Page)pages.get_Item(((Integer)TypeHelper.cast(pageNumbers.next(), Integer.TYPE)).intValue());
         ContentParser parser;
         ContentOperatorGroup[] groups;

         try {
            parser = new ContentParser(page, page.getResources(), page.getContents());
            groups = parser.parse(StringHelper.EMPTY, false);
         } catch (RuntimeException e) {
            continue;
         }

         try {
            // Changes to the operators are bracketed by beginUse and endUse; the finally block
            // ends the use even when an operator update throws.
            parser.getOperators().beginUse();
            Object unusedValue = null;
            ContentOperatorGroup[] groupArray = groups;
            int groupCount = groups.length;

            for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
               ContentOperatorGroup group = groupArray[groupIndex];

               for(int i = 0; i < group.getItems().length; ++i) {
                  ContentOperator operator = group.getItems()[i];
                  int objectNumber = operator.getTextState().getFont().getObjectNumber();
                  if (this.cidFontGroups.containsKey(objectNumber)) {
                     // point the text operator at the replacement font
                     CffFont replacement = this.cidFontGroups.get_Item(objectNumber).getSecondaryFont();
                     // The replacement is registered in the operator's font registry, and the
                     // resource name returned is set along with the font; update then applies the
                     // change.
                     operator.setFont(replacement, operator.getFontRegistry().register(replacement).getName());
                     operator.update();
                  }
               }
            }
         } finally {
            parser.getOperators().endUse();
         }
      }
   }

   /**
    * Ties one CID-path font to the pages it is used on, its catalog definition and, once
    * removeUnusedFonts succeeds, its replacement font. Page numbers are kept in the order they
    * were first seen, with no duplicates, and the first one decides the page the replacement is
    * created on.
    */
   private static class CidFontGroup {
      private CffFont primaryFont;
      /**
       * Null until removeUnusedFonts builds the replacement.
       */
      private CffFont secondaryFont;
      private GenericList<Integer> pageNumbers;
      /**
       * The definition found by canSubsetCidFont; null when the font was not loaded at scan time.
       */
      private FontDefinition fontInfo;

      public CidFontGroup(CffFont primaryFont, int pageNumber, FontDefinition fontInfo) {
         this.setPrimaryFont(primaryFont);
         this.setPageNumbers(new GenericList<Integer>());
         this.getPageNumbers().addItem(pageNumber);
         this.setFontInfo(fontInfo);
      }

      public CffFont getPrimaryFont() {
         return this.primaryFont;
      }

      public void setPrimaryFont(CffFont primaryFont) {
         this.primaryFont = primaryFont;
      }

      public CffFont getSecondaryFont() {
         return this.secondaryFont;
      }

      public void setSecondaryFont(CffFont secondaryFont) {
         this.secondaryFont = secondaryFont;
      }

      public GenericList<Integer> getPageNumbers() {
         return this.pageNumbers;
      }

      public void setPageNumbers(GenericList<Integer> pageNumbers) {
         this.pageNumbers = pageNumbers;
      }

      public FontDefinition getFontInfo() {
         return this.fontInfo;
      }

      public void setFontInfo(FontDefinition fontInfo) {
         this.fontInfo = fontInfo;
      }
   }
}
