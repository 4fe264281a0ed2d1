package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
  Values definition to set Flags property for form fields.
  
  
*/
public final class PropertyFlag extends EnumBase
{
	/** 
	 The field is read-only.
	 If set, the user may not change the value of the field. Any associated widget annotations
	  should not interact with the user; that is, they should not respond to mouse clicks or
	  change their appearance in response to mouse motions.
	  If not set, applications may need to ask user about confirmation before changing
	  the field value.
	*/
	public final static int ReadOnly = 0;
	/** 
	 The field is required.
	 If set, field value must be specified before exporting the document. The flag is not shown
	  and set as default0.
	*/
	public final static int Required = 1;
	/** 
	 The field should not be exported into the document.
	 If set, the field should not be exported by a submit-form action.
	 The flag is not shown and set as default false.
	*/
	public final static int NoExport = 2;
	/** 
	 The field contains incorrect data
	*/
	public final static int InvalidFlag = 3;

	static
    {


        // Same registration pattern as the other EnumBase types. The values are sequential
        // indices, not bit positions, and ReadOnly is 0, so they cannot be combined with OR.
        EnumBase.register(new EnumBase.ValueNameMapper(PropertyFlag.class, Integer.class) {{
                                addValue("ReadOnly", (long) Long.valueOf(0));
            addValue("Required", (long) Long.valueOf(1));
            addValue("NoExport", (long) Long.valueOf(2));
            addValue("InvalidFlag", (long) Long.valueOf(3));
        }});

        }

	private PropertyFlag() {
	}
}
