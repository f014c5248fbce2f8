/*
 * Supplies packed genome storage with fixed-length genes: geneLength reports MyGene's configured
 * length and newPackableGene wraps a code as a MyGene.
 */
package pelmeren;

import evolution.BadSizeException;
import evolution.NilException;
import evolution.pack.PackableGene;
import evolution.pack.cons.ConstPackableGeneFactory;
import evolution.util.Code;

class MyGeneFactory
  implements ConstPackableGeneFactory
{
  public int geneLength()
  {
    return MyGene.length;
  }

  public PackableGene newPackableGene ( Code b ) throws BadSizeException, NilException
  {
    return new MyGene ( b );
  }
}
