/*
 * Turns a LaTeX-style matrix or array environment that starts at a given position in a formula
 * string into a flat list of positioned layout elements. parse picks a MatrixType from the begin
 * tag and, for array, reads the column spec into CellInfo entries. It then cuts the body at the
 * first "\end", splits it into rows on the double-backslash delimiter and into cells on "&", and
 * lays each row out left to right below the previous one. Rows go into a cell grid and a
 * row/column map, which later passes use to line up columns, align array cells, stretch horizontal
 * and vertical rules and draw delimiters. It finishes by setting endPosition and advancing the
 * caller's ParseState x.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.LineElement;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.internal.elements.PolyLine;
import com.aspose.python.pdf.internal.elements.SizeF;
import com.aspose.python.pdf.internal.elements.TextMode;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.formatting.Formatter2;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.latexfonts.Guard;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.LatexUtils.Direction2;
import com.aspose.python.pdf.internal.layout14.StringUtils;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.ParseContext.ParseState;
import com.aspose.python.pdf.internal.parsing.RenderStyle;
import com.aspose.python.pdf.internal.parsing.TagParser;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every "\begin" tag; each instance keeps the formatter it took from the registry and uses
 * it to build rules and placeholder runs.
 */
public final class MatrixTagParser extends TagParser {
    /**
     * Horizontal space added before and after each cell; it also shrinks placeholder font size and
     * pads state.x after the matrix.
     */
    private static final float COLUMN_GAP = 3F;
    /**
     * Vertical space left between the Down bound of the row or rule above and the Up bound of the
     * next one in offsetRowBelow.
     */
    private static final float ROW_GAP = 1.5F;
    /**
     * Split on with String.split, which treats it as a regex; "&" has no special regex meaning.
     */
    private static final String CELL_DELIMITER = "&";
    private static final String HLINE_TAG = "\\hline";
    /**
     * Horizontal advance after each vertical rule, also used as a vertical nudge for hline rules
     * and as extra column spacing.
     */
    private static final float RULE_GAP = 1.5F;
    /**
     * The Java literal holds two backslash characters; splitRows doubles them again so the regex
     * matches them literally.
     */
    private static final String ROW_DELIMITER = "\\\\";
    {
        // Instance initializer: runs before the constructor body, so builder is set before any
        // parse call.
        builder = FormatterRegistry.getInstance().getFormatter();
    }
    private Formatter2 builder;
    public MatrixTagParser(ParseContext context) {
        super(context);
    }
    @Override
    public boolean isEnabled() {
        // No condition gates this parser; whether it handles the tag is decided only by
        // isBeginTag.
        return true;
    }
    @Override
    public boolean isBeginTag(String tag) {
        // Only the exact "\begin" tag is claimed here; which environment follows is resolved in
        // parse, which throws for unsupported ones.
        return "\\begin".equals(tag);
    }
    /**
     * Returns null when nothing was laid out; endPosition is set before that check, so it is valid
     * in both cases.
     */
    @Override
    public List<Element2> parse(String formula, RenderStyle style, ParseState state, int pos) {
        /******************* Parse Matrix Header *************************/
        String matrix = formula.substring(pos);

        // fromStartTag throws IllegalArgumentException for any environment other than the five
        // MatrixType entries.
        MatrixType matrixType = MatrixType.fromStartTag(StringUtils.extractBeginTag(matrix));

        // Skips past the first '}' of the begin tag: with pos 5 and "\begin{pmatrix}..." the brace
        // is at index 14, giving 20.
        int posAfterStartTag = pos + (matrix.indexOf('}') + 1);
        List<CellInfo> columnsInfo = new ArrayList<CellInfo>();
        // For array this also consumes the "{...}" column spec and fills columnsInfo; for other
        // types columnsInfo stays empty, so no vertical rules are drawn.
        posAfterStartTag = parseArrayHeader(posAfterStartTag, formula, columnsInfo, matrixType);

        /******************* Parse Rest Of Matrix *************************/
        String matrixContent = extractBody(posAfterStartTag, formula);

        // Indexed [row][column]; every column processRow visits gets an entry, possibly empty, and
        // entries include the cell's vertical rules.
        List<List<List<Element2>>> matrixCellsGrid = new ArrayList<List<List<Element2>>>();
        // Per row, the vertical shift offsetRowBelow applied; alignColumns uses it to place row
        // separator lines.
        Map<Integer, Float> maxRowDiffFromDown = new HashMap<Integer, Float>();
        // Read after each row is processed, so it reflects context state left by parsing that
        // row's cells.
        Map<Integer, Boolean> rowsIsDashed = new HashMap<Integer, Boolean>();
        // Row to column to content elements, without vertical rules; only columns that had cell
        // text are stored.
        Map<Integer, Map<Integer, List<Element2>>> cellsFromMap = new HashMap<Integer, Map<Integer, List<Element2>>>();

        List<Element2> result = new ArrayList<Element2>();
        List<Element2> rowBuilder = new ArrayList<Element2>();

        // Reassigned for every processed row, so the value from the last processed row is the one
        // used by stretchLines.
        boolean columnToctocikWillbeCreated = false;

        // Anchor the next row or rule is placed below; null until the first rule or non-empty row
        // exists.
        List<Element2> aboveRowElements = null;
        String[] rowsText = splitRows(matrixContent);
        for (int rowSep = 0; rowSep < rowsText.length; rowSep++) {
            String rowText = rowsText[rowSep];

            Element2 lastHLine = null;
            // Each leading "\hline" creates a rule below the current anchor and becomes the new
            // anchor, so consecutive tags stack; the rest of the text stays as row content.
            while (rowText.trim().startsWith(HLINE_TAG)) {
                aboveRowElements = createRowRule(state, aboveRowElements, result);
                // Kept so vertical rules in this row can reach up to the latest rule instead of
                // the row's own top.
                lastHLine = aboveRowElements.get(0);
                rowText = rowText.substring(rowText.indexOf(HLINE_TAG) + HLINE_TAG.length());
            }

            // Skips only a blank final piece, as from a trailing delimiter: "a\\b\\" gives rows
            // "a", "b", "" and the third is not parsed, though any hline in it is still drawn. A
            // lone row is parsed even when blank.
            if (rowSep < rowsText.length - 1 || rowsText.length == 1 || rowText.trim().length() != 0)
                columnToctocikWillbeCreated = processRow(state, style, columnsInfo, matrixCellsGrid, cellsFromMap, rowSep,
                                                         rowBuilder, rowText);

            // Returns 0 and moves nothing when there is no anchor or the row is empty.
            float maxRowDiff = offsetRowBelow(rowBuilder, aboveRowElements);

            maxRowDiffFromDown.put(rowSep, maxRowDiff);
            rowsIsDashed.put(rowSep, context.isRowDashed());

            // An empty row leaves the previous anchor (possibly a rule) in place for the next row.
            if (!rowBuilder.isEmpty())
                aboveRowElements = new ArrayList<Element2>(rowBuilder);

            // Runs after offsetRowBelow so the vertical rules span the row at its final position.
            if (!rowBuilder.isEmpty())
                alignRules(rowBuilder, lastHLine);

            // rowBuilder is reused for every row, so it must be copied into result and cleared
            // here.
            result.addAll(rowBuilder);
            rowBuilder.clear();
        }

        // Runs once all rows exist, because it compares left bounds of a column across every row.
        equalizeColumnWidths(matrixCellsGrid);

        // Column alignment is applied only to the 'array' tag
        if (matrixType == MatrixType.SIMPLE_ARRAY)
            alignColumns(result, cellsFromMap, matrixCellsGrid, columnsInfo, maxRowDiffFromDown, rowsIsDashed);

        // Points at the last character of the end tag: body start plus body length reaches "\end",
        // and "\end{pmatrix}" adds 12 more to reach its '}'.
        endPosition = posAfterStartTag + matrixContent.length() + (matrixType.getEndTag().length() - 1);

        if (result.size() == 0)
            return null;

        // Stretches horizontal rules only after all columns have moved, so they cover the final
        // content width.
        boolean hlineStretchedToColumnToctocik = stretchLines(result, columnToctocikWillbeCreated);

        if (matrixType != MatrixType.SIMPLE_ARRAY)
            applyMatrixDelimiters(result, state, matrixType);

        // The gap is left out when a horizontal rule was stretched, since stretchLines may already
        // have added it to the rule.
        state.x = LatexUtils.getBound(result, Direction2.Right) +
            (hlineStretchedToColumnToctocik ? 0F : COLUMN_GAP);

        // When the bottom without descent is off the baseline y, the block is shifted by half its
        // height minus half the font size: height 40 and font size 12 give a move of -14.
        if (LatexUtils.getBound(result, Direction2.DownWithOutDescent) != state.y)
            LatexUtils.moveVertically(result, -(LatexUtils.getHeight(result, true) / 2F - style.getFontSize() / 2F));

        return result;
    }
    /**
     * The space appended first makes a trailing delimiter still leave a last piece, so "a\\b\\"
     * yields "a", "b" and a blank piece rather than losing it.
     */
    private String[] splitRows(String matrixContent) {
        String[] rowsText = RegexPattern.split(matrixContent + " ", escapeBackslashes(ROW_DELIMITER));
        // Removes the appended space from the last piece, whether it is a real row or the blank
        // piece after a trailing delimiter.
        rowsText[rowsText.length - 1] = rowsText[rowsText.length - 1].substring(0, rowsText[rowsText.length - 1].length() - 1);
        return rowsText;
    }
    /**
     * Doubles every backslash so the delimiter is matched as literal characters by the regex
     * split.
     */
    private String escapeBackslashes(String matrixContent) {
        return matrixContent.replace("\\", "\\\\");
    }
    /**
     * Width of the widest row in cells; 0 for an empty grid.
     */
    static int maxCellCount(List<List<List<Element2>>> matrixCellsGrid) {
        int maxCellCount = 0;
        for (List<List<Element2>> row : matrixCellsGrid) {
            maxCellCount = Math.max(maxCellCount, row.size()
            );
        }
        return maxCellCount;
    }
    /**
     * Creates the column map for a row on first use; a repeated column index replaces the earlier
     * entry.
     */
    void putCellInMap(Map<Integer, Map<Integer, List<Element2>>> cellsMap, int row, int col, List<Element2> contentWithDelimiters
    ) {
        Map<Integer, List<Element2>> rowMap = cellsMap.get(row);
        if (rowMap == null) {
            rowMap = new HashMap<Integer, List<Element2>>();
            cellsMap.put(row, rowMap);
        }

        rowMap.put(col, contentWithDelimiters);
    }
    /**
     * Each 'l', 'r' or 'c' closes one column entry; any other non-whitespace character before it
     * adds one vertical rule to that entry. "|c|c|" gives (Center,1), (Center,1) and a trailing
     * (Undefined,1) that holds the last rule.
     */
    void parseColumnSpec(String columns, List<CellInfo> columnsInfo) {
        CellInfo columnInfo = null;
        for (char ch : columns.toCharArray()) {
            if (columnInfo == null) {
                columnInfo = new CellInfo();
                columnsInfo.add(columnInfo);
            }
            switch (ch) {
                case 'l':
                    columnInfo.alignment = Alignment.Left;
                    break;
                case 'r':
                    columnInfo.alignment = Alignment.Right;
                    break;
                case 'c':
                    columnInfo.alignment = Alignment.Center;
                    break;
                default:
                    if (!CharHelper.isWhiteSpace(ch))
                        columnInfo.vertLineCount++;
                    break;
            }
            // A second switch resets the entry after an alignment letter, so the next character
            // opens a new column.
            switch (ch) {
                case 'l':
                case 'r':
                case 'c':
                    columnInfo = null;
                    break;
            }
        }
    }
    /**
     * A new row list is appended when row equals the grid size; List.add(index) needs row and col
     * to be no larger than the current sizes, which holds because processRow fills rows and
     * columns in order.
     */
    void addCellToGrid(List<List<List<Element2>>> matrixCellsGrid, int row, int col, List<Element2> contentWithDelimiters
    ) {
        List<List<Element2>> rowList = row < matrixCellsGrid.size() ? matrixCellsGrid.get(row) : new ArrayList<List<Element2>>();
        if (row >= matrixCellsGrid.size())
            matrixCellsGrid.add(row, rowList);

        rowList.add(col, contentWithDelimiters);
    }
    /**
     * Left delimiter at the matrix start x, right one at start plus content width; state.x has not
     * been advanced yet at this point. P_MATRIX anchors on the Down bound, the others on the Up
     * bound.
     */
    private void applyMatrixDelimiters(List<Element2> result, ParseState state, MatrixType matrixType) {
        switch (matrixType) {
            case P_MATRIX:
                float minX = state.x;
                float middleY = LatexUtils.getBound(result, Direction2.Down);

                DelimiterRenderer.drawDelimiter(result, minX, middleY, DelimiterRenderer.DelimiterKind.LROUND, context.getLineStyle());
                DelimiterRenderer.drawDelimiter(result, minX +
                    LatexUtils.getWidth(result), middleY, DelimiterRenderer.DelimiterKind.RROUND, context.getLineStyle());
                return;
            case B_MATRIX:
                minX = state.x;
                float topY = LatexUtils.getBound(result, Direction2.Up);

                DelimiterRenderer.drawDelimiter(result, minX, topY, DelimiterRenderer.DelimiterKind.LSQUARE, context.getLineStyle());
                DelimiterRenderer.drawDelimiter(result, minX +
                    LatexUtils.getWidth(result), topY, DelimiterRenderer.DelimiterKind.RSQUARE, context.getLineStyle());
                return;
            case V_SMALL_MATRIX:
                minX = state.x;
                topY = LatexUtils.getBound(result, Direction2.Up);

                DelimiterRenderer.drawDelimiter(result, minX, topY, DelimiterRenderer.DelimiterKind.LVERTICAL, context.getLineStyle());
                DelimiterRenderer.drawDelimiter(result, minX +
                    LatexUtils.getWidth(result), topY, DelimiterRenderer.DelimiterKind.RVERTICAL, context.getLineStyle());
                return;
            case V_BIG_MATRIX:
                minX = state.x;
                topY = LatexUtils.getBound(result, Direction2.Up);

                DelimiterRenderer.drawDelimiter(result, minX, topY, DelimiterRenderer.DelimiterKind.LDOUBLE_VERTICAL, context.getLineStyle());
                DelimiterRenderer.drawDelimiter(result, minX +
                    LatexUtils.getWidth(result), topY, DelimiterRenderer.DelimiterKind.RDOUBLE_VERTICAL, context.getLineStyle());
                return;
        }
        // Reached only for SIMPLE_ARRAY, which parse never passes here.
        throw new IllegalArgumentException("MatrixType " + matrixType + " doesn't supported");
    }
    /**
     * Right and Center cells are moved against the column's right edge from the grid, which
     * includes vertical rules; Left and Undefined cells stay put. Row separator lines are added
     * while handling the row's last mapped column.
     */
    private void alignColumns(List<Element2> result, Map<Integer, Map<Integer, List<Element2>>> cellsMap, List<List<List<Element2>>> matrixCellsGrid,
                                         List<CellInfo> columnsInfo, Map<Integer, Float> rowsRenderingTops, Map<Integer, Boolean> rowsHasLine
    ) {
        Map<Integer, Float> rightColumnPoses = computeColumnBounds(matrixCellsGrid, Direction2.Right, GroupAxis.Column);
        // Apply alignment for each column 
        for (Integer y : cellsMap.keySet()) {
            Map<Integer, List<Element2>> rowCells = cellsMap.get(y);
            for (Integer x : rowCells.keySet()) {
                List<Element2> cell = rowCells.get(x);
                // Requires a columnsInfo entry for every mapped column index.
                switch (columnsInfo.get(x).alignment) {
                    case Right:
                        // Shift equals column right plus gap minus the cell's right edge (left
                        // bound plus width): column right 40, cell left 10 and width 20 move it by
                        // 13.
                        LatexUtils.moveHorizontally(cell, rightColumnPoses.get(x) +
                            COLUMN_GAP - LatexUtils.getWidth(cell) - LatexUtils.getBound(cell, Direction2.Left));
                        break;
                    case Center:
                        // Half the right-alignment shift: the same numbers give a move of 6.5.
                        LatexUtils.moveHorizontally(cell, (rightColumnPoses.get(x) +
                            COLUMN_GAP - LatexUtils.getWidth(cell) - LatexUtils.getBound(cell, Direction2.Left)) / 2F);
                        break;
                }

                // Only the cell whose column index equals the row map's size minus one goes on to
                // add a separator line.
                if (x < rowCells.size() - 1)
                    continue;

                // A dashed rule needs a pending dashed request and a row that was flagged dashed
                // when it was parsed.
                boolean addDashedRule = context.isDashedRulePending() && rowsHasLine.containsKey(y) &&
                    rowsHasLine.get(y);

                if (!addDashedRule && !context.isRowRuleEnabled())
                    continue;

                // Dashed rules use the context's dashed style; otherwise the context supplies its
                // standard row separator.
                LineElement line = addDashedRule ? new LineElement(context.getDashedRuleStyle()) : context.createRowSeparator();

                // Positioned by the shift the row received in offsetRowBelow.
                LatexUtils.moveVertically(line, (float)rowsRenderingTops.get(y));
                result.add(line);
                // Clearing the flag means only one dashed rule is drawn per pending request.
                if (addDashedRule)
                    context.setDashedRulePending(false);
            }
        }
    }
    /**
     * Aggregates one bound per row or per column: Right and Down keep the maximum, Left and Up the
     * minimum; any other direction throws.
     */
    private static Map<Integer, Float> computeColumnBounds(List<List<List<Element2>>> matrixCellsGrid, Direction2 directionBound, 
                                                            GroupAxis groupAxis) {
        Map<Integer, Float> rightColumnPoses = new HashMap<Integer, Float>();
        // Computes columns points positions
        for (int y = 0; y < matrixCellsGrid.size(); y++) {
            List<List<Element2>> rowCells = matrixCellsGrid.get(y);
            for (int x = 0; x < rowCells.size(); x++) {
                List<Element2> cell = rowCells.get(x);
                // Empty cells are skipped, so a column with only empty cells has no key in the
                // returned map.
                if (cell.size() == 0)
                    continue;

                float cellValue = LatexUtils.getBound(cell, directionBound);

                int index = groupAxis == GroupAxis.Row ? y : x;
                Float prevValue = rightColumnPoses.get(index);
                if (prevValue == null)
                    rightColumnPoses.put(index, cellValue);
                else
                    switch (directionBound) {
                        case Right:
                        case Down:
                            rightColumnPoses.put(index, Math.max(cellValue, prevValue));
                            break;
                        case Left:
                        case Up:
                            rightColumnPoses.put(index, Math.min(cellValue, prevValue));
                            break;
                        default:
                            throw new IllegalArgumentException("Specified bound doesn't maintained.");
                    }
            }
        }
        return rightColumnPoses;
    }
    private enum GroupAxis { Row, Column; }

    /**
     * Blank text becomes a placeholder run sized zero wide and one font size tall, so the cell
     * keeps row height without adding width.
     */
    private List<Element2> createCellContent(String content, float x, float y, RenderStyle style) {
        if (content.trim().isEmpty()) {
            // An empty cell is represented by a placeholder text run
            TextRun placeHolder = builder.createTextRun("\uffff",
                                                             TextMode.NORMAL, x, y,
                                                              style.getFont(),
                                                              style.getColor(),
                                                               style.getFontSize() - COLUMN_GAP,
                                                               LatexUtils.CoordinateSystem.Screen);
            // Overrides the run's size so it contributes no width to column bounds.
            placeHolder.setSize(new SizeF(0, style.getFontSize()));
            return LatexUtils.toList(placeHolder);
        } else if (context.usesPointLayout()
            )
            return context.parseFormula(content, new Point(x, y));
        else
            return context.parseFormula(content, style, new ParseState(x, y));
    }
    /**
     * Horizontal rules are PolyLine groups whose first two points share a y; vertical rules differ
     * in y and are skipped. Returns true if any horizontal rule was found.
     */
    private boolean stretchLines(List<Element2> result, boolean columnToctocikWillbeCreated) {
        if (result.size() == 0)
            return false;

        //stretch '\hline' to all matrix content width
        boolean hlineStretchedToColumnToctocik = false;
        float contentWidth = LatexUtils.getWidth(result);
        for (Element2 element : result) {
            PolyLine itemGroup = TypeHelper.asType(ItemGroup.getGroup(element), PolyLine.class
            );
            if (itemGroup == null)
                continue;

            List<Point> groupPoints = itemGroup.getPoints();
            if (groupPoints.get(1).y != groupPoints.get(0).y)
                continue;

            hlineStretchedToColumnToctocik = true;

            // Sets the end to start x plus the whole content width, plus COLUMN_GAP unless the
            // trailing-rule flag is set: start 10 and width 50 give 63, or 60 with the flag.
            groupPoints.set(1, new Point(groupPoints.get(0).x + contentWidth + (columnToctocikWillbeCreated ? 0F : COLUMN_GAP
                    ), groupPoints.get(0).y));
        }
        return hlineStretchedToColumnToctocik;
    }
    /**
     * Without a rule above, the top is taken one unit beyond the row's Up bound; with one, it is
     * the rule's Up bound.
     */
    private void alignRules(List<Element2> rowBuilder, Element2 aboveRowElementToExtractMaxY) {
        float maxY = (aboveRowElementToExtractMaxY == null ?
                LatexUtils.getBound(rowBuilder, Direction2.Up) - 1F :
                LatexUtils.getBound(aboveRowElementToExtractMaxY, Direction2.Up)
        );
        float minY = LatexUtils.getBound(rowBuilder, Direction2.Down);
        for (Element2 element : rowBuilder) {
            Object itemGroup = ItemGroup.getGroup(element);
            if (!(itemGroup instanceof PolyLine))
                continue;

            List<Point> groupPoints = ((PolyLine)itemGroup).getPoints();
            // Only vertical rules (equal x) are resized: point 0 gets the top value and point 1
            // the row's Down bound.
            if (groupPoints.get(1).x == groupPoints.get(0).x) {
                groupPoints.get(0).y = maxY;
                groupPoints.get(1).y = minY;
            }
        }
    }
    /**
     * Cuts at the first "\end", so an inner environment's end tag would close the body; a body
     * with no "\end" makes substring throw.
     */
    private String extractBody(int startPos, String matrix) {
        String body = matrix.substring(startPos);
        return body.substring(0, body.indexOf("\\end"));
    }
    /**
     * Shift is the anchor's Down bound minus the row's Up bound plus ROW_GAP: anchor Down 20 and
     * row Up 5 give 16.5.
     */
    private static float offsetRowBelow(List<Element2> rowBuilder, List<Element2> aboveRowElements) {
        if (rowBuilder.isEmpty() || aboveRowElements == null || aboveRowElements.isEmpty() || aboveRowElements.get(0) == null)
            return 0F;

        float maxRowDiff = (LatexUtils.getBound(aboveRowElements, Direction2.Down) - LatexUtils.getBound(rowBuilder, Direction2.Up) + ROW_GAP);

        LatexUtils.moveVertically(rowBuilder, maxRowDiff);

        return maxRowDiff;
    }
    /**
     * For array, the text after the begin tag must start, after whitespace, with '{'; otherwise
     * IllegalArgumentException is thrown.
     */
    private int parseArrayHeader(int posAfterStartTag, String matrix, List<CellInfo> columnsInfo, MatrixType matrixType) {
        if (matrixType != MatrixType.SIMPLE_ARRAY)
            return posAfterStartTag;

        /*************** Parse Matrix Header of 'array' Tag *****************/
        String columnsSpec = matrix.substring(posAfterStartTag);
        if (columnsSpec.trim().charAt(0) != '{')
            throw new IllegalArgumentException("Bad matrix alignment format: \"" + columnsSpec + "\"");

        //extract array text group 
        StringBuilder columnsSpecBuilder = new StringBuilder();
        // readGroup returns how many characters it consumed, which advances the position past the
        // column spec.
        posAfterStartTag += StringUtils.readGroup(columnsSpec,
                                                            columnsSpecBuilder, false);

        //parse alignments
        parseColumnSpec(columnsSpecBuilder.toString(), columnsInfo);
        return posAfterStartTag;
    }
    /**
     * Builds one row into rowBuilder starting at state.x and records every cell in both the grid
     * and the map. Returns true when vertical rules were drawn for a column beyond the row's last
     * cell.
     */
    private boolean processRow(ParseState state, RenderStyle style, List<CellInfo> columnsInfo,
                            List<List<List<Element2>>> matrixCellsGrid, Map<Integer, Map<Integer, List<Element2>>> cellsMap,
                            int y, List<Element2> rowBuilder, String rowText) {
        boolean columnToctocikWillbeCreated = false;

        /********************* Parse Columns *******************************/
        String[] columnsText = (rowText + " ").split(CELL_DELIMITER);
        // The space appended before splitting keeps a trailing "&" from being dropped by
        // String.split: "a&" becomes "a& ", splits into "a" and " ", then the last piece becomes
        // "".
        columnsText[columnsText.length - 1] = columnsText[columnsText.length - 1].substring(0, columnsText[columnsText.length - 1].length() - 1);

        /********************** Parse Vertical Lines **************************/
        float x = state.x;
        //create enough cells for next columns.
        for (int col = 0; col < Math.max(columnsText.length, 1) + (columnsInfo.size() > columnsText.length ? 1 : 0
            ); col++) {
            // Loops over the row's cells plus one extra column when the spec has more entries than
            // cells, so a spec "|c|c|" with row "a&b" runs three times and draws the final rule.
            List<Element2> vertLines = null;

            //Creates the vertical lines at the beginning of the cell 
            if (columnsInfo.size() > 0) {
                vertLines = new ArrayList<Element2>();
                // When the spec is non-empty, each visited column needs an entry in columnsInfo.
                int vertLinesCount = columnsInfo.get(col).vertLineCount;
                for (int i = 0; i < vertLinesCount; i++) {
                    // Each rule starts one unit tall at the current x; alignRules later sets its
                    // real height.
                    PolyLine line = builder.createPolyLine(context.getLineStyle(),
                                                                new float[] { x, state.y, x, state.y + 1 });
                    vertLines.add(ItemGroup.wrap(line.getBounds(), line));
                    x += RULE_GAP;
                    // Rules in a column past the last cell mark the trailing-rule case that
                    // stretchLines and parse check.
                    if (col >= columnsText.length)
                        columnToctocikWillbeCreated = true;
                }
            }

            /********************** Parse Cell Content **************************/

            x += COLUMN_GAP;
            List<Element2> colContentElements = new ArrayList<Element2>();
            if (col < columnsText.length || col == 0) {
                String columnContent = "";
                if (col < columnsText.length)
                    columnContent = columnsText[col];
                List<Element2> contentWithDelimiters = createCellContent(columnContent, x, state.y, style
                        );

                putCellInMap(cellsMap, y, col, contentWithDelimiters);

                colContentElements = new ArrayList<Element2>(contentWithDelimiters);
            }

            /********************** Add Vertical Lines **************************/
            if (vertLines != null && !vertLines.isEmpty())
                colContentElements.addAll(vertLines);

            // Every visited column is added, even as an empty list, so grid column indexes stay
            // aligned across rows.
            addCellToGrid(matrixCellsGrid, y, col, colContentElements);

            // The next cell starts one gap after this cell's right bound; an empty cell, possible
            // only in the extra column, gives just COLUMN_GAP.
            x = (colContentElements.size() > 0 ? LatexUtils.getBound(colContentElements, Direction2.Right) : 0) + COLUMN_GAP;

            rowBuilder.addAll(colContentElements);
        }
        return columnToctocikWillbeCreated;
    }

    /**
     * The new rule starts one unit wide at state.x; stretchLines later sets its full length.
     */
    private List<Element2> createRowRule(ParseState state, List<Element2> aboveRowElements, List<Element2> result) {
        /**************** Parse '\hline' Tag ********************/
        PolyLine itemGroup = builder.createPolyLine(context.getLineStyle(), new float[] { state.x, state.y, state.x + 1, state.y });

        List<Element2> rowRuleElements = LatexUtils.toList(itemGroup);
        // The rule is placed ROW_GAP below the anchor; with no anchor it stays at state.y.
        offsetRowBelow(rowRuleElements, aboveRowElements);

        // Net offsets: no anchor gives -RULE_GAP, a rule anchor none, a text-run anchor -RULE_GAP
        // then +RULE_GAP, and any other element -RULE_GAP.
        if (aboveRowElements == null || !(aboveRowElements.get(0) instanceof PolyLine))
            LatexUtils.moveVertically(rowRuleElements, -RULE_GAP);

        if (aboveRowElements != null && !aboveRowElements.isEmpty() && 
            builder.isInstance(aboveRowElements.get(0), TextRun.class))
            LatexUtils.moveVertically(rowRuleElements, RULE_GAP);

        // Put '\hline' item into output
        result.add(ItemGroup.wrap(itemGroup.getBounds(), itemGroup));
        // Returns the bare PolyLine list, so the next hline sees a PolyLine anchor and skips the
        // upward nudge.
        return rowRuleElements;
    }
    /**
     * Records the largest left bound per column, then pushes cells right so each column starts at
     * that position or at least 2*COLUMN_GAP+RULE_GAP past the previous column's right edge. Cells
     * to the right in the same row move by the same amount.
     */
    private static void equalizeColumnWidths(List<List<List<Element2>>> matrixCellsGrid) {
        int maxColumnCount = maxCellCount(matrixCellsGrid);
        // Computes columns points positions
        Map<Integer, Float> leftColumnsPos = new HashMap<Integer, Float>();
        for (int y = 0; y < matrixCellsGrid.size(); y++)
            for (int x = 0; x < matrixCellsGrid.get(y).size(); x++) {
                List<Element2> cell = matrixCellsGrid.get(y).get(x);
                if (cell.size() == 0)
                    continue;

                float cellValue = LatexUtils.getBound(cell, Direction2.Left);

                Float prevValue = leftColumnsPos.get(x);
                if (prevValue == null)
                    leftColumnsPos.put(x, cellValue);
                else
                    leftColumnsPos.put(x, Math.max(prevValue, cellValue));
            }

        // Move columns to the right so that the columns line up
        for (int currColumn = 1; currColumn < maxColumnCount; currColumn++) {
            for (int row = 0; row < matrixCellsGrid.size(); row++) {
                if (currColumn >= matrixCellsGrid.get(row).size())
                    continue;

                List<Element2> cell = matrixCellsGrid.get(row).get(currColumn);
                if (cell.size() == 0)
                    continue;

                float leftPos = LatexUtils.getBound(cell, Direction2.Left);
                float prevColRightPos = leftColumnsPos.get(currColumn);

                float move = 0F;
                boolean moveColRequired = false;
                // Column 1 with left bounds 20 and 26 moves the row-0 cell, and the cells after
                // it, right by 6.
                if (leftPos < prevColRightPos && !cell.isEmpty()
                    ) {
                    moveColRequired = true;
                    move = prevColRightPos - leftPos;
                } else {
                    // find right bound of prev column
                    Map<Integer, Float> rightColumnPoses = computeColumnBounds(matrixCellsGrid, Direction2.Right, GroupAxis.Column
                    );

                    // Recomputed from current positions on every pass, since earlier moves change
                    // column right edges.
                    float prevColLeftPos = rightColumnPoses.get(currColumn - 1) + COLUMN_GAP * 2 + RULE_GAP;
                    if (leftPos < prevColLeftPos) {
                        moveColRequired = true;
                        move = prevColLeftPos - leftPos;
                    }
                }

                if (moveColRequired) {
                    //move all column elements

                    int columnCount = matrixCellsGrid.get(row).size();
                    // The moved cell's new left bound can raise its column's recorded left; the
                    // scan then restarts at row 0 (row = -1 before the increment) so earlier rows
                    // catch up.
                    for (int col = currColumn; col < columnCount; col++) {
                        List<Element2> curColumn = matrixCellsGrid.get(row).get(col);
                        if (curColumn.size() == 0)
                            continue;

                        LatexUtils.moveHorizontally(curColumn, move);
                        leftPos = LatexUtils.getBound(curColumn, Direction2.Left);

                        if (leftPos > leftColumnsPos.get(col)) {
                            leftColumnsPos.put(col, leftPos);
                            //reset enumeration
                            row = -1;
                            break;
                        }
                    }
                }
            }
        }
    }
    /**
     * Pairs each supported environment with its begin and end tags; getEndTag sets how far parse
     * advances endPosition.
     */
    enum MatrixType {
        B_MATRIX("\\begin{bmatrix}", "\\end{bmatrix}"
                ),
        P_MATRIX("\\begin{pmatrix}", "\\end{pmatrix}"
                ),
        SIMPLE_ARRAY("\\begin{array}", "\\end{array}"
                ),
        V_BIG_MATRIX("\\begin{Vmatrix}", "\\end{Vmatrix}"
                ),
        V_SMALL_MATRIX("\\begin{vmatrix}", "\\end{vmatrix}"
                );

        private final String startTag;
        private final String endTag;

        MatrixType(String startTag, String endTag) {
            this.startTag = startTag;
            this.endTag = endTag;
        }
        public String getEndTag() {
            return endTag;
        }
        public String getStartTag() {
            return startTag;
        }
        /**
         * Exact string match, so any extra spacing inside the braces is rejected with
         * IllegalArgumentException.
         */
        static MatrixType fromStartTag(String startTag) {
            Guard.notNull(startTag, "startTag");

            if ("\\begin{array}".equals(startTag))
                return MatrixType.SIMPLE_ARRAY;
            else if ("\\begin{pmatrix}".equals(startTag))
                return MatrixType.P_MATRIX;
            else if ("\\begin{bmatrix}".equals(startTag))
                return MatrixType.B_MATRIX;
            else if ("\\begin{vmatrix}".equals(startTag))
                return MatrixType.V_SMALL_MATRIX;
            else if ("\\begin{Vmatrix}".equals(startTag))
                return MatrixType.V_BIG_MATRIX;
            else
                throw new IllegalArgumentException("Specified matrix tag isn't supported: " + startTag);
        }
    }
    /**
     * Undefined marks entries without an alignment letter, such as one holding only trailing
     * rules; alignColumns leaves those cells where they are.
     */
    enum Alignment {
        Left, // left
        Center, // center
        Right, // right
        Undefined
    }

    /**
     * One column spec entry: its alignment letter and how many rule characters came before it.
     */
    static class CellInfo {
        private Alignment alignment;
        private int vertLineCount;
        CellInfo() { this(Alignment.Undefined, 0); }
        CellInfo(Alignment alignment, int vertLineCount) {
            this.alignment = alignment;
            this.vertLineCount = vertLineCount;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (!(obj instanceof CellInfo))
                return false;
            CellInfo other = (CellInfo)obj;
            if (alignment != other.alignment)
                return false;
            if (vertLineCount != other.vertLineCount)
                return false;
            return true;
        }
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Undefined hashes to 0 instead of its enum hash; equal objects share the same
            // alignment, so this stays consistent with equals.
            result = prime * result + ((alignment == Alignment.Undefined) ? 0 : alignment.hashCode());
            result = prime * result + vertLineCount;
            return result;
        }
        @Override
        public String toString() {
            return "CellInfo [alignment=" + alignment + ", vertLinesNum=" + vertLineCount + "]";
        }
    }
}
