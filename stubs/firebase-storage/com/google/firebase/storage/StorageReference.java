// Stand-in for Cloud Storage for Firebase's StorageReference: one object path, stored as a file
// under FirebaseStorage's folder; download URLs are file: Uris of the stored copy.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, child);
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(storage.root, path);
    }

    public UploadTask putBytes(byte[] bytes) {
        return upload(() -> new java.io.ByteArrayInputStream(bytes));
    }

    public UploadTask putFile(Uri uri) {
        return upload(() -> open(uri));
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        // The metadata is ignored here, unlike Firebase, which stores it (content type and custom
        // fields) with the object.
        return putFile(uri);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private static InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        Context context = FirebaseApp.getInstance().getApplicationContext();
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) throw new IOException("Cannot open " + uri);
        return stream;
    }

    private UploadTask upload(Source source) {
        File file = file();
        try (InputStream in = source.open()) {
            if (path.isEmpty()) throw new IOException("Cannot upload to the root reference");
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            long total = 0;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; total += read) out.write(buffer, 0, read);
            }
            FirebaseStorage.finalized(path, file);
            // The task is already complete when returned, unlike Firebase, whose uploads run in
            // the background.
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(total)));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e instanceof IOException ? e : new IOException(e)));
        }
    }

    private <T> Task<T> stored(T result) {
        return file().isFile() ? Tasks.forResult(result) : Tasks.forException(new FirebaseException("Object does not exist at location."));
    }

    public Task<Void> delete() {
        File file = file();
        return file.isFile() && file.delete() ? Tasks.forResult(null) : Tasks.forException(new FirebaseException("Object does not exist at location."));
    }

    public Task<ListResult> listAll() {
        java.util.List<StorageReference> items = new java.util.ArrayList<>();
        File[] files = file().listFiles();
        // Only files are reported here, while Firebase's listAll also returns sub-folders as
        // prefixes.
        if (files != null) for (File f : files) if (f.isFile()) items.add(child(f.getName()));
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Uri> getDownloadUrl() {
        return stored(Uri.fromFile(file()));
    }

    public Task<StorageMetadata> getMetadata() {
        return stored(new StorageMetadata(file().lastModified()));
    }

    public StreamDownloadTask getStream() {
        try {
            return new StreamDownloadTask(Tasks.forResult(new StreamDownloadTask.TaskSnapshot(new FileInputStream(file()))));
        } catch (IOException e) {
            return new StreamDownloadTask(Tasks.forException(new FirebaseException("Object does not exist at location.")));
        }
    }
}
