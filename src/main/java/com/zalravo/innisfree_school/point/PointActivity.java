/*
 * Runs the point screen: a header of point, earn and extinction values filled by showPoint, three
 * period tabs (1, 3 and 6 months) in a ViewPager, and a spinner that filters the visible tab by
 * ALL, EARN or LOSE. onCreate wires the pager, tab strip, spinner and presenter in that order.
 * Swiping to a tab moves the spinner to that tab's own category and redraws the period line.
 * Picking a spinner item passes its code to the visible tab's fragment through the pager adapter.
 * The action bar offers a back button and a button that opens the policy screen.
 */
package com.zalravo.innisfree_school.point;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.point.adapter.PointPagerAdapter;
import com.zalravo.innisfree_school.point.contract.PointPresenter;
import com.zalravo.innisfree_school.point.contract.PointView;
import com.zalravo.innisfree_school.point.model.PointContent;
import com.zalravo.innisfree_school.point.model.PointPresentResponse;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends ToolbarActivity  implements PointView{
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_exrn)
    TextView tvExrn;
    @BindView(R.id.tv_extinction)
    TextView tvExtinction;
    @BindView(R.id.tv_period)
    TextView tvPeriod;

    ImageButton backButton;
    ImageButton infoButton;
    TextView titleView;
    /**
     * Assigned in setupSpinner rather than bound; SpinnerItemListener reads it when constructed
     * and the page listener calls it, so setupSpinner must run first.
     */
    Spinner spinner;

    PointPresenter presenter;

    private PointPagerAdapter pagerAdapter;
    private ViewPager viewPager;


    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_point);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView text fields; tvPeriod must be bound before setupSpinner writes
        // the first period line.
        ButterKnife.bind(this);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new PointPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 4 keeps every page created and attached, so the
        // adapter holds a live fragment for whichever tab getSelectedPeriod or applyFilter
        // reaches.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageSelected(int position) {
                String selectedTitle = pagerAdapter.getSelectedPeriod(position);

                // Milliseconds in 30 days: 30*24*60*60 is the int 2,592,000, and the trailing
                // 1000L makes only the last step long, giving 2,592,000,000 without int overflow.
                long period = 30*24*60*60*1000L;
                // Tab 0 gives 30 days, tab 1 gives 90 and tab 2 gives 180; any other index keeps
                // the 30-day default.
                switch(position){
                    case 0:
                        period= 30*24*60*60*1000L;
                        break;
                    case 1:
                        period = 90*24*60*60*1000L;
                        break;
                    case 2:
                        period = 180*24*60*60*1000L;
                        break;
                }

                // Each tab's fragment keeps its own category, so the spinner is moved to the new
                // tab's code; null or empty counts as ALL, matching applyFilter, and an unknown
                // code leaves the spinner unchanged.
                if(selectedTitle==null || selectedTitle.isEmpty() || selectedTitle.equals("ALL")){
                    spinner.setSelection(0);
                }else if(selectedTitle.equals("EARN")){
                    spinner.setSelection(1);
                }else if(selectedTitle.equals("LOSE")){
                    spinner.setSelection(2);
                }

                // The range runs from now minus period to now, both as yyyy.MM.dd; on tab 1 the
                // start is 7,776,000,000 ms, or 90 days, back.
                Long to = System.currentTimeMillis();
                String period_txt = String.format("%s : %s ~ %s",
                        getString(R.string.check_period),
                        AppUtils.formatTimestamp(PointActivity.this, to-period,"yyyy.MM.dd"),
                        AppUtils.formatTimestamp(PointActivity.this, to,"yyyy.MM.dd")
                );
                tvPeriod.setText(period_txt);
            }
        });

        TabLayout tabLayout = findViewById(R.id.main_tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        setupSpinner();

        initPresenter();
    }

    @Override
    protected void setContentFragmentBody() {

    }

    /**
     * Passes the activity as both context and PointView, with the Retrofit instance and API
     * service taken from MyApplication, which the casts require as the Application class; loading
     * starts at once.
     */
    private void initPresenter(){
        SchoolApiService apiService = ((MyApplication) getApplication()).getHttpService();

        presenter = new com.zalravo.innisfree_school.point.presenter.PointPresenter(this, ((MyApplication) getApplication()).getRetrofit(), this, apiService);
        presenter.loadPoints();
    }

    /**
     * Sets the listener before the adapter, then writes the 30-day period line for the first tab,
     * because the page listener is not told about the page shown initially.
     */
    private void setupSpinner(){

        spinner = (Spinner) findViewById(R.id.spinner);
        //선택시 발생하는 이벤트리스너
        spinner.setOnItemSelectedListener(new SpinnerItemListener());

        List<String> categoryItems = new ArrayList<>();
        // The items are shown in the app's language; the filter receives the code of the chosen
        // position (ALL, EARN, LOSE), which onPageSelected maps back.
        categoryItems.add(getString(R.string.all).toUpperCase());
        categoryItems.add(getString(R.string.earn).toUpperCase());
        categoryItems.add(getString(R.string.lose).toUpperCase());

        //최종 Spinner 완성
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,categoryItems);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        Long to = System.currentTimeMillis();
        String period = String.format("%s : %s ~ %s",
                getString(R.string.check_period),
                AppUtils.formatTimestamp(this, to-30*24*60*60*1000L,"yyyy.MM.dd"),
                AppUtils.formatTimestamp(this, to,"yyyy.MM.dd")
               );
        tvPeriod.setText(period);
    }

    @Override
    protected void init(){
        super.init();
    }

    /**
     * Restyles the shown item and sends the chosen code to the visible tab; position indexes the
     * code array directly, so the item order must stay ALL, EARN, LOSE.
     */
    public class SpinnerItemListener implements AdapterView.OnItemSelectedListener{
        /**
         * Read once when the listener is built, before setupSpinner sets the adapter, and not
         * updated later; onItemSelected compares the current selection's text against it.
         */
        String selectedItem = String.valueOf(spinner.getSelectedItem());

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //텍스트뷰 및 상속받은 텍스트 뷰 서체, 크기, 색상 지정이 가능
            ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#59000000"));
            ((TextView) parent.getChildAt(0)).setTextSize(14f);
            Typeface typeface = ResourcesCompat.getFont(PointActivity.this, R.font.roboto);
            ((TextView) parent.getChildAt(0)).setTypeface(typeface);
            ((TextView) parent.getChildAt(0)).setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT); //세로 가운데, 오른쪽 정렬
            ((TextView) parent.getChildAt(0)).setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

            // 동일 문자열 선택시 필터 처리하지 않음
            if(!selectedItem.equals(String.valueOf(spinner.getSelectedItem()))) {
                // Example: choosing EARN (position 1) while the 6-month tab is shown calls
                // applyFilter("EARN", 2).
                pagerAdapter.applyFilter(new String[]{"ALL", "EARN", "LOSE"}[position], viewPager.getCurrentItem());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    }


    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void setActionBarCustomView() {
        View view = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        );

        actionBar.setCustomView(view, params);
        // These views live in the custom view, so they can only be found after setCustomView has
        // attached it.
        backButton = findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoButton = findViewById(R.id.btn_right_action);
        infoButton.setBackgroundResource(R.drawable.exclamation_mark_black_icon);
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointActivity.this, PointPolicyActivity.class);
                startActivity(intent);
            }
        });

        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.point).toUpperCase());
    }

    @Override
    public void showPoint(PointPresentResponse point) {
        tvPoint.setText(point.getData().point+"P");

        // Earn and extinction get an explicit sign, unlike the balance: 20 shows as "+20P", -50 as
        // "-50P" and 0 as "0P".
        if(point.getData().earn > 0)
            tvExrn.setText("+"+point.getData().earn+"P");
        else if(point.getData().earn < 0)
            tvExrn.setText("-"+Math.abs(point.getData().earn)+"P");
        else
            tvExrn.setText(point.getData().earn+"P");

        if(point.getData().extinction > 0)
            tvExtinction.setText("+"+point.getData().extinction+"P");
        else if(point.getData().extinction < 0)
            tvExtinction.setText("-"+Math.abs(point.getData().extinction)+"P");
        else
            tvExtinction.setText(point.getData().extinction+"P");
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showErrorDialog(CommonResponse error) {

    }

    @Override
    public void showPointContent(PointContent pointContent) {

    }

    @Override
    public void hideProgress() {

    }

}
