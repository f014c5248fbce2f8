/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.pack.cons;

import evolution.EvolutionException;
import evolution.Gene;
import evolution.GenomeStorage;
import evolution.NoFactoryException;
import evolution.pack.PackableGene;
import evolution.util.Code;

/**
 Genes of the same length packed one after another in one code.
 */
public class ConstPackedGenomeStorage extends GenomeStorage {

    /**
     Makes the genes from their codes, for every storage.
     */
    private static ConstPackableGeneFactory geneFactory;

    private Code bits;

    /**
     @exception NoFactoryException If `f' is null.
     */
    public static void setGeneFactory(ConstPackableGeneFactory f)
    throws NoFactoryException {
        if (f == null)
            throw new NoFactoryException();
        geneFactory=f;
    }

    /**
     Packs `genes' as the content of this storage.
     */
    protected void store(PackableGene[] genes) {
        bits=new Code(genes.length*geneFactory.geneLength());
        for (int i=0; i<genes.length; i++)
            setGene(i,genes[i]);
    }

    public int size() {
        return bits.size()/geneFactory.geneLength();
    }

    /**
     @return Gene `i', unpacked through the gene factory.
     */
    public Gene getGene(int i) throws EvolutionException {
        int n=geneFactory.geneLength();
        Code b=new Code(n);
        for (int k=0; k<n; k++)
            b.set(k,bits.get(i*n+k));
        return geneFactory.newPackableGene(b);
    }

    public void setGene(int i, Gene g) {
        Code b=((PackableGene) g).getCode();
        int n=geneFactory.geneLength();
        for (int k=0; k<n; k++)
            bits.set(i*n+k,b.get(k));
    }

    public ConstPackableGeneIterator newGeneIterator() {
        return new ConstPackableGeneIterator(this);
    }

}
