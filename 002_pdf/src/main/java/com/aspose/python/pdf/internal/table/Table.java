/*
 * Represents a table as a TextBlock made of rows of cells and a list of columns, linked to its
 * owning TableDocument. The constructor runs initialize, which fills in defaults. The column
 * helpers and the width and height passes fit column geometry to the cells. mergeTo folds this
 * table into another in three steps (paragraph conversion, column sync, row and cell relinking),
 * then drops this table from the document. The property and invoke overrides expose fields and
 * methods by string name, and any name not handled here falls through to TextBlock.
 */
package com.aspose.python.pdf.internal.table;

import com.aspose.python.pdf.internal.alignment.Alignment;
import com.aspose.python.pdf.internal.collections.BooleanFormatter;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.runtime.Constants;
import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicMethod;
import com.aspose.python.pdf.internal.layout.SectionInfo;
import com.aspose.python.pdf.internal.layout.TableDocument;
import com.aspose.python.pdf.internal.layout.TableModel;
import com.aspose.python.pdf.internal.layout.TextBlock;
import com.aspose.python.pdf.internal.layout5.CellFiller;

/**
 * Rows hold the cells, and columns are kept in parallel so cells can be placed by columnIndex.
 */
public class Table extends TextBlock
{
	public ObjectList<Column> columns;

	public ObjectList<TableRow> rows;
	
	public TableDocument parent;

	/**
	 * Neighbouring tables in a chain; getIsLast treats a null lowerContainer as the end of the
	 * chain.
	 */
	public Table lowerContainer;
	public Table upperContainer;

	/**
	 * Defaults to 1; any value above 1 makes getIsColumnText report true.
	 */
	public int textColumnCount;
	/**
	 * Defaults to 36 in initialize.
	 */
	public double spaceBetweenColumns;
	public boolean hasVerticalBorders;
	public boolean hasHorizontalInnerBorders;

	/**
	 * Set when the table holds a paragraph rather than a real table;
	 * tryTransformParagraphToTableTitle clears it during a merge.
	 */
	public boolean isParagraph;

	public double marginBottom;
	public double marginLeft;

	/**
	 * A non-null value makes getIsSectionMark return true.
	 */
	public SectionInfo sectionMark;

	// Creates an instance without running the field initialization.
	public Table(Constants marker)
	{
		// Passes the same marker upward as the document constructor does, so no field is set here
		// and every field keeps its Java default.
		super(Constants.EMPTY);
	}

	public Table(TableDocument document)
	{
		super(Constants.EMPTY);
		// All field values come from initialize, not from field initializers.
		Table.initialize(this, document);
	}


	/**
	 * Runs the TextBlock setup first, then overwrites left and right with -1. It gives the table
	 * fresh, empty row and column lists, one text column, 36 between columns, and no containers or
	 * section mark.
	 */
	protected static void initialize(Table instance, TableDocument p) {
		TextBlock.initialize(instance);
		instance.parent = p;
		instance.left = -1;
		instance.right = -1;
		instance.rows = new ObjectList<TableRow>();
		instance.columns = new ObjectList<Column>();
		instance.marginBottom = 0;
		instance.marginLeft = 0;
		instance.hasVerticalBorders = false;
		instance.hasHorizontalInnerBorders = false;
		instance.sectionMark = null;

		instance.lowerContainer = null;
		instance.upperContainer = null;
		instance.textColumnCount = 1;
		instance.spaceBetweenColumns = 36;

		instance.isParagraph = false;
	}
	
	
	public boolean getIsSectionMark()
	{
		return !(this.sectionMark == null);
	}

	/**
	 * Reads index size - 1, so the table must have at least one column.
	 */
	public Column getLastColumn()
	{
		return (Column) this.columns.get(this.columns.size - 1);
	}

	/**
	 * Expects at least one row; getLastRow reads index size - 1 in the same way.
	 */
	public TableRow getFirstRow()
	{
		return (TableRow) this.rows.get(0);
	}

	public TableRow getLastRow()
	{
		return (TableRow) this.rows.get(this.rows.size - 1);
	}

	/**
	 * Добавляет пустую колонку
	 * @param index номер
	 * @param leftX координата слева
	 * @param rightX координата справа
	 */
	public void addEmptyColumn(int index, double leftX, double rightX) {
		// The new column spans the table's current top and bottom. Each row then gets a blank cell
		// tied to it at the same index, flagged as fake and empty so later passes can tell it from
		// real content.
		Column col = new Column(leftX, rightX, this.top, this.bottom);
		this.columns.insert(index, col);
		for (int i = 0; i < this.rows.size; i++) {
			TableRow row = (TableRow) this.rows.get(i);
			TableCell blankCell = row.addBlankCell(col, index);
			blankCell.cellIndex = index;
			blankCell.isFakeCell = true;
			blankCell.isEmpty = true;
		}

	}

	/**
	 * Appends one column per recursive call until the list is longer than index, so every added
	 * column gets the same coordinates and width. For example, with 2 columns and index 4, three
	 * columns are added and the third is returned. An existing column is returned as is, and the
	 * arguments are ignored.
	 */
	public Column getOrCreateColumn(int index, double x1, double x2, double width, double top, double bottom) {
		if (this.columns.size <= index) {
			Column col = new Column(x1, x2, top, bottom);
			col.width = width;
			this.columns.add(col);
			return getOrCreateColumn(index, x1, x2, width, top, bottom);
		} else {
			return (Column) this.columns.get(index);
		}

	}

	/**
	 * Only cells spanning one column take part. Each cell's calculated width, plus the gap
	 * adjustments below, becomes the width and minWidth of its column when it exceeds the current
	 * minWidth, so columns only ever grow. Spanning cells never affect widths.
	 */
	public void recalculateColumnWidths() {
		double adjustment = 0;
		for (int i = 0; i < this.rows.size; i++) {
			TableRow row = (TableRow) this.rows.get(i);
			ObjectList cells = row.getCells();
			for (int j = 0; j < cells.size; j++) {
				TableCell cell = (TableCell) cells.get(j);
				int cellIndex = cell.columnIndex;
				if (cell.getHorizontalSpan() == 1) {
					double cellWidth = cell.getCalculatedBox().getWidth();
					// borderless cell followed by a left-aligned neighbour: add the gap up to that neighbour
					if (!cell.hasBorders() && cell.cellOnRight != null && !cell.cellOnRight.hasLeftBorder()
							&& cell.columnIndex == cell.cellOnRight.columnIndex - 1 && cell.cellOnRight.paragraphs.size > 0
							&& cell.cellOnRight.getHorizontalSpan() == 1
							&& cell.cellOnRight.horizontalAlignment != Alignment.Right
							&& cell.cellOnRight.horizontalAlignment != Alignment.Center) {
						// Adds the cell's right margin minus its right padding, less the
						// neighbour's medium symbol width. For example, a margin of 12, padding of
						// 2 and symbol width of 4 add 6.
						cellWidth += (cell.getMaxRightMargin() - cell.getPaddingRight())
								- cell.cellOnRight.getMaxMediumSymbolWidth();
					}
					// A borderless last cell in its row that holds text gets a fixed extra 5.
					if (!cell.hasBorders() && cell.cellOnRight == null && cell.paragraphs.size > 0) {
						cellWidth += 5.0;
					}

					// The column is chosen by the cell's columnIndex, and minWidth acts as the
					// running maximum.
					if (columns.get(cellIndex).minWidth < cellWidth) {
						columns.get(cellIndex).width = cellWidth;
						columns.get(cellIndex).minWidth = cellWidth;

					}

				}

			}
		}
	}

	/**
	 * j advances with k, so this table's column k is compared with table2's column k. This table
	 * must not have more columns than table2. For each overlapping column, every row gets an empty
	 * cell with table2's column bounds and the row's top and bottom, inserted at j + 1 + cursor.
	 * cursor counts earlier insertions, so with matches at k = 0 and k = 2, the cells go to
	 * positions 1 and 4.
	 */
	public void addEmtyCellsBeforeMerge(Table table2) {
		int j = 0;
		int cursor = 0;
		for (int k = 0; k < this.columns.size; k++) {
			Column col1 = (Column) this.columns.get(k);
			if (table2.columns.get(j).right > col1.left) {
				for (int r = 0; r < this.rows.size; r++) { 
					TableRow row = (TableRow) this.rows.get(r);
					TableCell cell = new TableCell();
					cell.left = table2.columns.get(j).left;
					cell.right = table2.columns.get(j).right;
					cell.top = row.top;
					cell.bottom = row.bottom;
					cell.isEmpty = true;
					row.insertCell((j + 1) + cursor, cell);
					// shift the indexes of the cells after the inserted one
					if ((j + 1) + cursor < row.getCells().size + 1)
						for (int i = (j + 1) + cursor + 1, ic = row.getCells().size; i < ic; i++) {
							((TableCell) row.getCells().get(i)).cellIndex++;
						}
				}
				cursor++;
			}
			j++;
		}

	}

	/**
	 * Acts only when table2 is a paragraph. It clears the flag on the table and on its first row,
	 * then refills the first row's first cell through CellFiller using table2's document.
	 */
	public void tryTransformParagraphToTableTitle(Table table2) {
		if (table2.isParagraph) {
			table2.isParagraph = false;
			table2.getFirstRow().isPartOfParagraph = false;
			CellFiller.fill(table2.parent, table2.getFirstRow().getFirstCell());
		}
	}

	/**
	 * If this table has more columns, table2 takes the same list object, and any table2 row with a
	 * single cell is spanned across all of them. If table2 has more, this table's rows are padded
	 * instead. With equal counts nothing changes.
	 */
	public void syncronizeColumns(Table table2) {
		if (this.columns.size > table2.columns.size) {
			table2.columns = this.columns;
			for (int i = 0; i < table2.rows.size; i++) {
				TableRow row = (TableRow) table2.rows.get(i);
				if (row.getCells().size == 1) {
					row.getFirstCell().setHorizontalSpan(table2.columns.size);
				}
			}
		}

		if (table2.columns.size > this.columns.size) {
			this.addEmtyCellsBeforeMerge(table2);
		}
	}

	/**
	 * delta moves this table's cells to sit under table2. For example, with table2.bottom 700, a
	 * bottom margin of 50 and a top margin of 40, delta = 700 - 20 - 50 + 40 = 670. Cells
	 * overlapping in x across the join are linked top and bottom. When several first-row cells
	 * overlap one cell, the last one found becomes its cellOnBottom.
	 */
	public void recalcTableObjectsRelations(Table table2) {
		TableModel model = this.parent.getModel();
		double delta = table2.bottom - 20 - model.marginBottom + model.getMarginTop();
		this.getFirstRow().upperRow = table2.getLastRow();
		table2.getLastRow().lowerRow = this.getFirstRow();
		ObjectList lastRowCells = table2.getLastRow().getCells();
		for (int i = 0; i < lastRowCells.size; i++) {
			TableCell cell1 = (TableCell) lastRowCells.get(i);
			ObjectList firstRowCells = this.getFirstRow().getCells();
			for (int j = 0; j < firstRowCells.size; j++) {
				TableCell cell2 = (TableCell) firstRowCells.get(j);
				if (cell1.isIntersectByX(cell2)) {
					cell1.cellOnBottom = cell2;
					cell2.cellOnTop = cell1;
				}
			}
		}

		// move the rows below table2 and attach them to it
		for (int i = 0; i < this.rows.size; i++) {
			TableRow row = (TableRow) this.rows.get(i);
			ObjectList cells = row.getCells();
			for (int j = 0; j < cells.size; j++) {
				TableCell cell = (TableCell) cells.get(j);
				// Only the cells are shifted; row top and bottom keep their old values.
				cell.top = delta + cell.top;
				cell.bottom = delta + cell.bottom;
			}
			// Rows are appended to table2 and re-parented, and this table's own rows list still
			// refers to them.
			row.parentContainer = table2;
			table2.rows.add(row);
		}

	}

	/**
	 * Columns are synced before relinking, so the padding cells added to this table's rows are in
	 * place when the rows move to table2. Afterwards table2 carries this table's bottom margin,
	 * and this table is removed from the document's table list.
	 */
	public void mergeTo(Table table2) {
		tryTransformParagraphToTableTitle(table2);
		syncronizeColumns(table2);
		recalcTableObjectsRelations(table2);
		table2.marginBottom = this.marginBottom;
		this.parent.tables.remove(this);
	}

	/**
	 * i tracks k, so cells are picked by their position in the row, not by columnIndex. Each
	 * column's top is raised to the largest top, and its bottom lowered to the smallest bottom, of
	 * the non-empty cells at that position. Rows too short to reach that position are skipped.
	 */
	public void recalculateColumnHeights() {
		int i = 0;
		for (int k = 0; k < this.columns.size; k++) {
			Column col = (Column) this.columns.get(k);
			for (int r = 0; r < this.rows.size; r++) {
				TableRow row = (TableRow) this.rows.get(r);
				if (row.getCells().size > i && !((TableCell) row.getCells().get(i)).isEmpty) {
					col.top = Math.max(col.top, ((TableCell) row.getCells().get(i)).top);
					col.bottom = Math.min(col.bottom, ((TableCell) row.getCells().get(i)).bottom);
				}
			}
			i++;
		}
	}

	/**
	 * Returns 0 when there are no rows.
	 */
	public int calculateMaxCellCount() {
		int maxCount = 0;
		for (int i = 0; i < this.rows.size; i++) {
			TableRow row = (TableRow) this.rows.get(i);
			if (maxCount < row.getCells().size) {
				maxCount = row.getCells().size;
			}
		}
		return maxCount;
	}

	@Override
	public String toString() {
		// Starts with a CR LF and a tab, then adds each row formatted by BooleanFormatter followed
		// by LF and a tab.
		String str = "\r\n\t";
		for (int i = 0; i < rows.size; i++) {
			TableRow row = (TableRow) rows.get(i);
			str = str + BooleanFormatter.format(row) + "\n\t";
		}
		return str;
	}

	/**
	 * Конвертирует {@link TableRow} в {@link TableCell}
	 * @return arrayList {@link TableCell} ячеек таблицы
	 */
	public ObjectList<TableCell> getCellArray() {
		// Flattens the cells row by row, in each row's own cell order.
		ObjectList<TableCell> list = new ObjectList<TableCell>();
		for (int i = 0; i < rows.size; i++) {
			TableRow row = (TableRow) rows.get(i);
			ObjectList cells = row.getCells();
			for (int j = 0; j < cells.size; j++) {
				list.add((TableCell) cells.get(j));
			}
		}
		return list;
	}

	public boolean getIsLast() {
		return this.lowerContainer == null;
	}

	public boolean getIsColumnText() {
		return this.textColumnCount > 1;
	}
	
	@Override
	public Object getObjectProperty(String str, boolean en, boolean readOnly, boolean expand)  {
		if (str != null) {
			switch (str) {
				case "IsLast":
					return this.getIsLast();
				case "SectionMark":
					return this.sectionMark;
				case "get_LastColumn":
					return new DynamicMethod(this, "get_LastColumn");
				case "Parent":
					return this.parent;
				case "toString":
					return new DynamicMethod(this, "toString");
				case "HasHorizontalInnerBorders":
					return this.hasHorizontalInnerBorders;
				case "UpperContainer":
					return this.upperContainer;
				case "Columns":
					return this.columns;
				case "tryTransformParagraphToTableTitle":
					return new DynamicMethod(this, "tryTransformParagraphToTableTitle");
				case "addEmtyCellsBeforeMerge":
					return new DynamicMethod(this, "addEmtyCellsBeforeMerge");
				case "syncronizeColumns":
					return new DynamicMethod(this, "syncronizeColumns");
				case "LastColumn":
					return this.getLastColumn();
				case "recalcTableObjectsRelations":
					return new DynamicMethod(this, "recalcTableObjectsRelations");
				case "FirstRow":
					return this.getFirstRow();
				case "MarginLeft":
					return this.marginLeft;
				case "LowerContainer":
					return this.lowerContainer;
				case "MarginBottom":
					return this.marginBottom;
				case "get_IsSectionMark":
					return new DynamicMethod(this, "get_IsSectionMark");
				case "IsSectionMark":
					return this.getIsSectionMark();
				case "get_IsLast":
					return new DynamicMethod(this, "get_IsLast");
				case "Rows":
					return this.rows;
				case "recalculateColumnWidths":
					return new DynamicMethod(this, "recalculateColumnWidths");
				case "calculateMaxCellCount":
					return new DynamicMethod(this, "calculateMaxCellCount");
				case "IsColumnText":
					return this.getIsColumnText();
				case "TextColumnCount":
					return this.textColumnCount;
				case "SpaceBetweenColumns":
					return this.spaceBetweenColumns;
				case "IsParagraph":
					return this.isParagraph;
				case "get_IsColumnText":
					return new DynamicMethod(this, "get_IsColumnText");
				case "HasVerticalBorders":
					return this.hasVerticalBorders;
				case "mergeTo":
					return new DynamicMethod(this, "mergeTo");
				case "recalculateColumnHeights":
					return new DynamicMethod(this, "recalculateColumnHeights");
				case "addEmptyColumn":
					return new DynamicMethod(this, "addEmptyColumn");
				case "getOrCreateColumn":
					return new DynamicMethod(this, "getOrCreateColumn");
				case "getCellArray":
					return new DynamicMethod(this, "getCellArray");
				case "LastRow":
					return this.getLastRow();
				case "get_LastRow":
					return new DynamicMethod(this, "get_LastRow");
				case "get_FirstRow":
					return new DynamicMethod(this, "get_FirstRow");
				default:
					break;
			}
		}
		return super.getObjectProperty(str, en, readOnly, expand);

	}

	@Override
	public double getDoubleProperty(String str, boolean en, boolean readOnly) {
		if (str != null) {
			switch (str) {
				case "MarginLeft":
					return this.marginLeft;
				case "MarginBottom":  
					return this.marginBottom;
				case "TextColumnCount":
					return this.textColumnCount;
				case "SpaceBetweenColumns":
					return this.spaceBetweenColumns;
				default:
					break;
			}
		}
		return super.getDoubleProperty(str, en, readOnly);

	}

	@Override
	public Object setObjectProperty(String str, Object value, boolean readOnly)
	{
		if (str != null) {
			switch (str) {
				case "SectionMark":
					this.sectionMark = (SectionInfo) value;
					return value;
				case "Parent":
					this.parent = (TableDocument) value;
					return value;
				case "HasHorizontalInnerBorders":
					this.hasHorizontalInnerBorders = Converter.toBoolean((Boolean)value);
					return value;
				case "UpperContainer":
					this.upperContainer = (Table) value;
					return value;
				case "Columns":
					this.columns = (ObjectList<Column>) value;
					return value;
				case "MarginLeft":
					this.marginLeft = Converter.toDouble(value);
					return value;
				case "LowerContainer":
					this.lowerContainer = (Table) value;
					return value;
				case "MarginBottom":
					this.marginBottom = Converter.toDouble(value);
					return value;
				case "Rows":
					this.rows = (ObjectList<TableRow>) value;
					return value;
				case "TextColumnCount":
					this.textColumnCount = Converter.toInt(value);
					return value;
				case "SpaceBetweenColumns":
					this.spaceBetweenColumns = Converter.toDouble(value);
					return value;
				case "IsParagraph":
					this.isParagraph = Converter.toBoolean((Boolean)value);
					return value;
				case "HasVerticalBorders":
					this.hasVerticalBorders = Converter.toBoolean((Boolean)value);
					return value;
				default:
					break;
			}
		}
		return super.setObjectProperty(str, value, readOnly);

	}

	@Override
	public double setDoubleProperty(String str, double value, boolean readOnly) {
		if (str != null) {
			switch (str) {
				case "MarginLeft":
					this.marginLeft = value; 
					return value;  
				case "MarginBottom":
					this.marginBottom = value;
					return value;
				case "TextColumnCount":
					this.textColumnCount = (int) value;
					return value;
				case "SpaceBetweenColumns":
					this.spaceBetweenColumns = value;
					return value;
				default:
					break;
			}
		}
		return super.setDoubleProperty(str, value, readOnly);

	}

	@Override
	public void addPropertyNames(ObjectList<String> list) {
		list.add("SectionMark");
		list.add("IsSectionMark");
		list.add("MarginLeft");
		list.add("MarginBottom");
		list.add("IsParagraph");
		list.add("HasHorizontalInnerBorders");
		list.add("HasVerticalBorders");
		list.add("IsLast");
		list.add("SpaceBetweenColumns");
		list.add("TextColumnCount");
		list.add("IsColumnText");
		list.add("UpperContainer");
		list.add("LowerContainer");
		list.add("Parent");
		list.add("LastColumn");
		list.add("LastRow");
		list.add("FirstRow");
		list.add("Rows");
		list.add("Columns");  
		super.addPropertyNames(list);
	}

	@Override
	public Object invokeMethod(String str, Object[] arguments) {
		if (str != null) {
			switch(str) {
				case "get_LastColumn":
					return this.getLastColumn();

				case "toString":
					return this.toString();

				case "tryTransformParagraphToTableTitle":
					this.tryTransformParagraphToTableTitle((Table) arguments[0]);
					return null;

				case "addEmtyCellsBeforeMerge":
					this.addEmtyCellsBeforeMerge((Table) arguments[0]);
					return null;

				case "syncronizeColumns":
					this.syncronizeColumns((Table) arguments[0]);
					return null;

				case "recalcTableObjectsRelations":
					this.recalcTableObjectsRelations((Table) arguments[0]);
					return null;

				case "get_IsSectionMark":
					return this.getIsSectionMark();

				case "get_IsLast":
					return this.getIsLast();

				case "recalculateColumnWidths":
					this.recalculateColumnWidths();
					return null;

				case "calculateMaxCellCount":
					return this.calculateMaxCellCount();

				case "get_IsColumnText":
					return this.getIsColumnText();

				case "mergeTo":
					this.mergeTo((Table) arguments[0]);
					return null;

				case "recalculateColumnHeights":
					this.recalculateColumnHeights();
					return null;

				case "addEmptyColumn": 
					// Expects index, left x, then right x.
					this.addEmptyColumn(Converter.toInt(arguments[0]), Converter.toDouble(arguments[1]), Converter.toDouble(arguments[2]));
					return null;

				case "getOrCreateColumn":
					// Expects index, x1, x2, width, top and bottom, in that order.
					return this.getOrCreateColumn(Converter.toInt(arguments[0]), Converter.toDouble(arguments[1]), Converter.toDouble(arguments[2]), Converter.toDouble(arguments[3]), Converter.toDouble(arguments[4]), Converter.toDouble(arguments[5]));

				case "getCellArray":
					return this.getCellArray();

				case "get_LastRow":
					return this.getLastRow();

				case "get_FirstRow":
					return this.getFirstRow();

				default:
					break;
			}
		}
		return super.invokeMethod(str, arguments);

	}
}
