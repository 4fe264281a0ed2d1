package com.aspose.python.pdf;

/**
 Specifies that icon data is predefined by name.
 
*/
public final class StampIcon extends com.aspose.python.pdf.internal.ms.System.EnumBase
{


	/**
	 The Draft icon.
	
	*/
	public static final int Draft = 0;

	/**
	 The Approved icon.
	
	*/
	public static final int Approved = 1;

	/**
	 The Experimental icon.
	
	*/
	public static final int Experimental = 2;

	/**
	 The NotApproved icon.
	
	*/
	public static final int NotApproved = 3;

	/**
	 The AsIs icon.
	
	*/
	public static final int AsIs = 4;

	/**
	 The Expired icon.
	
	*/
	public static final int Expired = 5;

	/**
	 The NotForPublicRelease icon.
	
	*/
	public static final int NotForPublicRelease = 6;

	/**
	 The Confidential icon.
	
	*/
	public static final int Confidential = 7;

	/**
	 The Final icon.
	
	*/
	public static final int Final = 8;

	/**
	 The Sold icon.
	
	*/
	public static final int Sold = 9;

	/**
	 The Departmental icon.
	
	*/
	public static final int Departmental = 10;

	/**
	 The ForComment icon.
	
	*/
	public static final int ForComment = 11;

	/**
	 The ForPublicRelease icon.
	
	*/
	public static final int ForPublicRelease = 12;

	/**
	 The TopSecret icon.
	
	*/
	public static final int TopSecret = 13;

	/**
	 * The values run 0 to 13. The names must match the constants and the order of the
	 * StampIconConverter name table.
	 */
	static
	{
		// Registration makes the names available to EnumBase lookups. A missing pair would break
		// name lookup for that icon.
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(StampIcon.class, Integer.class)
		{
			{

				addValue("Draft", 0L);
				addValue("Approved", 1L);
				addValue("Experimental", 2L);
				addValue("NotApproved", 3L);
				addValue("AsIs", 4L);
				addValue("Expired", 5L);
				addValue("NotForPublicRelease", 6L);
				addValue("Confidential", 7L);
				addValue("Final", 8L);
				addValue("Sold", 9L);
				addValue("Departmental", 10L);
				addValue("ForComment", 11L);
				addValue("ForPublicRelease", 12L);
				addValue("TopSecret", 13L);
			}
		});
	}

	private StampIcon() {}
}
