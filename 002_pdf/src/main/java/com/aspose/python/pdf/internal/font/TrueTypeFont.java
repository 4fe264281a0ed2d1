/*
 * Represents a TrueType or OpenType font as a set of sfnt tables held in an SfntFile, either built
 * empty by the no-argument constructor or filled from parsed data through addTable. Glyph reads go
 * through GlyphCache and then to an embedded CFF font, loaded once on first use, or to the glyf
 * table. addGlyph appends new glyphs by growing glyf, loca, hmtx, hhea and maxp together. The
 * family, style and PostScript names are cached in fields, refreshed from name table change events
 * and written back to the name table by the setters. Text is shaped with GSUB and GPOS lookups
 * when GDEF and GSUB are parsed, and the font can be copied, subset, converted to TTF or saved.
 */
package com.aspose.python.pdf.internal.font;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class TrueTypeFont extends FontFactory {
	/**
	 * Created once per instance in both working constructors and handed out by getGlyphSource.
	 */
	private GlyphSource glyphSource;
	private TrueTypeTables tables;
	private SfntFile sfnt;

	/**
	 * Source definition passed to the parsing constructor; it stays null for fonts built by the
	 * no-argument constructor.
	 */
	private FontDefinition sourceData;
	/**
	 * Font built from the data of the 'cff' table. It is null until ensureCffLoaded runs, and
	 * stays null after that when there is no such table or the table has no data.
	 */
	private FontFactory cffFont;

	private Object cffLock = new Object();
	/**
	 * Written only after the load attempt, inside cffLock, so later calls skip the lock; the
	 * volatile write makes the cffFont value written before it visible to other threads.
	 */
	private volatile boolean cffLoaded;
	/**
	 * Cached names that change through the setters or through onStateChanged when the name table
	 * reports an edit; for fonts made by the parsing constructor they are null until one of those
	 * runs.
	 */
	private String familyName;
	private String postScriptName;
	private String styleName;
	private EnumSet<FontStyle> styles;

	/**
	 * Created lazily by getNameTable and getUserNameTable under separate locks, and replaced with
	 * record sets from the name table when records 1, 4 or 6 change.
	 */
	private FontNameTable nameTable;
	private FontNameTable userNameTable;

	private Object nameLock = new Object();
	private Object userNameLock = new Object();

	/**
	 * When false, getGlyphCount returns 0 for fonts without a 'maxp' table, even if a CFF font is
	 * available.
	 */
	private boolean fallbackEnabled = false;
	/**
	 * Selects the subsetter in subsetFont: TrueType uses TrueTypeSubsetter, and any other value
	 * uses LayoutSubsetter.
	 */
	private FontType fontType = FontType.TrueType;
	/**
	 * Notified by getGlyph on each non-null read and by addGlyph for each glyph that is actually
	 * appended.
	 */
	private final GlyphEvents glyphEvents = new GlyphEvents(this);

	// Position of a tag in this list selects the table parser in addTable.
	private static final NameTable tableNameIndex = new NameTable("name", "maxp", "head", "glyf", "loca", "cmap", "hhea", "hmtx", "post", "kern", "cff", "cvt", "fpgm", "prep", "os/2", "vhea", "vmtx", "ltsh", "gasp", "stat", "gdef", "gpos", "gsub");

	TrueTypeFont(TrueTypeFont trueTypeFont) {
	}

	/**
	 * Builds an empty font whose sfnt holds head, hhea, hmtx, maxp, OS/2, name, post, cmap, loca
	 * and glyph tables, each bound to this font; addGlyph and copyFont rely on these tables being
	 * present.
	 */
	TrueTypeFont() {
		this.glyphSource = new GlyphSource(this);
		this.sfnt = SfntFile.newInstance();

		this.sfnt.addTable(new HeadTable(this.sfnt, this));
		this.sfnt.getHead().setMajorVersion((short) 1);
		this.sfnt.addTable(new HheaTable(this.sfnt, this));
		this.sfnt.addTable(new HmtxTable(this.sfnt, this));
		this.sfnt.addTable(new MaxpTable(this.sfnt, this));
		this.sfnt.addTable(new Os2Table(this.sfnt, this));
		this.sfnt.addTable(new NameTableData(this.sfnt, this));
		// Registers the change handler so edits to name records refresh the cached names; addTable
		// does the same for parsed name tables.
		this.sfnt.getNameTable().onChanged.add(new EventHandler() {
			@Override
			public void invoke(Object sender, EventArgs e) {
				TrueTypeFont.this.onStateChanged(sender, e);
			}
		});

		this.sfnt.addTable(new PostTable(this.sfnt, this));
		this.sfnt.addTable(new CmapTable(this.sfnt, this));
		this.sfnt.addTable(new LocaTable(this.sfnt, this));
		this.sfnt.addTable(new GlyphProvider(this.sfnt, this));

		// The encoding is created only after all tables, including cmap, have been added, and
		// ensureCffLoaded later passes it on to a CFF font.
		this.setEncoding(FontUtils.createEncoding(this));
		this.sfnt.getCmap().mapRange(65535L, 0L);
	}

	// Keeps the cached names in sync with changed name table records.
	private void onStateChanged(Object sender, EventArgs e) {
		// The cast assumes every event raised by the name table carries NameTableData.ChangeArgs;
		// any other argument type throws ClassCastException.
		NameTableData.ChangeArgs change = (NameTableData.ChangeArgs)e;
		// Only records with ids 1, 2, 4 and 6 refresh a cached field; changes to any other record
		// are ignored. Id 1 is the family name and id 6 the PostScript name.
		switch (change.record.getNameId()) {
			case 1:
				this.familyName = this.getSfnt().getNameTable().getName(NameId.FAMILY_NAME);
				this.nameTable = this.getSfnt().getNameTable().getNameRecordSet(NameId.FAMILY_NAME);
				break;
			case 2:
				this.styleName = this.getSfnt().getNameTable().getName(NameId.STYLE_NAME);
				this.styles = getStyles(this.styleName);
				break;
			case 4:
				this.familyName = this.getSfnt().getNameTable().getName(NameId.FAMILY_NAME);
				this.nameTable = this.getSfnt().getNameTable().getNameRecordSet(NameId.FAMILY_NAME);
				break;
			case 6:
				this.postScriptName = this.getSfnt().getNameTable().getName(NameId.POST_SCRIPT_NAME);
				this.userNameTable = this.getSfnt().getNameTable().getNameRecordSet(NameId.USER_NAME);
				break;
			default:
				break;
		}
	}

	/**
	 * Wraps an already parsed sfnt and makes this font its owner. Unlike the no-argument
	 * constructor it adds no tables, so table getters may return null; the names stay null and
	 * styles starts as an empty set.
	 */
	TrueTypeFont(FontDefinition fontData, SfntFile sfnt) {
		this.glyphSource = new GlyphSource(this);
		this.sfnt = sfnt;
		this.sfnt.setFont(this);
		this.sourceData = fontData;
		this.styles = EnumSet.noneOf(FontStyle.class);
	}

	/**
	 * True when the global EffectFactory setting asks for a system alternative font; otherwise the
	 * name-based heuristic in isCjkFontByName decides.
	 */
	boolean needsFallback() {
		if (EffectFactory.getInstance().getUseSystemAlternativeFont()) {
			return true;
		} else {
			return this.isCjkFontByName();
		}
	}

	/**
	 * Reads the store held by the glyf table's glyph store; this getter and setGlyphStore both
	 * need a glyf table to exist.
	 */
	TableData getGlyphStore() {
		return this.getSfnt().getGlyf().getGlyphStore().getStore();
	}

	void setGlyphStore(TableData value) {
		this.getSfnt().getGlyf().getGlyphStore().setStore(value);
	}

	public SfntFile getSfnt() {
		return this.sfnt;
	}

	void setSfnt(SfntFile value) {
		this.sfnt = value;
	}

	/**
	 * Triggers the one-time CFF load, so the first caller, which may be getGlyph or a glyph
	 * handler setter, pays for parsing the CFF data.
	 */
	public FontFactory getCffFont() {
		this.ensureCffLoaded();
		return this.cffFont;
	}

	@Override
	public FontFormat getFormat() {
		return FontFormat.TTF;
	}

	@Override
	public String getPostScriptName() {
		return this.postScriptName;
	}

	@Override
	public void setPostScriptName(String value) {
		this.setPostScriptName(value, true);
	}

	void setPostScriptNameQuiet(String value) {
		this.setPostScriptName(value, false);
	}

	/**
	 * Updates the cached name first, so it changes even when there is no name table or the value
	 * is null. Only then is the record written, and it is saved only when isSave is true. The
	 * public setter saves, while setPostScriptNameQuiet only edits the record.
	 */
	void setPostScriptName(String value, boolean isSave) {
		this.postScriptName = value;
		if (this.getSfnt().getNameTable() == null || value == null) {
			return;
		}

		this.getSfnt().getNameTable().setName(NameId.POST_SCRIPT_NAME, this.postScriptName);
		if (isSave) {
			this.getSfnt().getNameTable().save(true);
		}
	}

	@Override
	public String getStyleName() {
		return this.styleName;
	}

	@Override
	public void setStyleName(String value) {
		this.setStyleName(value, true);
	}

	void setStyleNameQuiet(String value) {
		this.setStyleName(value, false);
	}

	void setStyleName(String value, boolean isSave) {
		this.styleName = value;
		// Styles are recomputed before the null checks, so they follow styleName even when there
		// is no name table.
		this.styles = getStyles(this.styleName);
		if (this.getSfnt().getNameTable() == null || value == null) {
			return;
		}

		this.getSfnt().getNameTable().setName(NameId.STYLE_NAME, this.styleName);
		if (isSave) {
			this.getSfnt().getNameTable().save(true);
		}
	}

	@Override
	public EnumSet<FontStyle> getStyles() {
		return this.styles;
	}

	/** Writes the font as an sfnt file: its program's writer (OpenTypeProgramImpl: the tables, directory and checksums). */
	public void save(java.io.OutputStream output) {
		try {
			((OpenTypeProgram) createProgram()).getWriter().write(output);
		} catch (java.io.IOException e) {
			throw new FontException("The font cannot be written: " + e.getMessage());
		}
	}

	/** The pair kerning of the 'kern' table, in font units; 0 without the table or for glyphs addressed by name. */
	@Override
	public double getKerning(GlyphCode left, GlyphCode right) {
		KernTable kern = this.getSfnt().getKernTable();
		if (kern == null || left == null || right == null || left.getIndex() == null || right.getIndex() == null) {
			return 0;
		}
		return kern.getKerning((int) left.getIndex().getValue(), (int) right.getIndex().getValue());
	}

	@Override
	public String getFamilyName() {
		return this.familyName;
	}

	@Override
	public void setFamilyName(String value) {
		this.setFamilyName(value, true);
	}

	void setFamilyNameQuiet(String value) {
		this.setFamilyName(value, false);
	}

	/**
	 * Follows the same pattern as the other name setters, using FAMILY_NAME. A null value only
	 * clears the cached field and leaves the record untouched.
	 */
	void setFamilyName(String value, boolean isSave) {
		this.familyName = value;
		if (this.getSfnt().getNameTable() == null || this.familyName == null) {
			return;
		}

		this.getSfnt().getNameTable().setName(NameId.FAMILY_NAME, this.familyName);
		if (isSave) {
			this.getSfnt().getNameTable().save(true);
		}
	}

	@Override
	public FontNameTable getNameTable() {
		// Double-checked creation under nameLock: the first caller builds a table from the current
		// family name. Later calls return the same object until setNameTable or a change to a name
		// record replaces it.
		if (this.nameTable == null) {
			synchronized (this.nameLock) {
				if (this.nameTable == null) {
					this.nameTable = new FontNameTable(this.getFamilyName());
				}
			}
		}

		return this.nameTable;
	}

	@Override
	void setNameTable(FontNameTable value) {
		this.nameTable = value;
	}

	@Override
	public FontNameTable getUserNameTable() {
		// Built the same way as the name table, also from the family name, but under its own lock
		// so the two lazy setups do not block each other.
		if (this.userNameTable == null) {
			synchronized (this.userNameLock) {
				if (this.userNameTable == null) {
					this.userNameTable = new FontNameTable(this.getFamilyName());
				}
			}
		}

		return this.userNameTable;
	}

	@Override
	void setUserNameTable(FontNameTable value) {
		this.userNameTable = value;
	}

	@Override
	public int getGlyphCount() {
		// Without a 'maxp' table the count comes from the CFF font, but only when fallback is
		// enabled and a 'cff' table exists; otherwise it is 0. Calling getCffFont here loads the
		// CFF font if that has not happened yet.
		if (this.getSfnt().getMaxp() == null) {
			return !this.fallbackEnabled || this.getSfnt().getCff() == null || this.getCffFont() == null ? 0 : this.getCffFont().getGlyphCount() & '\uffff';
		} else {
			// The mask keeps the low 16 bits as an unsigned count: if the count arrives as the
			// signed 16-bit value -1, the result is 65535.
			return this.getSfnt().getMaxp().getNumGlyphs() & '\uffff';
		}
	}

	public boolean isCjkFont() {
		// True when the cmap has at least one subtable for platform id 3 and encoding id 0; this
		// requires a cmap table.
		return this.getSfnt().getCmap().getSubtables(3, 0).length > 0;
	}

	@Override
	public FontTables getTables() {
		// Created lazily on first call and then kept; unlike the name tables, there is no lock
		// here.
		if (this.tables == null) {
			this.tables = new TrueTypeTables(this);
		}

		return this.tables;
	}

	@Override
	public GlyphSourceProvider getGlyphSource() {
		return this.glyphSource;
	}

	@Override
	public double getCaretSlopeRise() {
		return this.getSfnt().getHhea() == null ? 0 : this.getSfnt().getHhea().getCaretSlopeRise();
	}

	@Override
	public double getCaretSlopeRun() {
		return this.getSfnt().getHhea() == null ? 0 : this.getSfnt().getHhea().getCaretSlopeRun();
	}

	@Override
	public double getItalicAngle() {
		return this.getSfnt().getPost() == null ? 0 : this.getSfnt().getPost().getItalicAngle();
	}

	@Override
	public double getUnderlinePosition() {
		return this.getSfnt().getPost() == null ? 0 : this.getSfnt().getPost().getUnderlinePosition();
	}

	@Override
	public IndexType getIndexType() {
		return IndexType.Int32Index;
	}

	@Override
	public FontDefinition getSourceData() {
		return this.sourceData;
	}

	boolean isFallbackEnabled() {
		return this.fallbackEnabled;
	}

	void setFallbackEnabled(boolean value) {
		this.fallbackEnabled = value;
	}

    FontType getFontType() {
        return fontType;
    }

    void setFontType(FontType value) {
        this.fontType = value;
    }

    boolean hasRequiredTables() {
		// GDEF and GSUB must be present and parsed, while GPOS only has to be present.
		return this.sfnt.getGdef() != null
				&& this.sfnt.getGdef().isParsed()
				&& this.sfnt.getGsubTable() != null
				&& this.sfnt.getGsubTable().isParsed()
				&& this.sfnt.getGposTable() != null;
	}

	static FontFactory create() {
		return new TrueTypeFont();
	}

	/**
	 * Builds a new empty font and copies selected header data from a TrueType source; a source of
	 * any other type yields just the empty font. Glyphs are not copied, and maxp keeps its own
	 * glyph count, which addGlyph raises as glyphs are added.
	 */
	static FontFactory copyFont(FontFactory source, CopyOptions hint) {
		TrueTypeFont dstFont = new TrueTypeFont();
		if (!(source instanceof TrueTypeFont)) {
			return dstFont;
		}

		TrueTypeFont sourceFont = (TrueTypeFont)source;
		// With the hint enabled, the glyph store and the raw cvt, prep and fpgm bytes are carried
		// over. Each target table is added to the destination before its bytes are assigned.
		if (hint.isEnabled()) {
			if (sourceFont.getSfnt().getHead() != null) {
				dstFont.setGlyphStore(sourceFont.getSfnt().getHead().getGlyphStore());
			}

			byte[] buffer = null;
			long offset = 0L;
			long len = 0L;
            // writeTable reports buffer, offset and length through one-element arrays that act as
            // out parameters; only the buffer is stored in the copy.
            if (sourceFont.getSfnt().getCvt() != null) {
				dstFont.getSfnt().addTable(new CvtTable(dstFont.getSfnt(), dstFont));
                byte[][] buffer_;
                long[] offset_;
                long[] len_;
                buffer_ = new byte[][]{buffer};
				offset_ = new long[]{0L};
				len_ = new long[]{0L};
				sourceFont.getSfnt().getCvt().writeTable(buffer_, offset_, len_);
                buffer = buffer_[0];
                offset = offset_[0];
                len = len_[0];
                dstFont.getSfnt().getCvt().data = buffer;
			}

            if (sourceFont.getSfnt().getPrep() != null) {
				dstFont.getSfnt().addTable(new PrepTable(dstFont.getSfnt(), dstFont));
                byte[][] buffer_;
                long[] offset_;
                long[] len_;
                buffer_ = new byte[][]{buffer};
				offset_ = new long[]{offset};
				len_ = new long[]{len};
				sourceFont.getSfnt().getPrep().writeTable(buffer_, offset_, len_);
                buffer = buffer_[0];
                offset = offset_[0];
                len = len_[0];
                dstFont.getSfnt().getPrep().data = buffer;
			}

            if (sourceFont.getSfnt().getFpgm() != null) {
				dstFont.getSfnt().addTable(new FpgmTable(dstFont.getSfnt(), dstFont));
                byte[][] buffer_;
                long[] offset_;
                long[] len_;
                buffer_ = new byte[][]{buffer};
				offset_ = new long[]{offset};
				len_ = new long[]{len};
				sourceFont.getSfnt().getFpgm().writeTable(buffer_, offset_, len_);
                buffer = buffer_[0];
                offset = offset_[0];
                len = len_[0];
                // The fpgm bytes go to fontProgram, while the cvt and prep bytes go to data.
                dstFont.getSfnt().getFpgm().fontProgram = buffer;
			}
		}

		// Copies the maxp limits but not numGlyphs, which counts the glyphs added to the new font.
		if (sourceFont.getSfnt().getMaxp() != null) {
			dstFont.getSfnt().getMaxp().setVersion(sourceFont.getSfnt().getMaxp().getVersion());
			dstFont.getSfnt().getMaxp().setMaxZones(sourceFont.getSfnt().getMaxp().getMaxZones());
			dstFont.getSfnt().getMaxp().setMaxPoints(sourceFont.getSfnt().getMaxp().getMaxPoints());
			dstFont.getSfnt().getMaxp().setMaxContours(sourceFont.getSfnt().getMaxp().getMaxContours());
			dstFont.getSfnt().getMaxp().setMaxCompositePoints(sourceFont.getSfnt().getMaxp().getMaxCompositePoints());
			dstFont.getSfnt().getMaxp().setMaxCompositeContours(sourceFont.getSfnt().getMaxp().getMaxCompositeContours());
		}

		// The destination head already exists from the default constructor, so only field values
		// are copied here.
		if (sourceFont.getSfnt().getHead() != null) {
			dstFont.getSfnt().getHead().setUnitsPerEm(sourceFont.getSfnt().getHead().getUnitsPerEm());
			dstFont.getSfnt().getHead().setCreated(sourceFont.getSfnt().getHead().getCreated());
			dstFont.getSfnt().getHead().setModified(sourceFont.getSfnt().getHead().getModified());
			dstFont.getSfnt().getHead().setBoundingBox(sourceFont.getSfnt().getHead().getBoundingBox());
			dstFont.getSfnt().getHead().setMacStyle(sourceFont.getSfnt().getHead().getMacStyle());
			dstFont.getSfnt().getHead().setLowestRecPPEM(sourceFont.getSfnt().getHead().getLowestRecPPEM());
			dstFont.getSfnt().getHead().setFontDirectionHint(sourceFont.getSfnt().getHead().getFontDirectionHint());
			dstFont.getSfnt().getHead().setIndexToLocFormat(sourceFont.getSfnt().getHead().getIndexToLocFormat());
		}

		if (sourceFont.getSfnt().getOs2() != null) {
			// setFsType runs after copyFrom, so the copied fsType value is always replaced by 8.
			dstFont.getSfnt().getOs2().copyFrom(sourceFont.getSfnt().getOs2());
			dstFont.getSfnt().getOs2().setFsType(8);
		}

		// Copies six name records one at a time; copyNameRecord skips any id whose value is null
		// in the source and leaves the destination's record as it was.
		if (sourceFont.getSfnt().getNameTable() != null) {
			copyNameRecord(dstFont, sourceFont, NameId.POST_SCRIPT_NAME);
			copyNameRecord(dstFont, sourceFont, NameId.STYLE_NAME);
			copyNameRecord(dstFont, sourceFont, NameId.FULL_NAME);
			copyNameRecord(dstFont, sourceFont, NameId.FAMILY_NAME);
			copyNameRecord(dstFont, sourceFont, NameId.UNIQUE_ID);
			copyNameRecord(dstFont, sourceFont, NameId.USER_NAME);
		}

		return dstFont;
	}

	private static void copyNameRecord(TrueTypeFont dstFont, TrueTypeFont sourceFont, NameId nameId) {
		String storedValue = sourceFont.getSfnt().getNameTable().getName(nameId);
		if (storedValue != null) {
			dstFont.getSfnt().getNameTable().setName(nameId, storedValue);
		}
	}

	@Override
	FontDefinition2 createProgram() {
		return new OpenTypeProgramImpl(this);
	}

	/**
	 * Returns the index of the glyph in this font, appending the glyph when it is new. The
	 * components of a composite glyph are added first, recursively, so they get indices before the
	 * composite that refers to them.
	 */
	int addGlyph(GlyphMetrics glyph) {
		if (glyph instanceof CompositeGlyph) {
			Iterator iterator = ((CompositeGlyph)glyph).getComponents().iterator();

			while (iterator.hasNext()) {
				GlyphComponent component = (GlyphComponent)iterator.next();
				this.addGlyph(component.getGlyph());
			}
		}

		// When the first addGlyph overload returns true, the glyph is already known and its
		// existing index is returned. Otherwise the second overload serializes it into buffer and
		// reports through isNewGlyph whether it was appended.
		if (!this.getSfnt().getGlyf().addGlyph(glyph)) {
			if (this.getSfnt().getGlyf() != null) {
				// The index of a new glyph is the glyph count read before the count is raised.
				int result = this.getSfnt().getMaxp().getNumGlyphs();
				byte[] buffer = null;
				int offset = 0;
				boolean isNewGlyph = false;
				byte[][] buffer_ = new byte[][]{buffer};
				boolean[] isNewGlyph_ = new boolean[]{isNewGlyph};
				this.getSfnt().getGlyf().addGlyph(glyph, buffer_, isNewGlyph_);
				buffer = buffer_[0];
				isNewGlyph = isNewGlyph_[0];
				// An empty offset list first gets the start offset 0, so each appended glyph adds
				// its end offset after that start.
				if (this.getSfnt().getLoca().getOffsets().size() == 0) {
					this.getSfnt().getLoca().getOffsets().addOffset(0);
				}

				if (isNewGlyph) {
					// The new end offset is the previous end, read as an unsigned 32-bit value,
					// plus the glyph's byte length: after [0, 120], a 40-byte glyph appends 160.
					long begin = this.getSfnt().getLoca().getOffsets().get(this.getSfnt().getLoca().getOffsets().size() - 1);
					this.getSfnt().getLoca().getOffsets().addItem((begin & 0xffffffffL) + buffer.length);
					// Each new glyph also gets a horizontal metric record holding its advance
					// width and left side bearing, and it raises both the hhea metric count and
					// the maxp glyph count by one, so the three stay in step.
					this.getSfnt().getHhea().setNumberOfHMetrics(this.getSfnt().getHhea().getNumberOfHMetrics() + 1);
					this.getSfnt().getHmtx().getMetrics().addEntry(new HmtxTable.LongHorMetric((int)glyph.getAdvanceWidth(), (short)((int)glyph.getLeftSideBearing())));
					this.getSfnt().getMaxp().setNumGlyphs(this.getSfnt().getHmtx().getSfnt().getMaxp().getNumGlyphs() + 1);
					glyphEvents.glyphAdded();
				}

				return result;
			} else {
				return 0;
			}
		} else {
			return this.getSfnt().getGlyf().getIndex(glyph);
		}
	}

	/**
	 * Copies glyphs from another font in index order and returns how many non-null glyphs were
	 * added. If this font already has glyph 0, the source's glyph 0 is skipped and the existing
	 * one is kept.
	 */
	int importFontGlyphs(FontFactory font) {
		int result = 0;
		HashDictionary<Long, String> names = new HashDictionary<>();
		long index = 0L;
		if (this.getGlyphCount() > 0 && this.getGlyph(0L) != null) {
			index = 1L;
		}

		for(long i = index; i < font.getGlyphCount(); ++i) {
			GlyphMetrics glyph = font.getGlyph(new GlyphIndex(i));
			if (glyph != null) {
				if (glyph instanceof CompositeGlyph) {
					Iterator iterator = TypeChecks.as(glyph, CompositeGlyph.class).getComponents().iterator();

					while(iterator.hasNext()) {
						GlyphComponent component = (GlyphComponent)iterator.next();
						long componentIndex = ((GlyphIndex)component.getGlyph().getGlyphId()).getValue();
						// Names are recorded only for components that point forward, to an index
						// above the current glyph, and each name is added just before the glyph at
						// that index is imported. Example: a composite at 5 with components 3 and
						// 9 records only 9, and at i = 9 the name is added before addGlyph.
						if (componentIndex > i && !names.containsKey(componentIndex)) {
							names.addItem(Long.valueOf(componentIndex), this.getSfnt().getGlyf().getName(component.getGlyph()));
						}
					}
				}

				if (names.containsKey(i)) {
					this.getSfnt().getGlyf().addName(names.get_Item(Long.valueOf(i)));
					names.removeItemByKey(i);
				}

				this.addGlyph(glyph);
				++result;
			}
		}

		return result;
	}

	/**
	 * Does the same import as importFontGlyphs, but reads from a GlyphMap and uses collectNames,
	 * which also follows components nested inside composite components.
	 */
	int importGlyphMap(GlyphMap glyphMap) {
		int result = 0;
		Map<Long, String> names = new HashMap<>();
		long index = 0L;
		if (this.getGlyphCount() > 0 && this.getGlyph(0L) != null) {
			index = 1L;
		}

		for(long i = index; i < glyphMap.getCount(); ++i) {
			GlyphMetrics glyph = glyphMap.getGlyph(new GlyphIndex(i));
			if (glyph != null) {
				if (glyph instanceof CompositeGlyph) {
					this.collectNames(i, (CompositeGlyph)glyph, names);
				}

				if (names.containsKey(i)) {
					this.getSfnt().getGlyf().addName(names.get(Long.valueOf(i)));
					names.remove(Long.valueOf(i));
				}

				this.addGlyph(glyph);
				++result;
			}
		}

		return result;
	}

	/**
	 * Nested components are compared with the outer glyph's index, not with their parent's, so
	 * every component above the glyph being imported is recorded; the first name recorded for an
	 * index is the one kept.
	 */
	private void collectNames(long glyphIndex, CompositeGlyph glyph, Map<Long, String> names) {
		Iterator iterator = glyph.getComponents().iterator();

		while(iterator.hasNext()) {
			GlyphComponent component = (GlyphComponent)iterator.next();
			long componentIndex = ((GlyphIndex)component.getGlyph().getGlyphId()).getValue();
			if (componentIndex > glyphIndex && !names.containsKey(componentIndex)) {
				names.put(componentIndex, this.getSfnt().getGlyf().getName(component.getGlyph()));
				if (component.getGlyph() instanceof CompositeGlyph) {
					this.collectNames(glyphIndex, (CompositeGlyph)component.getGlyph(), names);
				}
			}
		}

	}

	@Override
	public GlyphMetrics getGlyph(GlyphCode code) {
		GlyphMetrics result = null;
		GlyphIndex index;
		if ((index = TypeChecks.as(code, GlyphIndex.class)) == null) {
			GlyphName name;
			if ((name = TypeChecks.as(code, GlyphName.class)) != null) {
				result = this.getGlyphByName(name.getName());
			}
		} else {
			result = this.getGlyph(index.getValue());
		}

		if (result != null) {
			glyphEvents.glyphRead();
		}

		return result;
	}

	/**
	 * An embedded CFF font takes precedence and is searched by name; otherwise the post table maps
	 * the name to an index. With neither, the result is null.
	 */
	public GlyphMetrics getGlyphByName(String name) {
		GlyphMetrics result = null;
		if (this.getCffFont() != null) {
			result = ((GlyphLookupFont)this.getCffFont()).getGlyphByName(name);
		} else if (this.getSfnt().getPost() != null) {
			result = this.getGlyph(this.getSfnt().getPost().getGlyphIndex(name));
		}

		return result;
	}

	/**
	 * The cache is consulted only when it is enabled, but every miss is loaded and passed to
	 * GlyphCache.put, even when the result is null. When an embedded CFF font is present, it is
	 * used as the glyph source in place of the glyf table.
	 */
	public GlyphMetrics getGlyph(long index) {
		GlyphMetrics result = null;
		if (GlyphCache.isEnabled()) {
			result = GlyphCache.get(this, index);
		}

		if (result == null) {
			if (this.getCffFont() != null) {
				result = ((GlyphLookupFont)this.getCffFont()).getGlyph(index);
			} else {
				result = this.getSfnt().getGlyf().getGlyph(index);
			}

			GlyphCache.put(this, index, result);
		}

		return result;
	}

	@Override
	public GlyphCode[] getGlyphCodes() {
		GlyphCode[] codes = new GlyphCode[this.getGlyphCount()];
		int counter = 0;

		for(int i = 0; i < this.getGlyphCount(); ++i) {
			codes[counter] = new GlyphIndex(i);
			++counter;
		}

		return codes;
	}

	/**
	 * Dispatches on the code's type the same way getGlyph does; a code that is neither an index
	 * nor a name is ignored.
	 */
	public void setGlyphHandler(GlyphCode code, GlyphHandler handler) {
		GlyphIndex indexCode = TypeChecks.as(code, GlyphIndex.class);
		if (indexCode != null) {
			this.setGlyphHandlerByIndex(indexCode.getValue(), handler);
		} else {
			GlyphName nameCode = TypeChecks.as(code, GlyphName.class);
			if (nameCode != null) {
				this.setGlyphHandlerByName(nameCode.getName(), handler);
			}
		}

	}

	/**
	 * Both handler setters throw NotSupportedException for fonts with an embedded CFF font, and
	 * the name variant does nothing without a post table.
	 */
	public void setGlyphHandlerByName(String glyphName, GlyphHandler handler) {
		if (this.getCffFont() != null) {
			throw new NotSupportedException("TTF fonts support with CFF inside is not implemented");
		} else {
			if (this.getSfnt().getPost() != null) {
				this.setGlyphHandlerByIndex(this.getSfnt().getPost().getGlyphIndex(glyphName), handler);
			}

		}
	}

	public void setGlyphHandlerByIndex(long index, GlyphHandler handler) {
		if (this.getCffFont() != null) {
			throw new NotSupportedException("TTF fonts support with CFF inside is not implemented");
		} else {
			this.getSfnt().getGlyf().setHandler((int)index, handler);
		}
	}

	@Override
	public GlyphCode[] getGlyphsByName(String text) {
		// Shaping runs only when GDEF and GSUB are parsed. Only GSUB features (table selector 1)
		// are applied, since only glyph codes are returned; an unresolved script falls back to the
		// base lookup.
		if (this.sfnt.getGdef() != null && this.sfnt.getGdef().isParsed() && this.sfnt.getGsubTable() != null && this.sfnt.getGsubTable().isParsed()) {
			// The resolver returns the script tag and fills scriptTag_[0] through the one-element
			// array. The selector 1 passed here is also passed to addScriptFeatures, where 1 means
			// GSUB.
			byte[] scriptTag_ = new byte[]{0};
			String tag = ScriptResolver.resolve(this, 1, text, scriptTag_);
			byte scriptTag = scriptTag_[0];
			if (tag == null) {
				return super.getGlyphsByName(text);
			} else {
				LayoutHelper.Plan plan = new LayoutHelper().createPlan(text, this);
				Layout layout = new Layout(plan, this);
				addScriptFeatures(this, 1, layout, tag, scriptTag);
				// One glyph code is taken from each layout run, in run order, so the length of the
				// result follows the runs, not the characters of text.
				GenericList<GlyphCode> result = new GenericList<>();
				Iterator iterator = layout.getRuns().iterator();

				while(iterator.hasNext()) {
					LayoutRun run = (LayoutRun)iterator.next();
					result.addItem(run.getGlyphCode());
				}

				return result.toArray(new GlyphCode[0]);
			}
		} else {
			return super.getGlyphsByName(text);
		}
	}

	/**
	 * Builds a shaped layout in which GSUB features are applied before GPOS features, and GPOS
	 * only when that table is parsed. Without parsed GDEF and GSUB, or when no script resolves, it
	 * returns an unshaped Layout built directly from the text.
	 */
	Layout createLayout(String text) {
		if (this.sfnt.getGdef() != null && this.sfnt.getGdef().isParsed() && this.sfnt.getGsubTable() != null && this.sfnt.getGsubTable().isParsed()) {
			byte[] scriptTag_ = new byte[]{0};
			String tag = ScriptResolver.resolve(this, 1, text, scriptTag_);
			byte scriptTag = scriptTag_[0];
			if (tag == null) {
				return new Layout(text, this);
			} else {
				LayoutHelper.Plan plan = new LayoutHelper().createPlan(text, this);
				Layout layout = new Layout(plan, this);
				addScriptFeatures(this, 1, layout, tag, scriptTag);
				if (this.sfnt.getGposTable() != null && this.sfnt.getGposTable().isParsed()) {
					addScriptFeatures(this, 0, layout, tag, scriptTag);
				}

				// After shaping, the compactor packs the layout, and a layout that ends up empty
				// is cleared by the same compactor.
				LayoutCompactor compactor = new LayoutCompactor(this);
				compactor.compact(layout);
				if (layout.isEmpty()) {
					compactor.clear(layout);
				}

				return layout;
			}
		} else {
			return new Layout(text, this);
		}
	}

	@Override
	public FontFactory convert(FontFormat format) {
		if (format != FontFormat.TTF) {
			throw new FontFormatException();
		} else {
			return FontConverter.getInstance().getFactory().create(this).build();
		}
	}

	/**
	 * Only TTF output is accepted, and indices are passed unchanged to the subsetter chosen by
	 * fontType.
	 */
	public FontFactory subsetFont(FontFormat format, Collection<Integer> indices) {
		if (format != FontFormat.TTF) {
			throw new FontFormatException();
		} else {
			return this.fontType == FontType.TrueType ? new TrueTypeSubsetter(this).subset(indices) : new LayoutSubsetter(this).subset(indices);
		}
	}

	/**
	 * Double-checked loading under cffLock. The flag is set even when there is no CFF data, so the
	 * lookup runs once per font and getCffFont then keeps returning null.
	 */
	private void ensureCffLoaded() {
		if (!this.cffLoaded) {
			synchronized(this.cffLock) {
				if (!this.cffLoaded) {
					if (this.getSfnt().getCff() != null && this.getSfnt().getCff().getData() != null) {
						FontDefinition cffFontData = new FontDefinition(FontFormat.CFF, this.getSfnt().getCff().getData());
						this.cffFont = FontFactoryLocator.getFactory(cffFontData.getFormat()).create(cffFontData);
						this.cffFont.setEncoding(this.getEncoding());
					}

					this.cffLoaded = true;
				}

			}
		}
	}

	/**
	 * An index code gives its value directly and a name code is looked up in the post table; any
	 * other code, or a name code without a post table, gives 0.
	 */
	long getGlyphIndex(GlyphCode code) {
		GlyphIndex indexCode;
		if ((indexCode = TypeChecks.as(code, GlyphIndex.class)) != null) {
			return indexCode.getValue();
		} else {
			GlyphName nameCode;
			return this.getSfnt().getPost() != null && (nameCode = TypeChecks.as(code, GlyphName.class)) != null ? this.getSfnt().getPost().getGlyphIndex(nameCode.getName()) : 0L;
		}
	}

	/**
	 * Heuristic made of three tests: no name table together with an fpgm that has a fixed function
	 * count and program length; a PostScript name containing one of two fixed fragments; or a name
	 * containing "+___" together with a fixed OS/2 vendor id.
	 */
	private boolean isCjkFontByName() {
		if (this.getSfnt().getNameTable() == null && this.getSfnt().getFpgm() != null && this.getSfnt().getFpgm().getFunctions().size() == 441 && this.getSfnt().getFpgm().getFontProgram().length == 36963) {
			return true;
		} else {
			// The name tests read the cached PostScript name, so they find nothing for a parsed
			// font whose name was never set.
			if (this.getPostScriptName() != null) {
				if (StringHelper.indexOf(this.getPostScriptName(), "MingLi") > -1) {
					return true;
				}

				if (StringHelper.indexOf(this.getPostScriptName(), "DFKai") > -1) {
					return true;
				}

				// Vendor id bytes spell "DYNA".
				if (StringHelper.indexOf(this.getPostScriptName(), "+___") > -1 && TypeChecks.toInt32(Byte.valueOf(this.getSfnt().getOs2().getVendorId()[0]), 6) == 68 && TypeChecks.toInt32(Byte.valueOf(this.getSfnt().getOs2().getVendorId()[1]), 6) == 89 && TypeChecks.toInt32(Byte.valueOf(this.getSfnt().getOs2().getVendorId()[2]), 6) == 78 && TypeChecks.toInt32(Byte.valueOf(this.getSfnt().getOs2().getVendorId()[3]), 6) == 65) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Applies one script's features to layout: a scriptTag of 1 reads scripts and lookups from
	 * GSUB, and any other value reads them from GPOS. A script name that table does not contain
	 * raises LayoutException.
	 */
	static void addScriptFeatures(TrueTypeFont ttf, int scriptTag, Layout layout, String scriptName, byte languageTag) {
		FeatureBuilder featureBuilder = new FeatureBuilder(ttf);
		ScriptEntry script = scriptTag == 1 ? ttf.getSfnt().getGsubTable().getScripts().findScript(scriptName) : ttf.getSfnt().getGposTable().getScripts().findScript(scriptName);
		if (script == null) {
			throw new LayoutException(StringHelper.format("Can't find \"{0}\" script", new Object[]{scriptName}));
		} else {
			// A LayoutSkipException stops adding further features but is swallowed, so the
			// features already added stay in the layout; other runtime exceptions propagate
			// unchanged.
			try {
				LangSysRecord langSys = script.getLangSys();
				// A language system index other than 65535, read as unsigned 16-bit, names a
				// single entry that is added directly. With 65535, LayoutHelper instead selects
				// the lookup indices from languageTag and the table's lookup list.
				if (TypeChecks.toUInt16(Integer.valueOf(langSys.getIndex()), 8) != 65535) {
					featureBuilder.forTable(scriptTag).add(TypeChecks.toInt32(Integer.valueOf(langSys.getIndex()), 8), layout);
				} else {
					LookupList lookupBuilder = featureBuilder.forTable(scriptTag);
					Integer[] indices = LayoutHelper.selectIndices(scriptTag, languageTag, langSys, scriptTag == 1 ? ttf.getSfnt().getGsubTable().getLookups() : ttf.getSfnt().getGposTable().getLookups());

					for (Integer index : indices) {
						lookupBuilder.add(TypeChecks.toInt32(Integer.valueOf(index.intValue()), 8), layout);
					}
				}
			} catch (LayoutSkipException ignored) {
			} catch (RuntimeException e) {
				throw e;
			}

		}
	}

	// Picks the parser for a table tag; unknown tags are kept as raw tables.
	void addTable(String tag, TableData data, long sfOffset, long offset, long length) {
		// Tags are trimmed and lowercased before the lookup, so "OS/2" maps to index 14 and "cvt "
		// to 11; a tag that is not in the list goes to the default branch with its original
		// spelling.
		switch (tableNameIndex.indexOf(StringHelper.toLowerCase(StringHelper.trim(tag)))) {
			case 0:
				this.sfnt.addTable(new NameTableData(data, sfOffset, offset, length));
				// Parsed name tables get the same change handler as the one the no-argument
				// constructor registers, so later record edits reach onStateChanged.
				this.sfnt.getNameTable().onChanged.add(new EventHandler() {
					@Override
					public void invoke(Object sender, EventArgs e) {
						TrueTypeFont.this.onStateChanged(sender, e);
					}
				});
				break;
			case 1:
				this.sfnt.addTable(new MaxpTable(data, sfOffset, offset, length));
				break;
			case 2:
				this.sfnt.addTable(new HeadTable(data, sfOffset, offset, length));
				break;
			case 3:
				this.sfnt.addTable(new GlyphProvider(data, sfOffset, offset, length));
				break;
			case 4:
				this.sfnt.addTable(new LocaTable(data, sfOffset, offset, length));
				break;
			case 5:
				this.sfnt.addTable(new CmapTable(data, sfOffset, offset, length));
				break;
			case 6:
				this.sfnt.addTable(new HheaTable(data, sfOffset, offset, length));
				break;
			case 7:
				this.sfnt.addTable(new HmtxTable(data, sfOffset, offset, length));
				break;
			case 8:
				this.sfnt.addTable(new PostTable(data, sfOffset, offset, length));
				break;
			case 9:
				this.sfnt.addTable(new KernTable(data, sfOffset, offset, length));
				break;
			case 10:
				this.sfnt.addTable(new CffTable(data, sfOffset, offset, length));
				break;
			case 11:
				this.sfnt.addTable(new CvtTable(data, sfOffset, offset, length));
				break;
			case 12:
				this.sfnt.addTable(new FpgmTable(data, sfOffset, offset, length));
				break;
			case 13:
				this.sfnt.addTable(new PrepTable(data, sfOffset, offset, length));
				break;
			case 14:
				this.sfnt.addTable(new Os2Table(data, sfOffset, offset, length));
				break;
			case 15:
				this.sfnt.addTable(new VheaTable(data, sfOffset, offset, length));
				break;
			case 16:
				this.sfnt.addTable(new VmtxTable(data, sfOffset, offset, length));
				break;
			case 17:
				this.sfnt.addTable(new LtshTable(data, sfOffset, offset, length));
				break;
			case 18:
				this.sfnt.addTable(new GaspTable(data, sfOffset, offset, length));
				break;
			case 19:
				this.sfnt.addTable(new StatTable(data, sfOffset, offset, length));
				break;
			case 20:
				this.sfnt.addTable(new GdefTable(data, sfOffset, offset, length));
				break;
			case 21:
				this.sfnt.addTable(new GposTable(data, sfOffset, offset, length));
				break;
			case 22:
				this.sfnt.addTable(new GsubTable(data, sfOffset, offset, length));
				break;
			default:
				this.getSfnt().addTable(new UnknownTable(tag, data, sfOffset, offset, length));
				break;
		}

	}
}
