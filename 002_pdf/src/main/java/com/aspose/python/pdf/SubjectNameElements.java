/*
 * Enumerates certificate subject name elements as int constants 0 to 6 and registers their names
 * with EnumBase, so that a value can be mapped to a name such as CN.
 */
package com.aspose.python.pdf;

/**
 Contains a list of subject name elements.
 
*/
public final class SubjectNameElements extends com.aspose.python.pdf.internal.ms.System.EnumBase
{


	/**
	 OID 2.5.4.3
	
	*/
	public static final int CN = 0;

	/**
	 OID 2.5.4.10
	
	*/
	public static final int O = 1;

	/**
	 OID 2.5.4.7
	
	*/
	public static final int L = 2;

	/**
	 OID 2.5.4.11
	
	*/
	public static final int OU = 3;

	/**
	 OID 2.5.4.8
	
	*/
	public static final int S = 4;

	/**
	 OID 2.5.4.6
	
	*/
	public static final int C = 5;

	/**
	 OID 1.2.840.113549.1.9.1
	
	*/
	public static final int E = 6;

	static
	{
		// Registered names and values must match the constants one to one.
		// SignatureCustomAppearance's default subject format uses six of them, all except E.
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(SubjectNameElements.class, Integer.class)
		{
			{

				addValue("CN", 0L);
				addValue("O", 1L);
				addValue("L", 2L);
				addValue("OU", 3L);
				addValue("S", 4L);
				addValue("C", 5L);
				addValue("E", 6L);
			}
		});
	}

	private SubjectNameElements() {}
}
