// Stand-in for Cloud Firestore's FieldValue: write operations the store applies to a field's
// current value (delete, array union/remove, increment, server time).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Each operation is applied to the field's in-memory value at the moment of the write.
 * serverTimestamp takes the device clock at that moment, unlike Cloud Firestore, where the backend
 * fills in its own time.
 */
public class FieldValue {
    private enum Kind { DELETE, SERVER_TIMESTAMP, ARRAY_UNION, ARRAY_REMOVE, INCREMENT }

    private final Kind kind;
    private final Object operand;

    private FieldValue(Kind kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    public static FieldValue delete() {
        return new FieldValue(Kind.DELETE, null);
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, null);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, Values.normalize(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, Values.normalize(elements));
    }

    public static FieldValue increment(long by) {
        return new FieldValue(Kind.INCREMENT, by);
    }

    public static FieldValue increment(double by) {
        return new FieldValue(Kind.INCREMENT, by);
    }

    /** The field's new value given its current one. */
    Object apply(Object current) {
        switch (kind) {
            case DELETE:
                return Values.DELETED;
            case SERVER_TIMESTAMP:
                return Timestamp.now();
            case INCREMENT:
                if (!(current instanceof Number)) return operand;
                if (current instanceof Long && operand instanceof Long) return (Long) current + (Long) operand;
                return ((Number) current).doubleValue() + ((Number) operand).doubleValue();
            default:
                List<Object> list = new ArrayList<>();
                if (current instanceof List) list.addAll((List<?>) current);
                for (Object element : (List<?>) operand) {
                    if (kind == Kind.ARRAY_REMOVE) {
                        while (list.remove(element)) { }
                    } else if (!Values.containsValue(list, element)) {
                        list.add(element);
                    }
                }
                return list;
        }
    }
}
