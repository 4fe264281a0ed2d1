/*
 * Base for DOM objects that carries a binding to a script runtime wrapper, a per-object map of
 * script values by name, and property-change notification. Handlers added through the public
 * PropertyChanged event are stored in the private PropertyChangedImpl event.
 * fireNotifyPropertyChanged reaches them through the dispatching delegate that PropertyChangedImpl
 * builds.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.componentmodel.PropertyChangedEventArgs;
import com.aspose.python.pdf.internal.componentmodel.PropertyChangedEventHandler;
import com.aspose.python.pdf.internal.interop.Event;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.script.ScriptValue;

import java.util.Iterator;

public class DOMObject {
    private com.aspose.python.pdf.internal.runtimes.ObjectWrapper runtimesBinding;

    public com.aspose.python.pdf.internal.runtimes.ObjectWrapper getRuntimesBinding() {
        return this.runtimesBinding;
    }

    public void setRuntimesBinding(com.aspose.python.pdf.internal.runtimes.ObjectWrapper args) {
        this.runtimesBinding = args;
    }

    private HashDictionary<String, ScriptValue> currentValues;

    public HashDictionary<String, ScriptValue> getCurrentValues() {
        return currentValues;
    }

    public void setCurrentValues(HashDictionary<String, ScriptValue> args) {
        currentValues = args;
    }

    private PropertyChangedEventHandler PropertyChangedImplDelegate;
    private final Event<PropertyChangedEventHandler> PropertyChangedImpl = new Event<PropertyChangedEventHandler>() {
        {

            // Assigned while PropertyChangedImpl is constructed during field initialization, so it
            // is set before any constructor body runs. It invokes each registered handler in the
            // order the handlers collection yields them, and an exception from one handler stops
            // the rest.
            PropertyChangedImplDelegate = new PropertyChangedEventHandler() {
                @Override
                public void invoke(Object sender, PropertyChangedEventArgs e)
                {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        PropertyChangedEventHandler handler = (PropertyChangedEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
    };
    protected PropertyChangedEventHandler PropertyChangedDelegate;

    public Event<PropertyChangedEventHandler> PropertyChanged = new Event() {

        {

            PropertyChangedDelegate = new PropertyChangedEventHandler() {
                @Override
                public void invoke(Object sender, PropertyChangedEventArgs e)
                {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        PropertyChangedEventHandler handler = (PropertyChangedEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void removeHandler(PropertyChangedEventHandler handler)
        {
            // Both add and remove forward to PropertyChangedImpl, so registrations made on
            // PropertyChanged are the ones fireNotifyPropertyChanged reaches.
            PropertyChangedImpl.remove(handler);
        }

        public void addHandler(PropertyChangedEventHandler handler)
        {
            PropertyChangedImpl.add(handler);
        }

        @Override
        public void add(Delegate handler) {
            // Any delegate that is not a PropertyChangedEventHandler throws a ClassCastException
            // at this cast.
            addHandler((PropertyChangedEventHandler) handler);
        }

        @Override
        public void remove(Delegate handler) {
            removeHandler((PropertyChangedEventHandler) handler);
        }
    };

    public void fireNotifyPropertyChanged(String propertyName) {
        final PropertyChangedEventHandler handler = PropertyChangedImplDelegate;
        if (handler != null) {
            // The sender is always this object, and the arguments carry only the property name.
            handler.invoke(this, new PropertyChangedEventArgs(propertyName));
        }
    }

    /**
     * The body does not use the type parameter; calling this only raises a change notification for
     * propertyName and stores nothing.
     */
    public <T> void setField(String propertyName) {
        fireNotifyPropertyChanged(propertyName);
    }
}
