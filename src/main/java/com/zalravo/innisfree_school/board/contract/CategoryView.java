package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface CategoryView extends CommonView {

    void showCategories(Category[] data);

    /**
     * The ids arrive as Strings, not Integers.
     */
    void showUpdatedQnaId(String data);

    void showCreatedQnaId(String data);

    /** The images that uploadMedia stored, for the article being written. */
    void showMedia(com.zalravo.innisfree_school.common.network.response.MediaResponse response);

}
