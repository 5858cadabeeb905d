/*
 * Shows one news article in a WebView page loaded from assets, and can read it aloud with an
 * embedded speech synthesizer. onCreate starts GetData, which fetches the article JSON, parses it
 * into a NewsPub and then calls the page's initHtml script with the article, font level, support
 * flag, base URL and member JSON. The page calls back through JSInterface to comment, vote, share,
 * show pictures or start, pause and resume speech. Work done off the main thread comes back
 * through MHandler for toasts and navigation. Audio-player progress arrives as broadcasts to
 * MySecondReceiver, and seek or play/stop requests go out as broadcasts with the stored path,
 * title and news id.
 */
package com.garlevel.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.edmodo.rangebar.RangeBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.garlevel.UI.FontTextView;
import com.garlevel.UI.MyDialog;
import com.garlevel.base.BaseActivity;
import com.garlevel.common.NewsDetailActivityFactory;
import com.garlevel.dao.NewsSupportDAO;
import com.garlevel.dataserver.NewsCommentServer;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.dataserver.VoteServer;
import com.garlevel.domain.Member;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.magnum.$;
import com.garlevel.share.Share;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.ShareTools;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.SqlHleper;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.reply.NewsReviewActivity;
import com.garlevel.zslj.user.LoginActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文章详情
 *
 */
public class VoiceNewsDetailActivity extends BaseActivity {
    WebView webView;
    ImageView back, play, stop,menu;
    ImageView share, commentCount;
    LinearLayout reply;
    TextView commentNumber;
    FontTextView tvDraft;
    Dialog replyDailog;
    Dialog menuDialog = null;
    Dialog loadDialog = null;
    /**
     * Filled by GetData only when the server answers ret == 1; the handlers that read it are
     * attached only after that succeeds.
     */
    NewsPub news;
    /**
     * Taken from saved state or the intent; 0 makes GetData ask for the latest paper instead, and
     * GetData then replaces it with the id the server returned.
     */
    int newsID;
    ProgressDialog dialog;
    /**
     * Audio location built in GetData from the first audio file as "filePath/fileName"; sent with
     * every player broadcast.
     */
    String path;
    String title;
    /**
     * Comment text kept when the reply dialog is cancelled, restored the next time it opens and
     * shown by echoDraft.
     */
    String draft;
    String commentContent;
    int platyerid;

    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * External-storage folder holding the speech model and license files; set lazily by
     * initialEnv.
     */
    private String mSampleDirPath;
    private static final String SAMPLE_DIR_NAME = "hljrb_TTS";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String LICENSE_FILE_NAME = "temp_license";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    private String news_text;

    SeekBar seekbar;
    /**
     * Milliseconds from the latest player broadcast, used to map between time and seek-bar
     * progress.
     */
    int totalTimer = 0, currentTimer = 0;
    TextView pro_time;

    private MySecondReceiver secondReceiver = null;
    private boolean tag;

    /**
     * Whole server response as JSON text, passed unchanged into the page's initHtml call.
     */
    private String newsJson = null;
    /**
     * True when a local support record exists for this article; read in GetData and passed to
     * initHtml.
     */
    private boolean isSupported;
    NewsServer server = new NewsServer();

    /**
     * Created during construction on the main thread, so its messages are handled there; worker
     * threads and WebView callbacks post here to touch the UI.
     */
    private MHandler mHandler = new MHandler();
    private final int ACTION_POST_COMMENT = 1;
    private final int ACTION_POST_VOTE = 2;
    private final int ACTION_SHOW_BIG_PIC = 3;
    /**
     * Sent as the reply target with the next comment; JSInterface.comment sets it from the page.
     */
    private Integer clickedReplyId = 0; // 0: a comment on the article, not a reply

    @SuppressLint({"HandlerLeak"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshes the cached user before getUserInfo and the reply dialog read PublicValue.USER.
        PublicValue.USER = Tools.getUserInfo(this);

        setContentView(R.layout.voice_news_detail);
        Tools.log("2018 进入阅读");

        // A recreated activity keeps the id saved in onSaveInstanceState, which may be the
        // server-corrected one, instead of the intent extra.
        if (savedInstanceState != null) {
            newsID = savedInstanceState.getInt("newsId");
        } else {
            Intent intent = getIntent();
            newsID = intent.getIntExtra("newsId", 0);
        }
        tag = getIntent().getBooleanExtra("tag", true);

        Tools.getScreenWidth(this);

        // Runs asynchronously, so the views below are found before onPreExecute or onPostExecute
        // runs on the main thread.
        new GetData().execute();

        seekbar = (SeekBar) findViewById(R.id.seekbar);
        pro_time = (TextView) findViewById(R.id.pro_time);

        webView = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.back);
        play = (ImageView) findViewById(R.id.play);
        stop = (ImageView) findViewById(R.id.stop);
        reply = (LinearLayout) findViewById(R.id.reply);
        tvDraft = (FontTextView) findViewById(R.id.tv_draft);
        menu = (ImageView) findViewById(R.id.menu);
        share = (ImageView) findViewById(R.id.share);
        commentCount = (ImageView) findViewById(R.id.commentCount);
        commentNumber = (TextView) findViewById(R.id.commentCountNumber);


        // Only back and reply are active now; the other buttons get listeners in
        // GetData.onPostExecute because they read news.
        back.setOnClickListener(new Click());
        reply.setOnClickListener(new Click());

        // Computed before initWebView so the JSON is ready when initHtml is first called.
        memberjson = getUserInfo();

        setNeedBackGesture(false);
        initWebView();
        initSysoutFontSize();

        // Uses newsID as read at this point; GetData may still replace it later.
        targetId = String.valueOf(newsID);
        targetUrl = PublicValue.BASEURL + "lookHtmlFromTemplet.do?newsid=" + newsID;
    }

    /**
     * Always returns a JSON object: when no one is logged in, a Member with only memcode "hljrb"
     * is serialized so the page never receives null.
     */
    private String getUserInfo() {
        Member member = PublicValue.USER;
        Gson gson = new Gson();
        if (member == null) {
            member = new Member();
            member.setMemcode("hljrb");
            return gson.toJson(member);
        }
        return gson.toJson(member);
    }

    /**
     * Restores the font level saved by the menu's range bar; a missing entry or a non-numeric
     * "size" falls back to level 1.
     */
    private void initSysoutFontSize() {
        Map<String, String> map = SharedPreferencesTools.getValue(this, "FONT_SIZE");
        try {
            if (map != null) {
                fontSize = Integer.parseInt(map.get("size"));
            } else {
                fontSize = 1;
            }
        } catch (Exception e) {
            fontSize = 1;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.loadUrl("file:///android_asset/detail/index.html");
            // Exposes JSInterface to page scripts as window.jsObj.
            webView.addJavascriptInterface(new JSInterface(), "jsObj");
            webView.setWebViewClient(new xWebViewClientent());
        } catch (Exception e) {
        }
    }

    /**
     * Copies each model and license asset to mSampleDirPath, with isCover false so files already
     * present are kept; English assets come from the "english/" asset folder but land flat in the
     * same directory.
     */
    private void initialEnv() {
        //COPY资源文件至SD卡
        if (mSampleDirPath == null) {
            mSampleDirPath = Environment.getExternalStorageDirectory().toString() + '/' + SAMPLE_DIR_NAME;
        }

        makeDir(mSampleDirPath);
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + '/' + SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + '/' + SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + '/' + TEXT_MODEL_NAME);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + '/' + LICENSE_FILE_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + '/' + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + '/' + ENGLISH_SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + '/' + ENGLISH_TEXT_MODEL_NAME);
    }

    /**
     * Points the synthesizer at the files copied by initialEnv, so initialEnv must run first;
     * parameters and auth are set before initTts, and the English model is loaded after it.
     */
    private void initSDK() {
        this.mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        this.mSpeechSynthesizer.setContext(this);
        this.mSpeechSynthesizer.setSpeechSynthesizerListener(new ttsListener());
        this.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        this.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
        this.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/" + LICENSE_FILE_NAME);

        //语音合成基本参数设置
        this.mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        this.mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        // Speaker "0" with the high-speed-network mix mode: online synthesis when possible,
        // offline models otherwise.
        this.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 设置在线发音人
        this.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);//离线在线混合合成模式
        AuthInfo authInfo = this.mSpeechSynthesizer.auth(TtsMode.MIX);
        if (!authInfo.isSuccess()) {
            authInfo.getTtsError().getDetailMessage();
        }

        this.mSpeechSynthesizer.initTts(TtsMode.MIX);

        //加载英文模型
        this.mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + '/' + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + '/' + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
    }

    /**
     * Splits news_text into pieces at full-stop positions and queues them as one batch;
     * speakDetail has already turned commas and spaces into full stops and appended one at the
     * end, so every clause boundary is a candidate cut.
     */
    private void JavaSpeak() {
        List<Integer> array = new ArrayList();
        String[] strarray = new String[99];
        String temp = this.news_text;
        int i = 0;
        int j = 0;
        int start = 0;
        // 以句号为界切分朗读文本
        for (i = 0; i < 99; i++) {
            j = 0;
            int temp_j = -1;
            while (j < 500 && temp_j != j && j >= 0) {
                temp_j = j;
                if (start + j + 1 < this.news_text.length()) {
                    j = temp.indexOf("。", start + j + 1);
                }
            }
            temp = temp.substring(temp_j);
            array.add(temp_j);
            start = temp_j;
        }

        // Each nonzero offset cuts that many characters off the front of news_text into one piece,
        // turning a double ideographic space into "。 "; zero offsets produce no piece.
        for (i = 0; i < array.size(); i++) {
            if (array.get(i) != 0) {
                strarray[i] = this.news_text.substring(0, (int) array.get(i));
                strarray[i] = strarray[i].replace("\u3000\u3000", "。 ");
                this.news_text = this.news_text.substring((int) array.get(i));
            }
        }
        List<SpeechSynthesizeBag> speechSynthesizeBag = new ArrayList<SpeechSynthesizeBag>();
        // Gaps left by skipped offsets are null and dropped, so pieces keep their order; all share
        // utterance id "0".
        for (i = 0; i < strarray.length; i++) {
            if (strarray[i] != null) {
                speechSynthesizeBag.add(getSpeechSynthesizeBag(strarray[i], "0"));
            }
        }

        // The synthesizer speaks the batch in list order; pauseDetail and resumeDetail act on this
        // queue.
        mSpeechSynthesizer.batchSpeak(speechSynthesizeBag);
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    /**
     * Required by the synthesizer; every callback is empty, so no progress, finish or error from
     * speech reaches the UI.
     */
    class ttsListener implements SpeechSynthesizerListener{
        @Override
        public void onSynthesizeStart(String utteranceId) {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }

        @Override
        public void onSpeechStart(String utteranceId) {
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
        }
    }

    private void makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Streams an asset to dest in 1024-byte chunks; with isCover false an existing dest is left
     * untouched. Open, read or write errors are printed, and both streams are closed in finally
     * whichever step failed.
     */
    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    /**
     * Request code 0; any return, logged in or not, goes through onActivityResult, which re-sends
     * the member JSON to the page.
     */
    private void callLoginActivity() {
        Intent intent = new Intent(VoiceNewsDetailActivity.this, LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Receives "com.garlevel.audioplay" progress broadcasts; missing extras default to 1.
     */
    public class MySecondReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            totalTimer = intent.getIntExtra("totalTime", 1);
            currentTimer = intent.getIntExtra("currentTime", 1);
            // Shifts the shown time one second ahead. Example: currentTime 29000 and totalTime
            // 120000 become 30000, and with max 100 the bar moves to 30000 * 100 / 120000 = 25.
            currentTimer += 1000;
            pro_time.setVisibility(View.VISIBLE);
            pro_time.setText(Tools.TimeFormat(currentTimer) + "/" + Tools.TimeFormat(totalTimer));
            pro_time.setTextColor(Color.rgb(255, 0, 0));
            int max = seekbar.getMax();
            seekbar.setProgress(currentTimer * max / totalTimer);
            // Replaced on every broadcast, so seeking only works after the player has reported
            // progress at least once.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Converts the thumb back to milliseconds: progress 50 of max 100 with total
                    // 120000 gives 60000, sent to the player as "time".
                    int time = seekbar.getProgress() * totalTimer / seekbar.getMax();
                    pro_time.setText(Tools.TimeFormat(time) + "/" + Tools.TimeFormat(totalTimer));
                    Intent intent = new Intent();
                    intent.setAction("com.garlevel.sjdb");
                    intent.putExtra("path", path);
                    intent.putExtra("title", title);
                    intent.putExtra("newsId", newsID);
                    intent.putExtra("time", time);
                    intent.putExtra("tag", true);
                    sendBroadcast(intent);
                    Tools.log("onStopTrackingTouch");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PublicValue.USER = Tools.getUserInfo(this);
        PublicValue.HARDID = SharedPreferencesTools.getValue(this,
                "UUID", "UUID");
        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garlevel.audioplay");
        // onStart can run many times per instance; dropping the previous receiver first keeps only
        // one registered.
        if (secondReceiver != null)
            unregisterReceiver(secondReceiver);
        secondReceiver = new MySecondReceiver();
        registerReceiver(secondReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Speech keeps going while another screen of this app covers the activity, and stops
            // once no app process is in the foreground.
            if (!isAppOnForeground()) {
                this.mSpeechSynthesizer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a running process named like this package reports IMPORTANCE_FOREGROUND; a
     * null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }


        return false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onStart.
        if (secondReceiver != null)
            unregisterReceiver(secondReceiver);
        if (this.mSpeechSynthesizer != null) {
            this.mSpeechSynthesizer.release();
        }
        super.onDestroy();
    }

    /**
     * Asks for login first; otherwise opens the comment box, prefilled with any saved draft.
     */
    private void alertInputDialog() {
        if (PublicValue.USER == null) {
            callLoginActivity();
        } else {
            replyDailog = new Dialog(this);
            replyDailog.show();
            Window window = replyDailog.getWindow();
            window.setContentView(R.layout.reply_layout);
            window.setBackgroundDrawable(new ColorDrawable(0));
            final EditText editText = (EditText) window.findViewById(R.id.edit);
            ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
            ImageView save = (ImageView) window.findViewById(R.id.save);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyDailog.cancel();
                }
            });
            if (!TextUtils.isEmpty(draft)) {
                editText.setText(draft);
                editText.setSelection(draft.length());
            }
            // Every close path, whether the cancel button, back or a successful save, ends here,
            // so the draft always mirrors the box; after save the box is cleared first, which
            // empties the draft.
            replyDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    draft = editText.getText().toString();
                    echoDraft();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String txt = editText.getText().toString();

                    // Empty text is refused, and so is text over 200 characters, for example 201;
                    // the dialog stays open in both cases.
                    if (txt == null || "".equals(txt)) {
                        Toast.makeText(getApplicationContext(), "请填写评论内容", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (txt.length() > 200) {
                        Toast.makeText(getApplicationContext(), "评论字数应小于200字", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (PublicValue.USER != null) {
                        // Posts on a worker thread; the result comes back as ACTION_POST_COMMENT
                        // through mHandler.
                        PostCommentThread postCommentThread =
                                new PostCommentThread(newsID, clickedReplyId, PublicValue.USER.getId(), editText.getText().toString(), "");
                        postCommentThread.start();
                    }
                    editText.setText("");
                    replyDailog.cancel();
                }
            });
        }
    }

    /**
     * 显示评论草稿
     */
    void echoDraft() {
        // With no draft the hint string is shown; otherwise the text is prefixed with a label
        // whose first four characters are coloured by the span.
        if (TextUtils.isEmpty(draft)) {
            tvDraft.setText(R.string.input_pen);
        } else {
            String content = String.format("「草稿」 %s", draft);
            SpannableStringBuilder sbb = new SpannableStringBuilder(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#bf0200"));
            sbb.setSpan(redSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDraft.setText(sbb);
        }
    }

    /**
     * Bottom-anchored menu stretched to PublicValue.WIDTH with font size, collect and copy-link
     * actions.
     */
    private void alertMenuDialog() {
        menuDialog = new Dialog(this);
        menuDialog.show();
        Window window = menuDialog.getWindow();
        window.setContentView(R.layout.news_detail_menu_layout);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Tools.getScreenWidth(this);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0));
        lp.width = PublicValue.WIDTH;
        window.setAttributes(lp);

        final RangeBar fontBar = (RangeBar) window.findViewById(R.id.font_size);
        // Levels map in reverse to thumb positions: level 2 puts the left thumb at 0, level 0 at
        // 2, and the right thumb is fixed at 2.
        fontBar.setThumbIndices(2 - fontSize, 2);
        Button collect = (Button) window.findViewById(R.id.collect);
        Button copyUrl = (Button) window.findViewById(R.id.copy_url);
        fontBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Example: leftThumbIndex 0 gives level 2, named "小"; the page is resized at once
                // and the level saved under "FONT_SIZE" for initSysoutFontSize.
                int level = 2 - leftThumbIndex;
                webView.loadUrl("javascript:setFontSize(" + level + ")");

                Map<String, String> map = new HashMap<>();
                String name = "";
                switch (level) {
                    case 2:
                        name = "小";
                        break;
                    case 1:
                        name = "中";
                        break;
                    case 0:
                        name = "大";
                        break;
                }
                map.put("name", name);
                map.put("size", level + "");
                SharedPreferencesTools.setValue(VoiceNewsDetailActivity.this, map, "FONT_SIZE");
            }
        });
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the loaded news object; the menu is only reachable after GetData
                // succeeded, so news is set.
                SqlHleper sqlHleper = new SqlHleper();
                sqlHleper.addCollect(news, VoiceNewsDetailActivity.this);
                Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                menuDialog.cancel();
            }
        });

        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                try {
                    String url = PublicValue.BASEURL + "lookHtmlFromTemplet.do?newsid=" + newsID;
                    // Below API 11 only the android.text clipboard exists, which takes plain text;
                    // newer systems get a ClipData labelled "url".
                    if (Build.VERSION.SDK_INT < 11) {
                        ClipboardManager cmb = (ClipboardManager)
                                VoiceNewsDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(url);
                    } else {
                        android.content.ClipboardManager cmb = (android.content.ClipboardManager)
                                VoiceNewsDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("url", url));
                    }
                    Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                menuDialog.cancel();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the current id, possibly the one GetData set, for recreation.
        outState.putInt("newsId", newsID);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from login the page is rebuilt with the new member JSON; if loading
        // failed earlier, newsJson is still null and the script receives null.
        memberjson = getUserInfo();
        evaluateScript("initHtml(" + newsJson + ", " + fontSize + ", " + isSupported + ",'" + PublicValue.BASEURL + "'," + memberjson + ",[])");
    }

    @SuppressLint("NewApi")
    private void evaluateScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    public class xWebViewClientent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView web, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);

            // Asset pages stay in the WebView; every other link goes to an external viewer, and
            // true stops the WebView from loading it.
            if (url != null && url.startsWith("file:///android_asset/")) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * 为了让返回键具有返回上一个页面的功能
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen, even when the WebView has history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_POST_COMMENT:
                    // The flag comes from NewsCommentServer.postComment; only a toast is shown and
                    // the page is not reloaded.
                    boolean flag = msg.getData().getBoolean("flag");
                    if (flag) {
                        Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ACTION_POST_VOTE:
                    // Shows the server's message, or the fallback text set by PostVoteThread when
                    // the answer could not be parsed.
                    String message = msg.getData().getString("msg");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;
                case ACTION_SHOW_BIG_PIC:
                    // Started here rather than in JSInterface because page callbacks run off the
                    // main thread.
                    String imgSrc = msg.getData().getString("imgSrc");
                    Intent intent = new Intent(VoiceNewsDetailActivity.this, ShowImageActivity.class);
                    intent.putExtra("imgSrc", imgSrc);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Holds copies of the comment arguments so the dialog can be cleared before the network call
     * finishes.
     */
    class PostCommentThread extends Thread {
        private Integer memberid;
        private Integer newsID;
        private Integer replyId;
        private String txt;
        private String uid;

        public PostCommentThread(Integer newsID, Integer replyId, Integer memberid, String txt, String uid) {
            this.memberid = memberid;
            this.newsID = newsID;
            this.replyId = replyId;
            this.txt = txt;
            this.uid = uid;
        }

        @Override
        public void run() {
            boolean flag = new NewsCommentServer().postComment(txt, newsID,
                    memberid, uid, replyId);

            Message msg = new Message();
            msg.what = ACTION_POST_COMMENT;
            Bundle bundle = new Bundle();
            bundle.putBoolean("flag", flag);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    class PostVoteThread extends Thread {
        private String voteItemIds;
        private String code;

        public PostVoteThread(String voteItemIds, String code) {
            this.voteItemIds = voteItemIds;
            this.code = code;
        }

        @Override
        public void run() {
            VoteServer vs = new VoteServer();
            int memberId = PublicValue.USER != null ? PublicValue.USER.getId() : -1;
            String memCode = PublicValue.USER.getMemcode();
            // The device id and member code go with the chosen item ids and the vote code from the
            // page.
            String result = vs.postItem(voteItemIds, PublicValue.HARDID, memberId, code, memCode);

            Message msg = new Message();
            msg.what = ACTION_POST_VOTE;
            Bundle data = new Bundle();
            msg.setData(data);
            // Any parse failure, including a null response, becomes ret 3 with a failure message,
            // so a message is always sent.
            try {
                JSONObject json = new JSONObject(result);
                data.putInt("ret", json.getInt("ret"));
                data.putString("msg", json.getString("msg"));
            } catch (Exception e) {
                data.putInt("ret", 3);
                data.putString("msg", "投票失败");
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Methods here are called by page scripts on a WebView thread, not the main thread, so UI work
     * is passed to mHandler or runOnUiThread.
     */
    private class JSInterface {
        Share share = new Share(VoiceNewsDetailActivity.this);

        @JavascriptInterface
        public void showBigPic(String imgSrc) {
            if ($.isEmpty(imgSrc)) return;
            Message msg = new Message();
            msg.what = ACTION_SHOW_BIG_PIC;
            Bundle bundle = new Bundle();
            bundle.putString("imgSrc", imgSrc);

            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void playVideo(String src) {
            // Hands the source to an external player as "video/mp4".
            if ($.isEmpty(src))return;
            Tools.log( "2018 开始读报");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri url = Uri.parse(src);
            intent.setDataAndType(url, "video/mp4");
            startActivity(intent);
        }

        @JavascriptInterface
        public void comment(String replyId) {
            if ($.isEmpty(replyId))return;
            // A non-numeric id throws from parseInt; on success it becomes the reply target for
            // the next comment.
            clickedReplyId = Integer.parseInt(replyId);

            runOnUiThread(VoiceNewsDetailActivity.this::alertInputDialog);
        }

        @JavascriptInterface
        public void userSurvey(String vote, String uuid) {
            if ($.isEmpty(vote))return;
            if ($.isEmpty(uuid))return;
            if (PublicValue.USER == null) {
                callLoginActivity();
            } else {
                if (vote != null && vote.length() > 0) {
                    // The page joins selected item ids with "##"; the server gets them
                    // comma-separated, e.g. "3##7" becomes "3,7".
                    String voteItemIds = vote.replace("##", ",");
                    PostVoteThread t = new PostVoteThread(voteItemIds, uuid);
                    t.start();
                } else {
                    Toast.makeText(getApplicationContext(), "请选择选项", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @JavascriptInterface
        public void share(String paltform) {
            if ($.isEmpty(paltform))return;
            // The thumbnail path is the cover folder plus "/S_" and the cover file name; the link
            // is the same template URL as copy link.
            share.share(String.valueOf(news.getId()),
                    news.getTitle(),
                    news.getDigest(),
                    news.getNewsPubExt().getFaceimgpath() + "/S_" + news.getNewsPubExt().getFaceimgname(),
                    PublicValue.BASEURL + "lookHtmlFromTemplet.do?newsid=" + news.getId(),
                    paltform);
        }

        @JavascriptInterface
        public void support() {
            // Runs the network call off the page thread; every exception is swallowed, so the page
            // gets no result.
            new Thread() {
                @Override
                public void run() {
                    try {
                        NewsServer ns = new NewsServer();
                        ns.newsSupport(getBaseContext(), newsID, Tools.getUUID(getBaseContext()));
                    } catch (Exception e) {
                    }
                }
            }.start();
        }

        @JavascriptInterface
        public void showHotNews(int id, int type, int infoType) {
            // Builds a minimal NewsPub with only id, type and info type; the factory picks the
            // detail screen from these, and any exception it throws is shown as a toast.
            NewsPub np = new NewsPub();
            np.setId(id);
            np.getNewsPubExt().setType(type);
            np.getNewsPubExt().setInfotype(infoType);
            try {
                NewsDetailActivityFactory.openActivity(np, VoiceNewsDetailActivity.this);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public String userinfo() {
            return getUserInfo();
        }

        @JavascriptInterface
        public void showText(String id) {
            Tools.log( "2018 jsCall showText:" + id);
        }

        @JavascriptInterface
        public void speakDetail(String id) {
            // Set up the synthesizer and queue the text the page passed in; each call runs
            // initialEnv and initSDK again.
            if ($.isEmpty(id))return;
            Tools.log( "2018 jsCall speakDetail 读报:" + id);
            initialEnv();
            initSDK();
            news.getBody();
            // Commas and spaces become full stops so JavaSpeak can cut at every clause; the
            // trailing "。" gives the last clause a boundary.
            news_text = id.replace("，", "。");
            news_text = news_text.replace(" ", "。");
            news_text = news_text + "。";

            JavaSpeak();
        }


        @JavascriptInterface
        public void pauseDetail() {

            // Uses the synthesizer created by speakDetail.
            mSpeechSynthesizer.pause();


        }

        @JavascriptInterface
        public void resumeDetail() {

            mSpeechSynthesizer.resume();

        }
    }

    /**
     * Font level 0 to 2, where 0 is the largest text and 2 the smallest, as named in the menu.
     */
    int fontSize = 1;
    private String memberjson;

    class Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == back) {
                finish();
            } else if (v == play || v == stop) {
                Intent intent = new Intent();
                if (play.getVisibility() == View.GONE) {
                    play.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.GONE);
                    intent.putExtra("isStop", true);
                } else {
                    play.setVisibility(View.GONE);
                    stop.setVisibility(View.VISIBLE);
                    intent.putExtra("isStop", false);
                }
                intent.setAction("com.garlevel.sjdb");
                intent.putExtra("path", path);
                intent.putExtra("title", title);
                // Uses news.getId(), which equals newsID after a successful GetData.
                intent.putExtra("newsId", news.getId());
                sendBroadcast(intent);
            } else if (v == menu) {
                alertMenuDialog();
            } else if (v == share) {
                new ShareTools().showShare(false, null, VoiceNewsDetailActivity.this, news);
            } else if (v == commentCount) {
                Intent intent1 = new Intent(VoiceNewsDetailActivity.this, NewsReviewActivity.class);
                intent1.putExtra("newsId", newsID);
                intent1.putExtra("title", news.getShorttitle());
                startActivity(intent1);
            } else if (v == reply) {
                alertInputDialog();
            }
        }
    }

    /**
     * A stored support record for newsID means the article was already supported on this device; a
     * DbException counts as not supported.
     */
    private boolean getNewsSupportStatusByMobile() {
        NewsSupportDAO newsSupportDAO = new NewsSupportDAO(getBaseContext());
        try {
            if (newsSupportDAO.findByNewsId(newsID) != null)
                return true;
        } catch (DbException e) {
        }
        return false;
    }

    private class GetData extends AsyncTask<Object, Object, Integer> {
        @Override
        protected void onPreExecute() {
            // The dialog is created once and reused if GetData runs again.
            if (loadDialog == null) {
                loadDialog = MyDialog.createLoadingDialog(VoiceNewsDetailActivity.this, "新闻加载中……");
            }
            loadDialog.show();
        }

        @Override
        protected Integer doInBackground(Object... arg0) {

            // Runs in the background because it queries the local database.
            isSupported = getNewsSupportStatusByMobile();
            int memberId = PublicValue.USER != null ? PublicValue.USER.getId() : -1;
            String response;
            // A positive id loads that article; otherwise the server returns the latest read paper
            // for this member or device.
            if (newsID > 0) {
                response = server.getNewsDetail(newsID, memberId, PublicValue.HARDID);
            } else {
                response = server.getLateReadPaper(memberId, PublicValue.HARDID);
            }

            try {
                JSONObject json = new JSONObject(response);
                int ret = json.getInt("ret");
                if (ret == 1) {
                    newsJson = json.toString();
                    Gson gson = new Gson();
                    news = gson.fromJson(json.getString("data"), NewsPub.class);
                    // Takes the server's id so later calls use the real article even when 0 was
                    // requested.
                    newsID = news.getId();
                    Thread.sleep(500);
                } else {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The loading dialog closes on both outcomes; on failure only a toast is shown and the
            // page stays uninitialised.
            loadDialog.cancel();
            if (result != 1) {
                Toast.makeText(getApplicationContext(), "获取新闻失败", Toast.LENGTH_SHORT).show();
            } else {
                play.setOnClickListener(new Click());
                stop.setOnClickListener(new Click());
                menu.setOnClickListener(new Click());
                share.setOnClickListener(new Click());
                commentCount.setOnClickListener(new Click());

                // Only the first audio file is used; with no audio, path and title stay null in
                // the player broadcasts.
                if (news.getListaudio() != null && news.getListaudio().size() > 0) {
                    List<NewsFile> audiolist = news.getListaudio();
                    path = audiolist.get(0).getFilePath() + "/" + audiolist.get(0).getFileName();
                    title = news.getTitle();
                }

                // Zero comments leaves the layout's default count text.
                if (news.getNewsPubExt().getReviewcount() > 0) {
                    commentNumber.setText(news.getNewsPubExt().getReviewcount() + "");
                }
                // fontSize and memberjson were set in onCreate, which always runs before this.
                evaluateScript("initHtml(" + newsJson + ", " + fontSize + ", " + isSupported + ",'" + PublicValue.BASEURL + "'," + memberjson + ",[])");
            }
        }
    }
}
