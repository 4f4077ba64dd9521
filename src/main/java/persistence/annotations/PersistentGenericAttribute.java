/*
 * Annotation holding a required array of PersistentAttribute entries under the element
 * parameterTypes.
 */
package persistence.annotations;

public @interface PersistentGenericAttribute {
    PersistentAttribute [] parameterTypes();
}
