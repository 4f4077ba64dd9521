/*
 * Annotation tying a class to its Database settings and a Version; both elements are required.
 */
package persistence.annotations;

public @interface PersistentClass {
    Database db();
    Version version();
}
