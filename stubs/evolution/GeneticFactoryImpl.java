/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

import evolution.util.RandomGenerator;

/**
 Makes the individuals of a pool.
 */
public abstract class GeneticFactoryImpl {

    protected RandomGenerator rg=new RandomGenerator();

    public abstract Individual newIndividual() throws EvolutionException;

    /**
     @return A genome to be filled by its mitosis().
     */
    public abstract Genome newEmptyGenome();

    public abstract int getNumParents();

    public abstract Evaluator getEvaluator();

    /**
     @return The child of `parents'.
     */
    public Individual offspring(Individual[] parents, EvolutionParm p)
    throws EvolutionException {
        Genome[] g=new Genome[parents.length];
        for (int i=0; i<g.length; i++)
            g[i]=parents[i].getGenome();
        return new Individual(newEmptyGenome().mitosis(g,p,rg));
    }

}
