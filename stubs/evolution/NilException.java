/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 A null where an object is needed.
 */
public class NilException extends EvolutionException {
}
