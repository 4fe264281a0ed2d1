/*
 * Integer codes 0 to 5 for the six ways written content can be placed relative to a node,
 * registered with EnumBase under their names. NodeWriter stores one of them and switches on it
 * twice: to choose its starting write phase, and to place pending nodes in finishTransition. The
 * private constructor prevents instances.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class NodeInsertKind extends EnumBase 
{
	static
	{
		register(new EnumBase.PlainInfo(NodeInsertKind.class, Integer.class)
		{		
			{
			    addValue("InsertSiblingAfter", insertSiblingAfter);
			    addValue("InsertSiblingBefore", insertSiblingBefore);
			    addValue("PrependChild", prependChild);
			    addValue("AppendChild", appendChild);
			    addValue("AppendAttribute", appendAttribute);
			    addValue("ReplaceToFollowingSibling", replaceToFollowingSibling);
			}
		});
	}
	
	public static final int insertSiblingAfter = 0;
	public static final int insertSiblingBefore = 1;
	public static final int prependChild = 2;
	public static final int appendChild = 3;
	public static final int appendAttribute = 4;
	public static final int replaceToFollowingSibling = 5;

	private NodeInsertKind()
    {
    }
}
