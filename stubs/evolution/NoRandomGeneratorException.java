/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 No random generator was given.
 */
public class NoRandomGeneratorException extends EvolutionException {
}
