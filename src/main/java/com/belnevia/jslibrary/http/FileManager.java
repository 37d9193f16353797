/*
 * File work for hybrid apps: unpacking a zip into a folder while keeping every entry inside it,
 * downloading a URL to a file on a worker thread with results posted to the main thread, and
 * reading a whole text file. The shared stream copy closes and flushes neither stream, so each
 * caller closes its own.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件操作:解压安装包、下载文件、读文本文件
 */
public class FileManager {

    private static FileManager instance;

    /**
     * Used to post download callbacks to the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface downloadListener {
        void downloading();

        void downloadSuccess(File file);

        void downloadErr();
    }

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /** 把 zip 包解压到 outDir,包内路径不能出 outDir */
    public void unZipFolder(String zipPath, String outDir) throws Exception {
        // The canonical form resolves .. and links, so the containment check below compares real
        // paths.
        File base = new File(outDir).getCanonicalFile();
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(base, entry.getName()).getCanonicalFile();
                // Appending the separator also rejects the folder itself and any sibling that
                // shares its prefix. Example: with base /x/app, entry ../appx/a resolves to
                // /x/appx/a, which starts with /x/app but not with /x/app/, so the unzip stops
                // with an IOException. Files already written are left in place.
                if (!target.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("zip entry outside " + outDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // A zip may hold files without separate folder entries, so parent folders are
                    // made here.
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        // Reads the zip stream only to the end of the current entry; the loop then
                        // asks for the next one.
                        copy(zip, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * 在后台把 url 下载为 dir/fileName(fileName 为 null 或空时取 url 最后一段解码后的名字),在主线程回调 listener
     */
    public void downLoadFile(Context context, final String url, final String dir, final String fileName,
            final downloadListener listener) {
        // Posted before the thread starts, so downloading reaches the listener before either
        // result callback.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.downloading();
            }
        });
        new Thread() {
            @Override
            public void run() {
                File file = null;
                try {
                    String name = fileName != null && !fileName.isEmpty() ? fileName : Uri.decode(url.substring(url.lastIndexOf('/') + 1).split("\\?")[0]);
                    new File(dir).mkdirs();
                    File base = new File(dir).getCanonicalFile();
                    // Only a name taken from the URL is checked here, since decoding can yield ../
                    // and lead outside dir.
                    if ((fileName == null || fileName.isEmpty())
                            && !new File(base, name).getCanonicalFile().getPath().startsWith(base.getPath() + File.separator)) {
                        throw new IOException("file name outside " + dir + ": " + name);
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Any status outside 200..299 fails the download before a file is created.
                        if (conn.getResponseCode() / 100 != 2) {
                            throw new IOException("HTTP " + conn.getResponseCode());
                        }
                        file = new File(dir, name);
                        OutputStream out = new FileOutputStream(file);
                        try {
                            copy(conn.getInputStream(), out);
                        } finally {
                            out.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    // Any IOException, including one partway through writing, reports an error; a
                    // partly written file stays on disk.
                    file = null;
                }
                final File result = file;
                // Exactly one of downloadSuccess or downloadErr runs, on the main thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.downloadSuccess(result);
                        } else {
                            listener.downloadErr();
                        }
                    }
                });
            }
        }.start();
    }

    /** 文本文件(UTF-8)的内容,读取失败时为 null */
    public static String readTxtFile(String path) {
        try {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            // The whole file is read as bytes and decoded once, so a multi-byte character split
            // between buffer reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable file gives null rather than an exception.
            return null;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads 8 KB at a time; only -1 ends the loop.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
