/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.pack.cons;

import evolution.EvolutionException;
import evolution.Gene;

/**
 Walks the genes of a storage, from the first.
 */
public class ConstPackableGeneIterator {

    private final ConstPackedGenomeStorage storage;

    private int index=0;

    ConstPackableGeneIterator(ConstPackedGenomeStorage storage) {
        this.storage=storage;
    }

    /**
     @return The current gene, unpacked through the gene factory.
     */
    public Gene getGene() throws EvolutionException {
        return storage.getGene(index);
    }

    /**
     Moves to the next gene.
     @return false when there is none.
     */
    public boolean advance() {
        return ++index < storage.size();
    }

}
