/*
 * Checks through reflection which members of the persistence annotations declare defaults and what
 * those defaults are. It also checks that the annotations on a caller's class cannot be read back
 * at run time. Described supplies each member that has no default, such as db, major and compType,
 * because the compiler rejects an annotation that leaves one out.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import persistence.annotations.Content;
import persistence.annotations.Database;
import persistence.annotations.MapContent;
import persistence.annotations.PersistentAttribute;
import persistence.annotations.PersistentClass;
import persistence.annotations.PersistentGenericAttribute;
import persistence.annotations.Version;

/**
 * Tests that the annotations describe a caller's class with the defaults their comments give.
 */
public class AnnotationsTest {

    /** a caller's class, described as the example describes its own */
    @PersistentClass(db = @Database, version = @Version(major = "1"))
    static class Described {
        @PersistentAttribute
        private int[] scores;

        @PersistentAttribute(content = @MapContent(key = @Content(compType = "String"),
                value = @Content(compType = "Integer", size = 16)))
        private Map stock;

        @PersistentGenericAttribute(parameterTypes = @PersistentAttribute(impClass = "java.lang.String"))
        private List names;
    }

    /**
     * getMethod with no parameter types finds the annotation member by name; getDefaultValue
     * returns the boxed default, or null when the member declares none.
     */
    private static Object defaultOf(Class annotation, String member) throws Exception {
        return annotation.getMethod(member).getDefaultValue();
    }

    @Test
    public void declaredDefaults() throws Exception {
        // size is an int member, so its default arrives boxed and is compared with
        // Integer.valueOf; contained is a String member, so its default is the text "false".
        assertEquals(Integer.valueOf(256), defaultOf(Content.class, "size"));
        assertEquals("false", defaultOf(Content.class, "contained"));
        assertEquals("", defaultOf(Content.class, "impClass"));
        assertNull(defaultOf(Content.class, "compType"));
        assertEquals("0", defaultOf(Version.class, "minor"));
        assertNull(defaultOf(Version.class, "major"));
        assertEquals("", defaultOf(Database.class, "databaseName"));
        assertEquals("", defaultOf(Database.class, "tableName"));
        // The content default is an array, cast here so that its length can show it is empty.
        assertEquals(0, ((MapContent[]) defaultOf(PersistentAttribute.class, "content")).length);
        assertEquals("false", defaultOf(PersistentAttribute.class, "contained"));
        assertEquals(Integer.valueOf(256), defaultOf(PersistentAttribute.class, "size"));
        assertNull(defaultOf(PersistentClass.class, "db"));
        assertNull(defaultOf(PersistentGenericAttribute.class, "parameterTypes"));
    }

    @Test
    public void notReadAtRunTime() throws Exception {
        // getAnnotation gives null unless the annotation type has run-time retention, so this
        // holds only while these annotations are not kept for reflection.
        assertNull(Described.class.getAnnotation(PersistentClass.class));
        assertNull(Described.class.getDeclaredField("stock").getAnnotation(PersistentAttribute.class));
    }
}
