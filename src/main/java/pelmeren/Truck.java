/*
 * Decodes one truck's gene sequence into a route over the shared Graph, starting at vertex 0. Each
 * gene's nonzero decision picks the next edge from the current vertex, and a zero decision or the
 * last gene ends the outbound part. Return edges are then followed until the route is back at
 * vertex 0. evaluate records the visited vertices in a set and returns the accumulated time, while
 * getVertices lists the route in order.
 */
package pelmeren;

import com.objectspace.jgl.HashSet;

import evolution.EvolutionException;
import evolution.NilException;
import evolution.RandomAccessGenome;
import evolution.pack.cons.ConstPackableGeneIterator;
import evolution.pack.cons.ConstPackedGenomeStorage;

import java.util.Vector;

/** Genome part describing the route of one truck. */

class Truck extends RandomAccessGenome
{
  float evaluate ( HashSet passed ) throws EvolutionException
  {
    short vertex = 0;
    ConstPackableGeneIterator it =
      ((ConstPackedGenomeStorage)super.data).newGeneIterator();
    Graph theGraph = Graph.getInstance();

    Value v = new Value();

    int decision;
    while ( ( decision = ((MyGene)it.getGene()).decision() ) != 0 )
    {
      vertex = theGraph.evaluateNextEdge ( vertex, decision, v );
      passed.put ( new Short ( vertex ) );
      // Stops after the final gene even when its decision is nonzero.
      if ( !it.advance() ) break;
    }

    // Anyway car must return
    while ( vertex != 0 )
    {
      vertex = theGraph.evaluateReturnEdge ( vertex, v );
      passed.put ( new Short ( vertex ) );
    }

    return v.time;
  }

  Truck ( MyGenomeStorage h ) throws NilException
  {
    super ( h );
  }

  void getVertices ( Vector v )
  {
    short vertex = 0;
    ConstPackableGeneIterator it =
      ((ConstPackedGenomeStorage)super.data).newGeneIterator();
    Graph theGraph = Graph.getInstance();
    Value value = new Value();

    try
    {
      int decision;
      while ( ( decision = ( (MyGene) it.getGene() ).decision() ) != 0 )
      {
        vertex = theGraph.evaluateNextEdge ( vertex, decision, value );
        v.addElement ( new Short ( vertex ) );
        if ( !it.advance() ) break;
      }

      // Anyway car must return
      while ( vertex != 0 )
      {
        vertex = theGraph.evaluateReturnEdge ( vertex, value );
        v.addElement ( new Short ( vertex ) );
      }
      // Whenever the vector is nonempty, its last element is the closing vertex 0. An
      // EvolutionException leaves the vector holding the vertices added so far.
      if ( v.size() > 0 )
        v.removeElementAt ( v.size()-1 );
    }
    catch ( EvolutionException ex ) {}
  }
}
