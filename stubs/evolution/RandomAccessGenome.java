/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

import evolution.util.RandomGenerator;

/**
 A genome whose genes are reached by index.
 */
public class RandomAccessGenome implements Genome {

    protected GenomeStorage data;

    /**
     @exception NilException If `data' is null.
     */
    protected RandomAccessGenome(GenomeStorage data) throws NilException {
        if (data == null)
            throw new NilException();
        this.data=data;
    }

    /**
     Fills this genome gene by gene: gene i is copied from one parent, the
     parent of gene i-1 kept with probability inertia, otherwise a parent
     drawn at random; each copied gene is mutated with the mutation rate.
     */
    public Genome mitosis(Genome[] parent, EvolutionParm p, RandomGenerator rg)
    throws EvolutionException {
        int k=0;
        for (int i=0; i<data.size(); i++) {
            if (i == 0 || !rg.yes(p.getInertia()))
                k=rg.anInt(0,parent.length);
            data.setGene(i,((RandomAccessGenome) parent[k]).data.getGene(i)
                         .mutate(p.getMutationRate(),rg));
        }
        return this;
    }

}
