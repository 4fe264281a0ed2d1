/*
 * Holds rows, columns and error level, with data capacity derived once in the constructor; private
 * setters leave all four fixed afterwards.
 */
package com.aspose.python.barcode.internal.patterns;

public class DimensionRecord
{
	public DimensionRecord(int rows, int columns, int errorLevel)
	{				
		setRows(rows);
		setColumns(columns);
		setErrorLevel(errorLevel);
		// Capacity is the grid size minus errorLevel; for example, 10 rows, 4 columns and
		// errorLevel 8 give 32.
		setDataCapacity(rows * columns - errorLevel);
	}
	
	//get set rows field
	private int rows;
	public int getRows()
	{
		return rows;
	}
	
	private void setRows(int value)
	{
		rows = value;
	}
	
	//get set columns field	
	private int columns;
	public int getColumns()
	{
		return columns;	
	}
	
	private void setColumns(int value)
	{
		columns = value;
	}
	
	//get set errorLevel field	
	private int errorLevel;
	public int getErrorLevel()
	{
		return errorLevel;
	}
	
	private void setErrorLevel(int value)
	{
		errorLevel = value;
	}
	
	//get set dataCapacity field
	private int dataCapacity;	
	public int getDataCapacity()
	{
		return dataCapacity;
	}
	
	private void setDataCapacity(int value)
	{
		dataCapacity = value;
	}
	
}
