/*
 * A singleton resolver that refuses every external reference. resolve throws an XmlException for
 * any URI, role or return type, and init does nothing, so a parser given INSTANCE loads no
 * external content.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.async.ResolverContext;
import com.aspose.python.barcode.internal.exceptions.XmlException;

/**
 This is simple class that prevents loading and parsing content
 */
public class NoExternalResolver extends com.aspose.python.barcode.internal.xmlwriter.XmlResolver {
	public static final NoExternalResolver INSTANCE = new NoExternalResolver();

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private NoExternalResolver() {
	}

	/**
		Resolve error for any uri
	*/
	@Override
	public Object resolve(ParsedUri uri, String role, RuntimeType returnType) {
		throw new XmlException("Resolving of external URIs was prohibited.", StringHelper.empty);
	}

	@Override
	public void init(ResolverContext ac) {
	}
}
