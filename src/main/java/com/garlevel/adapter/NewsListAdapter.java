/*
 * Feeds a list view with news rows, choosing one of four row layouts for each item from the type
 * value in its extension record. getView maps the position to a layout kind, then either inflates
 * the row and fills a new holder or takes the holder back from the recycled row's tag. It then
 * calls the matching show method, which binds the item and stores the holder as the tag again.
 * Images go through the shared image loader with one set of display options built in the
 * constructor. A static listener crops each loaded bitmap and fades it in only the first time its
 * URI is seen. The carousel row keeps its dots, current index, caption view and image list in
 * adapter fields, which its page-change listener reads after binding ends.
 */
package com.garlevel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.RunImage;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.tools.DisplayTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter{
	
	Context context;
	LayoutInflater layoutInflater;
	List<NewsPub> list;
	ImageLoader imageLoader = null;
	DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Indicator dots of the carousel bound most recently; with currentPoint, imageState and
	 * runImages they are read by the page-change listener long after showRunImage returns.
	 */
	List<ImageView> pointers;
	int currentPoint;
	TextView imageState;
	List<RunImage> runImages;
	List<Leader> listLeader;
	
	//布局类型的总数
	public final static int TYPENUMBER = 6; 
	
	/**
	 * The list is kept by reference, not copied. The options use one placeholder for loading, for
	 * an empty URI and for failure, cache in memory and on disc, and set corner radius 0, so
	 * corners stay square.
	 */
	public NewsListAdapter(Context context,List<NewsPub> list) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		
		//这里设置"占位符，错误占位符"
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_start_error)
		.showImageForEmptyUri(R.drawable.image_start_error) 
		.showImageOnFail(R.drawable.image_start_error)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	
	imageLoader = ImageLoader.getInstance();	
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never reached without a list.
		if(list != null && list.size() > 0){
			return list.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list changes.
		return position;
	}
	
	/**
	 * Only the holder matching the row's type is set; the others stay null and their show methods
	 * are not called.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 int type = getItemViewType(position);
        
         RunImageHolder runImageHolder = null;
         NewsWordHolder newsWordHolder = null;
         ADHolder  adHolder = null;
         LeaderHolder leaderHolder = null;
         
         // The list view hands back only rows whose getItemViewType matched this one, so the tag
         // cast below matches the layout inflated here.
         if (convertView == null) {
        	 if(type == 0){
        		runImageHolder = new RunImageHolder();
        		convertView = layoutInflater.inflate(R.layout.run_img_itme,null);
        		initRunImage(convertView,runImageHolder);
        	 }else if(type == 1){
        		 convertView = layoutInflater.inflate(R.layout.news_list,null);
        		 newsWordHolder = new NewsWordHolder();
        		 initCommonNews(convertView, newsWordHolder);
        	 }else if(type == 2){
        		 convertView = layoutInflater.inflate(R.layout.news_list_ad_item,null);
        		 adHolder  = new ADHolder ();
        		 initImgNews(convertView, adHolder);
        	 }else if(type == 5){
        		 convertView = layoutInflater.inflate(R.layout.list_item_leader_layout,null);
        		 leaderHolder = new LeaderHolder();
        		 initLeaderTable(convertView,leaderHolder);
        	 }
        	
         }else {
     		if(type == 0){
     			runImageHolder =  (RunImageHolder)convertView.getTag();
        	 }else if(type == 1){
        		 newsWordHolder = (NewsWordHolder) convertView.getTag();
        	 }else if(type == 2){
        		 adHolder =  (ADHolder)convertView.getTag();
        	 }else if(type == 5){
        		 leaderHolder =  (LeaderHolder)convertView.getTag();
        	 }
         }
		
         // Each show method stores the holder as the tag again after binding.
         if(type == 0){
        	 showRunImage(convertView,runImageHolder,position);
         }else if(type == 1){
        	 showCommonNews(convertView,newsWordHolder,position);
         }else if(type == 2){
        	 showImgNews(convertView, adHolder, position);

         }else if(type == 5){
        	 showLeaderTable(convertView, leaderHolder, position);

         }
		return convertView;
	}

	
	/**
	 * Builds a new LeaderTableAdapter from the item's leader list on every bind, so a recycled
	 * grid never keeps the previous item's rows.
	 */
	public void showLeaderTable(View view,LeaderHolder holder,int position){
		NewsPub pub = list.get(position);
		listLeader = pub.getListLeader();
		
		LeaderTableAdapter leaderTableAdapter = new LeaderTableAdapter(listLeader, context,layoutInflater);
		holder.leaderTable.setAdapter(leaderTableAdapter);
		
		view.setTag(holder);
	}
	
	private void initLeaderTable(View view, LeaderHolder holder){
		holder.leaderTable = (GridView) view.findViewById(R.id.leader_table);
	}
	
	/**
	 * The pager is set to full width by half width, so a WIDTH of 720 gives a 720 by 360 carousel.
	 * The cast needs a FrameLayout parent.
	 */
	private void initRunImage(View view,RunImageHolder holder){
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PublicValue.WIDTH, PublicValue.WIDTH/2);
		holder.imageState = (TextView) view.findViewById(R.id.txt_gallerytitle);
		holder.viewPage = (ViewPager) view.findViewById(R.id.image_wall_gallery);
		holder.points = (LinearLayout)view.findViewById(R.id.gallery_point_linear);
		holder.viewPage.setLayoutParams(lp);
	}
	private void showRunImage(View view,RunImageHolder holder,int position){
		NewsPub pub = list.get(position);
		runImages = pub.getListrunimage();
		view.setTag(holder);
		
		 // When the list is empty or null, nothing is bound, but the tag is still set above, so
		 // the next recycle of the row gets its holder back.
		 if(runImages != null && runImages.size() > 0){
			 RunImageViewPageAdapter pageAdapter = new RunImageViewPageAdapter(context, runImages);
			 holder.viewPage.setAdapter(pageAdapter);
			 holder.imageState.setText(runImages.get(0).getSummary());
				//point
				pointers = new ArrayList<ImageView>();		
				// Clears the dots left from an earlier bind of this recycled row, then adds one
				// dot per image; four images give four dots with the first highlighted.
				holder.points.removeAllViews();
				for(int i=0; i<runImages.size(); i++){
					ImageView imageView = new ImageView(context);
					imageView.setImageResource(R.drawable.feature_point);
					holder.points.addView(imageView);
					pointers.add(imageView);
				}
				pointers.get(0).setImageResource(R.drawable.feature_point_cur);
				currentPoint = 0;
				imageState = holder.imageState;
				
				//添加滑动监听器
				holder.viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					// Highlights the new dot, resets the old one, records the new index in
					// currentPoint, then shows that image's summary in the caption view saved in
					// the adapter field.
					@Override
					public void onPageSelected(int arg0) {
						//修改小白点
						pointers.get(arg0).setImageResource(R.drawable.feature_point_cur);
						pointers.get(currentPoint).setImageResource(R.drawable.feature_point);
						currentPoint = arg0;
						
						//修改标题
						imageState.setText(runImages.get(currentPoint).getSummary());
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}
					
					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}
				});
			view.setTag(holder);
			
		  }
		
	}

	
	
	private void initCommonNews(View view, NewsWordHolder holder){
		holder.comment = (TextView) view.findViewById(R.id.newsCommen);
	    holder.title =  (TextView)view.findViewById(R.id.newsTitle);
	    holder.digest = (TextView)view.findViewById(R.id.newsDigest);
	    holder.mark = (ImageView)view.findViewById(R.id.newsMark);    	//图标
	    holder.faceImg = (ImageView)view.findViewById(R.id.newsPic);	//图文新闻图片
	    holder.newsTag = (TextView)view.findViewById(R.id.newsTag);
	    holder.news_comment = (LinearLayout) view.findViewById(R.id.news_commen);
	}
	@SuppressWarnings("deprecation")
	private void showCommonNews(View view, NewsWordHolder holder,int position){
	   
		NewsPub pub = list.get(position);
		
		 // A review count of 0 hides the comment block, but the count text is still written either
		 // way.
		 if(pub.getNewsPubExt().getReviewcount() == 0){
				holder.news_comment.setVisibility(View.GONE);
   		 }else{
   			holder.news_comment.setVisibility(View.VISIBLE);

   		 }
		 holder.comment.setText(pub.getNewsPubExt().getReviewcount()+"");
		 
		// The short title wins when it is non-null and non-empty; otherwise the full title is
		// shown.
		if(pub.getShorttitle() != null && !"".equals(pub.getShorttitle())){
			holder.title.setText(pub.getShorttitle());
		}else{
			holder.title.setText(pub.getTitle());
		}
		
		if(pub.getDigest() != null && !"".equals(pub.getDigest())){
			holder.digest.setText(pub.getDigest());
		}else{
			// With no digest, the body is passed to Tools.cutString with 0 and 50 to make the
			// summary text.
			holder.digest.setText(Tools.cutString(pub.getBody(), 0, 50));
		}
		
		// The face image is shown only when both name and path are non-empty. The URL is the
		// server path, then the image path, then the size segment, then the file name.
		if(pub.getNewsPubExt().getFaceimgname() != null && !"".equals(pub.getNewsPubExt().getFaceimgname()) 
				&& pub.getNewsPubExt().getFaceimgpath() != null && !"".equals(pub.getNewsPubExt().getFaceimgpath())){
			holder.faceImg.setVisibility(View.VISIBLE);
			imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + pub.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_S + pub.getNewsPubExt().getFaceimgname(),holder.faceImg, options, animateFirstListener);
		}else{
			holder.faceImg.setVisibility(View.GONE);
		}
		
		// Info type 1 shows the original tag and 2 shows the topic tag. Type 0 and any other value
		// use INVISIBLE, so the tag keeps its space and the row height stays the same.
		switch (pub.getNewsPubExt().getInfotype()) {
		case 0:
			holder.newsTag.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.newsTag.setText("原创");
			holder.newsTag.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.newsTag.setText("专题");
			holder.newsTag.setVisibility(View.VISIBLE);
			break;
		default:
			holder.newsTag.setVisibility(View.INVISIBLE);
			break;
		}
		view.setTag(holder);
    }
	
	private void initImgNews(View view, ADHolder holder){
		holder.ad1 = (ImageView) view.findViewById(R.id.ad1);
	    holder.ad2 = (ImageView) view.findViewById(R.id.ad2);
	    holder.ad3 = (ImageView) view.findViewById(R.id.ad3);
		holder.adTitle = (TextView) view.findViewById(R.id.ad_title);
	}
	/**
	 * Fills exactly three image slots whatever the picture count. With 0 pictures, an empty URI
	 * shows the empty-URI placeholder. With 1, the same picture goes in all three. With 2, the
	 * slots get pictures 0, 1, 0. With 3 or more, only the first three are used.
	 */
	private void showImgNews(View view, ADHolder holder,int position){
		try{
			NewsPub pub = this.list.get(position);
			List<NewsFile> listpic = pub.getListpic();
			if(listpic == null){
				listpic = new ArrayList<NewsFile>();
			}
			
			//图片重设大小
			reSize(holder.ad1);
			reSize(holder.ad2);
			reSize(holder.ad3);

			if(listpic.size() <= 0){
				imageLoader.displayImage("",holder.ad1, options, animateFirstListener);
				imageLoader.displayImage("",holder.ad2, options, animateFirstListener);
				imageLoader.displayImage("",holder.ad3, options, animateFirstListener);
			}else if(listpic.size()==1){
				
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(0).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(0).getFileName(),holder.ad1, options, animateFirstListener);
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(0).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(0).getFileName(),holder.ad2, options, animateFirstListener);
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(0).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(0).getFileName(),holder.ad3, options, animateFirstListener);
			}else if(listpic.size()==2){
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(0).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(0).getFileName(),holder.ad1, options, animateFirstListener);
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(1).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(1).getFileName(),holder.ad2, options, animateFirstListener);
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(0).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(0).getFileName(),holder.ad3, options, animateFirstListener);
			}else if(listpic.size()>=3){
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(0).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(0).getFileName(),holder.ad1, options, animateFirstListener);
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(1).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(1).getFileName(),holder.ad2, options, animateFirstListener);
				imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + listpic.get(2).getFilePath() + PublicValue.IMG_SIZE_S + listpic.get(2).getFileName(),holder.ad3, options, animateFirstListener);
			}
			holder.adTitle.setText(pub.getShorttitle());
		}catch(EnumConstantNotPresentException e){
			imageLoader.displayImage("",holder.ad1, options, animateFirstListener);
			imageLoader.displayImage("",holder.ad2, options, animateFirstListener);
			imageLoader.displayImage("",holder.ad3, options, animateFirstListener);
			holder.adTitle.setText("");
		}
		view.setTag(holder);
	}
	
	/**
	 * 根据新闻类型决定使用的布局
	 */
	@Override
	public int getItemViewType(int position) {
		
	    // Type -1 maps to the carousel (0), 1 maps to the three-picture row (2), and -2 maps to
	    // the leader grid (5). Types 0, 2, 3 and any other value map to the plain news row (1).
	    int type = list.get(position).getNewsPubExt().getType();
		if(type == -1){
			return 0;
		}else if(type == 0 || type == 2 || type == 3){
			return 1;
		}else if(type == 1){
			return 2;
		}else if(type == -2){
			return 5;
		}else{
			return 1;
		}
	}
	
	/**
	 * Returns 6 although only 0, 1, 2 and 5 are used; each returned type must be below this count.
	 */
	@Override
	public int getViewTypeCount() {
		return TYPENUMBER;
	}
	
	/**
	 * Width is a third of the screen after 20dp of margin, and height is three quarters of that.
	 * If WIDTH is 720 and dip2px gives 40, width is 680/3 = 226 and height is (int)169.5 = 169.
	 * Only the height is written back, and the cast needs a LinearLayout parent.
	 */
	private void reSize(ImageView imageView){
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

		int width = (PublicValue.WIDTH - DisplayTools.dip2px(context, 20))/3;
		//4:3
		double d = (double)width;
		params.height = (int) (d * (0.75));
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}


	
	/**
	 * Crops each loaded bitmap with BitmapTools.cutBitmap at 0.75 and sets it on the view. Any
	 * exception from the cast, crop or animation is caught and dropped, leaving the view as it
	 * was.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every adapter instance for the life of the process. It keeps
		 * each distinct URI and is never trimmed, and contains scans the whole linked list.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				try{
				ImageView imageView = (ImageView) view;
				imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage, 0.75f));
				// Fades in for 500 ms only on a URI's first completed load; later loads of the
				// same URI appear at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
				}catch (Exception e) {

				}
			}
		}
	}
	
	
	/**
	 * Holders cache the views found once at inflate time, so show methods avoid repeated
	 * findViewById calls on recycled rows.
	 */
	class LeaderHolder{
		GridView leaderTable;
	}
	
	class RunImageHolder{
		TextView imageState;//轮播图片的标题
		LinearLayout runImageLayout;
		ViewPager viewPage;
		//小圆点
		LinearLayout points;
	}
	
	class NewsWordHolder{

		TextView comment;
		TextView title;
		TextView digest;
		ImageView mark;
		ImageView faceImg;
		TextView newsTag;
		LinearLayout news_comment;
	}
	
	class ADHolder{
		ImageView ad1;
		ImageView ad2;
		ImageView ad3;
		TextView adTitle;
	}
	
}
