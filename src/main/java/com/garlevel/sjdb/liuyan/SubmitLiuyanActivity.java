/*
 * Collects a message's title, body, optional name and phone and up to three photos, validates them
 * on the UI thread, then uploads them from a background thread. Camera or gallery results come
 * back through onActivityResult. There each bitmap is compressed, saved under
 * PublicValue.tempImage and recorded in imagesPath and uploadImages before a message goes to the
 * handler. The handler makes the UI changes for these results: what 0 and 1 for image load failure
 * and success, 2 and 3 for upload success and failure. imagesPath is what gets uploaded, while
 * imageButtons drives the thumbnails and the three-image limit.
 */
package com.garlevel.sjdb.liuyan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.UI.MyDialog;
import com.garlevel.sjdb.R;
import com.garlevel.tools.ImageTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.tools.ValidateTools;
import com.garlevel.zslj.init.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SubmitLiuyanActivity extends Activity implements TextWatcher {
	ImageView backBtn, addImage;
	Button submitBtn;
	EditText title, detail;
	EditText name, phone;
	CheckBox my_check_item;
	LinearLayout imageLayout, image_des;
	GridView mGdType;
	TextView tv_title, tv_clause, tv_clause_p1;
	RadioGroup rgs;
	Typeface typeface;
	Dialog dialog = null;
	/**
	 * Entries are added only after the image file was written, in pick order; the whole list is
	 * sent as "myfiles".
	 */
	List<String> imagesPath = new ArrayList<>();// 本地保存的图片路径
	/**
	 * Kept parallel to imagesPath; the handler's case 1 reads the last element, so it must be
	 * appended before that message is sent.
	 */
	List<Bitmap> uploadImages = new ArrayList<>();
	/**
	 * One thumbnail per added image; its size enforces the limit of three in the picker dialog.
	 */
	List<ImageButton> imageButtons = new ArrayList<>();
	/**
	 * Assigned at the end of onCreate and must exist before any picker result or the upload thread
	 * posts to it.
	 */
	Handler handler;// 异步消息处理机制
	// 类型
	private int typeId = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("进入YaoTouSuActivity");
		// Here a missing type list is only logged; the submit path checks it again and aborts
		// there.
		if (PublicValue.listOfType == null) {
			System.out.println("现在还没获取到listOfType!!!!!");
		}
		setContentView(R.layout.liuyan_submit_activity);
		// 初始化视图
		initView();
		// 初始化监听对象
		initListener();
		// 异步调度机制
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					Toast.makeText(getApplicationContext(), "获取图片失败", Toast.LENGTH_LONG).show();
					break;
				case 1:
					// Hides the placeholder hint once at least one image exists.
					image_des.setVisibility(View.GONE);
					ImageButton imageButton = new ImageButton(SubmitLiuyanActivity.this);
					// 0xFFFFFF as an int colour has alpha 0, so the button background is fully
					// transparent.
					imageButton.setBackgroundColor(0xFFFFFF);
					imageButton.setImageBitmap(uploadImages.get(uploadImages.size() - 1));
					// Width and height are both 80dp converted to pixels by Tools.dip2px.
					imageLayout.addView(imageButton, Tools.dip2px(getApplicationContext(), 80),
							Tools.dip2px(getApplicationContext(), 80));
					imageButtons.add(imageButton);
					break;
				case 2:// 提交成功
					// dialog is only created after validation passes, hence the null check.
					if (dialog != null) {
						dialog.cancel();
					}
					Toast.makeText(getApplicationContext(), "成功提交", Toast.LENGTH_LONG).show();
					finish();
					break;
				case 3:// 提交失败
					if (dialog != null) {
						dialog.cancel();
					}
					// msg.obj carries the server's response text set by the upload thread.
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
					break;
				}
			};
		};
	}

	/**
	 * setLetterSpacing below needs API 21, which is why NewApi lint is suppressed.
	 */
	@SuppressLint("NewApi")
	public void initView() {
		// Requires setContentView to have run first.
		mGdType = (GridView) findViewById(R.id.gd_complain_type);
		my_check_item = (CheckBox) findViewById(R.id.my_check_item);
		backBtn = (ImageView) findViewById(R.id.back);
		submitBtn = (Button) findViewById(R.id.baoliao_submit);
		title = (EditText) findViewById(R.id.baoliao_title);
		detail = (EditText) findViewById(R.id.baoliao_detail);
		name = (EditText) findViewById(R.id.name);
		phone = (EditText) findViewById(R.id.phone);
		addImage = (ImageView) findViewById(R.id.add_image);
		rgs = (RadioGroup) findViewById(R.id.tabs_rg);
		imageLayout = (LinearLayout) findViewById(R.id.imageLayout);
		image_des = (LinearLayout) findViewById(R.id.image_des);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_clause = (TextView) findViewById(R.id.tv_clause);
		tv_clause_p1 = (TextView) findViewById(R.id.tv_clause_p1);
		tv_title.setTypeface(typeface);
		title.setTypeface(typeface);
		detail.setTypeface(typeface);
		name.setTypeface(typeface);
		phone.setTypeface(typeface);
		tv_clause_p1.setLetterSpacing((float) 0.1);
		tv_clause.setLetterSpacing((float) 0.1);
	}

	public void initListener() {
		// onClick tells views apart by identity against these fields, so initView must run before
		// initListener.
		tv_clause.setOnClickListener(new Click());
		tv_clause_p1.setOnClickListener(new Click());
		backBtn.setOnClickListener(new Click());
		addImage.setOnClickListener(new Click());
		submitBtn.setOnClickListener(new Click());
		// The activity itself is the TextWatcher; only afterTextChanged does work.
		title.addTextChangedListener(this);
		detail.addTextChangedListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume; PublicValue.personType must be a valid index into
		// liuyanSubmitTitles.
		tv_title.setText(PublicValue.liuyanSubmitTitles[PublicValue.personType]);
	}

	/**
	 * Shared click handler; since v is a single view, at most one of the branches below matches.
	 */
	private class Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == backBtn) {// 返回按钮
				finish();
			} else if (v == tv_clause) {// 管理条例
				startActivity(new Intent(SubmitLiuyanActivity.this, TouSuClauseActivity.class));
			} else if (v == tv_clause_p1) {// 说明勾选CheckBox
				my_check_item.setChecked(!my_check_item.isChecked());
			}
			if (v == submitBtn) {// 提交留言

				// First failing rule wins. Title must be under 22 characters (22 is rejected).
				// Body must be strictly between 20 and 1000, so 20 and 1000 are rejected and 21
				// and 999 pass. Phone is optional but must pass phoneValidate when non-empty.
				if (!my_check_item.isChecked()) {
					Toast.makeText(getApplicationContext(), "需要同意管理条例之后才能继续", Toast.LENGTH_LONG).show();
				} else if (title.getText().toString().equals("") || title.getText() == null) {
					Toast.makeText(getApplicationContext(), "请输入留言标题", Toast.LENGTH_LONG).show();
				} else if (detail.getText().toString().equals("") || detail.getText() == null) {
					Toast.makeText(getApplicationContext(), "请输入留言内容", Toast.LENGTH_LONG).show();
				} else if (title.getText().toString().length() >= 22) {
					Toast.makeText(getApplicationContext(), "标题不超过22个字", Toast.LENGTH_LONG).show();
				} else if (detail.getText().toString().length() <= 20
						|| detail.getText().toString().length() >= 1000) {
					Toast.makeText(getApplicationContext(), "内容在20与1000之间", Toast.LENGTH_LONG).show();
				} else if ((phone.getText().toString() != null && !phone.getText().toString().equals(""))
						&& !ValidateTools.phoneValidate(phone.getText().toString())) {
					Toast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_LONG).show();
				} else {
					// Shown before the type-list check so that path can cancel it; otherwise the
					// handler cancels it on case 2 or 3.
					dialog = MyDialog.createLoadingDialog(SubmitLiuyanActivity.this, "处理中...");
					dialog.show();
					//首次打开无网络，数据源无法获取，return
					if(PublicValue.listOfType==null){
						dialog.cancel();
						Toast.makeText(SubmitLiuyanActivity.this,"请检查网络状况",Toast.LENGTH_SHORT).show();
						return;
					}
					// Network work runs off the UI thread; the outcome returns via handler what 2
					// or 3.
					new uploadLiuyan().start();
				}
			}
			if (v == addImage) {// 添加图片
				new android.app.AlertDialog.Builder(SubmitLiuyanActivity.this).setTitle("请选择")
						.setPositiveButton("相机", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// With three thumbnails already shown, the picker is not opened.
								if (imageButtons.size() >= 3) {
									Toast.makeText(getApplicationContext(), "图片不能多于3张", Toast.LENGTH_LONG).show();
								} else {
									Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
									// Request code 1 means camera and 2 means gallery;
									// onActivityResult branches on these codes.
									startActivityForResult(intentCamera, 1);// 调用相机拍照
								}
							}
						}).setNegativeButton("相册", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (imageButtons.size() >= 3) {
									Toast.makeText(getApplicationContext(), "图片不能多于3张", Toast.LENGTH_LONG).show();
								} else {
									Intent LocalIntent = new Intent();
									LocalIntent.setType("image/*");
									LocalIntent.setAction(Intent.ACTION_GET_CONTENT);
									// 调用相册
									startActivityForResult(LocalIntent, 2);
								}
							}
						}).create().show();
			}
		}

	}

	/**
	 * 接收被其他项调用之后的返回结果,1即使用拍照后使用的图片，2即使用相册中的图片
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// A capture intent without an output URI returns a small bitmap in the "data" extra.
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			if (null != bm) {
				ImageTools tools = new ImageTools();
				bm = tools.comp(bm);
				Message message = new Message();
				try {
					// File name from the current time to the second; "hh" is the 12-hour clock.
					String name = new DateFormat().format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
							+ ".jpg";
					String path = PublicValue.tempImage;
					Tools.saveImage(bm, path, name);
					// If saving throws, neither list is changed and what 0 is sent instead.
					imagesPath.add(path + name);
					uploadImages.add(bm);
					message.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 0;
				}
				// Posted from the UI thread itself, so the thumbnail is added after this method
				// returns.
				handler.sendMessage(message);

			}
		} else if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
			Uri uri = data.getData();
			if (null != uri) {
				System.out.println(uri.toString());
				try {
					// Decoding failures are only printed; no message is sent, so no toast appears.
					Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
					if (null != bm) {
						ImageTools tools = new ImageTools();
						bm = tools.comp(bm);
						Message message = new Message();
						try {
							String name = new DateFormat().format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
									+ ".jpg";
							String path = PublicValue.tempImage;
							Tools.saveImage(bm, path, name);
							imagesPath.add(path + name);
							uploadImages.add(bm);
							message.what = 1;
						} catch (Exception e) {
							e.printStackTrace();
							message.what = 0;
						}
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			}
		}
	}

	/**
	 * 上传投诉部分
	 */
	class uploadLiuyan extends Thread {
		@Override
		public void run() {
			// Keys expected by TouSuServer.upLoadTousu; images are sent as file paths, not
			// bitmaps.
			Map<String, Object> mapValue = new HashMap<String, Object>();

			mapValue.put("title", title.getText().toString());
			mapValue.put("content", detail.getText().toString());
			mapValue.put("realName", name.getText().toString());// 投诉人姓名
			mapValue.put("phone", phone.getText().toString());// 投诉人电话
			// The type is always the first entry of listOfType, which must be non-empty at this
			// point.
			mapValue.put("typeId", PublicValue.listOfType.get(0).getId());
			mapValue.put("memberId", Tools.getUserInfo(MyApplication.activity).getId());
			mapValue.put("device", "xxxx");// 手机型号
			mapValue.put("personType", PublicValue.personType);// 留言对象
			mapValue.put("myfiles", imagesPath);// 图片
			// Logs every entry before sending.
			Iterator iter = mapValue.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				System.out.println("MapValue上传留言:" + key + ":" + mapValue.get(key));
			}
			// Blocking call on this thread; only the exact success string counts as success, and
			// any other text is shown to the user as the failure reason.
			String res = TouSuServer.upLoadTousu(mapValue);
			Message msg = new Message();
			if (res.equals("成功")) {
				msg.what = 2;
			} else {
				msg.what = 3;
				msg.obj = res;
			}
			handler.sendMessage(msg);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Strips every size- or font-changing span, so pasted styled text takes the field's own
		// style.
		CharacterStyle[] c = s.getSpans(0, s.length(), MetricAffectingSpan.class);
		for (int i = 0; i < c.length; i++)
			s.removeSpan(c[i]);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
