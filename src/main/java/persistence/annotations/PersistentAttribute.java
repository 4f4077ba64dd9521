/*
 * Annotation configuring one attribute: accessor use, indexing, getter and setter names, size,
 * implementation class and MapContent entries, which default to none.
 */
package persistence.annotations;

public @interface PersistentAttribute {
    boolean accessor() default false;
    boolean index() default false;
    String get() default "";
    String set() default "";
    int size() default 256;
    String impClass() default "";
    String contained() default "false";
    MapContent [] content() default {};
}
