/*
 * Builds the color-space and graphics-state operators of a stack-based interpreter. Each operator
 * is a Runnable that pops operands from the shared operand stack and writes them into the current
 * GraphicsState of the marked-content holder, or pushes state values back onto the stack. A second
 * stack of StateEntry objects holds saved states: pushState saves one, applyTopState and
 * applyAllStates restore them, and loadState and saveState bracket a run with a barrier entry plus
 * the NameMappings kept in the context store. Color components are converted through
 * ColorConverter, and the position of the current color space name in colorSpaceNames chooses RGB,
 * CMYK, gray or indexed handling.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.layout.ArrayFactory;
import com.aspose.python.pdf.internal.imaging.internal.layout.BitsCodec;
import com.aspose.python.pdf.internal.imaging.internal.layout.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layout.IndexCodec;
import com.aspose.python.pdf.internal.drawing3.ColorValues;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.graphics.StateEntry;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.NameMappings;
import com.aspose.python.pdf.internal.imaging.internal.colors.IndexedColor;
import com.aspose.python.pdf.internal.imaging.internal.storage.NameMappingsStore;
import com.aspose.python.pdf.internal.imaging.internal.objects.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.objects.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.objects.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.objects.PsString;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.util.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.text.KeywordTable;

/**
 * Each public method except getNoOp builds a fresh Runnable, so nothing happens until run() is
 * called. Every run acts on the operand stack, the state stack and the current state as they are
 * at that moment.
 */
public class ColorSpaceOperations extends OperatorBase {
	// true while loadState pushes its state entry, which then acts as a barrier
	private boolean converting;

	/**
	 * Must be paired with saveState, which expects these mappings back on top of the operand
	 * stack. The state entry pushed here is marked as a barrier, so a later saveState can unwind
	 * exactly to this point.
	 */
	public final Runnable loadState() {
		return new Runnable() {
			public void run() {
				NameMappings colorSpaceMappings = NameMappingsStore.load(getContext());
				// The flag is raised only around this one pushState call, so just this entry
				// becomes a barrier. It is cleared again before returning, so ordinary pushState
				// calls create non-barrier entries.
				converting = true;
				getOperandStack().push(colorSpaceMappings);
				pushState().run();
				converting = false;
			}

		};
	}

	/**
	 * Reverses loadState. The top operand must be a NameMappings, which is written back to the
	 * context store. The state stack is then unwound to the barrier, and the barrier itself is
	 * removed.
	 */
	public final Runnable saveState() {
		return new Runnable() {
			public void run() {
				NameMappings colorSpaceMappings = getOperandStack().popAs(NameMappings.class);
				NameMappingsStore.store(getContext(), colorSpaceMappings);
				// applyAllStates stops at a barrier without popping it, so the explicit pop below
				// is needed to drop the entry that loadState pushed.
				applyAllStates().run();
				if (((StateEntry) getXObjects().peek()).isBarrier()) {
					getXObjects().pop();
				}
			}
		};
	}

	public final Runnable pushState() {
		return new Runnable() {
			public void run() {
				// The copy is taken before the live path state is reset, so the saved entry
				// records the path state as it stood before the reset.
				GraphicsState state = getMarkedContent().getState().copy();
				getMarkedContent().getState().getPathState().reset();
				getXObjects().push(new StateEntry(state, converting));
			}
		};
	}

	/**
	 * Restores the newest saved state. A barrier entry is applied but left on the stack, while
	 * ordinary entries are popped. On an empty stack it does nothing, and the current state stays
	 * unchanged.
	 */
	public final Runnable applyTopState() {
		return new Runnable() {
			public void run() {
				GenericStack states = getXObjects();
				if (states.size() > 0) {
					StateEntry entry = (StateEntry) states.peek();
					if (!entry.isBarrier()) {
						states.pop();
					}
					getMarkedContent().setState(entry.getState());
				}
			}
		};
	}

	/**
	 * Unwinds the state stack down to the nearest barrier, and the loop body runs at least once.
	 * With entries barrier, A, B (B on top), it pops B, then pops A, then sees the barrier and
	 * stops, leaving A's state current and the barrier still stored. If the top is already a
	 * barrier, its state is applied once and nothing is popped.
	 */
	public final Runnable applyAllStates() {
		return new Runnable() {
			public void run() {
				GenericStack states = getXObjects();
				Runnable applyState = applyTopState();
				do {
					applyState.run();
				} while (states.size() > 0 && !((StateEntry) states.peek()).isBarrier());
			}
		};
	}

	public final Runnable beginBlock() {
		return new Runnable() {
			public void run() {
				getMarkedContent().beginMark();
			}
		};
	}

	public final Runnable endBlock() {
		return new Runnable() {
			public void run() {
				getMarkedContent().endMark();
			}
		};
	}

	/**
	 * Pops an int and converts it with IndexCodec before storing it. getColorSpaceIndex converts
	 * back, so the operand stack sees the int form and the color state sees the codec form.
	 */
	public final Runnable setColorSpaceIndex() {
		return new Runnable() {
			public void run() {
				int idx = getOperandStack().popInt();
				getMarkedContent().getState().getColorState().setSpaceIndex(IndexCodec.fromInt(idx));
			}
		};
	}

	public final Runnable getColorSpaceIndex() {
		return new Runnable() {
			public void run() {
				int idx = IndexCodec.toInt(getMarkedContent().getState().getColorState().getSpaceIndex());
				getOperandStack().push(Integer.valueOf(idx));
			}
		};
	}

	/**
	 * Works the same way as the space index, converting between ints and the stored form through
	 * BitsCodec.
	 */
	public final Runnable setBitsPerComponent() {
		return new Runnable() {
			public void run() {
				int bpc = getOperandStack().popInt();
				getMarkedContent().getState().getColorState().setBits(BitsCodec.fromInt(bpc));
			}
		};
	}

	public final Runnable getBitsPerComponent() {
		return new Runnable() {
			public void run() {
				int bpc = BitsCodec.toInt(getMarkedContent().getState().getColorState().getBits());
				getOperandStack().push(Integer.valueOf(bpc));
			}
		};
	}

	/**
	 * Pops a float into the color state's float slot. pushFloatValue pushes it back, boxed as
	 * Float.
	 */
	public final Runnable setOperand() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState().getColorState().setFloat(getOperandStack().popFloat());
			}
		};
	}

	public final Runnable pushFloatValue() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(Float.valueOf(getMarkedContent().getState().getColorState().getFloat()));
			}
		};
	}

	/**
	 * The top operand must be a Boolean. Any other type makes the cast throw ClassCastException
	 * after the operand is already popped, with the state left untouched.
	 */
	public final Runnable setBooleanFlag() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState().setFlag(((Boolean) getOperandStack().pop()).booleanValue());
			}
		};
	}

	public final Runnable pushBooleanFlag() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(Boolean.valueOf(getMarkedContent().getState().getFlag()));
			}
		};
	}

	/**
	 * Expects a float on top with a LiteralName directly below it. Both are appended to the color
	 * values: the float first, then the LiteralName's Float-typed value converted to bytes.
	 */
	public final Runnable writeColorValues() {
		return new Runnable() {
			public void run() {
				ColorValues colorValues = getMarkedContent().getState().getColorState().getValues();
				OperandStack operandStack = getOperandStack();
				colorValues.add(operandStack.popFloat());
				colorValues.add(ByteArrayUtil.toBytes(((LiteralName) operandStack.pop()).getValue(Float.class)));
			}
		};
	}

	/**
	 * Pushes all stored values as one Object array and then the last value, so the last value ends
	 * on top with the array just beneath it.
	 */
	public final Runnable readColorValues() {
		return new Runnable() {
			public void run() {
				ColorValues colorValues = getMarkedContent().getState().getColorState().getValues();
				getOperandStack().push(ArrayFactory.createArray(Object.class, colorValues.toArray()));
				getOperandStack().push(Float.valueOf(colorValues.getLastValue()));
			}
		};
	}

	/**
	 * Accepts either a bare name or an array whose first element is the name. The top is only
	 * peeked first, so the branch is chosen before the operand is consumed. Any operand that is
	 * not a NameOperand goes to popAs(LiteralName.class).
	 */
	public final Runnable applyColorSpace() {
		return new Runnable() {
			public void run() {
				if (getOperandStack().peek() instanceof NameOperand) {
					applyColorSpaceName((NameOperand) getOperandStack().pop());
				} else {
					applyBaseColorSpace(getOperandStack().popAs(LiteralName.class));
				}
			}
		};
	}

	public final Runnable pushColorSpaceArray() {
		return new Runnable() {
			public void run() {
				// Wraps the current name as a PsString inside a one-element LiteralName.
				getOperandStack().push(
						new LiteralName(new Object[] { new PsString(getMarkedContent().getState().getColorSpaceName()) }));
			}
		};
	}

	/**
	 * Pops one LiteralName and stores that same object in all four fill and stroke slots.
	 */
	public final Runnable setColorSpaceFields() {
		return new Runnable() {
			public void run() {
				LiteralName colorSpace = getOperandStack().popAs(LiteralName.class);
				getMarkedContent().getState().setFillSpace(colorSpace);
				getMarkedContent().getState().setStrokeSpace(colorSpace);
				getMarkedContent().getState().setFillAltSpace(colorSpace);
				getMarkedContent().getState().setStrokeAltSpace(colorSpace);
			}
		};
	}

	/**
	 * Pushes only the stroke alternate space.
	 */
	public final Runnable pushStateEntry() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(getMarkedContent().getState().getStrokeAltSpace());
			}
		};
	}

	/**
	 * Pops four LiteralNames, with the topmost becoming the fill space. For a stack holding s4 s3
	 * s2 s1 (s1 on top), this gives fill=s1, stroke=s2, fillAlt=s3 and strokeAlt=s4.
	 */
	public final Runnable storeColorFields() {
		return new Runnable() {
			public void run() {
				GraphicsState state = getMarkedContent().getState();
				OperandStack operandStack = getOperandStack();
				state.setFillSpace(operandStack.popAs(LiteralName.class));
				state.setStrokeSpace(operandStack.popAs(LiteralName.class));
				state.setFillAltSpace(operandStack.popAs(LiteralName.class));
				state.setStrokeAltSpace(operandStack.popAs(LiteralName.class));
			}
		};
	}

	/**
	 * Pushes the fill space first and the stroke alternate space last, so the stroke alternate
	 * ends on top.
	 */
	public final Runnable pushColorFields() {
		return new Runnable() {
			public void run() {
				GraphicsState state = getMarkedContent().getState();
				OperandStack operandStack = getOperandStack();
				operandStack.push(state.getFillSpace());
				operandStack.push(state.getStrokeSpace());
				operandStack.push(state.getFillAltSpace());
				operandStack.push(state.getStrokeAltSpace());
			}
		};
	}

	public final Runnable setColorSpaceFromStack() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState()
						.setColorSpace(getOperandStack().popAs(LiteralName.class));
			}
		};
	}

	public final Runnable pushColorSpaceField() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(getMarkedContent().getState().getColorSpace());
			}
		};
	}

	public final Runnable setAlternateSpace() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState()
						.setAlternateSpace(getOperandStack().popAs(LiteralName.class));
			}
		};
	}

	public final Runnable pushAlternateSpace() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(getMarkedContent().getState().getAlternateSpace());
			}
		};
	}

	/**
	 * Pops the top operand as a double and passes it to setComponent.
	 */
	public final Runnable setColorComponentsFromStack() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState().getColorState().setComponent(getOperandStack().popDouble());
			}
		};
	}

	public final Runnable pushDoubleValue() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(Double.valueOf(getMarkedContent().getState().getColorState().getDouble()));
			}
		};
	}

	/**
	 * The operand must be a Boolean, as in setBooleanFlag; otherwise the cast throws.
	 */
	public final Runnable setOverprint() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState().setOverprint(((Boolean) getOperandStack().pop()).booleanValue());
			}
		};
	}

	public final Runnable pushOverprint()
  {
    return new Runnable() {
      public void run() {
        getOperandStack().push(Boolean.valueOf(getMarkedContent().getState().getOverprint()));
      }
    };
  }
	
	/**
	 * Components are popped from the operand stack into the state's color. The case number comes
	 * from the current name's position in colorSpaceNames: 0 is RGB, 1 is CMYK, 2 is gray, and 3
	 * pops the indexed index. Any name not in the table reaches default and throws
	 * NotSupportedException naming it.
	 */
	public final Runnable loadColorValues() {
		return new Runnable() {
			public void run() {
				switch (colorSpaceNames.indexOf(getMarkedContent().getState().getColorSpaceName())) {
				case 0:
					loadRgbComponents().run();
					break;
				case 1:
					loadCmykComponents().run();
					break;
				case 2:
					loadGrayComponent().run();
					break;
				case 3:
					storeIndexedValue();
					break;
				default:
					throw new NotSupportedException(
							StringHelper.format("Color space '{0}' is not supported",
									new Object[] { getMarkedContent().getState().getColorSpaceName() }));
				}

			}
		};
	}

	/**
	 * Mirrors loadColorValues in the other direction. It reads the state's color and pushes its
	 * components, and for an indexed space it pushes the current index instead.
	 */
	public final Runnable storeColorValues() {
		return new Runnable() {
			public void run() {
				switch (colorSpaceNames.indexOf(getMarkedContent().getState().getColorSpaceName())) {
				case 0:
					pushRgbComponents().run();
					break;
				case 1:
					pushCmykComponents().run();
					break;
				case 2:
					pushGrayValue().run();
					break;
				case 3:
					loadIndexedValue();
					break;
				default:
					throw new NotSupportedException(
							StringHelper.format("Color space '{0}' is not supported",
									new Object[] { getMarkedContent().getState().getColorSpaceName() }));
				}

			}
		};
	}

	/**
	 * Pops one double and converts it with ColorConverter.fromGray.
	 */
	public final Runnable loadGrayComponent() {
		return new Runnable() {
			public void run() {
				getMarkedContent().getState()
						.setColor(ColorConverter.fromGray(getOperandStack().popDouble()));
			}
		};
	}

	public final Runnable pushGrayValue() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(
						Double.valueOf(ColorConverter.toGray(getMarkedContent().getState().getColor())));
			}
		};
	}

	/**
	 * Pops in reverse with blue on top. A stack holding 0.2 0.4 0.6 (0.6 on top) gives r=0.2,
	 * g=0.4 and b=0.6.
	 */
	public final Runnable loadRgbComponents() {
		return new Runnable() {
			public void run() {
				double b = getOperandStack().popDouble();
				double g = getOperandStack().popDouble();
				double r = getOperandStack().popDouble();
				getMarkedContent().getState().setColor(ColorConverter.fromRgb(r, g, b));
			}
		};
	}

	public final Runnable pushRgbComponents() {
		return new Runnable() {
			public void run() {
				double r = 0.0D;
				double g = 0.0D;
				double b = 0.0D;
				// toRgbDoubles returns its results through one-element arrays used as output
				// parameters. The zero starting values of r, g and b are then overwritten.
				double[] tmp = { 0.0D };
				double[] greenOut = { 0.0D }, blueOut = { 0.0D };
				ColorConverter.toRgbDoubles(getMarkedContent().getState().getColor(), tmp, greenOut, blueOut);
				r = tmp[0];
				g = greenOut[0];
				b = blueOut[0];

				OperandStack operandStack = getOperandStack();
				// Pushes in r, g, b order so blue ends on top, which is the order
				// loadRgbComponents pops.
				operandStack.push(Double.valueOf(r));
				operandStack.push(Double.valueOf(g));
				operandStack.push(Double.valueOf(b));
			}
		};
	}

	public final Runnable loadCmykComponents() {
		return new Runnable() {
			public void run() {
				OperandStack operandStack = getOperandStack();
				// Pops k first, so operands must be pushed as c m y k with k on top. For example,
				// 0 0 0 1 gives c=m=y=0 and k=1.
				double k = operandStack.popDouble();
				double y = operandStack.popDouble();
				double m = operandStack.popDouble();
				double c = operandStack.popDouble();
				getMarkedContent().getState().setColor(ColorConverter.fromCmyk(c, m, y, k));
			}
		};
	}

	public final Runnable pushCmykComponents() {
		return new Runnable() {
			public void run() {
				double c = 0.0D;
				double m = 0.0D;
				double y = 0.0D;
				double k = 0.0D;
				double[] cyanOut = { 0.0D }, magentaOut = { 0.0D }, yellowOut = { 0.0D }, blackOut = {
						0.0D };
				// Uses the same one-element output arrays, and then pushes c, m, y, k with k on
				// top.
				ColorConverter.toCmykDoubles(getMarkedContent().getState().getColor(), cyanOut, magentaOut, yellowOut,
						blackOut);
				c = cyanOut[0];
				m = magentaOut[0];
				y = yellowOut[0];
				k = blackOut[0];

				OperandStack operandStack = getOperandStack();
				operandStack.push(Double.valueOf(c));
				operandStack.push(Double.valueOf(m));
				operandStack.push(Double.valueOf(y));
				operandStack.push(Double.valueOf(k));
			}
		};
	}

	public final Runnable getNoOp() {
		// Returns the same shared NO_OP_ACTION instance on each call instead of building a new
		// Runnable.
		return NO_OP_ACTION;
	}

	/**
	 * Pushes three zeros boxed as Integer, not Double.
	 */
	public final Runnable pushDefaultComponents() {
		return new Runnable() {
			public void run() {
				OperandStack operandStack = getOperandStack();
				operandStack.push(Integer.valueOf(0));
				operandStack.push(Integer.valueOf(0));
				operandStack.push(Integer.valueOf(0));
			}
		};
	}

	public final Runnable discardTop() {
		return new Runnable() {
			public void run() {
				getOperandStack().pop();
			}
		};
	}

	/**
	 * A new Dictionary is made on each run, so the pushed dictionaries are never shared between
	 * runs.
	 */
	public final Runnable pushEmptyState() {
		return new Runnable() {
			public void run() {
				getOperandStack().push(new Dictionary());
			}
		};
	}

	/**
	 * Reads an indexed array laid out as name, base, hival, lookup. Element 1 becomes the base
	 * space, element 2 is converted to the int highest index, element 3 becomes the lookup, and
	 * the current index resets to 0. For example, /Indexed /DeviceRGB 255 lookup gives hival 255
	 * with index 0.
	 */
	private void setContext(LiteralName array) {
		IndexedColor indexedColor = getMarkedContent().getState().getIndexedColor();
		indexedColor.setBase(array.getOperand(1));
		indexedColor.setHival(ArrayFactory.convert(Integer.class, array.getOperand(2)).intValue());
		indexedColor.setLookup(array.getOperand(3));
		indexedColor.setIndex(0);
	}

	/**
	 * Used by case 3 of loadColorValues to pop the new palette index.
	 */
	private void storeIndexedValue() {
		getMarkedContent().getState().getIndexedColor().setIndex(getOperandStack().popInt());
	}

	/**
	 * Used by case 3 of storeColorValues to push the current palette index.
	 */
	private void loadIndexedValue() {
		getOperandStack().push(Integer.valueOf(getMarkedContent().getState().getIndexedColor().getIndex()));
	}

	private void applyColorSpaceName(NameOperand name) {
		getMarkedContent().getState().setColorSpaceName(name.getName());
	}

	private void applyBaseColorSpace(LiteralName array) {
		// Element 0 must be a NameOperand, or the cast throws. Only the name "Indexed" loads the
		// extra array fields; any other name sets just the name and leaves IndexedColor as it was.
		NameOperand colorSpace = (NameOperand) array.getOperand(0);
		getMarkedContent().getState().setColorSpaceName(colorSpace.getName());
		if ("Indexed".equals(colorSpace.getName())) {
			setContext(array);
		}
	}

	/**
	 * The order of these names fixes the case numbers in loadColorValues and storeColorValues.
	 * Reordering or inserting entries changes which conversion each case runs.
	 */
	public static final KeywordTable colorSpaceNames = new KeywordTable(new String[] { "DeviceRGB",
			"DeviceCMYK", "DeviceGray", "Indexed" });
}
