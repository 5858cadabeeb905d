/*
 * Binds a mixed list of NewsPub items to a ListView, picking one of thirteen row layouts per item:
 * a rolling image carousel, text rows with an optional cover, big-image, two- and four-image and
 * three-image ad rows, leader grids, audio, video, cover-with-summary and expand banners.
 * getItemViewType maps each item's ext fields (showstyle, type, infotype) and picture count to a
 * type number, and getView uses that number to inflate and init a holder or reuse one from the
 * recycled row's tag, then calls the matching show method. Images load through the shared
 * Universal Image Loader with one DisplayImageOptions and one of several listeners that crop,
 * resize and fade in on first display. Audio rows share play state through the items' stop flags
 * and the adapter's tag field, and send broadcasts.
 */
package com.garlevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garlevel.UI.AlignTextView;
import com.garlevel.UI.BigAlignTextView;
import com.garlevel.UI.FontTextView;
import com.garlevel.UI.RollViewPager;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.RunImage;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.tools.DisplayTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.BrowserActivity;
import com.garlevel.zslj.other.XWebviewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PublicNewsAdapter extends BaseAdapter {
	/**
	 * Static, so every adapter instance and the static nested listeners such as
	 * AnimateFourtDisplayListener read the context of whichever adapter was constructed last.
	 */
	static Context context;
    LayoutInflater layoutInflater;
    List<NewsPub> list;
    /**
     * One option set, built in the constructor, is used for every image load in this adapter.
     */
    DisplayImageOptions options;
    ImageLoader imageLoader = null; // 图片加载类
    /**
     * Each listener below crops loaded bitmaps to its own ratio; the field chosen in a show method
     * decides the crop and sizing of that row's pictures.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener(); // 图片监听
   private ImageLoadingListener animateFourListener = new AnimateFourtDisplayListener(); 
   private ImageLoadingListener animateBigListener = new AnimateBigDisplayListener();
   private ImageLoadingListener expandFirstDisplayListener = new ExpandFirstDisplayListener();
   private AnimateFirstDisplayListener1 mListener1 = new AnimateFirstDisplayListener1();
   /**
    * Must cover every value getItemViewType returns, which are in the range 0 to 12, so ListView
    * keeps one recycle pool per row type.
    */
   public static final int TYPENUMBER = 13; // 消息的总类型

   List<ImageView> pointers; // 导航点对象
   int currentPoint; // 当前导航点
   TextView imageState;
   /**
    * Set by showRunImage and read by PagerClick, so a carousel click always resolves against the
    * carousel item bound most recently.
    */
   NewsPub runImgNewsPub; // 用于图片轮换的新闻对象

   List<RunImage> runImages;
   /**
    * Toggled by audio play and pause clicks and passed as the "tag" extra when an audio detail
    * page opens; true means no audio was started from this adapter since the last pause.
    */
   boolean tag =true;
   List<Leader> listLeader;
   
   //是否隐藏阅读数
   boolean isHideClickCount =false;
   
   
    /**
     * Keeps the caller's list itself, so changes made to it later show up after
     * notifyDataSetChanged without a new adapter.
     */
    public PublicNewsAdapter(Context context, List<NewsPub> list) {
       
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;

       // The same placeholder drawable is shown while loading, for an empty URI and on failure;
       // results are cached in memory and on disk, and a corner radius of 0 keeps square corners.
       options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_start_error) // 加载时出现的图片
				.showImageForEmptyUri(R.drawable.image_start_error) // url为空时出现的图片
				.showImageOnFail(R.drawable.image_start_error) // 图标加载失败时出现的图片
				.cacheInMemory(true) // 缓存在内存中
				.cacheOnDisc(true) // 缓存在内存卡中
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
        imageLoader = ImageLoader.getInstance();
    }
	
    
    
    /**
     * Read by the audio row's detail-page click to forward the current play flag.
     */
    public boolean isTag() {
		return tag;
	}



	public void setTag(boolean tag) {
		this.tag = tag;
	}




	/**
	 * When true, showCommonNews blanks the read count on every text row, whatever the item's
	 * infotype.
	 */
	public void setIsHideClickCount(boolean isHideClickCount) {
		this.isHideClickCount = isHideClickCount;
	}



	/**
	 * A null or empty list gives zero rows, so the ListView asks for no views.
	 */
	@Override
    public int getCount() {
        if(list != null && list.size() > 0)
            return list.size();
        return 0;
    }

    /**
     * No bounds or null check; position must come from the range reported by getCount.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView uses this count to size its recycle pools, so it must exceed the largest type
     * returned by getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return TYPENUMBER;
    }

    /**
     * Chooses the row layout; getView, and through it every show method, relies on the number
     * returned here. Items with showstyle above 0 use the newer style field, others fall back to
     * the older type and infotype fields.
     */
    @Override
    public int getItemViewType(int position) {
        NewsPub currentNewsPub = list.get(position);
        int type = currentNewsPub.getNewsPubExt().getType();
        int showStyle = currentNewsPub.getNewsPubExt().getShowstyle();
        int infoType = currentNewsPub.getNewsPubExt().getInfotype();

        List<NewsFile> listPic = currentNewsPub.getListpic();
        // Legacy branch. The checks run in order, so infotype 3 wins over type 0, 1, 2, 3 and -2:
        // an item with type 0 and infotype 3 gets expand row 8, not text row 1. Unknown types fall
        // back to the text row 1.
        if (showStyle <= 0) {
            // showStyle不大于0的时候，需要通过Type得到 也就是老栏目了
            if (type == -1) {// 本地轮播图
                return 0;
            } else if (type == -3) {// 查询栏目
                return 12;
            }
            
            else if (infoType == 3) //用于扩展新闻
            {
            	// Expand rows (8) are also produced by showstyle 7 in the newer branch.
            	return 8;
            }
            
            else if (type == 0) {// 文字
                return 1;
            } else if (type == 1) {// 广告
                return 2;
            } else if (type == 3) {// 音频
                return 6;
            }

            else if (type == -2) {// 领导简介
                return 5;
            }

            else if (type == 2) {// 视频
                return 7;
            }

            // 表示没有
            else {
                return 1;
            }
        }

        else {
            // Style 3 needs at least two pictures and style 4 at least four, because
            // showNewTwoImgNews and showNewFourImgNews index them directly; with fewer, for
            // example style 4 with three pictures, the item drops to big-image row 9. Unlisted
            // styles give text row 1.
            if (showStyle == 1) {
                // 文字类型
                return 1;
            } else if (showStyle == 2) {
                // 文字大图
                return 9;
            } else if (showStyle == 3) {
                // 两张大图
                if (listPic != null && listPic.size() >= 2)
                    return 10;
                else
                    return 9;
            } else if (showStyle == 4) {
                // 四张大图
                if (listPic != null && listPic.size() >= 4)
                    return 11;
                else
                    return 9;
            } else if (showStyle == 6) {
                // 音频
                return 6;
            } else if (showStyle == 5) {
                // 视频
                return 7;
            } else if(showStyle==7)
            {
            	return 8;
            }
            
            
            else {
                // 默认文字类型
                return 1;
            }
        }
    }

    /**
     * Each branch keeps its own holder variable; only the one matching type is non-null, and it is
     * handed to the show method for that type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	RunImageHolder rollHolder = null;
        NewsWordHolder commonNewsHolder = null;
        FaceImageHolder faceImgHolder = null;
        ADHolder imgNewsHolder = null;
        BigNewsWordHolder commonBigImgNewsHolder = null;
        // 图片的
        ImageHolder imgNews = null;
        // 领导简介的列表
        LeaderHolder leaderHolder = null;
        VoiceHolder voiceHolder = null;
        
        VideoHolder videoHolder = null;
        
        ExpandHolder expandHolder = null;
        

        View rowView = convertView;

        // Computed once and used for inflate, reuse and bind, so all three steps agree on the
        // layout.
        int type = getItemViewType(position);

        // A fresh row: inflate the layout for the type and let the init method look up its child
        // views into a new holder.
        if (rowView == null) {
        	if (type == 0) {
                rollHolder = new RunImageHolder();
                // Inflated with a null parent, so the layout's root params are not applied from a
                // parent here; init methods that resize children set their own params.
                rowView = layoutInflater.inflate(R.layout.roll_run_img_itme, null);

                initRunImage(rowView,rollHolder);
            } 
        	
        	else if(type==12)
        	{
        		faceImgHolder =new FaceImageHolder();
        		rowView =layoutInflater.inflate(R.layout.list_item_face_img_layout, null);
        		
        		initFaceImage(rowView,faceImgHolder);
        	}
        	
        	else if (type == 2) {

                rowView = layoutInflater.inflate(R.layout.news_list_ad_item, null);
                imgNewsHolder = new ADHolder();
                // 图片控件的初始化
                initImgNews(rowView, imgNewsHolder);
            } else if (type == 10) {

                rowView = layoutInflater.inflate(R.layout.img_news_list_item2, null);
                imgNews = new ImageHolder();
                initNewTwoImgNews(rowView, imgNews);
            } else if (type == 11) {

                rowView = layoutInflater.inflate(R.layout.img_news_list_item4, null);
                imgNews = new ImageHolder();
                initNewFourImgNews(rowView, imgNews);
            }

            // 单个文字控件的初始化
            else if (type == 1) {
                rowView = layoutInflater.inflate(R.layout.news_list, null);
                commonNewsHolder = new NewsWordHolder();
                initCommonNews(rowView, commonNewsHolder);
            }

            // 大图控件的初始化
            else if (type == 9) {
                rowView = layoutInflater.inflate(R.layout.news_big_list, null);
                commonBigImgNewsHolder = new BigNewsWordHolder();
                initBigCommonNews(rowView, commonBigImgNewsHolder);
            }

            else if (type == 5) {
                rowView = layoutInflater.inflate(R.layout.list_item_leader_layout, null);
                leaderHolder = new LeaderHolder();
                initLeaderTable(rowView, leaderHolder);

            }
            
            
            else if (type == 6) {
                rowView = layoutInflater.inflate(R.layout.new_listview_voice_item, null);
                voiceHolder = new VoiceHolder();

                initVoice(rowView, voiceHolder);
            }

            else if (type == 7) {
            	rowView=layoutInflater.inflate(R.layout.video_news_two_item,null);
            	videoHolder = new VideoHolder();
            	
            	initVideo(rowView, videoHolder);
            }
            
            else if (type == 8) {
            	rowView=layoutInflater.inflate(R.layout.adapter_item_expand,null);
            	expandHolder = new ExpandHolder();
            	
            	initexpand(rowView, expandHolder);
            }

        } else {
            // ListView only hands back a convertView of the same view type, so the tag can be cast
            // to the holder class that type's init or show method stored on it.
            if (type == 0) {
                rollHolder = (RunImageHolder) rowView.getTag();
            } 
            
            	
            	else if(type==12)
            	{
            		faceImgHolder= (FaceImageHolder) rowView.getTag();
            	}
            	
            
           
            else if (type == 2) {
                imgNewsHolder = (ADHolder) rowView.getTag();

            } else if (type == 10
                    || type == 11) {
                imgNews = (ImageHolder) rowView.getTag();
            } else if (type == 1) {
                commonNewsHolder = (NewsWordHolder) rowView.getTag();
            }

            else if (type == 9) {

                commonBigImgNewsHolder = (BigNewsWordHolder) rowView.getTag();
            }

            else if (type == 5) {
                leaderHolder = (LeaderHolder) rowView.getTag();
            }

            else if (type == 6) {
                voiceHolder = (VoiceHolder) rowView.getTag();
            }

            else if (type == 7) {
                videoHolder = (VideoHolder) rowView.getTag();
            }
            
            
            else if (type == 8) {
                expandHolder = (ExpandHolder) rowView.getTag();
            }

        }

        // Binding always runs, for fresh and recycled rows alike, so every show method must
        // overwrite anything a previous item left in the holder.
        if (type == 0) {
            // 多张图片
            showRunImage(rowView,rollHolder, position);
        } else if (type == 12) {
            // 封面图片
        	ShowFaceImage(rowView,faceImgHolder,position);
        } else if (type == 1) {
            // 文字
            showCommonNews(rowView,commonNewsHolder, position);
        } 
        
        else if (type == 9) {
            // 大图控件
        	showCommonBigImgNews(rowView,commonBigImgNewsHolder, position);
        } else if (type == 2) {
            // 多张图片
        	showImgNews(rowView,imgNewsHolder, position);
        } else if (type == 10) {
            // 两张大图的图片样式
            showNewTwoImgNews(rowView, imgNews, position);
        } else if (type == 11) {
            // 四张大图的图片样式
            showNewFourImgNews(rowView, imgNews, position);
        }

        else if (type == 5) {
            // 领导简介
            showLeaderTable(rowView,leaderHolder, position);
        } else if (type == 6) {
            // 语音
            ShowVoicedata(rowView,voiceHolder, position);

        } else if (type == 7) {
            // 视频
        	ShowVideodata(rowView,videoHolder,position);
        }
        else if (type == 8) {
        	Showexpanddata(rowView,expandHolder,position);
        }

        return rowView;
    }

    /**
     * Builds a new LeaderTableAdapter on each bind from the item's leader list and attaches it to
     * the grid, then stores the holder as the row tag for reuse.
     */
    public void showLeaderTable(View parent, LeaderHolder holder, int position) {
        NewsPub currentNews = list.get(position);
        listLeader = currentNews.getListLeader();

        // The listLeader field is overwritten here, so it always holds the leaders of the leader
        // row bound last.
        LeaderTableAdapter adapter = new LeaderTableAdapter(listLeader, context, layoutInflater);

        holder.leaderTable.setAdapter(adapter);
        parent.setTag(holder);
    }

    private void initLeaderTable(View view, LeaderHolder holder) {
        holder.leaderTable = (GridView) view.findViewById(R.id.leader_table);
    }
    
    
    /**
     * Sizes the carousel pager to full screen width by half of it, e.g. a width of 1080 gives 1080
     * by 540, before the row is first bound.
     */
    private void initRunImage(View itemView,RunImageHolder holder)
    {
      //现在是图片轮换的初始化,计算图片的显示高度
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PublicValue.WIDTH, PublicValue.WIDTH / 2);
        holder.roll_viewpager = (RollViewPager) itemView.findViewById(R.id.roll_viewpager);
        holder.txt_gallerytitle = (FontTextView) itemView.findViewById(R.id.txt_gallerytitle);
        holder.gallery_point_linear = (LinearLayout) itemView.findViewById(R.id.gallery_point_linear);

        holder.roll_viewpager.setLayoutParams(lp);
    
    }
    
    /**
     * Fills the carousel from the item's run images: one image URL, one caption and one dot view
     * each, then hands them to the pager and starts rolling.
     */
    private void showRunImage(View parent,RunImageHolder holder, int position) {

        NewsPub currentNews = list.get(position);
        // Stored so PagerClick can map a clicked page index back to the RunImage it came from.
        runImgNewsPub = currentNews;
        runImages = currentNews.getListrunimage();

        // With no run images, nothing is bound and the method returns before the holder is stored
        // as the tag.
        if (runImages == null || runImages.size() <= 0)
            return;

        List<String> listAllUrl = new ArrayList<String>();
        List<String> linstAllSummary = new ArrayList<String>();
        // 将所有的url放到集合里面去
        List<ImageView> listAllPointer = new ArrayList<ImageView>();

        // Dots are rebuilt on every bind, so clearing first keeps a recycled row from showing dots
        // of an earlier item.
        holder.gallery_point_linear.removeAllViews(); // 将圆点容器清空
        for (int i = 0; i < runImages.size(); i++) {
            RunImage currentRunImage = runImages.get(i);

            // 得到新闻图片url
            String url = PublicValue.IMAGE_SERVER_PATH + currentRunImage.getImgpath()
                    + PublicValue.IMG_SIZE_M + currentRunImage.getImgname();

            // URL is server path + image path + medium size segment + image name, in the same
            // order used for cover images elsewhere.
            listAllUrl.add(url);

            // 将所有的标题放到集合里面
            String strSummary = currentRunImage.getSummary();
            linstAllSummary.add(strSummary);
            
            // One dot per image, added both to the visible container and to the list handed to the
            // pager, so dot index equals page index.
            ImageView currentPointView = new ImageView(context);

            // 并且设置好他的导航图片的样式
            currentPointView.setImageResource(R.drawable.feature_point);

            holder.gallery_point_linear.addView(currentPointView);

            // 最后将控件加入到集合里面
            listAllPointer.add(currentPointView);

        }
        
        // Resets to the first page so the first dot marked below matches the page shown.
        holder.roll_viewpager.setCurrentItem(0);
        
        // Safe to index 0 because the empty case returned above.
        listAllPointer.get(0).setImageResource(R.drawable.feature_point_cur);

        int NormalResouse = R.drawable.feature_point;
        int CurrentResourse = R.drawable.feature_point_cur;
        // The pager gets its URLs, captions, and dots with the current and normal drawables before
        // ResetAdapter rebuilds its pages and startRoll begins rolling; the click callback is set
        // each bind.
        holder.roll_viewpager.setUriList(listAllUrl);
        holder.roll_viewpager.setTitle(holder.txt_gallerytitle, linstAllSummary);
        holder.roll_viewpager.setDot(listAllPointer, CurrentResourse, NormalResouse);
        holder.roll_viewpager.ResetAdapter();
        holder.roll_viewpager.setPagerCallback(new PagerClick());
        holder.roll_viewpager.startRoll();
        parent.setTag(holder);
    }
    
    /**
     * 点击事件监听类
     */
    class PagerClick implements RollViewPager.OnPagerClickCallback {

        /**
         * Opens a detail screen for the clicked carousel page, picked from the run image's news
         * id, info type and news type.
         */
        @Override
        public void onPagerClick(int position) {

            try {
                // The position is the pager page index, which equals the index in the list
                // showRunImage used.
                RunImage currentReunImage = runImgNewsPub.getListrunimage().get(position);
                int type = currentReunImage.getNewstype();

                int newsId = currentReunImage.getNewsid();
                int showType = currentReunImage.getNewsinfotype();
                String url = currentReunImage.getUrl();

                // A news id above 0 opens an in-app news screen; 0 or below falls through to the
                // plain link case.
                Intent intent = new Intent();
                // newsId大于0表示是新闻
                if (newsId > 0) {
                    // showType=2 表示专题类型
                    if (showType == 2) {
                        // Info type 2 opens the subject list screen regardless of the news type.
                        intent.setClass(context, SubjectDetail4ListView.class);
                        // 传入的是新闻的id
                        intent.putExtra("newsId", newsId);
                        context.startActivity(intent);
                    }
                    // 非专题类型
                    else {
                        // News types 3 and 6 both open the audio detail screen, 1 the image
                        // detail, 7 a web view, and 0 and every other value the text detail
                        // screen; default is listed before case 7 but Java still matches case 7
                        // exactly.
                        switch (type) {
                            case 0:
                                intent.setClass(context, NewsDetailActivity.class);
                                intent.putExtra("newsId", newsId);
                                context.startActivity(intent);
                                break;

                            case 1:
                                intent.setClass(context, ImgNewsDetailActivity.class);
                                intent.putExtra("newsId", newsId);
                                context.startActivity(intent);
                                break;

                            case 3:
                                intent.setClass(context, VoiceNewsDetailActivity.class);
                                intent.putExtra("newsId", newsId);
                                context.startActivity(intent);
                                break;

                            case 6:
                                intent.setClass(context, VoiceNewsDetailActivity.class);
                                intent.putExtra("newsId", newsId);
                                context.startActivity(intent);
                                break;
                            default:
                                intent.setClass(context, NewsDetailActivity.class);
                                intent.putExtra("newsId", newsId);
                                context.startActivity(intent);
                                break;

                            case 7:
                                // Type 7 opens the item's url in the web view and also passes a
                                // medium-size image URL built like the carousel images, with
                                // "isshow" set to 1.
                                Intent intentWeb = new Intent(context, XWebviewActivity.class);
                                intentWeb.putExtra("url", url);

                                // 拼接分享图片的url
                                String strImgUrl = PublicValue.IMAGE_SERVER_PATH
                                        + currentReunImage.getImgpath() + PublicValue.IMG_SIZE_M
                                        + currentReunImage.getImgname();

                                intentWeb.putExtra("shareimg", strImgUrl);
                                intentWeb.putExtra("isshow", 1);
                                context.startActivity(intentWeb);
                                break;
                        }
                    }
                }

                else {
                    // 新闻id不大于0 ，则表示是链接
                    url = currentReunImage.getUrl();
                    // Only a non-null, non-empty url opens the browser screen; otherwise the click
                    // does nothing.
                    if (url != null && !"".equals(url)) {
                        Intent intentWeb = new Intent(context, BrowserActivity.class);
                        intentWeb.putExtra("url", url);
                        intentWeb.putExtra("wbName", "");
                        context.startActivity(intentWeb);
                    }
                }

            } catch (Exception e) {
                // Any failure, such as an index outside the run image list or a null field, only
                // prints the stack trace and leaves the carousel as it is.
                e.printStackTrace();
            }
        }
    }
    
    

    /**
     * Looks up the cover image and summary views of the cover row (type 12).
     */
    private void initFaceImage(View itemView,FaceImageHolder holder)
    {
    	holder.faceImg=(ImageView) itemView.findViewById(R.id.subjectFaceImage);
    	holder.summary =(FontTextView) itemView.findViewById(R.id.subjectSummary);
    }
    
    
    /**
     * Loads the raw face image path through Glide, without the server prefix used by other rows,
     * and shows the body as a summary.
     */
    private void ShowFaceImage(View itemView,FaceImageHolder holder,int position)
    {
    
    	NewsPub currentNEws =list.get(position);
    		
    	Glide.with(context)
    	.load(currentNEws.getNewsPubExt().getFaceimgpath())
    	.into(holder.faceImg);
    	
    	
    	// A body made only of line breaks counts as empty, and the summary view is hidden;
    	// otherwise the text is shown after two full-width spaces as first-line indent.
    	if(!currentNEws.getBody().replaceAll("\n", "").equals(""))
    	{
    		
    		holder.summary.setText("　　"+currentNEws.getBody());
    	}
    	else {
			holder.summary.setVisibility(View.GONE);
		}
    	itemView.setTag(holder);
    }
    
    
    /**
     * Looks up the text row's views and applies the font from the asset file to the title; the
     * typeface is created once per inflated row, not per bind.
     */
    private void initCommonNews(View itemView, NewsWordHolder holder) {
        holder.comment = (TextView) itemView.findViewById(R.id.newsCommen);
        holder.title = (AlignTextView) itemView.findViewById(R.id.news_Title);
        holder.digest = (TextView) itemView.findViewById(R.id.newsDigest);
        holder.mark = (ImageView) itemView.findViewById(R.id.newsMark);
        holder.faceImg = (ImageView) itemView.findViewById(R.id.newsPic);
        holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);
        holder.news_comment = (LinearLayout) itemView.findViewById(R.id.news_commen);
        holder.newsTime = (FontTextView) itemView.findViewById(R.id.newsTime);
        holder.newsReadNum = (FontTextView) itemView.findViewById(R.id.newsReadNum);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/fzlth.ttf");
        holder.title.setTypeface(tf);
    }

    /**
     * Binds the plain text row: date, read count, title, digest, optional cover and the tag label.
     */
    private void showCommonNews(View itemView,NewsWordHolder holder, int position) { 
        NewsPub currentNewsPub = list.get(position);
        
        // subSequence(5, 10) takes characters 5 through 9, so the publish time must have at least
        // ten characters or this throws.
        if (currentNewsPub.getPublishtime() != null) {
            holder.newsTime.setText(currentNewsPub.getPublishtime().subSequence(5, 10));
        }
        
        // Both branches hide the comment block, so the comment count set below is never visible on
        // this row.
        if (currentNewsPub.getNewsPubExt().getReviewcount() == 0) {
            holder.news_comment.setVisibility(View.GONE);
        } else {
        	
        	holder.news_comment.setVisibility(View.GONE); 	}

        holder.comment.setText(currentNewsPub.getNewsPubExt().getReviewcount() + "");
        
        //判断是不是专题,如果不是专题就显示阅读数
        if (currentNewsPub.getNewsPubExt().getInfotype() != 2)
        {
        	// Topic items (infotype 2) get a blank read count; all others show the count formatted
        	// by EditCount.
        	String strNewscount =EditCount(currentNewsPub.getNewsPubExt().getClickcount());
        	
        	 holder.newsReadNum.setText(strNewscount);
        }
        else {
          holder.newsReadNum.setText("");
		}
        
        //表示不显示阅读数
        if(isHideClickCount)
        {
        	  // Applied after the per-item value, so the hide flag overrides any count.
        	  holder.newsReadNum.setText("");
        }
        
        // The short title is preferred; an empty or null short title falls back to the full title.
        if(currentNewsPub.getShorttitle() != null && !"".equals(currentNewsPub.getShorttitle()))
        {
        	holder.title.setText(currentNewsPub.getShorttitle());
        }
        else {
        	holder.title.setText(currentNewsPub.getTitle());
		}
        
        //专题不显示时间
        if (currentNewsPub.getNewsPubExt().getInfotype()==2){
        	  // Time is hidden for topic items and shown again for others, which matters because
        	  // recycled rows keep the previous visibility.
        	  holder.newsTime.setVisibility(View.GONE);
        }else{
        	  holder.newsTime.setVisibility(View.VISIBLE);
        }
      
        // Without a digest, Tools.cutString takes the body from index 0 to 50 as a substitute
        // summary.
        if (currentNewsPub.getDigest() != null && !"".equals(currentNewsPub.getDigest()))
        {
        	holder.digest.setText(currentNewsPub.getDigest());
        }
        else {
        	holder.digest.setText(Tools.cutString(currentNewsPub.getBody(), 0, 50));
		}
        
        
        // The cover loads only when both the face image name and path are non-empty; otherwise the
        // picture view is hidden so the text fills the row.
        if (currentNewsPub.getNewsPubExt().getFaceimgname() != null && !"".equals(currentNewsPub.getNewsPubExt().getFaceimgname())
		&& currentNewsPub.getNewsPubExt().getFaceimgpath() != null && !"".equals(currentNewsPub.getNewsPubExt().getFaceimgpath())) {
			holder.faceImg.setVisibility(View.VISIBLE);
			// 得到新闻图片url
			String url = PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getNewsPubExt().getFaceimgpath()
					+ PublicValue.IMG_SIZE_M + currentNewsPub.getNewsPubExt().getFaceimgname();
			// 加载封面图片
			imageLoader.displayImage(url, holder.faceImg, options, animateFirstListener);
			Log.i("info", PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getNewsPubExt().getFaceimgpath()
			+ PublicValue.IMG_SIZE_M + currentNewsPub.getNewsPubExt().getFaceimgname());

		} else {
			// 图片没有封面，不加载图片
			holder.faceImg.setVisibility(View.GONE);
		}

        // The same holder is passed twice: as BaseHolder for the tag label and as NewsWordHolder
        // so the read count padding can follow the label.
        setBaseHodertag(holder, currentNewsPub, holder);
        // 设置标记在 原创，专题，等文字之间切换
        itemView.setTag(holder);
    }
    
    
    //处理阅读数
    private String EditCount(int clickCount) {

        // Formats a click count with the suffix 阅. From 1000 up it shows thousands and the
        // hundreds digit: 12345 gives k=12 and b=(12345-12000)/100=3, so "12.3K阅". From 100 to 999
        // k stays 0: 450 gives "0.4K阅". Below 100 the raw number is kept: 87 gives "87阅". Digits
        // below the hundreds are dropped, not rounded: 1999 gives "1.9K阅".
        int k, b;
        k = clickCount / 1000;

        if (k > 0) {
            k = clickCount / 1000;
            b = (clickCount - k * 1000) / 100;

        } else {
            b = clickCount / 100;
            if (b <= 0)
                return clickCount + "阅";
            k = 0;
        }

        return k + "." + b + "K阅";
    }
    

    /**
     * Same lookups as initCommonNews, but for the big-title layout, which has no time or read
     * count views.
     */
    private void initBigCommonNews(View itemView, BigNewsWordHolder holder) {
        holder.comment = (TextView) itemView.findViewById(R.id.newsCommen);
        holder.title = (BigAlignTextView) itemView.findViewById(R.id.news__big_Title);
        holder.digest = (TextView) itemView.findViewById(R.id.newsDigest);
        holder.mark = (ImageView) itemView.findViewById(R.id.newsMark);
        holder.faceImg = (ImageView) itemView.findViewById(R.id.newsPic);
        holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);
        holder.news_comment = (LinearLayout) itemView.findViewById(R.id.news_commen);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/fzlth.ttf");
        holder.title.setTypeface(tf);
    }
    
    /**
     * Binds the big-image row like showCommonNews, minus time and read count, with the cover
     * loaded through animateBigListener so its height follows the image width.
     */
    private void showCommonBigImgNews(View itemView, BigNewsWordHolder holder, int position) {
        NewsPub currentNewsPub = list.get(position);
        
        // Both branches hide the comment block, so the comment count text set next is never
        // visible here.
        if (currentNewsPub.getNewsPubExt().getReviewcount() == 0) {
            holder.news_comment.setVisibility(View.GONE);
        } else {
        	
        	holder.news_comment.setVisibility(View.GONE); 	}

        holder.comment.setText(currentNewsPub.getNewsPubExt().getReviewcount() + "");
        
       
       if(currentNewsPub.getShorttitle() != null && !"".equals(currentNewsPub.getShorttitle()))
       {
    	   holder.title.setText(currentNewsPub.getShorttitle());
       }
       else {
    	   holder.title.setText(currentNewsPub.getTitle());
		}
      
       if (currentNewsPub.getDigest() != null && !"".equals(currentNewsPub.getDigest()))
        {
        	holder.digest.setText(currentNewsPub.getDigest());
        }
        else {
        	holder.digest.setText(Tools.cutString(currentNewsPub.getBody(), 0, 50));
		}
        
        // Cover is loaded only when both name and path are non-empty, otherwise hidden; this row
        // does not call setBaseHodertag, so its tag label is left as laid out.
        if (currentNewsPub.getNewsPubExt().getFaceimgname() != null && !"".equals(currentNewsPub.getNewsPubExt().getFaceimgname())
		&& currentNewsPub.getNewsPubExt().getFaceimgpath() != null && !"".equals(currentNewsPub.getNewsPubExt().getFaceimgpath())) {
			holder.faceImg.setVisibility(View.VISIBLE);
			// 得到新闻图片url
			String url = PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getNewsPubExt().getFaceimgpath()
					+ PublicValue.IMG_SIZE_M + currentNewsPub.getNewsPubExt().getFaceimgname();
			// 加载封面图片
			imageLoader.displayImage(url, holder.faceImg, options, animateBigListener);
			Log.i("info", PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getNewsPubExt().getFaceimgpath()
			+ PublicValue.IMG_SIZE_M + currentNewsPub.getNewsPubExt().getFaceimgname());

		} else {
			// 图片没有封面，不加载图片
			holder.faceImg.setVisibility(View.GONE);
		}
        
        

        itemView.setTag(holder);
    }

    /**
     * Looks up the three ad image slots, ad title and tag label.
     */
    private void initImgNews(View itemView, ADHolder holder) {
        holder.ad1 = (ImageView) itemView.findViewById(R.id.ad1);
        holder.ad2 = (ImageView) itemView.findViewById(R.id.ad2);
        holder.ad3 = (ImageView) itemView.findViewById(R.id.ad3);
        holder.adTitle = (FontTextView) itemView.findViewById(R.id.ad_title);
        holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);
    }

    /**
     * Fills all three ad slots with small-size pictures, repeating pictures when the item has
     * fewer than three, and sets the short title.
     */
    private void showImgNews(View itemView,ADHolder holder, int position) {

        try {
            NewsPub currentNewsPub = list.get(position);

            // 得到图片文件的集合
            List<NewsFile> listPics = currentNewsPub.getListpic();

            // A null picture list is treated as empty so the size checks below need no null test.
            if (listPics == null) {
                listPics = new ArrayList<NewsFile>();
            }

            // Slot heights are set before loading so the listener crops into slots already sized
            // to a third of the row.
            reSize(holder.ad1);
            reSize(holder.ad2);
            reSize(holder.ad3);

            // With no pictures every slot gets an empty URI, which makes the options show the
            // empty-URI placeholder.
            if (listPics.size() <= 0) {
               
                imageLoader.displayImage("",holder.ad1, options,
                        animateFirstListener);
                imageLoader.displayImage("",holder.ad2, options,
                        animateFirstListener);
                imageLoader.displayImage("",holder.ad3, options,
                        animateFirstListener);

            } else if (listPics.size() == 1) {
               
                // One picture fills all three slots.
                imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
                        + listPics.get(0).getFilePath() + PublicValue.IMG_SIZE_S
                        + listPics.get(0).getFileName(), holder.ad1, options,
                        animateFirstListener);
                imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
                        + listPics.get(0).getFilePath() + PublicValue.IMG_SIZE_S
                        + listPics.get(0).getFileName(), holder.ad2, options,
                        animateFirstListener);
                imageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
                        + listPics.get(0).getFilePath() + PublicValue.IMG_SIZE_S
                        + listPics.get(0).getFileName(), holder.ad3, options,
                        animateFirstListener);
            } else if (listPics.size() == 2) {
              
                // Two pictures give slots one and two, and slot three repeats the first.
                imageLoader.displayImage(
                        PublicValue.IMAGE_SERVER_PATH + listPics.get(0).getFilePath()
                                + PublicValue.IMG_SIZE_S + listPics.get(0).getFileName(),
                        holder.ad1, options, animateFirstListener);
                imageLoader.displayImage(
                        PublicValue.IMAGE_SERVER_PATH + listPics.get(1).getFilePath()
                                + PublicValue.IMG_SIZE_S + listPics.get(1).getFileName(),
                        holder.ad2, options, animateFirstListener);
                imageLoader.displayImage(
                        PublicValue.IMAGE_SERVER_PATH + listPics.get(0).getFilePath()
                                + PublicValue.IMG_SIZE_S + listPics.get(0).getFileName(),
                        holder.ad3, options, animateFirstListener);
            } else if (listPics.size() >= 3) {
                
                // Three or more pictures use the first three; extra pictures are not shown.
                imageLoader.displayImage(
                        PublicValue.IMAGE_SERVER_PATH + listPics.get(0).getFilePath()
                                + PublicValue.IMG_SIZE_S + listPics.get(0).getFileName(),
                        holder.ad1, options, animateFirstListener);
                imageLoader.displayImage(
                        PublicValue.IMAGE_SERVER_PATH + listPics.get(1).getFilePath()
                                + PublicValue.IMG_SIZE_S + listPics.get(1).getFileName(),
                        holder.ad2, options, animateFirstListener);
                imageLoader.displayImage(
                        PublicValue.IMAGE_SERVER_PATH + listPics.get(2).getFilePath()
                                + PublicValue.IMG_SIZE_S + listPics.get(2).getFileName(),
                        holder.ad3, options, animateFirstListener);
            }

            holder.adTitle.setText(currentNewsPub.getShorttitle());

        } catch (EnumConstantNotPresentException e) {
            // On EnumConstantNotPresentException all slots fall back to the empty-URI placeholder
            // and the title is cleared.
            imageLoader.displayImage("",holder.ad1, options,
                    animateFirstListener);
            imageLoader.displayImage("",holder.ad2, options,
                    animateFirstListener);
            imageLoader.displayImage("",holder.ad3, options,
                    animateFirstListener);
            holder.adTitle.setText("");
        }

        itemView.setTag(holder);
    }
    

    /**
     * Looks up the expand banner image and tag label, passes the image to PublicValue.toHeibai,
     * and stores the holder as the tag here because Showexpanddata does not.
     */
    private void initexpand(View itemView,ExpandHolder holder)
    {
    	holder.expand_ima=(ImageView) itemView.findViewById(R.id.image_item);
    	PublicValue.toHeibai(holder.expand_ima);
    	holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);
    	itemView.setTag(holder);
    }
    
    
    /**
     * Binds the expand banner: a medium-size cover at full width and a quarter of the screen width
     * high, or the error drawable when no cover exists.
     */
    private void Showexpanddata(View itemView,ExpandHolder holder,int position)
    {
    	NewsPub currentNewsPub = list.get(position);
    	
    	// Cover loads only when both face image name and path are non-empty.
    	if (currentNewsPub.getNewsPubExt().getFaceimgname() != null && !"".equals(currentNewsPub.getNewsPubExt().getFaceimgname())
		&& currentNewsPub.getNewsPubExt().getFaceimgpath() != null && !"".equals(currentNewsPub.getNewsPubExt().getFaceimgpath())) {
    		holder.expand_ima.setVisibility(View.VISIBLE);
			// 得到新闻图片url
			String url = PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getNewsPubExt().getFaceimgpath()
					+ PublicValue.IMG_SIZE_M + currentNewsPub.getNewsPubExt().getFaceimgname();
			// 加载封面图片
			imageLoader.displayImage(url, holder.expand_ima, options, expandFirstDisplayListener); 
			Log.i("info", PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getNewsPubExt().getFaceimgpath()
			+ PublicValue.IMG_SIZE_S + currentNewsPub.getNewsPubExt().getFaceimgname());
			// The height is set from the default display width, e.g. 1080 gives 270, the same 0.25
			// factor that ExpandFirstDisplayListener passes to cutBitmap.
			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) holder.expand_ima.getLayoutParams();
			Log.i("width", holder.expand_ima.getWidth()+"");
			int width = manager.getDefaultDisplay().getWidth();
			layoutParams.height=width/4;
			holder.expand_ima.setLayoutParams(layoutParams);
		} else {
			// 图片没有封面，显示默认图片
			holder.expand_ima.setImageResource(R.drawable.image_start_error);
		}  	   
    	
        // Passing null skips the read count padding, which only text rows have.
        setBaseHodertag(holder, currentNewsPub, null);
    }
    
    

    /**
     * Looks up the audio row's title, play button and whole-item area, and stores the holder as
     * the tag here.
     */
    private void initVoice(View itemView, VoiceHolder holder) {
        holder.voice_title = (FontTextView) itemView.findViewById(R.id.voice_title);
        holder.voice_play = (ImageView) itemView.findViewById(R.id.voice_play);
        holder.voice_item = (RelativeLayout) itemView.findViewById(R.id.voice_item);
        itemView.setTag(holder);
    }

    /**
     * Binds an audio row: the title, a play or pause icon from the item's stop flag, and two click
     * handlers, one toggling playback by broadcast and one opening the detail screen.
     */
    private void ShowVoicedata(View itemView,final VoiceHolder holder, int position) {

        final NewsPub news = list.get(position);

        holder.voice_title.setText(news.getShorttitle());
        // A stopped item shows the play icon, a playing one the pause icon; the flag lives on the
        // NewsPub, so recycled rows show the right state.
        if (news.getStop()) {
            holder.voice_play.setBackgroundResource(R.drawable.play_button);
        } else {
            holder.voice_play.setBackgroundResource(R.drawable.pause_button);
        }

        // Listeners are replaced on every bind so each click acts on the item now bound, captured
        // as the final news variable.
        holder.voice_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            	// Any playing video is released before audio is started or paused, so video
            	// players do not keep playing alongside it.
            	JCVideoPlayer.releaseAllVideos();
                // Uses the first audio file; an item with no audio entry makes get(0) throw inside
                // the click.
                String path = news.getListaudio().get(0).getFilePath() + "/"
                        + news.getListaudio().get(0).getFileName();
                String title = news.getTitle();
                int newsId = news.getId();
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                intent.putExtra("newsId", newsId);
                // Starting: every showstyle 6 item is first marked stopped, then this one is
                // marked playing, so at most one audio item in the list is flagged as playing;
                // other rows change icon only when rebound.
                if (news.getStop()) {
                    for (NewsPub np : list) {
                        if (np.getNewsPubExt().getShowstyle() == 6) {
                            np.setStop(true);
                        }
                    }
                    intent.putExtra("isStop", true);
                    setTag(false);
                    news.setStop(false);
                    // The start broadcast carries path, title, newsId and isStop=true under action
                    // "com.garlevel.sjdb".
                    intent.setAction("com.garlevel.sjdb");
                    Toast.makeText(context, "音频已播放！", Toast.LENGTH_SHORT).show();
                    holder.voice_play.setBackgroundResource(R.drawable.pause_button);
                } else {

                    // Pausing sends action "com.garlevel.voice" with the same extras and no
                    // isStop, and marks only this item stopped.
                    intent.setAction("com.garlevel.voice");
                    Toast.makeText(context, "音频已暂停！", Toast.LENGTH_SHORT).show();
                    setTag(true);
                    news.setStop(true);
                    holder.voice_play.setBackgroundResource(R.drawable.play_button);
                }
                // The broadcast is sent after the flags and icon change, for both start and pause.
                context.sendBroadcast(intent);
            }
        });
        
        
        // Clicking the row body opens the audio detail screen instead of toggling playback.
        holder.voice_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String path = news.getListaudio().get(0).getFilePath() + "/"
						+ news.getListaudio().get(0).getFileName();
				String title = news.getTitle();
				Intent intent = new Intent(context,VoiceNewsDetailActivity.class);
				// The whole NewsPub is serialized with Gson into the "news" extra, so the detail
				// screen receives it without another lookup.
				String jsonStr = new Gson().toJson(news);
				Tools.log(jsonStr);
				intent.putExtra("news", jsonStr);
				intent.putExtra("title", title);
				intent.putExtra("newsId", news.getId());
				// Passes the adapter-wide play flag set by the play button handler.
				intent.putExtra("tag",isTag());
				context.startActivity(intent);
			}
		});
    }

    /**
     * Looks up the video row's views and sizes the player to screen width minus 10 pixels with
     * height three fifths of that, e.g. 1080 gives 1070 by 642.
     */
    private void initVideo(View itemView, VideoHolder holder) {
    	holder.title = (FontTextView) itemView.findViewById(R.id.video_Title);
    	holder.commentCountNumber = (TextView) itemView.findViewById(R.id.commentCountNumber);
		holder.video = (JCVideoPlayerStandard) itemView.findViewById(R.id.videocontroller1);
		
		int width = PublicValue.WIDTH - 10;
		int height = width * 3 / 5;
		
		holder.video.setLayoutParams(new LinearLayout.LayoutParams(width,height));
		

        holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);
        
		itemView.setTag(holder);
    }

    
    /**
     * Binds a video row: title, comment count, the player source, and a cover thumbnail.
     */
    private void ShowVideodata(View itemView,VideoHolder holder, int position) {

        NewsPub news = list.get(position);
        try {
        	// Taking the first video file first means an item with an empty or null video list
        	// throws here, and the catch below skips title, count and player setup.
        	NewsFile videoFile = news.getListvedio().get(0);
        	holder.title.setText(news.getShorttitle()+"");
        	// A count of 0 or below shows blank text instead of "0".
        	if(news.getNewsPubExt().getReviewcount()>0){
        		holder.commentCountNumber.setText(news.getNewsPubExt().getReviewcount()+"");
        	}else{
        		holder.commentCountNumber.setText("");
        	}
        	
        	// The source is the video file's path and name joined by "/", along with the short
        	// title and news id.
        	holder.video.setUp(videoFile.getFilePath()+"/"+videoFile.getFileName(), 1, news.getShorttitle(),news.getId());
        	
        	Log.i("info", videoFile.getFilePath()+"/"+videoFile.getFileName());
        	Log.i("info", news.getShorttitle());
        	
          
        } catch (Exception e) {
        }
        
        // Runs outside the try, so the thumbnail loads even when setup failed; its URL is face
        // image path + medium size segment + name, without the server prefix.
        imageLoader.displayImage(news.getNewsPubExt().getFaceimgpath()+PublicValue.IMG_SIZE_M+news.getNewsPubExt().getFaceimgname(), holder.video.thumbImageView,options,animateBigListener);

    }

    /**
     * Looks up the two-image row's views, passes both pictures to PublicValue.toHeibai, and stores
     * the holder as the tag.
     */
    private void initNewTwoImgNews(View itemView, ImageHolder holder) {
        holder.commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        holder.imgState = (FontTextView) itemView.findViewById(R.id.image_state);
        holder.pic1 = (ImageView) itemView.findViewById(R.id.image_item1);
        holder.pic2 = (ImageView) itemView.findViewById(R.id.image_item2);
        PublicValue.toHeibai(holder.pic1);
        PublicValue.toHeibai(holder.pic2);
        holder.degist = (TextView) itemView.findViewById(R.id.newsDigest);
        holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);
        itemView.setTag(holder);
    }

    /**
     * Loads the first two medium-size pictures; getItemViewType only returns type 10 when the item
     * has at least two, so both indexes exist.
     */
    private void showNewTwoImgNews(View itemView,ImageHolder holder, int position) {
        NewsPub currentNewsPub = list.get(position);

        // animateFourListener sizes each picture to half the row width after loading.
        imageLoader.displayImage(
                PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getListpic().get(0).getFilePath()
                        + PublicValue.IMG_SIZE_M + currentNewsPub.getListpic().get(0).getFileName(),
                holder.pic1, options, animateFourListener);
        imageLoader.displayImage(
                PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getListpic().get(1).getFilePath()
                        + PublicValue.IMG_SIZE_M + currentNewsPub.getListpic().get(1).getFileName(),
                holder.pic2, options, animateFourListener);

        // Shows the review count followed by 跟帖, the short title, and the digest without a body
        // fallback.
        holder.commentCount.setText(currentNewsPub.getNewsPubExt().getReviewcount() + "跟帖");
        holder.imgState.setText(currentNewsPub.getShorttitle());
        holder.degist.setText(currentNewsPub.getDigest());

    }

    /**
     * Same lookups as the two-image row plus two more pictures, without the toHeibai calls.
     */
    private void initNewFourImgNews(View itemView, ImageHolder holder) {
        holder.commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        holder.imgState = (FontTextView) itemView.findViewById(R.id.image_state);
        holder.pic1 = (ImageView) itemView.findViewById(R.id.image_item1);
        holder.pic2 = (ImageView) itemView.findViewById(R.id.image_item2);
        holder.pic3 = (ImageView) itemView.findViewById(R.id.image_item3);
        holder.pic4 = (ImageView) itemView.findViewById(R.id.image_item4);
        holder.degist = (TextView) itemView.findViewById(R.id.newsDigest);
        holder.newsTag = (FontTextView) itemView.findViewById(R.id.newsTag);

        itemView.setTag(holder);

    }

    /**
     * Loads the first four medium-size pictures; type 11 is only chosen for items with at least
     * four, so all indexes exist.
     */
    private void showNewFourImgNews(View itemView,ImageHolder holder,
            int position) {
        NewsPub currentNewsPub = list.get(position);
        imageLoader.displayImage(
                PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getListpic().get(0).getFilePath()
                        + PublicValue.IMG_SIZE_M + currentNewsPub.getListpic().get(0).getFileName(),
                holder.pic1, options, animateFourListener);
        imageLoader.displayImage(
                PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getListpic().get(1).getFilePath()
                        + PublicValue.IMG_SIZE_M + currentNewsPub.getListpic().get(1).getFileName(),
                holder.pic2, options, animateFourListener);
        imageLoader.displayImage(
                PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getListpic().get(2).getFilePath()
                        + PublicValue.IMG_SIZE_M + currentNewsPub.getListpic().get(2).getFileName(),
                holder.pic3, options, animateFourListener);
        imageLoader.displayImage(
                PublicValue.IMAGE_SERVER_PATH + currentNewsPub.getListpic().get(3).getFilePath()
                        + PublicValue.IMG_SIZE_M + currentNewsPub.getListpic().get(3).getFileName(),
                holder.pic4, options, animateFourListener);

        holder.commentCount.setText(currentNewsPub.getNewsPubExt().getReviewcount() + "跟帖");
        holder.imgState.setText(currentNewsPub.getShorttitle());
        holder.degist.setText(currentNewsPub.getDigest());

    }
    
    /**
     * Carousel row views, stored as the row tag by showRunImage.
     */
    class RunImageHolder
    {
    	 RollViewPager roll_viewpager; // 用于轮换的图片控件
    	 FontTextView txt_gallerytitle; // 图片轮换的文字显示
    	 LinearLayout gallery_point_linear; // 图片轮换的点linear

    }
    
    class FaceImageHolder{
    	 ImageView faceImg;
    	 FontTextView summary;
    }

    /**
     * Text row views; the read count and time fields are what make this holder the only one
     * setBaseHodertag adjusts padding on.
     */
    class NewsWordHolder extends BaseHolder {
    	TextView digest;
    	ImageView faceImg;
    	ImageView mark;
    	TextView comment;
    	AlignTextView title;

    	FontTextView newsTime;
    	FontTextView newsReadNum;
    	
    	LinearLayout news_comment;
    }

    class BigNewsWordHolder extends BaseHolder {
    	TextView digest;
    	ImageView faceImg;
    	ImageView mark;
    	TextView comment;
    	BigAlignTextView title;
    	LinearLayout news_comment;
    	
    }

    class ImageHolder extends BaseHolder {
    	ImageView pic1;
    	ImageView pic2;
    	ImageView pic3;
    	ImageView pic4;
    	TextView degist;
    	FontTextView imgState;
    	TextView commentCount;
    }

    /**
     * Base of every holder that has a tag label, so setBaseHodertag can take any of them.
     */
    class BaseHolder {
    	FontTextView newsTag;
    }

    /**
     * Ad row with three image slots that showImgNews fills by picture count.
     */
    class ADHolder extends BaseHolder {
    	ImageView ad1;
    	ImageView ad2;
    	ImageView ad3;
    	FontTextView adTitle;
    }

    class LeaderHolder {
    	GridView leaderTable;
    }

    
    /**
     * Audio row; voice_item is the clickable body that opens the detail screen.
     */
    class VoiceHolder extends BaseHolder{
    	FontTextView voice_title;
    	ImageView voice_play;
    	RelativeLayout voice_item;
    }
    
    class VideoHolder extends BaseHolder{
    	FontTextView title;
    	TextView commentCountNumber;
    	ImageView faceImage;
    	JCVideoPlayerStandard video;
    }
    
    class ExpandHolder extends BaseHolder{
    	ImageView  expand_ima;
    	RelativeLayout expand_item_relative;
    }
    
    
    /**
     * Crops loaded expand banners with ratio 0.25 and fades in a URI only the first time it is
     * seen.
     */
    private static class ExpandFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the set of already shown URIs is shared by all adapters and lasts for the
         * life of the process; synchronized because load callbacks may come from several loads.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
            	
            	try {
            		
            		ImageView imageView = (ImageView) view;
                	// The cropped copy replaces the bitmap the loader displayed; a failed cast or
                	// crop is swallowed and the loader's bitmap stays.
                	imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage,0.25f));
                    // Fades in only on the first display of a URI, so scrolling back to a row does
                    // not animate it again.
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
     * For big covers and video thumbnails: sets the image height to three fifths of its current
     * width, e.g. 1000 gives 600, and crops with 0.6 to fit.
     */
    private static class AnimateBigDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
            	
            	try {
            		
            		ImageView imageView = (ImageView) view;
            		ViewGroup.LayoutParams layoutParams =imageView.getLayoutParams();
            		// Uses the view's laid-out width, so the height follows the actual slot and
            		// not the screen width.
            		layoutParams.height=imageView.getWidth()*3/5;
            		imageView.setLayoutParams(layoutParams);
                	imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage,0.6f));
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
	 * For text row covers and ad slots: crops with ratio 0.75 and fades in on first display of a
	 * URI.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				
				try {
					
					ImageView imageView = (ImageView) view;
					// Any failure, including a view that is not an ImageView, is swallowed and
					// leaves the loader's bitmap in place.
					imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage,0.75f));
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
 * For the two- and four-image rows: gives each picture a width of half of screen width minus 15dp,
 * with ratio 0.75, then crops with 0.75.
 */
private static class AnimateFourtDisplayListener extends SimpleImageLoadingListener {
        
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                
                try {
					
                	// Reads the adapter's static context, so an adapter must have been constructed
                	// before any load finishes.
                	LinearLayout.LayoutParams lp = Tools.getLinearLayoutParams((PublicValue.WIDTH-Tools.dip2px(context, (float) 15.0))/2,0.75f);
                	
                	ImageView imageView = (ImageView) view;
                	imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage,0.75f));
                	
                	imageView.setLayoutParams(lp);
                	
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
	
	// 按屏幕宽度设置图片大小，比例0.5
	private class AnimateFirstDisplayListener1 extends SimpleImageLoadingListener {

		/**
		 * Instance field, unlike the static lists above, so this listener's first-display record
		 * belongs to one adapter; it sizes to full screen width with ratio 0.5 and has no try
		 * block.
		 */
		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				
				LinearLayout.LayoutParams lp = Tools.getLinearLayoutParams(PublicValue.WIDTH, 0.5f);

				ImageView imageView = (ImageView) view;
				
				imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage,0.5f));
				
				imageView.setLayoutParams(lp);
				
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
    
    //根据不同类型设置标记
    public void setBaseHodertag(BaseHolder holder,NewsPub currentNewsPub,NewsWordHolder commonHolder)
    {
    	
// Sets the label from the item's infotype and, for text rows, a 12-pixel left padding on the read
// count whenever a visible label precedes it.
switch (currentNewsPub.getNewsPubExt().getInfotype()) {

// Infotype 0 keeps the label visible but empty, with no background and no padding, so nothing
// shows yet the view stays in the layout.
case 0:
       holder.newsTag.setText("");
       holder.newsTag.setTextColor(Color.parseColor("#7D7D7D"));
       holder.newsTag.setBackground(null);
      holder.newsTag.setVisibility(View.VISIBLE);
       holder.newsTag.setPadding(0, 0, 0, 0);
       if(commonHolder!=null)
        commonHolder.newsReadNum.setPadding(0, 0, 0, 0);
   
    break;

// Infotypes 1, 2 and 4 show labels reading 原创, 专题 and 直播 with the themed colors from setColor and
// 2-pixel side padding.
case 1:
     if(commonHolder!=null) commonHolder.newsReadNum.setPadding(12, 0, 0, 0);
    holder.newsTag.setText("原创");
    setColor(holder.newsTag);holder.newsTag.setVisibility(View.VISIBLE);
    holder.newsTag.setPadding(2, 0, 2, 0);
    break;

case 2:
       if(commonHolder!=null)commonHolder.newsReadNum.setPadding(12, 0, 0, 0);
    holder.newsTag.setText("专题");
    setColor(holder.newsTag);
    holder.newsTag.setVisibility(View.VISIBLE);
    holder.newsTag.setPadding(2, 0, 2, 0);
    break;

// Infotype 3 sets the 推广 text and colors but makes the label INVISIBLE, so it keeps its space
// without being seen.
case 3:
    holder.newsTag.setText("推广");
    setColor(holder.newsTag);
    holder.newsTag.setVisibility(View.INVISIBLE);
    holder.newsTag.setPadding(2, 0, 2, 0);
    break;
case 4:
       if(commonHolder!=null) commonHolder.newsReadNum.setPadding(12, 0, 0, 0);
       holder.newsTag.setText("直播");
   setColor(holder.newsTag);
   holder.newsTag.setVisibility(View.VISIBLE);
   holder.newsTag.setPadding(2, 0, 2, 0);
   break;
// Any other infotype removes the label with GONE and clears the read count padding.
default:
    if(commonHolder!=null) commonHolder.newsReadNum.setPadding(0, 0, 0, 0);
    holder.newsTag.setPadding(0, 0, 0, 0);
    holder.newsTag.setVisibility(View.GONE);
    break;

}
    	
    }
    
    /**
	 * 设置标签的背景、字体颜色
	 * 
	 * @param newsTag
	 */
	private void setColor(FontTextView newsTag) {
		// PublicValue.isHeibai switches the label to the newstag_bg_heibai background with #333333
		// text; otherwise newstag_bg with #CA141D is used.
		if (PublicValue.isHeibai) {
			newsTag.setTextColor(Color.parseColor("#333333"));
			newsTag.setBackground(context.getResources().getDrawable(R.drawable.newstag_bg_heibai));
		} else {
			newsTag.setBackground(context.getResources().getDrawable(R.drawable.newstag_bg));
			newsTag.setTextColor(Color.parseColor("#CA141D"));
		}
	}
    
    /**
     * Sets an ad slot's height from three slots sharing screen width minus 20dp: with a width of
     * 1080 and 20dp as 60 pixels, 1020/3=340 and 340*0.75=255. The cast needs the slot's parent to
     * be a LinearLayout.
     */
    private void reSize(ImageView view)
    {
    	LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) view.getLayoutParams();
    	int width = PublicValue.WIDTH -DisplayTools.dip2px(context, 20);
    	layoutParams.height=(int) ((width/3)*0.75);
    	view.setLayoutParams(layoutParams);
    	view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
