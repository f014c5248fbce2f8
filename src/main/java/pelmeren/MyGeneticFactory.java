/*
 * Configures and hands out one genetic factory for the route evolution. create checks the truck
 * count, path length and gene length, stores them in static settings, registers the gene factory,
 * then builds the instance that getInstance returns. getInstance yields null until create has run.
 * Genomes, individuals and offspring are built as MyGenome and MyIndividual, so each new
 * individual is evaluated when it is constructed.
 */
package pelmeren;

import evolution.BadSizeException;
import evolution.Evaluator;
import evolution.EvolutionException;
import evolution.EvolutionParm;
import evolution.GeneticFactoryImpl;
import evolution.Genome;
import evolution.Individual;
import evolution.NoFactoryException;
import evolution.pack.cons.ConstPackedGenomeStorage;

class MyGeneticFactory
  extends GeneticFactoryImpl
{
  private MyEvaluator eval = new MyEvaluator();

  static private MyGeneticFactory inst = null;

  static MyGeneticFactory getInstance()
  {
    return inst;
  }

  /**
   * Each size is stored right after its own check, so a bad later argument leaves the earlier
   * settings already changed.
   */
  static MyGeneticFactory create ( int n, int p, int g ) throws BadSizeException
  {
    if ( n <= 0 )
      throw new BadSizeException ( n );
    MyGenome.setNumTrucks ( n );

    if ( p <= 0 )
      throw new BadSizeException ( p );
    MyGenomeStorage.setMaxPathLength ( p );

    if ( g <= 0 )
      throw new BadSizeException ( g );
    MyGene.setLength ( g );

    // Register the gene factory; a NoFactoryException is ignored.
    try { ConstPackedGenomeStorage.setGeneFactory ( new MyGeneFactory() ); }
    catch ( NoFactoryException e ) {}

    return inst = new MyGeneticFactory();
  }

  public Genome newGenome() throws EvolutionException
  {
    return new MyGenome ( super.rg );
  }

  public Genome newEmptyGenome()
  {
    return new MyGenome();
  }

  public int getNumParents()
  {
    return 2;
  }

  public Evaluator getEvaluator()
  {
    return eval;
  }

  public Individual newIndividual() throws EvolutionException
  {
    return new MyIndividual ( newGenome() );
  }

  private MyGeneticFactory() {}

  public Individual offspring ( Individual[] parents, EvolutionParm p )
  throws EvolutionException
  {
    return new MyIndividual ( super.offspring ( parents, p ) );
  }
}
