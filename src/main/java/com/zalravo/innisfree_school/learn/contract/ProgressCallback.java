/*
 * One callback passing a content id, total, current and content type.
 */
package com.zalravo.innisfree_school.learn.contract;

public interface ProgressCallback { // 부분완료 콜백
    void onProgressSaved(Integer contentId, double total, double current, String contentType);
}
