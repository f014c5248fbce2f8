package pelmeren;

import evolution.pack.PackableGeneImpl;

/**
 A gene encoding a decision (an integer) as a binary vector.

 */

class MyGene extends PackableGeneImpl {

/**
 Length of the gene.
*/
    static int length;

/**
 @return Value corresponding to the code in the gene.
*/
    int decision() {
	int ret=0;

	for (int i=0; i<length; i++) {
	    ret <<=1;
	    if (super.data.get(i)) ret++;
	}

	return ret;
    }
    
    MyGene(evolution.util.RandomGenerator rg)
	throws evolution.NoRandomGeneratorException {
	super(MyGene.length,rg);
    }

    static void setLength(int n) {
	length=n;
    }

/**
 Constructs from a `Code'.
*/
    MyGene(evolution.util.Code b) throws evolution.BadSizeException,
	evolution.NilException {

	super(b);

	if (super.data.size()!=length) throw
	    new evolution.BadSizeException(super.data.size());

    }

/**
 Changes the i-th bit of the gene (where i is a randomly-chosen index)
 with probability `prob'.
*/
    public evolution.Gene mutate(float prob, evolution.util.RandomGenerator rg)
	throws evolution.NoRandomGeneratorException {
	
	if (rg.yes(prob))
	    super.data.flip(rg.anInt(0,MyGene.length));

	return this;
    }

}
