/*
 * Supplies resolution figures for converting units: the current graphics DPI from
 * GraphicsStateHelper, the screen DPI from ScreenDevice, and values derived from the screen DPI
 * per centimetre, millimetre, pica and point. Each derived getter queries the screen device again.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.drawing.ScreenDevice;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GraphicsStateHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class ScreenMetrics
{
	private ScreenMetrics()
	{
	}
	
	public final static class DeviceCapabilities extends EnumBase
	{
		private DeviceCapabilities()
		{
		}
		
		static
		{
			register(new DeviceCapabilitiesRegistrar());
		}
		
		private static final class DeviceCapabilitiesRegistrar extends EnumBuilder
		{
			DeviceCapabilitiesRegistrar()
			{
				super(DeviceCapabilities.class, Integer.class);
				addConstant("HorzRes", DeviceCapabilities.horizontalResolution);
				addConstant("VertRes", DeviceCapabilities.verticalResolution);
				addConstant("DesktopVertRes", DeviceCapabilities.desktopVerticalResolution);
				addConstant("LogPixelSy", DeviceCapabilities.logPixelsY);
			}
		}
		
		public static final int horizontalResolution = 0x8;
		public static final int verticalResolution = 0xa;
		public static final int desktopVerticalResolution = 0x75;
		public static final int logPixelsY = 0x5a;
	}
	
	public static float getOneUnit()
	{
		return 1f;
	}
	
	public static float getDpiX()
	{
		return GraphicsStateHelper.getDpiX();	
	}
	
	public static float getDpiY()
	{
		return GraphicsStateHelper.getDpiY();	
	}
	
	public static float getIdentityScale()
	{
		return 1f;
	}
	
	public static float getScreenDpi()
	{
		//get screen dpi
		ScreenDevice screenDevice = ScreenDevice.getInstance();
		// The device is closed in finally, so it is released even when getDpi throws.
		try
		{
			return screenDevice.getDpi();
		}
		finally
		{
			screenDevice.close();
		}
	}
	
	public static float getScreenDpcm()
	{
		// An inch is 2.54 cm, so 96 DPI gives about 37.8 dots per centimetre and 3.78 per
		// millimetre.
		return getScreenDpi() / 2.54f;
	}
	
	//screen dots per millimetre
	public static float getScreenDpmm()
	{
		return getScreenDpcm() / 10.0f;
	}
	
	public static float getScreenPicas()
	{
		// Six picas or 72 points make an inch, so 96 DPI gives 16 dots per pica and about 1.33 per
		// point.
		return getScreenDpi() / 6.0f;
	}
	
	public static float getScreenPoints()
	{
		return getScreenDpi() / 72.0f;
	}
}
