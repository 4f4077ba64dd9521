/*
 * Annotation naming a component type, with a size defaulting to 256 and an optional implementation
 * class.
 */
package persistence.annotations;

public @interface Content {
    String compType();
    int size() default 256;
    String impClass() default "";
    String contained() default "false";
}
