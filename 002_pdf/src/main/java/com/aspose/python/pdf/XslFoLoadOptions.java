package com.aspose.python.pdf;

import java.io.InputStream;

public final class XslFoLoadOptions extends XmlLoadOptions
{
    /**
     * This holds one of the ParsingErrorsHandlingTypes values and defaults to TryIgnore (0). The
     * setter accepts any int without checking it against those constants.
     */
    private int parsingErrorsHandlingType = 0;
	
	/// 
	/// Holds possible cases of parsing handling
	/// 
	public static final class ParsingErrorsHandlingTypes extends com.aspose.python.pdf.internal.ms.System.EnumBase
	{
		static
		{
			// Registers each name with its number so EnumBase can map between them. These numbers
			// must stay equal to the int constants below.
			com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(ParsingErrorsHandlingTypes.class, Integer.class) {
				{
					addValue("TryIgnore", 0L);
					addValue("ThrowExceptionImmediately", 1L);
					addValue("InvokeCustomHandler", 2L);
				}
			});
		}
		/**
		 * The private constructor stops instantiation, so the class only carries constants.
		 */
		private ParsingErrorsHandlingTypes()
		{
		}
		
		/// 
		/// Exceptions will be ignored. Result is uncertain.
		/// 
		
		public static final int TryIgnore = 0;
		/// 
		/// Exceptions will be thrown immediately if occurred.
		/// 
		
		public static final int ThrowExceptionImmediately = 1;
		/// 
		/// Exceptions will be passed to parsing handler.
		/// 
		public static final int InvokeCustomHandler = 2;
	}

	/// 
	/// Gets determines how parsing of XML source should behave in case of parsing errors.
	/// 
	public int getParsingErrorsHandlingType()
	{
		return this.parsingErrorsHandlingType;
	}

	/// 
	/// Sets determines how parsing of XML source should behave in case of parsing errors.
	/// 
	public void setParsingErrorsHandlingType(int parsingErrorsHandlingType)
	{
		this.parsingErrorsHandlingType = parsingErrorsHandlingType;
	}
	private String basePath = null;
	
	/// 
	/// Gets the base path.
	/// 
	public String getBasePath()
	{
		return this.basePath;
	}

	/// 
	/// Sets the base path.
	/// 
	public void setBasePath(String value)
	{
		this.basePath = value;
	}
	private com.aspose.python.barcode.internal.xml.XmlParser parser = null;
	
	final com.aspose.python.barcode.internal.xml.XmlParser getParser()
	{
		return this.parser;
	}
	
	final void setParser(com.aspose.python.barcode.internal.xml.XmlParser value)
	{
		this.parser = value;
	}

	/// 
	/// Initializes a new instance of the XslFoLoadOptions class.
	/// 
	public XslFoLoadOptions()
	{
		// Each constructor sets loadFormat after the base constructor, replacing whatever value
		// that constructor left.
		loadFormat = LoadFormat.XSLFO;
	}

	public XslFoLoadOptions(String xslFile) {
		super(xslFile);
		loadFormat = LoadFormat.XSLFO;
	}
	public XslFoLoadOptions(final InputStream xslStream) {
        // The Java stream is wrapped and passed to the internal-stream constructor, which sets
        // loadFormat.
        this(com.aspose.python.pdf.internal.ms.System.IO.Stream.fromJava(xslStream));
    }
	XslFoLoadOptions(final com.aspose.python.pdf.internal.ms.System.IO.Stream xslStream) {
		super(xslStream);
		this.loadFormat = LoadFormat.XSLFO;
	}
	String sourcePath;
}
