/*
 * Turns a table held in the document's text and paragraph property table into a tree of table, row
 * and cell objects (Wtbl, Wtr, Wtc) by walking character positions (cp). addTable builds the
 * column grid from all rows and reads the table properties, then calls addRow once per row. addRow
 * calls addCell once per cell, and addCell fills the cell with paragraphs through the paragraph
 * converter, or calls addTable again at the next nesting level when it meets deeper content. Each
 * of these methods takes a starting cp and returns the cp just past what it used, and the caller
 * goes on from there. Row and cell ends are found from flags decoded by TableInfo, together with a
 * scan for character 7 at the top level or a carriage return (0x0D) at deeper levels; both setters
 * must be called before any conversion.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphProperties;
import com.aspose.python.pdf.internal.fileheader.PropertyModifier;
import com.aspose.python.pdf.internal.fileheader.TableDefinition;
import com.aspose.python.pdf.internal.fileheader.TableProperties;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.worddoc.WordDocument;

import java.util.ArrayList;
import java.util.Collections;

public class MlTableConverter
{
    /**
     * Source of the text, the paragraph property table, the border table and the data stream
     * reader that every method here reads.
     */
    private WordDocument _document;
    /**
     * Receives each non-table paragraph of a cell; addCell continues from the cp that addParagraph
     * returns.
     */
    private MlParagraphConverter _paragraphConverter;

    public WordDocument getDocument()
    {
        return _document;
    }

    public void setDocument(WordDocument value)
    {
        _document = value;
    }
    public MlParagraphConverter getParagraphConverter()
    {
        return _paragraphConverter;
    }

    public void setParagraphConverter(MlParagraphConverter value)
    {
        _paragraphConverter = value;
    }


    /**
     * Collects the table modifiers of one paragraph in papx order: modifiers of operation group 5
     * are copied as they are, and a modifier with code 0x646B gives, in its first four argument
     * bytes, an unsigned offset at which more properties are read from the data stream. The result
     * is never null; with no matching modifier it is empty.
     */
    public TableProperties readTablePropertis(ParagraphProperties papx)
    {
        TableProperties prc = new TableProperties();
        for (PropertyModifier p : papx.getModifiers() )
        {
            if (p.getOperation().getGroup() == 5)
            {
                prc.getModifiers().add(p);
            }
            else if (p.getOperation().getCode() == 0x646B)
            {
                // This moves the shared data reader's position, and prc.read then reads from that
                // reader at the new position.
                _document.getReaders().getDataReader().getBaseStream().setPosition(BitConverterHelper.toUInt32(p.getArguments(), 0));
                prc.read(_document.getReaders().getDataReader());
            }
        }
        return prc;
    }

    /**
     * Returns the cp after the last row it added. nestingLevel is treated as unsigned 32-bit, and
     * both 0 and 1 count as the top level.
     */
    public int addTable(Wtbl tbl, int initialCp, long nestingLevel)
    {
        int cp = initialCp;
        ParagraphProperties papx = _document.getParagraphTable().getProperties(cp);
        TableInfo cpInfo = new TableInfo(papx);
        // Grid widths are gathered across every row of this table before any row is built, so all
        // rows share one grid.
        short[] gridwidths = getGridWidths(cp, nestingLevel);
        int rowEnd = getRowEnd(cp, nestingLevel);
        // Table properties come from the paragraph at the first row's end mark, not from the
        // paragraph at initialCp.
        TableProperties prc = readTablePropertis(_document.getParagraphTable().getProperties(rowEnd));
        tbl.setTblGrid(new WtblGrid(gridwidths));
        tbl.setTblPr(new WtblPr());
        tbl.getTblPr().accept(_document, prc.getModifiers());

        if ((nestingLevel & 0xffffffffL) <= 1L)
        {
            // Top-level tables go on while the next paragraph is still flagged as in a table.
            while (cpInfo.InTable)
            {
                cp = addRow(tbl, cp, gridwidths, nestingLevel);
                // Reaching the border table's last cp ends the table even if that paragraph is
                // still flagged as in a table.
                if (cp == _document.getBorderTable().getLastCp())
                {
                    break;
                }
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);
            }
        }
        else
        {
            // Nested tables go on while the next paragraph's depth is at least this level; a
            // smaller ITap hands control back to the enclosing cell.
            while ((cpInfo.ITap & 0xffffffffL) >= (nestingLevel & 0xffffffffL))
            {
                cp = addRow(tbl, cp, gridwidths, nestingLevel);
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);
            }
        }
        return cp;
    }

    /**
     * Returns the cell count of the first modifier with code 0xD608, parsed as a TableDefinition
     * from its arguments, or 0 if there is none; addRow uses it to cap nested rows.
     */
    public int getColumnCount(TableProperties prc)
    {
        for (PropertyModifier p : prc.getModifiers() )
        {
            switch (p.getOperation().getCode())
            {
                case 0xD608:
                {
                    TableDefinition tprc = new TableDefinition();

                    tprc.read(new BinaryReader(new MemoryStream(p.getArguments())));

                    return tprc.getCells().size();
                }
            }
        }
        return 0;
    }

    /**
     * Builds one row from cp, appends it to wtbl and returns the cp just past the row's end mark.
     * Row properties and borders both come from the row-end paragraph, and the borders are asked
     * for the single position rowEnd to rowEnd + 1.
     */
    protected int addRow(Wtbl wtbl, int cp, short[] gridwidths, long itap)
    {
        ParagraphProperties papx = _document.getParagraphTable().getProperties(cp);
        TableInfo cpInfo = new TableInfo(papx);
        Wtr wtr = new Wtr();
        int rowEnd = getRowEnd(cp, itap);
        TableProperties prc = readTablePropertis(_document.getParagraphTable().getProperties(rowEnd));
        int columnCount = 0;
        BorderInfo[] bordersStruct = _document.getBorderTable().getBorders(rowEnd, rowEnd + 1);

        if (prc != null)
        {
            wtr.setTrPr(new WtrPr());
            wtr.getTrPr().accept(_document, prc, bordersStruct);
            columnCount = getColumnCount(prc);
        }

        int iGridWidth = 0;
        int iColumn = 0;

        // A nested row ends at a carriage return whose paragraph has InnerTtp set, when the
        // paragraph leaves the table, or after columnCount cells.
        if ((itap & 0xffffffffL) > 1L)
        {
            while ((_document.getText().charAt(cp) != (char)0x0D || !cpInfo.InnerTtp) && cpInfo.InTable)
            {
                // Stop once every column of the row has been read
                if (columnCount == iColumn)
                {
                    // With the increment after the loop, this moves two positions past the last
                    // cell; if columnCount is 0 the row gets no cells at all.
                    cp++;
                    break;
                }

                // The running grid column goes in and out through a one-element array, which
                // addCell moves past the cell's grid span.
                int[] iGridWidth_box = new int[]{iGridWidth};
                cp = addCell(wtr, cp, prc, gridwidths, iGridWidth_box, iColumn, itap);
                iGridWidth = iGridWidth_box[0];
                iColumn++;
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);
            }
        }
        else
        {
            // A top-level row ends at a character 7 whose paragraph has Ttp set, or when the
            // paragraph is no longer in a table.
            while ((_document.getText().charAt(cp) != (char)7 || !cpInfo.Ttp) && cpInfo.InTable)
            {
                int[] iGridWidth_box = new int[]{iGridWidth};
                cp = addCell(wtr, cp, prc, gridwidths, iGridWidth_box, iColumn, itap);
                iGridWidth = iGridWidth_box[0];
                iColumn++;
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);
            }
        }

        wtbl.getTrs().addItem(wtr);

        // Steps over the row end mark so the caller starts at the next row's first cp.
        cp++;

        return cp;
    }

    /**
     * Builds one cell from cpStart up to getCellEnd, appends it to wtr and returns the cp reached.
     * iGridWidth[0] holds the grid column where this cell starts and leaves past its span:
     * starting at 2 with span 3 gives 5.
     */
    protected int addCell(Wtr wtr, int cpStart, TableProperties prc, short[] gridWidths, int[] iGridWidth, int iColumn, long itap)
    {
        int cp = cpStart;
        Wtc wtc = new Wtc();
        int cellEnd = getCellEnd(cp, itap);

        if (prc != null)
        {
            wtc.setTcPr(new WtcPr());
            wtc.getTcPr().accept(_document, prc, iColumn, iGridWidth[0], gridWidths);

            iGridWidth[0] = iGridWidth[0] + wtc.getTcPr().getGridSpan().getVal();
        }

        // Each pass uses up one paragraph or one whole nested table, so both callees must return a
        // cp beyond the one they were given.
        while (cp < cellEnd)
        {
            ParagraphProperties papx = _document.getParagraphTable().getProperties(cp);
            TableInfo cpInfo = new TableInfo(papx);

            // Depth greater than this cell's level starts a nested table at level itap + 1;
            // addTable returns once the depth drops back.
            if ((cpInfo.ITap & 0xffffffffL) > (itap & 0xffffffffL))
            {
                // This is a nested table
                Wtbl wtbl = new Wtbl();
                wtc.getElements_Rename_Namesake().addItem(wtbl);

                cp = addTable(wtbl, cp, (itap & 0xffffffffL) + 1L);
            }
            else
            {
                Wp p = new Wp();
                wtc.getElements_Rename_Namesake().addItem(p);

                cp = _paragraphConverter.addParagraph(p, cp, true);
            }
        }

        wtr.getTcs().addItem(wtc);

        return cp;
    }

    /**
     * Walks every row from iFirstCp, collects the distinct cell boundary positions from each
     * 0xD608 modifier, sorts them and returns the gaps between neighbours. Example: one row with
     * boundaries 0, 1000, 2500 and another with 0, 1000, 2000 give the sorted set 0, 1000, 2000,
     * 2500 and the widths 1000, 1000, 500. Fewer than two boundaries give an empty array.
     */
    protected short[] getGridWidths(int iFirstCp, long itap)
    {
        ArrayList gridWidths = new ArrayList();

        int cp = iFirstCp;
        ParagraphProperties papx = _document.getParagraphTable().getProperties(cp);
        TableInfo cpInfo = new TableInfo(papx);

        int[] tempRowEndCp = new int[]{cp};
        int rowEnd = findRowEnd(cp, tempRowEndCp, itap);
        int rowEndCp = tempRowEndCp[0];

        while (cpInfo.InTable)
        {
            // Accumulate gridwidth information
            for (PropertyModifier p : papx.getModifiers() )
            {
                if (p.getOperation().getCode() == 0xD608)
                {
                    // Byte 2 is the cell count, read unsigned; n cells are followed by n + 1
                    // 16-bit boundaries starting at byte 3, and each loop step reads the left and
                    // right edge of cell i.
                    int itcMac = p.getArguments()[2];

                    for (int i = 0; i < (itcMac & 0xFF); i++)
                    {
                        short leftGridWidth = (short)BitConverterHelper.toUInt16(p.getArguments(), 3 + i * 2);

                        // Shared edges of adjacent cells, and matching edges of other rows, become
                        // one grid line because values already in the list are skipped.
                        if (!gridWidths.contains(leftGridWidth))
                        {
                            gridWidths.add(leftGridWidth);
                        }

                        short rightGridWidth = (short)BitConverterHelper.toUInt16(p.getArguments(), 3 + (i + 1) * 2);

                        if (!gridWidths.contains(rightGridWidth))
                        {
                            gridWidths.add(rightGridWidth);
                        }
                    }
                }
            }

            // Find the next table row
            papx = _document.getParagraphTable().getProperties(rowEnd);
            cpInfo = new TableInfo(papx);

            // If findRowEnd returns the same row end as before, no further row was found, so the
            // loop stops instead of reading the last row again.
            int oldEnd = rowEnd;
            tempRowEndCp[0] = rowEndCp;
            rowEnd = findRowEnd(rowEndCp, tempRowEndCp, itap);
            rowEndCp = tempRowEndCp[0];

            if (oldEnd == rowEnd)
            {
                break;
            }
        }

        // Ascending order of distinct values makes every difference below positive.
        Collections.sort(gridWidths);

        short[] gridWidthsArray = new short[Math.max(gridWidths.size() - 1, 0)];

        for (int i = 0; i < gridWidths.size() - 1; i++)
        {
            gridWidthsArray[i] = (short)TypeHelper.convertToShort(Integer.valueOf(((Short) gridWidths.get(i + 1)).shortValue() - ((Short) gridWidths.get(i)).shortValue()), 9);
        }

        return gridWidthsArray;
    }

    /**
     * Returns the cp of the final row-end mark scanned from initialCp and writes the cp just past
     * it to rowEndCp[0], where the next row starts. If the paragraph at initialCp already meets
     * the stop condition, both results are initialCp.
     */
    public int findRowEnd(int initialCp, int[] rowEndCp, long nestingLevel)
    {
        int cp = initialCp;
        int rowEnd = cp;

        ParagraphProperties papx = _document.getParagraphTable().getProperties(cp);
        TableInfo cpInfo = new TableInfo(papx);

        if ((nestingLevel & 0xffffffffL) > 1L)
        {
            // Deeper tables' rows also end in marks with InnerTtp, so paragraphs whose ITap is
            // above this level are passed over whatever their flags are.
            while (!cpInfo.InnerTtp && cpInfo.InTable || (cpInfo.ITap & 0xffffffffL) > (nestingLevel & 0xffffffffL))
            {
                // The scan also stops at the text's last index, and the check below then ends the
                // outer loop, so a row running to the end of the text returns that index.
                while (_document.getText().charAt(cp) != (char)0xD && _document.getText().length() - 1 != cp)
                {
                    cp++;
                }

                rowEnd = cp;
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);

                if (_document.getText().length() - 1 == cp)
                {
                    break;
                }

                cp++;
            }
        }
        else
        {
            // At the top level each pass jumps to the next character 7 and stops once the
            // paragraph there has Ttp set or is out of the table.
            while (!cpInfo.Ttp && cpInfo.InTable)
            {
                while (_document.getText().charAt(cp) != (char)7)
                {
                    cp++;
                }

                rowEnd = cp;
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);
                cp++;
            }
        }

        rowEndCp[0] = cp;

        return rowEnd;
    }

    /**
     * Like findRowEnd, but keeps only the row-end cp, which addTable and addRow use to pick the
     * paragraph that carries the row's properties.
     */
    protected int getRowEnd(int iFirstCp, long itap)
    {
        int rowEndCp = 0;
        int cp = iFirstCp;

        int rowEnd = findRowEnd(iFirstCp, new int[]{rowEndCp}, itap);

        return rowEnd;
    }

    /**
     * Returns the cp just past the cell's end. Nested cells look at the paragraph at each
     * position, starting with cellPos, until one has InnerTableCell set; top-level cells scan for
     * character 7. A mark at cellPos itself gives cellPos + 1.
     */
    protected int getCellEnd(int cellPos, long itap)
    {
        int cp = cellPos;

        if ((itap & 0xffffffffL) > 1L)
        {
            ParagraphProperties papx = _document.getParagraphTable().getProperties(cellPos);
            TableInfo cpInfo = new TableInfo(papx);

            while (!cpInfo.InnerTableCell)
            {
                cp++;
                papx = _document.getParagraphTable().getProperties(cp);
                cpInfo = new TableInfo(papx);
            }

            cp++;
        }
        else
        {
            while (_document.getText().charAt(cp) != (char)7)
            {
                cp++;
            }

            cp++;
        }

        return cp;
    }

    /**
     * Fields stay false or 0 when their modifier is missing, and a later modifier with the same
     * code overrides an earlier one.
     */
    public static class TableInfo
    {
        public boolean InTable;
        public boolean Ttp;
        public boolean InnerTtp;
        public boolean InnerTableCell;
        /**
         * Nesting depth held as an unsigned 32-bit value in a long; callers compare it after
         * masking with 0xffffffffL.
         */
        public long ITap;

        public TableInfo(ParagraphProperties papx)
        {
            for (PropertyModifier p : papx.getModifiers() )
            {
                switch (p.getOperation().getCode())
                {
                    case 0x2416:
                    {
                        // Each flag is true only when the first argument byte equals 1, so any
                        // other value clears it.
                        InTable = p.getArguments()[0] == 1;
                        break;
                    }
                    case 0x2417:
                    {
                        Ttp = p.getArguments()[0] == 1;
                        break;
                    }
                    case 0x244B:
                    {
                        InnerTableCell = p.getArguments()[0] == 1;
                        break;
                    }
                    case 0x244C:
                    {
                        InnerTtp = p.getArguments()[0] == 1;
                        break;
                    }
                    case 0x6649:
                    {
                        ITap = BitConverterHelper.toUInt32(p.getArguments(), 0);
                        // A nonzero depth marks the paragraph as in a table, but a 0x2416 modifier
                        // that comes later can still clear InTable.
                        if ((long)ITap > 0)
                        {
                            InTable = true;
                        }
                        break;
                    }
                }
            }
        }
    }
}
