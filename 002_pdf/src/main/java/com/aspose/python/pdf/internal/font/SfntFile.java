package com.aspose.python.pdf.internal.font;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tables of one sfnt font, one of each kind, in the order they were added. A table read from
 * data gets the font the file belongs to when it is added.
 */
public class SfntFile {
    /** The tables by kind (their class), the tables this model does not read by their tag. */
    private final Map<Object, FontTable> tables = new LinkedHashMap<Object, FontTable>();
    private TrueTypeFont font;

    public static SfntFile newInstance() {
        return new SfntFile();
    }

    void setFont(TrueTypeFont font) {
        this.font = font;
        for (FontTable table : tables.values()) {
            if (table.getFont() == null) {
                table.setFont(font);
            }
        }
    }

    /** Adds the table, replacing one of the same kind. */
    public void addTable(FontTable table) {
        if (table.getFont() == null && font != null) {
            table.setFont(font);
        }
        tables.put(table instanceof UnknownTable ? ((UnknownTable) table).getTableTag() : table.getClass(), table);
    }

    public Iterable<FontTable> getTables() {
        return tables.values();
    }

    <T extends FontTable> T getTable(Class<T> kind) {
        return kind.cast(tables.get(kind));
    }

    public HeadTable getHead() {
        return getTable(HeadTable.class);
    }

    public HheaTable getHhea() {
        return getTable(HheaTable.class);
    }

    public MaxpTable getMaxp() {
        return getTable(MaxpTable.class);
    }

    public Os2Table getOs2() {
        return getTable(Os2Table.class);
    }

    public PostTable getPost() {
        return getTable(PostTable.class);
    }

    public CvtTable getCvt() {
        return getTable(CvtTable.class);
    }

    public PrepTable getPrep() {
        return getTable(PrepTable.class);
    }

    public NameTableData getNameTable() {
        return getTable(NameTableData.class);
    }

    public LocaTable getLoca() {
        return getTable(LocaTable.class);
    }

    public CmapTable getCmap() {
        return getTable(CmapTable.class);
    }

    /** The metrics that stand for the glyphs past the stored ones: hmtx's last entry. */
    HmtxTable getDefaultMetrics() {
        return getHmtx();
    }

    public HmtxTable getHmtx() {
        return getTable(HmtxTable.class);
    }

    public FpgmTable getFpgm() {
        return getTable(FpgmTable.class);
    }

    public GdefTable getGdef() {
        return getTable(GdefTable.class);
    }

    public KernTable getKernTable() {
        return getTable(KernTable.class);
    }

    public GsubTable getGsubTable() {
        return getTable(GsubTable.class);
    }

    public GposTable getGposTable() {
        return getTable(GposTable.class);
    }

    GlyphProvider getGlyf() {
        return getTable(GlyphProvider.class);
    }

    public CffTable getCff() {
        return getTable(CffTable.class);
    }
}
