/*
 * Element-kind counterpart of the container walker: it drives an ElementWalker instead of a
 * TableBuilder and returns a yes/no answer rather than a Table. These nodes report Nodes.ELEMENT,
 * take their description from ElementNames by id, and count only other ElementNode instances as
 * compatible. walkDocument builds a walker from the document, a starting depth, and filter and
 * forbidden arrays, then walks with no depth limit. The result is whatever isMatched reports once
 * the input is exhausted.
 */
package com.aspose.python.pdf.internal.walker;

import com.aspose.python.pdf.internal.model.Options;
import com.aspose.python.pdf.internal.model.Table;

abstract class ElementNode extends Node implements ElementPattern {
    protected ElementNode( String prefix,
                           int localId,
                           int uriId,
                           int depth,
                           Scope parent ) {
        super( prefix, localId, uriId, depth, parent );
    }

    @Override
    public int getType( ) {
        return Nodes.ELEMENT;
    }

    @Override
    public String describe( ) {
        return ElementNames.nameOf( getId( ) );
    }

    @Override
    public boolean isCompatible( Node item ) {
        return item instanceof ElementNode;
    }

    @Override
    public boolean isTerminal( ) {
        return false;
    }

    /**
     * Default hook returning false, so a subclass that does not override it matches nothing and
     * leaves every position to flushPending.
     */
    public boolean visit( ElementWalker context ) {
        return false;
    }

    // A negative depth matches at any level; otherwise only at that relative depth, and the first match there ends matching.
    public static boolean walk( ElementWalker context, ElementNode[] templates, int depth ) {
        // Depth is measured from here. With a start depth of 0 and depth 2, templates are offered
        // only at walker depth 2, and once one of them captures, exit stops all later matching.
        int position = context.getDepth( );
        boolean exit = false;

        while ( context.hasMore( ) ) {
            boolean captured = false;

            if ( ! exit && context.isAtStart( ) ) {
                int length = templates.length;

                // Templates are tried in array order, and the first one that accepts ends the
                // search at this position.
                for ( int i = 0; ! captured && i < length; i++ ) {
                    if ( depth < 0 ) {
                        captured = context.accept( templates[ i ] );
                    } else {
                        if ( context.getDepth( ) == position + depth ) {
                            captured = context.accept( templates[ i ] );
                            if ( captured ) exit = true;
                        }
                    }
                }
            }

            // Positions that were not captured, or were captured but not consumed, are flushed
            // before advancing, so the walker still accounts for them.
            if ( ! captured || ! context.isConsumed( ) ) {
                context.flushPending( );
            }

            context.moveNext( );
        }

        // The return value comes from the walker's recorded match state, not from the last
        // capture, so an early match still counts after later positions fail.
        return context.isMatched( );
    }

    public static boolean walkDocument( Table document,
                                        String prefix,
                                        String localName,
                                        String namespaceUri,
                                        int currentDepth,
                                        ElementNode[] templates,
                                        int[] filter,
                                        int[][] forbidden,
                                        Options options ) {
        ElementWalker worker = new ElementWalker( document,
                                  prefix,
                                  localName,
                                  namespaceUri,
                                  currentDepth,
                                  filter,
                                  forbidden,
                                  options );

        return walk( worker, templates, -1 );
    }
}
