/*
 * Lets CommonPresenter handle any response type that carries a Meta block.
 */
package com.zalravo.innisfree_school.common.network;

import com.zalravo.innisfree_school.common.network.model.Meta;

public interface CommonResponse {
    Meta getMeta();

    void setMeta(Meta meta);
}
