package com.aspose.python.pdf.internal.font;

/** The metric tables of a font program, by kind. */
public interface FontTables {
    HeadTable getHeadTable();

    HheaTable getHheaTable();

    HmtxTable getHmtxTable();

    Os2Table getOs2Table();

    NameTableData getNameTable();
}
