package com.aspose.python.pdf.internal.font5;

public class FontRecord {
    protected PclFontType fontFile;

    /**
     * dirty starts false and changes only through setDirty. No other setter touches it, so code
     * that edits fields must mark the record itself.
     */
    protected boolean dirty;

    /**
     * widths, heights and offsets are independent arrays with no length check between them, so
     * code indexing them together must keep their lengths equal.
     */
    protected short[] widths;
    protected short[] heights;
    protected short[] offsets;

    /**
     * header, width and charMap are null until set, so readers must handle null.
     */
    protected FontPosture header;
    protected FontWidth width;
    protected PrintQuality charMap;

    /**
     * lineGap, ascender and descender are signed 16-bit values, and no sign convention is enforced
     * here.
     */
    protected short lineGap;
    protected short ascender;
    protected short descender;

    protected PageOrientation orientation;
    protected boolean italic;

    protected CodePage codePage;
    /**
     * A short holds at most 32767, so a caller casting 40000 with (short) stores -25536.
     */
    protected short numGlyphs;
    protected short weight;
    protected short family;
    /**
     * compression takes a FontScale, whose scale runs from -5 to 3 with NORMAL at 0.
     */
    protected FontScale compression;

    protected FontWeight fontEntry;
    protected FontVendor program;
    /**
     * name, title and subtitle are separate strings; none is derived from another.
     */
    protected String name;
    protected SerifStyle writer;
    protected FontStructure structure;


    /**
     * script is null until set; it does not default to ScriptPosition.NORMAL.
     */
    protected ScriptPosition script;
    /**
     * baseline through slant are shorts stored without range checks.
     */
    protected short baseline;
    protected short leading;
    protected short kerning;
    protected short tracking;
    protected short spacing;
    protected short stretch;
    protected short slant;

    /**
     * size is the only int metric; every other numeric metric here is a short.
     */
    protected int size;
    protected boolean underline;
    protected char marker;

    protected short order;
    protected String title;
    protected String subtitle;


    /**
     * Only fontFile is assigned, and null is accepted without a check.
     */
    public FontRecord(PclFontType fontFile) {
        this.fontFile = fontFile;
    }

    public PclFontType getFontFile() {
        return fontFile;
    }

    /**
     * Rebinds the record to another PclFontType without touching any other field or dirty.
     */
    public void setFontFile(PclFontType fontFile) {
        this.fontFile = fontFile;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public short[] getWidths() {
        return widths;
    }

    /**
     * The array is stored, not copied, so later edits by the caller change this record's widths.
     */
    public void setWidths(short[] widths) {
        this.widths = widths;
    }

    public short[] getHeights() {
        return heights;
    }

    public void setHeights(short[] heights) {
        this.heights = heights;
    }

    public short[] getOffsets() {
        return offsets;
    }

    public void setOffsets(short[] offsets) {
        this.offsets = offsets;
    }

    public FontPosture getHeader() {
        return header;
    }

    public void setHeader(FontPosture header) {
        this.header = header;
    }

    public FontWidth getWidth() {
        return width;
    }

    public void setWidth(FontWidth width) {
        this.width = width;
    }

    public PrintQuality getCharMap() {
        return charMap;
    }

    public void setCharMap(PrintQuality charMap) {
        this.charMap = charMap;
    }

    public short getLineGap() {
        return lineGap;
    }

    public void setLineGap(short lineGap) {
        this.lineGap = lineGap;
    }

    public short getAscender() {
        return ascender;
    }

    public void setAscender(short ascender) {
        this.ascender = ascender;
    }

    public short getDescender() {
        return descender;
    }

    public void setDescender(short descender) {
        this.descender = descender;
    }

    public PageOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(PageOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public CodePage getCodePage() {
        return codePage;
    }

    public void setCodePage(CodePage codePage) {
        this.codePage = codePage;
    }

    public short getNumGlyphs() {
        return numGlyphs;
    }

    public void setNumGlyphs(short numGlyphs) {
        this.numGlyphs = numGlyphs;
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public short getFamily() {
        return family;
    }

    public void setFamily(short family) {
        this.family = family;
    }

    public FontScale getCompression() {
        return compression;
    }

    public void setCompression(FontScale compression) {
        this.compression = compression;
    }

    public FontWeight getFontEntry() {
        return fontEntry;
    }

    public void setFontEntry(FontWeight fontEntry) {
        this.fontEntry = fontEntry;
    }

    public FontVendor getProgram() {
        return program;
    }

    public void setProgram(FontVendor program) {
        this.program = program;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SerifStyle getWriter() {
        return writer;
    }

    public void setWriter(SerifStyle writer) {
        this.writer = writer;
    }

    public FontStructure getStructure() {
        return structure;
    }

    public void setStructure(FontStructure structure) {
        this.structure = structure;
    }

    public ScriptPosition getScript() {
        return script;
    }

    public void setScript(ScriptPosition script) {
        this.script = script;
    }

    public short getBaseline() {
        return baseline;
    }

    public void setBaseline(short baseline) {
        this.baseline = baseline;
    }

    public short getLeading() {
        return leading;
    }

    public void setLeading(short leading) {
        this.leading = leading;
    }

    public short getKerning() {
        return kerning;
    }

    public void setKerning(short kerning) {
        this.kerning = kerning;
    }

    public short getTracking() {
        return tracking;
    }

    public void setTracking(short tracking) {
        this.tracking = tracking;
    }

    public short getSpacing() {
        return spacing;
    }

    public void setSpacing(short spacing) {
        this.spacing = spacing;
    }

    public short getStretch() {
        return stretch;
    }

    public void setStretch(short stretch) {
        this.stretch = stretch;
    }

    public short getSlant() {
        return slant;
    }

    public void setSlant(short slant) {
        this.slant = slant;
    }

    public int getSize() {
        return size;
    }

    /**
     * Any int is accepted, including zero and negative values.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public char getMarker() {
        return marker;
    }

    public void setMarker(char marker) {
        this.marker = marker;
    }

    public short getOrder() {
        return order;
    }

    public void setOrder(short order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
