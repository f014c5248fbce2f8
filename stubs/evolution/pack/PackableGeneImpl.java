/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.pack;

import evolution.NilException;
import evolution.NoRandomGeneratorException;
import evolution.util.Code;
import evolution.util.RandomGenerator;

/**
 A gene held as a bit string.
 */
public abstract class PackableGeneImpl implements PackableGene {

    protected Code data;

    /**
     Makes `length' random bits.
     */
    public PackableGeneImpl(int length, RandomGenerator rg)
    throws NoRandomGeneratorException {
        if (rg == null)
            throw new NoRandomGeneratorException();
        data=new Code(length);
        for (int i=0; i<length; i++)
            data.set(i,rg.yes(0.5f));
    }

    public PackableGeneImpl(Code b) throws NilException {
        if (b == null)
            throw new NilException();
        data=b;
    }

    public Code getCode() {
        return data;
    }

}
