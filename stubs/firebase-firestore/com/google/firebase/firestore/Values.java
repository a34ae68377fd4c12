// Stand-in for Cloud Firestore's value handling: stores values in Firestore's types (Long,
// Double, Timestamp, GeoPoint, lists, maps), applies FieldValue operations, orders values like
// Firestore does, and maps documents to and from the app's model classes.
package com.google.firebase.firestore;

import android.util.Log;
import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Values {
    static final Object MISSING = new Object();
    static final Object DELETED = new Object();

    private Values() {}

    static Map<String, Object> toMap(Object data) {
        Object value = normalize(data);
        if (!(value instanceof Map)) throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
        return map;
    }

    /** Converts a value given by the app to the form the store keeps. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double
                || value instanceof Timestamp || value instanceof DocumentReference || value instanceof FieldValue || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        // Any other Number, such as a Short, Byte or BigDecimal, is cut down to a long here,
        // whereas Firestore's mapper rejects numbers other than int, long, float and double.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof GeoPoint) return new GeoPoint(((GeoPoint) value).getLatitude(), ((GeoPoint) value).getLongitude());
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            // Keys are turned into strings with String.valueOf, so a map with non-string keys is
            // kept under their string forms, whereas Firestore rejects maps whose keys are not
            // strings.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            return map;
        }
        // Object arrays are stored here as lists of their normalized items, whereas Firestore
        // rejects arrays and asks for a List instead.
        if (value instanceof Collection || value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : value instanceof Object[] ? java.util.Arrays.asList((Object[]) value) : (Collection<?>) value) list.add(normalize(item));
            return list;
        }
        return normalize(fromBean(value));
    }

    /** Applies new fields to old ones: FieldValue operations, and with merge nested maps are merged. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> resolve(Map<String, Object> old, Map<String, Object> fields, boolean merge) {
        Map<String, Object> result = merge && old != null ? new HashMap<>(old) : new HashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object previous = result.get(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map) {
                value = resolve(previous instanceof Map ? (Map<String, Object>) previous : null, (Map<String, Object>) value, merge);
            } else if (value instanceof FieldValue) {
                value = ((FieldValue) value).apply(previous);
            }
            // With merge off, or in a nested map inside an update, a FieldValue.delete() just
            // leaves the field out here, whereas Firestore throws when delete() appears outside
            // update() or a merged set(), or below the top level of update data.
            if (value == DELETED) result.remove(entry.getKey());
            else result.put(entry.getKey(), value);
        }
        return result;
    }

    /** Sets one dotted field path of an update, creating the maps along it. */
    @SuppressWarnings("unchecked")
    static void setPath(Map<String, Object> map, String[] path, int index, Object value) {
        String key = path[index];
        Object previous = map.get(key);
        if (index < path.length - 1) {
            Map<String, Object> child = previous instanceof Map ? new HashMap<>((Map<String, Object>) previous) : new HashMap<>();
            setPath(child, path, index + 1, value);
            map.put(key, child);
            return;
        }
        if (value instanceof Map) value = resolve(null, (Map<String, Object>) value, false);
        else if (value instanceof FieldValue) value = ((FieldValue) value).apply(previous);
        if (value == DELETED) map.remove(key);
        else map.put(key, value);
    }

    static Object getPath(Map<String, Object> data, String path) {
        Object value = data;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(key)) return MISSING;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /** A copy the app may change without touching the store. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put((String) entry.getKey(), copy(entry.getValue()));
            return map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copy(item));
            return list;
        }
        return value;
    }

    static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof byte[]) return 5;
        if (value instanceof DocumentReference) return 6;
        if (value instanceof GeoPoint) return 7;
        if (value instanceof List) return 8;
        return 9;
    }

    /** Firestore's value order: first by type, then within the type. */
    static int compare(Object a, Object b) {
        int types = Integer.compare(typeOrder(a), typeOrder(b));
        if (types != 0) return types;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // Double.compare puts NaN after every other number, and -0.0 before 0.0, whereas Firestore
        // sorts NaN before all other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof DocumentReference) return ((DocumentReference) a).path.compareTo(((DocumentReference) b).path);
        if (a instanceof GeoPoint) return ((GeoPoint) a).compareTo((GeoPoint) b);
        if (a instanceof List) {
            List<?> left = (List<?>) a;
            List<?> right = (List<?>) b;
            for (int i = 0; i < Math.min(left.size(), right.size()); i++) {
                int result = compare(left.get(i), right.get(i));
                if (result != 0) return result;
            }
            return Integer.compare(left.size(), right.size());
        }
        // Byte arrays, maps and every other type of order 9 end up here and are ordered by their
        // String.valueOf forms. For a byte[] that form is its identity string, and for a HashMap
        // it follows iteration order. Firestore instead orders bytes byte by byte, and maps by
        // their sorted keys and then their values.
        return a == null ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
    }

    static boolean containsValue(List<?> list, Object value) {
        for (Object item : list) {
            if (typeOrder(item) == typeOrder(value) && compare(item, value) == 0) return true;
        }
        return false;
    }

    // Model classes

    /** A property name from a getter or setter name: the prefix dropped, the leading capitals lowered. */
    private static String propertyName(String methodName, int prefixLength) {
        char[] chars = methodName.substring(prefixLength).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    private static Map<String, Object> fromBean(Object bean) {
        Map<String, Object> map = new HashMap<>();
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") && name.length() > 3 ? 3
                        : name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class ? 2 : 0;
                // @Exclude and @PropertyName are not looked at, so every public getter is written
                // under the name derived from it, whereas Firestore's mapper skips excluded
                // properties and uses the annotated names.
                if (prefix == 0 || method.getParameterCount() > 0 || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) continue;
                String property = propertyName(name, prefix);
                Object value = method.invoke(bean);
                Field field = findField(bean.getClass(), property);
                boolean serverTimestamp = method.isAnnotationPresent(ServerTimestamp.class) || (field != null && field.isAnnotationPresent(ServerTimestamp.class));
                map.put(property, value == null && serverTimestamp ? FieldValue.serverTimestamp() : value);
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) map.put(field.getName(), field.get(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object " + bean.getClass().getName(), e);
        }
        return map;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) return field;
            }
        }
        return null;
    }

    private static Method findSetter(Class<?> type, String property) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().startsWith("set") && method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers())
                        && propertyName(method.getName(), 3).equals(property)) return method;
            }
        }
        return null;
    }

    /** Builds a model object through its no-argument constructor, then its setters or fields. */
    static <T> T toBean(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Method setter = findSetter(type, entry.getKey());
                Field field = setter == null ? findField(type, entry.getKey()) : null;
                if (setter == null && field == null) {
                    if (!type.isAnnotationPresent(IgnoreExtraProperties.class)) Log.w("Firestore", "No setter/field for " + entry.getKey() + " found on class " + type.getName());
                    continue;
                }
                Type target = setter != null ? setter.getGenericParameterTypes()[0] : field.getGenericType();
                Object value = convert(entry.getValue(), target);
                if (value == null && rawClass(target).isPrimitive()) continue;
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, value);
                } else {
                    field.setAccessible(true);
                    field.set(bean, value);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. " + e, e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        Class<?> raw = rawClass(type);
        if (value == null || raw == Object.class) return copy(value);
        // intValue() silently truncates a long outside the 32-bit range, for example 4294967296L
        // becomes 0, whereas Firestore's mapper throws when the value does not fit in an int.
        if (raw == int.class || raw == Integer.class) return value instanceof Number ? ((Number) value).intValue() : fail(value, raw);
        if (raw == long.class || raw == Long.class) return value instanceof Number ? ((Number) value).longValue() : fail(value, raw);
        if (raw == double.class || raw == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : fail(value, raw);
        if (raw == float.class || raw == Float.class) return value instanceof Number ? ((Number) value).floatValue() : fail(value, raw);
        if (raw == boolean.class) return value instanceof Boolean ? value : fail(value, raw);
        if (raw == Date.class && value instanceof Timestamp) return ((Timestamp) value).toDate();
        if (raw.isEnum() && value instanceof String) return Enum.valueOf((Class) raw, (String) value);
        if (value instanceof List && raw.isAssignableFrom(ArrayList.class)) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(convert(item, typeArgument(type, 0)));
            return list;
        }
        if (value instanceof Map && raw.isAssignableFrom(HashMap.class)) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put((String) entry.getKey(), convert(entry.getValue(), typeArgument(type, 1)));
            return map;
        }
        if (value instanceof Map) return toBean((Map<String, Object>) value, raw);
        return raw.isInstance(value) ? value : fail(value, raw);
    }

    private static Object fail(Object value, Class<?> type) {
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }
}
