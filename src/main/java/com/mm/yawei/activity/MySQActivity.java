/*
 * Shows three pages of MySQFragment content in a ViewPager under a header with a back button and
 * three tab radio buttons. The tab buttons jump straight to pages 0, 1 and 2. The fragments are
 * built with the arguments "0", "1" and "2" after the static MySQFragment.sourceType is set to
 * "MySq". The layout is set before super.onCreate, and the views used after that call are bound
 * only in initViews, so that lookup must already have run.
 */
package com.mm.yawei.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.yawei.BaseFragmentActivity;
import com.mm.yawei.R;
import com.mm.yawei.fragment.MySQFragment;

import java.util.ArrayList;

public class MySQActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	public ImageView backButton;
	public TextView titleText;
	public TextView subtitleText;

	RadioGroup tabGroup;
	private RadioButton tabButtonOne;
	private RadioButton tabButtonTwo;
	private RadioButton tabButtonThree;
	private ViewPager contentPager;
	/**
	 * Holds the pages in position order, so index i is the fragment built with argument i.
	 */
	ArrayList<MySQFragment> fragments = new ArrayList<MySQFragment>();

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.header_back);
		titleText = (TextView) findViewById(R.id.header_title);
		subtitleText = (TextView) findViewById(R.id.header_subtitle);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabButtonOne = (RadioButton) findViewById(R.id.tab_button_one);
		tabButtonTwo = (RadioButton) findViewById(R.id.tab_button_two);
		tabButtonThree = (RadioButton) findViewById(R.id.tab_button_three);

		contentPager = (ViewPager) findViewById(R.id.content_pager);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		tabButtonOne.setOnClickListener(this);
		tabButtonTwo.setOnClickListener(this);
		tabButtonThree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// These are separate ifs rather than else-if, but each compares by identity against one
		// view, so a click runs at most one action.
		if (v == backButton)
			finish();
		if (v == tabButtonOne)
			contentPager.setCurrentItem(0);
		if (v == tabButtonTwo)
			contentPager.setCurrentItem(1);
		if (v == tabButtonThree)
			contentPager.setCurrentItem(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_suqiu);
		super.onCreate(savedInstanceState);
		// sourceType is static, so this value is shared by every MySQFragment. It is set here
		// before the fragments below are created.
		MySQFragment.sourceType = "MySq";
		titleText.setText("我的诉求");
		fragments.add(new MySQFragment("0"));
		fragments.add(new MySQFragment("1"));
		fragments.add(new MySQFragment("2"));
		contentPager.setAdapter(new SqPagerAdapter(this,
				getSupportFragmentManager()));
		contentPager.addOnPageChangeListener(new SqPageChangeListener(this));
	}

}
