/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.pack;

import evolution.Gene;
import evolution.util.Code;

/**
 A gene that can be packed as its code.
 */
public interface PackableGene extends Gene {

    Code getCode();

}
