/*
 * Lets the user type space-separated tags, offering previously saved tags as a tappable list.
 * Saved tags live in a string set in the default SharedPreferences under Util.RE_SEARCH_KEY plus
 * "_TAG". onCreate fills the list from that set and prefills the box from the oldStr extra. The
 * confirm view calls saveTags, which merges the new tags into the set and returns them as the
 * tagArr extra with RESULT_OK.
 */
package com.zalravo.innisfree_school.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.ListAdapterSearchTxt;
import com.zalravo.innisfree_school.common.ListChunk;
import com.zalravo.innisfree_school.common.Util;

import java.util.HashSet;
import java.util.Set;

public class SNSTagWriteActivity extends Activity {
    ListChunk tagList;

    TextView titleView;

    EditText searchEdit;

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Set<String> set;

    /**
     * This is the suffix of the preferences key, so both the read and the write use
     * Util.RE_SEARCH_KEY + "_TAG".
     */
    String TAG = "TAG";

    Context context;

    public void saveTags(String data) {
        // Splitting on single spaces yields empty tokens between repeated spaces, so "cat  dog"
        // gives {"cat", "", "dog"}. Tokens that Util.chkNull flags are kept out of the stored set
        // but stay in the array returned as tagArr.
        String tagArr[] = data.split(" ");

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = pref.edit();

        set = pref.getStringSet(Util.RE_SEARCH_KEY + "_" + TAG, new HashSet<String>());
        // The set from getStringSet is copied before adding because the stored instance must not
        // be changed in place; writing a new set is what makes the change persist.
        HashSet<String> tagSet = new HashSet<>(set);

        for(int i = 0 ; i < tagArr.length ; i ++){
            if(!Util.chkNull(tagArr[i])){
                tagSet.add(tagArr[i]);
            }
        }

        editor.putStringSet(Util.RE_SEARCH_KEY + "_" + TAG, tagSet);
        // commit writes synchronously, so the set is saved before the result is set and the screen
        // finishes.
        editor.commit();

        Intent intent = new Intent();
        intent.putExtra("tagArr", tagArr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_tag_write);

        context = this;
        titleView = (TextView) findViewById(R.id.tvReg);
        searchEdit = (EditText)findViewById(R.id.search_edit);

        if(getIntent().hasExtra("oldStr")){
            String [] tags = getIntent().getStringArrayExtra("oldStr");
            String inputStr = "";

            // Skips tags that Util.chkNull flags and joins the rest with single spaces, so {"cat",
            // "dog"} becomes "cat dog".
            for(int i = 0 ; i < tags.length ; i ++){
                if(!Util.chkNull(tags[i])){
                    if(!inputStr.equals("")){
                        inputStr = inputStr + " ";
                    }
                    inputStr = inputStr + tags[i];
                }
            }

            searchEdit.setText(inputStr);
        }

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When Util.chkNull flags the box's text, the TagHint03 dialog is shown and
                // nothing is saved.
                if (Util.chkNull("" + searchEdit.getText())) {
                    Util.notify_dialog(context, context.getResources().getString(R.string.TagHint03), null);
                    return;
                }

                saveTags("" + searchEdit.getText());
            }
        });

        ImageButton cancelButton = (ImageButton) findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tagList = new ListChunk();

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = pref.edit();
        set = pref.getStringSet(Util.RE_SEARCH_KEY + "_" + TAG, new HashSet<String>());

        // Because the tags are stored as a set, they keep no saving order and no duplicates, so
        // the list shows each saved tag once.
        for (String tag : set) {
            DynamicValueObject obj = new DynamicValueObject();
            obj.addValue("title", tag);

            tagList.add(obj);
        }

        ListView list = (ListView) findViewById(R.id.new_search_list);
        final ListAdapterSearchTxt adapter = new ListAdapterSearchTxt(tagList);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DynamicValueObject object = (DynamicValueObject) adapter.getItem(position);
                String title = object.getString("title");

                String inputStr = searchEdit.getText() + "";
                // A space goes before the tapped tag only when the box already holds text: "cat"
                // plus a tap on "dog" gives "cat dog", while an empty box gives "dog". A tag
                // already in the box is appended again.
                if(!inputStr.equals("")){
                    inputStr = " " + title;
                }
                else{
                    inputStr = title;
                }

                searchEdit.setText(searchEdit.getText() + inputStr);

            }
        });
    }
}
