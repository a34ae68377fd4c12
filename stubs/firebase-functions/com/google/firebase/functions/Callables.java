// Stand-in for the app's Cloud Functions server: one handler per callable name the app calls
// (data/managers/FirestoreSubManagers/CloudFunctionsManager). Handlers that change the app's data
// do it on the Firestore stand-in; every call is kept in the outbox, which is all that happens to
// the requests that would message people (emails, SMS, pushes). Reverse geocoding answers from the
// Geocoding stand-in's gazetteer (localbackends.Gazetteer). A route's GPX link is a GPX file of its
// details' points, kept in the Storage stand-in (v3_gpx/{routeId}.gpx). Callables that need other services
// outside the app (scraping web pages, generating names) have no handler and fail like an unknown
// function.
package com.google.firebase.functions;

import android.text.TextUtils;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Callables {
    public interface Handler {
        Object handle(Map<?, ?> data, String uid) throws FirebaseFunctionsException;
    }

    /** Every call as name, uid and data, oldest first. */
    public static final List<Map<String, Object>> outbox = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Handler> handlers = new HashMap<>();
    private static final Map<String, String> importTokens = new HashMap<>();
    private static final Map<String, Map<?, ?>> crashes = new HashMap<>();

    private Callables() {}

    public static synchronized void register(String name, Handler handler) {
        handlers.put(name, handler);
    }

    static synchronized Object call(String name, Object data, String uid) throws FirebaseFunctionsException {
        Handler handler = handlers.get(name);
        if (handler == null) throw error("NOT_FOUND", null);
        // Every call without a signed-in user fails here before its handler runs, whereas Firebase
        // passes an unauthenticated call on to the callable function, which decides for itself
        // what to do when no auth is present.
        if (uid == null) throw error("UNAUTHENTICATED", null);
        Map<String, Object> request = new HashMap<>();
        request.put("name", name);
        request.put("uid", uid);
        request.put("data", data);
        outbox.add(request);
        return handler.handle(data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap(), uid);
    }

    private static FirebaseFunctionsException error(String code, Object details) {
        return new FirebaseFunctionsException(code, details);
    }

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static DocumentReference user(String uid) {
        return db().collection("v3_users").document(uid);
    }

    /** The stand-in's writes and reads finish at once, so their results are read directly. */
    private static void deleteAll(CollectionReference collection) {
        for (DocumentSnapshot document : collection.get().getResult().getDocuments()) document.getReference().delete();
    }

    private static Map<?, ?> crash(Map<?, ?> data) throws FirebaseFunctionsException {
        Map<?, ?> crash = crashes.get(String.valueOf(data.get("crashId")));
        if (crash == null) throw error("NOT_FOUND", null);
        return crash;
    }

    /** The gazetteer's place nearest the request's latitude and longitude, or null when none is near. */
    private static localbackends.Place nearestPlace(Map<?, ?> data) {
        if (!(data.get("latitude") instanceof Number) || !(data.get("longitude") instanceof Number)) return null;
        return localbackends.Gazetteer.INSTANCE.nearest(((Number) data.get("latitude")).doubleValue(), ((Number) data.get("longitude")).doubleValue());
    }

    /** GPX 1.1 of a route: one track through the points of its details (coordinates, and altitudes where there is one per point). */
    private static String gpx(String name, CollectionReference details) {
        List<?> points = (List<?>) details.document("coordinates").get().getResult().get("coordinates");
        List<?> altitudes = (List<?>) details.document("altitudes").get().getResult().get("altitudes");
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"Garraro\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n<trk><name>")
            .append(name == null ? "" : TextUtils.htmlEncode(name)).append("</name><trkseg>\n");
        for (int i = 0; points != null && i < points.size(); i++) {
            GeoPoint point = (GeoPoint) points.get(i);
            gpx.append("<trkpt lat=\"").append(point.getLatitude()).append("\" lon=\"").append(point.getLongitude()).append("\">");
            if (altitudes != null && altitudes.size() == points.size()) gpx.append("<ele>").append(altitudes.get(i)).append("</ele>");
            gpx.append("</trkpt>\n");
        }
        return gpx.append("</trkseg></trk>\n</gpx>\n").toString();
    }

    static {
        Handler recordOnly = (data, uid) -> null;
        for (String name : new String[] {"v3_sendGPXEmail", "v3_startSafetyTracking", "v3_onCallNotifyRouteDecodingError"}) register(name, recordOnly);

        register("v3_toggleSocialFeedPostLike", (data, uid) -> {
            DocumentReference post = db().collection("v3_socialFeed").document(String.valueOf(data.get("postId")));
            if (!post.get().getResult().exists()) throw error("NOT_FOUND", null);
            DocumentReference like = post.collection("likes").document(uid);
            boolean liked = like.get().getResult().exists();
            if (liked) {
                like.delete();
            } else {
                Map<String, Object> fields = new HashMap<>();
                fields.put("userId", uid);
                fields.put("userName", data.get("userName"));
                fields.put("created", Timestamp.now());
                like.set(fields);
            }
            post.update("numberOfLikes", FieldValue.increment(liked ? -1 : 1));
            return null;
        });
        register("v3_onCallDeletePost", (data, uid) -> {
            DocumentReference post = db().collection("v3_socialFeed").document(String.valueOf(data.get("postId")));
            DocumentSnapshot snapshot = post.get().getResult();
            if (!snapshot.exists()) throw error("NOT_FOUND", null);
            if (!uid.equals(snapshot.getString("userId"))) throw error("PERMISSION_DENIED", null);
            deleteAll(post.collection("likes"));
            deleteAll(post.collection("comments"));
            post.delete();
            return null;
        });
        register("v3_resetUserStatistics", (data, uid) -> {
            deleteAll(user(uid).collection("statistics"));
            return null;
        });
        register("v3_onCallReportUser", (data, uid) -> {
            Map<String, Object> report = new HashMap<>();
            for (Map.Entry<?, ?> entry : data.entrySet()) report.put(String.valueOf(entry.getKey()), entry.getValue());
            report.put("reportingUserId", uid);
            report.put("created", Timestamp.now());
            db().collection("v4_reports").add(report);
            return null;
        });
        // A Play purchase token can only be verified with Google Play, which this machine lacks:
        // answered as the server answers a token it cannot verify (VERIFY_SUBSCRIPTION).
        register("createGoogleSubscriptionLinkOnCall", (data, uid) -> {
            throw error("FAILED_PRECONDITION", Collections.singletonMap("errorCode", 3));
        });
        register("v3_generateImportGPXToken", (data, uid) -> {
            String token = UUID.randomUUID().toString();
            importTokens.put(token, uid);
            int imported = db().collection("v3_routes").whereEqualTo("userId", uid).whereEqualTo("importedGPX", true).get().getResult().getDocuments().size();
            Map<String, Object> result = new HashMap<>();
            result.put("token", token);
            result.put("importedRoutes", imported);
            return result;
        });
        register("v3_sendImportGPXEmail", (data, uid) -> {
            if (!uid.equals(importTokens.get(String.valueOf(data.get("token"))))) throw error("INVALID_ARGUMENT", null);
            return null;
        });
        register("v3_getGPXLink", (data, uid) -> {
            DocumentReference route = db().collection("v3_routes").document(String.valueOf(data.get("routeId")));
            DocumentSnapshot snapshot = route.get().getResult();
            if (!snapshot.exists()) throw error("NOT_FOUND", null);
            StorageReference file = FirebaseStorage.getInstance().getReference().child("v3_gpx/" + route.getId() + ".gpx");
            file.putBytes(gpx(snapshot.getString("name"), route.collection("details")).getBytes(StandardCharsets.UTF_8));
            return file.getDownloadUrl().getResult().toString();
        });
        register("v3_startCrashAlarm", (data, uid) -> {
            String crashId = UUID.randomUUID().toString();
            Map<Object, Object> crash = new HashMap<>(data);
            crash.put("uid", uid);
            crashes.put(crashId, crash);
            Boolean sosActive = user(uid).collection("private").document("sosAlarm").get().getResult().getBoolean("isActive");
            Map<String, Object> result = new HashMap<>();
            result.put("crashId", crashId);
            localbackends.Place place = nearestPlace(data);
            result.put("address", place == null ? null : place.getName() + ", " + place.getRegion() + ", " + place.countryIn(java.util.Locale.ENGLISH));
            result.put("shouldSendToAlarm", !Boolean.TRUE.equals(data.get("simulated")) && Boolean.TRUE.equals(sosActive));
            return result;
        });
        register("v3_triggerCrashAlarm", (data, uid) -> {
            Map<?, ?> crash = crash(data);
            ArrayList<HashMap<String, Object>> smsSent = new ArrayList<>();
            if (Boolean.TRUE.equals(crash.get("notifyICEContacts"))) {
                for (DocumentSnapshot contact : user(uid).collection("contacts").get().getResult().getDocuments()) {
                    HashMap<String, Object> sms = new HashMap<>();
                    sms.put("name", contact.getString("name"));
                    sms.put("phoneNumber", contact.getString("phoneNumber"));
                    sms.put("status", "sent");
                    smsSent.add(sms);
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("smsSent", smsSent);
            return result;
        });
        register("v3_getRegionFromCoordinate", (data, uid) -> {
            localbackends.Place place = nearestPlace(data);
            return place == null ? null : place.getRegion();
        });
        register("v3_getRegionAndCountryFromCoordinate", (data, uid) -> {
            localbackends.Place place = nearestPlace(data);
            if (place == null) return null;
            HashMap<String, String> result = new HashMap<>();
            result.put("region", place.getRegion());
            result.put("country", place.getCountryCode());
            return result;
        });
        Handler knownCrash = (data, uid) -> {
            crash(data);
            return null;
        };
        for (String name : new String[] {"v3_cancelCrashAlarm", "v3_revokeCrashAlarm", "v3_sendCrashFeedback"}) register(name, knownCrash);
    }
}
