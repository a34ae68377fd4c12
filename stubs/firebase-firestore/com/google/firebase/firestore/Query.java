// Stand-in for Cloud Firestore's Query: filters, ordering, cursors and limits answered from the
// in-memory store, and query listeners that report document changes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Queries run synchronously against the in-memory store, so the task from get() is already
 * complete, unlike Cloud Firestore, where query results arrive asynchronously.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY }

    final FirebaseFirestore db;
    final String collectionPath;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore db, String collectionPath) {
        this(db, collectionPath, new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    private Query(FirebaseFirestore db, String collectionPath, List<Object[]> filters, List<Object[]> orders, long limit, DocumentSnapshot startAfter) {
        this.db = db;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    private Query where(String field, Op op, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, op, Values.normalize(value)});
        return new Query(db, collectionPath, more, orders, limit, startAfter);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Op.EQUAL, value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, Op.LESS_OR_EQUAL, value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, Op.GREATER, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, Op.GREATER_OR_EQUAL, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, Op.ARRAY_CONTAINS, value);
    }

    /**
     * An empty list matches no document here, while Cloud Firestore throws
     * IllegalArgumentException for an empty array-contains-any list.
     */
    public Query whereArrayContainsAny(String field, List<? extends Object> values) {
        return where(field, Op.ARRAY_CONTAINS_ANY, values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[] {field, direction});
        return new Query(db, collectionPath, filters, more, limit, startAfter);
    }

    /**
     * Zero gives an empty result and a negative value means no limit here; Cloud Firestore throws
     * IllegalArgumentException for any limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(db, collectionPath, filters, orders, limit, startAfter);
    }

    /**
     * A snapshot of a document that does not exist is ignored as a cursor when the query runs,
     * while Cloud Firestore throws IllegalArgumentException for it.
     */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(db, collectionPath, filters, orders, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = run();
        return Tasks.forResult(new QuerySnapshot(documents, changes(new ArrayList<>(), documents)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.register(new FirebaseFirestore.Registration(db) {
            List<QueryDocumentSnapshot> last;

            @Override
            void refresh() {
                List<QueryDocumentSnapshot> documents = run();
                List<DocumentChange> changes = changes(last == null ? new ArrayList<>() : last, documents);
                if (last != null && changes.isEmpty()) return;
                last = documents;
                QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
                db.post(() -> {
                    if (active) listener.onEvent(snapshot, null);
                });
            }
        });
    }

    /** Changes from one result to the next: documents that left, then new and changed ones in the new order. */
    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, Map<String, Object>> old = new HashMap<>();
        for (QueryDocumentSnapshot document : before) old.put(document.path, document.data);
        Map<String, Map<String, Object>> now = new HashMap<>();
        for (QueryDocumentSnapshot document : after) now.put(document.path, document.data);
        for (QueryDocumentSnapshot document : before) {
            if (!now.containsKey(document.path)) changes.add(new DocumentChange(DocumentChange.Type.REMOVED));
        }
        for (QueryDocumentSnapshot document : after) {
            if (!old.containsKey(document.path)) changes.add(new DocumentChange(DocumentChange.Type.ADDED));
            else if (!Objects.equals(old.get(document.path), document.data)) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED));
        }
        return changes;
    }

    /** Runs the query on the store: filters, then order (explicit, then by path), cursor and limit. */
    List<QueryDocumentSnapshot> run() {
        List<Object[]> sortOrders = new ArrayList<>(orders);
        if (sortOrders.isEmpty()) {
            for (Object[] filter : filters) {
                Op op = (Op) filter[1];
                if (op == Op.LESS || op == Op.LESS_OR_EQUAL || op == Op.GREATER || op == Op.GREATER_OR_EQUAL) {
                    sortOrders.add(new Object[] {filter[0], Direction.ASCENDING});
                    break;
                }
            }
        }
        Direction keyDirection = sortOrders.isEmpty() ? Direction.ASCENDING : (Direction) sortOrders.get(sortOrders.size() - 1)[1];
        Comparator<QueryDocumentSnapshot> comparator = (a, b) -> {
            for (Object[] order : sortOrders) {
                int result = Values.compare(Values.getPath(a.data, (String) order[0]), Values.getPath(b.data, (String) order[0]));
                if (result != 0) return order[1] == Direction.DESCENDING ? -result : result;
            }
            int result = a.path.compareTo(b.path);
            return keyDirection == Direction.DESCENDING ? -result : result;
        };
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : db.collectionDocuments(collectionPath).entrySet()) {
            QueryDocumentSnapshot document = new QueryDocumentSnapshot(db, entry.getKey(), entry.getValue());
            if (matches(document.data, sortOrders)) result.add(document);
        }
        result.sort(comparator);
        if (startAfter != null && startAfter.data != null) {
            QueryDocumentSnapshot cursor = new QueryDocumentSnapshot(db, startAfter.path, startAfter.data);
            result.removeIf(document -> comparator.compare(document, cursor) <= 0);
        }
        if (limit >= 0 && result.size() > limit) result = new ArrayList<>(result.subList(0, (int) limit));
        return result;
    }

    private boolean matches(Map<String, Object> data, List<Object[]> sortOrders) {
        for (Object[] order : sortOrders) {
            if (Values.getPath(data, (String) order[0]) == Values.MISSING) return false;
        }
        for (Object[] filter : filters) {
            Object value = Values.getPath(data, (String) filter[0]);
            Object operand = filter[2];
            if (value == Values.MISSING) return false;
            boolean sameType = Values.typeOrder(value) == Values.typeOrder(operand);
            int comparison = Values.compare(value, operand);
            boolean match;
            switch ((Op) filter[1]) {
                case EQUAL: match = sameType && comparison == 0; break;
                case LESS: match = sameType && comparison < 0; break;
                case LESS_OR_EQUAL: match = sameType && comparison <= 0; break;
                case GREATER: match = sameType && comparison > 0; break;
                case GREATER_OR_EQUAL: match = sameType && comparison >= 0; break;
                case ARRAY_CONTAINS: match = value instanceof List && Values.containsValue((List<?>) value, operand); break;
                default:
                    match = false;
                    if (value instanceof List) {
                        for (Object any : (List<?>) operand) match |= Values.containsValue((List<?>) value, any);
                    }
            }
            if (!match) return false;
        }
        return true;
    }
}
