package com.aspose.python.pdf.internal.culture;

import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

/**
 * The culture the imaging code formats in on the current thread. A writer that must write numbers
 * invariantly sets the invariant culture and puts the previous one back; until set, a thread uses
 * the current culture.
 */
public final class CultureContext
{
	private static final CultureContext INSTANCE = new CultureContext();

	private final ThreadLocal<Culture> culture = new ThreadLocal<Culture>();

	private CultureContext()
	{
	}

	public static CultureContext getInstance()
	{
		return INSTANCE;
	}

	public Culture getCulture()
	{
		Culture value = culture.get();
		return value != null ? value : Culture.getCurrentCulture();
	}

	public void setCulture(Culture value)
	{
		culture.set(value);
	}
}
