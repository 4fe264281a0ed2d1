package com.aspose.python.barcode.internal.patterns;

/**
 * One row address pattern of the group tables: its value (1 to 52), the cluster it belongs to and
 * its six bar and space widths, all set once in the constructor. getPattern returns the stored
 * array itself.
 */
public class PatternRecord
{
	private final int value;

	private final int cluster;

	private final int[] pattern;

	public PatternRecord(int value, int cluster, int[] pattern)
	{
		this.value = value;
		this.cluster = cluster;
		this.pattern = pattern;
	}

	public int getValue()
	{
		return value;
	}

	public int getCluster()
	{
		return cluster;
	}

	/**
	 * The record's second key, the one PatternIndex.indexOfPattern matches besides the widths.
	 */
	public int getDigitCount()
	{
		return cluster;
	}

	public int[] getPattern()
	{
		return pattern;
	}

	public int[] getWidths()
	{
		return pattern;
	}
}
