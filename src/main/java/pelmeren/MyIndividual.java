/*
 * Wraps a genome as an individual whose fitness is computed once, in the constructor, from the
 * genome's evaluated Value and then cached.
 */
package pelmeren;

import evolution.EvolutionException;
import evolution.Genome;
import evolution.Individual;

import java.util.Enumeration;

/**
  An <code>Individual</code> is a container for <code>MyGenome</code>. */

public class MyIndividual
  extends Individual
{
  /** cached fitness value */
  private float fitness;

  MyIndividual ( Genome g ) throws EvolutionException
  {
    super ( g );
    
    Value v = new Value();
    evaluate ( v );
    setFitness ( v );
  }

  void evaluate ( Value v ) throws EvolutionException
  {
    ((MyGenome)super.genome).evaluate ( v );
  }

  float fitness()
  {
    return fitness;
  }

  void setFitness ( Value v )
  {
    fitness = fit ( v );
  }

  /**
   * The exponent is vertices minus (graph vertex count + 1) plus 1/(1+time); for example, vertices
   * equal to count+1 with time 0 give e^1. A result that underflows to zero becomes
   * Float.MIN_VALUE, so fitness stays positive.
   */
  public final static float fit ( Value v )
  {
    float f = (float) Math.exp ( v.vertices -
                                 ( Graph.getInstance().getNumVertices()+1 ) +
                                 1.0/( 1.0f+v.time ) );

    return f == 0.0f ? Float.MIN_VALUE : f;
  }

  MyIndividual ( Individual x ) throws EvolutionException
  {
    this ( x.getGenome() );
  }

  Enumeration[] getVertices()
  {
    return ((MyGenome)super.genome).getVertices();
  }
}
