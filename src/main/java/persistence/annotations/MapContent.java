/*
 * Pairs two required Content annotations, one for map keys and one for map values.
 */
package persistence.annotations;

public @interface MapContent {
    Content key();
    Content value();
}
