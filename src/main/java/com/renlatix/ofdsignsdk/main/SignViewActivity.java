/*
 * Shows the user's seal images as ViewPager pages, with a row of indicator dots and a default-seal
 * checkbox, and opens SignActivity to draw a new seal. loadSignImages redraws a personal seal from
 * Global.name, then lists the files under filesDir/SignImages/<Global.idCard>/, sorted by
 * Utils.getFileSort, and creates one empty centred page per file. onCreate builds the dots with
 * page 0 highlighted, and starts SignActivity at once when no files exist. refreshPageIndicators
 * rebuilds pages and dots when that activity returns. The hardware back key is swallowed.
 */
package com.renlatix.ofdsignsdk.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlatix.ofdsignsdk.utils.Utils;
import com.renlatix.ofdsignsdk.ui.DialogMes;
import com.renlatix.ofdsignsdk.utils.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 签章选择界面
 */
public class SignViewActivity extends Activity {
	
	private final String tag = "SignViewActivity";
	
	/** viewPager放图片 */
	private ViewPager viewPager;
	/** 当前页卡 */
	int currentPage = 0;
	
	/** 页卡适配器 */
	private PagerAdapter adapter = null;
	/** 页卡指示器容器 */
	private LinearLayout tipsBox = null;
	/** 存放签章图片文件 */
	File[] signImageFiles;
	/** SignImages目录 */
	String signImageDir;
	/** 签章页面布局 */
	List<View> pageViews;
	
	/** 返回按钮 */
	private ImageButton backButton = null;
	/** 确认按钮 */
	private ImageButton okButton = null;
	/** 增加印章按钮 */
	private ImageButton addButton = null;
	/** 删除印章按钮 */
	private ImageButton deleteButton = null;
	
	/** 页卡指示器 */
	ImageView[] pageIndicators;
	/** 默认印章复选框 */
	CheckBox defaultCheckBox = null;

	DialogMes dialog;

	/**
	 * Filled from the certSn and pwd extras; a missing extra makes them null rather than empty.
	 */
	String certSn = "";
	String pwd = "";
	
	static void editSignImageConfig() {
		// Delegates to Global.editSignImageConif.
		Global.editSignImageConif();
	}
	
	private void loadSignImages() {
		
		// Seal images are kept per idCard under the app's private files directory, which is
		// created when missing.
		signImageDir = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "SignImages" + File.separator + Global.idCard+ File.separator;

		File imageDir = new File(signImageDir);
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}
		
		// 生成个人印章
		Bitmap personSealBitmap = Utils.drawPersonSeal(250, 250, Global.name);
		Utils.saveNameBitmapToPic(this, personSealBitmap, Global.idCard);

		pageViews = new ArrayList<View>();
		signImageFiles = imageDir.listFiles();
		signImageFiles = Utils.getFileSort(signImageFiles);
		// Pages are created in the sorted file order, one empty centred LinearLayout per file.
		for (int i = 0; i < signImageFiles.length; i++) {
			LinearLayout pageLayout = createPageLayout();
			pageViews.add(pageLayout);
		}
	}
	
	private LinearLayout createPageLayout() {
		LinearLayout pageLayout = new LinearLayout(SignViewActivity.this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		pageLayout.setLayoutParams(params);
		pageLayout.setGravity(Gravity.CENTER);
		return pageLayout;
	}
	
	/**
	 * Rebuilds pages and dots from disk and highlights currentPage. The checkbox is ticked when
	 * that page's file equals Global.DefaultSignPicPath and Global.bDefalut is set, and it is
	 * disabled when there are no pages. notifyDataSetChanged lets the pager pick up the new count.
	 */
	final void refreshPageIndicators() {
		
		pageViews.clear();
		tipsBox.removeAllViews();
		
		loadSignImages();
					
		//加入页数标识
		pageIndicators = new ImageView[ signImageFiles.length];
		for (int i = 0; i < pageIndicators.length; i++) {
			ImageView imageView = new ImageView(SignViewActivity.this);
			//设置显示小圆点的长宽
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			pageIndicators[i] = imageView;
			if (i == currentPage) {
				pageIndicators[i].setBackgroundResource(Utils.getDrawableId(this, "renlatix_page_green", "drawable"));
				//判断指示图片是否和默认印章路径一致
				if(Global.bDefalut && Global.DefaultSignPicPath.equals(signImageFiles[i].getAbsolutePath()))
				{
					defaultCheckBox.setChecked(true);
				}
			} else {
				pageIndicators[i].setBackgroundResource(Utils.getDrawableId(this, "renlatix_page_grey", "drawable"));
			}
			
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The 5 px margin on each side spaces neighbouring dots 10 px apart.
			param.leftMargin = 5;
			param.rightMargin = 5;
			tipsBox.addView(imageView, param);
		}
		
		if(pageViews.size() == 0)
		{
			defaultCheckBox.setEnabled(false);

		} else {
			defaultCheckBox.setEnabled(true);
		}
				
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request code 0 with result code 0 reloads, after which the pager moves to the last
		// item; with 4 files it moves to item 3.
		if (requestCode == 0 && resultCode == 0) {
			refreshPageIndicators();
			viewPager.setCurrentItem(adapter.getCount()-1);
		}
	}
	
	/**
	 * 生命周期方法：Activity第一次被创建时被调用
	 * @param savedInstanceState 保存实例的状态
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //去除状态栏

		setContentView(Utils.getDrawableId(this, "renlatix_ofd_signview", "layout"));

		certSn = getIntent().getStringExtra("certSn");
		pwd = getIntent().getStringExtra("pwd");
		
		backButton = (ImageButton) findViewById(Utils.getDrawableId(this, "back_btn", "id"));
		backButton.setOnClickListener(new SignViewCloseClickListener(this));

		okButton = (ImageButton) findViewById(Utils.getDrawableId(this, "ok_btn", "id"));
		okButton.setOnClickListener(new SealGenerateClickListener(this));

		addButton = (ImageButton) findViewById(Utils.getDrawableId(this, "add_btn", "id"));
		addButton.setOnClickListener(new SignNewClickListener(this));

		deleteButton = (ImageButton) findViewById(Utils.getDrawableId(this, "del_btn", "id"));
		deleteButton.setOnClickListener(new SignDeleteClickListener(this));

		defaultCheckBox = (CheckBox) findViewById(Utils.getDrawableId(this, "check_default", "id"));
		defaultCheckBox.setOnClickListener(new DefaultSignToggleListener(this));

		// Files are loaded first because the number of dots below comes from
		// signImageFiles.length.
		loadSignImages();
		
		viewPager = (ViewPager) findViewById(Utils.getDrawableId(this, "viewpager", "id"));
		this.tipsBox = (LinearLayout) findViewById(Utils.getDrawableId(this, "tipsBox", "id"));

		pageIndicators = new ImageView[signImageFiles.length];
		for (int i = 0; i < pageIndicators.length; i++) {
			ImageView imageView = new ImageView(SignViewActivity.this);
			//设置显示小圆点的长宽
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			pageIndicators[i] = imageView;
			// The first build highlights index 0, which matches the pager's starting item and the
			// initial currentPage.
			if (i == 0) {
				pageIndicators[i].setBackgroundResource(Utils.getDrawableId(this, "renlatix_page_green", "drawable"));
				//判断指示图片是否和默认印章路径一致
				if(Global.bDefalut && Global.DefaultSignPicPath.equals(signImageFiles[i].getAbsolutePath()))
				{
					defaultCheckBox.setChecked(true);
				}
			} else {
				pageIndicators[i].setBackgroundResource(Utils.getDrawableId(this, "renlatix_page_grey", "drawable"));
			}
			
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			param.leftMargin = 5;
			param.rightMargin = 5;
			tipsBox.addView(imageView, param);
		}
		
		// With no seals, the checkbox is disabled and SignActivity starts with request code 0,
		// whose return onActivityResult handles.
		if(signImageFiles.length == 0)
		{
			defaultCheckBox.setEnabled(false);

			Intent intent = new Intent();
			intent.setClass(SignViewActivity.this, SignActivity.class);
			startActivityForResult(intent, 0);
		}
		
		// The adapter is created after the files and dots exist, and refreshPageIndicators relies
		// on it afterwards.
		adapter = new SignPageAdapter(SignViewActivity.this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new SignPageChangeListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consumes the back key's down event, so the hardware back button never closes this
	    // screen.
	    if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
	    	return true;
	    } else {
	    	return super.onKeyDown(keyCode, event);
	    }
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
