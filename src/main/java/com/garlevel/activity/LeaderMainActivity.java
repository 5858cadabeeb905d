/*
 * Shows one Leader's details. The leader comes from saved state after recreation, or else from the
 * launching intent, and its name fills the title. Two fragments get the same leader in their
 * arguments and are paged in a ViewPager that opens on the second page. Two tab labels switch
 * pages on click, and a page-change listener swaps their backgrounds so the selected tab stands
 * out. Each onResume loads the photo through Universal Image Loader and fills the summary, falling
 * back to a string resource when the summary is empty.
 */
package com.garlevel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevel.domain.Leader;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.zslj.Fragment.leader.CoverItemFragment;
import com.garlevel.zslj.Fragment.leader.ResumeItemFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LeaderMainActivity extends FragmentActivity {
	
	private Button backBtn;
	private TextView title;
	private Leader leader;
	private ImageLoader loader;
	private DisplayImageOptions options;
	private ImageView leader_image;
	private TextView summary_textview;
	private ViewPager ledaer_pager;
	private ResumeItemFragment resumeItemFragment;
	private CoverItemFragment coverItemFragment;
	private ArrayList<Fragment> fragmentsList;
	private TextView textView_cover;
	private TextView textView_record;
	
	/**
	 * Shared by every photo load here; it crops the bitmap and fades it in only the first time a
	 * URI is shown.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_main);
		
		// Saved state wins so a recreated activity keeps the leader written in
		// onSaveInstanceState; on a first launch the intent must carry a "leader" extra, because
		// getExtras() returns null when there are none.
		if (savedInstanceState != null) {
			leader = (Leader) savedInstanceState.getSerializable("leader");
		} else {
			leader = (Leader) getIntent().getExtras().getSerializable("leader");
		}
		
		loader = ImageLoader.getInstance();
		// One placeholder drawable serves for loading, empty URI and failure alike; RGB_565 uses
		// half the memory of ARGB_8888, and images fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_start_error)
				.showImageOnFail(R.drawable.image_start_error)
				.showImageOnLoading(R.drawable.image_start_error)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		
		backBtn=(Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText(leader.getLeadername());
		leader_image = (ImageView) findViewById(R.id.leader_image);
		summary_textview = (TextView) findViewById(R.id.summary_textview);
		textView_record = (TextView) findViewById(R.id.textView_record);
		textView_cover = (TextView) findViewById(R.id.textView_cover);
		ledaer_pager = (ViewPager) findViewById(R.id.ledaer_pager);
		summary_textview.setMovementMethod(new ScrollingMovementMethod());
		
		resumeItemFragment = new ResumeItemFragment();
		coverItemFragment = new CoverItemFragment();
		// The same Bundle instance is handed to both fragments.
		Bundle args = new Bundle();
		args.putSerializable("leader", leader);
		resumeItemFragment.setArguments(args);
		coverItemFragment.setArguments(args);
		
		fragmentsList = new ArrayList<>();
		
		// Insertion order fixes the page indices: 0 is the resume fragment (record tab) and 1 is
		// the cover fragment (cover tab); TextClick and onPageSelected both depend on this order.
		fragmentsList.add(resumeItemFragment);
		fragmentsList.add(coverItemFragment);
		
		MyFragmengtAdapter fragmengtAdapter = new MyFragmengtAdapter(getSupportFragmentManager(), fragmentsList);
		ledaer_pager.setAdapter(fragmengtAdapter);
		ledaer_pager.setCurrentItem(1);
		// The page-change listener is attached only below, so the highlight for the initial page 1
		// is set by hand here.
		textView_cover.setBackgroundDrawable(getResources().getDrawable(R.drawable.leader_right));
		textView_record.setOnClickListener(new TextClick());
		textView_cover.setOnClickListener(new TextClick());
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ledaer_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Each case highlights one tab and resets the other, using the page indices fixed
				// when the list was built.
				switch (position) {
				case 0:
					textView_record.setBackgroundDrawable(getResources().getDrawable(R.drawable.leader_left));
					textView_cover.setBackgroundDrawable(getResources().getDrawable(R.drawable.leader_null_rihgt));
					break;
				case 1:
					textView_record.setBackgroundDrawable(getResources().getDrawable(R.drawable.leader_null));
					textView_cover.setBackgroundDrawable(getResources().getDrawable(R.drawable.leader_right));
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the photo and summary are set again each time the activity
		// returns to the foreground.
		checkUserIsLogin();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("leader", leader);
	}

	/**
	 * 显示领导照片和简介
	 */
	public void checkUserIsLogin() {
		// With a null leader the views keep their layout defaults; a null or empty photo path
		// skips loading entirely.
		if (leader != null) {
			if (leader.getLeaderphotopath() != null
					&& !leader.getLeaderphotopath().equals("")) {
				loader.displayImage(leader.getLeaderphotopath(), leader_image,
						options, animateFirstListener);
			}
			if (leader.getLeadersummary() != null
					&& !leader.getLeadersummary().equals("")) {
				summary_textview.setText(leader.getLeadersummary());
			} else {
				summary_textview.setText(R.string.zan_wu_jian_jie);
			}
		}
	}

	class Click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v==backBtn){
				finish();
			}
		}

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so the list is shared by all instances of this activity; a given photo fades in
		 * only once per process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());
		
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				try {
					// The loaded bitmap is cropped by BitmapTools.cutleaderBitmap with a fixed
					// ratio; any exception is swallowed and also skips the fade.
					ImageView imageView = (ImageView) view;
					imageView.setImageBitmap(BitmapTools.cutleaderBitmap(
							loadedImage, ((float) (1.3333334f))));
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Returns the same fragment instances from the list it was given, so getCount() and the page
	 * indices follow that list.
	 */
	public class MyFragmengtAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;
		public MyFragmengtAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		public MyFragmengtAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			return list.get(index);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}
	
	public class TextClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Maps each tab's view id to its page; the page-change listener then updates both tab
			// backgrounds.
			int id = v.getId();
			switch (id) {
			case R.id.textView_cover:// 班子封面
				ledaer_pager.setCurrentItem(1);
				break;
			case R.id.textView_record:// 个人资历
				ledaer_pager.setCurrentItem(0);
				break;

			default:
				break;
			}
		}
	}

}
