/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 The genes of a genome, by index.
 */
public abstract class GenomeStorage {

    public abstract int size();

    public abstract Gene getGene(int i) throws EvolutionException;

    public abstract void setGene(int i, Gene g);

}
