/*
 * Uploads one local file to a given URL as a multipart/form-data POST and reports the server's
 * reply to an UploadCallback. setFile must be called before execute, and the URL is the first
 * execute argument. onPreExecute shows a progress dialog on the main thread. doInBackground writes
 * the part headers, streams the file in chunks of at most 1024 bytes and reads the response text,
 * and onPostExecute hands that text to the callback. Any exception during the upload is logged and
 * leaves the result as an empty string.
 */
package com.zalravo.innisfree_school.common.Http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zalravo.innisfree_school.common.util.DebugLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadFileSNS extends AsyncTask<String, String, String> {

    private static final String TAG = "UploadFile";
    Context context;
    String authToken;
    /**
     * Receives the response text on the main thread when the task finishes.
     */
    UploadCallback callback;

    HttpURLConnection conn = null;
    DataOutputStream dos = null;
    String lineEnd = "\r\n";
    String twoHyphens = "--";
    String boundary = "*****";
    int bytesRead, bytesAvailable, bufferSize;
    byte[] buffer;
    int maxBufferSize = 1024;
    /**
     * The body is built from this file's name and contents, so it must be set before execute.
     */
    File sourceFile;
    ProgressDialog mProgressDialog;

    /**
     * onPostExecute calls the callback without a null check, so it must be non-null.
     */
    public UploadFileSNS(Context context, String authToken, UploadCallback callback) {
        this.context = context;
        this.authToken = authToken;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {

        String serverResponseMessage = "";
        HttpURLConnection conn = null;

        try {
            /* -------------------------------------------------
             * ---------------- MultipartBody ------------------
             ---------------------------------------------------*/
            String lineEnd = "\r\n";
            String boundary = "*****";
            // params[0] is the target URL; no other execute argument is read.
            URL url = new URL(params[0]);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            // The boundary in this header must match the delimiter lines written into the body
            // below.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);


            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            dos.writeBytes("--" + boundary + "\r\n");
            // The part is named file and carries the local file name as its filename.
            dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + sourceFile.getName() + "\"" + "\r\n");
            
            
            if(sourceFile.getName().endsWith(".mp4")){
                dos.writeBytes("Content-Type: video/mp4" + "\r\n");
            }
            else{
                dos.writeBytes("Content-Type: image/*" + "\r\n");
            }
            dos.writeBytes("Content-Transfer-Encoding: binary " + "\r\n");

            // The blank line ends the part headers, and the file bytes follow directly.
            dos.writeBytes("\r\n");

            dos.flush();

            FileInputStream fis = new FileInputStream(sourceFile);
            try {
            int maxBufferSize = 1024 * 1;
            // The chunk size is the smaller of the stream's available() count and 1024, recomputed
            // after each read. For a 2500-byte file the reads are 1024, 1024 and 452 bytes;
            // available() then reports 0, the next read asks for 0 bytes and returns 0, and the
            // loop ends. An empty file gives a zero-length buffer and no body bytes.
            int bufferSize = Math.min(fis.available(), maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            int length = -1;
            while ((length = (fis.read(buffer, 0, bufferSize))) > 0) {
                dos.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fis.available(), maxBufferSize);
            }
            // The closing delimiter, with its trailing two hyphens, ends the multipart body.
            dos.writeBytes(lineEnd);
            dos.writeBytes("--" + boundary + "--" + lineEnd);
            dos.flush();
            } finally {
                // The input file is closed even when writing to the connection fails.
                fis.close();
            }

            dos.writeBytes(lineEnd);
            dos.flush();


            // Reading the input stream completes the request and waits for the reply, which is
            // decoded as UTF-8.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "UTF-8"));

            String responeStr = "";
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, so the reply's line breaks are dropped; each
            // line is also logged.
            while ((responeStr = reader.readLine()) != null) {
                DebugLog.logDebug("line = " + responeStr);
                builder.append(responeStr);
            }
            reader.close();
            serverResponseMessage = builder.toString();
            dos.close();
        } catch (Exception e) {
            DebugLog.logDebug(e.getMessage());
        } finally {
            // conn is still null if creating the URL or opening the connection failed.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Closes the dialog opened in onPreExecute before the result is returned.
        mProgressDialog.dismiss();
        return serverResponseMessage;

    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Receives the empty string when the upload failed.
        callback.onFinish(s);


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built from the constructor's context and shown before doInBackground
        // starts; a touch outside it does not close it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("Uploading...");
        mProgressDialog.setMessage("Image uploading...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    public void setFile(File file) {
        this.sourceFile = file;
    }
}
