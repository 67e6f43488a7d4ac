/* Stand-in for the LeanCloud storage SDK com.avos.avoscloud (not served by any registry here): a file of the in-process
   store. Saving gives it an objectId; a file made from bytes or a local path is first copied to
   <app files dir or temp dir>/avfiles/<objectId>-<name> and gets that copy's file:// URL, a file made from a URL keeps it. */
package com.avos.avoscloud;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class AVFile {

    String name;
    String url;
    String objectId;
    private byte[] bytes;
    private String localPath;

    public AVFile(String name, byte[] data) {
        this.name = name;
        this.bytes = data;
    }

    /**
     * metaData is ignored here, while the SDK keeps it with the file.
     */
    public AVFile(String name, String url, Map<String, Object> metaData) {
        this.name = name;
        this.url = url;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        if (absoluteLocalPath == null || !new File(absoluteLocalPath).isFile()) {
            throw new FileNotFoundException("No file at " + absoluteLocalPath);
        }
        AVFile f = new AVFile(name, (byte[]) null);
        f.localPath = absoluteLocalPath;
        return f;
    }

    /**
     * Reads the in-process store and returns a copy, where the SDK fetches the file from the
     * server.
     */
    public static AVFile withObjectId(String objectId) throws AVException, FileNotFoundException {
        synchronized (Store.class) {
            AVFile f = objectId == null ? null : Store.FILES.get(objectId);
            if (f == null) {
                throw new AVException(AVException.OBJECT_NOT_FOUND, "No file with objectId " + objectId);
            }
            return f.copy();
        }
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    AVFile copy() {
        AVFile f = new AVFile(name, bytes);
        f.url = url;
        f.objectId = objectId;
        f.localPath = localPath;
        return f;
    }

    /**
     * The save runs on the calling thread and writes to a local directory, unlike the SDK, which
     * uploads the file to the server.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        Store.deliver(callback, error);
    }

    void save() throws AVException {
        synchronized (Store.class) {
            if (objectId != null) {
                return;
            }
            String id = Store.newId();
            if (url == null) {
                File dir = Store.fileDir();
                File dest = new File(dir, id + "-" + new File(name == null || name.isEmpty() ? "file" : name).getName());
                try {
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    InputStream in = bytes != null ? new ByteArrayInputStream(bytes) : new FileInputStream(localPath);
                    try {
                        OutputStream out = new FileOutputStream(dest);
                        try {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    throw new AVException(AVException.OTHER_CAUSE, "Could not save file " + name + ": " + e.getMessage());
                }
                url = "file://" + dest.getAbsolutePath();
            }
            objectId = id;
            Store.FILES.put(id, copy());
        }
    }

    /** Forgets the saved file, and removes its local copy if the store made one. */
    public void deleteInBackground(final DeleteCallback callback) {
        // Deletion here only drops the store entry and any local copy, whereas the SDK deletes the
        // file on the server.
        AVException error = null;
        synchronized (Store.class) {
            if (objectId == null || Store.FILES.remove(objectId) == null) {
                error = new AVException(AVException.OBJECT_NOT_FOUND, "No file with objectId " + objectId);
            } else if (url != null && url.startsWith("file://" + Store.fileDir().getAbsolutePath() + File.separator)) {
                new File(url.substring("file://".length())).delete();
            }
        }
        Store.deliver(callback, error);
    }
}
