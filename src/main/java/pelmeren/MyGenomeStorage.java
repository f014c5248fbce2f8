package pelmeren;

import evolution.EvolutionException;
import evolution.pack.cons.ConstPackedGenomeStorage;
import evolution.util.RandomGenerator;

class MyGenomeStorage
  extends ConstPackedGenomeStorage
{
  /**
    `max. path length' evolution parameter:
    max. nr of cities that a car can pass before returning to depot
  */
  private static int maxPathLength;

  static void setMaxPathLength ( int n )
  {
    maxPathLength = n;
  }

  MyGenomeStorage ( RandomGenerator rg ) throws EvolutionException
  {
    MyGene[] g = new MyGene [maxPathLength];

    for ( int i = 0; i<maxPathLength; i++ )
      g[i] = new MyGene ( rg );

    store ( g );
  }
}
