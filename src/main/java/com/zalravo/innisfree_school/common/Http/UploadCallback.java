/*
 * Receives the upload response text once an upload task finishes.
 */
package com.zalravo.innisfree_school.common.Http;

public interface UploadCallback {

    void onFinish(String respone);

}
