package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface CategoryView extends CommonView {

    void showCategories(Category[] data);

    /**
     * The ids arrive as Strings, not Integers.
     */
    void showCreatedQnaId(String data);

    void showUpdatedQnaId(String data);

    /** The images that uploadMedia stored, for the article being written. */
    void showMedia(com.zalravo.innisfree_school.common.network.response.MediaResponse response);

}
