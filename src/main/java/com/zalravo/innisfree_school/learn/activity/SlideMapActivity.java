package com.zalravo.innisfree_school.learn.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.learn.adapter.SlideMapAdapter;
import com.zalravo.innisfree_school.common.AppEnumType;

/**
 * Shows every slide of a lesson as a thumbnail grid, with the current one marked. It reads the
 * "images", "current_idx" and "page_completed" extras; slides not completed are dimmed and can't
 * be picked. Picking a slide returns result code 256 with its index in "key_select_id".
 */
public class SlideMapActivity extends BaseActivity {

    private static final int RESULT_CODE = 256;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_map);

        Intent intent = getIntent();
        SlideMapAdapter adapter = new SlideMapAdapter(this);
        adapter.setItems(intent.getStringArrayExtra("images"), intent.getBooleanArrayExtra("page_completed"));
        adapter.setCurrentPosition(intent.getIntExtra("current_idx", 0));
        adapter.setListener(new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer position) {
                Intent result = new Intent();
                result.putExtra(AppEnumType.KEY_SELECT_ID, position.intValue());
                setResult(RESULT_CODE, result);
                finish();
            }
        });

        RecyclerView rvSlides = (RecyclerView) findViewById(R.id.rv_slide_map_grid);
        rvSlides.setLayoutManager(new GridLayoutManager(this, 3));
        rvSlides.setAdapter(adapter);
    }
}
