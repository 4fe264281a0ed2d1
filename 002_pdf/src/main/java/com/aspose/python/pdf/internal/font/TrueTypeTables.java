package com.aspose.python.pdf.internal.font;

/** The metric tables of a TrueType font: those of its sfnt (null for a table the font lacks). */
public class TrueTypeTables implements FontTables {
    private final TrueTypeFont font;

    public TrueTypeTables(TrueTypeFont font) {
        this.font = font;
    }

    @Override
    public HeadTable getHeadTable() {
        return font.getSfnt().getHead();
    }

    @Override
    public HheaTable getHheaTable() {
        return font.getSfnt().getHhea();
    }

    @Override
    public HmtxTable getHmtxTable() {
        return font.getSfnt().getHmtx();
    }

    @Override
    public Os2Table getOs2Table() {
        return font.getSfnt().getOs2();
    }

    @Override
    public NameTableData getNameTable() {
        return font.getSfnt().getNameTable();
    }
}
