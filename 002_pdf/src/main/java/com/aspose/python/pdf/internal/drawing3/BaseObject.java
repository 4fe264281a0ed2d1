/*
 * Empty abstract root that ties the primitive and resource bases below to ShallowCloneable.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

public abstract class BaseObject extends ShallowCloneable {
}
