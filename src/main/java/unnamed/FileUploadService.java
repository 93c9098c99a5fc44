/*
 * Adapts the platform FileService's UploadCallback to the app's UploadListener for one upload,
 * using the last part of the path as the file's alias name.
 */
package unnamed;

/**
 * Uploads a file through the media platform's file service (FileService); the file's cloud id is
 * its upload key.
 */
public class FileUploadService {

    public void upload(UploadRequest request, final UploadListener listener) {
        FileRequest fileRequest = new FileRequest();
        fileRequest.setFilePath(request.getFilePath());
        fileRequest.setAliasName(new java.io.File(request.getFilePath()).getName());
        FileService.getInstance(AppContext.getContext()).upload(fileRequest, new UploadCallback() {
            @Override
            public void onStart(TransferTask task) {
                listener.onStart();
            }

            @Override
            public void onProgress(TransferTask task, int progress) {
                // Progress is passed on as a value out of a fixed total of 100.
                listener.onProgress(progress, 100);
            }

            @Override
            public void onFinished(TransferTask task, FileResult result) {
                // The cloud id is reported twice, first as the upload key and then as the
                // completion value, in that order.
                listener.onKeyReady(result.getCloudId());
                listener.onComplete(result.getCloudId());
            }

            @Override
            public void onError(TransferTask task, FileResult result) {
                // The service's numeric return code becomes a string error code, passed along with
                // the service's message.
                listener.onError(String.valueOf(result.getRetCode()), result.getMsg());
            }
        });
    }
}
