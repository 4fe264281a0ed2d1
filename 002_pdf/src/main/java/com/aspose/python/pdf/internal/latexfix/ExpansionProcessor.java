/*
 * Runs an extended command set on top of the base token processor: register numbers up to 32767,
 * where numbers above 255 live in the sparse `engine().registers` table. It also evaluates
 * parenthesised arithmetic expressions and adds conditionals, internal quantities, protected
 * macros, mark classes and direction (LR) tracking for paragraphs and display equations. The base
 * class drives scanning and calls the overridden hooks, and the five factory methods supply this
 * variant's scanner, list builder, layout, scan context and node builder. Evaluation state is the
 * expression stack and depth counter. Direction state is `modeStack`, `currentMode` and
 * `pendingCount`. Numbered node lists persist until `cleanUp`, and `createNested` copies this
 * processor's source, output and snapshot into a fresh instance.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.imaging.internal.font.FontEntry;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.texdocument.DocumentBuilder;
import com.aspose.python.pdf.internal.util.Ref;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

class ExpansionProcessor extends TokenProcessor {
	/**
	 * Upper bound enforced by scanRegisterNumber. Numbers 0–255 use the base storage, while 256 up
	 * to this bound are cast to short for `registers.find`, which holds 32767 exactly.
	 */
	private static short MAX_REGISTER = 32767;
	private static String REGISTER_RANGE_MESSAGE = "A register number must be between 0 and 32767.";	
	/**
	 * scanExpression raises expansionDepth on entry and reports an overflow once it reaches this
	 * limit.
	 */
	private static final int DEPTH_LIMIT = 100;
	static final byte MODE_ZERO = 0, MODE_ONE = 1;
	
	/**
	 * Counts scanExpression calls still active. Parentheses inside one call use expressionStack
	 * instead and do not raise this counter.
	 */
	private int expansionDepth = 0;
	/**
	 * Holds the enclosing frames while a parenthesised sub-expression is evaluated. Each closing
	 * step pops one frame back.
	 */
	private Stack<ExprFrame> expressionStack = new Stack<ExprFrame>();
	/**
	 * Created fresh by resetLists and handed to the caller as the tail list by detachLists, which
	 * then sets it to null.
	 */
	private GenericList<TokenNode> pendingList;
	/**
	 * Node lists keyed by small integers. getListAt creates them on demand, slots 2 and 3 have
	 * accessors, and unpackageBox drains the slot named by a chr above 1.
	 */
	private Map<Integer, GenericList<TokenNode>> listsByIndex = new HashMap<Integer, GenericList<TokenNode>>();
	/**
	 * Direction stack: pushLR appends, popLR removes the last entry and topLR reads it.
	 * reverseSegment and handleMathNode match end markers against its top.
	 */
	private GenericList<Integer> modeStack = new GenericList<Integer>();
	/**
	 * Counts end markers met by reverseSegment that matched no begin marker. resetLRState turns a
	 * non-zero count into an overflow flag.
	 */
	private int pendingCount = 0;
	/**
	 * Current direction, 0 or 1. prepareDisplayList, reverseSegment and restoreDirection change
	 * it, and resetLRState puts it back to 0.
	 */
	private byte currentMode = 0;
	
	/**
	 * The TextSource form is what createNested uses, so a nested processor reads from the same
	 * source.
	 */
	protected ExpansionProcessor(TextSource textSource, DocumentBuilder documentBuilder, ProcessorOptions options) {
		super(textSource, documentBuilder, options);
	}

	public ExpansionProcessor(DocumentBuilder documentBuilder, ProcessorOptions options) {
		super(documentBuilder, options);
	}

	public ExpansionProcessor(String script, DocumentBuilder documentBuilder, ProcessorOptions options) {
		super(script, documentBuilder, options);
	}
	
	public ExpansionProcessor(InputStream stream, DocumentBuilder documentBuilder, ProcessorOptions options) {
		super(stream, documentBuilder, options);
	}
	
	@Override
	protected TokenScanner createTokenScanner() {
		return new ExpansionTokenScanner();
	}
	
	@Override
	protected ListBuilder createListBuilder() {
		return new ExpansionListBuilder();
	}

	@Override
	protected MathListLayout createMathListLayout()
	{
		return new ExpansionMathListLayout();
	}

	@Override
	protected ScanContext createScanContext() {
		return new ExpansionScanContext();
	}

	@Override
	protected NodeBuilder createNodeBuilder() {
		return new ExpansionNodeBuilder();
	}

	/**
	 * FIRST_COUNT gates the tracing in printConditionalLevel and traceIfNeeded. SECOND_COUNT is
	 * handed to beginPseudoRead.
	 */
	private int readFirstCount() {
		return engine().getInteger(IntegerParameter.FIRST_COUNT);
	}

	private int readSecondCount() {
		return engine().getInteger(IntegerParameter.SECOND_COUNT);
	}	

	/**
	 * Never returns null: getListAt creates and stores an empty list when the slot is missing or
	 * was set to null.
	 */
	GenericList<TokenNode> getSlotTwoList() {
		return getListAt(2);
	}

	void setSlotTwoList(GenericList<TokenNode> value) {
		listsByIndex.put(2, value);
	}

	GenericList<TokenNode> getSlotThreeList() {
		return getListAt(3);
	}

	void setSlotThreeList(GenericList<TokenNode> value) {
		listsByIndex.put(3, value);
	}

	/**
	 * Fixed codes passed to showTokens by showInternal for its token display.
	 */
	@Override
	int leftOperationCode() {
		return 1073807360;
	}

	@Override
	int rightOperationCode() {
		return 1073807361;
	}

	GenericList<Integer> getModeStack() {
		return modeStack;
	}

	int getPendingCount() {
		return pendingCount;
	}

	void setPendingCount(int value) {
		pendingCount = value;
	}

	byte getCurrentMode() {
		return currentMode;
	}

	void setCurrentMode(byte value) {
		currentMode = value;
	}

	/**
	 * Computed as 1 - currentMode, so mode 1 gives 0 and mode 0 gives 1.
	 */
	byte getOppositeMode() {
		return (byte) (1 - currentMode);
	}

	GenericList<TokenNode> getPendingList() {
		return pendingList;
	}

	void setPendingList(GenericList<TokenNode> value) {
		pendingList = value;
	}
	
	/**
	 * Registers below 256 use the base lookup. Higher numbers are looked up as type 4 without
	 * creating an entry, so an unused number yields null.
	 */
	@Override
	NodeBox getBox(int register) {
		if (register < 256) {
			return super.getBox(register);
		}

		RegisterEntry regEntry = engine().registers.find(4, (short) register, false);
		return regEntry == null ? null : ((BoxRegister) regEntry.value()).getBox();
	}

	/**
	 * Relies on curVal() still holding the register number scanned just before this call;
	 * unpackageBox calls it with null to empty the register.
	 */
	@Override
	void setBox(NodeBox box) {
		if (curVal() < 256) {
			super.setBox(box);
			return;
		}

		// find is called with create set to false, so the box is stored only when a sparse entry
		// already exists.
		storeBoxRegister(box);
	}
	
	private void storeBoxRegister(NodeBox box) {
		RegisterEntry regEntry = engine().registers.find(4, (short) curVal(), false);		
		if (regEntry != null) {
			((BoxRegister) regEntry.value()).setBox(box);
		}
	}
	
	@Override
	protected boolean allowsCurrentCode() {
		// Narrows the base check to tokens whose chr is below 5.
		return super.allowsCurrentCode() && currentToken().chr < 5;
	}
	
	/**
	 * Prints only when FIRST_COUNT is positive and the token is cmd 105 or 106. For 106 the
	 * current conditional's name precedes the level, the level is the condStack size, and the line
	 * comes from ifLine(). For 105 the level is one higher and the current line is printed.
	 * Example: with condStack size 2, cmd 105 prints "(level 3)".
	 */
	@Override
	protected void printConditionalLevel() {
		if (readFirstCount() > 0) {
			if (currentToken().cmd >= 105 && currentToken().cmd <= 106) {
				engine().printer().print(": ");

				if (currentToken().cmd == 106) {
					engine().printer().printCmdChr(105, engine().curIf()).printChar(' ');
				}

				engine().printer().print("(level ").printInt(engine().condStack().size() + (currentToken().cmd == 106 ? 0 : 1)).printChar(')');
				engine().printer().printLineNumber(currentToken().cmd == 106 ? engine().ifLine() : engine().line);
			}
		}
	}

	/**
	 * A return of -1 tells the caller a token list was started or the file ended, so the next
	 * token must be fetched again. A return of -3 means a new line is loaded and scanning restarts
	 * at loc 0. The every-eof list is inserted at most once per file, guarded by eofSeen; on the
	 * following pass forceEof is set instead.
	 */
	@Override
	protected int handleEndOfInput() {
		engine().line++;

		if (!forceEof()) {
			// Inputs named 1 through 19 take their next line from a pending pseudo input; other
			// inputs read a real line through inputLine.
			if (engine().inputName() > 0 && engine().inputName() <= 19) {
				if (engine().pseudoInput()) {
					firmUpTheLine();
				} else if (engine().everyEof() != null && !engine().eofSeen()) {
					engine().setEofSeen(true);
					engine().beginTokenList(engine().everyEof(), 15);
					return -1;
				} else {
					setForceEof(true);
				}
			} else if (engine().inputLine(true)) {
				firmUpTheLine();
			} else if (engine().everyEof() != null && !engine().eofSeen()) {
				engine().setEofSeen(true);
				engine().beginTokenList(engine().everyEof(), 15);
				return -1;
			} else {
				setForceEof(true);
			}
		}

		// At end of file, nesting is checked, a ')' is printed for inputs named 0 or at least 19,
		// and the file is popped when any input is open.
		if (forceEof()) {
			engine().checkNesting();

			if (engine().inputName() == 0 || engine().inputName() >= 19) {
				engine().printer().printChar(')');
				engine().openParens--;
			}

			setForceEof(false);

			if (engine().inputDepth() > 0) {
				engine().endFileReading();
			}

			checkOuterValidity(currentToken());
			return -1;
		} else if (endLineCharInactive()) {
			engine().setLimit(engine().limit() - 1);
		} else {
			engine().storeEndLineChar();
		}

		engine().setLoc(0);
		return -3;
	}

	/**
	 * A protected macro is one whose token list begins with the marker 3585, which markProtected
	 * inserts at index 0.
	 */
	@Override
	protected boolean isProtected() {
		return currentToken().tokenList.size() > 0 && currentToken().tokenList.get(0) == 3585;
	}

	/**
	 * Only cmd 1 is handled. The next token must be a conditional (cmd 105) other than chr 16, and
	 * its chr is raised by 32 so testCondition sees k >= 32 and negates the test. Example: chr 3
	 * becomes 35, tested as case 3 and flipped. A return of true means the token was rejected and
	 * pushed back via backError, and other cmd values also return true.
	 */
	@Override
	protected boolean processUnless(int cmd) {
		switch (cmd) {
			case 1:
				getNext();
				if (currentToken().cmd != 105 || currentToken().chr == 16) {
					engine().printer().printError("You can't use `").printEsc("unless").print("' before `").printCommand(currentToken()).printChar('\'');
					engine().printer().help("Continue, and I'll forget that it ever happened.", true);
					engine().backError(currentToken().tok);
					return true;
				} else {
					currentToken().chr = (char) (currentToken().chr + 32);
					return false;
				}

			default:
				return true;
		}
	}

	@Override
	protected void handleExtension() {
		switch (currentToken().chr) {
			case 2:
				processTokensAsString();
				break;

			default:
				break;
		}
	}

	/**
	 * Reads a balanced group and prints its tokens into the printer's text buffer by switching the
	 * selector to 21. It then restores the selector and starts a pseudo read of that text. The
	 * buffer is emptied first so earlier output does not leak into the read.
	 */
	private void processTokensAsString() {
		int defSelector;

		scanBalancedTokens();
		defSelector = engine().selector();
		engine().setSelector(21);
		engine().printer().text().setLength(0);
		engine().printer().printTokens(resultTokens());
		engine().setSelector(defSelector);
		engine().beginPseudoRead(engine().printer().text().toString(), readSecondCount());
	}
	
	/**
	 * The mark kind is cmd % 5, and cmd >= 5 means a class number follows. Example: cmd 7 gives
	 * kind 2 and scans a class, while cmd 2 gives kind 2 in class 0. Class 0 is left to the base;
	 * other classes read the type 6 entry and insert nothing when the entry or mark is absent.
	 */
	@Override
	protected void insertMark(int cmd) {
		int k = cmd % 5;

		if (cmd >= 5) {
			scanRegisterNumber();
		} else {
			setCurVal(0);
		}

		if (curVal() == 0) {
			super.insertMark(cmd);
		} else {
			RegisterEntry regEntry = engine().registers.find(6, (short) curVal(), false);
			if (regEntry == null) {
				return;
			}

			GenericList list = ((MarkClass) regEntry.value()).getMark(k);
			if (list != null) {
				engine().beginTokenList(list, 14);
			}
		}
	}

	/**
	 * Expands until it reaches an unexpandable token (cmd 100 or below) or a protected macro (cmd
	 * 111–114). The protected macro is returned without expansion.
	 */
	@Override
	protected void getXOrProtected() {
		while (true) {
			getNext();

			if (currentToken().cmd > 100) {
				if (currentToken().cmd >= 111 && currentToken().cmd < 115 && isProtected()) {
					return;
				}
			} else {
				return;
			}

			expand();
		}
	}

	/**
	 * For cmd 70, chr selects the quantity. At 39 and above an expression is evaluated at level c
	 * - 39: 39 gives an integer, 40 a dimension, 41 glue, and higher values mu glue. At 38 glue is
	 * scanned and reported at level 3, and at 37 mu glue is scanned and reported at level 2. Chr
	 * 4–27 give integers, 28–36 give dimensions, and chr below 4 query the last item of the
	 * current list.
	 */
	@Override
	protected void scanSomethingInternal(int level, boolean matchCatcodes) {
		char c = currentToken().chr;
		switch (currentToken().cmd) {
			case 70:
				if (c >= 4) {
					if (c >= 37) {
						if (c >= 38) {
							if (c >= 39) {
								setCurValLevel(c - 39 + 0);
								scanExpression();
								break;
							} else {
								switch (c) {
									case 38:
										scanGlueValue();
										break;
								}

								setCurValLevel(3);
							}
						} else {
							switch (c) {
								case 37:
									scanMuGlueValue();
									break;
							}

							setCurValLevel(2);
						}
					} else if (c < 28) {
						switch (c) {
							case 4:
								setCurVal(engine().line);
								break;
							case 5:
								setCurVal(packer().lastBadness());
								break;
							case 20:
								setCurVal(2);
								break;
							case 21:
								setCurVal(engine().curLevel() - 1);
								break;
							case 22:
								setCurVal(engine().curGroup());
								break;
							case 23:
								setCurVal(engine().ifLevel());
								break;

							// The value is the current conditional code plus one, or 0 with no
							// open conditional; results of 32 or more become negative. Example:
							// code 35 gives 36, then -4.
							case 24:
								setCurVal(engine().condPtr() == null ? 0 : engine().curIf() + 1);
								if (curVal() >= 32) {
									setCurVal(-(curVal() - 32));
								}
								break;

							case 25:
								// ifLimit above 2 yields 1, exactly 2 yields -1, and anything
								// lower yields 0.
								setCurVal(engine().ifLimit() > 2 ? 1 : engine().ifLimit() == 2 ? -1 : 0);
								break;

							case 26:
							case 27:
								scanGlueValue();
								setCurVal(c == 26 ? curGlue().stretch.order : curGlue().shrink.order);
								break;

							default:
								break;
						}

						setCurValLevel(0);
					} else {
						switch (c) {
							case 28:
							case 29:
							case 30:
							case 31:
								// Reads a font number, then a character. A character outside the
								// font's firstChar..lastChar range reports 0 instead of reading
								// metrics.
								scanFourBitInt();
								int z = curVal();
								scanCharNum();
								FontEntry ms = engine().fontTable().get(z);
								if (ms.font().firstChar() > curVal() || ms.font().lastChar() < curVal()) {
									setCurVal(0);
								} else {
									CharInfo mb = ms.font().charInfo((long) (char) curVal());
									switch (c) {
										case 28:
											setCurVal(ms.font().charWidth(mb.widthIndex()));
											break;
										case 29:
											setCurVal(ms.font().charHeight(mb.heightIndex()));
											break;
										case 30:
											setCurVal(ms.font().charDepth(mb.depthIndex()));
											break;
										case 31:
											setCurVal(ms.font().charItalic(mb.italicIndex()));
											break;
									}
								}
								break;

							case 32:
							case 33:
							case 34:
								// The index n is 1-based, and a missing array or n <= 0 gives 0.
								// After n - 1 (halved for code 34) the index is clamped to length
								// - 1. Example for code 34: n = 5 is odd, so alternateValues[2] is
								// read, while n = 4 is even, so values[1] is read.
								scanInt();
								ValueArray bc = engine().currentValueArray();
								if (bc == null || curVal() <= 0) {
									setCurVal(0);
								} else {
									boolean even = ArithmeticHelper.isEven(curVal());
									setCurVal(curVal() - 1);

									if (c == 34) {
										setCurVal(curVal() / 2);
									}

									if (curVal() >= bc.length()) {
										setCurVal(bc.length() - 1);
									}

									switch (c) {
										case 32:
											setCurVal((Integer) bc.alternateValues().get_Item(curVal()));
											break;
										case 33:
											setCurVal((Integer) bc.values().get_Item(curVal()));
											break;
										case 34:
											setCurVal(even ? (Integer) bc.values().get_Item(curVal()) : (Integer) bc.alternateValues().get_Item(curVal()));
											break;
									}
								}
								
								break;
								
							case 35:
							case 36:
								scanGlueValue();
								setCurVal(c == 35 ? curGlue().stretch.amount : curGlue().shrink.amount);
								break;

							default:
								break;
						}

						setCurValLevel(1);						
					}					
				} else {
					// Last-item queries start from zero glue or 0. Code 3 reports -1 when there is
					// no last node or the list is in mode 0.
					if (currentToken().chr == 2) {
						setCurGlue(GlueSpec.ZERO);
					} else {
						setCurVal(0);
					}

					// lastNodeIndex skips a trailing math marker of subtype 3, so queries see the
					// item before it.
					int pos = lastNodeIndex();
					if (currentToken().chr == 3) {
						setCurValLevel(0);
						if (pos == -1 || curList().mode == 0) {
							setCurVal(-1);
						}
					} else {
						setCurValLevel(currentToken().chr);
					}

					TokenNode cEntry = pos < 0 ? null : curList().nodes.get(pos);					
					// Only nodes other than type 100, in a list not in mode 0, supply values;
					// otherwise the defaults above stand.
					boolean cEntryIntegral = cEntry != null && cEntry.type() != 100 && curList().mode != 0;

					switch (currentToken().chr) {
						case 0:
							if (cEntryIntegral && cEntry.type() == 12) {
								setCurVal(((PenaltyNode) cEntry).penalty);
							}
							
							break;

						case 1:
							if (cEntryIntegral && cEntry.type() == 11) {
								setCurVal(((KernNode) cEntry).width);
							}
							
							break;

						case 2:
							if (cEntryIntegral && cEntry.type() == 10) {
								GlueNode cre = (GlueNode) cEntry;
								setCurGlue(cre.spec);

								if (cre.subtype == 99) {
									setCurValLevel(3);
								}							
							}
							
							break;

						case 3:
							if (cEntryIntegral) {
								// Node type t up to 13 is reported as t + 1, and higher types as
								// 15. Example: glue (type 10) reports 11.
								setCurVal(cEntry.type() <= 13 ? cEntry.type() + 1 : 15);
							}
							break;
					}

					// With an empty mode-1 list, the values come from lastItems instead. Glue is
					// taken only when it is not UNSET.
					if (curList().mode == 1 && cEntry == null) {
						switch (currentToken().chr) {
							case 0:
								setCurVal(lastItems().lastPenalty());
								break;
							case 1:
								setCurVal(lastItems().lastKern());
								break;
							case 2:
								if (lastItems().lastGlue() != GlueSpec.UNSET) {
									setCurGlue(lastItems().lastGlue());
								}
								break;
							case 3:
								setCurVal(lastItems().lastNodeType());
								break;
						}
					}
				}
				break;

			case 82:
				if (currentToken().chr == 2) {
					// Reports the interaction mode as its enum ordinal at integer level.
					setCurVal(engine().interactionMode().ordinal());
					setCurValLevel(0);				
				} else {
					super.scanSomethingInternal(level, matchCatcodes);
					return;
				}
				break;

			case 84:
				// Codes above arrayBase read a value array. Its values[0] holds the length, as
				// scanValueArray stores it. The index is clamped to that length and negative
				// indexes give 0. Example: a 3-entry array with index 5 reads values[3], and index
				// 0 returns the length itself.
				if (c <= engine().arrayBase()) {
					super.scanSomethingInternal(level, matchCatcodes);
					return;
				}

				scanInt();
				ValueArray ac = ((ValueArrayEntry) engine().equivalent(c)).array();
				if (ac == null || curVal() < 0) {
					setCurVal(0);
				} else {
					if (curVal() > (Integer) ac.values().get_Item(0)) {
						setCurVal((Integer) ac.values().get_Item(0));
					}

					setCurVal((Integer) ac.values().get_Item(curVal()));
					setCurValLevel(0);
				}

				break;

			default:
				super.scanSomethingInternal(level, matchCatcodes);
				return;
		}

		// Reached only by cases handled here; delegated cases return early because the base
		// finishes its own values.
		finishInternalValue(level, matchCatcodes);
	}	
	
	/**
	 * Returns false for cmd above 72, leaving those to the caller. Cmd 72 reads a token parameter
	 * directly. Cmd 71 uses the register entry cached on the token, or else scans a number, and a
	 * missing sparse entry yields null tokens.
	 */
	@Override
	protected boolean fetchTokenRegister(int t) {
		if (currentToken().cmd > 72) {
			return false;
		}

		setCurValLevel(5);

		if (currentToken().cmd >= 72) {
			setResultTokens(engine().toks(t));
		} else if (currentToken().register != null) {
			setResultTokens(((TokenListValue) currentToken().register.value()).tokens());
		} else {
			scanRegisterNumber();
			setCurValLevel(5);
			if (curVal() < 256) {
				setResultTokens(engine().toks(engine().toksBase() + curVal()));
			} else {
				RegisterEntry regEntry = engine().registers.find(5, (short) curVal(), false);
				setResultTokens(regEntry == null ? null : ((TokenListValue) regEntry.value()).tokens());
			}
		}

		return true;
	}

	/**
	 * Levels below 2 are integer-like and read IntValue; higher levels read GlueValue. Missing
	 * sparse entries read as 0 or zero glue, and no entry is created.
	 */
	@Override
	protected void fetchRegister(int level) {
		if (currentToken().register != null) {
			setCurValLevel(currentToken().register.type());

			if (curValLevel() < 2) {
				setCurVal(((IntValue) currentToken().register.value()).value());
			} else {
				setCurGlue(((GlueValue) currentToken().register.value()).glue());
			}
		} else {
			scanRegisterNumber();
			setCurValLevel(level);

			if (curVal() <= 255) {
				fetchBasicRegister();
			} else {
				RegisterEntry regEntry = engine().registers.find(curValLevel(), (short) curVal(), false);

				if (curValLevel() < 2) {
					setCurVal(regEntry == null ? 0 : ((IntValue) regEntry.value()).value());
				} else {
					setCurGlue(regEntry == null ? GlueSpec.ZERO : ((GlueValue) regEntry.value()).glue());
				}
			}
		}
	}

	@Override
	protected void scanRegisterNumber() {
		// Out-of-range numbers such as 40000 or -1 are reported and replaced by 0, so callers
		// always get a number in 0..32767.
		scanInt();
		if (curVal() < 0 || curVal() > MAX_REGISTER) {
			engine().printer().printError("Bad register code");
			engine().printer().help(REGISTER_RANGE_MESSAGE, true).helpLine("I changed this one to zero.");
			engine().printer().intError(curVal());
			setCurVal(0);
		}
	}

	private void scanGlueValue() {
		scanGlue(2);
	}

	private void scanMuGlueValue() {
		scanGlue(3);
	}

	/**
	 * Evaluates an expression iteratively. Phase 0 opens a frame, phase 1 reads a factor and phase
	 * 2 reads an operator, after which the factor is combined into the term and the term into the
	 * sum. termState holds the pending *, / or scale, and state holds the pending + or -. Example
	 * at integer level, 2+3*4: the sum becomes 2 with state Add, the term 3 meets * and later 4,
	 * giving 12, and the end adds 2+12 = 14.
	 */
	private void scanExpression() {
		// Carries the overflow flag across iterations, since arithError is reloaded from it before
		// each combination and saved back afterwards.
		boolean splitSign = false;
		arithError = false;

		expansionDepth++;
		if (expansionDepth >= DEPTH_LIMIT) {
			engine().printer().overflow("expansion depth", DEPTH_LIMIT);
		}

		ExprFrame ef = null;
		int e = 0;
		int delta1 = 0;
		GlueSpec delta2 = GlueSpec.ZERO;
		int phase = 0;

		while (true) {
			if (phase == 0) {
				// A new frame takes the starting level, or for a nested frame the level given to
				// it when it was pushed.
				ef = new ExprFrame(ef == null ? curValLevel() : ef.level);
			}

			if (phase <= 1) {
				// With no pending multiplication or division the factor has the frame's level;
				// after * or / it is read as an integer. Example: in a dimension expression 2pt*3,
				// the 3 is read by scanInt.
				e = ef.termState == ExprOperation.ExprNone ? ef.level : 0;

				getXToken();
				// token 3112 opens a nested expression
				if (currentToken().tok == 3112) {
					expressionStack.push(ef);
					ef = new ExprFrame(e);
					phase = 0;
					continue;
				}
				// The token was only inspected, so it is pushed back for the scan routine to read.
				engine().backInput(currentToken().tok);
				switch (e) {
					case 0:
						scanInt();
						break;
					case 1:
						scanDimen();
						break;
					case 2:
						scanGlueValue();
						break;
					default:
						scanMuGlueValue();
						break;
				}

				delta1 = curVal();
				delta2 = curGlue();
			}

			if (phase <= 2) {
				getXToken();
				switch (currentToken().tok) {
					case 3114:
						e = ExprOperation.ExprMult.ordinal();
						break;
					case 3115:
						e = ExprOperation.ExprAdd.ordinal();
						break;
					case 3117:
						e = ExprOperation.ExprSub.ordinal();
						break;
					case 3119:
						e = ExprOperation.ExprDiv.ordinal();
						break;
					default:
						e = ExprOperation.ExprNone.ordinal();
						// At top level any other token ends the expression and is pushed back
						// unless its cmd is 0. Inside parentheses only the closing token is
						// accepted; anything else is reported and backed up.
						if (expressionStack.size() == 0) {
							if (currentToken().cmd != 0) {
								engine().backInput(currentToken().tok);
							}

							break;
						}

						// token 3113 closes a nested expression
						if (currentToken().tok != 3113) {
							engine().printer().printError("Missing ) inserted for expression");
							engine().printer().help("I was expecting to see `+', `-', `*', `/', or `)'. Didn't.", true);
							engine().backError(currentToken().tok);
						}

						break;
				}
			}

			arithError = splitSign;
			// Dimension and glue factors entering an additive step must stay within 1073741823 in
			// magnitude; a larger value sets the error and is zeroed.
			if (ef.level != 0 && ef.termState.ordinal() <= ExprOperation.ExprSub.ordinal()) {
				if (ef.level == 1) {
					if (Math.abs(delta1) > 1073741823) {
						arithError = true;
						delta1 = 0;
					}
				} else if (Math.abs(delta2.width) > 1073741823 || Math.abs(delta2.stretch.amount) > 1073741823 || Math.abs(delta2.shrink.amount) > 1073741823) {
					arithError = true;
					delta2 = GlueSpec.ZERO;
				}
			} else {
				if ((delta1 > Integer.MAX_VALUE) || delta1 < -2147483647) {
					arithError = true;
					delta1 = 0;
				}
			}

			switch (ef.termState) {
				case ExprNone:
					// When an operator follows a glue factor, the term takes a normalized copy, so
					// later in-place multiplication does not alter the scanned glue object.
					if (ef.level >= 2) {
						if (e != ExprOperation.ExprNone.ordinal()) {
							ef.termGlue = delta2.copy();
							ef.termGlue.normalize();
						} else {
							ef.termValue = delta1;
							ef.termGlue = delta2;
						}
					} else {
						ef.termValue = delta1;
						ef.termGlue = delta2;
					}
					break;

				case ExprMult:
					// A / right after * turns into a scale step. The first factor becomes the
					// numerator and the next becomes the denominator, computed by fraction as
					// term*num/den in one step. Example: 7*2/3 at integer level calls fraction(7,
					// 2, 3, ...).
					if (e == ExprOperation.ExprDiv.ordinal()) {
						ef.numerator = delta1;
						e = ExprOperation.ExprScale.ordinal();
					} else if (ef.level == 0) {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termValue = ArithmeticHelper.multiply(ef.termValue, delta1, negCheck);
						arithError = negCheck[0];
					} else if (ef.level == 1) {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termValue = ArithmeticHelper.multiplyAdd(ef.termValue, delta1, 0, negCheck);
						arithError = negCheck[0];
					} else {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termGlue.width = ArithmeticHelper.multiplyAdd(ef.termGlue.width, delta1, 0, negCheck);
						ef.termGlue.stretch.amount = ArithmeticHelper.multiplyAdd(ef.termGlue.stretch.amount, delta1, 0, negCheck);
						ef.termGlue.shrink.amount = ArithmeticHelper.multiplyAdd(ef.termGlue.shrink.amount, delta1, 0, negCheck);
						arithError = negCheck[0];
					}
					break;

				case ExprDiv:
					if (ef.level < 2) {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termValue = ArithmeticHelper.quotient(ef.termValue, delta1, negCheck);
						arithError = negCheck[0];
					} else {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termGlue.width = ArithmeticHelper.quotient(ef.termGlue.width, delta1, negCheck);
						ef.termGlue.stretch.amount = ArithmeticHelper.quotient(ef.termGlue.stretch.amount, delta1, negCheck);
						ef.termGlue.shrink.amount = ArithmeticHelper.quotient(ef.termGlue.shrink.amount, delta1, negCheck);
						arithError = negCheck[0];
					}
					break;

				case ExprScale:
					if (ef.level < 2) {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termValue = ArithmeticHelper.fraction(ef.termValue, ef.numerator, delta1, ef.level == 0 ? Integer.MAX_VALUE : 1073741823, negCheck);
						arithError = negCheck[0];
					} else {
						boolean negCheck[] = new boolean[]{arithError};
						ef.termGlue.width = ArithmeticHelper.fraction(ef.termGlue.width, ef.numerator, delta1, 1073741823, negCheck);
						ef.termGlue.stretch.amount = ArithmeticHelper.fraction(ef.termGlue.stretch.amount, ef.numerator, delta1, 1073741823, negCheck);
						ef.termGlue.shrink.amount = ArithmeticHelper.fraction(ef.termGlue.shrink.amount, ef.numerator, delta1, 1073741823, negCheck);
						arithError = negCheck[0];
					}
					break;

				default:
					break;
			}

			// *, / and scale continue the same term. + , - or the end close it and fold it into
			// the sum, subtracting when the pending operator was minus.
			if (e > ExprOperation.ExprSub.ordinal()) {
				ef.termState = ExprOperation.allValues()[e];
			} else {
				boolean negative = ef.state == ExprOperation.ExprSub;
				ef.termState = ExprOperation.ExprNone;

				if (ef.state == ExprOperation.ExprNone) {
					ef.exprValue = ef.termValue;
					ef.exprGlue = ef.termGlue;
				} else if (ef.level < 2) {
					boolean negCheck[] = new boolean[]{arithError};
					ef.exprValue = ArithmeticHelper.addOrSubtract(ef.exprValue, ef.termValue, ef.level == 0 ? Integer.MAX_VALUE : 1073741823, negative, negCheck);
					arithError = negCheck[0];
				} else {
					boolean negCheck[] = new boolean[]{arithError};
					ef.exprGlue.width = ArithmeticHelper.addOrSubtract(ef.exprGlue.width, ef.termGlue.width, 1073741823, negative, negCheck);
					// Stretch of the same order is added. A non-zero stretch of higher order
					// replaces the sum's, and lower orders are dropped. Example: a sum with 1fil
					// plus a term with 2pt of order 0 keeps 1fil. Shrink follows the same rule.
					if (ef.exprGlue.stretch.order == ef.termGlue.stretch.order) {
						ef.exprGlue.stretch.amount = ArithmeticHelper.addOrSubtract(ef.exprGlue.stretch.amount, ef.termGlue.stretch.amount, 1073741823, negative, negCheck);
					} else if ((ef.exprGlue.stretch.order < ef.termGlue.stretch.order) && (ef.termGlue.stretch.amount != 0)) {
						ef.exprGlue.stretch.amount = ef.termGlue.stretch.amount;
						ef.exprGlue.stretch.order = ef.termGlue.stretch.order;
					}
					if (ef.exprGlue.shrink.order == ef.termGlue.shrink.order) {
						ef.exprGlue.shrink.amount = ArithmeticHelper.addOrSubtract(ef.exprGlue.shrink.amount, ef.termGlue.shrink.amount, 1073741823, negative, negCheck);
					} else if ((ef.exprGlue.shrink.order < ef.termGlue.shrink.order) && (ef.termGlue.shrink.amount != 0)) {
						ef.exprGlue.shrink.amount = ef.termGlue.shrink.amount;
						ef.exprGlue.shrink.order = ef.termGlue.shrink.order;
					}

					arithError = negCheck[0];
					ef.exprGlue.normalize();
				}

				ef.state = ExprOperation.allValues()[e];
			}

			splitSign = arithError;
			// An operator means another factor follows in the same frame, so the loop resumes at
			// phase 1.
			if (e != ExprOperation.ExprNone.ordinal()) {
				phase = 1;
				continue;
			}

			// A finished sub-expression becomes a factor of the enclosing frame, and phase 2 reads
			// the operator after the closing token.
			if (expressionStack.size() > 0) {
				delta1 = ef.exprValue;
				delta2 = ef.exprGlue;
				ef = expressionStack.pop();
				phase = 2;
				continue;
			}

			break;
		}

		expansionDepth--;
		// Overflow is reported once, after the whole expression, and the result is zeroed at the
		// expression's level.
		if (splitSign) {
			engine().printer().printError("Arithmetic overflow");
			engine().printer().help("I can't evaluate this expression,", true).helpLine("since the result is out of range.");
			engine().printer().error();

			if (ef.level >= 2) {
				ef.exprGlue = GlueSpec.ZERO;
			} else {
				ef.exprValue = 0;
			}
		}

		setCurVal(ef.exprValue);
		setCurGlue(ef.exprGlue);
		setCurValLevel(ef.level);		
	}

	protected void scanExpandedTokens() {
		// scanToks leaves the expanded list in tokenList(), which is where scanConvertArgument
		// picks it up.
		int confirm = scanToks(false, true);

		if (confirm != 0) {
		}
	}

	@Override
	protected GenericList<Integer> scanTokenListArgument() {
		if (!ArithmeticHelper.isEven(currentToken().chr)) {
			return super.scanTokenListArgument();
		}

		char count = currentToken().chr;

		scanBalancedTokens();

		if (count == 1) {
			return new GenericList<Integer>(resultTokens());
		}

		int defSelector = engine().selector();
		engine().setSelector(21);
		engine().printer().text().setLength(0);
		engine().printer().printTokens(resultTokens());
		engine().setSelector(defSelector);
		resultTokens().clear();

		return stringToTokens(engine().printer().text().toString());
	}
	
	@Override
	protected boolean scanConvertArgument(char StoppingToken) {
		// Code 5 needs no argument. Code 6 reads an expanded list and pushes it back as token list
		// type 4. The scanner status, warning index and token list are saved before and put back
		// after, because scanExpandedTokens overwrites them.
		switch (StoppingToken) {
		case 5:
			return true;
		case 6: {
				int l = scannerStatus();
				int hs = warningIndex();
				GenericList<Integer> hl = tokenList();
				scanExpandedTokens();
				engine().beginTokenList(tokenList(), 4);
				setTokenList(hl);
				setWarningIndex(hs);
				setScannerStatus(l);
			}
			return false;
		}
		return super.scanConvertArgument(StoppingToken);
	}

	@Override
	protected void printConvertResult(char PreselectedToken) {
		switch (PreselectedToken) {
		case 5:
			// Code 5 prints the fixed text ".6"; other codes print as the base does.
			engine().printer().print(".6");
			break;
		default:
			super.printConvertResult(PreselectedToken);
			break;
		}
	}

	/**
	 * Collects tokens up to the brace that closes the group opened by scanLeftBrace, leaving them
	 * in resultTokens. Character tokens (tok below 768) with cmd below 2 open a level and other
	 * character tokens close one. The final closing brace is not stored. Example: {a{b}c} yields
	 * a{b}c. The scanner state fields are saved and restored around the scan.
	 */
	protected void scanBalancedTokens() {
		int savedScannerStatus = scannerStatus();
		int savedPreviousBraceLevel = warningIndex();
		GenericList<Integer> savedPreviousWarningIndex = tokenList();

		setScannerStatus(5);
		setWarningIndex(currentToken().csPointer);
		setTokenList(new GenericList<Integer>());
		scanLeftBrace();

		byte p = 1;

		while (true) {
			getNext();

			if (currentToken().tok < 768) {
				if (currentToken().cmd < 2) {
					p++;
				} else {
					p--;

					if (p == 0) {
						break;
					}
				}
			}

			tokenList().add(currentToken().tok);
		}

		setResultTokens(tokenList());
		setScannerStatus(savedScannerStatus);
		setWarningIndex(savedPreviousBraceLevel);
		setTokenList(savedPreviousWarningIndex);
	}

	protected String tokensToString() {
		int tsSelector;
		
		// Selector 21 collects into the printer's text buffer, which this method clears; calling
		// it while already collecting would discard that text, so it is reported.
		if (engine().selector() == 21) {
			engine().printer().internalError("tokens", "tokens_to_string() called while selector = new_string");
		}

		tsSelector = engine().selector();
		engine().setSelector(21);
		engine().printer().text().setLength(0);
		engine().printer().printTokens(tokenList());
		engine().setSelector(tsSelector);

		return engine().printer().text().toString();
	}
	
	/**
	 * Turns buffer characters from loc through limit into tokens. A space becomes 2592 and any
	 * other character c becomes 3072 + c, so 'A' (65) becomes 3137. loc ends at limit + 1.
	 */
	@Override
	protected void appendBufferTokens() {
		Buffer savedCurrentInputNames = engine().buffer();
		
		while (engine().loc() <= engine().limit()) {
			currentToken().chr = savedCurrentInputNames.charAt(engine().loc());
			engine().setLoc(engine().loc() + 1);
			currentToken().tok = currentToken().chr == ' ' ? 2592 : 3072 + currentToken().chr;
			tokenList().add(currentToken().tok);
		}
	}	
	
	/**
	 * k % 32 selects the test and k >= 32 negates it, which is what processUnless arranges.
	 * preserveCatcodes[0] receives the test's truth value. Case 17 reads the next token
	 * unexpanded, with scanner status 0 and restored afterwards. Case 18 looks up a scanned name.
	 * Both are true unless the meaning is cmd 101. Case 19 is true only when the character lies in
	 * the font's range and its metrics exist.
	 */
	@Override
	protected boolean testCondition(IfContext c, int k, boolean[] preserveCatcodes) {
		switch (k % 32) {
			case 17:
			{
				int DefRef = scannerStatus();
				setScannerStatus(0);
				fetchNextToken();
				preserveCatcodes[0] = currentToken().cmd != 101;
				setScannerStatus(DefRef);
			}
			break;

			case 18:
				preserveCatcodes[0] = lookupControlSequence(scanCsName()).command() != 101;
				break;

			case 19:
			{
				scanFourBitInt(); int n = curVal(); scanCharNum();
				TexFont ct = engine().fontTable().get(n).font();
				preserveCatcodes[0] = ct.firstChar() <= curVal() && ct.lastChar() >= curVal() && ct.charInfo((long) (curVal() & ~0)).exists();
			}
			break;

			default:
			{
				boolean m = testBasicCondition(c, k % 32, preserveCatcodes);
				preserveCatcodes[0] = k >= 32 ? !preserveCatcodes[0] : preserveCatcodes[0];
				return m;
			}
		}

		preserveCatcodes[0] = k >= 32 ? !preserveCatcodes[0] : preserveCatcodes[0];
		return true;
	}

	@Override
	protected void traceIfNeeded(boolean pdfTeX) {
		if (readFirstCount() > 0) {
			if (pdfTeX) {
				traceCommand();
			}
		}
	}	

	/**
	 * Direction 0 uses the base layout. Otherwise the space left and right of box a0 is worked out
	 * within the display width. For a positive direction right = total - left - width; for a
	 * negative one the sides swap. Example: total 300, left 40, width 200 gives right 60, or with
	 * a negative direction additionalSize 40 and alignSize 60.
	 */
	@Override
	protected void adjustDisplayEquation(BoxNode pAdditionalEntry, ListBox[] aMathList, int alignSize) {
		int savedPassText = engine().textDirection();
		if (savedPassText == 0) {
			super.adjustDisplayEquation(pAdditionalEntry, aMathList, alignSize);
		} else {
			int p = 0;
			int additionalSize = 0;
			int savedCurSize = engine().displayIndent();
			int curTotal = engine().displayWidth();			
			ListBox a0 = aMathList[0];

			if (savedPassText > 0) {
				additionalSize = curTotal - alignSize - a0.width;
			} else {
				additionalSize = alignSize;
				alignSize = curTotal - additionalSize - a0.width;
			}

			// When an extra entry is given, a copy of it takes a0's height and depth, and its
			// shift adjusts the indent and both side amounts.
			if (pAdditionalEntry != null) {
				aMathList[0] = (ListBox) pAdditionalEntry.copy();
				aMathList[0].depth = a0.depth;
				aMathList[0].height = a0.height;
				savedCurSize -= aMathList[0].shiftAmount;
				alignSize += savedCurSize;
				additionalSize += aMathList[0].width - curTotal - savedCurSize;
			}

			GenericList<TokenNode> mainList;
			// A DList box is kept whole. Otherwise its contents are used, reversed in place first
			// for a negative direction; an empty list is reported as a confusion.
			if (a0.kind() == BoxNode.Kind.DList) {
				mainList = new GenericList<TokenNode>();
				mainList.add(a0);
			} else {
				if (a0.list().size() == 0) {
					engine().printer().confusion("LR4");
				}

				if (savedPassText < 0) {
					a0.list().reverse();
				}

				mainList = new GenericList<TokenNode>(a0.list());
			}

			// The side items are the first two items of the copied entry, or zero kerns when there
			// is no entry.
			TokenNode a = pAdditionalEntry == null ? new KernNode(0) : (TokenNode) aMathList[0].list().get_Item(0);
			TokenNode b = pAdditionalEntry == null ? new KernNode(0) : (TokenNode) aMathList[0].list().get_Item(1);

			MathNode markNode = new MathNode(0, 3);
			// A glue on the right gets a compensating glue before it, with width additionalSize
			// minus its own and negated stretch and shrink, followed by the marker. A kern simply
			// takes additionalSize as its width.
			if (b.type() == 10) {
				GlueSpec shift = ((GlueNode) b).spec;
				mainList.add(GlueNode.fromSpec(new GlueSpec(additionalSize - shift.width, -shift.stretch.amount, shift.stretch.order, -shift.shrink.amount, shift.shrink.order), GlueParam.RIGHT_SKIP));
				mainList.add(markNode);
				mainList.add(b);
			} else {
				((KernNode) b).width = additionalSize;
				mainList.add(b);
				mainList.add(markNode);
			}

			p = 0;

			// The left side is built the same way with a subtype 2 marker and inserted at the
			// front of the list.
			markNode = new MathNode(0, 2);
			GenericList<TokenNode> fam21 = new GenericList<TokenNode>();

			if (a.type() == 10) {
				GlueSpec shift = ((GlueNode) a).spec;
				GlueNode tmp = GlueNode.fromSpec(new GlueSpec(alignSize - shift.width, -shift.stretch.amount, shift.stretch.order, -shift.shrink.amount, shift.shrink.order), GlueParam.LEFT_SKIP);

				fam21.add(a);
				fam21.add(markNode);
				fam21.add(tmp);
				mainList.insertRange(p, fam21);
				aMathList[0].setList(mainList);
			} else {
				((KernNode) a).width = alignSize;
				fam21.add(markNode);
				fam21.add(a);
				mainList.insertRange(p, fam21);

				// Without an extra entry the kern case packs the list into a new box shifted by
				// the indent; otherwise the list replaces the entry's content.
				if (pAdditionalEntry == null) {
					aMathList[0] = packer().hpack(mainList, 0, PackMode.Additional);
					aMathList[0].shiftAmount = savedCurSize;
				} else {
					aMathList[0].setList(mainList);
				}
			}

			appendListNode((BoxNode) aMathList[0]);			
		}
	}

	@Override
	protected void initLineBreak() {
		// Paragraph completion is skipped when lineFitValue is not positive.
		paragraph().prepare();
	}
	
	@Override
	protected void finishLineBreak() {
		if (engine().lineFitValue() <= 0) {
			return;
		}

		paragraph().complete();
	}

	/**
	 * Prints the error when the feature is disabled and returns the enabled flag in either case.
	 */
	private boolean checkETeXFeature(int a, int w) {
		if (!engine().eTeXEnabled()) {
			engine().printer().printError("Improper ").printCmdChr(a, w);
			engine().printer().help("Sorry, this optional e-TeX feature has been disabled.", true).error();
		}

		return engine().eTeXEnabled();
	}	
	
	@Override
	protected boolean appendMathNode() {
		if (currentToken().chr <= 0) {
			return false;
		}

		if (checkETeXFeature(currentToken().cmd, currentToken().chr)) {
			curList().nodes.add(new MathNode(0, currentToken().chr));
		}

		return true;
	}	

	private GenericList<TokenNode> getListAt(int n) {
		GenericList<TokenNode> result = listsByIndex.get(n);
		if (result == null) {
			listsByIndex.put(n, result = new GenericList<TokenNode>());
		}

		return result;
	}

	/**
	 * flags above 1 move the numbered slot's nodes into the current list and empty the slot. flags
	 * 1 appends copies and leaves the register box intact. flags 0 moves the box's nodes and then
	 * empties the register through setBox, which reuses the scanned number in curVal.
	 */
	@Override
	protected void unpackageBox() {
		char flags = currentToken().chr;
		if (flags > 1) {
			GenericList<TokenNode> src = getListAt(flags);
			curList().nodes.addRange(src);
			src.clear();
			afterUnpackage();
			return;
		} else {
			scanRegisterNumber();

			NodeBox mk = boxAtCurVal();
			if (mk == null) {
				return;
			}

			if (!checkBoxMode(mk)) {
				return;
			}

			if (flags == 1) {
				curList().nodes.addRange(TokenNode.copyNodeList(mk.list()));
				return;
			} else {
				curList().nodes.addRange(mk.list());
			}

			setBox((NodeBox) null);
		}

		afterUnpackage();
	}	
	
	@Override
	protected void afterUnpackage() {
	}

	@Override
	protected void normalParagraph() {
		super.normalParagraph();
		if (engine().interLinePenaltiesPtr() != null) {
			engine().defineArray(engine().interLinePenaltiesLoc(), (ValueArray) null);
		}
	}

	/**
	 * Decodes the code made by boxReference: the 1073774592 offset marks global, and 1073741824
	 * marks local. Example: 1073774892 gives register 300, global, while 1073741829 gives register
	 * 5, local, with no sparse entry. Registers of 256 and above have their entry created.
	 */
	@Override
	protected void assignBox(int currentCharacter) {
		int chr = currentCharacter < 1073774592 ? currentCharacter - 1073741824 : currentCharacter - 1073774592;
		RegisterEntry t = chr < 256 ? null : engine().registers.find(4, (short) chr, true);
		boolean m = currentCharacter >= 1073774592;

		engine().define(t, engine().boxBase() + chr, new BoxRegister(119, (NodeBox) curBoxNode()), m);
	}

	@Override
	protected int lastNodeIndex() {
		// A trailing math marker of subtype 3 is skipped. Example: [glue, marker] gives 0,
		// [marker] gives -1, and an empty list gives -1.
		int r = curList().nodes.size();
		TokenNode l = r == 0 ? null : curList().nodes.get(r - 1);

		if (l != null && l.type() == 9 && ((MathNode) l).subtype == 3) {
			return r == 1 ? -1 : r - 2;
		} else {
			return r - 1;
		}
	}

	@Override
	protected void removeLastBox(int curChr) {
		// When detachBox refuses, no box is taken; otherwise the removed box becomes the current
		// box with its shift reset to 0.
		NodeBox[] g = new NodeBox[1];

		if (!detachBox(curChr, g)) {
			return;
		}

		setCurBox((BoxNode) g[0]);
		((NodeBox) curBoxNode()).shiftAmount = 0;
	}

	/**
	 * Removes the box at the given position from the current list.
	 *
	 * @param curChr Position of the box in the current list.
	 * @param subtree Receives the removed box.
	 * @returns false if the position lies inside a discretionary.
	 */
	private boolean detachBox(int curChr, NodeBox[] subtree) {
		// Walks from the start, jumping over the replacement items counted by each discretionary.
		// A target that equals a discretionary's last replacement position returns false. Example:
		// target 3 with a discretionary at 1 replacing 1 item visits 0 and then 1, and the walk
		// stops with next position 3. inlineLimit keeps whether the last item visited was a
		// subtype 2 math marker.
		subtree[0] = null;
		int tempPtr, pos;
		boolean inlineLimit;
		
		tempPtr = 0;
		while (true) {
			pos = tempPtr;
			TokenNode entry = curList().nodes.get_Item(tempPtr);
			inlineLimit = false;

			if (entry.type() == 7) {
				pos = pos + ((DiscretionaryNode) entry).replaceCount;

				if (pos == curChr) {
					return false;
				}
			} else if (entry.type() == 9) {
				if (((MathNode) entry).subtype == 2) {
					inlineLimit = true;
				}
			}

			tempPtr = pos + 1;

			if (tempPtr < curChr) {
				continue;
			}

			break;
		}

		subtree[0] = (NodeBox) curList().nodes.get_Item(curChr);
		curList().nodes.removeAt(curChr);
		if (curChr == curList().nodes.size() && inlineLimit) {
			engine().printer().confusion("tail1");
		}

		// After a subtype 2 marker, the item that follows the removed box is removed too.
		if (inlineLimit) {
			curList().nodes.removeRange(curChr, 1);
		}

		return true;
	}	

	@Override
	protected void appendMark() {
		// Class 0 is used when chr is 0; otherwise the class is scanned. It is set on the last
		// node, which must be the mark the base just appended.
		short e = 0;

		if (currentToken().chr != 0) {
			scanRegisterNumber();
			e = (short) curVal();
		}

		super.appendMark();
		((MarkNode) curList().nodes.get_Item(curList().nodes.size() - 1)).setMarkClass(e);
	}

	void pushDefaultLR() {
		pushLRIfEnabled(true);
	}

	/**
	 * With true the push happens only when the extended feature is enabled; with false it always
	 * pushes 0.
	 */
	void pushLRIfEnabled(boolean flushNoAd) {
		if (flushNoAd && !engine().eTeXEnabled()) {
			return;
		}

		pushLR(0);
	}

	private void pushLR(int phase) {
		modeStack.add(phase);
	}

	void pushLRBegin(int phase) {
		// Stores the begin type that MathNode.beginTypeFor derives from the marker subtype, so
		// later end markers can be compared through matchingBeginType.
		pushLR(MathNode.beginTypeFor(phase));
	}

	void popLR() {
		modeStack.removeAt(modeStack.size() - 1);
	}

	int topLR() {
		return modeStack.get_Item(modeStack.size() - 1);
	}

	@Override
	protected int lrDirection() {
		// An empty direction stack gives 0, a top value below 8 gives 1, and anything else gives
		// -1.
		return curList().directionStack.size() == 0 ? 0 : curList().directionStack.get_Item(curList().directionStack.size() - 1) < 8 ? 1 : -1;
	}

	/**
	 * Builds a box with the width, shift and glue settings of the paragraph's last box but holding
	 * only left and right skip items. A skip identical to GlueSpec.ZERO becomes a zero kern.
	 */
	private ListBox createLineBox() {
		GenericList<TokenNode> items = new GenericList<TokenNode>();
		ListBox item = null;

		items.add(engine().leftSkip() == GlueSpec.ZERO ? (TokenNode) new KernNode(0) : (TokenNode) GlueNode.fromParameter(engine().leftSkip(), GlueParam.LEFT_SKIP));
		items.add(engine().rightSkip() == GlueSpec.ZERO ? (TokenNode) new KernNode(0) : (TokenNode) GlueNode.fromParameter(engine().rightSkip(), GlueParam.RIGHT_SKIP));
		item = new ListBox(paragraph().lastBox().width);
		item.shiftAmount = paragraph().lastBox().shiftAmount;
		item.setList(items);		
		item.glueSet = paragraph().lastBox().glueSet;
		item.glueSign = paragraph().lastBox().glueSign;
		item.glueOrder = paragraph().lastBox().glueOrder;
		return item;
	}

	/**
	 * Results go out through the arrays: list[0] gets the skeleton box, width[0] the start
	 * position and size[0] the direction. Example: shift 20, box width 300 and quad 10 give 40 for
	 * a non-negative direction and -20 - 300 + 20 = -300 for a negative one. The negative case
	 * copies the line between markers 6 and 7, sets mode 1 and pushes a direction entry.
	 */
	@Override
	protected GenericList<TokenNode> prepareDisplayList(int[] size, ListBox[] list, int[] width) {
		GenericList<TokenNode> items;

		list[0] = createLineBox();
		width[0] = paragraph().lastBox().shiftAmount;
		size[0] = lrDirection();

		if (size[0] >= 0) {
			width[0] = width[0] + 2 * engine().fontTable().get(engine().curFont()).font().quad();
			items = paragraph().lastBox().list();
		} else {
			width[0] = -width[0] - paragraph().lastBox().width;
			items = new GenericList<TokenNode>();
			items.add(new MathNode(0, 6));
			copyNodes(paragraph().lastBox().list(), 0, items, new MathNode(0, 7));			
			currentMode = 1;
			width[0] = width[0] + 2 * engine().fontTable().get(engine().curFont()).font().quad();

			if (engine().eTeXEnabled()) {
				pushDefaultLR();
			}
		}

		return items;
	}
	
	/**
	 * Copies items from index p on. Boxes of type 0 and 1 lose their content and glue loses its
	 * leader, while types not listed are dropped. q is appended after the copies.
	 */
	private void copyNodes(GenericList<TokenNode> src, int p, GenericList<TokenNode> dst, TokenNode q) {
		for (int i = p; i < src.size(); i++) {
			TokenNode item = src.get_Item(i);
			TokenNode newItem = null;
			boolean copied = true;

			switch (item.type()) {
				case 0:
				case 1:
					newItem = item.copy();
					((NodeBox) newItem).list().clear();
					break;
				case 2:
				case 6:
				case 9:
				case 11:
					newItem = item.copy();
					break;
				case 8:
					newItem = item.copy();
					break;
				case 10:
					newItem = item.copy();
					((GlueNode) newItem).leader = null;
					break;
				case 100:
					newItem = item.copy();
					break;
				default:
					copied = false;
					break;
			}

			if (copied) {
				dst.add(newItem);
			}
		}

		dst.add(q);
	}

	@Override
	protected GenericList<TokenNode> handleMathNode(GenericList<TokenNode> items, int[] np, int[] math, boolean[] flushList) {
		// With the feature disabled, any marker of subtype 4 or more sets math to 1073741823 and
		// requests a flush.
		MathNode marker = (MathNode) items.get_Item(np[0]);

		if (!engine().eTeXEnabled()) {
			if (marker.subtype >= 4) {
				math[0] = 1073741823;
				flushList[0] = true;
			}

			return items;
		}

		// An end marker matching the stack top pops it. An unmatched one with subtype above 4
		// triggers the same flag and flush.
		if (marker.isEndLR()) {
			if (topLR() == marker.matchingBeginType()) {
				popLR();
			} else if (marker.subtype > 4) {
				math[0] = 1073741823;
				flushList[0] = true;
			}

			return items;
		}

		pushLRBegin(marker.subtype);
		// A begin marker in the other direction causes the rest of the list to be reversed. np is
		// set to -1, before the first item of the returned list.
		if (marker.direction() != currentMode) {
			items = reverseSegment(items, np[0]);
			np[0] = -1;
		}

		return items;
	}

	/**
	 * Reversal works by prepending each item after np, so the DirectionNode added first ends up
	 * last and records the mode to restore. Nested begin markers of the other direction, or any
	 * within such a pair, get subtype + 1 and are counted in currentPair; same-direction pairs
	 * become kerns of equal width. The end that matches the starting marker stops the walk.
	 * Example: [begin, x, y, end, z] yields [y, x, dir, z].
	 */
	private GenericList<TokenNode> reverseSegment(GenericList<TokenNode> items, int np) {
		DirectionNode copy = new DirectionNode(currentMode, 0);
		GenericList<TokenNode> processed = new GenericList<TokenNode>();

		processed.add(copy);

		int i = np + 1;
		boolean isEarlyExit = false;

		currentMode = getOppositeMode();

		TokenNode item = null;
		int sameModeDepth = 0;
		int currentPair = 0;

        while (i < items.size())
        {
            item = items.get_Item(i);

			if (item.type() != 9) {
				processed.add(0, item);
				i++;
				continue;
			}

			MathNode entry = (MathNode) item;
			if (!entry.isEndLR()) {
				pushLRBegin(entry.subtype);

				if ((currentPair > 0) || (entry.direction() != currentMode)) {
					currentPair++;
					entry.subtype++;
				} else {
					item = new KernNode(entry.width);
					sameModeDepth++;
				}
			} else if (topLR() == entry.matchingBeginType()) {
				popLR();

				if (currentPair > 0) {
					currentPair--;
					entry.subtype--;
				} else if (sameModeDepth > 0) {
					sameModeDepth--;
					item = new KernNode(entry.width);
				} else {
					isEarlyExit = true;
					break;
				}
			} else {
				// An end marker that matches nothing on the stack becomes a kern and is counted in
				// pendingCount.
				item = new KernNode(entry.width);
				pendingCount++;
			}

			processed.add(0, item);
			i++;
		}

		// The stopping end marker's width goes to the DirectionNode, and the items after it are
		// appended unreversed.
		if (isEarlyExit) {
			copy.setWidth(((MathNode) item).width);
			processed.addRange(items.getRange(i + 1, items.size() - i - 1));
		}

		return processed;	
	}

	@Override
	protected int restoreDirection(TokenNode previous) {
		// A DirectionNode (type 14) restores the mode saved by reverseSegment and returns its
		// width; other nodes return 0.
		switch (previous.type()) {
			case 14: {
					DirectionNode l = (DirectionNode) previous;
					currentMode = l.mode();
					return l.width();
				}
			default:
				return 0;
		}
	}

	@Override
	protected void resetLRState(int[] overflowFlag) {
		// Does nothing when the feature is disabled. Otherwise it empties the stack, reports
		// unmatched end markers through overflowFlag as 1073741823, and returns to mode 0.
		if (!engine().eTeXEnabled()) {
			return;
		}

		while (modeStack.size() > 0) {
			popLR();
		}

		if (pendingCount != 0) {
			overflowFlag[0] = 1073741823;
			pendingCount = 0;
		}

		currentMode = 0;
	}	
	
	@Override
	protected void setBoxContext(int currentCharacter, BoxNode li) {
		curList().setEntry(li);
		engine().setInteger(IntegerParameter.ITEM_CODE, currentCharacter);
	}

	@Override
	protected BoxNode lastBoxFor(int currentCharacter) {
		// Only code 203 yields the list's tail entry; other codes yield null.
		switch (currentCharacter) {
			case 203:
				return curList().tailEntry();			
		}

		return null;
	}

	@Override
	protected void setBoxKind(BoxNode item, BoxNode.Kind flag) {
		item.setKind(flag);
	}	
	
	@Override
	protected void resetLists() {
		super.resetLists();
		pendingList = new GenericList<TokenNode>();
	}

	@Override
	protected void detachLists(Ref<GenericList<TokenNode>> headList, Ref<GenericList<TokenNode>> tailList) {
		super.detachLists(headList, tailList);
		tailList.value = pendingList;
		pendingList = null;
	}	
	
	@Override
	protected int mirrorPosition(int x, int width) {
		// In a negative text direction a position is mirrored: x 10 with width 50 becomes -60.
		return engine().textDirection() < 0 ? -x - width : x;
	}

	@Override
	protected void mergeLists(GenericList<TokenNode> r, GenericList<TokenNode> z) {
		super.mergeLists(r, z);
		// After the base merge, the nodes of z are appended to the current list when there are
		// any.
		if (z.size() > 0) {
			curList().nodes.addRange(z);
		}
	}

	@Override
	protected GenericList<TokenNode> finishLeftRight(NoadNode l) {
		// The current list becomes the nucleus of the left noad. With no closing noad, that noad
		// alone is returned.
		curList().leftNoad.setNucleus(new SubList(curList().nodes));
		if (l == null) {
			GenericList<TokenNode> r = new GenericList<TokenNode>();
			r.add(curList().leftNoad);
			return r;
		} else {
			// Takes the items up to leftPosition inclusive, or the first alone when it is
			// negative. The first must be type 30 and leftPosition must not be -1, else a
			// confusion is reported. Example: leftPosition 2 moves nodes 0–2 out and returns them
			// followed by the left noad and l.
			GenericList<TokenNode> z = ((SubList) curList().leftNoad.nucleus()).nodes().getRange(0, curList().leftPosition() < 0 ? 1 : curList().leftPosition() + 1);

			if (((TokenNode) z.get(0)).type() != 30) {
				engine().printer().confusion("right");
			} else if (curList().leftPosition() == -1) {
				engine().printer().confusion("right");
			}
			
			((SubList) curList().leftNoad.nucleus()).nodes().removeRange(0, curList().leftPosition() + 1);			
			z.add(curList().leftNoad);
			z.add(l);
			return z;
		}
	}

	@Override
	protected void mathLeftRight() {
		// t 30 opens, 31 closes and 1 is a middle item, as the messages show. A closing or middle
		// item outside group 16 is reported in group 15 after its delimiter is read, and handled
		// by offSave otherwise.
		char t = currentToken().chr;
		if (t != 30 && engine().curGroup() != 16) {
			if (engine().curGroup() == 15) {
				scanDelimiter(false);
				engine().printer().printError("Extra ").printEsc(t == 1 ? "middle" : "right");
				engine().printer().help(StringHelper.format("I'm ignoring a \\{0} that had no matching \\left.", new Object[]{t == 1 ? "middle" : "right"}), true).error();
			} else {
				offSave();
			}			
		} else {
			NoadNode p = new NoadNode(t == 30 ? 30 : 31);
			p.setContent(scanDelimiter(false));
			if (t == 1) {
				p.setSubtype(1);
			}

			GenericList<TokenNode> q = null;
			// An opening item starts a one-item list. Others close the current group through
			// closeLeftRight and then unsave.
			if (t == 30) {
				q = new GenericList<TokenNode>();
				q.add(p);
			} else {
				q = closeLeftRight(p);
				engine().unsave();
			}

			// Opening and middle items start a new group 16 with leftPosition at the last index. A
			// closing item wraps the list in a type 23 noad added to the outer list.
			if (t != 31) {
				pushMath(16);
				curList().nodes.addRange(q);
				curList().setLeftPosition(curList().nodes.size() - 1);
			} else {
				NoadNode pt = new NoadNode(23);
				pt.setContent(new SubList(q));
				curList().nodes.add(pt);
			}
		}
	}

	@Override
	protected int boxReference(int q) {
		// Encodes the register number with a global or local offset; assignBox decodes it.
		return curVal() + (isGlobal(q) ? 1073774592 : 1073741824);
	}

	@Override
	protected void assignTokens(int q) {
		int savedEqtbInt = currentToken().csPointer;
		RegisterEntry ExtraInfo = null;
		int cs = 0;

		// For a token register, a cached entry is used, or a scanned number above 255 has its
		// entry created. A lower number redirects chr to toksBase + n so cs names the basic slot.
		if (currentToken().cmd == 71) {
			if (currentToken().register != null) {
				ExtraInfo = currentToken().register;
			} else {
				scanRegisterNumber();
				if (curVal() > 255) {
					ExtraInfo = engine().registers.find(5, (short) curVal(), true);
				} else {
					currentToken().chr = (char) (engine().toksBase() + curVal());
				}
			}
		}

		cs = currentToken().chr;

		scanOptionalEquals();
		skipBlanksAndRelax();

		// A left brace, or anything that is not a token register or parameter, is read as a
		// literal list; otherwise the value is copied from the named register.
		if (currentToken().cmd == 1 || (currentToken().cmd != 71 && currentToken().cmd != 72)) {
			engine().backInput(currentToken().tok);
			// scanToks starts from the csPointer saved on entry rather than one changed by the
			// scans above.
			currentToken().csPointer = savedEqtbInt;
			scanToks(false, false);

			// An empty list is stored as EquivalentValue(101, -1) instead of an empty token list.
			if (tokenList().size() == 0) {
				engine().define(ExtraInfo, cs, new EquivalentValue(101, -1), isGlobal(q));
				return;
			}

			if (cs == engine().outputRoutineLoc() && ExtraInfo == null) {
				// the output routine's tokens get enclosing tokens
				tokenList().insertItem(0, 379);
				tokenList().add(637);
			}

			// Stored as cmd 111 holding the scanned list, globally when the prefix says so.
			engine().define(ExtraInfo, cs, new TokenListValue(111, tokenList()), isGlobal(q));
		} else {
			GenericList<Integer> savedLatestRegister = null;

			if (currentToken().cmd != 71) {
				savedLatestRegister = engine().toks(currentToken().chr);
			} else if (currentToken().register != null) {
				savedLatestRegister = ((TokenListValue) currentToken().register.value()).tokens();
			} else {
				scanRegisterNumber();

				if (curVal() < 256) {
					savedLatestRegister = engine().toks(engine().toksBase() + curVal());
				} else {
					RegisterEntry ThisRegister = engine().registers.find(5, (short) curVal(), false);
					savedLatestRegister = ThisRegister == null ? null : ((TokenListValue) ThisRegister.value()).tokens();
				}
			}

			// A missing or empty source is stored as EquivalentValue(101, -1), as an empty literal
			// list is.
			if (savedLatestRegister == null || savedLatestRegister.size() == 0) {
				engine().define(ExtraInfo, cs, new EquivalentValue(101, -1), isGlobal(q));
			} else {
				engine().define(ExtraInfo, cs, new TokenListValue(111, savedLatestRegister), isGlobal(q));
			}
		}
	}

	/**
	 * Registers up to 255 use the base. Higher ones take type a - 2, capped at 5: a = 4 gives 2
	 * and a = 9 gives 5. The entry is created, and the shorthand is defined as cmd 71 for type 5
	 * and cmd 89 otherwise, carrying the entry.
	 */
	@Override
	protected void defineRegisterShorthand(int a, int ma, int q) {
		scanRegisterNumber();

		if (curVal() <= 255) {
			defineBasicShorthand(a, ma, q);
		} else {
			int t = a - 2;
			if (t > 3) {
				t = 5;
			}

			RegisterEntry register = engine().registers.find(t, (short) curVal(), true);
			engine().defineEquivalent(ma, new EquivalentValue(t == 5 ? 71 : 89, register), isGlobal(q));
		}
	}

	@Override
	protected void defineFromCurrentToken(int a, int ma) {
		// Copies the token's meaning, keeping its register entry when one is cached so sparse
		// registers stay reachable.
		if (currentToken().register == null) {
			engine().defineEquivalent(a, new EquivalentValue(currentToken().cmd, currentToken().chr), isGlobal(ma));
		} else {
			engine().defineEquivalent(a, new EquivalentValue(currentToken().cmd, currentToken().register), isGlobal(ma));
		}
	}

	/**
	 * Cmd 89 assigns directly, 90 adds, 91 multiplies, and higher codes divide. For the non-89
	 * forms the next expanded token is either an internal parameter (cmd 73–76, type cmd - 73) or
	 * a register; anything else is reported and nothing changes. Example: a count holding 10,
	 * advanced by 5, becomes 15.
	 */
	@Override
	protected void doRegisterCommand(int q) {
		int location = -1;
		RegisterEntry register = null;
		int savedCurVal = 0;
		GlueSpec savedGlue = null;
		int saveHOffsetOrCurVal = currentToken().cmd;
		int b;

		found: {
			if (saveHOffsetOrCurVal != 89) {
				readNextExpandedToken();
				if (currentToken().cmd >= 73 && currentToken().cmd <= 76) {
					location = currentToken().chr;
					b = currentToken().cmd - 73;
					break found;
				}

				if (currentToken().cmd != 89) {
					engine().printer().printError("You can't use `").printCommand(currentToken()).print("' after ").printCmdChr(saveHOffsetOrCurVal, 0);
					engine().printer().help("I'm forgetting what you said and not changing anything.", true);
					engine().printer().error();
					return;
				}
			}

			if (currentToken().register != null) {
				register = currentToken().register;
				b = register.type();
			} else {
				b = currentToken().chr;
				scanRegisterNumber();
				if (curVal() > 255) {
					register = engine().registers.find(b, (short) curVal(), true);
				} else {
					location = registerLocation(b);
				}
			}
		}

		// The old value is read before the operand is scanned, because the scan overwrites curVal
		// and curGlue.
		if (b < 2) {
			savedCurVal = register != null ? ((IntValue) register.value()).value() : engine().intAt(location);
		} else {
			savedGlue = register != null ? ((GlueValue) register.value()).glue() : engine().glueAt(location);
		}

		if (saveHOffsetOrCurVal == 89) {
			scanOptionalEquals();
		} else {
			scanKeyword("by");
		}

		arithError = false;
		boolean[] overflowFlag = {arithError};
		int[] remainderRef = {remainder};
		if (saveHOffsetOrCurVal < 91) {
			if (b < 2) {
				if (b == 0) {
					scanInt();
				} else {
					scanDimen();
				}

				if (saveHOffsetOrCurVal == 90) {
					setCurVal(curVal() + savedCurVal);
				}
			} else {
				scanGlue(b);

				if (saveHOffsetOrCurVal == 90) {
					setCurGlue(GlueSpec.add(curGlue(), savedGlue));
				}
			}
		} else {
			scanInt();

			if (b < 2) {
				setCurVal(saveHOffsetOrCurVal == 91
						? b == 0 ? ArithmeticHelper.multiply(savedCurVal, curVal(), overflowFlag)
						: ArithmeticHelper.multiplyAdd(savedCurVal, curVal(), 0, overflowFlag)
						: ArithmeticHelper.divide(savedCurVal, curVal(), overflowFlag, remainderRef));
			} else {
				setCurGlue(saveHOffsetOrCurVal == 91 ? GlueSpec.multiply(savedGlue, curVal(), overflowFlag) : GlueSpec.divide(savedGlue, curVal(), overflowFlag));
			}

			arithError = overflowFlag[0];
			remainder = remainderRef[0];
		}

		// On overflow nothing is stored. Division also records its remainder in the remainder
		// field.
		if (arithError) {
			engine().printer().printError("Arithmetic overflow");
			engine().printer().help("I can't carry out that multiplication or division,", true).helpLine("since the result is out of range.");
			engine().printer().error();
			return;
		}

		// Glue values pass through trapZeroGlue before being defined.
		if (b >= 2) {
			trapZeroGlue();
		}

		engine().define(register, location, b < 2 ? new IntValue(curVal()) : new GlueValue(117, curGlue()), isGlobal(q));
	}

	@Override
	protected String prefixDescription(boolean savedNamesNotAdded) {
		String result;

		result = super.prefixDescription(savedNamesNotAdded) + " or \\protected";
		return result;
	}

	@Override
	protected void printPrefixError() {
		engine().printer().printEsc("long").print("' or `").printEsc("outer").print("' or `").printEsc("protected").print("' with `").printCommand(currentToken()).printChar('\'');
	}

	@Override
	protected void traceCommandIfNeeded() {
		if (engine().tracingCommands() > 2) {
			traceCommand();
		}
	}

	@Override
	protected void markProtected(int eTeXState) {
		// States of 8 or more prefix the definition with the protected marker that isProtected
		// looks for.
		if (eTeXState >= 8) {
			tokenList().add(0, 3585);
		}
	}

	@Override
	protected boolean handleInteractionMode(byte cmd) {
		switch (cmd) {
			case 2:
				// Accepts values from BatchMode to ErrorStopMode by ordinal. The value is copied
				// into chr because newInteraction reads the mode from there.
				if (curVal() >= InteractionMode.BatchMode.ordinal() && curVal() <= InteractionMode.ErrorStopMode.ordinal()) {
					currentToken().chr = (char) curVal();
					newInteraction();
				} else {
					engine().printer().printError("Bad interaction mode");
					engine().printer().help("Modes are 0=batch, 1=nonstop, 2=scroll, and", true).helpLine("3=errorstop. Proceed, and I'll ignore this case.");
					engine().printer().intError(curVal());
				}

				return true;

			default:
				return false;
		}
	}

	/**
	 * Arrays above arrayBase are laid out as [length, v1, ..., vl]. Example: l = 3 reading 5, 6, 7
	 * gives [3, 5, 6, 7], the layout the lookup under cmd 84 expects.
	 */
	@Override
	protected ValueArray scanValueArray(int n, int l) {
		if (n <= engine().arrayBase()) {
			return super.scanValueArray(n, l);
		} else {
			ValueArray r = new ValueArray(l);
			r.values().add(l);

			for (int k = 1; k <= l; k++) {
				scanInt();
				r.values().add(curVal());
			}

			return r;
		}
	}

	@Override
	protected void showInternal(boolean editable) {
		switch (currentToken().chr) {
			// Code 4 shows the current token list with this class's operation codes. Code 6
			// finishes the show only when showIfStack returns true.
			case 4:
				engine().beginDiagnostic();
				engine().showTokens(currentTokenRef(), leftOperationCode(), rightOperationCode());
				finishShow(editable);
				break;

			case 6:
				if (engine().showIfStack()) {
					finishShow(editable);
				}

				break;

			default:
				super.showInternal(editable);
				break;
		}
	}

	@Override
	protected void clearDirectionStack() {
		if (curList().directionStack.size() > 0) {
			curList().directionStack.clear();
		}
	}

	@Override
	protected void resetAfterLevel(byte level) {
		// Any level other than 1 sets the engine status to -1.
		if (level != 1) {
			engine().setStatus(-1);
		}
	}	
	
	@Override
	protected void cleanUp() {		
		super.cleanUp();
		// Marks are destroyed only when a register table exists and has the DestroyMarks option.
		// The numbered node lists are always cleared.
		if ((engine().registers.table() != null && engine().registers.has(RegisterOption.DestroyMarks))) {
			engine().registers.destroyMarks();
		}

		listsByIndex.clear();
	}
	
	@Override
	protected TokenProcessor createNested()
	{
		// The nested processor shares the source, builder and options, writes to this printer's
		// output, and starts from this processor's snapshot.
		ExpansionProcessor proc = new ExpansionProcessor(textSource(), documentBuilder(), options());
		proc.engine().printer().setOutput(engine().printer().output());
		proc.restoreSnapshot(snapshot());
		return proc;
	}
}
