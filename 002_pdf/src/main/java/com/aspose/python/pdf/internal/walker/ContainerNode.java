/*
 * Base for container-kind pattern nodes, plus a static driver that steps a TableBuilder through
 * its input and collects the result as a Table. At each start position the driver offers the
 * templates in array order until one accepts. Positions no template consumes are flushed, which in
 * TableBuilder copies them into the output. These nodes report Nodes.CONTAINER, take their
 * description from ContainerNames by id, and count only other ContainerNode instances as
 * compatible.
 */
package com.aspose.python.pdf.internal.walker;

import com.aspose.python.pdf.internal.model.Options;
import com.aspose.python.pdf.internal.model.Table;

abstract class ContainerNode extends Node implements ContainerPattern {
    ContainerNode( String prefix,
                   int localId,
                   int uriId,
                   int depth,
                   Scope parent ) {
        super( prefix, localId, uriId, depth, parent );
    }

    @Override
    public int getType( ) {
        return Nodes.CONTAINER;
    }

    @Override
    public String describe( ) {
        return ContainerNames.nameOf( getId( ) );
    }

    @Override
    public boolean isCompatible( Node item ) {
        return item instanceof ContainerNode;
    }

    @Override
    public boolean isTerminal( ) {
        return false;
    }

    /**
     * Default hook: a subclass that does not override it never captures, so accept returns false
     * and the walker flushes the current position unchanged.
     */
    public boolean visit( TableBuilder handler ) {
        return false;
    }

    // A negative depth matches at any level; otherwise only at that relative depth, and the first match there ends matching.
    public static Table walk( TableBuilder handler,
                                  ContainerNode[] templates,
                                  int depth ) {
        // The starting depth is stored so the depth argument is relative. For example, with a
        // start depth of 2 and depth 1, templates are tried only where getDepth() is 3.
        int position = handler.getDepth( );
        boolean cancel = false;

        while ( handler.hasMore( ) ) {
            boolean captured = false;

            if ( ! cancel && handler.isAtStart( ) ) {
                int length = templates.length;

                // The loop stops at the first template that accepts, so earlier templates take
                // precedence over later ones.
                for ( int i = 0; ! captured && i < length; i++ ) {
                    if ( depth < 0 ) {
                        captured = handler.accept( templates[ i ] );
                    } else {
                        if ( handler.getDepth( ) == position + depth ) {
                            captured = handler.accept( templates[ i ] );
                            if ( captured ) cancel = true;
                        }
                    }
                }
            }

            // An item is flushed if it was not captured, or if it was captured but the capture
            // left it unconsumed, so the item is not dropped from the output.
            if ( ! captured || ! handler.isConsumed( ) ) {
                handler.flushPending( );
            }

            // Runs on every iteration, whether or not anything matched, so each pass advances
            // exactly one position and the loop ends when hasMore turns false.
            handler.moveNext( );
        }

        return handler.build( );
    }

    public static Table walkNew( Table document,
                                     String prefix,
                                     String localName,
                                     String namespaceUri,
                                     ContainerNode[] templates,
                                     Options options ) {
        TableBuilder handler = new TableBuilder( document,
                                                       prefix,
                                                       localName,
                                                       namespaceUri,
                                                       options );

        // Depth -1 lets templates match at every level for the whole walk.
        return walk( handler, templates, -1 );
    }
}
