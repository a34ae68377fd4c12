// Stand-in for the server's part that keeps a feed post's comment summary: after a comment is added to or deleted
// from v3_socialFeed/{post}/comments it sets the post's `numberOfComments` (how many comments it holds) and
// `latestComments` (the two newest comments' fields, newest first), which FeedPostModel.parse reads and the feed
// card shows. Runs after the write on its own thread, as a Cloud Function does; listeners then see the post change.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class SocialFeedCommentTriggers {
    private static final String FEED = "v3_socialFeed";
    private static final Executor worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "social-feed-comments");
        thread.setDaemon(true);
        return thread;
    });

    private SocialFeedCommentTriggers() { }

    /** After a comment document at path was added or deleted: the post's count and latest comments, from its comments. */
    static void commentAddedOrDeleted(FirebaseFirestore db, String path) {
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[0].equals(FEED) || !parts[2].equals("comments")) return;
        DocumentReference post = db.collection(FEED).document(parts[1]);
        worker.execute(() -> {
            CollectionReference comments = post.collection("comments");
            List<Map<String, Object>> latest = new ArrayList<>();
            for (DocumentSnapshot comment : comments.orderBy("created", Query.Direction.DESCENDING).limit(2).get().getResult().getDocuments()) {
                latest.add(comment.getData());
            }
            Map<String, Object> summary = new HashMap<>();
            summary.put("numberOfComments", (long) comments.get().getResult().getDocuments().size());
            summary.put("latestComments", latest);
            post.update(summary);
        });
    }
}
