package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

/**
 * The object a WMF record holds once read: OperationRegistry makes the kind registered for the
 * record's function, and the serializer ConverterFactory holds for that kind reads its fields.
 */
public abstract class Element2 extends ShallowCloneable {
}
