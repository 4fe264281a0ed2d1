package com.aspose.python.pdf;

import java.nio.charset.Charset;

/** 
 Provides options used to load or create Pdf files, compatible with <c>Document</c> class.
 Is a base class for all particular loading options.
*/
public abstract class LoadOptions
{
	static final int defaultLimit = 100;
	private WarningCallback warningHandler;
	/**
	 * Package-private so subclasses in this package can set it. getLoadFormat returns null until
	 * one does.
	 */
	LoadFormat loadFormat;
	int defaultResolution = 25;
	private boolean disableFontLicenseVerifications;
	String resourcePath;
	String baseFolder;
	String userName;
	int flags = 0;
	String fileName;
	boolean autoDetect = true;
	Page startPage;
	boolean loaded;
	
	/** 
	 Gets or sets warning callback object for the installation.
	*/
	public WarningCallback getWarningHandler()
	{
		return this.warningHandler;
	}
	
	public void setWarningHandler(WarningCallback value)
	{
		this.warningHandler = value;
	}
	
	/** 
	 Current load format of this certain loadOption
	*/
	public LoadFormat getLoadFormat()
	{
		return this.loadFormat;
	}
	
	/** 
	 This flag tells the library to disable font-license verifications
	*/
	public final boolean isDisableFontLicenseVerifications() {
		return this.disableFontLicenseVerifications;
	}
	
	public final void setDisableFontLicenseVerifications(boolean value) {
		this.disableFontLicenseVerifications = value;
	}
	
	/** 
	 Represents method that loads external resources for the document.
	 
	 @param resourceUri Uniform Resource Identifier pointing to the resource.
	 @return The loaded resource.
	*/
	public interface ResourceLoadingStrategy
	{
		ResourceLoadingResult invoke(String resourceUri);
	}
	
	/** 
	 Stores the data for a single external resource necessary to convert a document to Pdf format.
	*/
	public static class ResourceLoadingResult
	{
		private byte[] data;
		private com.aspose.python.pdf.internal.encoding.CodePageEncoding encoding;
		private com.aspose.python.pdf.internal.ms.System.SystemException2 exceptionOfLoadingIfAny;
		private String mimeTypeIfKnown;
		private boolean loadingCancelled;
		
		/** 
		 The data that is loaded.
		*/
		public byte[] getData()
		{
			return this.data;
		}
		
		/**
		 * The encoding is kept as a CodePageEncoding. This getter and setEncodingIfKnown both
		 * convert, so a Charset passes through two conversions between set and get.
		 */
		public Charset getEncodingIfKnown()
		{
			return com.aspose.python.pdf.internal.encoding.CodePageEncoding.toJavaCharset(this.encoding);
		}
		
		/**
		 * Returns the stored encoding without converting it to a Charset.
		 */
		com.aspose.python.pdf.internal.encoding.CodePageEncoding getEncoding()
		{
			return this.encoding;
		}
		
		public void setEncodingIfKnown(Charset encodingIfKnown)
		{
			this.encoding = com.aspose.python.pdf.internal.encoding.CodePageEncoding.getEncoding(encodingIfKnown);
		}
		
		void setEncoding(com.aspose.python.pdf.internal.encoding.CodePageEncoding encoding)
		{
			this.encoding = encoding;
		}
		
		/** 
		 If an exception occurs while loading the resource, it can be registered here.
		 The loaded data property can be null if the exception property is set.
		*/
		public com.aspose.python.pdf.internal.ms.System.SystemException2 getExceptionOfLoadingIfAny()
		{
			return this.exceptionOfLoadingIfAny;
		}
		
		public void setExceptionOfLoadingIfAny(com.aspose.python.pdf.internal.ms.System.SystemException2 exceptionOfLoadingIfAny)
		{
			this.exceptionOfLoadingIfAny = exceptionOfLoadingIfAny;
		}
		
		/** 
		 MIME type of the returned resource, if known.
		*/
		public String getMIMETypeIfKnown()
		{
			return this.mimeTypeIfKnown;
		}
		
		public void setMIMETypeIfKnown(String MIMETypeIfKnown)
		{
			this.mimeTypeIfKnown = MIMETypeIfKnown;
		}
		
		/** 
		 Defines whether loading is cancelled.
		*/
		public boolean isLoadingCancelled()
		{
			return this.loadingCancelled;
		}
		
		public void setLoadingCancelled(boolean loadingCancelled)
		{
			this.loadingCancelled = loadingCancelled;
		}
		
		/** 
		 Constructor with raw data
		 @param data raw data of the resource
		*/
		public ResourceLoadingResult(byte[] data)
		{
			// Encoding, exception and MIME type stay unset, and loadingCancelled stays false,
			// until their setters are called.
			this.data = data;
		}
		
		/**
		 * Calls setEncoding, not setEncodingIfKnown, so no Charset conversion takes place here.
		 */
		ResourceLoadingResult(byte[] data, com.aspose.python.pdf.internal.encoding.CodePageEncoding encoding)
		{
			this.data = data;
			setEncoding(encoding);
		}
	}
	
	/**
	 * Int constants registered by name with EnumBase. Each registered name and value must match
	 * its field exactly, spelling included.
	 */
	public static final class PageSizeAdjustmentModes extends com.aspose.python.pdf.internal.ms.System.EnumBase {
	
		public static final int NoAjustmentAllwaysUsePredefinedSize = 0;
		public static final int EnlargeRequiredViewportWidthAndDoConversionAgain = 1;
	
		static {
			register(new ValueNameMapper(PageSizeAdjustmentModes.class, Integer.class) {{
				// The values are given as long literals and must equal the int constants above.
				addConstant("NoAjustmentAllwaysUsePredefinedSize", 0L);
				addConstant("EnlargeRequiredViewportWidthAndDoConversionAgain", 1L);
			}});
		}
	
		/**
		 * The constructor is private because only the static int constants are used, never
		 * instances.
		 */
		private PageSizeAdjustmentModes() { }
	}
	
	public static final class MarginsAreaUsageModes extends com.aspose.python.pdf.internal.ms.System.EnumBase {
	
		public static final int PutContentOnMarginAreaIfNecessary = 0;
		public static final int NeverPutContentOnMarginArea = 1;
	
		static {
			register(new ValueNameMapper(MarginsAreaUsageModes.class, Integer.class) {{
				addConstant("PutContentOnMarginAreaIfNecessary", 0L);
				addConstant("NeverPutContentOnMarginArea", 1L);
			}});
		}
	
		/**
		 * The constructor is private because only the static int constants are used, never
		 * instances.
		 */
		private MarginsAreaUsageModes() { }
	}
}
