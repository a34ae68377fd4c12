// Stand-in for Cloud Firestore's MetadataChanges; the in-memory store has no metadata-only events.
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
