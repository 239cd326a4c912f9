/*
 * Shows the second registration step by inflating fragment_regist2 and binding it with
 * ButterKnife. The returned Unbinder is kept so the binding can be released later.
 */
package com.zalravo.innisfree_school.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;

public class RegisterStep2Fragment extends Fragment {

    Unbinder unbinder;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root's layout_ attributes in the XML are ignored and the
        // container supplies default layout params.
        rootView = inflater.inflate(R.layout.fragment_regist2, null);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }
}
