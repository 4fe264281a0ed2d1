/*
 * Holds a table's rows as a list in insertion order and passes adding, removing, indexed access
 * and iteration straight to that list. measureTotalHeight adds up each row's measured height,
 * which also stores each row's height through its layout.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.util.RenamedMember;

import java.util.Iterator;

/**
 * Represents table row list.
 * 
 */
public final class Rows implements Iterable<Row>
{

	private GenericList<Row> rowList = new GenericList<Row>();

	/**
	 * Creates a new row for the existing table.
	 * 
	 * @return the created row
	 */
	public Row add()
	{
		Row r = new Row();
		rowList.addItem(r);
		return r;
	}

	public void add(Row r)
	{
		rowList.addItem(r);
	}

	public int indexOf(Row r)
	{
		return rowList.indexOf(r);
	}

	public void remove(Row r)
	{
		rowList.removeItem(r);
	}

	public void removeAt(int index)
	{
		rowList.removeAt(index);
	}

	public void removeRange(int index, int count)
	{
		rowList.removeRange(index, count);
	}

	@RenamedMember
	public Enumerator iterator_Rename_Namesake()
	{
		return rowList.iterator();
	}

	@Override
	public Iterator<Row> iterator()
	{
		return rowList.iterator();
	}

	final double measureTotalHeight(Table table, com.aspose.python.pdf.Page page, double y, double leftOffset)
	{
		double result = 0;

		for (int i = 0; i < getCount(); ++i)
		{
			// Every row is measured from the same y and offset instead of being stacked, and the
			// sum is returned.
			double curHeight = get_Item(i).measureHeight(table, page, y, leftOffset);
			result += curHeight;
		}

		return result;
	}

	public int getCount()
	{
		return rowList.size();
	}

	public Row get_Item(int index)
	{
		return rowList.get_Item(index);
	}

	public void set_Item(int index, Row value)
	{
		rowList.set_Item(index, value);
	}
}
