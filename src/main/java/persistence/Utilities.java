package persistence;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * contains various utility methods
 */
public class Utilities {
    
    /**
     * checks if a type is primitive
     */
    public static boolean isPrimitive(String type) {	
        // removing "
		type = removeAanhalingsTekens (type);
		// Wrapper types, String and Date also count, and they match ignoring case ("string"
		// passes), while real primitives must match case exactly.
		return (
			type.equals("int") ||
			type.equals("long") ||
			type.equals("float") ||
			type.equals("double") ||
			type.equals("boolean") ||
			type.equals("byte") ||
			type.equals("short") ||
			type.equals("char") ||
				
			type.equalsIgnoreCase("String") ||
			type.equalsIgnoreCase("java.lang.String") ||
			type.equalsIgnoreCase("Integer") ||
			type.equalsIgnoreCase("java.lang.Integer") ||
			type.equalsIgnoreCase("Long") ||
			type.equalsIgnoreCase("java.lang.Long") ||
			type.equalsIgnoreCase("Float") ||
			type.equalsIgnoreCase("java.lang.Float") ||
			type.equalsIgnoreCase("Double") ||
			type.equalsIgnoreCase("java.lang.Double") ||
			type.equalsIgnoreCase("Boolean") || 
			type.equalsIgnoreCase("java.lang.Boolean") ||
			type.equalsIgnoreCase("Byte") ||
			type.equalsIgnoreCase("java.lang.Byte") ||
			type.equalsIgnoreCase("Short") ||
			type.equalsIgnoreCase("java.lang.Short") ||
			type.equalsIgnoreCase("Character") ||
			type.equalsIgnoreCase("java.lang.Character") ||
			type.equalsIgnoreCase("Date") ||
			type.equalsIgnoreCase("java.util.Date")
		);
	}
	
    /**
     * removes ", if present, from string
     */
	public static String removeAanhalingsTekens (String s) {
		// Strips only when the first and last characters are both quotes; a lone quote stays as
		// is, and "." does not match line breaks.
		if (s.matches("\".*\"")) {
			return s.substring(1,s.length()-1);
		}
		return s;
	}

	/**
	 * Utility method that checks whether fullTypeName is the full name name
	 * of an array, i.e., whether fullTypeName ends with [].
	 */
	public static boolean isArray(String fullTypeName) {
		return fullTypeName.endsWith("[]");
	}
	
	/**
	 * checks if a type is a primitive type corresponding to
     * Java's real primitives.
	 */
	public static boolean isRealPrimitive(String type) 
	{
		type = removeAanhalingsTekens (type);
		return type.equals("int") ||
			type.equals("long") ||
			type.equals("float") ||
			type.equals("double") ||
			type.equals("boolean") ||
			type.equals("byte") ||
			type.equals("short") ||
			type.equals("char");
	}
	
    /**
     * checks if a type is an implementation of java.util.Collection
     */
	public static boolean isCollection(String typeName) {
		try {							
			// A null name makes isArray throw, and the NullPointerException catch turns that into
			// false.
			if (isArray(typeName) || isPrimitive(typeName)) return false;
			typeName = removeAanhalingsTekens(typeName);
			// Class.forName loads and initializes the class, so its static initializers run here.
			Class cla = Class.forName(typeName);
			Class colCla = Class.forName("java.util.Collection");
			return colCla.isAssignableFrom (cla);
		} catch (ClassNotFoundException e) {
			return false;
		} catch (NullPointerException e) {
			return false;	
		}
	}

    /**
     * checks if a type is an implementation of java.util.Map
     */
	public static boolean isMap(String typeName) {							
		try {
			if (isArray(typeName) || isPrimitive(typeName)) return false;
			typeName = removeAanhalingsTekens(typeName);
			Class cla = Class.forName(typeName);
			Class mapCla = Class.forName("java.util.Map");
			return mapCla.isAssignableFrom (cla);
		} catch (ClassNotFoundException e) {
			return false;
		} catch (NullPointerException e) {
			return false;	
		}
	}
	
	/**
	 * Gets the number of array dimensions
	 */
	public static int getArrayDimension(String arrayName) {
		int arrayDimension = 0;
		String strippedArrayName = arrayName;
		while(Utilities.isArray(strippedArrayName)) {
			arrayDimension++;
			// Removes one trailing "[]" per pass, e.g. "int[][]" gives 2 and "int" gives 0.
			strippedArrayName = strippedArrayName.substring(0, strippedArrayName.length()-2);
		}
		return arrayDimension;
	}
	

	/**
	 * Gets dimension of array
	 * Ondersteund niet inleidende [, dat is immers geen naam
	 */
	public static int getDimension (String dim) {
		StringBuffer buf = new StringBuffer(dim);
		int i = 0;
		// Counts two characters per dimension: "" gives 0, "[][]" gives 2, and an odd length
		// rounds up.
		while (buf.length() != 0) {
			buf.delete(0,2);
			i++;
		}
		return i;
	}

	/**
	 * construct a get-method from the given field name <name>
	 * returns "get<Name>"
	 */
	public static String constructGetter (String name) {
		// An empty name throws StringIndexOutOfBoundsException; "name" gives "getName".
		return "get"+name.substring(0,1).toUpperCase()+name.substring(1,name.length());
	}


	/**
	 * construct a set-method from the given field name <name>
	 * returns "set<Name>"
	 */
	public static String constructSetter (String name) {
		return "set"+name.substring(0,1).toUpperCase()+name.substring(1,name.length());
	}


	/**
	 * Prints systemproperties naar de stdout
	 */
	public static void printSystemProperties() {
		Properties props = System.getProperties();
        Set set = props.entrySet();
        Iterator it = set.iterator();
        while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            System.out.println(entry.getKey()+":\t"+entry.getValue());
        }
	}

    /**
     * constructs an aspect name (with _aspect postfix) from the unqualified part of a type name
     */
    public static String prepareAspectName(String type) {
        // "java.util.List" gives "List_aspect"; with no dot, lastIndexOf gives -1 and the whole
        // name is kept.
        return type.substring(type.lastIndexOf('.')+1)+"_aspect";   
    }
    
    /**
     * constructs and returns a string containing dim number of [c]
     */
	public static String constructArrayHaakjes (int dim, char c) {
		String res = "";
		for (int i = 0; i < dim; i++) {
			// dim 2 and c 'i' give "[i][i]"; dim zero or less gives "".
			res += "["+c+"]";
		}
		return res;
	}
	
	/**
	 * takes a string with ?'s and a start number, and returns a string with %numbers% instead of ?'s.
	 */
	public static String tokenizeGradually (String s, int startIndex) {
		String res = s;
		int pos = res.indexOf('?');
		int index = startIndex;
		while (pos != -1) {
			// Each pass replaces one '?', so the loop ends; "a=? b=?" with start 3 gives "a=%3%
			// b=%4%".
			res = res.replaceFirst("\\?","%"+(index++)+"%");
			pos = res.indexOf('?');
		}
		return res;
	}

	
	/**
	 * returns unqualified typename (so minus packagename tokens)
	 */
	public static String getUnqualifiedTypeName (String type) {
		String[] split = type.split("\\.");
		// "a.b.C" gives "C".
		return split[split.length-1];
	}



	/**
	 * globale hulpmethode om packagenaam uit een volledig class-name te filteren
	 * werkt zelfs wanneer de classnaam in kwestie geen package bevat (dan wordt "" geretourneerd)
	 * package name is deel van volledig classname voor laatste punt
	 */
	public static String getPackageName (String fullClassName) {
		int pos = fullClassName.lastIndexOf('.');
		if (pos == -1) return "";
		// "a.b.C" gives "a.b".
		return fullClassName.substring (0, pos);
	}


	/**
	 * Creates a map from the given map, where the first character of
     * every key is replaced by $ref.
	 */
	public static Map referize (Map map) {
		Map res = new HashMap();
		String key;
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			key = (String) it.next();	
			// Keys must be non-empty Strings and values Strings; "#id" becomes "$refid", and keys
			// differing only in the first character overwrite each other.
			res.put ("$ref"+key.substring(1), (String) map.get(key));
		}

		return res;	
	}
	
	/**
	 * Die . in klassenaam vervangen door $ voor private inners voor de Class.forName() call
	 * change the . in the class name to $ for private innerclasses.
	 * this is just for the Class.forName() call
     * Returns unchanged name on no errors
	 */
	public static String checkClassName(String className) {
		boolean OK = false;
		do {
			try {
				Class.forName(className);
				OK = true;
			} catch (ClassNotFoundException e) {
				// Each miss turns the last '.' into '$', e.g. "p.Outer.Inner" becomes
				// "p.Outer$Inner"; once no '.' remains, substring throws
				// StringIndexOutOfBoundsException.
				className = className.substring(0,className.lastIndexOf('.'))+"$"+className.substring(className.lastIndexOf('.')+1,className.length());
			}
		} while(!OK);
		return className;
	}

	/**
	 * method for easy string collection concatenation where each
	 * string is followed by a certain filler.
     * If filler should be attched to the end, then set endfiller to true.
    */
	public static String fillIn (Collection strings, String filler, boolean endFiller) {
		String res = "";
		Iterator it = strings.iterator();
		while (it.hasNext()) {
			res += (String) it.next() + filler;
		}

		// The length check keeps an empty collection from giving a negative index; ["a","b"] with
		// ", " gives "a, b".
		if (!endFiller && res.length() >= filler.length()) {
			res = res.substring(0, res.length()-filler.length());
		}

		return res;
	}

	/**
	 * returns the table name for "class" with the given major and minor version
	 */
	public static String constructTableName (String className, int major, int minor) {
		// "x.Y" with 1 and 0 gives "x_Y$1$0".
		return className.replaceAll("\\.","_")+"$"+major+"$"+minor;
	}

	/**
	 * Returns the part of tableName after the last '_' (or after the first
	 * character if there is no '_'), without the last character.
	 */
	public static String extractAttributeName(String tableName) {
		int index = tableName.lastIndexOf('_');
		if(index==-1) return tableName.substring(1,tableName.length()-1);
		// "tbl_ageS" gives "age"; the last character is always dropped.
		return tableName.substring(index+1,tableName.length()-1);
	}
	    
    /**
     * Returns an alias for the given longName.  This is just the
     * absolute value of the hashCode of longName, prefixed by "alias".
     */
	public static String createAlias(String longName) {
		// Different names can share an alias; a hashCode of Integer.MIN_VALUE stays negative under
		// Math.abs.
		return "alias"+Math.abs(longName.hashCode());
	}

    /**
     * Returns true for any inner class that is not static, i.e. not a nested class.
     */
	public static boolean isInner(Class cla) {
		boolean res = false;
		try {
			Class deCla = cla.getDeclaringClass();
			// Top-level, local and anonymous classes have no declaring class, so they give false.
			if(deCla!=null && !(Modifier.isStatic(cla.getModifiers()))) res=true;
		}
		catch(Exception e) {
			// getDeclaringClass may throw a security exception; treat as not inner.
		}
		return res;
	}

    /**
     * Returns true for any static inner class, i.e. any nested class.
     */
	public static boolean isNested(Class cla) {
		// Checks only the static modifier, not whether a declaring class exists.
		return Modifier.isStatic(cla.getModifiers());
	}

    /**
     * Returns the boolean value of a string value; any value other than
     * "true" or "false" (ignoring case) gives true.
     */
    public static boolean booleanValue(String value) {
        // A null value throws NullPointerException.
        if(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            return Boolean.valueOf(value).booleanValue();
        }
        // value is not a boolean, so return default
        else {
            return true;
        }
    }
}
