package com.aspose.python.pdf.internal.imaging.internal.options;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// <summary>
/// Options for image-related code.
/// </summary>
public class ImageOptions
{

	/// <summary>
	/// Default operation timeout
	/// </summary>
	public static final long DEFAULT_TIMEOUT;
	/// <summary>
	/// Default buffer size
	/// </summary>
	public static final int DEFAULT_BUFFER_SIZE;

	private long timeout;

	/// <summary>
	/// Max operation timeout. A non-positive value means no limit.
	/// </summary>
	public final long getTimeout()
	{
		return this.timeout;
	}
	/**
	 * Non-positive values are stored as Long.MAX_VALUE, so after this call the getter never
	 * returns zero or a negative number; setTimeout(0) reads back as Long.MAX_VALUE.
	 */
	public final void setTimeout(long value)
	{
		if (value > 0)
		{
			this.timeout = value;
		}
		else
		{
			this.timeout = Long.MAX_VALUE;
		}
	}

	private int bufferSize;

	/// <summary>
	/// Gets or sets the size of the buffer, specific for the image options.
	/// </summary>
	/// <value>The size of the buffer.</value>
	public final int getBufferSize()
	{
		return this.bufferSize;
	}
	public final void setBufferSize(int value)
	{
		this.bufferSize = value;
	}

	private int minSize;

	/// <summary>
	/// Gets or sets the minimal length of the buffer, specific for the image options.
	/// </summary>
	/// <value>The minimal size of the buffer.</value>
	public final int getMinSize()
	{
		return this.minSize;
	}
	public final void setMinSize(int value)
	{
		this.minSize = value;
	}

	private int maxSize;

	/// <summary>
	/// Gets or sets the maximal size of the buffer, specific for the image options.
	/// </summary>
	/// <value>The maximal size of the buffer.</value>
	public final int getMaxSize()
	{
		return this.maxSize;
	}
	public final void setMaxSize(int value)
	{
		this.maxSize = value;
	}

	private int priority;

	/// <summary>
	/// Priority of an operation.
	/// </summary>
	public final int getPriority()
	{
		return this.priority;
	}
	public final void setPriority(int value)
	{
		this.priority = value;
	}

	private String label;

	/// <summary>
	/// The label of task.
	/// </summary>
	public final String getLabel()
	{
		return this.label;
	}
	public final void setLabel(String value)
	{
		this.label = value;
	}

	private boolean enabled;

	/// <summary>
	/// The enabled flag
	/// </summary>
	public final boolean isEnabled()
	{
		return this.enabled;
	}
	public final void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	private SurrogateRegistry surrogates;

	public final SurrogateRegistry getSurrogates()
	{
		return this.surrogates;
	}
	public final void setSurrogates(SurrogateRegistry value)
	{
		this.surrogates = value;
	}

	/// <summary>
	/// The default image options
	/// </summary>
	/// <returns>ImageOptions.</returns>
	public static ImageOptions createDefault()
	{
		// Each call builds a new registry through SurrogateRegistry.createDefault(), so the
		// surrogate entries are not shared between default option sets.
		ImageOptions options = new ImageOptions();
		options.setBufferSize(DEFAULT_BUFFER_SIZE);
		options.setTimeout(DEFAULT_TIMEOUT);
		// Min and max size start equal, at 100 each.
		options.setMinSize(100);
		options.setMaxSize(100);
		options.setPriority(0);
		// The label starts as the empty string rather than null.
		options.setLabel(StringHelper.EMPTY);
		options.setEnabled(false);
		options.setSurrogates(SurrogateRegistry.createDefault());
		return options;
	}
	static
	{			
			// Same value setTimeout stores for "no limit", so the default timeout behaves like a
			// non-positive setting.
			DEFAULT_TIMEOUT = Long.MAX_VALUE;		
		// 85 * 1024 = 87040.
		DEFAULT_BUFFER_SIZE = 85 * 1024;
	}
}
