/*
 * Holds a mutable pair of values, an enabled flag and a linger time, set by the constructor and
 * changed through plain setters without checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

public class LingerOption
{
	private boolean enabled;
	private int lingerTime;


	public LingerOption(boolean enabled, int lingerTime)
	{
		this.enabled = enabled;
		this.lingerTime = lingerTime;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public int getLingerTime()
	{
		return lingerTime;
	}

	public void setLingerTime(int lingerTime)
	{
		this.lingerTime = lingerTime;
	}
}
