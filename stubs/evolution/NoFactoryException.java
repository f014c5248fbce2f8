/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 No gene factory was given.
 */
public class NoFactoryException extends EvolutionException {
}
