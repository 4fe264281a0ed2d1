/*
 * Builds a registry that maps each PostScript operator name to the handlers for it, drawing on
 * twenty-one operator groups, and later gives every group an execution context. The constructor
 * calls createOperatorRegistry, which passes each group through addOperators. addOperators records
 * the group in the handlers list, then sends each name/Runnable pair from OperatorMapFactory to
 * registerHandler, which files it under its name in an OperatorHandlerList. No group receives a
 * context while the registry is built; initialize is the only shown path by which one reaches
 * them. The registry and the handlers list are filled only during construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.postscript;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.calculator.BinaryOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.Calculator;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ClipOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ColorOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ColorSpaceOperations;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ColorSpaceOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ColorSpaceSetup;
import com.aspose.python.pdf.internal.imaging.internal.calculator.DictOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.DictOperators2;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ErrorOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.FontOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.GraphicsOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ImageOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.MathOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.MatrixOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ObjectOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.OperatorBase;
import com.aspose.python.pdf.internal.imaging.internal.calculator.RenderingOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ResourceOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.StackOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.StringOperators;
import com.aspose.python.pdf.internal.imaging.internal.calculator.ArrayOperators;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.layout.CollectionUtils;
import com.aspose.python.pdf.internal.imaging.internal.execution.ExecutionContext;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.OperatorDictionary;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.OperatorHandlerList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * PostScript operator registry implementation.
 */
public class PostScriptOperatorTable {

	/**
	 * Holds every operator group instance in registration order, twenty-one in all. addOperators
	 * fills it during construction, and only initialize reads it. Its initializer runs before the
	 * constructor body, which is what lets createOperatorRegistry add to it from inside the
	 * constructor.
	 */
	private final ObjectList<OperatorBase> handlers = new ObjectList<OperatorBase>();
	/**
	 * Maps each operator name to an OperatorHandlerList of bindings. A name supplied by more than
	 * one group keeps a single list with one binding per supplier, in registration order.
	 */
	private final OperatorDictionary operatorRegistry;

	/**
	 * Returns the field itself rather than a copy, so callers share the dictionary this table
	 * built.
	 */
	public final OperatorDictionary getOperatorRegistry() {
		return this.operatorRegistry;
	}

	/**
	 * Builds the whole registry eagerly, so every name is present right after construction, while
	 * the groups still have no execution context.
	 */
	public PostScriptOperatorTable() {
		this.operatorRegistry = createOperatorRegistry();
	}

	/**
	 * Calls setContext on each registered group with the same context, in the order the groups
	 * were registered.
	 */
	public final void initialize(final ExecutionContext context) {
		// The check runs before any group is touched, so a null argument leaves every group
		// exactly as it was.
		if (context == null) {
			throw new ArgumentNullException("context");
		}

		CollectionUtils.forEachItem(this.handlers, new com.aspose.python.pdf.internal.imaging.internal.actions.Action<OperatorBase>() {
			@Override
			public void invoke(OperatorBase op) {
				op.setContext(context);
			}
		});
	}

	/**
	 * Appends a binding of name, owning group and handler to the list stored under that name. When
	 * the name is new, an empty list is created and stored first. If two groups supply the same
	 * name, the first call creates the list and the second finds it and appends, leaving two
	 * bindings in that order; no existing binding is replaced.
	 */
	private static void registerHandler(OperatorDictionary registry, OperatorBase owner, String name, Runnable handler) {
		OperatorHandlerList list;
		// A one-slot array stands in for an out parameter: tryGetValue writes the found list into
		// slot zero, and the slot stays null when the name is absent.
		Object[] outHandlers = new Object[] { null };
		boolean notKnown = !registry.tryGetValue(name, outHandlers);
		Object tmp = outHandlers[0];
		// A name seen for the first time gets its own list, stored in the registry before the
		// binding is added below.
		if (notKnown) {
			list = new OperatorHandlerList(name);
			registry.setValue(name, list);
		} else {
			// This is reached only when the name was found, and during construction only this
			// method stores values in the registry, so the cast applies to a list created here
			// earlier.
			list = (OperatorHandlerList) tmp;
		}

		list.addHandler(new OperatorBinding(name, owner, handler));
	}

	/**
	 * Registers the twenty-one groups one after another into a fresh dictionary. The order of
	 * these calls fixes both the order of the handlers list and the order of bindings under any
	 * name that several groups share, so moving a call can change which binding comes first.
	 */
	private OperatorDictionary createOperatorRegistry() {
		final OperatorDictionary registry = new OperatorDictionary();

		// Each factory's parameter has the group's concrete type, so Java chooses the
		// createOperators overload for that type at compile time.
		addOperators(new BinaryOperators(), registry, new Functions.Func1<BinaryOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(BinaryOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ObjectOperators(), registry, new Functions.Func1<ObjectOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ObjectOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ColorOperators(), registry, new Functions.Func1<ColorOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ColorOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new DictOperators(), registry, new Functions.Func1<DictOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(DictOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ColorSpaceOperations(), registry, new Functions.Func1<ColorSpaceOperations, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ColorSpaceOperations op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new GraphicsOperators(), registry, new Functions.Func1<GraphicsOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(GraphicsOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new StringOperators(), registry, new Functions.Func1<StringOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(StringOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ImageOperators(), registry, new Functions.Func1<ImageOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ImageOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ColorSpaceOperators(), registry, new Functions.Func1<ColorSpaceOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ColorSpaceOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new RenderingOperators(), registry, new Functions.Func1<RenderingOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(RenderingOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new FontOperators(), registry, new Functions.Func1<FontOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(FontOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ArrayOperators(), registry, new Functions.Func1<ArrayOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ArrayOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new MathOperators(), registry, new Functions.Func1<MathOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(MathOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new DictOperators2(), registry, new Functions.Func1<DictOperators2, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(DictOperators2 op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ColorSpaceSetup(), registry, new Functions.Func1<ColorSpaceSetup, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ColorSpaceSetup op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ClipOperators(), registry, new Functions.Func1<ClipOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ClipOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new Calculator(), registry, new Functions.Func1<Calculator, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(Calculator op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ResourceOperators(), registry, new Functions.Func1<ResourceOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ResourceOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new StackOperators(), registry, new Functions.Func1<StackOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(StackOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new ErrorOperators(), registry, new Functions.Func1<ErrorOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(ErrorOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});
		addOperators(new MatrixOperators(), registry, new Functions.Func1<MatrixOperators, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>>() {
			@Override
			public com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable> invoke(MatrixOperators op) {
				return OperatorMapFactory.createOperators(op);
			}
		});

		return registry;
	}

	/**
	 * Adds the group to the handlers list before reading its operator map, so a group whose map is
	 * empty still receives a context from initialize.
	 */
	private <T extends OperatorBase> void addOperators(T operators, OperatorDictionary registry, Functions.Func1<T, com.aspose.python.pdf.internal.collections.Dictionary<String, Runnable>> factory) {
		this.handlers.addItem(operators);
		// The group's map is built once here. Its iterator is disposed in the finally block even
		// when registering an entry throws partway through.
		com.aspose.python.pdf.internal.collections.Dictionary.EntryIterator iterator = factory.invoke(operators).iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair<String, Runnable> v = iterator.next();
				// Each binding is tied to the group that supplied it, so a handler always stays
				// paired with its owning group.
				registerHandler(registry, operators, v.getKey(), v.getValue());
			}
		} finally {
			iterator.dispose();
		}
	}
}
