/*
 * Uploads one file as a multipart body. It reuses HttpTask's thread, status check and callbacks
 * with a single attempt and replaces only the POST body writer.
 */
package com.belnevia.jslibrary.http.upload;

import com.belnevia.jslibrary.Utility;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.jslibrary.http.HttpTask;
import com.belnevia.jslibrary.http.IHttpResponseListener;
import com.belnevia.jslibrary.http.RequestObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 上传一个文件:multipart/form-data,参数为文本字段,文件字段名为 "file"
 */
public class UploadFileTask extends HttpTask {

    private static final String BOUNDARY = "----jslibraryUploadBoundary";

    /**
     * Kept in a field because writeBody receives only the connection and the request, so one
     * instance carries one upload at a time.
     */
    private File mFile;

    public void upload(RequestObject obj, File file, int type, IHttpResponseListener listener) {
        mFile = file;
        // One attempt. The file is written only when type is POST, since writeBody runs only for
        // POST.
        start(obj, 1, type, listener);
    }

    @Override
    protected void writeBody(HttpURLConnection conn, RequestObject obj) throws IOException {
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> e : obj.params.entrySet()) {
            // Each parameter becomes a text part: a boundary line, the disposition header, a blank
            // line, then the value.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        String type = Utility.getMIMEType(mFile);
        // The part's type comes from the file extension, with application/octet-stream when it is
        // unknown.
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + mFile.getName()
                + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(mFile);
        try {
            FileManager.copy(in, out);
        } finally {
            in.close();
        }
        // The CRLF ends the file content, and the closing delimiter carries two trailing dashes.
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }
}
