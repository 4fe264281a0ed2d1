/*
 * Holds a base value of type T together with a getter that derives the animated value from it, and
 * exposes both as DOM properties. When the base value is a DOMObject, the wrapper subscribes to
 * that object's change events and reports them as a "BaseVal" property change, so listeners on the
 * wrapper also see in-place edits to the base. Replacing the base through setBaseVal drops the old
 * subscription before it observes the new value, and dispose releases the last one. Deep cloning
 * copies the base where it can and passes it, with the same getter, to the subclass factory.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.observable.ChangedEventArgs;
import com.aspose.python.pdf.internal.observable.EventHandlers;
import com.aspose.python.pdf.internal.observable.ObservableHelper;
import com.aspose.python.pdf.internal.services.TypeKey;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.senders.DOMEventSender;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

import java.lang.reflect.ParameterizedType;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public abstract class SVGAnimatedValue<T> extends SVGValueType {
    private T baseVal;
    /**
     * Applied to the current base value on every getAnimVal call; the result is not cached.
     */
    private PropertyGetter<T, T> animation;
    /**
     * Handle for the change subscription on a DOMObject base; it stays null when the base was
     * never observed, and it is reset to null on replacement or disposal.
     */
    private Disposable unsubscriber;
    /**
     * Lazily filled caches for getKey and getGenericKey; each is computed at most once per
     * instance.
     */
    private TypeKey key = null;
    private TypeKey genericKey = null;

    public SVGAnimatedValue(T baseValue, PropertyGetter<T, T> animation) {
        this.animation = animation;
        baseVal = baseValue;
        // Must run after baseVal is assigned, because observeBaseVal reads the field and not a
        // parameter.
        observeBaseVal();
    }

    private void observeBaseVal() {
        DOMObject object = TypeHelper.tryCast(baseVal, DOMObject.class);
        // Only a base that casts to DOMObject is subscribed to; any other base leaves unsubscriber
        // unchanged.
        if (object != null) {
            // Forward changes of the base DOM object as a change of BaseVal
            unsubscriber = ObservableHelper.observe(object).subscribe(EventHandlers.wrap(new Action<ChangedEventArgs<DOMEventSender>>() {
                @Override
                public void invoke(ChangedEventArgs<DOMEventSender> args) {
                    SVGAnimatedValue.this.notifyPropertyChanged(SVGAnimatedValue.this, "BaseVal");
                }
            }));
        }
    }

    @DOMNameAttribute(name = "baseVal")
    public T getBaseVal() {
        return baseVal;
    }

    @DOMNameAttribute(name = "baseVal")
    public void setBaseVal(T value) {
        // Assigning an equal value keeps the current subscription and records no change.
        if (!ObjectHelper.equals(baseVal, value)) {
            // The old subscription goes first; otherwise edits to the replaced object would still
            // raise BaseVal changes on this wrapper.
            if (unsubscriber != null) {
                unsubscriber.dispose();
                unsubscriber = null;
            }
            baseVal = value;
            observeBaseVal();
            setField("BaseVal");
        }
    }

    @DOMNameAttribute(name = "animVal")
    public T getAnimVal() {
        // Recomputed from the current base on each call, so it follows later setBaseVal changes.
        return animation.get(getBaseVal());
    }

    @Override
    protected void dispose(boolean disposing) {
        // Releases the subscription to the current base value; a second call finds null and does
        // nothing.
        if (disposing && unsubscriber != null) {
            unsubscriber.dispose();
            unsubscriber = null;
        }
    }

    @Override
    public Object deepClone() {
        Object baseVal = this.baseVal;
        // DeepCloneable is checked before SVGValueType. Any other base, such as a boxed number, is
        // passed to the new instance by the same reference.
        if (TypeHelper.isInstance(baseVal, DeepCloneable.class)) {
            baseVal = ((DeepCloneable) baseVal).deepClone();
        } else if (TypeHelper.isInstance(baseVal, SVGValueType.class)) {
            baseVal = TypeHelper.tryCast(baseVal, SVGValueType.class).deepClone();
        }
        // The getter itself is not copied; the clone and the original share it.
        return deepClone((T) baseVal, animation);
    }

    /**
     * Subclasses build the new instance from the already cloned base and the shared getter.
     */
    public abstract Object deepClone(T baseVal, PropertyGetter<T, T> animation);

    @Override
    public TypeKey getKey() {
        if (key == null) {
            key = TypeKey.of(this.getClass());
        }
        return key;
    }

    public TypeKey getGenericKey() {
        if (genericKey == null) {
            // Reads the first type argument of the direct superclass. A class declared as
            // extending SVGAnimatedValue<SVGLength> therefore yields the key of SVGLength. The
            // cast to ParameterizedType requires the concrete class to extend this one directly
            // with a type argument.
            genericKey = TypeKey.of((Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        }
        return genericKey;
    }
}
