package com.aspose.python.pdf.internal.imaging.internal.streamserialization;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

/**
 * Types assignable to this interface are serialized by their base type's registered serializer.
 */
public interface MemberVisitor {	
	/**
	 * Method for visiting type members
	 * @param name The name
	 * @param offset The offset
	 * @param memberType The member type
	 */
	void visit(String name, long offset, ReflectedType memberType);
}
