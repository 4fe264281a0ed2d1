/*
 * Pairs a GraphicState with a boolean and deep-clones by giving the copy its own state, made by
 * state.copy(), while Object.clone carries the flag over.
 */
package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

class GraphicStateHolder
    implements DeepCloneable, Cloneable
{
    private GraphicState state;
    
    public final GraphicState getState()
    {
        return this.state;
    }
    
    private void setState(final GraphicState value)
    {
        this.state = value;
    }
    
    private boolean flag;
    
    public final boolean isFlag()
    {
        return this.flag;
    }
    
    private void setFlag(final boolean value)
    {
        this.flag = value;
    }
    
    public GraphicStateHolder(final GraphicState s, final boolean f)
    {
        this.setState(s);
        this.setFlag(f);
    }
    
    @Override
    public final Object deepClone()
    {
        final GraphicStateHolder clonedCopy = (GraphicStateHolder)this.shallowCopy();
        // The shallow clone still shares this holder's state object, so that state is replaced
        // with a copy; a null state throws NullPointerException here.
        clonedCopy.setState(this.getState().copy());
        return clonedCopy;
    }
    
    protected Object shallowCopy()
    {
        try
        {
            return this.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // Because the class implements Cloneable, Object.clone does not throw this; the wrap
            // only turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
