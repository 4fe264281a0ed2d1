package com.aspose.python.pdf.internal.imaging.internal.metadata;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The frame information class.
 */
public class FrameInfo
{
	private String name;
	private String title;
	private String label;
	/**
	 * Fixed by the constructor; setIndex is private, so the index never changes afterwards.
	 */
	private int index;
	private int size;
	private boolean visible;
	private boolean enabled;
	/**
	 * Starts false and is only ever set to true by parseFlags; no member clears it.
	 */
	private boolean flagged;
	
	/**
	 * Initializes a new instance of the {@link FrameInfo} class.
	 * 
	 * @param index The index.
	 */
	public FrameInfo(int index)
	{
		// A new frame starts with null name, title and label, size 0 and all flags false.
		setIndex(index);
	}

	/**
	 * Gets the name of the frame.
	 * @return The name of the frame.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name of the frame.
	 * @param value The name of the frame.
	 */
	public void setName(String value)
	{
		// The comparison only skips assigning an equal value; the stored result is the same either
		// way.
		if (!StringHelper.areEqual(this.name, value))
		{
			this.name = value;
		}
	}

	/**
	 * Gets the title of the frame.
	 * @return The title of the frame.
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Sets the title of the frame.
	 * @param value The title of the frame.
	 */
	public void setTitle(String value)
	{
		if (!StringHelper.areEqual(this.title, value))
		{
			this.title = value;
		}
	}

	/**
	 * Gets the label of the frame.
	 * @return The label of the frame.
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * Sets the label of the frame.
	 * @param value The label of the frame.
	 */
	public void setLabel(String value)
	{
		if (!StringHelper.areEqual(this.label, value))
		{
			this.label = value;
		}
	}

	/**
	 * Gets the index of frame
	 * @return The index of frame.
	 */
	public int getIndex()
	{
		return this.index;
	}

	/**
	 * Sets the index of frame.
	 * @param value The index of frame.
	 */
	private void setIndex(int value)
	{
		if (this.index != value)
		{
			this.index = value;
		}
	}

	/**
	 * Gets the size of the frame.
	 * @return The size of the frame.
	 */
	public int getSize()
	{
		return this.size;
	}

	/**
	 * Sets the size of the frame.
	 * @param value The size of the frame.
	 */
	public void setSize(int value)
	{
		if (this.size != value)
		{
			this.size = value;
		}
	}

	/**
	 * Gets the visible flag.
	 * @return {@code true} if visible; otherwise, {@code false}.
	 */
	public boolean isVisible()
	{
		return this.visible;
	}

	/**
	 * Sets the visible flag.
	 * @param value {@code true} if visible; otherwise {@code false}.
	 */
	private void setVisible(boolean value)
	{
		// Private, so visible and enabled change only through parseFlags.
		if (this.isVisible() != value)
		{
			this.visible = value;
		}
	}

	/**
	 * Gets the enabled flag.
	 * @return {@code true} if enabled; otherwise, {@code false}.
	 */
	public boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * Sets the enabled flag.
	 * @param value {@code true} if enabled; otherwise {@code false}.
	 */
	private void setEnabled(boolean value)
	{
		if (this.isEnabled() != value)
		{
			this.enabled = value;
		}
	}

	/**
	 * Gets the flagged state.
	 * @return {@code true} if flagged; otherwise, {@code false}.
	 */
	public boolean isFlagged()
	{
		return flagged;
	}

	/**
	 * Reads the flags: bit 0x80 is visible, bit 0x40 is enabled, low bits equal to 1 mark the frame as flagged.
	 */
	public void parseFlags(byte flags)
	{
		// The byte is signed, but masking with 0x80 gives 0 or 128 as an int, so the test holds
		// exactly when the top bit is set. For example, 0xC1 gives visible, enabled and flagged.
		setVisible((flags & 0x80) > 0);
		setEnabled((flags & 0x40) > 0);
		// Only the low two bits are compared, so 0x05 counts as flagged while 0x03 does not.
		if ((flags & 0x03) == 1) flagged = true;
	}
}
