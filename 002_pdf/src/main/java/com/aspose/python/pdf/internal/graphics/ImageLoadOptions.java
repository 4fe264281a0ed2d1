package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;

/**
 * Mutable loading settings. getProgressEventHandler returns null until a handler is set.
 */
public class ImageLoadOptions implements ProgressHandlerProvider
{
	private int dataRecoveryMode = 1;
	/**
	 * Never reassigned: the setter copies into this object, so the getter always returns the same
	 * instance, and changing that instance changes these options.
	 */
	private final Color2 dataBackgroundColor = Color2.getWhite();
	private Object userData;
	private boolean flag = false;
	private boolean useIccProfileConversion = true;
	private int bufferSizeHint = 0;
	private AsyncAction progressEventHandler;

    /**
     * Gets recovery mode for damaged image data.
     *
     * @return the recovery mode for damaged image data.
     */
	public int getDataRecoveryMode()
	{
		return dataRecoveryMode;
	}

	public void setDataRecoveryMode(int value)
	{
		dataRecoveryMode = value;
	}

	/**
	 * Whether loading an image skips the load handlers (the metering hooks). Nothing turns this
	 * on, so the hooks always run.
	 */
	private boolean loadHandlerDisabled;

	public boolean isLoadHandlerDisabled() {
		return loadHandlerDisabled;
	}

    /**
     * Gets background color for damaged image data.
     *
     * @return the background color for damaged image data.
     */
	public Color2 getDataBackgroundColor()
	{
		return this.dataBackgroundColor;
	}

	public void setDataBackgroundColor(Color2 value)
	{
		// A null value throws NullPointerException, and the previous color is kept.
		value.CloneTo(this.dataBackgroundColor);
	}

	@Deprecated
	public boolean getUseIccProfileConversion()
	{
		return useIccProfileConversion;
	}

	@Deprecated
	public void setUseIccProfileConversion(boolean value)
	{
		useIccProfileConversion = value;
	}

	public final int getBufferSizeHint()
	{
		return bufferSizeHint;
	}

	public final void setBufferSizeHint(int value)
	{
		bufferSizeHint = value;
	}

	public Object getUserData()
	{
		return userData;
	}

	public void setUserData(Object value)
	{
		userData = value;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean value)
	{
		flag = value;
	}

	@Override
	public AsyncAction getProgressEventHandler()
	{
		return progressEventHandler;
	}

	public void setProgressEventHandler(AsyncAction value)
	{
		progressEventHandler = value;
	}
}
