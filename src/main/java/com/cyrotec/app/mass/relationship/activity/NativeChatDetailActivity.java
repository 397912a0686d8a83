/*
 * Shows one chat dialog with a peer and sends every kind of outgoing message for it. onCreate
 * wires the views, then loadConversation parses the intent extras and loads the dialog's message
 * list from YmtChatManager on an io thread, and renders it through NativeChatMessageListAdapter
 * back on the main thread. Each sender (text, quick reply, image, short video, voice, location,
 * product, order) builds a YmtMessage and a YmtConversation summary, saves and resorts the
 * conversation, and hands the message to YmtChatManager; send callbacks return to the UI thread
 * and call refreshDataSet. The dialogId, peerUid and peerType fields written by parseIntentExtras
 * are shared by all senders and stay 0 until that load finishes. Voice messages come from a
 * press-and-hold gesture timed by a chain of one-second timer tasks, and on two device brands a
 * proximity sensor moves playback between speaker and earpiece.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;
import com.cyrotec.app.entity.LogEntity;
import com.cyrotec.app.fetchers.api.HttpError;
import com.cyrotec.app.fetchers.api.INetworkCallback;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.StorageManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.push.YmtPushClientLocalManager;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.RelationshipPrefrences;
import com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter;
import com.cyrotec.app.mass.relationship.adapter.QuickMessageAdapter;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.relationship.apiEntity.OrderMsgMeta;
import com.cyrotec.app.mass.relationship.manager.MessageSender;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.mass.relationship.util.MultimediaUtil;
import com.cyrotec.app.mass.relationship.util.PublishProductEntityUtil;
import com.cyrotec.app.mass.relationship.view.VoiceSearchRecordingDialog;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.api.PublishPictureUploadApi;
import com.cyrotec.app.plugin.common.api.PublishVoiceUploadApi;
import com.cyrotec.app.plugin.common.entity.UserGuideEventEntity;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.manager.TakePhotoManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.view.ChooseTakePictureMethodDialogNewStyle;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;
import com.cyrotec.app.mass.relationship.view.HeaderTipView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.FileStorageUtil;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is itself the click, long-click and touch listener: onClick dispatches on the view
 * id for every view registered with `this`, onLongClick starts a voice recording, and onTouch
 * drives the press, drag-to-cancel and release of the audio input section.
 */
@PageName(value = "聊天|聊天详情页面")
@PageID(value = "page_native_chat_detail")
public class NativeChatDetailActivity extends RelationshipActivity implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {
    /**
     * Request code matched in onActivityResult; a RESULT_OK result carrying a non-empty
     * videoFilePath extra is passed to uploadVideo together with its preview path and duration.
     */
    public static final int REQUEST_CODE_VIDEO = 109;
    /**
     * 默认最长录音为60秒
     */
    private static final int maxRecordSeconds = RelationshipApp.getInstance().isDebug() ? 20 : 60;

    /** 录音多少秒后开始提示剩余时间 */
    private static final int voiceWarningSeconds = RelationshipApp.getInstance().isDebug() ? 10 : 50;
    /**
     * Used three ways: as the timer period, as the shortest press that counts as a recording on
     * release, and as the divisor that turns a duration in milliseconds into whole seconds.
     */
    private static final int ONE_SECOND_MS = 1000;
    /**
     * Raw pixels, not density-independent units. A release or move more than this far above the
     * touch-down point means cancel: touch-down at y 800 and release at y 650 gives 150, which
     * cancels the recording.
     */
    private static final int DRAG_THRESHOLD_PX = 100;
    /**
     * Extra key read in the REQUEST_CODE_CHOOSE_PRODUCT result; its value is the chosen product as
     * JSON that is parsed into MySupplyProductItemEntity.
     */
    public static final String RESULT_KEY_PRODUCT = "result_data_product";
    /**
     * Static, so one field serves every instance of this activity; refreshPeerState stores the
     * latest phone-book check here and onDestroy unsubscribes and clears it.
     */
    static Subscription phoneBookCheckSubscription;
    /**
     * Static, and created in onCreate on the main thread, so it posts to the main looper;
     * MyTimerTask uses it from the Timer thread to reach the views, which is why it checks for
     * null first.
     */
    private static Handler mainHandler;
    /**
     * The check started in refreshPeerState. A null event (the check failed) leaves inPhoneBook
     * unchanged.
     */
    private SimpleEventCallback<Boolean> phoneBookCallback = new SimpleEventCallback<Boolean>() {

        @Override
        public void onEvent(Boolean event) {
            if (event != null) {
                inPhoneBook = event;
                showPhoneBookState();
            }
        }
    };

    public static final int REQUEST_CODE_LOCATION = 110;
    /**
     * 0x0a is 10; the edit-remark buttons pass it to goRemarkAndGroupPageForResult and
     * onActivityResult reads alias and description extras back under it.
     */
    private static final int REQUEST_CODE_REMARK = 0x0a;
    /**
     * 0x09 is 9; the choose-product button passes the literal 0x09, so its result lands in this
     * case of onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PRODUCT = 0x09;
    /**
     * 0x08 is 8; passed to the create_order route after the server allows message type 9, and its
     * result becomes an order message.
     */
    private static final int REQUEST_CODE_ORDER = 0x08;
    /**
     * 0x0c is 12; both call entries pass it with the av_chat route, and the result only triggers a
     * delayed list refresh.
     */
    public static final int REQUEST_CODE_AV_CHAT = 0x0c;
    private static final int DEFAULT_FLAG_VALUE = 20;
    private static final int PHOTO_SELECT_LIMIT = 15;    //获取图片最大数
    /**
     * Static field that starts at 0; the av_chat route puts its current value into KEY_ACCOUNT.
     */
    public static long currentAccount;

    /**
     * Registered with YmtChatManager near the end of onCreate and removed again in finish(), so it
     * stays attached for as long as the activity is not finishing.
     */
    YmtChatManager.FetchNewMessageCallBack newMessageCallback;
    /**
     * Created with layoutManager; refreshDataSet gives it the messages list, and it also owns
     * voice playback that closeSpeakphone, openSpeakphone and onPause seek or stop.
     */
    NativeChatMessageListAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    FirstNameImageView peerAvatar;
    ImageView contactIcon;
    LinearLayout onlineStatusLayout;
    private LinearLayout peerInfoLayout;
    HeaderTipView tipView;
    RecyclerView messageRecycler;
    SwipeRefreshLayoutWithHeaderView refreshLayout;
    View createOrderButton;
    /**
     * dialogId, peerUid, peerType and objectId are written only by parseIntentExtras on an io
     * thread; until loadConversation's first pass finishes they keep their defaults of 0 and null,
     * and code in onCreate that reads them sees those defaults.
     */
    int dialogId;
    int peerUid;
    int peerType;
    String objectId;
    /**
     * Reference returned by YmtChatManager.getDialogMessages for the current dialog; it is
     * replaced on every loadConversation and handed unchanged to the adapter on each refresh. It
     * is null until the first load completes, which is why several senders check it before cloning
     * it.
     */
    ArrayList<YmtMessage> messages;
    String peerName;
    String peerIconUrl;
    String serviceSource;
    MessageSender messageSender;
    IMessageOp messageOp;
    TextView headerTitle;
    TextView aliasText;
    TextView descriptionText;
    private TextView editAliasButton;
    private TextView cancelEditAliasButton;
    View remarkPanel;
    RelativeLayout functionLayout;
    QuickMessageAdapter quickMessageAdapter;
    RelativeLayout quickMessageLayout;
    RelativeLayout addQuickMessageLayout;
    ListView quickMessageList;
    EditText quickMessageEdit;
    EditText messageInput;
    View moreButton;
    ImageButton sendButton;
    private TextView remarkButton;
    TextView takePhotoButton;
    TextView choosePhotoButton;
    TextView chooseProductButton;
    TextView reserveButton;
    ImageView quickMessageButton;
    boolean remarkPanelShown = false;
    /**
     * Starts true and is set true again by refreshFunctionPanel; hideFunctionPanel clears it. Back
     * presses, taps on the list and the more button all branch on it.
     */
    boolean functionPanelVisible = true;
    /**
     * Guard for the pull-to-load-history gesture in onCreate.
     */
    boolean loadingHistory = false;
    /**
     * Set once the clicked-tool query in loadNewMarkers has delivered, so later
     * refreshFunctionPanel calls skip that query.
     */
    boolean newMarkersLoaded = false;
    boolean quickMessageUpdated = false;
    /**
     * -1 means nothing saved. saveStreamVolume records the music volume only while this is -1, and
     * restoreStreamVolume writes it back only when it is above 0 and then resets it to -1.
     * Example: music at 7 is saved, raised while the phone is near, and set back to 7 when it
     * moves away. A saved 0 is neither restored nor reset, so later saves keep 0.
     */
    private int savedVolume = -1;
    PopupWindow morePopup;
    Sensor proximitySensor;
    /**
     * When false, the proximity listener treats every reading as far; registerSensor and onPause
     * both set it to true.
     */
    boolean sensorRegistered = true;
    boolean isNearFace = false;
    /**
     * Last known phone-book membership of the peer. phoneBookCallback and the two togglePhoneBook
     * callbacks write it; togglePhoneBook picks remove or add from it and showPhoneBookState draws
     * the popup entry from it.
     */
    boolean inPhoneBook;
    Subscription popupPhoneBookSubscription;
    Subscription removePhoneBookSubscription;
    Subscription addPhoneBookSubscription;
    /**
     * Natural height of the remark panel, measured once in initRemarkPanel; the show and hide
     * animations slide the panel by exactly this distance.
     */
    private int remarkPanelHeight;
    /**
     * Keyboard height in pixels as seen by the global layout listener, also saved to preferences;
     * the function panel is sized to it so the panel and the keyboard take the same space.
     */
    int functionPanelHeight;
    /**
     * remark and description come from the stored conversation in refreshPeerState or from the
     * remark page result, and most senders copy them onto the conversation summary they save.
     */
    String remark;
    String description;
    private ChooseTakePictureMethodDialogNewStyle pictureDialog;
    private ImageView audioSwitchButton;
    private LinearLayout textInputSection;
    private LinearLayout audioInputSection;
    /**
     * true shows the text input section and false shows the hold-to-talk section; updateVoiceMode
     * applies it and the switch button flips it.
     */
    private boolean voiceMode = true;
    private boolean voiceModeBeforeExit;
    private TextView audioMicText;
    private float touchDownY = 0;
    private ImageView moreFuncButton;
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;
    private AudioManager audioManager;
    private SensorEventListener proximityListener;
    /**
     * Set to -1 on each touch-down and passed as the start count of the first MyTimerTask; after
     * that each task carries its own count, so this field is not advanced.
     */
    private int recordTicks = 0;
    /**
     * Set on the first showCallGuide call and never cleared, so the stored guide count is read and
     * bumped at most once per activity instance.
     */
    private boolean adviceCallShowing = false;
    private RelativeLayout sendFunctionLayout;
    private RelativeLayout chatLayout;
    private VoiceSearchRecordingDialog recordingDialog;
    private MediaRecorder mediaRecorder;
    private File recordFile;
    private String recordFilePath;
    private String recordFileName;
    /**
     * Written on the Timer thread when the maximum length is reached and cleared on the next
     * touch-down; the release handler returns early when it is set, because the timeout has
     * already posted finishVoiceRecord.
     */
    private boolean recordTimeout = false;
    private RelativeLayout locationButton;
    private TextView sendVideoButton;
    private BDLocation lastLocation;
    private UnBinder rxUnbinder;
    private TextView editQuickMessageButton;
    private TextView cancelEditQuickMessageButton;
    private TextView confirmEditQuickMessageButton;
    private TextView addQuickMessageButton;
    /**
     * One Timer per press; cancelRecordTimer stops and drops it on release, on cancel, in onPause
     * and before a new press starts another.
     */
    private Timer recordTimer;
    private long touchDownTime;
    private long touchUpTime;
    private TextView officialTag;
    private View videoChatLayout;
    private TextView videoButton;
    private TextView audioButton;
    /**
     * Inflated once on the first showToast call and reused by every later toast.
     */
    View toastView;

    /**
     * Shared by sendText, sendLocationMessage and sendCustomMessage. Both outcomes only refresh
     * the list, and they go through runOnUiThread because the adapter and the RecyclerView must be
     * touched on the main thread.
     */
    YmtChatManager.SendMessageCallBack sendCallback = new YmtChatManager.SendMessageCallBack() {
        @Override
        public void onSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDataSet();
                }
            });
        }

        @Override
        public void onSendFailure() {
            // YmtChatManager has already set status 3 on the failed message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDataSet();
                }
            });
        }
    };

    /**
     * One-shot task that schedules a fresh copy of itself on the same Timer each second, carrying
     * the count forward. A new instance is needed each time because a TimerTask can be scheduled
     * only once. Cancelling the Timer ends the chain, since the next schedule call then throws
     * IllegalStateException.
     */
    class MyTimerTask extends TimerTask {
        Timer timer;
        int tickCount = 0;

        public MyTimerTask(Timer timer, int tickCount) {
            this.timer = timer;
            this.tickCount = tickCount;
        }

        @Override
        public void run() {
            // The count rises before it is checked: started at -1, the first tick after one second
            // reports 0, the next reports 1, and so on.
            tickCount++;
            if (tickCount < maxRecordSeconds) {
                // 更新倒计时显示
                if (mainHandler != null) {
                    // updateRecordCountdown touches the recording dialog, so it is posted to the
                    // main thread rather than run on the Timer thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateRecordCountdown(tickCount);
                        }
                    });
                }
                try {
                    // The next tick gets the count just reached, so the one-second steps keep
                    // counting from where this task left off.
                    timer.schedule(new MyTimerTask(timer, tickCount), ONE_SECOND_MS);
                } catch (IllegalStateException cancelled) {
                    // the press ended while this tick ran: the timer is cancelled, the chain ends
                }
            } else {
                // 录音达到最长时间，结束录音
                recordTimeout = true;
                // recordTimeout is set before this post, so a release that arrives after the
                // timeout returns early instead of finishing the same recording a second time.
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishVoiceRecord();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here on the main thread, so it is bound to the main looper; MyTimerTask and the
        // audio switch post to it.
        mainHandler = new Handler();

        setContentView(R.layout.activity_native_chat_detail);

        // Without a login the user is sent to the login flow and this activity finishes at once;
        // none of the later fields are set.
        if (!PhoneNumberManager.getInstance().isLogin()) {
            PhoneNumberManager.getInstance().goLogin("", this);
            finish();
            return;
        }

        headerTitle = (TextView) findViewById(R.id.app_header_text);
        peerAvatar = (FirstNameImageView) findViewById(R.id.iv_peer_avatar);
        onlineStatusLayout = (LinearLayout) findViewById(R.id.ll_online_status);
        peerInfoLayout = (LinearLayout) findViewById(R.id.ll_peer_info);
        officialTag = (TextView) findViewById(R.id.tv_official);
        setTitleText(getString(R.string.say_and_say));

        // Entering any chat clears the push notifications and the badge.
        YmtPushClientLocalManager.getInstance().cancelNotifications();
        YmtPushClientLocalManager.getInstance().clearBadge();

        initSensor();

        // Must come before the first showRemarkPanel or hideRemarkPanel, which slide the panel by
        // the height measured here.
        initRemarkPanel();

        remarkButton = (TextView) findViewById(R.id.btn_remark);

        contactIcon = (ImageView) findViewById(R.id.iv_contact);
        moreFuncButton = (ImageView) findViewById(R.id.iv_more_func);

        messageOp = (IMessageOp) ImplFactory.getImpl(IMessageOp.class);

        refreshLayout = (SwipeRefreshLayoutWithHeaderView) findViewById(R.id.swipe_refresh_layout_chat_messages);
        // Only pulling at the top does anything: it asks YmtChatManager for this dialog's messages
        // with newMessageCallback, and the results arrive through its onComplete, which refreshes
        // the list and marks the dialog read.
        refreshLayout.setOnPullListener(new SwipeRefreshLayoutWithHeaderView.OnPullListener() {
            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollUp() {
                // loadingHistory is cleared as soon as requestDialogMessages returns, so it only
                // keeps a pull from re-entering during the call itself; the refresh spinner is
                // stopped at once rather than when the data arrives.
                if (!loadingHistory) {
                    loadingHistory = true;
                    YmtChatManager.getInstance().requestDialogMessages(dialogId, newMessageCallback);
                    loadingHistory = false;
                    stopRefreshing();
                }
            }
        });

        // First call runs with the intent not yet parsed, so it shows the grey placeholder;
        // loadConversation calls it again once peer name, icon and remark are known.
        refreshAvatar();

        peerInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Official peers open the member_center page; any other peer opens the same kind
                // of page keyed by the peer's uid as a string.
                if (YmtChatManager.getInstance().isOfficialPeer(peerUid, peerType)) {
                    StatServiceUtil.trackEvent("native_chat_page", "click", "member_center", "", "");
                    PluginWorkHelper.go2HeZuoShang("member_center");
                } else {
                    StatServiceUtil.trackEvent("native_chat_page", "click", "view_product_info", "", "");
                    PluginWorkHelper.go2HeZuoShang("" + peerUid);
                }
            }
        });

        messageRecycler = (RecyclerView) findViewById(R.id.rv_chat_message);
        messageRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        messageRecycler.setLayoutManager(layoutManager);
        messageRecycler.setItemAnimator(new DefaultItemAnimator());
        // Touching the message list closes the function panel, puts the window back into resize
        // mode and dismisses the more popup; it returns false so the list still scrolls.
        messageRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    StatServiceUtil.trackEvent("native_chat_screen", "", "", "", "");
                }
                if (functionPanelVisible) {
                    hideFunctionPanel();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                return false;
            }

        });

        messageAdapter = new NativeChatMessageListAdapter(this, layoutManager);
        messageInput = (EditText) findViewById(R.id.et_msg);

        // With the remark panel open the tap only closes that panel; otherwise it closes the
        // function panel so the keyboard can take its place.
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarkPanelShown) {
                    hideRemarkPanel();
                } else {
                    hideFunctionPanel();
                }
            }
        });
        // Gaining focus closes the function panel, so the panel and the keyboard are never both
        // open from this path.
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideFunctionPanel();
                }
            }
        });
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, the same rule the send button applies with
                // trim before sending.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    sendButton.setBackgroundResource(R.drawable.rl_btn_check_edit_pwd_selector);
                } else {
                    sendButton.setBackgroundResource(R.drawable.drawable_grey_800);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        remarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatServiceUtil.trackEvent("native_chat_remark", "", "", "", "");
                if (remarkPanelShown) {
                    hideRemarkPanel();
                } else {
                    showRemarkPanel();
                }
            }
        });

        newMessageCallback = new YmtChatManager.FetchNewMessageCallBack() {

            @Override
            public void onComplete() {
                refreshDataSet();
                // What arrives in the open chat is read at once.
                YmtChatManager.getInstance().markDialogRead(dialogId);
            }

            @Override
            public void onFailure() {
            }
        };

        rxUnbinder = RxEvents.getInstance().binding(this);

        pictureDialog = new ChooseTakePictureMethodDialogNewStyle(NativeChatDetailActivity.this,
                android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar, 6, false, true, true);
        pictureDialog.setMultiSelect(true);

        moreButton = findViewById(R.id.btn_sent_img);
        //聊天音视频按钮
        videoButton = (TextView) findViewById(R.id.tv_video);
        videoChatLayout = findViewById(R.id.rl_video_chat);
        audioButton = (TextView) findViewById(R.id.tv_audio);

        moreButton.setOnClickListener(this);
        videoChatLayout.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        audioInputSection = (LinearLayout) findViewById(R.id.ll_audio_input_section);
        audioMicText = (TextView) findViewById(R.id.tv_audio_mic);
        audioMicText.setTypeface(Typeface.DEFAULT_BOLD);

        textInputSection = (LinearLayout) findViewById(R.id.ll_text_input_section);
        audioSwitchButton = (ImageView) findViewById(R.id.iv_text_audio_switch);
        audioSwitchButton.setOnClickListener(this);
        audioInputSection.setOnLongClickListener(this);
        audioInputSection.setOnTouchListener(this);

        sendButton = (ImageButton) findViewById(R.id.btn_sent_msg);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = messageInput.getText().toString().trim();
                // An empty or whitespace-only input sends nothing and leaves the text as it is.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                sendText(content);
            }
        });

        tipView = (HeaderTipView) findViewById(R.id.view_tip);
        // The tip starts visible; checkCollectSupplyShop hides it once the server reports the peer
        // as collected, and its action runs the same check again.
        tipView.setInfo("你们还是陌生人，请关注他，方便下次联系", "加关注", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkCollectSupplyShop("" + peerUid);
            }
        });

        // Has to run after videoChatLayout and audioButton are looked up, because it hides both
        // call entries.
        initFunctionViews();
        // voiceMode starts true, so the text input section is shown first.
        updateVoiceMode();
        // The header's right button toggles phone-book membership, the same as the entry in the
        // more popup.
        getRightBtn().setText(R.string.add_foucs);
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatServiceUtil.trackEvent("native_chat_page", "click", "add_focus",
                        "" + UserInfoManager.getInstance().getUid(), "" + peerUid);
                togglePhoneBook();
            }
        });
        YmtChatManager.getInstance().addNewMessageCallback(newMessageCallback);
        messageRecycler.setAdapter(messageAdapter);

        // peerUid and peerType are still 0 here; refreshPeerState makes the same visibility choice
        // again with the parsed values.
        if (YmtChatManager.getInstance().isOfficialPeer(peerUid, peerType)) {
            findViewById(R.id.iv_new_tool_red_spot).setVisibility(View.INVISIBLE);
            moreFuncButton.setVisibility(View.GONE);
        } else {
            moreFuncButton.setVisibility(View.VISIBLE);
            moreFuncButton.setOnClickListener(NativeChatDetailActivity.this);
        }

        // Parsing, message load and peer refresh happen asynchronously; refreshFunctionPanel below
        // shows the panel before they finish.
        loadConversation(getIntent());
        refreshFunctionPanel();
        loadImEntry();
    }

    /**
     * Used by the send button and by quick-reply taps. Builds a text message (type 1) and a
     * matching conversation summary on the main thread, clears the input, then saves and resorts
     * the conversation and sends the message on an io thread. Back on the main thread it may show
     * the call guide and redraws and scrolls the whole list.
     */
    public void sendText(String content) {
        YmtMessage message = new YmtMessage();
        message.setContent(content);
        message.setNative_id(dialogId);
        message.setPeer_uid(peerUid);
        message.setPeer_type(peerType);
        message.setMsg_type(1);
        // Computed before the message is handed on: one past the last stored message time, or the
        // current time for an empty dialog (see getNextActionTime).
        message.setAction_time(getNextActionTime());
        message.setIs_mine(true);
        message.setMeta("");
        // The input is cleared as soon as the message is built, before the send has any outcome.
        messageInput.setText("");

        YmtConversation conversation = new YmtConversation();
        conversation.setAction_time(message.getAction_time());
        conversation.setMsg_type(message.getMsg_type());
        conversation.setPeer_name(peerName);
        conversation.setNative_id(dialogId);
        conversation.setSummary(message.getContent());
        conversation.setPeer_uid(peerUid);
        conversation.setPeer_type(peerType);
        conversation.setRemark(remark);
        conversation.setDescription(description);
        conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(dialogId, peerIconUrl));

        // Only when the dialog has no stored conversation yet, that is the first message to this
        // peer: a shallow copy of the loaded list is written to the database on an io thread, so
        // the history is stored along with the new conversation.
        if (YmtChatManager.getInstance().getConversation(dialogId) == null && messages != null) {
            final ArrayList<YmtMessage> ymtMessages = (ArrayList<YmtMessage>) messages.clone();
            Observable.just(null).subscribeOn(Schedulers.io())
                    .doOnNext(o -> messageOp.saveMessages(ymtMessages)).subscribe();
        }

        // Saving and resorting the conversation and calling sendMessage all run on the io thread;
        // the outcome then comes back through sendCallback.
        Observable.just(null).subscribeOn(Schedulers.io())
                .map(o -> {
                    YmtChatManager.getInstance().saveConversation(conversation);
                    YmtChatManager.getInstance().sortConversations();
                    YmtChatManager.getInstance().sendMessage(message, serviceSource, objectId, sendCallback);
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    showCallGuide();
                    // The send callback may have refreshed the list already, so the whole list is
                    // refreshed rather than one row inserted.
                    messageAdapter.notifyDataSetChanged();
                    messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
                });

    }

    /**
     * 初始化近距离传感器，判断机型满足初始化条件，进行初始化
     */
    private void initSensor() {
        if (isSpecialBrand()) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            proximityListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // A reading within 0.1 of zero means the phone is at the face: 0.0 counts as
                    // near, while 5.0 or any other reading counts as far. When sensorRegistered is
                    // false every reading takes the far branch.
                    if (sensorRegistered && event.values[0] >= -0.1f && event.values[0] <= 0.1f) {
                        //贴近手机
                        Log.i("chat_optimize", "NEAR");
                        isNearFace = true;
                        // Near: audio goes to the earpiece, and the proximity wake lock turns the
                        // screen off while the phone is held against the face.
                        closeSpeakphone();
                        acquireWakeLock();
                    } else {
                        //离开手机
                        Log.i("chat_optimize", "FAR");
                        isNearFace = false;
                        openSpeakphone();
                        releaseWakeLock();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            createWakeLock();
        }

    }

    final void releaseWakeLock() {
        // The lock is not reference-counted, so one release undoes any number of acquires. The
        // lock exists only on the brands isSpecialBrand matches, and each path here that reaches
        // this method checks the brand first.
        wakeLock.release();
        Log.i("chat_optimize", "releaseLock");
    }

    final void acquireWakeLock() {
        wakeLock.acquire();
        Log.i("chat_optimize", "acquireLock");
    }

    /**
     * 创建完成wakeLock变量，但不进行持锁
     */
    private void createWakeLock() {
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while the proximity sensor reports
        // near and back on when it reports far.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ymt");
        wakeLock.setReferenceCounted(false);
    }

    /**
     * 关闭扬声器。针对OPPO和VIVO的兼容适配（关闭扬声器外放改为听筒）
     */
    final void closeSpeakphone() {
        // Saves the music volume, then moves volume keys to the voice-call stream, enters
        // communication mode, turns off the speaker, sets the music volume to the ring stream's
        // maximum index, and rewinds playback to 0 so the clip starts over through the earpiece.
        if (isSpecialBrand()) {
            Log.i("chat_optimize", "closeSpeakphone");
            saveStreamVolume();
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
            messageAdapter.seekPlayer(0);
        }
    }

    private void saveStreamVolume() {
        // Saving only while nothing is saved keeps repeated near readings from overwriting the
        // original volume with the raised one.
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 打开扬声器。针对OPPO和VIVO的兼容适配（打开扬声器，听筒变成外放）
     */
    final void openSpeakphone() {
        // The reverse of closeSpeakphone: music stream, normal mode, speaker on, the saved volume
        // restored, then playback seeks to the adapter's current play position.
        if (isSpecialBrand()) {
            Log.i("chat_optimize", "openSpeakphone");
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            restoreStreamVolume();
            messageAdapter.seekPlayer(messageAdapter.getPlayPosition());

        }
    }

    /**
     * 针对OPPO和VIVO的兼容适配，重置扬声器状态为默认外放
     */
    public void resetSpeakPhone() {
        // Same audio reset as openSpeakphone but without seeking the player.
        if (isSpecialBrand()) {
            Log.i("chat_optimize", "reset");
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            restoreStreamVolume();
        }
    }

    private void restoreStreamVolume() {
        if (savedVolume > 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = -1;
        }
    }

    /**
     * Runs from onCreate and onNewIntent, so a new intent reuses this activity and replaces all
     * peer fields and the message list. Parsing and loading run on an io thread; the avatar, peer
     * state and list refresh run on the main thread afterwards.
     */
    private void loadConversation(final Intent intent) {
        Observable.just(null).subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        // parseIntentExtras runs here on the io thread; its finish paths post back
                        // to the UI thread themselves.
                        parseIntentExtras(intent);
                        messages = YmtChatManager.getInstance().getDialogMessages(dialogId);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshAvatar();
                        refreshPeerState();
                        refreshDataSet();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Without an icon URL the avatar shows an initial taken from the remark, else from the peer
     * name, else a flat grey placeholder; with a URL it loads the image and falls back the same
     * way on error. The adapter then gets the current icon URL, service source, dialog id and
     * object id.
     */
    final void refreshAvatar() {
        if (TextUtils.isEmpty(peerIconUrl)) {
            if (!TextUtils.isEmpty(remark)) {
                peerAvatar.setFirstName(remark);
            } else if (!TextUtils.isEmpty(peerName)) {
                peerAvatar.setFirstName(peerName);
            } else {
                peerAvatar.setImageDrawable(new ColorDrawable(0xFFF6F6F6));
            }
        } else {
            ImageLoadManager.loadAvatar(getActivity(), peerIconUrl, peerAvatar).onError(error -> {
                if (!TextUtils.isEmpty(remark)) {
                    peerAvatar.setFirstName(remark);
                } else if (!TextUtils.isEmpty(peerName)) {
                    peerAvatar.setFirstName(peerName);
                } else {
                    peerAvatar.setImageDrawable(new ColorDrawable(0xFFF6F6F6));
                }
            });
        }
        // Null on the first call from onCreate, which runs before the adapter is created.
        if (messageAdapter != null) {
            messageAdapter.setChatParams(peerIconUrl, serviceSource, dialogId, objectId);
        }
    }

    /**
     * Measures the remark panel while it can still be measured at full size, keeps that height for
     * the slide animations, hides the panel, and wires its edit and cancel buttons.
     */
    private void initRemarkPanel() {
        View fl_parallax_header_view = findViewById(R.id.fl_parallax_header_view_header);
        remarkPanel = findViewById(R.id.view_remark_pop_down);
        // A spec of 0 with UNSPECIFIED lets each view measure to the size it wants with no parent
        // limit.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        remarkPanel.measure(w, h);
        fl_parallax_header_view.measure(w, h);

        remarkPanelHeight = remarkPanel.getMeasuredHeight();

        remarkPanel.setVisibility(View.GONE);

        aliasText = (TextView) findViewById(R.id.tv_alias);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        editAliasButton = (TextView) findViewById(R.id.tv_edit_alias);
        cancelEditAliasButton = (TextView) findViewById(R.id.tv_cancel_edit_alias);

        // dialogId is still 0 here because the intent is parsed later in loadConversation;
        // showRemarkPanel repeats the lookup with the parsed id.
        if (YmtChatManager.getInstance().getConversation(dialogId) != null) {
            aliasText.setText(YmtChatManager.getInstance().getConversation(dialogId).getRemark());
            descriptionText.setText(YmtChatManager.getInstance().getConversation(dialogId).getDescription());
        }

        editAliasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the remark page with the current header title and request code
                // REQUEST_CODE_REMARK, then slides the panel away.
                PluginWorkHelper.goRemarkAndGroupPageForResult(NativeChatDetailActivity.this, peerUid,
                        headerTitle.getText().toString(), false, REQUEST_CODE_REMARK);
                hideRemarkPanel();
            }
        });

        cancelEditAliasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRemarkPanel();
            }
        });
    }

    /**
     * Clears input focus and closes the keyboard and function panel first. When neither remark nor
     * description exists, from the stored conversation or else from the fields, it opens the edit
     * page instead of an empty panel. Otherwise it fills the texts and slides the panel down over
     * 350 ms.
     */
    final void showRemarkPanel() {
        messageInput.clearFocus();
        hideKeyboard();
        hideFunctionPanel();

        if (YmtChatManager.getInstance().getConversation(dialogId) != null) {
            aliasText.setText(YmtChatManager.getInstance().getConversation(dialogId).getRemark());
            descriptionText.setText(YmtChatManager.getInstance().getConversation(dialogId).getDescription());

            if (TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(dialogId).getRemark()) && TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(dialogId).getDescription())) {
                PluginWorkHelper.goRemarkAndGroupPageForResult(this, peerUid, headerTitle.getText().toString(), false,
                        REQUEST_CODE_REMARK);
                // Keeps remarkPanelShown false on the path where the edit page opens in place of
                // the panel.
                hideRemarkPanel();
                return;
            }

        } else {
            if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(description)) {
                PluginWorkHelper.goRemarkAndGroupPageForResult(this, peerUid, headerTitle.getText().toString(), false, REQUEST_CODE_REMARK);
                hideRemarkPanel();
                return;
            }
            // Each value that is present fills its own text.
            if (!TextUtils.isEmpty(remark)) {
                aliasText.setText(remark);
            }
            if (!TextUtils.isEmpty(description)) {
                descriptionText.setText(description);
            }
        }

        // Slides from its own height above into place: with a height of 240 px the panel starts
        // 240 px up and ends at 0. Fill-after keeps it at the end position.
        TranslateAnimation showRemarkPanelAnim = new TranslateAnimation(0, 0, -remarkPanelHeight, 0);
        showRemarkPanelAnim.setFillEnabled(true);
        showRemarkPanelAnim.setFillAfter(true);
        showRemarkPanelAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        showRemarkPanelAnim.setDuration(350);
        remarkPanel.setVisibility(View.VISIBLE);
        remarkPanel.startAnimation(showRemarkPanelAnim);
        remarkPanelShown = true;
    }

    /**
     * Slides the panel up by its height over 350 ms and sets it GONE only when the animation ends,
     * so the slide-up stays visible.
     */
    final void hideRemarkPanel() {
        TranslateAnimation clearTranslateAnim = new TranslateAnimation(0, 0, 0, -remarkPanelHeight);
        clearTranslateAnim.setInterpolator(new DecelerateInterpolator());
        clearTranslateAnim.setDuration(350);
        clearTranslateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                remarkPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The flag drops before the 350 ms animation runs, so back presses and taps during the
        // slide already treat the panel as closed.
        remarkPanelShown = false;

        remarkPanel.startAnimation(clearTranslateAnim);
    }

    /**
     * 更新功能键入口显示
     */
    private void refreshFunctionPanel() {
        functionLayout.setVisibility(View.VISIBLE);
        if (YmtChatManager.getInstance().isOfficialId((long) peerUid)) {
            createOrderButton.setVisibility(View.GONE);
            reserveButton.setVisibility(View.INVISIBLE);
            createOrderButton.setEnabled(false);
        } else {
            createOrderButton.setVisibility(View.VISIBLE);
            reserveButton.setVisibility(View.GONE);
            createOrderButton.setEnabled(true);
        }
        loadNewMarkers();
        functionPanelVisible = true;
    }

    /**
     * 加载 new 角标
     */
    private void loadNewMarkers() {
        // The query runs only until one load has delivered. getClickedTools is evaluated on the
        // calling thread when Observable.just is built; the id lookups run on the io thread and
        // the marker changes on the main thread.
        if (!newMarkersLoaded) {
            Observable.just(YmtChatManager.getInstance().getClickedTools())
                    .subscribeOn(Schedulers.io())
                    .map(clickedTools -> {
                        // The red spot on the more button is hidden only when the clicked tools
                        // include every location tip.
                        if (clickedTools != null && clickedTools.containsAll(YmtChatManager.getInstance().getLocationTips())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.iv_new_tool_red_spot).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                        ArrayList<Integer> ids;
                        if (clickedTools != null && clickedTools.size() > 0) {
                            ids = new ArrayList<>();
                            for (Object toolName : clickedTools) {
                                // Each stored tool name is a view id name, for example
                                // "tv_location", looked up as an id of this package; names that
                                // resolve to 0 are skipped.
                                int id = getResourceByName((String) toolName, "id");
                                if (id != 0) {
                                    ids.add(id);
                                }
                            }
                        } else {
                            // null stands for no clicked tools at all, so the subscriber changes
                            // nothing.
                            ids = null;
                        }
                        return ids;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ids -> {
                        // Marked loaded only on the main thread after delivery, so a second call
                        // before then starts a second query.
                        newMarkersLoaded = true;
                        if (ids != null && ids.size() > 0) {
                            for (Integer id : ids) {
                                // Each clicked tool's own iv_new child is hidden; a view or child
                                // that cannot be found is skipped.
                                View toolView = findViewById(id);
                                View newMark = null;
                                if (toolView != null) {
                                    newMark = toolView.findViewById(R.id.iv_new);
                                }
                                if (newMark != null) {
                                    newMark.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Looks the name up in the application's resources for its own package; getIdentifier returns
     * 0 for an unknown name, and any exception also yields 0.
     */
    public static int getResourceByName(String name, String type) {
        int identifier;
        try {
            String packageName = RelationshipApp.getInstance().getPackageName();
            identifier = RelationshipApp.getInstance().getResources().getIdentifier(name, type, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            identifier = 0;
        }
        return identifier;
    }

    final void hideFunctionPanel() {
        functionLayout.setVisibility(View.GONE);
        functionPanelVisible = false;
    }

    /**
     * SHOW_FORCED asks for the keyboard to open even when it would not by default.
     */
    private void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(messageInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Returns what hideSoftInputFromWindow reports for the input's window token.
     */
    final boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    /**
     * 初始化底部功能面板
     */
    private void initFunctionViews() {
        chatLayout = (RelativeLayout) findViewById(R.id.rl_chat_layout);
        functionLayout = (RelativeLayout) findViewById(R.id.rl_function);
        takePhotoButton = (TextView) findViewById(R.id.tv_take_photo);
        choosePhotoButton = (TextView) findViewById(R.id.tv_choose_photo);
        chooseProductButton = (TextView) findViewById(R.id.tv_choose_product);
        reserveButton = (TextView) findViewById(R.id.tv_reserve);
        quickMessageButton = (ImageView) findViewById(R.id.iv_choose_quick_message);

        sendFunctionLayout = (RelativeLayout) findViewById(R.id.rl_send_function);
        quickMessageLayout = (RelativeLayout) findViewById(R.id.rl_quick_message);
        addQuickMessageLayout = (RelativeLayout) findViewById(R.id.rl_add_quick_message);
        quickMessageList = (ListView) findViewById(R.id.lv_quick_message);
        quickMessageEdit = (EditText) findViewById(R.id.et_quick_message);

        cancelEditQuickMessageButton = (TextView) findViewById(R.id.tv_cancel_edit_quick_message);
        confirmEditQuickMessageButton = (TextView) findViewById(R.id.tv_confirm_edit_quick_message);
        addQuickMessageButton = (TextView) findViewById(R.id.tv_add_quick_message);
        editQuickMessageButton = (TextView) findViewById(R.id.tv_edit_quick_message);

        createOrderButton = findViewById(R.id.rl_create_order);

        createOrderButton.setOnClickListener(this);

        quickMessageButton.setOnClickListener(this);
        addQuickMessageButton.setOnClickListener(this);
        cancelEditQuickMessageButton.setOnClickListener(this);
        confirmEditQuickMessageButton.setOnClickListener(this);
        editQuickMessageButton.setOnClickListener(this);

        locationButton = (RelativeLayout) findViewById(R.id.tv_location);
        locationButton.setOnClickListener(this);
        sendVideoButton = (TextView) findViewById(R.id.tv_send_video);

        sendVideoButton.setOnClickListener(this);
        // Both call entries start INVISIBLE, keeping their space in the layout.
        videoChatLayout.setVisibility(View.INVISIBLE);
        audioButton.setVisibility(View.INVISIBLE);

        final View rootView = findViewById(R.id.rl_root);
        final ViewTreeObserver viewTreeObserver = chatLayout.getViewTreeObserver();
        final Rect visibleRect = new Rect();
        // Runs on every layout pass of the chat layout. Only a positive difference that differs
        // from the stored value is written, so the keyboard closing, which gives 0, never
        // overwrites the last known height.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(visibleRect);
                // Example: a root view 1920 tall with a visible frame from 72 to 1100 gives a diff
                // of 1920 - 1100 = 820. A positive diff is stored when it changes.
                // 当前屏幕的高度
                int screenHeight = rootView.getRootView().getHeight();
                // 屏幕高度与可见区域底部的差值即键盘高度
                int diff = screenHeight - visibleRect.bottom;
                if (diff > 0 && diff != functionPanelHeight) {
                    functionPanelHeight = diff;
                    RelationshipPrefrences.getInstance().setSoftInputHeight(diff);
                }
            }
        });

        // The preference read runs on an io thread because subscribeOn also moves the map above
        // it. Example: a saved height of 820 makes the function panel 820 px tall, the same as the
        // keyboard it replaces.
        Observable.just(null)
                .map(o -> RelationshipPrefrences.getInstance().getSoftInputHeight())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(height -> {
                    functionPanelHeight = height;
                    // 功能面板高度与软键盘保持一致
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) functionLayout.getLayoutParams();
                    layoutParams.height = height;
                    functionLayout.setLayoutParams(layoutParams);
                    takePhotoButton.setOnClickListener(this);
                    choosePhotoButton.setOnClickListener(this);
                    chooseProductButton.setOnClickListener(this);
                    quickMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Object item = parent.getItemAtPosition(position);
                            if (item != null && !quickMessageAdapter.getDeleteMode()) {
                                // Tapping a quick reply sends its text straight away as a text
                                // message; in delete mode it sends nothing.
                                sendText(item.toString());
                            }
                        }
                    });
                });
    }

    /**
     * The first call, from onResume, creates the adapter and attaches it to the list; later calls
     * only notify it. The quick-reply edit button reads its delete mode, so it needs this to have
     * run first.
     */
    final void refreshQuickMessages() {
        if (quickMessageAdapter == null) {
            quickMessageAdapter = new QuickMessageAdapter(this);
            quickMessageList.setAdapter(quickMessageAdapter);
        } else {
            quickMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a progress dialog until the answer arrives. The tip is shown only when the server says
     * the peer is not collected; an error status or a failure leaves it as it was. The uid string
     * always parses here because callers build it from an int.
     */
    private void checkCollectSupplyShop(String targetUid) {
        showProgressDialog();
        api.fetch(new NativeChatApi.CheckCollectSupplyShopRequest(Integer.parseInt(targetUid), null),
                new INetworkCallback<NativeChatApi.CheckCollectSupplyShopResponse>() {
                    @Override
                    public void onSuccess(NativeChatApi.CheckCollectSupplyShopResponse response) {
                        dismissProgressDialog();
                        if (response != null && !response.isStatusError()) {
                            tipView.setVisibility(response.is_collected ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(HttpError error) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Builds a full-size placeholder from the no-data layout with its text and button hidden and a
     * light grey background.
     */
    final View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_my_home_no_data, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        view.findViewById(R.id.btn_no_data).setVisibility(View.GONE);
        view.setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        return view;
    }

    /**
     * Two entry shapes: a dialog_id extra, from which uid and type are looked up in the friend
     * store, or peer_uid and peer_type extras, from which the dialog id is looked up. Example: no
     * dialog_id, peer_uid "1234" and peer_type "0" give dialogId = getDialogId(1234, 0). Invalid
     * input ends the activity; a valid one may schedule an order message.
     */
    private void parseIntentExtras(Intent intent) {
        String dialogId_str = intent.getStringExtra("dialog_id");

        try {
            // A null or non-numeric extra throws NumberFormatException and leaves dialogId 0,
            // which switches to the peer_uid path below.
            dialogId = Integer.parseInt(dialogId_str);
        } catch (NumberFormatException e) {
            dialogId = 0;

            if (RelationshipApp.getInstance().isDebug()) {
                e.printStackTrace();
            }
        }
        IFriendDao friendDao = (IFriendDao) ImplFactory.getImpl(IFriendDao.class);

        if (dialogId == 0) {
            // Catching Exception covers a null extra as well as bad digits; each field falls back
            // to 0 separately.
            try {
                peerUid = Integer.parseInt(intent.getStringExtra("peer_uid"));
            } catch (Exception e) {
                peerUid = 0;

                if (RelationshipApp.getInstance().isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                peerType = Integer.parseInt(intent.getStringExtra("peer_type"));
            } catch (Exception e) {
                peerType = 0;

                if (RelationshipApp.getInstance().isDebug()) {
                    e.printStackTrace();
                }
            }
            dialogId = friendDao.getDialogId(peerUid, peerType);
        } else {
            peerUid = friendDao.getPeerUid(dialogId);
            peerType = friendDao.getPeerType(dialogId);
        }

        objectId = intent.getStringExtra("object_id");
        peerName = intent.getStringExtra("peer_name");
        peerIconUrl = intent.getStringExtra("peer_icon_url");
        serviceSource = intent.getStringExtra("service_source");

        // This runs on an io thread, so both exits post their toast and finish to the UI thread.
        if (peerUid == 0) {//非法数据，直接退出
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (RelationshipApp.getInstance().isDebug()) {
                        ToastUtil.show("错误的用户标识！");
                    }
                    finish();
                }
            });
        } else if (peerUid == UserInfoManager.getInstance().getUid() && peerType == 0) {//不能给自己发消息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(getString(R.string.can_not_send_message_to_yourself));
                    finish();
                }
            });
        } else {
            messageSender = new MessageSender(
                    dialogId, peerUid, peerType, peerName, peerIconUrl, serviceSource, objectId);

            String sending_msg_type = intent.getStringExtra("sending_msg_type");
            // The string "9" asks for an order message built from the extras; 9 is also the
            // message type passed to sendCustomMessage, the same as the create-order result path.
            if ("9".equals(sending_msg_type)) {// 发送订单
                final OrderMsgMeta order = new OrderMsgMeta();
                order.product_name = intent.getStringExtra("product_name");
                order.product_spec = intent.getStringExtra("product_spec");
                order.order_id = intent.getLongExtra("order_id", 0);
                order.unit = intent.getIntExtra("unit", 0);
                order.amount = intent.getLongExtra("amount", 0);
                order.order_cost = intent.getLongExtra("order_cost", 0);
                // The order goes out 300 ms later on the Timer's own thread; cancel in finally
                // stops that thread even when sending throws.
                final Timer orderTimer = new Timer();
                orderTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        try {
                            sendCustomMessage("[快捷订单]", 9, JsonHelper.toJson(order));
                        } finally {
                            orderTimer.cancel();
                        }
                    }
                }, 300);
            }
        }
    }

    /**
     * Remote checks run only for type-0 peers with a non-zero uid: phone-book membership,
     * collection state and online state; any other peer just hides the stranger tip. It then sets
     * the official tag and more button, uses the stored remark as the title when there is one, and
     * marks the dialog as current and read.
     */
    final void refreshPeerState() {
        if (peerType == 0 && peerUid != 0) {
            phoneBookCheckSubscription = PluginWorkHelper.checkInPhoneBook(peerUid, phoneBookCallback);
            checkCollectSupplyShop("" + peerUid);
            checkOnlineStatus();
        } else {
            tipView.setVisibility(View.GONE);
        }
        if (YmtChatManager.getInstance().isOfficialPeer(peerUid, peerType)) {
            findViewById(R.id.iv_new_tool_red_spot).setVisibility(View.INVISIBLE);
            moreFuncButton.setVisibility(View.GONE);
            officialTag.setVisibility(View.VISIBLE);
        } else {
            moreFuncButton.setVisibility(View.VISIBLE);
            moreFuncButton.setOnClickListener(NativeChatDetailActivity.this);
            officialTag.setVisibility(View.GONE);
        }
        // 有备注时标题显示备注
        if (YmtChatManager.getInstance().getConversation(dialogId) != null
                && !TextUtils.isEmpty(YmtChatManager.getInstance().getConversation(dialogId).getRemark())) {
            remark = YmtChatManager.getInstance().getConversation(dialogId).getRemark();
            setTitleText(remark);
        } else {
            setTitleText(peerName);
        }

        YmtChatManager.getInstance().cancelSystemNotification(dialogId);
        // Marks this dialog as open and read. onPause resets it to -1.
        YmtChatManager.getInstance().setCurrentDialogId(dialogId);
        YmtChatManager.getInstance().markDialogRead(dialogId);

    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshQuickMessages();
        if (messages != null && messages.size() != 0) {
        }
    }

    //注册距离传感器
    public void registerSensor() {
        if (isSpecialBrand()) {
            Log.i("chat_optimize", "register");
            sensorRegistered = true;
            sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    //注销距离传感器
    public void unRegisterSensor() {
        if (isSpecialBrand()) {
            Log.i("chat_optimize", "unregister");
            sensorManager.unregisterListener(proximityListener);
        }
    }

    /**
     * 释放唤醒锁
     */
    public void checkBrandReleaseLock() {
        if (isSpecialBrand()) {
            releaseWakeLock();
        }

    }

    /**
     * Clears the current dialog, releases the proximity lock on those brands, stops voice playback
     * and ends any recording timer, so nothing keeps counting or playing while the screen is away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        YmtChatManager.getInstance().setCurrentDialogId(-1);
        checkBrandReleaseLock();
        sensorRegistered = true;
        messageAdapter.stopPlayer(true);
        cancelRecordTimer();
    }

    //检查在线状态
    private void checkOnlineStatus() {
        ArrayList<Long> ids = new ArrayList<>();
        ids.add((long) peerUid);

        api.fetch(new UserCenterApi.CheckUserOnlineRequest(ids), new INetworkCallback<UserCenterApi.CheckUserOnlineResponse>() {
            @Override
            public void onSuccess(UserCenterApi.CheckUserOnlineResponse response) {
                if (response == null || response.isStatusError()) {
                    onlineStatusLayout.setVisibility(View.GONE);
                } else if (response.result != null && response.result.contains(peerUid)) {
                    onlineStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    onlineStatusLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(HttpError error) {
            }

        });
    }

    /**
     * Receiver for the advice_ymt_call bus event; it anchors a guide bubble on the contact icon
     * that closes on touch.
     */
    @Receive(tag = "advice_ymt_call")
    public void showAnalysisTip(Object event) {
        UserGuideEventEntity entity = new UserGuideEventEntity();
        entity.view = contactIcon;
        entity.content = "通过丰收网安全号码打电话，产生了纠纷才有保障哦~";
        entity.ontouchDismiss = true;

        RxEvents.getInstance().post("show_user_guide", entity);
    }

    /**
     * A logout event ends the chat screen.
     */
    @Receive(tag = "logout")
    public void onLogout(Object event) {
        finish();
    }

    /**
     * Only while the peer's online row is GONE, and only once per instance. Reads a per-user
     * counter, treats negatives as 0, and below 5 shows the call guide one second later and stores
     * count + 1. Example: a stored 4 shows it and stores 5, after which it never shows for that
     * user.
     */
    final void showCallGuide() {
        if (!adviceCallShowing && onlineStatusLayout.getVisibility() == View.GONE) {
            adviceCallShowing = true;
            RxPrefrences.create(RelationshipApp.getInstance())
                    .getInt("advice_call_" + UserInfoManager.getInstance().getUid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                        if (count < 0) {
                            count = 0;
                        }

                        if (count < 5) {
                            onlineStatusLayout.postDelayed(() -> {
                                UserGuideEventEntity entity = new UserGuideEventEntity();
                                entity.view = contactIcon;
                                entity.content = "这个老板正在忙，不能及时回复消息，您可以给他打电话！";
                                entity.ontouchDismiss = true;
                                entity.style = 1;

                                RxEvents.getInstance().post("show_user_guide", entity);
                            }, 1000);

                            RxPrefrences.create(RelationshipApp.getInstance())
                                    .put("advice_call_" + UserInfoManager.getInstance().getUid(), count + 1);
                        }
                    });
        }
    }

    /**
     * 用这个方法从外部进入
     *
     * @param serviceSource
     *            从哪进入
     * @param objectId
     *            供应ID
     */
    public static Intent getIntent2Me(Context context, String dialog_id,
                                      String peer_name, String peer_icon_url, String serviceSource, String objectId) {

        // Builds the entry intent from a known dialog id. A service source that starts with one of
        // four known prefixes is cut down to the prefix, for example
        // "business_seller_have_product_x" becomes "business_seller_have_product"; others pass
        // unchanged, and a null source skips the prefix checks.
        StatServiceUtil.trackEvent("message_entry", "from", serviceSource, objectId, null);

        Intent intent = createIntent(NativeChatDetailActivity.class);
        intent.putExtra("dialog_id", dialog_id);
        intent.putExtra("object_id", objectId);
        intent.putExtra("peer_name", peer_name);
        intent.putExtra("peer_icon_url", peer_icon_url);
        if (serviceSource != null) {
            if (serviceSource.startsWith("business_purchaser_have_product")) {
                serviceSource = "business_purchaser_have_product";
            } else if (serviceSource.startsWith("business_purchaser_no_product")) {
                serviceSource = "business_purchaser_no_product";
            } else if (serviceSource.startsWith("business_seller_have_product")) {
                serviceSource = "business_seller_have_product";
            } else if (serviceSource.startsWith("business_seller_no_product")) {
                serviceSource = "business_seller_no_product";
            }
        }

        // An unregistered source only raises a toast in debug builds; the intent is still built
        // and returned.
        if (!YmtChatManager.conversationTypes.contains(serviceSource) && RelationshipApp.getInstance().isDebug()) {
            ToastUtil.show("未知的SERVICE_SOURCE类型:\"" + serviceSource + "\",请在YmtChatManager中注册并告知后端IM责任人");
        }

        intent.putExtra("service_source", serviceSource);

        return intent;
    }

    /**
     * 用这个方法从外部进入
     *
     * @param peerType 联系人类型
     * @param serviceSource
     *            从哪进入
     * @param objectId
     *            供应ID
     */
    public static Intent getIntent2Me(Context context, String peerUid, String peerType,
                                      String peer_name, String peer_icon_url, String serviceSource, String objectId) {

        // Same as the dialog-id variant, but it carries peer_uid and peer_type instead; with no
        // dialog_id extra, parseIntentExtras resolves the dialog id from the friend store.
        StatServiceUtil.trackEvent("message_entry", "from", serviceSource, objectId, null);

        Intent intent = createIntent(NativeChatDetailActivity.class);
        intent.putExtra("peer_uid", peerUid);
        intent.putExtra("peer_type", peerType);
        intent.putExtra("object_id", objectId);
        intent.putExtra("peer_name", peer_name);
        intent.putExtra("peer_icon_url", peer_icon_url);
        if (serviceSource != null) {
            if (serviceSource.startsWith("business_purchaser_have_product")) {
                serviceSource = "business_purchaser_have_product";
            } else if (serviceSource.startsWith("business_purchaser_no_product")) {
                serviceSource = "business_purchaser_no_product";
            } else if (serviceSource.startsWith("business_seller_have_product")) {
                serviceSource = "business_seller_have_product";
            } else if (serviceSource.startsWith("business_seller_no_product")) {
                serviceSource = "business_seller_no_product";
            }
        }

        if (!YmtChatManager.conversationTypes.contains(serviceSource) && RelationshipApp.getInstance().isDebug()) {
            ToastUtil.show("未知的SERVICE_SOURCE类型:\"" + serviceSource + "\",请在YmtChatManager中注册并告知后端IM责任人");
        }

        intent.putExtra("service_source", serviceSource);

        return intent;
    }

    /**
     * 滚到聊天消息列表底部
     */
    final void scrollToBottom() {
        // Scrolls to the last row, redraws, and scrolls again 300 ms later, so rows or item counts
        // that change after the first scroll still end at the bottom.
        messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
        messageAdapter.notifyDataSetChanged();
        messageRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With the panel open and the send functions hidden, the send functions are shown instead.
        // With the panel open and the send functions showing, the keyboard is requested and the
        // panel closes 100 ms later. With the panel closed, the send functions are shown, the
        // panel opens in pan mode and the keyboard is closed.
        if (id == R.id.btn_sent_img) {//弹出更多功能面板
            StatServiceUtil.trackEvent("native_chat_page", "click", "more_functions", "", "");
            if (functionPanelVisible) {
                if (sendFunctionLayout.getVisibility() == View.GONE) {
                    sendFunctionLayout.setVisibility(View.VISIBLE);
                    addQuickMessageLayout.setVisibility(View.GONE);
                    quickMessageLayout.setVisibility(View.GONE);
                } else {
                    messageInput.requestFocus();
                    showKeyboard();
                    messageInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideFunctionPanel();
                        }

                    }, 100);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            } else {
                if (!functionPanelVisible) {
                    if (sendFunctionLayout.getVisibility() == View.GONE) {
                        sendFunctionLayout.setVisibility(View.VISIBLE);
                        addQuickMessageLayout.setVisibility(View.GONE);
                        quickMessageLayout.setVisibility(View.GONE);
                    }
                    refreshFunctionPanel();
                    scrollToBottom();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(messageInput, InputMethodManager.SHOW_FORCED);
                    hideKeyboard();
                }
            }
        } else if (id == R.id.iv_choose_quick_message) {
            StatServiceUtil.trackEvent("native_chat_choose_photo_quick", "", "", "", "");
            StatServiceUtil.trackEvent("native_chat_page", "click", "choose_photo_quick", "", "");
            // This entry opens the function panel on the quick-reply list.
            sendFunctionLayout.setVisibility(View.GONE);
            addQuickMessageLayout.setVisibility(View.GONE);
            quickMessageLayout.setVisibility(View.VISIBLE);
            refreshFunctionPanel();
            hideKeyboard();
        } else if (id == R.id.tv_add_quick_message) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "add_quick_reply", "", "");
            quickMessageLayout.setVisibility(View.GONE);
            addQuickMessageLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_cancel_edit_quick_message) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "cancle_add_quick_reply", "", "");
            quickMessageLayout.setVisibility(View.VISIBLE);
            addQuickMessageLayout.setVisibility(View.GONE);
            hideKeyboard();
        } else if (id == R.id.tv_confirm_edit_quick_message) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "confirm_add_quick_reply", "", "");
            // Trimmed, so a reply made only of spaces is rejected with a toast and never sent to
            // the server.
            String newTextContent = quickMessageEdit.getText().toString().trim();
            if (TextUtils.isEmpty(newTextContent)) {
                ToastUtil.show("请输入快捷回复");
                return;
            }
            showProgressDialog();
            api.fetch(new NativeChatApi.QuickMessageAddRequest(newTextContent),
                    new INetworkCallback<NativeChatApi.QuickMessageAddResponse>() {
                        @Override
                        public void onSuccess(NativeChatApi.QuickMessageAddResponse response) {
                            dismissProgressDialog();
                            if (response == null || response.isStatusError()) {
                                ToastUtil.show("添加失败，请重试");
                                return;
                            }
                            // On success the returned list is saved, the edit box is cleared and
                            // the list view is shown again with fresh data.
                            if (response.res != null) {
                                RelationshipPrefrences.getInstance().saveQuickMessages(response.res);
                            }
                            quickMessageEdit.setText("");
                            refreshQuickMessages();
                            quickMessageLayout.setVisibility(View.VISIBLE);
                            addQuickMessageLayout.setVisibility(View.GONE);
                            hideKeyboard();
                        }

                        @Override
                        public void onFail(HttpError error) {
                            dismissProgressDialog();
                            ToastUtil.show("添加失败，请重试");
                        }
                    });
        } else if (id == R.id.tv_edit_quick_message) {
            // Toggles delete mode and swaps the button's label and colour; while delete mode is
            // on, tapping a reply sends nothing.
            if (quickMessageAdapter.getDeleteMode()) {
                StatServiceUtil.trackEvent("native_chat_page", "click", "cancle_edit_quick_reply", "", "");
                editQuickMessageButton.setText("编辑");
                editQuickMessageButton.setTextColor(getResources().getColor(R.color.color_00ac8b));
                quickMessageAdapter.setDeleteMode(false);
            } else {
                StatServiceUtil.trackEvent("native_chat_page", "click", "edit_quick_reply", "", "");
                editQuickMessageButton.setText("完成");
                editQuickMessageButton.setTextColor(getResources().getColor(R.color.color_orange));
                quickMessageAdapter.setDeleteMode(true);
            }
        } else if (id == R.id.tv_take_photo) {
            hideFunctionPanel();
            StatServiceUtil.trackEvent("native_chat_take_photo", "", "", "", "");
            StatServiceUtil.trackEvent("native_chat_page", "click", "take_photo", "", "");
            TakePhotoManager.getInstance().takePhoto(this);
        } else if (id == R.id.tv_choose_photo) {
            hideFunctionPanel();
            StatServiceUtil.trackEvent("native_chat_choose_photo", "", "", "", "");
            StatServiceUtil.trackEvent("native_chat_page", "click", "choose_photo", "", "");
            // Album picker with multi-select and a limit of 15 photos.
            TakePhotoManager.getInstance().phoneAlumMultiSelect(this, 15, false);
        } else if (id == R.id.tv_choose_product) {
            hideFunctionPanel();
            StatServiceUtil.trackEvent("native_chat_choose_product", "", "", "", "");
            StatServiceUtil.trackEvent("native_chat_page", "click", "choose_product", "", "");
            PluginWorkHelper.goChooseMyProduct(0x09);
        } else if (id == R.id.tv_location) {
            hideFunctionPanel();
            StatServiceUtil.trackEvent("native_chat_location", "", "", "", "");
            StatServiceUtil.trackEvent("native_chat_page", "click", "send_location", "", "");
            // The progress dialog opened here stays up until the REQUEST_CODE_LOCATION result
            // dismisses it, whatever that result is.
            DialogHelper.showProgressDialog(this, "获取地理位置");
            v.findViewById(R.id.iv_new).setVisibility(View.INVISIBLE);

            // Records "tv_location" as clicked on an io thread, then on the main thread hides the
            // red spot once every location tip has been clicked; the tapped view's own marker is
            // hidden at once above.
            Observable.just(YmtChatManager.getInstance())
                    .subscribeOn(Schedulers.io())
                    .doOnNext(manager -> manager.addClickedTool("tv_location"))
                    .map(manager -> YmtChatManager.getInstance().getClickedTools())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(clickedTools -> {
                        if (clickedTools != null && clickedTools.containsAll(YmtChatManager.getInstance().getLocationTips())) {
                            findViewById(R.id.iv_new_tool_red_spot).setVisibility(View.INVISIBLE);
                        }
                    });

            startActivityForResult(createIntent(SelectMapLocationActivity.class),
                    NativeChatDetailActivity.REQUEST_CODE_LOCATION);
        } else if (id == R.id.tv_send_video) {
            hideFunctionPanel();
            StatServiceUtil.trackEvent("native_chat_send_video", "", "", "", "");
            StatServiceUtil.trackEvent("native_chat_page", "click", "send_video", "", "");
            // A failure to start the recorder is only printed; no message is shown.
            try {
                PluginWorkHelper.startQupaiVideoRecorder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_text_audio_switch) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "audio_switch", "", "");
            // Turning it back to true makes the input focusable, focuses it, shows the keyboard
            // when the input manager is available and refreshes the list 200 ms later;
            // updateVoiceMode then swaps the sections.
            voiceMode = !voiceMode;

            if (voiceMode) {
                messageInput.setFocusable(true);
                messageInput.setFocusableInTouchMode(true);
                messageInput.requestFocus();
                if (mImm != null) {
                    mImm.showSoftInput(messageInput, 0);
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshDataSet();
                    }
                }, 200);
            }
            updateVoiceMode();

        } else if (id == R.id.iv_more_func) {
            // The popup is built once and reused. The phone-book item toggles membership, and the
            // remark and complain items come back through this onClick. It is focusable, and the
            // background drawable lets outside touches dismiss it.
            if (morePopup == null) {
                View menuView = getLayoutInflater().inflate(R.layout.view_chat_more_func_pop_down, null);
                TextView remarkItem = (TextView) menuView.findViewById(R.id.tv_remark);
                TextView complainItem = (TextView) menuView.findViewById(R.id.tv_complain);
                ((TextView) menuView.findViewById(R.id.tv_add_to_contacts)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        morePopup.dismiss();
                        togglePhoneBook();
                    }

                });
                remarkItem.setOnClickListener(this);
                complainItem.setOnClickListener(this);
                morePopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                morePopup.setBackgroundDrawable(new BitmapDrawable());
                morePopup.setOutsideTouchable(true);// 点击外部关闭
            }

            // A tap while it is showing just closes it.
            if (morePopup.isShowing()) {
                morePopup.dismiss();
                return;
            }
            // The entry is drawn first from the cached inPhoneBook; the check started below
            // corrects it through phoneBookCallback when it answers.
            showPhoneBookState();
            morePopup.showAsDropDown(moreFuncButton);

            popupPhoneBookSubscription = PluginWorkHelper.checkInPhoneBook(peerUid, phoneBookCallback);
        } else if (id == R.id.tv_remark) {
            StatServiceUtil.trackEvent("native_chat_remark", "", "", "", "");
            morePopup.dismiss();
            if (remarkPanelShown) {
                hideRemarkPanel();
            } else {
                showRemarkPanel();
            }
        } else if (id == R.id.tv_complain) {
            StatServiceUtil.trackEvent("native_chat_others", "native_chat_more_type", "native_chat_report", "", "");
            morePopup.dismiss();

            // Reporting oneself is refused; otherwise the configured complaint page opens with the
            // peer uid appended.
            if (peerUid == UserInfoManager.getInstance().getUid()) {
                ToastUtil.show("不能举报自己~");
            } else {
                PluginWorkHelper.jumpWebPage(ClientConfigManager.getChatComplainUrl() + peerUid);
            }
        } else if (id == R.id.rl_create_order) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "seller_create_order", "", "");

            showProgressDialog();
            // Asks the server whether message type 9 may be sent to this peer; only then does the
            // create_order page open, and its result is sent as an order message.
            api.fetch(new NativeChatApi.MsgCanSendRequest(peerUid, peerType, 9),
                    new INetworkCallback<NativeChatApi.MsgCanSendResponse>() {
                        @Override
                        public void onSuccess(NativeChatApi.MsgCanSendResponse response) {
                            dismissProgressDialog();
                            if (response == null || response.isStatusError()) {
                                ToastUtil.show("发送失败");
                                return;
                            }
                            PluginWorkHelper.jumpForResult("create_order?peer_uid=" + peerUid + "&peer_type=" + peerType,
                                    REQUEST_CODE_ORDER);
                        }

                        @Override
                        public void onFail(HttpError error) {
                            dismissProgressDialog();
                            ToastUtil.show("发送失败");
                        }
                    });

        } else if (id == R.id.rl_video_chat) {
            hideFunctionPanel();
            StatServiceUtil.trackEvent("native_chat_page", "click", "video_chat", "", "");
            // On wifi the video call page opens at once; on any other network a confirm dialog
            // opens it only on the confirm button, and cancel does nothing. Names and icon URLs go
            // through encodeUrl; uids and types are added as plain numbers.
            if (NetUtil.isWifi()) {
                PluginWorkHelper.jumpForResult("av_chat?" + "source=1&" + "KEY_CALL_TYPE=2&" + "KEY_ACCOUNT=" + currentAccount + "&" + "KEY_PEER_NAME=" + encodeUrl(peerName) + "&" +
                        "KEY_PEER_ICON_URL=" + encodeUrl(peerIconUrl) + "&" + "KEY_PEER_UID=" +
                        peerUid + "&" + "KEY_NAME=" + encodeUrl(UserInfoManager.getInstance().getNickName()) + "&" + "KEY_ICON_URL=" +
                        encodeUrl(UserInfoManager.getInstance().getAvatarUrl()) + "&" + "KEY_UID=" + UserInfoManager.getInstance().getUid() + "&" +
                        "KEY_PEER_TYPE=" + peerType, NativeChatDetailActivity.REQUEST_CODE_AV_CHAT);
            } else {
                PopupViewManager.getInstance().showConfirmDialog(this, "提示", "在移动网络环境下会影响视频和音频的质量，并产生流量。", false, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginWorkHelper.jumpForResult("av_chat?" + "source=1&" + "KEY_CALL_TYPE=2&" + "KEY_ACCOUNT=" + currentAccount + "&" + "KEY_PEER_NAME=" + encodeUrl(peerName) + "&" +
                                "KEY_PEER_ICON_URL=" + encodeUrl(peerIconUrl) + "&" + "KEY_PEER_UID=" +
                                peerUid + "&" + "KEY_NAME=" + encodeUrl(UserInfoManager.getInstance().getNickName()) + "&" + "KEY_ICON_URL=" +
                                encodeUrl(UserInfoManager.getInstance().getAvatarUrl()) + "&" + "KEY_UID=" + UserInfoManager.getInstance().getUid() + "&" +
                                "KEY_PEER_TYPE=" + peerType, NativeChatDetailActivity.REQUEST_CODE_AV_CHAT);

                    }
                });
            }

        } else if (id == R.id.tv_audio) {
            StatServiceUtil.trackEvent("native_chat_page", "click", "audio_chat", "", "");
            // Same flow as the video entry with KEY_CALL_TYPE=1 instead of 2, except that the
            // function panel stays open.
            if (NetUtil.isWifi()) {
                PluginWorkHelper.jumpForResult("av_chat?" + "source=1&" + "KEY_CALL_TYPE=1&" + "KEY_ACCOUNT=" + currentAccount + "&" + "KEY_PEER_NAME=" + encodeUrl(peerName) + "&" +
                        "KEY_PEER_ICON_URL=" + encodeUrl(peerIconUrl) + "&" + "KEY_PEER_UID=" +
                        peerUid + "&" + "KEY_NAME=" + encodeUrl(UserInfoManager.getInstance().getNickName()) + "&" + "KEY_ICON_URL=" +
                        encodeUrl(UserInfoManager.getInstance().getAvatarUrl()) + "&" + "KEY_UID=" + UserInfoManager.getInstance().getUid() + "&" +
                        "KEY_PEER_TYPE=" + peerType, NativeChatDetailActivity.REQUEST_CODE_AV_CHAT);
            } else {
                PopupViewManager.getInstance().showConfirmDialog(this, "提示", "在移动网络环境下会影响视频和音频的质量，并产生流量。", false, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginWorkHelper.jumpForResult("av_chat?" + "source=1&" + "KEY_CALL_TYPE=1&" + "KEY_ACCOUNT=" + currentAccount + "&" + "KEY_PEER_NAME=" + encodeUrl(peerName) + "&" +
                                "KEY_PEER_ICON_URL=" + encodeUrl(peerIconUrl) + "&" + "KEY_PEER_UID=" +
                                peerUid + "&" + "KEY_NAME=" + encodeUrl(UserInfoManager.getInstance().getNickName()) + "&" + "KEY_ICON_URL=" +
                                encodeUrl(UserInfoManager.getInstance().getAvatarUrl()) + "&" + "KEY_UID=" + UserInfoManager.getInstance().getUid() + "&" +
                                "KEY_PEER_TYPE=" + peerType, NativeChatDetailActivity.REQUEST_CODE_AV_CHAT);
                    }
                });
            }

        }
    }

    private String encodeUrl(String url) {
        // Null or empty gives ""; otherwise the one-argument URLEncoder.encode runs, which writes
        // a space as "+", so "a b" becomes "a+b".
        return TextUtils.isEmpty(url) ? "" : URLEncoder.encode(url);
    }

    /**
     * 获取对方的云信ID
     */
    private void fetchYunXinIds(int uid) {
        // A zero uid sends no request. On success only the list is refreshed; the ids in the
        // response are not read here.
        if (uid != 0) {
            List<String> ids = new ArrayList<>();
            ids.add(String.valueOf(uid));
            this.api.fetch(new NativeChatApi.GetYunXinIdRequest(ids), new INetworkCallback<NativeChatApi.GetYunXinIdResponse>() {
                @Override
                public void onSuccess(NativeChatApi.GetYunXinIdResponse response) {
                    if (response == null || response.isStatusError()) {
                        return;
                    }
                    refreshDataSet();
                }

                @Override
                public void onFail(HttpError error) {

                }
            });
        }
    }

    /** The more popup's phone-book entry offers removal while the peer is in the phone book. */
    final void showPhoneBookState() {
        if (morePopup != null) {
            TextView entry = (TextView) morePopup.getContentView().findViewById(R.id.tv_add_to_contacts);
            entry.setCompoundDrawablesWithIntrinsicBounds(inPhoneBook ? R.drawable.move_out_of_phone_book
                    : R.drawable.move_in_phone_book, 0, 0, 0);
            entry.setText(inPhoneBook ? R.string.remove_from_phone_book : R.string.add_to_phone_book);
        }
        // Only hides the tip; when the peer is not in the phone book the tip keeps whatever state
        // the collection check gave it.
        if (inPhoneBook) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 加入或移出通讯录
     */
    final void togglePhoneBook() {
        // A null event only closes the progress dialog. In the remove branch a true event means
        // removed, so membership becomes !event; in the add branch a true event means added.
        if (inPhoneBook) {
            showProgressDialog();
            removePhoneBookSubscription = PluginWorkHelper.removeInPhoneBook(peerUid, new SimpleEventCallback<Boolean>() {

                @Override
                public void onEvent(Boolean event) {
                    dismissProgressDialog();
                    if (event == null) {
                        return;
                    }
                    inPhoneBook = !event;
                    showPhoneBookState();

                    if (!inPhoneBook) {
                        ToastUtil.show("成功删除");
                    } else {
                        ToastUtil.show("删除失败,请您重试");
                    }
                }

            }, "");
        } else {
            showProgressDialog();
            addPhoneBookSubscription = PluginWorkHelper.addInPhoneBook(peerUid, peerName,
                    new SimpleEventCallback<Boolean>() {

                        @Override
                        public void onEvent(Boolean event) {
                            dismissProgressDialog();
                            if (event == null) {
                                return;
                            }
                            inPhoneBook = event;
                            showPhoneBookState();

                            if (inPhoneBook) {
                                ToastUtil.show("成功添加");
                            } else {
                                ToastUtil.show("请您重试");
                            }
                        }

                    }, "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxUnbinder != null) {
            rxUnbinder.unbind();
        }
        if (messageAdapter != null) {
            messageAdapter.cancelDownloads();
        }
        if (popupPhoneBookSubscription != null && !popupPhoneBookSubscription.isUnsubscribed()) {
            try {
                popupPhoneBookSubscription.unsubscribe();
                popupPhoneBookSubscription = null;
            } catch (Throwable ignored) {
                // 取消订阅失败时忽略
            }
        }
        if (phoneBookCheckSubscription != null && !phoneBookCheckSubscription.isUnsubscribed()) {
            try {
                phoneBookCheckSubscription.unsubscribe();
                phoneBookCheckSubscription = null;
            } catch (Throwable ignored) {
                // 取消订阅失败时忽略
            }
        }
        if (removePhoneBookSubscription != null && !removePhoneBookSubscription.isUnsubscribed()) {
            try {
                removePhoneBookSubscription.unsubscribe();
                removePhoneBookSubscription = null;
            } catch (Throwable ignored) {
                // 取消订阅失败时忽略
            }
        }
        if (addPhoneBookSubscription != null && !addPhoneBookSubscription.isUnsubscribed()) {
            try {
                addPhoneBookSubscription.unsubscribe();
                addPhoneBookSubscription = null;
            } catch (Throwable ignored) {
                // 取消订阅失败时忽略
            }
        }
    }

    final void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ORDER:
                // Any result other than cancel with data becomes an order message of type 9 whose
                // meta is built from the extras, with 0 for any missing number.
                if (resultCode != RESULT_CANCELED && data != null) {
                    OrderMsgMeta order = new OrderMsgMeta();
                    order.product_name = data.getStringExtra("product_name");
                    order.product_spec = data.getStringExtra("product_spec");
                    order.order_id = data.getLongExtra("order_id", 0);
                    order.unit = data.getIntExtra("unit", 0);
                    order.amount = data.getLongExtra("amount", 0);
                    order.order_cost = data.getLongExtra("order_cost", 0);
                    sendCustomMessage("[快捷订单]", 9,
                            JsonHelper.toJson(order));
                }
                break;
            // A product is sent as type 6. The name is the breed name when there is one, else the
            // product name; the picture is the first product image, else the first video preview,
            // scaled to the small icon size on both sides, else "".
            case REQUEST_CODE_CHOOSE_PRODUCT:
                if (resultCode != RESULT_CANCELED && data != null) {
                    String product_json = data.getStringExtra(RESULT_KEY_PRODUCT);
                    MySupplyProductItemEntity product = (MySupplyProductItemEntity) JsonHelper.fromJson(
                            product_json, MySupplyProductItemEntity.class);
                    if (product != null) {

                        YmtMessage.ProductMsgMeta meta = new YmtMessage.ProductMsgMeta();
                        meta.product_id = product.product_id;
                        // Empty names are set to "" on the parsed copy only, so the meta never
                        // carries a null name.
                        if (TextUtils.isEmpty(product.product_name)) {
                            product.product_name = "";
                        }
                        if (TextUtils.isEmpty(product.breed_name)) {
                            product.breed_name = "";
                            meta.product_name = product.product_name;
                        } else {
                            meta.product_name = product.breed_name;
                        }
                        meta.product_spec = PublishProductEntityUtil.getSpecText(product.properties);
                        String img_url = "";
                        if (product.product_img != null && product.product_img.size() > 0) {
                            img_url = PicUtil.PicUrl4Scale(product.product_img.get(0),
                                    getResources().getDimensionPixelSize(
                                            R.dimen.small_product_icon_width), getResources()
                                            .getDimensionPixelSize(R.dimen.small_product_icon_width));
                        } else if (product.product_video != null && product.product_video.size() > 0) {
                            img_url = PicUtil.PicUrl4Scale(product.product_video.get(0).getPre_url(),
                                    getResources().getDimensionPixelSize(
                                            R.dimen.small_product_icon_width), getResources()
                                            .getDimensionPixelSize(R.dimen.small_product_icon_width));
                        }
                        meta.product_img = img_url;
                        meta.supply_id = product.supply_id;
                        meta.price = product.price;
                        meta.price_type = product.price_type;
                        meta.price_unit = product.price_unit;
                        sendCustomMessage("[产品]", 6,
                                JsonHelper.toJson(meta));
                    }
                }
                break;
            case REQUEST_CODE_REMARK:
                if (resultCode == RESULT_OK) {
                    final String alias = data.getStringExtra("alias");
                    // The extra key is read exactly as "discription". An empty alias or
                    // description leaves the current field as it is; the store update below still
                    // gets the alias from the result as it came and the description field.
                    String descriptionExtra = data.getStringExtra("discription");
                    // 显示别名
                    if (!TextUtils.isEmpty(alias)) {
                        remark = alias;
                        setTitleText(alias);
                    }

                    if (!TextUtils.isEmpty(descriptionExtra)) {
                        this.description = descriptionExtra;
                    }

                    Observable.just(null).subscribeOn(Schedulers.io())
                            .map(o -> {
                                YmtChatManager.getInstance().updateConversationRemark(peerUid, peerType, alias, description);
                                return null;
                            })
                            .subscribe();
                }
                break;
            case REQUEST_CODE_AV_CHAT:
                // Whatever the call returned, the list is refreshed 350 ms later.
                videoChatLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshDataSet();
                    }
                }, 350);
                break;
            case REQUEST_CODE_VIDEO:
                // RESULT_OK with a file path starts the preview-then-video upload; -110 does
                // nothing; -100 goes back and shows a storage toast.
                if (resultCode == RESULT_OK) {
                    String videoFilePath = data.getStringExtra("videoFilePath");
                    String videoPreviewFilePath = data.getStringExtra("videoPreviewFilePath");
                    String videoDurationInSecond = data.getStringExtra("videoDurationInSecond");
                    if (!TextUtils.isEmpty(videoFilePath)) {
                        uploadVideo(videoFilePath, videoPreviewFilePath, videoDurationInSecond);
                    }
                } else if (resultCode == -110) {
                } else if (resultCode == -100) {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                            ToastUtil.show("存储空间不足，请清理后再试");
                        }
                    });
                }
                break;
            case REQUEST_CODE_LOCATION:
                // Dismisses the progress dialog opened by the location button even when nothing
                // was picked; missing coordinates default to 0.
                DialogHelper.dismissProgressDialog();
                if (resultCode == RESULT_OK && data != null) {
                    double lat = data.getDoubleExtra("latitude", 0);
                    double lng = data.getDoubleExtra("longitude", 0);
                    sendLocationMessage(data.getStringExtra("address"), data.getStringExtra("detail"), lat, lng);
                }
                break;
            case 1111:
            case 2222:
                // For request codes 1111 and 2222 the photo paths are resolved on an io thread. A
                // background AsyncTask then sends them one by one, each upload blocking until it
                // is done, so the images keep their order; an empty or null result only shows a
                // toast.
                if (resultCode != RESULT_CANCELED) {
                    Observable.just("")
                            .subscribeOn(Schedulers.io())
                            .map(s -> TakePhotoManager.getInstance().handlerTakePhoto(requestCode, data, this, null))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(photoPaths -> {
                                if (photoPaths != null && photoPaths.size() != 0) {
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... params) {
                                            for (Object path : photoPaths) {
                                                sendImageMessage((String) path, true);
                                            }
                                            return null;
                                        }
                                    }.execute();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show("获取图片失败");
                                        }
                                    });
                                }
                            });
                }
                break;
            case 1215:
                // 人证核验返回
                if (data == null || !data.getBooleanExtra("key_has_verified", false)) {
                    finish();
                }
                break;

            default:
                break;
        }

    }

    /**
     * 发送定位信息
     */
    private void sendLocationMessage(final String address, final String detail, final double lat, final double lon) {
        // The action time is computed on an io thread. The message (type 7, location meta as JSON)
        // and the conversation are built on the main thread, the conversation is saved and the
        // message sent on an io thread, and the list is refreshed on the main thread at the end.
        StatServiceUtil.trackEvent("native_chat_share_location", "function", "send_location_msg");
        final YmtMessage message = new YmtMessage();
        message.setContent("[地理位置]");
        message.setNative_id(dialogId);
        message.setPeer_uid(peerUid);
        message.setPeer_type(peerType);
        Observable.just(null)
                .map(o -> {
                    message.setAction_time(getNextActionTime());
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    message.setIs_mine(true);
                    message.setMsg_type(7);
                    message.setStatus(0);
                    YmtMessage.LocationMsgMeta meta = new YmtMessage.LocationMsgMeta();
                    meta.lat = lat;
                    meta.lon = lon;
                    meta.address = address;
                    meta.detail = detail;
                    message.setMeta(new Gson().toJson(meta));
                    YmtConversation conversation = new YmtConversation();
                    conversation.setAction_time(message.getAction_time());
                    conversation.setMsg_type(message.getMsg_type());
                    conversation.setPeer_name(peerName);
                    conversation.setNative_id(message.getNative_id());
                    conversation.setPeer_type(peerType);
                    conversation.setPeer_uid(peerUid);
                    conversation.setRemark(remark);
                    conversation.setDescription(description);
                    conversation.setSummary(message.getContent());
                    conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(dialogId, peerIconUrl));
                    // As in sendText, the loaded history is stored only when the dialog has no
                    // conversation yet.
                    if (YmtChatManager.getInstance().getConversation(dialogId) == null && messages != null) {
                        final ArrayList<YmtMessage> list = (ArrayList<YmtMessage>) messages.clone();
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                messageOp.saveMessages(list);
                                return null;
                            }
                        }.execute();
                    }
                    return conversation;
                })
                .observeOn(Schedulers.io())
                .map(conversation -> {
                    YmtChatManager.getInstance().saveConversation(conversation);
                    YmtChatManager.getInstance().sortConversations();
                    YmtChatManager.getInstance().sendMessage(message, serviceSource, objectId, sendCallback);
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> refreshDataSet());
    }

    /**
     * Used for products (type 6) and orders (type 9). The message is filled on the main thread;
     * then on an io thread a copy of the whole list is saved each time, before the conversation is
     * saved and the message sent. The clone needs messages to be non-null, which holds once
     * loadConversation's load has finished.
     */
    private void sendCustomMessage(final String content, final int msgType, final String meta) {
        showCallGuide();
        final YmtMessage message = new YmtMessage();
        message.setNative_id(dialogId);
        message.setPeer_uid(peerUid);
        message.setPeer_type(peerType);
        Observable.just(null).subscribeOn(Schedulers.io())
                .map(o -> getNextActionTime())
                .observeOn(AndroidSchedulers.mainThread())
                .map(actionTime -> {
                    message.setAction_time(actionTime);
                    message.setContent(content);
                    message.setIs_mine(true);
                    message.setMsg_type(msgType);
                    message.setStatus(0);
                    message.setMeta(meta);
                    // Unlike the other senders, this conversation summary carries no remark or
                    // description.
                    YmtConversation conversation = new YmtConversation();
                    conversation.setAction_time(message.getAction_time());
                    conversation.setMsg_type(message.getMsg_type());
                    conversation.setPeer_name(peerName);
                    conversation.setNative_id(dialogId);
                    conversation.setSummary(message.getContent());
                    conversation.setPeer_uid(peerUid);
                    conversation.setPeer_type(peerType);
                    conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(dialogId, peerIconUrl));
                    return conversation;
                })
                .observeOn(Schedulers.io())
                .map(conversation -> {
                    ArrayList<YmtMessage> list = (ArrayList<YmtMessage>) messages.clone();
                    messageOp.saveMessages(list);
                    YmtChatManager.getInstance().saveConversation(conversation);
                    YmtChatManager.getInstance().sortConversations();
                    YmtChatManager.getInstance().sendMessage(message, serviceSource, objectId, sendCallback);
                    return null;
                })
                .subscribe();
    }

    /**
     * Uploads the preview image to the "im" bucket; sendVideoMessage then uploads the video file. A
     * missing video file does nothing, and no dialog appears. A failed upload passes null, and
     * sendVideoMessage then stores the message as failed.
     */
    public void uploadVideo(final String filePath, final String previewFilePath,
                            final String videoDurationInSecond) {
        if (new File(filePath).exists()) {
            DialogHelper.showProgressDialog(this, "正在上传...");
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    PublishPictureUploadApi.PublishPictureUploadRequest request = new PublishPictureUploadApi.PublishPictureUploadRequest();
                    request.picFilePath = previewFilePath;
                    request.bucket = "im";
                    // A blocking fetch on the AsyncTask thread; a success yields the fixed
                    // image-host prefix followed by the returned picture name, and anything else
                    // yields null.
                    PublishPictureUploadApi.PublishPictureUploadResponse response = (PublishPictureUploadApi.PublishPictureUploadResponse) api.fetchSynchronized(request);
                    if (response != null && !response.isStatusError()) {
                        return "http://img.example/" + response.getPicture();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String uploadedPreviewUrl) {
                    DialogHelper.dismissProgressDialog();
                    // Runs on the main thread; a null URL makes sendVideoMessage store the message
                    // as failed without uploading the video.
                    sendVideoMessage(filePath, previewFilePath, videoDurationInSecond, uploadedPreviewUrl);
                }
            }.execute();

        }
    }

    public void reUploadVideo(final YmtMessage message) {
        YmtMessage.VideoMsgMeta videoMsgMeta = (YmtMessage.VideoMsgMeta) message.getMetaObj();
        final String filePath = videoMsgMeta.video_url;
        final String previewFilePath = videoMsgMeta.preview_url_recorded.startsWith("file://")
                ? videoMsgMeta.preview_url_recorded.substring(7) : videoMsgMeta.preview_url_recorded;
        if (new File(filePath).exists()) {
            DialogHelper.showProgressDialog(this, "正在上传...");
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    PublishPictureUploadApi.PublishPictureUploadRequest request = new PublishPictureUploadApi.PublishPictureUploadRequest();
                    request.picFilePath = previewFilePath;
                    request.bucket = "im";
                    PublishPictureUploadApi.PublishPictureUploadResponse response = (PublishPictureUploadApi.PublishPictureUploadResponse) api.fetchSynchronized(request);
                    // A failed preview upload goes to sendUploadedMedia's failure branch, which
                    // marks the message failed and shows a toast; a success stores the uploaded
                    // preview URL in the message meta.
                    if (response == null || response.getStatus() != 0) {
                        sendUploadedMedia(message, previewFilePath, response);
                        return null;
                    }
                    YmtMessage.VideoMsgMeta uploaded = (YmtMessage.VideoMsgMeta) message.getMetaObj();
                    uploaded.preview_url_uploaded = "http://img.example/" + response.getPicture();
                    message.setMeta(new Gson().toJson(uploaded));
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    DialogHelper.dismissProgressDialog();
                    // The video upload task starts only when the meta now holds an uploaded
                    // preview URL.
                    if (message.getMetaObj() != null
                            && !TextUtils.isEmpty(((YmtMessage.VideoMsgMeta) message.getMetaObj()).preview_url_uploaded)) {
                        new VideoMessageUploadTask(NativeChatDetailActivity.this, filePath, previewFilePath, message).execute();
                    }
                }
            }.execute();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadConversation(intent);
    }

    @Override
    public void finish() {
        // Called on every exit path, including logout and invalid input, so the new-message
        // callback is always detached when the activity ends.
        YmtChatManager.getInstance().removeNewMessageCallback(newMessageCallback);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // One step per press, in this order: stop the refresh spinner, close the remark panel,
        // close the function panel (scroll to bottom, resize mode), dismiss the popup, and only
        // then close the keyboard and leave.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        } else if (remarkPanelShown) {
            hideRemarkPanel();
        } else if (functionPanelVisible) {
            hideFunctionPanel();
            scrollToBottom();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            hideImm();
            super.onBackPressed();
        }

    }

    final long getNextActionTime() {
        ArrayList<YmtMessage> messages = YmtChatManager.getInstance().getDialogMessages(dialogId);
        // One past the last stored message's time, so a new message never sorts before it even
        // when the device clock is behind: a last time of 5000 gives 5001. A null or empty list
        // gives the current time in milliseconds.
        return (messages != null && messages.size() > 0) ? messages.get(messages.size() - 1).getAction_time() + 1 : System.currentTimeMillis();
    }

    /**
     * Runs on the AsyncTask thread from the photo result. It builds a type-2 message pointing at
     * the local file, adds it and its conversation, and refreshes on the UI thread. It then
     * uploads with a blocking call when isBmp is true, else asynchronously.
     */
    private void sendImageMessage(String photoPath, boolean isBmp) {
        YmtMessage image_message = new YmtMessage();
        image_message.setContent("[图片]");
        image_message.setMsg_type(2);
        image_message.setNative_id(dialogId);
        image_message.setPeer_uid(peerUid);
        image_message.setPeer_type(peerType);
        image_message.setAction_time(getNextActionTime());
        image_message.setIs_mine(true);
        image_message.setStatus(0);
        YmtMessage.ImgMsgMeta imgMsgMeta = new YmtMessage.ImgMsgMeta();
        imgMsgMeta.img_url = "file://" + photoPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the size is read and no bitmap is made; a file that cannot
        // be decoded leaves the sizes at -1.
        BitmapFactory.decodeFile(photoPath, options);
        imgMsgMeta.img_height = options.outHeight;
        imgMsgMeta.img_width = options.outWidth;
        String meta = new Gson().toJson(imgMsgMeta);
        image_message.setMeta(meta);
        YmtChatManager.getInstance().addMessage(image_message);
        YmtConversation conversation = new YmtConversation();

        conversation.setAction_time(image_message.getAction_time());
        conversation.setMsg_type(image_message.getMsg_type());
        conversation.setPeer_name(peerName);
        conversation.setNative_id(image_message.getNative_id());
        conversation.setPeer_type(peerType);
        conversation.setPeer_uid(peerUid);
        conversation.setRemark(remark);
        conversation.setDescription(description);
        conversation.setSummary(image_message.getContent());
        conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(
                dialogId, peerIconUrl));
        YmtChatManager.getInstance().saveConversation(conversation);
        YmtChatManager.getInstance().sortConversations();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refreshDataSet();
            }

        });
        if (isBmp) {
            sentImgSynchronized(image_message);
        } else {
            sentImg(image_message);
        }
    }

    void sendVideoMessage(String filePath, final String fileRecordPath,
                                  String videoDurationInSecond, String uploadPicUrl) {
        // A null preview URL means the preview upload failed, so the message is stored with status
        // 3 and the video upload is skipped.
        final boolean isUploadSucess = uploadPicUrl != null;
        YmtMessage image_message = new YmtMessage();
        image_message.setContent("[短视频]");
        image_message.setMsg_type(5);
        image_message.setNative_id(dialogId);
        image_message.setPeer_uid(peerUid);
        image_message.setPeer_type(peerType);
        image_message.setAction_time(getNextActionTime());
        image_message.setIs_mine(true);
        image_message.setStatus(isUploadSucess ? 0 : 3);
        final YmtMessage.VideoMsgMeta videoMsgMeta = new YmtMessage.VideoMsgMeta();
        videoMsgMeta.video_url = filePath;
        // The recorded preview keeps its local file form; sendUploadedMedia replaces it later with
        // the uploaded address.
        videoMsgMeta.preview_url_recorded = "file://" + fileRecordPath;
        videoMsgMeta.preview_url_uploaded = uploadPicUrl;
        videoMsgMeta.duration = videoDurationInSecond;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileRecordPath, options);
        videoMsgMeta.preview_height = options.outHeight;
        videoMsgMeta.preview_width = options.outWidth;
        String meta = new Gson().toJson(videoMsgMeta);
        image_message.setMeta(meta);
        YmtChatManager.getInstance().addMessage(image_message);
        YmtConversation conversation = new YmtConversation();

        conversation.setAction_time(image_message.getAction_time());
        conversation.setMsg_type(image_message.getMsg_type());
        conversation.setPeer_name(peerName);
        conversation.setNative_id(image_message.getNative_id());
        conversation.setPeer_type(peerType);
        conversation.setPeer_uid(peerUid);
        conversation.setRemark(remark);
        conversation.setDescription(description);
        conversation.setSummary(image_message.getContent());
        conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(
                dialogId, peerIconUrl));
        YmtChatManager.getInstance().saveConversation(conversation);
        YmtChatManager.getInstance().sortConversations();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refreshDataSet();
            }

        });
        if (YmtChatManager.getInstance().getConversation(dialogId) == null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    if (messages != null) {
                        messageOp.saveMessages(new ArrayList<>(messages));
                    }
                    return null;
                }
            }.execute();
        }

        // Saved even when the preview upload failed, so the failed message stays in the dialog.
        messageOp.saveMessage(image_message);
        showCallGuide();
        if (isUploadSucess) {
            // the video file goes up next; the message is sent once it has its URL
            new VideoMessageUploadTask(this, filePath, fileRecordPath, image_message).execute();
        }
    }

    /**
     * 以同步的方式发送图片消息
     *
     * @param image_message
     */
    public void sentImgSynchronized(final YmtMessage image_message) {
        String url = "";
        if (image_message.getMetaObj() instanceof YmtMessage.ImgMsgMeta) {
            url = ((YmtMessage.ImgMsgMeta) image_message.getMetaObj()).img_url;

        } else if (image_message.getMetaObj() instanceof YmtMessage.VideoMsgMeta) {
            url = ((YmtMessage.VideoMsgMeta) image_message.getMetaObj()).preview_url_recorded;
        }

        if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
            String path = url.substring(7);
            PublishPictureUploadApi.PublishPictureUploadRequest request = new PublishPictureUploadApi.PublishPictureUploadRequest();
            request.picFilePath = path;
            request.bucket = "im";
            PublishPictureUploadApi.PublishPictureUploadResponse response = (PublishPictureUploadApi.PublishPictureUploadResponse) api.fetchSynchronized(request);
            if (response != null && !response.isStatusError()) {
                sendUploadedMedia(image_message, path, response);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        image_message.setStatus(3);
                        refreshDataSet();
                    }
                });
            }
        } else {
            showCallGuide();
            sendMessageWithCallback(image_message, null);
        }
    }

    /**
     * A status of 0 means success. Image messages (type 2) get a new meta with the uploaded URL
     * and the local image size. Video messages (type 5) keep their video path, duration and
     * uploaded preview, take the uploaded address as the recorded preview, and use it as the
     * uploaded preview too when none is set. Other types keep their meta. The old meta is passed
     * on so a failed send restores the local paths.
     */
    void sendUploadedMedia(final YmtMessage message, String path, PublishPictureUploadApi.PublishPictureUploadResponse response) {
        if (response != null && response.getStatus() == 0) {
            String old_meta = message.getMeta();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds only: the sizes come from the local file, not from the uploaded one.
            BitmapFactory.decodeFile(path, options);

            Gson gson = new Gson();
            if (message.getMsg_type() == 2) {
                YmtMessage.ImgMsgMeta imgMsgMeta = new YmtMessage.ImgMsgMeta();
                imgMsgMeta.img_url = "http://img.example/" + response.getPicture();
                imgMsgMeta.img_height = options.outHeight;
                imgMsgMeta.img_width = options.outWidth;
                String meta = gson.toJson(imgMsgMeta);
                message.setMeta(meta);
            } else if (message.getMsg_type() == 5) {
                YmtMessage.VideoMsgMeta videoMsgMeta = new YmtMessage.VideoMsgMeta();
                videoMsgMeta.video_url = ((YmtMessage.VideoMsgMeta) message.getMetaObj()).video_url;
                videoMsgMeta.duration = ((YmtMessage.VideoMsgMeta) message.getMetaObj()).duration;
                videoMsgMeta.preview_url_recorded = "http://img.example/" + response.getPicture();
                videoMsgMeta.preview_url_uploaded = ((YmtMessage.VideoMsgMeta) message.getMetaObj()).preview_url_uploaded;
                if (TextUtils.isEmpty(videoMsgMeta.preview_url_uploaded)) {
                    videoMsgMeta.preview_url_uploaded = videoMsgMeta.preview_url_recorded;
                }
                videoMsgMeta.preview_height = options.outHeight;
                videoMsgMeta.preview_width = options.outWidth;
                String meta = gson.toJson(videoMsgMeta);
                message.setMeta(meta);
            }

            if (YmtChatManager.getInstance().getConversation(dialogId) == null) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (messages != null) {
                            messageOp.saveMessages(new ArrayList<>(messages));
                        }
                        return null;
                    }
                }.execute();
            }

            messageOp.saveMessage(message);
            showCallGuide();
            sendMessageWithCallback(message, old_meta);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(3);
                    ToastUtil.show("发送失败，请重试");
                    refreshDataSet();
                }
            });
        }
    }

    /**
     * 发送图片信息
     */
    public void sentImg(final YmtMessage message) {
        String url = "";
        if (message.getMetaObj() instanceof YmtMessage.ImgMsgMeta) {
            url = ((YmtMessage.ImgMsgMeta) message.getMetaObj()).img_url;

        } else if (message.getMetaObj() instanceof YmtMessage.VideoMsgMeta) {
            url = ((YmtMessage.VideoMsgMeta) message.getMetaObj()).preview_url_recorded;
        }

        // The asynchronous form of sentImgSynchronized; a network failure passes null, which takes
        // sendUploadedMedia's failure branch.
        if (url != null && url.startsWith("file://")) {
            final String path = url.substring(7);
            PublishPictureUploadApi.PublishPictureUploadRequest request = new PublishPictureUploadApi.PublishPictureUploadRequest();
            request.picFilePath = path;
            request.bucket = "im";
            api.fetch(request, new INetworkCallback<PublishPictureUploadApi.PublishPictureUploadResponse>() {
                @Override
                public void onSuccess(PublishPictureUploadApi.PublishPictureUploadResponse response) {
                    sendUploadedMedia(message, path, response);
                }

                @Override
                public void onFail(HttpError error) {
                    sendUploadedMedia(message, path, null);
                }
            });
        } else {
            sendMessageWithCallback(message, null);
        }
    }

    /**
     * 发送消息，失败时恢复原来的meta
     */
    private void sendMessageWithCallback(final YmtMessage message, final String old_meta) {
        // Both outcomes refresh on the UI thread. A failure sets status 3 and restores the meta
        // from before the upload, so a retry again finds the local file rather than half-updated
        // fields.
        YmtChatManager.getInstance().sendMessageAfterDelay(
                message, serviceSource, objectId, new YmtChatManager.SendMessageCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDataSet();
                            }
                        });
                    }

                    @Override
                    public void onSendFailure() {
                        message.setStatus(3);
                        if (old_meta != null) {
                            message.setMeta(old_meta);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshDataSet();
                            }
                        });
                    }
                });
    }

    public void upVoiceMsg(final String local_path, final int duration,
                           final String timestamp) {

        // Runs on the main thread from finishVoiceRecord. The meta's timestamp is the recording's
        // file name from startRecording, voice_url starts empty, and the duration is in whole
        // seconds; the list is refreshed before the upload starts.
        YmtMessage voice_msg = new YmtMessage();
        voice_msg.setContent("[语音]");
        voice_msg.setNative_id(dialogId);
        voice_msg.setPeer_uid(peerUid);
        voice_msg.setPeer_type(peerType);
        voice_msg.setAction_time(getNextActionTime());
        voice_msg.setIs_mine(true);
        voice_msg.setMsg_type(3);
        voice_msg.setStatus(0);
        YmtMessage.VoiceMsgMeta voiceMsgMeta = new YmtMessage.VoiceMsgMeta();
        voiceMsgMeta.timestamp = timestamp;
        voiceMsgMeta.local_path = local_path;
        voiceMsgMeta.voice_url = "";
        voiceMsgMeta.duration = duration;
        String meta = new Gson().toJson(voiceMsgMeta);
        voice_msg.setMeta(meta);
        YmtChatManager.getInstance().addMessage(voice_msg);
        YmtConversation conversation = new YmtConversation();

        conversation.setAction_time(voice_msg.getAction_time());
        conversation.setMsg_type(voice_msg.getMsg_type());
        conversation.setPeer_name(peerName);
        conversation.setNative_id(voice_msg.getNative_id());
        conversation.setPeer_type(peerType);
        conversation.setPeer_uid(peerUid);
        conversation.setRemark(remark);
        conversation.setDescription(description);
        conversation.setSummary(voice_msg.getContent());
        conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(
                dialogId, peerIconUrl));
        YmtChatManager.getInstance().saveConversation(conversation);
        YmtChatManager.getInstance().sortConversations();
        refreshDataSet();
        sentVoice(voice_msg);
    }

    /**
     * 发送语音信息
     */
    public void sentVoice(final YmtMessage message) {

        // A message that already has a voice_url is resent without uploading. A local file that
        // exists is uploaded first and its voice_url stored. A missing file, a failed upload or an
        // error status set status 3 and show a toast, without redrawing the list on these paths.
        YmtMessage.VoiceMsgMeta voiceMsgMeta = (YmtMessage.VoiceMsgMeta) message.getMetaObj();
        final String local_path = voiceMsgMeta.local_path;
        if (!TextUtils.isEmpty(voiceMsgMeta.voice_url)) {
            resendVoiceMessage(message);
        } else if (!TextUtils.isEmpty(local_path) && new File(local_path).exists()) {
            api.fetch(new PublishVoiceUploadApi.publishVoiceUploadRequest(local_path), new INetworkCallback<PublishVoiceUploadApi.PublishVoiceUploadResponse>() {
                @Override
                public void onSuccess(PublishVoiceUploadApi.PublishVoiceUploadResponse response) {
                    if (response != null && !response.isStatusError()) {
                        YmtMessage.VoiceMsgMeta uploadedMeta = (YmtMessage.VoiceMsgMeta) message.getMetaObj();
                        uploadedMeta.voice_url = response.voice_url;
                        message.setMeta(new Gson().toJson(uploadedMeta));
                        resendVoiceMessage(message);
                    } else {
                        message.setStatus(3);
                        ToastUtil.show("发送失败，请重试");
                    }
                }

                @Override
                public void onFail(HttpError error) {
                    message.setStatus(3);
                    ToastUtil.show("发送失败，请重试");
                }
            });

        } else {
            message.setStatus(3);
            ToastUtil.showInCenter("获取录制语音失败");
        }
    }

    /**
     * local_path is blanked in the meta that is sent, but old_meta is restored on failure.
     * Example: after the upload the meta holds both voice_url and local_path; if the send fails,
     * that meta comes back, so the next sentVoice goes straight to resend with no second upload.
     */
    void resendVoiceMessage(final YmtMessage message) {
        String old_meta = message.getMeta();
        YmtMessage.VoiceMsgMeta voiceMsgMeta = (YmtMessage.VoiceMsgMeta) message.getMetaObj();
        voiceMsgMeta.local_path = "";
        message.setMeta(new Gson().toJson(voiceMsgMeta));
        sendMessageWithCallback(message, old_meta);
    }

    /**
     * Bus receiver for update_chat_ui; it refreshes exactly like the no-argument form.
     */
    @Receive(tag = "update_chat_ui")
    public void refreshDataSet(Object event) {
        messageAdapter.updateData(messages);
        scrollToBottom();
    }

    public void refreshDataSet() {
        messageAdapter.updateData(messages);
        scrollToBottom();
    }

    public void refreshDataInsert() {
        // Notifies an insert at index messages.size() and then scrolls to the end twice, the
        // second time after 300 ms.
        messageAdapter.notifyItemInserted(messages.size());
        messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
        messageRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }, 300);
    }

    /**
     * Ignores its argument and refreshes the whole list.
     */
    public void refreshDataSet(YmtMessage message) {
        messageAdapter.updateData(messages);
        scrollToBottom();
    }

    private void updateVoiceMode() {
        // true shows the text section with the voice icon on the switch; false closes the keyboard
        // and shows the hold-to-talk section with the keyboard icon.
        if (voiceMode) {
            audioSwitchButton.setImageResource(R.drawable.im_voice_icon);
            textInputSection.setVisibility(View.VISIBLE);
            audioInputSection.setVisibility(View.GONE);
        } else {
            hideImm();
            audioSwitchButton.setImageResource(R.drawable.im_keyboard_icon);
            textInputSection.setVisibility(View.GONE);
            audioInputSection.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onLongClick(View v) {
        recordFileName = startRecording();
        if (TextUtils.isEmpty(recordFileName)) {
            recordFilePath = null;
            ToastUtil.show(RelationshipApp.getInstance().getString(
                    R.string.record_fail));
        } else {
            messageAdapter.stopPlayer(true);
            recordingDialog = new VoiceSearchRecordingDialog(
                    this, R.style.popupDialog, mediaRecorder);
            recordingDialog.show();
            recordingDialog.setCanceledOnTouchOutside(false);
            recordingDialog.updateVolume();
            audioMicText.setText(R.string.loose_to_stop_talking);

        }
        return false;
    }

    final void resetVoiceButton() {
        audioMicText.setText(RelationshipApp.getInstance().getString(
                R.string.chat_voice_hint));
        audioMicText.setBackgroundResource(R.drawable.bg_im_button);
        if (recordingDialog != null) {
            recordingDialog.onStop();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false for every event except a release after the timeout, so the view still sees
        // the touch stream it needs to detect the long press that starts recording.
        if (v.getId() == R.id.ll_audio_input_section) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    audioMicText.setBackgroundResource(R.drawable.bg_im_button_p);
                    touchDownY = event.getY();
                    touchDownTime = System.currentTimeMillis();

                    //播放声音
                    try {
                        MultimediaUtil.playSound(this, R.raw.voice_search_notification);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Any timer left from an earlier press is stopped before a new chain starts at
                    // -1.
                    cancelRecordTimer();
                    recordTimer = new Timer();
                    recordTicks = -1;
                    recordTimer.schedule(new MyTimerTask(recordTimer, recordTicks),
                            ONE_SECOND_MS);

                    recordTimeout = false;

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (recordingDialog != null) {
                        // Positive when the finger has moved up: touch-down at y 900 and a move to
                        // y 780 give 120, which is over 100, so the dialog shows the cancel state.
                        recordingDialog.setCancelState(touchDownY - event.getY() > DRAG_THRESHOLD_PX);

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    resetVoiceButton();
                    cancelRecordTimer();
                    // Consumed and otherwise ignored, because the timeout has already finished the
                    // recording.
                    if (recordTimeout) {
                        return true;
                    }

                    if (touchDownY - event.getY() > DRAG_THRESHOLD_PX) {
                        audioMicText.setText(RelationshipApp.getInstance().getString(
                                R.string.chat_voice_hint));
                        audioMicText.setBackgroundResource(R.drawable.bg_im_button);

                        cancelRecording();
                    } else {
                        touchUpTime = System.currentTimeMillis();

                        // Presses under one second are dropped. Example with a 500 ms long-press
                        // timeout: a 700 ms press did start recording, so it gets the too-short
                        // toast; a 300 ms press never started one and is cancelled silently.
                        if ((touchUpTime - touchDownTime) < ONE_SECOND_MS) {
                            long pressTime = touchUpTime - touchDownTime;
                            if (pressTime > ViewConfiguration.getLongPressTimeout()) {
                                showToast(getString(R.string.too_short_time_clicking));
                            }

                            cancelRecording();
                            if (recordingDialog != null) {
                                recordingDialog.onStop();
                            }
                        } else {
                            finishVoiceRecord();
                        }
                    }

                    break;
                // Cleans up like a cancelled release and then falls through to default.
                case MotionEvent.ACTION_CANCEL:
                    cancelRecordTimer();
                    resetVoiceButton();
                    cancelRecording();
                default:

                    break;

            }
        }

        return false;
    }

    /**
     * Also reached from the timer when the maximum length is hit. A null path means recording
     * never started. A clip shorter than 1000 ms is dropped with a toast; otherwise integer
     * division gives whole seconds, so 4700 ms becomes 4.
     */
    final void finishVoiceRecord() {
        stopRecording();
        if (recordFilePath != null) {
            int duration = MultimediaUtil.getAudioDuration(recordFilePath);

            if (duration < ONE_SECOND_MS) {
                showToast(getString(R.string.too_short_time_clicking));

                cancelRecording();
            } else {
                duration = duration / ONE_SECOND_MS;
                upVoiceMsg(recordFilePath, duration, recordFileName);
            }
        }
    }

    /**
     * The current time in milliseconds, as a string, names the file and is returned for the voice
     * meta's timestamp. A null path, a recorder that throws on start, or a file that does not
     * exist after starting each return null, which onLongClick reports as a recording failure.
     */
    private String startRecording() {
        String timestampString;
        timestampString = "" + (System.currentTimeMillis());
        recordFilePath = getAudioFileDirStr(timestampString);

        if (recordFilePath == null) {
            LogEntity log = new LogEntity("file_error", null, null, null, "recordFilePath is null", null, System.currentTimeMillis() / 1000);
            RelationshipApp.getInstance().getLogManager().addLog(log);
            return null;
        }
        recordFile = new File(recordFilePath);
        mediaRecorder = new MediaRecorder();
        try {
            MultimediaUtil.startRecording(mediaRecorder, recordFilePath);
        } catch (Exception e) {
            return null;
        }

        if (!recordFile.exists()) {
            ToastUtil.show(RelationshipApp.getInstance().getString(
                    R.string.cannot_create_record_file));
            return null;
        }
        return timestampString;
    }

    private void stopRecording() {
        // recordFile is cleared before stopping, so a second call does nothing.
        if (recordFile != null && recordFile.exists()) {
            recordFile = null;
            MultimediaUtil.stopRecording(mediaRecorder);
        }
    }

    private void cancelRecording() {
        // Acts only while recordFile still exists: it stops the recorder and deletes the file.
        // After stopRecording has cleared recordFile it does nothing.
        if (recordFile != null && recordFile.exists()) {
            MultimediaUtil.stopRecording(mediaRecorder);
            recordFile.delete();
            return;
        }
    }

    /**
     * With storage unavailable the cache directory is used, and when that is missing too it shows
     * a toast and returns "" with no file name. Otherwise StorageManager supplies the directory.
     * The directory is created when absent. Example: dialog 42 and name T give
     * <dir>/audio/42/T.amr.
     */
    public String getAudioFileDirStr(String audFileName) {
        String audio_dir_str = "";
        if (!FileStorageUtil.isStorageAvailable()) {
            if ((getCacheDir() != null) && getCacheDir().exists()) {
                audio_dir_str = getCacheDir().getAbsolutePath()
                        + File.separator + audioDirName(dialogId);
            } else {
                ToastUtil.show(RelationshipApp.getInstance().getString(
                        R.string.chat_cannot_use));
                return audio_dir_str;
            }
        } else {
            File dir = StorageManager.getInstance().getDir(audioDirName(dialogId));
            if (dir != null) {
                audio_dir_str = dir.getAbsolutePath();
            }
        }

        File audio_dir = new File(audio_dir_str);
        if (!audio_dir.exists()) {
            audio_dir.mkdirs();
        }
        return audio_dir_str + File.separator + audFileName + ".amr";
    }

    private String audioDirName(int dialogId) {
        // Dialog 0 shares one "audio" folder; any other dialog gets its own subfolder, "audio/42"
        // for 42.
        return dialogId == 0 ? "audio" : ("audio" + File.separator + dialogId);
    }

    final void cancelRecordTimer() {
        // Timer.cancel drops pending ticks; a tick already running then fails to reschedule, and
        // MyTimerTask catches that.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    private void updateRecordCountdown(int sec) {
        // Below the warning threshold nothing is shown; at 50 with a 60-second maximum the dialog
        // shows 10.
        if (recordingDialog != null && sec >= voiceWarningSeconds) {
            recordingDialog.showReadCount(maxRecordSeconds - sec);
        }
    }

    /**
     * A new centred short Toast is made each time and shows the one reused view; a null message
     * shows nothing.
     */
    private void showToast(CharSequence message) {
        if (message != null) {

            if (toastView == null) {
                toastView = LayoutInflater.from(this).inflate(R.layout.toast_im_view, null);
            }
            TextView toastTextView = (TextView) toastView.findViewById(R.id.tv_toast_notice);
            toastTextView.setText(message);
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private boolean isSpecialBrand() {
        // Exact, case-sensitive comparison of Build.BRAND with two literal brand names; every
        // sensor, wake-lock and speaker method here is gated on it.
        return Build.BRAND.equals("vivo") || Build.BRAND.equals("OPPO");
    }

    private boolean isSpecialBrandOnLollipop() {
        // The same brand check, limited to API level 21 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isSpecialBrand();
    }

    final boolean isHeadsetConnected() {
        // audioManager is set only by initSensor on the matched brands, so on other devices this
        // is always false.
        return audioManager != null && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
    }

    private void loadImEntry() {

        // Only a successful response matters; its fields are not read, it just leads to
        // showGuideDialog.
        api.fetch(new UserCenterApi.IMentryRequest(),
                new INetworkCallback<UserCenterApi.IMentryResponse>() {

                    @Override
                    public void onSuccess(UserCenterApi.IMentryResponse response) {
                        if (response == null || response.isStatusError()) {
                            return;
                        }
                        showGuideDialog();
                    }

                    @Override
                    public void onFail(HttpError error) {

                    }
                });
    }

    final void showGuideDialog() {
        final int goCount = RelationshipApp.getPluginPrefrs().getInt("click_go_guide_setting");
        final int ignoreCount = RelationshipApp.getPluginPrefrs().getInt("click_ignore_guide_setting");
        // Shown until the user has tapped "go" once or "ignore" three times: ignore counts 0, 1
        // and 2 still show it, and after the third ignore the count is 3 and it stops.
        if (goCount <= 0 && ignoreCount <= 2) {
            PopupViewManager.getInstance()
                    .showPopup_2(this, "生意伙伴联系不上您了",
                            "开启“自启动”和“后台耗电”功能才能收到对方的生意消息",
                            "前去开启", view -> {
                                RelationshipApp.getPluginPrefrs().save("click_go_guide_setting", goCount + 1);
                                PluginWorkHelper.jump("settings");
                            }, "错失良机", view -> RelationshipApp.getPluginPrefrs().save("click_ignore_guide_setting", ignoreCount + 1), false);
        }
    }
}
