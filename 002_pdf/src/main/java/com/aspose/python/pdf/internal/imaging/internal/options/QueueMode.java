/*
 * Int enumeration with one mode, FIFO, whose EnumBase name is registered as "Fifo" by the static
 * block when the class initializes.
 */
package com.aspose.python.pdf.internal.imaging.internal.options;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/// <summary>
/// Queue modes
/// </summary>
public final class QueueMode extends EnumBase
{
	static 
	{
		register(new QueueModeTable());
	}
	/// <summary>
	/// First-In-First-Out
	/// </summary>
	public static final int FIFO = 0;
	
	private QueueMode()
	{
	}
	
	private final static class QueueModeTable extends EnumBuilder
	{
		QueueModeTable()
		{
			super(QueueMode.class, Integer.class);
			
			addConstant("Fifo", QueueMode.FIFO);
		}
	}
}
