/*
 * Exercises each helper of Utilities by calling it with sample names and texts and asserting on
 * the result. Inner and Nested give the class-kind checks a non-static and a static member class
 * to tell apart. The last test swaps System.out for a buffer to capture printed output, then
 * restores it before asserting.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Tests the helpers of Utilities, one group for each job.
 */
public class UtilitiesTest {

    /** a member class that is not static */
    class Inner {
    }

    /** a static member class */
    static class Nested {
    }

    /**
     * Real primitive names match only exactly, so "Int" fails. Wrapper and String names match
     * ignoring case, with or without the java.lang prefix. java.util.Date also counts, and
     * enclosing quotes are stripped first.
     */
    @Test
    public void isPrimitiveMatchesRealPrimitivesExactlyAndWrappersIgnoringCase() {
        assertTrue(Utilities.isPrimitive("int"));
        assertFalse(Utilities.isPrimitive("Int"));
        assertTrue(Utilities.isPrimitive("string"));
        assertTrue(Utilities.isPrimitive("java.lang.Integer"));
        assertTrue(Utilities.isPrimitive("Long"));
        assertTrue(Utilities.isPrimitive("java.lang.long"));
        assertTrue(Utilities.isPrimitive("java.util.Date"));
        assertTrue(Utilities.isPrimitive("\"double\""));
        assertFalse(Utilities.isPrimitive("java.util.List"));
    }

    /**
     * isRealPrimitive also strips enclosing quotes, and a wrapper such as Integer is not a real
     * primitive.
     */
    @Test
    public void isRealPrimitiveAndIsArray() {
        assertTrue(Utilities.isRealPrimitive("\"char\""));
        assertFalse(Utilities.isRealPrimitive("Integer"));
        assertTrue(Utilities.isArray("int[]"));
        assertFalse(Utilities.isArray("int"));
    }

    /**
     * These helpers load the named class, so an interface name such as List counts as well as an
     * implementation, and HashMap is a map but not a collection.
     */
    @Test
    public void isCollectionAndIsMapLoadTheClass() {
        assertTrue(Utilities.isCollection("java.util.ArrayList"));
        assertTrue(Utilities.isCollection("\"java.util.List\""));
        assertFalse(Utilities.isCollection("java.util.HashMap"));
        assertTrue(Utilities.isMap("java.util.HashMap"));
        assertFalse(Utilities.isMap("java.util.List"));
    }

    /**
     * Names that cannot be loaded, array names, primitive names and null all give false rather
     * than an exception.
     */
    @Test
    public void isCollectionAndIsMapGiveFalseForUnknownArrayPrimitiveAndNull() {
        assertFalse(Utilities.isCollection("no.such.Collection"));
        assertFalse(Utilities.isCollection("java.util.List[]"));
        assertFalse(Utilities.isCollection("int"));
        assertFalse(Utilities.isCollection(null));
        assertFalse(Utilities.isMap("no.such.Map"));
        assertFalse(Utilities.isMap("java.util.Map[]"));
        assertFalse(Utilities.isMap("String"));
        assertFalse(Utilities.isMap(null));
    }

    @Test
    public void arrayDimensions() {
        // getDimension counts opening brackets, so the unmatched trailing one in "[][" still
        // counts and gives 2; constructArrayHaakjes writes one bracket pair around the given
        // character per dimension.
        assertEquals(2, Utilities.getArrayDimension("int[][]"));
        assertEquals(0, Utilities.getArrayDimension("int"));
        assertEquals(0, Utilities.getDimension(""));
        assertEquals(2, Utilities.getDimension("[][]"));
        assertEquals(2, Utilities.getDimension("[]["));
        assertEquals("[i][i]", Utilities.constructArrayHaakjes(2, 'i'));
        assertEquals("", Utilities.constructArrayHaakjes(0, 'i'));
    }

    @Test
    public void accessorNames() {
        // The first letter is upper-cased and get or set is put before it.
        assertEquals("getName", Utilities.constructGetter("name"));
        assertEquals("setName", Utilities.constructSetter("name"));
    }

    /**
     * An empty name has no first letter, so building the accessor throws.
     */
    @Test(expected = StringIndexOutOfBoundsException.class)
    public void accessorOfEmptyNameThrows() {
        Utilities.constructGetter("");
    }

    /**
     * Quotes go only when the text both starts and ends with one; a lone leading quote stays, and
     * a newline inside is kept.
     */
    @Test
    public void removeAanhalingsTekensStripsOnlyEnclosingQuotes() {
        assertEquals("a", Utilities.removeAanhalingsTekens("\"a\""));
        assertEquals("\"a", Utilities.removeAanhalingsTekens("\"a"));
        assertEquals("a", Utilities.removeAanhalingsTekens("a"));
        assertEquals("\"a\nb\"", Utilities.removeAanhalingsTekens("\"a\nb\""));
    }

    @Test
    public void nameParts() {
        // The name is split at its last dot, so a name without a dot is its own unqualified name
        // with an empty package; prepareAspectName appends "_aspect" to the unqualified name.
        assertEquals("C", Utilities.getUnqualifiedTypeName("a.b.C"));
        assertEquals("C", Utilities.getUnqualifiedTypeName("C"));
        assertEquals("a.b", Utilities.getPackageName("a.b.C"));
        assertEquals("", Utilities.getPackageName("C"));
        assertEquals("List_aspect", Utilities.prepareAspectName("java.util.List"));
        assertEquals("List_aspect", Utilities.prepareAspectName("List"));
    }

    /**
     * "java.util.Map.Entry" comes back as the loadable binary name "java.util.Map$Entry", with the
     * last dot turned into a dollar sign.
     */
    @Test
    public void checkClassNameResolvesNestedClasses() {
        assertEquals("java.lang.String", Utilities.checkClassName("java.lang.String"));
        assertEquals("java.util.Map$Entry", Utilities.checkClassName("java.util.Map.Entry"));
    }

    /**
     * An unresolvable name ends in StringIndexOutOfBoundsException, not a class-loading exception.
     */
    @Test(expected = StringIndexOutOfBoundsException.class)
    public void checkClassNameOfUnresolvableNameThrows() {
        Utilities.checkClassName("no.such.Clazz");
    }

    /**
     * isInner holds only for a non-static member class, so top-level and anonymous classes give
     * false; isNested holds only for a static member class.
     */
    @Test
    public void classKind() {
        assertTrue(Utilities.isInner(Inner.class));
        assertFalse(Utilities.isInner(Nested.class));
        assertFalse(Utilities.isInner(UtilitiesTest.class));
        assertFalse(Utilities.isInner(new Object() { }.getClass()));
        assertTrue(Utilities.isNested(Nested.class));
        assertFalse(Utilities.isNested(Inner.class));
        assertFalse(Utilities.isNested(UtilitiesTest.class));
    }

    @Test
    public void sqlTextPieces() {
        // Each question mark becomes a numbered %n% token counted up from the start value, 3 and
        // then 4 here; text without one stays as it is.
        assertEquals("a=%3% b=%4%", Utilities.tokenizeGradually("a=? b=?", 3));
        assertEquals("a=1", Utilities.tokenizeGradually("a=1", 3));
        assertEquals("a, b", Utilities.fillIn(Arrays.asList(new String[] {"a", "b"}), ", ", false));
        // With the last argument true, the separator also follows the final item.
        assertEquals("a, b, ", Utilities.fillIn(Arrays.asList(new String[] {"a", "b"}), ", ", true));
        assertEquals("", Utilities.fillIn(new ArrayList(), ", ", false));
        // The alias is "alias" followed by the absolute hash code of the text.
        assertEquals("alias" + Math.abs("x.Y".hashCode()), Utilities.createAlias("x.Y"));

        Map map = new HashMap();
        map.put("#id", "1");
        Map expected = new HashMap();
        expected.put("$refid", "1");
        // A key starting with # gets its # replaced by "$ref", and its value is kept.
        assertEquals(expected, Utilities.referize(map));
    }

    @Test
    public void tableNames() {
        // Dots become underscores and the major and minor numbers follow, each behind a dollar
        // sign.
        assertEquals("x_Y$1$0", Utilities.constructTableName("x.Y", 1, 0));
        // The last character is dropped, and so is the prefix: up to and including the underscore
        // in "tbl_ageS", or the single first letter in "XageS".
        assertEquals("age", Utilities.extractAttributeName("tbl_ageS"));
        assertEquals("age", Utilities.extractAttributeName("XageS"));
    }

    @Test
    public void booleanValue() {
        // The comparison ignores case, and "no" is not read as false.
        assertTrue(Utilities.booleanValue("TRUE"));
        assertFalse(Utilities.booleanValue("False"));
        assertTrue(Utilities.booleanValue("no"));
        try {
            Utilities.booleanValue(null);
            fail("null gives a NullPointerException");
        } catch (NullPointerException e) {
            // as the comment says
        }
    }

    @Test
    public void printSystemPropertiesPrintsKeyColonTabValue() {
        // The original stream is kept so that the finally block can restore it, and clearing the
        // property there keeps other tests unaffected even if printing throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setProperty("persistence.test", "value");
        try {
            System.setOut(new PrintStream(buf, true));
            Utilities.printSystemProperties();
        } finally {
            System.setOut(out);
            System.clearProperty("persistence.test");
        }
        // Each property is expected as its key, a colon, a tab and its value, followed by the
        // platform line separator.
        assertTrue(buf.toString().contains("persistence.test:\tvalue" + System.getProperty("line.separator")));
    }
}
