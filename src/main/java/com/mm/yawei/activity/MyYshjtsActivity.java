/*
 * Shows three pages of MySQFragment content in a ViewPager under a header with a back button and
 * three tab radio buttons that jump to pages 0, 1 and 2. Before building the fragments with the
 * arguments "0", "1" and "2", it sets the static MySQFragment.sourceType to "MyYshjts". That
 * setting and the title are what set these pages apart. setContentView runs before super.onCreate,
 * and titleText and contentPager are read after it, so initViews must have bound them by then.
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

public class MyYshjtsActivity extends BaseFragmentActivity implements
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
	 * Holds the pages in position order, so index i is the fragment built with argument i and
	 * shown at pager position i.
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
		// These are independent identity checks, and a clicked view equals at most one of these
		// fields, so only one branch acts.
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
		setContentView(R.layout.activity_my_yshjts);
		super.onCreate(savedInstanceState);
		// This is a static field shared by every MySQFragment, so whichever screen set it last
		// decides its value. It is set before the fragments are constructed.
		MySQFragment.sourceType = "MyYshjts";
		titleText.setText("我的投诉");
		fragments.add(new MySQFragment("0"));
		fragments.add(new MySQFragment("1"));
		fragments.add(new MySQFragment("2"));
		contentPager.setAdapter(new YshjtsPagerAdapter(this,
				getSupportFragmentManager()));
		contentPager.addOnPageChangeListener(new YshjtsPageChangeListener(this));
	}

}
