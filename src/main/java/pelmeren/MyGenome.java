package pelmeren;

import com.objectspace.jgl.HashSet;

import evolution.EvolutionException;
import evolution.EvolutionParm;
import evolution.Genome;
import evolution.RandomAccessGenome;
import evolution.util.RandomGenerator;

import java.util.Enumeration;
import java.util.Vector;

/** Concrete class for genomes. */

class MyGenome
  implements Genome
{
  /** Trucks the genome uses, one per salesman. */
  private Truck[] data;

  /** Static because every instance must have the same number of trucks. */
  private static int numTrucks;

  /* Create a new genome.
     @param rg     - random generator for filling in the data
  */
  MyGenome ( RandomGenerator rg )
  throws EvolutionException
  {
    // numTrucks is static, so setNumTrucks must run before any genome is built; if it has not, the
    // array is empty.
    data = new Truck [numTrucks];

    for ( int i=0; i<numTrucks; i++ )
      data[i] = new Truck ( new MyGenomeStorage ( rg ) );
  }

  /* Constructor for objects that have to be initialized with
     the <code>mitosis()</code> method (hint)
  */
  MyGenome()
  {
    // data stays null until mitosis fills it, so this genome cannot be evaluated or read before
    // then.
    data = null;
  }

  public Genome mitosis ( Genome[] parent, EvolutionParm p, RandomGenerator rg )
  throws EvolutionException
  {
    int numParents = parent.length;
    RandomAccessGenome[] parentTruck = new RandomAccessGenome [numParents];

    data = new Truck [numTrucks];

    for ( int i=0; i<numTrucks; i++ )
    {
      for ( int j=0; j<numParents; j++ )
        parentTruck[j] = ((MyGenome)parent[j]).data[i];

      // Child truck i is bred only from truck i of every parent, so every parent must be a
      // MyGenome with data filled.
      data[i] = (Truck) new Truck (
                  new MyGenomeStorage ( rg ) ).mitosis ( parentTruck, p, rg );
    }
    return this;
  }

  static void setNumTrucks ( int n )
  {
    numTrucks = n;
  }

  void evaluate ( Value v ) throws EvolutionException
  {
    HashSet passed = new HashSet();
    float time = 0;

    // The genome's time is the slowest truck's time, not the sum over trucks.
    for ( int t=0; t<numTrucks; t++ )
    {
      float z = data[t].evaluate ( passed );
      if ( z > time ) time = z;
    }

    // passed is shared by all trucks. A vertex reached by two trucks counts once, and one is taken
    // off: 6 entries give 5.
    v.vertices = (short) ( passed.size()-1 );
    v.time = time;
  }

  Enumeration[] getVertices()
  {
    Enumeration[] res = new Enumeration [ numTrucks ];

    for ( int t=0; t<numTrucks; t++ )
    {
      Vector v = new Vector();
      data[t].getVertices ( v );
      res[t] = v.elements();
    }
    return res;
  }
}
