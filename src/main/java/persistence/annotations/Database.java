/*
 * Annotation giving an optional database name and table name; both may be omitted.
 */
package persistence.annotations;

public @interface Database {
    String databaseName() default "";
    String tableName() default "";
}
