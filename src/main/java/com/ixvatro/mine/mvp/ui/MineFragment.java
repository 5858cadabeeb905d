/*
 * Builds the account tab: it shows the user's avatar, name and points, a seven-column grid of
 * daily sign-in progress, and rows that route to other screens. Login state and user data come
 * from RouterDataManager.doUserMethod calls, and nothing is cached, so each refresh asks again.
 * initView binds views and wires clicks, initData and onResume fill in user info, and EventBus
 * subscribers refresh sign-in, score and night-mode state when matching tags are posted. Actions
 * that need an account send logged-out users to the login route, passing the path they meant to
 * open.
 */
package com.ixvatro.mine.mvp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ClickFilter;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.XInstallHelper;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.PointData;
import com.ixvatro.mine.bean.PointsResult;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.mine.mvp.ui.adapter.JIfenAdapter;
import com.ixvatro.mine.widget.InviteCodeDialog;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.math.BigDecimal;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

@Route(path = "/mine/mine_fragment")
public class MineFragment extends BaseViewFragment implements View.OnClickListener {
    private SimpleDraweeView mHead_bg;
    private RelativeLayout mHeadlay;
    private RelativeLayout mLogin_lay;
    private RoundImageView mAvatar;
    private TextView mNickName;
    private TextView mJifenTips ;
    private LinearLayout mCollect_lay;
    private LinearLayout mHistory_lay;
    private LinearLayout mComment_lay;
    private LinearLayout mJifen_lay;
    private TextView mJifenTips2;
    private RelativeLayout mBaoliao_lay;
    private ImageView mImg ;
    private View mRl_integral;
    private ImageView mIv_integral ;
    private RelativeLayout mAr_lay;
    private ImageView mImg1 ;
    private RelativeLayout mNight_lay;
    private ImageView mImg3;
    private SwitchCompat mNightopen;
    private RelativeLayout mRead_lay;
    private ImageView mImg4 ;
    private TextView mModeText ;
    private ImageView mReadimg;
    private RelativeLayout mFeed_lay;
    private ImageView mImg5;
    private RelativeLayout mSet_lay;
    private ImageView mImg6 ;
    private RecyclerView mJifenRel;
    private View mAskLay;
    private TextView mQiandaoTips ;
    private View mCodeLay;
    private TextView mJifenTips3;
    private TextView mScore;
    private ImageView mImg0;
    private ClickFilter clickFilter;
    /**
     * Root of the inflated layout, set in initView; the local findViewById helper reads it, so it
     * must be assigned before bindViews runs.
     */
    private View mRootView;
    /**
     * Casts each view to the type the layout is expected to hold; a mismatched id or type fails
     * here with a ClassCastException or leaves a null field.
     */
    private void bindViews() {
        mHead_bg= (SimpleDraweeView)findViewById(R.id.head_bg);
        mHeadlay= (RelativeLayout)findViewById(R.id.headlay);
        mLogin_lay= (RelativeLayout)findViewById(R.id.login_lay);
        mAvatar= (RoundImageView)findViewById(R.id.avatar);
        mNickName= (TextView)findViewById(R.id.nickName);
        mJifenTips = (TextView)findViewById(R.id.jifenTips);
        mCollect_lay= (LinearLayout)findViewById(R.id.collect_lay);
        mImg0 = (ImageView) findViewById(R.id.img0);
        mHistory_lay= (LinearLayout)findViewById(R.id.history_lay);
        mComment_lay= (LinearLayout)findViewById(R.id.comment_lay);
        mJifen_lay = (LinearLayout)findViewById(R.id.jifen_lay);
        mJifenTips2= (TextView)findViewById(R.id.jifenTips2);
        mJifenTips3 = (TextView)findViewById(R.id.jifenTips3);
        mBaoliao_lay= (RelativeLayout)findViewById(R.id.baoliao_lay);
        mImg = (ImageView)findViewById(R.id.img);
        mRl_integral= findViewById(R.id.rl_integral);
        mIv_integral = (ImageView)findViewById(R.id.iv_integral);
        mAr_lay= (RelativeLayout)findViewById(R.id.ar_lay);
        mImg1 = (ImageView)findViewById(R.id.img1);
        mNight_lay= (RelativeLayout)findViewById(R.id.night_lay);
        mImg3= (ImageView)findViewById(R.id.img3);
        mNightopen= (SwitchCompat)findViewById(R.id.nightopen);
        mRead_lay= (RelativeLayout)findViewById(R.id.read_lay);
        mImg4 = (ImageView)findViewById(R.id.img4);
        mModeText = (TextView)findViewById(R.id.modeText);
        mReadimg= (ImageView)findViewById(R.id.readimg);
        mFeed_lay= (RelativeLayout)findViewById(R.id.feed_lay);
        mImg5= (ImageView)findViewById(R.id.img5);
        mSet_lay= (RelativeLayout)findViewById(R.id.set_lay);
        mImg6 = (ImageView)findViewById(R.id.img6);
        mJifenRel= (RecyclerView)findViewById(R.id.jifenRel);
        mAskLay = findViewById(R.id.ask_lay);
        mQiandaoTips = (TextView)findViewById(R.id.qiandaoTips);
        mCodeLay = findViewById(R.id.code_lay);
        mScore = (TextView)findViewById(R.id.score);
    }

    /**
     * Looks views up under the fragment's root view rather than the activity, so ids are resolved
     * only inside this layout.
     */
    private View findViewById(int id){
        return mRootView.findViewById(id);
    }
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs in this order: user header first, then the sign-in query, then the score request.
        // refreshQianDao reads jIfenAdapter, so initView must already have run.
        setUserInfo();
        refreshQianDao(null);
        initIntegral();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    public void initView(View root) {
        mRootView=root;
        bindViews();
        // Shared by every row in onClick, so one accepted tap blocks the other rows too until the
        // filter allows clicks again.
        clickFilter = new ClickFilter(1000L);
        mLogin_lay.setOnClickListener(this);
        mJifenTips.setOnClickListener(this);
        mCollect_lay.setOnClickListener(this);
        mHistory_lay.setOnClickListener(this);
        mComment_lay.setOnClickListener(this);
        mBaoliao_lay.setOnClickListener(this);
        mRl_integral.setOnClickListener(this);
        mAr_lay.setOnClickListener(this);
        mNight_lay.setOnClickListener(this);
        mRead_lay.setOnClickListener(this);
        mFeed_lay.setOnClickListener(this);
        mSet_lay.setOnClickListener(this);
        mJifen_lay.setOnClickListener(this);
        mAskLay.setOnClickListener(this);
        mCodeLay.setOnClickListener(this);

        // The saved mode is applied before the listener is attached, so this first setChecked
        // neither writes the setting back nor posts a "nightMode" message.
        mNightopen.setChecked(SettingsManager.isNightMode(mContext));
        mNightopen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each user toggle is saved first and then broadcast under "nightMode", so
                // listeners that read SettingsManager already see the new value.
                SettingsManager.setNightMode(mContext,isChecked);
                EventBusUtils.sendMessage(isChecked,"nightMode");
            }
        });


        // Seven columns, one per day, matching the cap of seven used for the streak count in
        // refreshQianDao.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,7) ;
        mJifenRel.setLayoutManager(layoutManager);
        jIfenAdapter = new JIfenAdapter(mContext);
        mJifenRel.setAdapter(jIfenAdapter);
        loadTopBackground();
        // The invite-code row is shown only when XInstallHelper allows it; code() is reachable
        // only through this row.
        if(XInstallHelper.isShowCode()){
            mCodeLay.setVisibility(View.VISIBLE);
        }else {
            mCodeLay.setVisibility(View.GONE);
        }

    }

    private void loadTopBackground() {
        // Uses the "bg" argument only if present. A remote image is loaded only when the network
        // is up and the value is a non-empty string starting with "http"; any other case shows the
        // bundled mine_bg drawable.
        if(getArguments().get("bg")!=null){

            String bgUrl = (String)getArguments().get("bg");
            if(NetworkUtils.isNetConnected(mContext)&& CheckUtils.isNoEmptyStr(bgUrl)&&bgUrl.startsWith("http")){
                ImageUtils.loadImage(mContext,mHead_bg,bgUrl,0,false);
            }else{
                mHead_bg.setImageResource(R.drawable.mine_bg);
            }
        }else{
            mHead_bg.setImageResource(R.drawable.mine_bg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called again on each resume so that login, profile or image-mode changes made on other
        // screens show when the user comes back.
        setUserInfo();
        refreshMode();
    }

    /**
     * Created in initView and filled only by the refreshQianDao callback; it holds the current
     * streak and the list of daily sign entries.
     */
    JIfenAdapter jIfenAdapter ;
    @Override
    public void onClick(View v) {
        // A tap the filter rejects is dropped before any routing. The null check covers clicks
        // arriving before initView has built the filter.
        if(clickFilter!=null&&!clickFilter.isClickable()) return;
        int id = v.getId();
        if(id == R.id.login_lay){
            login();
        }else if(id == R.id.collect_lay){
            collect();
        }else if(id == R.id.history_lay){
            history();
        }else if(id == R.id.comment_lay){
            comment();
        }else if(id == R.id.baoliao_lay){
            baoliao();
        }else if(id == R.id.ar_lay){
            ar();
        }else if(id == R.id.read_lay){
            read();
        }else if(id == R.id.set_lay){
            set();
        }else if(id == R.id.feed_lay){
            feedback();
        }else if(id == R.id.rl_integral || id == R.id.jifen_lay || id == R.id.jifenTips){
            integral();
        }else if(id == R.id.ask_lay){
            ask();
        }else if(id == R.id.code_lay){
            code();
        }
    }

    private void baoliao(){
        RouterHelper.open(mContext,"/mine/baoliao");
    }

    private void ar() {
    }
    private void ask() {
        // The logged-out branch is the pattern shared by integral, collect and comment: the wanted
        // route goes into "path" and login opens for result with request code 1000. This cast
        // requires mContext to be an Activity.
        if(isLogin()){
            RouterHelper.open(mContext,"/ask/myask");
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("path","/ask/myask");
            RouterHelper.openForResult((Activity)mContext,"/usercenter/login",bundle,1000,null,null);
        }
    }

    private void integral(){
        if(isLogin()){
            RouterHelper.open(mContext,"/usercenter/IntegralForGifts");
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("path","/usercenter/IntegralForGifts");
            RouterHelper.openForResult((Activity)mContext,"/usercenter/login",bundle,1000,null,null);
        }
    }
    private void login(){
        // Unlike the other guarded actions, no target path is passed here; logged-in users edit
        // their profile and logged-out users just see the login screen.
        if(isLogin()){
            RouterHelper.open(mContext,"/usercenter/editinfo");
        }else{
            RouterHelper.open(mContext,"/usercenter/login");
        }

    }

    private void code(){
        InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(mContext);
        inviteCodeDialog.show();
    }
    private void service(){
        RouterHelper.open(mContext,"/mine/life_service");
    }

    private void read(){
        RouterHelper.open(mContext,"/mine/read_mode");
    }
    private void feedback(){
        RouterHelper.open(mContext,"/mine/feed_back");
    }
    private void set(){
        RouterHelper.open(mContext,"/mine/setting");
    }
    private void collect() {
        if(isLogin()){
            RouterHelper.open(mContext,"/usercenter/collection");
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("path","/usercenter/collection");
            RouterHelper.openForResult((Activity)mContext,"/usercenter/login",bundle,1000,null,null);
        }
    }


    private void history() {
        RouterHelper.open(mContext,"/mine/read_history");
    }
    private void comment() {
        if(isLogin()){
            RouterHelper.open(mContext,"/comment/my_comment");
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("path","/comment/my_comment");
            RouterHelper.openForResult((Activity)mContext,"/usercenter/login",bundle,1000,null,null);
        }
    }

    private void setUserInfo(){
        // When logged out, an empty URL is passed so the mine_avatar placeholder shows, the name
        // slot reads "Log in/Register", and the points label is hidden.
        if(isLogin()){
            ImageUtils.loadImage(mContext,mAvatar,getAvatar(),R.drawable.mine_avatar,false);
            mNickName.setText(getNickName());
            mScore.setVisibility(View.VISIBLE);
        }else{
            ImageUtils.loadImage(mContext,mAvatar,"",R.drawable.mine_avatar,false);
            mNickName.setText("登录/注册");
            mScore.setVisibility(View.GONE);
        }
    }
    @Subscriber(tag = "TAG_USER_QIANDAO")
    public void refreshQianDao(Object object){
        // Stays empty when logged out or when getOpenId returns null; the request is still sent,
        // so the grid is filled for anonymous users too.
        String openId = "";

        if(isLogin()){
            Object obj = RouterDataManager.doUserMethod(mContext, "getOpenId",null);
            openId = obj != null?(String) obj:"";
        }
        Api.getDefault(MineApiService.class).getPointResult(openId)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<PointsResult>() {
                    @Override
                    public void onNext(PointsResult pointsResult) {
                        // A failed result leaves every view unchanged, and onError is empty, so
                        // network errors also keep the last shown state.
                        if(ResultUtil.isOK(pointsResult)){
                            PointData pointData = pointsResult.getData();
                            // The adapter is updated whatever the login state; only the text
                            // labels below depend on isLogin.
                            jIfenAdapter.setCurrent(pointData.getSignTimes());
                            jIfenAdapter.setDailyList(pointData.getSignList());

                            jIfenAdapter.notifyDataSetChanged();
                            // Login is checked again when the response arrives, so a logout during
                            // the request gives the logged-out labels.
                            if(isLogin()){
                                int current =  pointData.getSignTimes();
                                // Caps the streak at seven: a signTimes of 12 is shown as "7 in a
                                // row". Because of the cap, any value other than 0 or 1 takes the
                                // third branch.
                                if(current > 7){
                                    current = 7;
                                }
                                // When the user has signed today, 1 gives the "first sign-in"
                                // text, 0 gives "not signed yet", and 2 to 7 give the streak
                                // count. The other three labels switch to "signed in" and a note
                                // that a missed day restarts the count.
                                if(pointData.isSign()){

                                    if(current==1){
                                        mJifenTips2.setText("您已获得首签");

                                    }else if(current==0){
                                        mJifenTips2.setText("您还未签到");

                                    }else if(current<=7){
                                        mJifenTips2.setText("您已获得"+current+"连签");
                                    }
                                    mJifenTips.setText("已签到");
                                    mJifenTips3.setText("已签到");
                                    mQiandaoTips.setText("断签需要重新累计连签");
                                }else{
                                    mJifenTips2.setText("您还未签到");
                                    mJifenTips.setText("积分签到");
                                    mJifenTips3.setText("积分签到");
                                    mQiandaoTips.setText("签到领积分");
                                }
                            }else {
                                mJifenTips2.setText("您还未登录");
                                mJifenTips.setText("积分签到");
                                mJifenTips3.setText("积分签到");
                                mQiandaoTips.setText("签到领积分");
                            }

                        }
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object object){
        // On login a fresh score is requested. On logout the label is set to "0", though
        // setUserInfo hides it while logged out. In both cases the sign-in state is queried again.
        if(isLogin()){
            initIntegral();
        }else{
            setJiFen("0");
        }
        refreshQianDao(null);
    }

    @Subscriber(tag = "TAG_REFRESH_JIFEN")
    public void setJiFen(String currentJIfen){
        // Scores below 10000 keep the original string, so "8500" shows as "8500" with the points
        // suffix. Larger ones use the "w" form built below.
        String currentJIfenStr;
        try {
            double currentDouble = Double.parseDouble(currentJIfen);
            if(currentDouble<10000){
                currentJIfenStr=currentJIfen;
            }else{
                // Rounds down, never up, to one decimal place: 12,345 / 10000 = 1.2345, shown as
                // "1.2w"; 19,999 shown as "1.9w", not "2.0w". The BigDecimal is built from the
                // score's decimal form and scaled exactly, so 12,000 floors to 1.2, not 1.1.
                double gScore = BigDecimal.valueOf(currentDouble).movePointLeft(4).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
                currentJIfenStr=gScore+"w";
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentJIfenStr = "0";
        }
        mScore.setText(currentJIfenStr+"积分");
    }
    private void initIntegral(){
        // The return value is discarded; this class writes the score text only in setJiFen.
        RouterDataManager.doUserMethod(mContext, "getScore",null);
    }
    private boolean isLogin(){
        Object object= RouterDataManager.doUserMethod(mContext, "isLogined",null);
        // A null reply from the user module counts as logged out. Any non-null reply must be a
        // Boolean or the cast throws.
        return object!=null?(boolean) object:false;
    }
    private String getAvatar(){
        Object object = RouterDataManager.doUserMethod(mContext, "getAvatar",null);
        // A null reply becomes an empty string, which makes setUserInfo show the placeholder
        // avatar.
        return object!=null?(String) object:"";
    }
    private String getNickName(){
        Object object=RouterDataManager.doUserMethod(mContext, "getNickName",null);
        return object!=null?(String) object:"";
    }

    @Subscriber(tag = "tag_night")
    public void changeNight(Object object){
        HashMap<String, String> map = new HashMap<>();
        map.put("day_night_value",((boolean)object)?"1":"0");
        StatisticsUtil.onEvent(BaseApplication.getContext(), "set_day_night",map);
       mNightopen.setChecked((boolean)object);
    }

    private void refreshMode(){
        // Labels the read-mode row from the saved image setting: true gives "images on" text,
        // false gives "no images".
        if(SettingsManager.getImageMode(mContext)){
            mModeText.setText("有图模式");
        }else{
            mModeText.setText("无图模式");
        }
    }
    @Override
    public boolean needLazy(){
        return true;
    }
}
