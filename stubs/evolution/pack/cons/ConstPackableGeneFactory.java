/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.pack.cons;

import evolution.BadSizeException;
import evolution.NilException;
import evolution.pack.PackableGene;
import evolution.util.Code;

/**
 Makes genes, all of the same length, from their codes.
 */
public interface ConstPackableGeneFactory {

    int geneLength();

    PackableGene newPackableGene(Code b) throws BadSizeException, NilException;

}
