// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one value as a string, read as
// the type the caller asks for; a missing value reads as the static default.
package com.google.firebase.remoteconfig;

import java.util.Arrays;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value == null ? "" : value;
    }

    public boolean asBoolean() {
        return Arrays.asList("1", "true", "t", "yes", "y", "on").contains(asString().trim().toLowerCase(java.util.Locale.ROOT));
    }

    public long asLong() {
        try {
            return Long.parseLong(asString().trim());
        } catch (NumberFormatException e) {
            // Firebase throws IllegalArgumentException for non-numbers instead.
            return 0L;
        }
    }
}
