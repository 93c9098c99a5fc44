/*
 * Sends a file and an optional byte payload as a two-part multipart/form-data POST over
 * HttpURLConnection in fixed-length streaming mode. uploadFile opens the file and passes its
 * stream, name and size to uploadStream, which computes the exact body length, writes the file
 * part then the parameter part, and counts only HTTP 200 as success. Progress and errors go to the
 * optional UploadCallback, and traffic tagging brackets the whole request.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.TrafficStatsTagger;
import com.alibaba.doraemon.utils.IOUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class MultipartFileUploader {
    private UploadCallback callback;

    /**
     * Checked before each buffer read; once true, the copy loop stops and the remaining parts are
     * still written.
     */
    private boolean cancelled = false;

    public MultipartFileUploader(UploadCallback callback) {
        super();
        this.callback = callback;
    }

    public final boolean uploadFile(String url, byte[] data, String filePath) {
        InputStream is = null;
        // A missing or unreadable file reports its message through onError and returns false
        // before any connection is made.
        try {
            is = new FileInputStream(filePath);
        } catch (FileNotFoundException e1) {
            if (callback != null) {
                callback.onError(e1.getMessage());
            }
            IOUtils.close(is);
            return false;
        }
        File file = new File(filePath);
        // The size read here becomes the declared file length that both the body length and the
        // progress percentage depend on.
        long fileLength = file.length();
        return uploadStream(url, data, is, file.getName(), fileLength);
    }

    public final boolean uploadStream(String url, byte[] data, InputStream is, String fileName, long fileLength) {
        try {
            // Stopped in the outer finally, so tagging ends on every return path.
            TrafficStatsTagger.startTagging();
            URL endpoint = null;
            try {
                endpoint = new URL(url);
            } catch (MalformedURLException e1) {
                if (callback != null) {
                    callback.onError(e1.getMessage());
                }
            }
            // An invalid URL has already been reported above; the stream is closed and no
            // connection is opened.
            if (null == endpoint) {
                IOUtils.close(is);
                return false;
            }

            // 输出流
            HttpURLConnection connection = null;
            try {
                // A random UUID is 36 characters, so prefix and endBoundary are 40 bytes and
                // lastBoundary is 42.
                String boundary = UUID.randomUUID().toString();
                String newLine = "\r\n";

                // 第一部分(1份)
                String prefix = "--" + boundary + "\r\n";
                String lastBoundary = "--" + boundary + "--\r\n";
                String endBoundary = "--" + boundary + "\r\n";

                // 第二部分(1份) 
                String contentDisposition = "Content-Disposition:form-data;name=\"file\";filename=\"" + fileName
                        + "\"\r\n";
                String contentType = "Content-Type:application/octet-stream\r\n";
                // Any file name containing txt, not only a .txt extension, is sent as text/plain.
                if (fileName.contains("txt")) {
                    contentType = "Content-Type:text/plain\r\n";
                }

                DoraemonLog.d("UploadFileConnection", contentDisposition + contentType);

                // 请求体总长度，用于固定长度流模式
                int fixedLength = (int) (prefix.length() // 第一个boundary
                        + contentDisposition.getBytes().length + contentType.length() // 第二部分
                        + 36 // Content-Transfer-Encoding:binary\r\n\r\n
                        + fileLength); // 第三部分 文件内容
                // The total must equal the bytes written below exactly, because the connection
                // throws when the written count differs from the declared length. 36, 48 and 39
                // are the byte lengths of the literal header lines written later;
                // contentDisposition is measured in bytes because the file name may be non-ASCII,
                // while the other strings are ASCII so their char counts equal byte counts.
                // Example: file a.log of 100 bytes, no data: 40 + 60 + 39 + 36 + 100 = 275, plus 2
                // + 40 + 48 + 39 + 0 + 2 + 42 = 173, total 448.
                fixedLength += newLine.length() // 第二个空行
                        + endBoundary.length() // 第四部分
                        + 48 // 第五部分 Content-Disposition:form-data;name="parameter"\r\n
                        + 39 // 第六部分 Content-Type:text/xml;charset=utf-8\r\n\r\n
                        + ((null == data) ? 0 : data.length)
                        + newLine.length() // 第六部分结尾\r\n
                        + lastBoundary.length();// 第七部分

                DoraemonLog.d("UploadFileConnection", "fileLength : " + fileLength + " , fixedLength : " + fixedLength);

                connection = (HttpURLConnection) endpoint.openConnection();
                // Declaring the length lets the body stream out without being buffered whole in
                // memory.
                connection.setFixedLengthStreamingMode(fixedLength);
                connection.setReadTimeout(60000000);
                connection.setConnectTimeout(60000000);

                connection.setRequestProperty("Host", endpoint.getHost());
                connection.setRequestProperty("Connection", "keep-alive");

                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                DataOutputStream out = new DataOutputStream(connection.getOutputStream());

                out.write(prefix.getBytes());
                out.write(contentDisposition.getBytes());
                out.write(contentType.getBytes());
                out.write("Content-Transfer-Encoding:binary\r\n\r\n".getBytes());
                byte[] buffer = new byte[4096];
                int length = 0;
                long total = 0;
                while (!cancelled && (length = is.read(buffer)) != -1) {
                    long newTotal = total + length;
                    try {
                        // Example: fileLength 5000 and total 4096, a read of 4096 would reach
                        // 8192, so only 904 bytes are written and the loop ends.
                        if (newTotal > fileLength) {
                            // 只写入声明长度以内的内容
                            out.write(buffer, 0, (int) (fileLength - total));
                            if (callback != null) {
                                callback.onProgress(1);
                            }
                            break;
                        }
                        else {
                            out.write(buffer, 0, length);
                        }
                    } catch (OutOfMemoryError e) {
                        DoraemonLog.e("UploadFileConnection", "Out of memory error caught...");
                        if (callback != null) {
                            callback.onError(null);
                        }
                        return false;
                    }
                    total = newTotal;
                    if (callback != null) {
                        // Percent of the declared length, e.g. 2048 of 4096 bytes gives 50.
                        int progress = (int) Math.round((float) total / fileLength * 100);
                        callback.onProgress(progress);
                    }
                }
                IOUtils.close(is);

                // 第二个空行
                out.write("\r\n".getBytes());

                // 第四部分
                out.write(endBoundary.getBytes());

                // 第五部分
                out.write("Content-Disposition:form-data;name=\"parameter\"\r\n".getBytes());

                // 第六部分
                out.write("Content-Type:text/xml;charset=utf-8\r\n\r\n".getBytes());
                if (null != data) {
                    out.write(data);
                }
                out.write("\r\n".getBytes());

                // 第七部分
                out.write(lastBoundary.getBytes());

                out.flush();
                out.close();

                // Reading the response code completes the request and waits for the reply; any
                // code other than 200, including other 2xx codes, is a failure.
                int httpCode = connection.getResponseCode();
                DoraemonLog.d("UploadFileConnection", "up return httpcode : " + httpCode);
                if (httpCode != 200) {
                    if (callback != null) {
                        callback.onError(null);
                    }
                    DoraemonLog.e("UploadFileConnection", "Http code=" + httpCode);
                    return false;
                }
                DoraemonLog.i("UploadFileConnection", "upload success!");
                return true;
            } catch (IOException e) {
                DoraemonLog.d("UploadFileConnection", "e : " + e.getMessage());
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
                IOUtils.close(is);
                return false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
            return false;
        } finally {
            TrafficStatsTagger.stopTagging();
        }
    }

    /**
     * Methods are called on the thread running uploadFile or uploadStream; this class calls only
     * onProgress and onError, while onStart and onSuccess are left to callers such as
     * IssueReporter.
     */
    public static interface UploadCallback {
        public void onStart();

        public void onProgress(int percent);

        public void onError(String errorMessage);

        public void onSuccess();
    }
}
