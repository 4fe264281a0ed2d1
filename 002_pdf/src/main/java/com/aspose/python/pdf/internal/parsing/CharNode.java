/*
 * Abstract base for a single character value in parsing state. It adds boxed views of the char,
 * and cloning that returns a field-by-field copy. Unless a subclass overrides them, setChar does
 * nothing and ensureWritable throws.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.model.IState;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

public abstract class CharNode implements IState, DeepCloneable, Cloneable {
	public abstract boolean hasValue();


	public abstract char getChar();
	public Character getCharacter(){ return getChar(); }

    public void ensureWritable() {
        throw new NotSupportedException3();
    }

    public void setChar(char value) { }

    /**
     * Returns the same shallow copy as clone. Object.clone cannot throw here because the class
     * implements Cloneable, so the catch below only wraps a case that should not occur.
     */
    public Object deepClone() { return clone(); }

    @Override
	protected Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
	public Object boxedValue(){ return getCharacter(); }

}
