package se.pridenex.kit.reflect;

import java.lang.reflect.Field;

/**
 * Contains static helper methods for reflection operations.
 */
public class ReflectHelper {

    /**
     * Returns field specified by name from specified class.
     * If the field is not found, getField tries to find it in the superclass.
     *
     * @param fieldName the name of the field
     * @throws IllegalArgumentException
     *      <li> If the field couldn't be found.
     */
    private static Field getField(Class<?> cls, String fieldName) throws IllegalArgumentException {
        // Lookup climbs one superclass per recursion. A field declared in both a subclass and its
        // superclass therefore resolves to the subclass one. getDeclaredField also finds private
        // fields.
        Field field;
        try {
            field = cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = cls.getSuperclass();
            if (superClass == null) {
                // Reached only after Object itself has been searched; the exception from that last
                // lookup is kept as the cause.
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            return getField(superClass, fieldName);
        }
        // Allow access to private fields.
        field.setAccessible(true);
        return field;
    }

    /**
     * Retrieves field from specified object.
     *
     * @param obj object containing the field
     * @param fieldName name of the field to get
     * @return the value of the field
     * @throws IllegalArgumentException
     *      <li> If field couldn't be found.
	 *      <li> If this field object is enforcing Java language access control and the underlying
     *              field is inaccessible.
     */
	public static Object getPrivateField(Object obj, String fieldName) throws IllegalArgumentException {
    	// A null obj fails here with NullPointerException. The search starts at the runtime class,
    	// so subclass fields are found. Primitive values come back boxed.
    	Field field = getField(obj.getClass(), fieldName);
    	try {
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		} 
	}
    
    /**
     * Sets specified field in specified object to value.
     *
     * @param fieldName name of the field to set
     * @param newValue value to set field to
     * @throws IllegalArgumentException
     *      <li> The field type is not primitive.
     *      <li> If field couldn't be found.
	 *      <li> If this field object is enforcing Java language access control and the underlying
     *              field is inaccessible.
     */
    public static void setPrivateField(Object obj, String fieldName, double newValue) throws IllegalArgumentException {
        Field field = getField(obj.getClass(), fieldName);
        try {
            // setDouble allows no widening, so only a double field accepts it; int, long or float
            // fields are rejected with IllegalArgumentException.
            field.setDouble(obj, newValue);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Sets specified field in specified object to value.
     *
     * @param fieldName name of the field to set
     * @param newValue value to set field to
     * @throws IllegalArgumentException
     *      <li> The field type is not primitive.
     *      <li> If field couldn't be found.
	 *      <li> If this field object is enforcing Java language access control and the underlying
     *              field is inaccessible.
     */
	public static void setPrivateField(Object obj, String fieldName, int newValue) throws IllegalArgumentException {
		Field field = getField(obj.getClass(), fieldName);
    	try {
			// setInt widens, so long, float and double fields also accept it; byte, short, char
			// and boolean fields are rejected.
			field.setInt(obj, newValue);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
	
	/**
     * Sets specified field in specified object to value.
     *
     * @param fieldName name of the field to set
     * @param newValue value to set field to
     * @throws IllegalArgumentException
     *      <li> If field couldn't be found.
     *      <li> If field type does not match newValue type.
	 *      <li> If this field object is enforcing Java language access control and the underlying
     *              field is inaccessible.
     */
	public static void setPrivateField(Object obj, String fieldName, Object newValue) throws IllegalArgumentException {
		// A literal such as "0", or a boxed Integer variable, lands in this overload. field.set
		// unboxes for primitive fields and rejects null for them.
		Field field = getField(obj.getClass(), fieldName);
    	try {
			field.set(obj, newValue);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		} 
	}
	 
}
