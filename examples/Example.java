package examples;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import persistence.Utilities;
import persistence.annotations.Content;
import persistence.annotations.Database;
import persistence.annotations.MapContent;
import persistence.annotations.PersistentAttribute;
import persistence.annotations.PersistentClass;
import persistence.annotations.PersistentGenericAttribute;
import persistence.annotations.Version;

/**
 * Derives through Utilities what a persistence layer needs of a class described
 * with the persistence annotations, and prints it.
 * Run after the build: java -cp target/classes examples/Example.java
 */
public class Example {

    public static void main(String[] args) {
        // The annotations are not kept at run time, so the version numbers are read from the
        // constants that the class's @Version is written with.
        String table = Utilities.constructTableName(Person.class.getName(),
                Integer.parseInt(Person.MAJOR), Integer.parseInt(Person.MINOR));
        System.out.println("table: " + table);

        List<String> columns = new ArrayList<String>();
        Field[] fields = Person.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // MAJOR and MINOR are constants, not persistent fields.
            if (Modifier.isStatic(fields[i].getModifiers())) continue;
            String name = fields[i].getName();
            String type = fields[i].getType().getCanonicalName();
            System.out.println(name + " (" + type + ")");
            System.out.println("  getter " + Utilities.constructGetter(name)
                    + ", setter " + Utilities.constructSetter(name));
            System.out.println("  primitive " + Utilities.isPrimitive(type)
                    + ", real primitive " + Utilities.isRealPrimitive(type)
                    + ", collection " + Utilities.isCollection(type)
                    + ", map " + Utilities.isMap(type)
                    + ", array " + Utilities.isArray(type)
                    + " of dimension " + Utilities.getArrayDimension(type));
            System.out.println("  alias " + Utilities.createAlias(table + "." + name));
            columns.add(name);
        }

        System.out.println("INSERT INTO " + table + " (" + Utilities.fillIn(columns, ", ", false)
                + ") VALUES (" + Utilities.tokenizeGradually(Utilities.fillIn(Collections.nCopies(columns.size(), "?"), ", ", false), 1) + ")");
    }
}

/**
 * A caller's own persistent class.
 */
@PersistentClass(db = @Database(databaseName = "shop", tableName = "person"),
        version = @Version(major = Person.MAJOR, minor = Person.MINOR))
class Person {
    static final String MAJOR = "1";
    static final String MINOR = "2";

    @PersistentAttribute(index = true)
    private Long id;

    @PersistentAttribute(size = 64)
    private String name;

    @PersistentAttribute
    private int age;

    @PersistentAttribute
    private double[][] scores;

    @PersistentAttribute(content = @MapContent(key = @Content(compType = "java.lang.String"),
            value = @Content(compType = "java.lang.Integer")))
    private Map<String, Integer> stock;

    @PersistentGenericAttribute(parameterTypes = @PersistentAttribute(impClass = "java.lang.String"))
    private List<String> nicknames;
}
