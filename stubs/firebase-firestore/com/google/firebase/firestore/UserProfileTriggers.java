// Stand-in for the server's part that keeps what others read of a user: on a write to v3_users/{uid} (or to that
// user's premium subscription record) it sets the profile's `keywords`, the lower-case prefixes of the first name,
// the last name and the full name, which FirestoreManager.getAllUsersQuery matches with array-contains against the
// typed search text, and writes the public copy v4_public_users/{uid} (username, isPremium) that
// PublicUserRepository reads. Runs inside FirebaseFirestore.write, so listeners see the result of one write.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class UserProfileTriggers {
    private static final String USERS = "v3_users/";
    private static final String PUBLIC_USERS = "v4_public_users/";
    private static final String PREMIUM = "/secret/iap/subscriptions/premium";

    private UserProfileTriggers() { }

    /** The id of the user whose profile (or premium record) is at path, else null. */
    private static String userId(String path, boolean withPremium) {
        if (!path.startsWith(USERS)) return null;
        String rest = path.substring(USERS.length());
        if (withPremium && rest.endsWith(PREMIUM)) rest = rest.substring(0, rest.length() - PREMIUM.length());
        return rest.isEmpty() || rest.contains("/") ? null : rest;
    }

    /** A profile as it is stored: the written fields with their keywords. */
    static Map<String, Object> profile(String path, Map<String, Object> data) {
        if (data == null || userId(path, false) == null) return data;
        Map<String, Object> profile = new HashMap<>(data);
        Set<String> keywords = new LinkedHashSet<>();
        String first = name(data.get("firstName"));
        String last = name(data.get("lastName"));
        for (String name : new String[] {first, last, (first + " " + last).trim()}) {
            String lower = name.toLowerCase(Locale.ROOT);
            for (int end = 1; end <= lower.length(); end++) keywords.add(lower.substring(0, end));
        }
        profile.put("keywords", new ArrayList<>(keywords));
        return profile;
    }

    /** After a write to a profile or its premium record: the public copy from both, removed with the profile. */
    static void publicCopy(Map<String, Map<String, Object>> documents, String path) {
        String uid = userId(path, true);
        if (uid == null) return;
        Map<String, Object> profile = documents.get(USERS + uid);
        if (profile == null) {
            documents.remove(PUBLIC_USERS + uid);
            return;
        }
        Map<String, Object> premium = documents.get(USERS + uid + PREMIUM);
        String first = name(profile.get("firstName"));
        String last = name(profile.get("lastName"));
        Map<String, Object> copy = new HashMap<>();
        copy.put("username", !first.isEmpty() && !last.isEmpty() ? first + " " + last : first);
        copy.put("isPremium", premium != null && Boolean.TRUE.equals(premium.get("active")));
        documents.put(PUBLIC_USERS + uid, copy);
    }

    private static String name(Object value) {
        return value instanceof String ? ((String) value).trim() : "";
    }
}
