/*
 * Annotation giving version numbers as strings; major is required, and minor defaults to "0".
 */
package persistence.annotations;

public @interface Version {
    String major();
    String minor() default "0";
}
