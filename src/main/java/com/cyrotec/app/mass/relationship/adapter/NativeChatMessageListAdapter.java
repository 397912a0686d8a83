/*
 * Turns a list of chat messages into RecyclerView rows and plays voice messages inline.
 * getDataViewType maps each message's type and sender to one of a pair of view types.
 * initViewHolder inflates the own-side or peer-side row layout plus the one ViewStub for that
 * type, and configViewHolder fills the time header, system tips, avatar, send status and
 * type-specific content. Voice files are downloaded ahead by preloadVoice or on tap by playVoice,
 * with tasks keyed by URL in downloadTaskIds. PlayAudioRecordThread and stopPlayer share one
 * MediaPlayer, whose row is playingPosition, and rows are redrawn through mainHandler.
 * setChatParams supplies the conversation id and avatar key that binding reads.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mars.xlog.Log;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.mass.apiEntity.ChatSysTipsEntity;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.mass.relationship.activity.ShowLocationMapActivity;
import com.cyrotec.app.mass.relationship.apiEntity.BalanceMsgMeta;
import com.cyrotec.app.mass.relationship.apiEntity.OrderMsgMeta;
import com.cyrotec.app.mass.relationship.apiEntity.VipHelpMsgMeta;
import com.cyrotec.app.mass.relationship.controller.YmtpageTagHandler;
import com.cyrotec.app.mass.relationship.manager.ChattingManager;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.mass.relationship.view.NativeChatSystemHintItemView;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;
import com.cyrotec.app.util.FileStorageUtil;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NativeChatMessageListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Bubble width bounds in dp. computeVoiceBubbleWidth spreads the 120 dp between them across
     * durations up to MAX_VOICE_SECONDS.
     */
    private static final int VOICE_MAX_WIDTH_DP = 180;
    private static final int VOICE_MIN_WIDTH_DP = 60;

    /**
     * Durations above this many seconds get the same bubble width as this value.
     */
    private static final int MAX_VOICE_SECONDS = 15;

    /**
     * Own-message view types run from 1001 to 1012. initViewHolder and configViewHolder tell them
     * apart from peer types only by comparing against 1000 and 2000, so new types must stay inside
     * these ranges.
     */
    private final int TEXT_VIEW_TYPE_MINE = 1001;
    private final int IMAGE_VIEW_TYPE_MINE = 1002;
    private final int VOICE_VIEW_TYPE_MINE = 1003;
    private final int PRODUCT_VIEW_TYPE_MINE = 1004;
    private final int LOCATION_VIEW_TYPE_MINE = 1005;
    private final int VIDEO_VIEW_TYPE_MINE = 1006;
    private final int CARD_VIEW_TYPE_MINE = 1007;
    private final int ORDER_VIEW_TYPE_MINE = 1008;
    private final int BALANCE_VIEW_TYPE_MINE = 1009;
    private final int VIDEO_CHAT_VIEW_TYPE_MINE = 1010;
    private final int AUDIO_CHAT_VIEW_TYPE_MINE = 1011;
    private final int VIP_HELP_VIEW_TYPE_MINE = 1012;

    /**
     * Used for any msg_type that getDataViewType does not list, such as 4. It is bound with the
     * text stub and the low-version tip.
     */
    private final int UNKNOWN_VIEW_TYPE_MINE = 1100;

    /**
     * Each peer type is its own-message counterpart plus exactly 1000, because getDataViewType
     * derives peer types by adding 1000.
     */
    private final int TEXT_VIEW_TYPE_PEER = 2001;
    private final int IMAGE_VIEW_TYPE_PEER = 2002;
    private final int VOICE_VIEW_TYPE_PEER = 2003;
    private final int PRODUCT_VIEW_TYPE_PEER = 2004;
    private final int LOCATION_VIEW_TYPE_PEER = 2005;
    private final int VIDEO_VIEW_TYPE_PEER = 2006;
    private final int CARD_VIEW_TYPE_PEER = 2007;
    private final int ORDER_VIEW_TYPE_PEER = 2008;
    private final int BALANCE_VIEW_TYPE_PEER = 2009;
    private final int VIDEO_CHAT_VIEW_TYPE_PEER = 2010;
    private final int AUDIO_CHAT_VIEW_TYPE_PEER = 2011;
    private final int VIP_HELP_VIEW_TYPE_PEER = 2012;
    private final int UNKNOWN_VIEW_TYPE_PEER = 2100;

    /**
     * URL-encoded image addresses in list order, with duplicates removed. collectImageUrls
     * rebuilds this array.
     */
    String[] imgUrls;
    private String peerAvatarKey;
    String myAvatarUrl;
    /**
     * Key for the system-tip lookup and the conversation lookups that feed avatar fallbacks.
     */
    int conversationId;
    String peerName;
    int voiceClickPosition = -1;    // 语音点击的位置
    private MediaPlayer mediaPlayer;
    /**
     * Path of the file last handed to the player. stopPlayer does not reset it, so
     * playFromPosition can reopen the same file after playback stops.
     */
    private String playingFilePath = "";
    /**
     * Row whose voice icon shows the playing animation. It is -1 when nothing plays, because
     * stopPlayer resets it.
     */
    private int playingPosition = -1;
    /**
     * Maps a voice URL to its download task id. A key here means a download was started, so
     * preloadVoice and playVoice skip that URL.
     */
    HashMap<String, Integer> downloadTaskIds = new HashMap<>();
    /**
     * Created without a looper argument, so it posts to the thread that builds the adapter. The
     * notifyDataSetChanged calls rely on that thread.
     */
    private Handler mainHandler = new Handler();
    NativeChatDetailActivity chatActivity;
    private ChattingManager chattingManager;
    /**
     * The constructor sets 0 to 2 fraction digits. Whole amounts therefore show no decimals, and
     * cents show at most two.
     */
    private NumberFormat priceFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);

    /**
     * Milliseconds into the current voice clip, or 0 when no player exists.
     */
    public int getPlayPosition(){
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * The activity must be a NativeChatDetailActivity, or the cast throws. Its audio directory and
     * proximity-sensor methods are used for voice playback.
     */
    public NativeChatMessageListAdapter(Activity context, LinearLayoutManager llm) {
        super(context, llm);
        chatActivity = (NativeChatDetailActivity) context;
        chattingManager = new ChattingManager(context);
        priceFormat.setMaximumFractionDigits(2);
        priceFormat.setMinimumFractionDigits(0);
    }

    /**
     * Must run before rows are bound, since configViewHolder reads conversationId and
     * peerAvatarKey.
     */
    public void setChatParams(String peerAvatarKey, String myAvatarUrl, int conversationId, String peerName) {
        this.peerAvatarKey = peerAvatarKey;
        this.myAvatarUrl = myAvatarUrl;
        this.conversationId = conversationId;
        this.peerName = peerName;
    }

    @Override
    public int getDataViewTypeCount() {
        // twelve message types and the unknown one, each mine and the peer's
        return 2 * 13;
    }

    /**
     * Picks the own-message type from msg_type, then shifts it by 1000 for peer messages. For
     * example, a peer image (type 2) gives 1002 + 1000 = 2002.
     */
    @Override
    public int getDataViewType(int position) {
        // Stays UNKNOWN_VIEW_TYPE_MINE when msg_type is not in the switch, so unknown peer
        // messages become 2100.
        int view_type = UNKNOWN_VIEW_TYPE_MINE;
        YmtMessage msg = (YmtMessage) dataItemList.get(position);
        switch (msg.getMsg_type()) {
            case 1:
                view_type = TEXT_VIEW_TYPE_MINE;
                break;
            case 2:
                view_type = IMAGE_VIEW_TYPE_MINE;
                break;
            case 3:
                view_type = VOICE_VIEW_TYPE_MINE;
                break;
            case 5:
                view_type = VIDEO_VIEW_TYPE_MINE;
                break;
            case 6:
                view_type = PRODUCT_VIEW_TYPE_MINE;
                break;
            case 7:
                view_type = LOCATION_VIEW_TYPE_MINE;
                break;
            case 8:
                view_type = CARD_VIEW_TYPE_MINE;
                break;
            case 9:
                view_type = ORDER_VIEW_TYPE_MINE;
                break;
            case 10:
                view_type = BALANCE_VIEW_TYPE_MINE;
                break;
            case 11:
                view_type = VIDEO_CHAT_VIEW_TYPE_MINE;
                break;
            case 12:
                view_type = AUDIO_CHAT_VIEW_TYPE_MINE;
                break;
            case 13:
                view_type = VIP_HELP_VIEW_TYPE_MINE;
                break;
        }
        if (!msg.isIs_mine()) {
            view_type += 1000;
        }
        return view_type;
    }

    /**
     * Every view type inflates the full row for its side but only one ViewStub. Views from the
     * other stubs stay absent, and their holder fields are null.
     */
    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int view_type) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Peer types are all above 2000, and own types sit between 1001 and 1100.
        if (view_type > 2000) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_native_chat_peer, null);
            // The layout is inflated with a null parent, so its root layout params are dropped.
            // Setting them here makes the row fill the list width.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_native_chat_me, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A ViewStub can be inflated only once. That is safe here because each freshly inflated
        // row reaches exactly one stub.
        switch (view_type) {
            case TEXT_VIEW_TYPE_MINE:
            case TEXT_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_text_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case IMAGE_VIEW_TYPE_MINE:
            case IMAGE_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_img_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case VOICE_VIEW_TYPE_MINE:
            case VOICE_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_voice_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case PRODUCT_VIEW_TYPE_MINE:
            case PRODUCT_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_product_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case LOCATION_VIEW_TYPE_MINE:
            case LOCATION_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_location_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case VIDEO_VIEW_TYPE_MINE:
            case VIDEO_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_video_preview)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case CARD_VIEW_TYPE_MINE:
            case CARD_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_chat_card)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case ORDER_VIEW_TYPE_MINE:
            case ORDER_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_order_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case BALANCE_VIEW_TYPE_MINE:
            case BALANCE_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_tcoin_balance_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case VIDEO_CHAT_VIEW_TYPE_MINE:
            case VIDEO_CHAT_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_video_chat)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case AUDIO_CHAT_VIEW_TYPE_MINE:
            case AUDIO_CHAT_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_audio_chat)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            case VIP_HELP_VIEW_TYPE_MINE:
            case VIP_HELP_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_vip_kefu)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
            // Unknown messages reuse the text stub so that the default branch of configViewHolder
            // has msgText to write the low-version tip into.
            case UNKNOWN_VIEW_TYPE_MINE:
            case UNKNOWN_VIEW_TYPE_PEER:
                ((ViewStub) view.findViewById(R.id.vs_text_msg)).inflate();
                holder = new NativeChatMessageViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Rows are recycled, so every branch resets the visibility or content it may have changed for
     * an earlier message. Anything a branch leaves untouched keeps its previous state.
     */
    @Override
    public void configViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        YmtMessage msg = (YmtMessage) dataItemList.get(position);
        int view_type = getDataViewType(position);
        final NativeChatMessageViewHolder holder = (NativeChatMessageViewHolder) baseHolder;

        // 时间显示
        if (needShowTime(position)) {
            // A time header appears on the first row, and again whenever more than five minutes
            // passed since the previous message.
            holder.timeText.setText(formatMessageTime(msg.getAction_time()));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // 头像点击
        holder.avatarImage.setOnClickListener(new AvatarClickListener(this, msg));

        // Tips for the whole conversation are keyed by message id. Only the tips attached to this
        // message's id are drawn.
        final HashMap<Long, ArrayList<ChatSysTipsEntity>> tipsMap = YmtChatManager.getInstance().getSysTipsByDialog(conversationId);
        // Both tip containers are emptied first, so a recycled row does not keep tips from the
        // message it showed before.
        holder.bottomTipsLayout.removeAllViews();
        holder.topTipsLayout.removeAllViews();
        if (tipsMap != null) {
            final ArrayList<ChatSysTipsEntity> tipsList = tipsMap.get(msg.getId());
            if (tipsList != null) {
                for (ChatSysTipsEntity entity : tipsList) {
                    View tipsView = YmtChatManager.createSysTipView(context, JsonHelper.toJson(entity));
                    if (tipsView != null) {
                        // Only "up" and "down" place a tip. A tip with any other position value is
                        // created but never added.
                        if("up".equals(entity.getPosition())) {
                            holder.topTipsLayout.addView(tipsView);
                        } else if ("down".equals(entity.getPosition())) {
                            holder.bottomTipsLayout.addView(tipsView);
                        }
                    }
                }
            }
        }

        // 头像显示
        if (view_type > 2000) {
            // Peer rows show a light gray fill while the peer icon loads. If loading fails, the
            // fallback order is the conversation remark, then the peer name as a first-name
            // avatar, then gray.
            ImageLoadManager.loadAvatar(context, YmtChatManager.getInstance().getPeerIconUrl(conversationId, peerAvatarKey), holder.avatarImage)
                    .onStart(() -> holder.avatarImage.setImageDrawable(new ColorDrawable(0xFFF6F6F6)))
                    .onError(e -> {
                        YmtConversation conversation = YmtChatManager.getInstance().getConversation(conversationId);
                        if (conversation == null) {
                            holder.avatarImage.setImageDrawable(new ColorDrawable(0xFFF6F6F6));
                        } else if (!TextUtils.isEmpty(conversation.getRemark())) {
                            holder.avatarImage.setFirstName(conversation.getRemark());
                        } else if (!TextUtils.isEmpty(conversation.getPeer_name())) {
                            holder.avatarImage.setFirstName(conversation.getPeer_name());
                        } else {
                            holder.avatarImage.setImageDrawable(new ColorDrawable(0xFFF6F6F6));
                        }
                    });
        } else if (view_type > 1000) {
            // With no avatar URL, the bundled image is used and no network load starts.
            if (TextUtils.isEmpty(UserInfoManager.getInstance().getAvatarUrl())) {
                holder.avatarImage.setImageResource(R.drawable.aben);
            } else {
                ImageLoadManager.loadAvatar(context, UserInfoManager.getInstance().getAvatarUrl(), holder.avatarImage)
                        .onStart(() -> holder.avatarImage.setImageDrawable(new ColorDrawable(0xFFF6F6F6)))
                        .onError(e -> {
                            if (YmtChatManager.getInstance().getConversation(conversationId) == null) {
                                holder.avatarImage.setImageDrawable(new ColorDrawable(0xFFF6F6F6));
                            } else if (!TextUtils.isEmpty(UserInfoManager.getInstance().getNickName())) {
                                holder.avatarImage.setFirstName(UserInfoManager.getInstance().getNickName());
                            } else {
                                holder.avatarImage.setImageDrawable(new ColorDrawable(0xFFF6F6F6));
                            }
                        });
            }
            // 发送状态显示
            if (msg.getStatus() == 1) {
                if (msg.getMsg_type() == 3) {
                    holder.voiceDurationText.setVisibility(View.VISIBLE);
                }
                if (msg.getMsg_type() == 5) {
                    holder.videoDurationText.setVisibility(View.VISIBLE);
                }
                holder.statusImage.setVisibility(View.GONE);
                holder.sendingProgress.setVisibility(View.GONE);
            } else if (msg.getStatus() == 3) {
                if (msg.getMsg_type() == 3) {
                    holder.voiceDurationText.setVisibility(View.GONE);
                }
                if (msg.getMsg_type() == 5) {
                    holder.videoDurationText.setVisibility(View.GONE);
                }
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.sendingProgress.setVisibility(View.GONE);
                holder.statusImage.setImageResource(R.drawable.native_chat_resend);
                holder.statusImage.setOnClickListener(new NativeChatMessageListAdapter$2(this, msg));
            } else if (msg.getStatus() == 0) {
                if (msg.getMsg_type() == 3) {
                    holder.voiceDurationText.setVisibility(View.GONE);
                }
                holder.statusImage.setVisibility(View.GONE);
                holder.sendingProgress.setVisibility(View.VISIBLE);
            }
        }
        // Types 11 and 12 are shown through msgText like plain text, so their video- and
        // audio-chat stubs must contain the body text id, or these calls hit a null view.
        switch (msg.getMsg_type()) {
            case 1:
            case 11:
            case 12:
                // setMessageText immediately replaces this text and calls contains on the content,
                // so the content must be non-null.
                holder.msgText.setText(msg.getContent());
                setMessageText(holder.msgText, msg.getContent());
                chattingManager.handleMessageText(holder.msgText);
                holder.msgText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showOperationDialog(msg);
                        return true;
                    }
                });
                break;
            case 2:
                // The click listener is attached only when image meta exists. Without meta the
                // recycled image and listener remain.
                YmtMessage.ImgMsgMeta imgMsgMeta = (YmtMessage.ImgMsgMeta) msg.getMetaObj();
                if (imgMsgMeta != null) {
                    YmtChatManager.getInstance().showChatImage(imgMsgMeta.img_url, imgMsgMeta.img_width, imgMsgMeta.img_height, holder.msgImage);
                    holder.msgImage.setOnClickListener(new NativeChatMessageListAdapter$4(this, imgMsgMeta));
                }
                break;
            case 3:
                // Starts a background download when the clip has no local path, so a later tap can
                // play it at once.
                preloadVoice(msg, position);
                // Status 100 marks an unheard peer clip. playVoice sets it to 1, which hides the
                // red dot on the next bind.
                if (!msg.isIs_mine() && msg.getStatus() == 100) {
                    holder.voiceUnreadImage.setVisibility(View.VISIBLE);
                } else {
                    holder.voiceUnreadImage.setVisibility(View.GONE);
                }
                // Rows redraw after playback starts or stops, and the row matching playingPosition
                // starts its animated icon.
                if (playingPosition == position) {
                    holder.voicePlayImage.setImageResource(R.drawable.im_voice_playing_gif);
                    Drawable drawable = holder.voicePlayImage.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                } else {
                    holder.voicePlayImage.setImageResource(R.drawable.im_voice_to_play);
                }
                YmtMessage.VoiceMsgMeta voiceMsgMeta = (YmtMessage.VoiceMsgMeta) msg.getMetaObj();
                if (voiceMsgMeta != null) {
                    // Shown as the seconds followed by a double quote, for example 8".
                    holder.voiceDurationText.setText(voiceMsgMeta.duration + "\"");
                    ViewGroup.LayoutParams layoutParams = holder.voiceLayout.getLayoutParams();
                    // The bubble width grows with duration. See computeVoiceBubbleWidth for the
                    // numbers.
                    layoutParams.width = computeVoiceBubbleWidth(voiceMsgMeta.duration);
                    holder.voiceLayout.setLayoutParams(layoutParams);
                    // The click listener is given the bound position, which playVoice later stores
                    // and uses as the playing row.
                    holder.voiceLayout.setOnClickListener(new NativeChatMessageListAdapter$5(this, msg, position));
                }
                break;
            case 6:
                // Price and unit strings come from StringUtil helpers. The price-type label is
                // always hidden for product cards.
                YmtMessage.ProductMsgMeta productMsgMeta = (YmtMessage.ProductMsgMeta) msg.getMetaObj();
                if (productMsgMeta != null) {
                    holder.productNameText.setText(productMsgMeta.product_name);
                    holder.productSpecText.setText(productMsgMeta.product_spec);
                    holder.priceText.setText("" + StringUtil.numFormat(productMsgMeta.price));
                    holder.priceUnitText.setText("" + StringUtil.getPriceUnit(productMsgMeta.price_unit));
                    holder.priceTypeText.setVisibility(View.GONE);
                    ImageLoadManager.loadImage(context, productMsgMeta.product_img, holder.productImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
                    holder.productLayout.setOnClickListener(new NativeChatMessageListAdapter$6(this, productMsgMeta));
                }
                break;
            case 7:
                // The detail line is hidden when empty, so a bare address shows on one line.
                YmtMessage.LocationMsgMeta locationMsgMeta = (YmtMessage.LocationMsgMeta) msg.getMetaObj();
                if (locationMsgMeta != null) {
                    holder.locationAddressText.setText(locationMsgMeta.address);
                    if (!TextUtils.isEmpty(locationMsgMeta.detail)) {
                        holder.locationDetailText.setVisibility(View.VISIBLE);
                        holder.locationDetailText.setText(locationMsgMeta.detail);
                    } else {
                        holder.locationDetailText.setVisibility(View.GONE);
                    }
                    // The activity is opened with address, detail and the coordinates, so tapping
                    // shows the spot on a map.
                    holder.locationLayout.setOnClickListener(view -> {
                        Intent intent = ShowLocationMapActivity.getIntent2Me(locationMsgMeta.address,
                                locationMsgMeta.detail, locationMsgMeta.lat, locationMsgMeta.lon);
                        chatActivity.startActivity(intent);
                    });
                }
                break;
            case 5:
                // The uploaded preview is preferred. The recorded one is used only when no
                // uploaded URL exists.
                YmtMessage.VideoMsgMeta videoMsgMeta = (YmtMessage.VideoMsgMeta) msg.getMetaObj();
                if (videoMsgMeta != null) {
                    if (TextUtils.isEmpty(videoMsgMeta.preview_url_uploaded)
                            && !TextUtils.isEmpty(videoMsgMeta.preview_url_recorded)) {
                        YmtChatManager.getInstance().showChatImage(videoMsgMeta.preview_url_recorded, videoMsgMeta.preview_width, videoMsgMeta.preview_height, holder.videoPreviewImage);
                    }
                    boolean uploadedPreviewEmpty = TextUtils.isEmpty(videoMsgMeta.preview_url_uploaded);
                    String previewUrl = null;
                    if (!TextUtils.isEmpty(videoMsgMeta.preview_url_uploaded)) {
                        previewUrl = videoMsgMeta.preview_url_uploaded;
                    } else if (!TextUtils.isEmpty(videoMsgMeta.preview_url_recorded)) {
                        previewUrl = videoMsgMeta.preview_url_recorded;
                    }
                    if (previewUrl != null) {
                        YmtChatManager.getInstance().showChatImage(previewUrl, videoMsgMeta.preview_width, videoMsgMeta.preview_height, holder.videoPreviewImage);
                    }

                    // The listener is told whether an uploaded preview was missing, along with the
                    // meta and the message.
                    holder.videoPreviewImage.setOnClickListener(new NativeChatMessageListAdapter$7(this, uploadedPreviewEmpty, videoMsgMeta, msg));
                    holder.videoDurationText.setText(videoMsgMeta.duration);
                }
                break;
            case 8:
                YmtMessage.CardMsgMeta cardMsgMeta = (YmtMessage.CardMsgMeta) msg.getMetaObj();
                if (cardMsgMeta != null) {
                    // Loads a version of the card image scaled to the px_100 dimension in both
                    // directions. When img is non-empty, it is loaded again below at its own URL.
                    ImageLoadManager.loadImage(context, PicUtil.PicUrl4Scale(cardMsgMeta.img,
                                    RelationshipApp.getInstance().getResources().getDimensionPixelSize(R.dimen.px_100), RelationshipApp.getInstance().getResources()
                                            .getDimensionPixelSize(R.dimen.px_100)), holder.cardImage,
                            R.drawable.default_supply_icon, R.drawable.default_supply_icon);

                    if (TextUtils.isEmpty(cardMsgMeta.sub_title)) {
                        holder.cardSubTitleText.setVisibility(View.GONE);
                    } else {
                        LogUtil.log(cardMsgMeta.sub_title);
                        holder.cardSubTitleText.setText(Html.fromHtml(cardMsgMeta.sub_title));
                        holder.cardSubTitleText.setVisibility(View.VISIBLE);
                    }
                    // The title stays visible even when empty, keeping the card's top line in
                    // place, while the other text parts collapse.
                    if (TextUtils.isEmpty(cardMsgMeta.title)) {
                        holder.cardTitleText.setText("");
                        holder.cardTitleText.setVisibility(View.VISIBLE);
                    } else {
                        holder.cardTitleText.setText(Html.fromHtml(cardMsgMeta.title));
                        holder.cardTitleText.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(cardMsgMeta.content)) {
                        holder.cardContentText.setVisibility(View.GONE);
                    } else {
                        LogUtil.log(cardMsgMeta.content);
                        holder.cardContentText.setText(Html.fromHtml(cardMsgMeta.content));
                        holder.cardContentText.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(cardMsgMeta.tail)) {
                        holder.cardDescText.setVisibility(View.GONE);
                    } else {
                        LogUtil.log(cardMsgMeta.tail);
                        holder.cardDescText.setText(Html.fromHtml(cardMsgMeta.tail));
                        holder.cardDescText.setVisibility(View.VISIBLE);
                    }
                    // An empty img hides the image view, which also hides the scaled load started
                    // above.
                    if (TextUtils.isEmpty(cardMsgMeta.img)) {
                        holder.cardImage.setVisibility(View.GONE);
                    } else {
                        ImageLoadManager.loadImage(context, cardMsgMeta.img, holder.cardImage);
                        holder.cardImage.setVisibility(View.VISIBLE);
                    }
                    holder.cardView.setOnClickListener(new NativeChatMessageListAdapter$8(this, msg, cardMsgMeta));
                }
                break;
            case 9:
            	// Order meta is parsed from the raw meta JSON rather than from getMetaObj. A parse
            	// returning null leaves the row as recycled.
            	OrderMsgMeta orderMsgMeta = (OrderMsgMeta) JsonHelper.fromJson(msg.getMeta(), OrderMsgMeta.class);
                if (orderMsgMeta == null) {
                    break;
                }
                // order_cost holds hundredths of the currency unit. For example, 12345 becomes
                // 123.45, and 1200 becomes 12 with no decimals, both with the locale's currency
                // sign.
                holder.orderPriceText.setText(priceFormat.format(orderMsgMeta.order_cost * 1.0 / 100));
                // Built as amount, unit, a space, then name and spec with no separator. For
                // example, 5 kg of a product "Apple" with spec "Large" gives "5kg AppleLarge",
                // with nulls treated as empty.
                holder.orderSpecText.setText(orderMsgMeta.amount + StringUtil.getUnit(orderMsgMeta.unit) + " " + (orderMsgMeta.product_name == null ? "" : orderMsgMeta.product_name) + (orderMsgMeta.product_spec == null ? "" : orderMsgMeta.product_spec));
                holder.orderLayout.setOnClickListener(new OrderDetailClickListener(this, orderMsgMeta));
                if (holder.payNowText != null) // 根据是否存在来决定是否添加点击事件
                    holder.payNowText.setOnClickListener(new OrderDetailClickListener(this, orderMsgMeta));
                break;
            case 10:
                // Each balance field is rendered as HTML and hidden when empty, so a sparse
                // message shows only its filled lines.
                BalanceMsgMeta balanceMsgMeta = (BalanceMsgMeta) JsonHelper.fromJson(msg.getMeta(), BalanceMsgMeta.class);
                if (balanceMsgMeta != null) {
                    if (TextUtils.isEmpty(balanceMsgMeta.title)) {
                        holder.tcoinTitleText.setVisibility(View.GONE);
                    } else {
                        holder.tcoinTitleText.setVisibility(View.VISIBLE);
                        holder.tcoinTitleText.setText(Html.fromHtml(balanceMsgMeta.title));
                    }
                    if(TextUtils.isEmpty(balanceMsgMeta.time)) {
                        holder.tcoinTimeText.setVisibility(View.GONE);
                    } else {
                        holder.tcoinTimeText.setVisibility(View.VISIBLE);
                        holder.tcoinTimeText.setText(Html.fromHtml(balanceMsgMeta.time));
                    }
                    if(TextUtils.isEmpty(balanceMsgMeta.desc)) {
                        holder.tcoinDescText.setVisibility(View.GONE);
                    } else {
                        holder.tcoinDescText.setVisibility(View.VISIBLE);
                        holder.tcoinDescText.setText(Html.fromHtml(balanceMsgMeta.desc));
                    }
                    if (TextUtils.isEmpty(balanceMsgMeta.change)) {
                        holder.tcoinChangeText.setVisibility(View.GONE);
                    } else {
                        holder.tcoinChangeText.setVisibility(View.VISIBLE);
                        holder.tcoinChangeText.setText(Html.fromHtml(balanceMsgMeta.change));
                    }
                    if (TextUtils.isEmpty(balanceMsgMeta.change_detail)) {
                        holder.tcoinChangeDescText.setVisibility(View.GONE);
                    } else {
                        holder.tcoinChangeDescText.setVisibility(View.VISIBLE);
                        holder.tcoinChangeDescText.setText(Html.fromHtml(balanceMsgMeta.change_detail));
                    }
                    if (TextUtils.isEmpty(balanceMsgMeta.btn_text)) {
                        holder.checkoutButton.setVisibility(View.GONE);
                    } else {
                        holder.checkoutButton.setVisibility(View.VISIBLE);
                        holder.checkoutButton.setText(Html.fromHtml(balanceMsgMeta.btn_text));
                    }
                    // The listener is set even when the button is hidden because btn_text is
                    // empty.
                    holder.checkoutButton.setOnClickListener(new BalanceClickListener(this, balanceMsgMeta));
                }
                break;

            case 13:
                holder.msgText.setText(msg.getContent());
                // msgText is written before the meta is checked, so the VIP stub must contain the
                // body text id.
                VipHelpMsgMeta vipHelpMsgMeta = (VipHelpMsgMeta) JsonHelper.fromJson(msg.getMeta(), VipHelpMsgMeta.class);
                if (vipHelpMsgMeta != null) {
                    if (!TextUtils.isEmpty(vipHelpMsgMeta.desc)) {
                        holder.helpButton.setText(vipHelpMsgMeta.desc);
                    } else {
                        holder.helpButton.setText("我需要帮助");
                    }

                    // With a target_url the button uses the URL listener. Otherwise it uses the
                    // text listener on the same meta.
                    if (!TextUtils.isEmpty(vipHelpMsgMeta.target_url)) {
                        holder.helpButton.setOnClickListener(new VipHelpUrlClickListener(this, vipHelpMsgMeta));
                    } else {
                        holder.helpButton.setOnClickListener(new VipHelpTextClickListener(this, vipHelpMsgMeta));
                    }

                    if (!TextUtils.isEmpty(vipHelpMsgMeta.title)) {
                        holder.vipHelpTitleText.setText(vipHelpMsgMeta.title);
                    } else {
                        holder.vipHelpTitleText.setText("绿原专属客服");
                    }
                } else {
                    // Without parseable meta, the button falls back to the contact-service
                    // listener with default texts.
                    holder.helpButton.setOnClickListener(new ContactServiceClickListener(this));
                    holder.helpButton.setText("我需要帮助");
                    holder.vipHelpTitleText.setText("绿原专属客服");
                }
                break;
            // Reached by view types using the text stub, but not by types 11 to 13, which are
            // handled above.
            default:
                holder.msgText.setText(RelationshipApp.getInstance()
                        .getString(R.string.native_chat_low_version_tips));
                break;
        }
    }

    /**
     * Called from every voice bind, so the URL check below keeps repeated binds from starting
     * duplicate downloads.
     */
    private void preloadVoice(YmtMessage msg, int position) {
        final YmtMessage.VoiceMsgMeta voiceMsgMeta = (YmtMessage.VoiceMsgMeta) msg.getMetaObj();
        if (voiceMsgMeta == null) {
            return;
        }
        // A download starts only when no local path is recorded and both a URL and a timestamp
        // exist. The timestamp picks the target directory.
        String savePath = voiceMsgMeta.local_path;
        // 本地没有文件时预先下载
        if (TextUtils.isEmpty(savePath)
                && !TextUtils.isEmpty(voiceMsgMeta.voice_url)
                && !TextUtils.isEmpty(voiceMsgMeta.timestamp)) {
            Log.i("chat_optimize", "preload - " + position);
            // Keys are never removed in this class, so a URL is downloaded at most once per
            // adapter.
            if (downloadTaskIds.keySet().contains(voiceMsgMeta.voice_url)) {
                // 正在下载中
                Log.i("chat_optimize", "downloading - " + position);
            } else {
                String fileDir = chatActivity.getAudioFileDirStr(voiceMsgMeta.timestamp);
                int taskId = YmtDownLoad.getInstance().create(voiceMsgMeta.voice_url, 3).setPath(fileDir)
                        .setListener(new VoiceDownloadListener(this, voiceMsgMeta, fileDir, msg, position)).startTask();
                // The task id is recorded so that cancelDownloads can cancel it.
                downloadTaskIds.put(voiceMsgMeta.voice_url, taskId);
            }
        }
    }


    /**
     * 取消所有下载任务
     */
    public void cancelDownloads() {
        // Cancels each recorded task but keeps the entries, so preloadVoice and playVoice still
        // skip those URLs afterwards.
        if (downloadTaskIds.size() == 0) {
            return;
        }
        for (Integer taskId : downloadTaskIds.values()) {
            YmtDownLoad.getInstance().cancelTask(taskId);
        }
    }

    @Override
    public void updateData(List dataItemList) {
        // The base class takes the new list first, so the task started next works on the updated
        // data.
        super.updateData(dataItemList);
        new ReloadMessagesTask(this).execute();
    }


    /**
     * One holder type serves every row. Each field is looked up in the constructor, and any view
     * not present in the inflated stub is null.
     */
    class NativeChatMessageViewHolder extends RecyclerView.ViewHolder {
        public NativeChatMessageViewHolder(View view) {
            super(view);
            // findViewById returns null for ids outside this row, so type-specific fields are
            // usable only for their own message type.
            avatarImage = (FirstNameImageView) view.findViewById(R.id.iv_icon);
            msgText = (TextView) view.findViewById(R.id.tv_msg_body_txt);
            msgImage = (ImageView) view.findViewById(R.id.iv_msg_body_img);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.rl_msg_voice);
            voicePlayImage = (ImageView) view.findViewById(R.id.iv_msg_voice_play);
            voiceExtraLayout = (RelativeLayout) view.findViewById(R.id.rl_msg_voice_extra);
            voiceDurationText = (TextView) view.findViewById(R.id.tv_msg_voice_duration);
            voiceUnreadImage = (ImageView) view.findViewById(R.id.iv_msg_voice_unread);
            sysHintView = (NativeChatSystemHintItemView) view.findViewById(R.id.view_sys_hint);
            statusImage = (ImageView) view.findViewById(R.id.iv_status_me);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending_me);
            productImage = (ImageView) view.findViewById(R.id.iv_msg_product);
            productLayout = (RelativeLayout) view.findViewById(R.id.rl_msg_product);
            productNameText = (TextView) view.findViewById(R.id.tv_product_name);
            productSpecText = (TextView) view.findViewById(R.id.tv_product_spec);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            priceTypeText = (TextView) view.findViewById(R.id.tv_price_type);
            priceUnitText = (TextView) view.findViewById(R.id.tv_price_unit);
            bottomTipsLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_tips);
            topTipsLayout = (LinearLayout) view.findViewById(R.id.ll_top_tips);
            locationAddressText = (TextView) view.findViewById(R.id.tv_location_address);
            locationDetailText = (TextView) view.findViewById(R.id.tv_location_detail);
            locationLayout = (LinearLayout) view.findViewById(R.id.ll_msg_location);

            videoPreviewImage = (ImageView) view.findViewById(R.id.iv_msg_body_video_preview);
            videoDurationText = (TextView) view.findViewById(R.id.tv_msg_body_video_duration);

            cardTitleText = (TextView) view.findViewById(R.id.tv_title_card);
            cardSubTitleText = (TextView) view.findViewById(R.id.tv_sub_title_card);
            cardImage = (ImageView) view.findViewById(R.id.iv_img_card);
            cardContentText = (TextView) view.findViewById(R.id.tv_content_card);
            cardDescText = (TextView) view.findViewById(R.id.tv_desc_card);
            cardView = view.findViewById(R.id.view_card);

            orderPriceText = (TextView) view.findViewById(R.id.tv_order_price);
            orderSpecText = (TextView) view.findViewById(R.id.tv_order_spec);
            // Only some order layouts include this button, which is why configViewHolder
            // null-checks it before attaching a listener.
            payNowText = (TextView) view.findViewById(R.id.tv_pay_now);
            orderDetailText = (TextView) view.findViewById(R.id.tv_order_detail);
            orderLayout = view.findViewById(R.id.ll_order);

            tcoinTitleText = (TextView) view.findViewById(R.id.tv_tcoin_title);
            tcoinTimeText = (TextView) view.findViewById(R.id.tv_tcoin_time);
            tcoinDescText = (TextView) view.findViewById(R.id.tv_tcoin_desc);
            tcoinChangeText = (TextView) view.findViewById(R.id.tv_tcoin_change);
            tcoinChangeDescText = (TextView) view.findViewById(R.id.tv_tcoin_change_desc);
            checkoutButton = (TextView) view.findViewById(R.id.tv_checkout);

            helpButton = (TextView) view.findViewById(R.id.tv_help);
            vipHelpTitleText = (TextView) view.findViewById(R.id.tv_title_vip_help);
        }
        //=====================基础控件=======
        public FirstNameImageView avatarImage;
        public TextView msgText;
        public ImageView msgImage;
        public TextView timeText, videoDurationText, voiceDurationText;
        public RelativeLayout voiceLayout, voiceExtraLayout;
        public NativeChatSystemHintItemView sysHintView;
        public ImageView statusImage;
        public ImageView videoPreviewImage, voicePlayImage, voiceUnreadImage;
        public ProgressBar sendingProgress;
        public LinearLayout bottomTipsLayout, topTipsLayout;
        //======================商品业务数据===========================
        public ImageView productImage;
        public RelativeLayout productLayout;
        public TextView productNameText, productSpecText, priceText, priceUnitText, priceTypeText;

        // =================地址定位数据==================
        public TextView locationAddressText, locationDetailText;
        public LinearLayout locationLayout;

        // ===========================订单消息======================
        private TextView orderPriceText, orderSpecText, orderDetailText;
        private View orderLayout;
        private TextView payNowText;

        // ===========================卡片消息======================
        public TextView cardTitleText, cardSubTitleText, cardContentText, cardDescText;
        public ImageView cardImage;
        public View cardView;

        //===========================余额消息===================
        private TextView checkoutButton;
        private TextView tcoinTitleText, tcoinTimeText, tcoinDescText, tcoinChangeText, tcoinChangeDescText;

        //==============================专属客服消息==============
        private TextView helpButton;
        private TextView vipHelpTitleText;
    }

    /**
     * 收集聊天中的图片消息
     */
    final void collectImageUrls() {
        // Builds the URL list before imgUrls is replaced at the end, so a run that stops early
        // leaves the previous array in place.
        List<String> imgMsgUrls = new ArrayList();
        for (int i = 0; i < dataItemList.size(); i++) {
            YmtMessage message;
            // A list item that is not a YmtMessage is treated as null.
            try {
                message = (YmtMessage) dataItemList.get(i);
            } catch (Exception e) {
                message = null;
            }
            // 取不到消息时结束收集
            if (message == null) {
                // Stops at the first null or non-message item, so imgUrls is not updated in that
                // case.
                return;
            }
            if (message.getMsg_type() == 2) {
                String imageURL = null;
                YmtMessage.YmtMessageMeta metaObj = message.getMetaObj();
                if (metaObj != null && metaObj instanceof YmtMessage.ImgMsgMeta) {
                    imageURL = ((YmtMessage.ImgMsgMeta) message.getMetaObj()).img_url;
                }
                if (imageURL != null) {
                    try {
                        // Encodes as UTF-8 form data. For example, "a b/c" becomes "a+b%2Fc". If
                        // encoding fails, the raw URL is kept.
                        imageURL = URLEncoder.encode(imageURL, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // 编码失败时保留原地址
                    }
                }
                // Duplicates are compared after encoding, and the first occurrence keeps its
                // place.
                if (!TextUtils.isEmpty(imageURL) && !imgMsgUrls.contains(imageURL))
                    imgMsgUrls.add(imageURL);
            }
        }
        imgUrls = imgMsgUrls.toArray(new String[imgMsgUrls.size()]);
    }

    /**
     * Index 0 always gets a header. Later rows need a gap of strictly more than 300000 ms from the
     * row above.
     */
    private boolean needShowTime(int index) {
        if (index != 0) {
            long delta = ((YmtMessage) dataItemList.get(index)).getAction_time() -
                    ((YmtMessage) dataItemList.get(index - 1)).getAction_time();
            // For example, a gap of exactly 5 minutes gives false, 5 minutes 1 second gives true,
            // and a negative gap from out-of-order times gives false.
            return delta > 1000 * 60 * 5;
        } else {
            return true;
        }
    }

    /**
     * The result is HH:mm for today, the yesterday string plus HH:mm for the previous calendar
     * day, and month, day and time otherwise. Dates use the device time zone.
     */
    private static String formatMessageTime(long createdTime) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(System.currentTimeMillis());
        Calendar messageCal = Calendar.getInstance();
        messageCal.setTimeInMillis(createdTime);

        // SimpleDateFormat is not thread-safe, so a new instance is made on each call.
        DateFormat f = new SimpleDateFormat("HH:mm");
        String timeStr = "";
        // Within one year, comparing day-of-year numbers is enough. A message dated after today
        // gets the full date format.
        if (messageCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) {
            if (messageCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)) {
                timeStr = f.format(new Date(createdTime));
            } else if (currentCal.get(Calendar.DAY_OF_YEAR) - messageCal.get(Calendar.DAY_OF_YEAR) == 1) {
                timeStr = RelationshipApp.getInstance().getString(R.string.message_dialogs_yesterday) + " " + f.format(new Date(createdTime));
            } else {
                f = new SimpleDateFormat("MM月dd日 HH:mm");
                timeStr = f.format(new Date(createdTime));
            }
        } else {
            // Across a year boundary, one day is subtracted from now and compared. A message on
            // Dec 31 read on Jan 1 therefore still shows as yesterday.
            Calendar yesterdayCal = (Calendar) currentCal.clone();
            yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);
            if (messageCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR)
                    && messageCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR)) {
                timeStr = RelationshipApp.getInstance().getString(R.string.message_dialogs_yesterday) + " " + f.format(new Date(createdTime));
            } else {
                f = new SimpleDateFormat("MM月dd日 HH:mm");
                timeStr = f.format(new Date(createdTime));
            }
        }
        return timeStr;
    }

    /**
     * 显示对聊天消息的操作窗口
     */
    protected void showOperationDialog(YmtMessage msg) {
        // The dialog uses the adapter's context. The copy listener receives the dialog along with
        // the message.
        final View containerView = LayoutInflater.from(context).inflate(R.layout.view_native_chat_operation_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.setView(containerView).create();
        TextView tvName = (TextView) containerView.findViewById(R.id.tv_name);
        // Own messages show the user's nickname. Peer messages use the peer name lookup with a
        // default label.
        tvName.setText(msg.isIs_mine() ? UserInfoManager.getInstance().getNickName() :
                YmtChatManager.getInstance().getPeerName(msg.getNative_id(), "对方"));
        // 对消息进行复制
        containerView.findViewById(R.id.tv_copy).setOnClickListener(new CopyMessageClickListener(this, msg, dialog));
        dialog.show();
    }

    /**
     * Duration is capped at 15, and the width is (duration - 1) * span / 15 + min. With
     * dpToPx(120) = 240 and dpToPx(60) = 120: 8 s gives 7 * 240 / 15 + 120 = 232, 15 s or more
     * gives 344, and 1 s gives 120.
     */
    private int computeVoiceBubbleWidth(int duration) {
        float f = duration > MAX_VOICE_SECONDS ? MAX_VOICE_SECONDS : duration;
        int min = DisplayUtil.dpToPx(VOICE_MIN_WIDTH_DP);
        // The cast applies only to (f - 1), and the division is integer. A duration of 0 gives
        // -240 / 15 + 120 = 104, below the minimum width.
        return (int) (f - 1) * DisplayUtil.dpToPx(VOICE_MAX_WIDTH_DP - VOICE_MIN_WIDTH_DP) / MAX_VOICE_SECONDS + min;
    }

    /**
     * 播放语音点击操作，包括在未下载情况下先下载后播放的操作
     */
    final void playVoice(YmtMessage msg, int position) {
        // Recorded before playback, and also set when playback must wait for a download.
        voiceClickPosition = position;
        // 听过的语音不再显示未读红点
        if (msg.getStatus() == 100) {
            // Marking the clip heard updates the in-memory message and the stored status to 1, so
            // the unread dot stays hidden.
            msg.setStatus(1);
            ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).updateStatus(msg, 1);
        }
        // No null check here. The only caller shown is the voice click listener, which
        // configViewHolder attaches only when this meta exists.
        final YmtMessage.VoiceMsgMeta voiceMsgMeta = (YmtMessage.VoiceMsgMeta) msg.getMetaObj();

        // 本地有文件，直接播放
        String savePath = voiceMsgMeta.local_path;
        if (!TextUtils.isEmpty(savePath) && new File(savePath).exists()) {
            // run() is called directly, so playback setup, including the blocking prepare, runs on
            // the calling thread. Stream type -1 keeps the player default.
            new PlayAudioRecordThread(savePath, position, -1, 0).run();
        }
        // 本地没有文件，下载后播放
        else if (!TextUtils.isEmpty(voiceMsgMeta.voice_url)
                && !TextUtils.isEmpty(voiceMsgMeta.timestamp)) {
            String fileDir = chatActivity.getAudioFileDirStr(voiceMsgMeta.timestamp);
            // If the URL is already downloading, the tap only records the position. No new task
            // starts.
            if (!downloadTaskIds.keySet().contains(voiceMsgMeta.voice_url)) {
                int taskId = YmtDownLoad.getInstance().create(voiceMsgMeta.voice_url, 3).setPath(fileDir)
                        .setListener(new VoiceRetryDownloadListener(this, voiceMsgMeta, fileDir, msg, position)).startTask();
                downloadTaskIds.put(voiceMsgMeta.voice_url, taskId);
            }
        }
    }

    /**
     * Reopens the last file at the given offset and stream type. If the player is still playing,
     * run() sees the same path and only stops it. After stopPlayer, playingPosition is -1, so no
     * row shows the playing state.
     */
    public void playFromPosition(int streamType, int seekPosition){
        new PlayAudioRecordThread(playingFilePath, playingPosition,
                streamType, seekPosition).run();
    }

    /**
     * Though it extends Thread, its run() is only invoked directly in this class, so it runs on
     * the caller's thread and uses the adapter's shared player.
     */
    class PlayAudioRecordThread extends Thread {
        private int position;
        private String filePath;
        private int streamType;
        private int seekPosition;

        /**
         * Fields left unset default to 0, so this constructor gives streamType 0. That is not -1,
         * so startPlayback sets stream type 0.
         */
        public PlayAudioRecordThread(String path, int position) {
            this.filePath = path;
            this.position = position;
        }

        public PlayAudioRecordThread(String path, int position, int streamType, int seekPosition) {
            this.filePath = path;
            this.position = position;
            this.streamType = streamType;
            this.seekPosition = seekPosition;
        }

        @Override
        public void run() {
            // Tapping the clip that is playing stops it. Tapping another clip stops the current
            // one and starts the new one.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // 停止当前播放的语音
                stopPlayer(true);
                if (playingFilePath.equals(filePath)) {
                    // 点击的是正在播放的同一条语音时，只停止不重新播放
                    return;
                }
            }
            // Also reached when nothing is playing, including a player that exists but has
            // finished.
            startPlayback();
        }

        /**
         * Replaces the shared player. The row updates only after a successful prepare and start.
         */
        private void startPlayback() {
            // 开始MediaPlayer
            if (mediaPlayer != null) {
                // Releases any previous player so only one holds audio resources.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            if (mediaPlayer != null) {
                playingFilePath = filePath;
                try {
                    // 设置数据源
                    if (FileStorageUtil.isStorageAvailable()) {
                        // When storage is reported available, the path is used. Otherwise the file
                        // is opened and its descriptor passed, and the stream is closed right
                        // after setDataSource.
                        mediaPlayer.setDataSource(playingFilePath);
                    } else {
                        File file = new File(playingFilePath);

                        FileInputStream fileInputStream = new FileInputStream(file);

                        try {
                            mediaPlayer.setDataSource(fileInputStream.getFD());
                        } finally {
                            fileInputStream.close();
                        }
                    }
                    // -1 means keep the player's default stream.
                    if(streamType != -1) {
                        mediaPlayer.setAudioStreamType(streamType);
                    }
                    // prepare() blocks until the file is ready, so the seek and start that follow
                    // act on a prepared player.
                    mediaPlayer.prepare();
                    if (seekPosition > 0) {
                        mediaPlayer.seekTo(seekPosition);
                    }
                } catch (Exception e) {
                    // On any failure, stopPlayer releases the half-set-up player, clears
                    // playingPosition and posts a redraw.
                    Trace.logFailure("audio_chat_msg play exception", e.getMessage());
                    e.printStackTrace();
                    stopPlayer(true);
                    return;
                }
                // At the end of a clip the player is stopped and a short notification sound plays.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // 播放完毕后播放提示音
                        playCompleteTone();
                    }
                });
                mediaPlayer.start();
                // The activity's sensor is registered while audio plays. stopPlayer unregisters
                // it.
                chatActivity.registerSensor();
                // Set only after start succeeds, so a failed clip never shows as playing.
                playingPosition = position;
                // Posted to mainHandler so the list redraw happens on that handler's thread and
                // the playing icon updates.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Runs on completion of the main clip. It releases that player before starting a separate
         * one for the tone.
         */
        final void playCompleteTone() {
            Log.i("complete", "complete relation");
            NativeChatMessageListAdapter.this.stopPlayer(true);
            try {
                // A separate player lets the tone play without touching the shared mediaPlayer
                // field, so later taps start cleanly.
                final MediaPlayer finalPlayer = new MediaPlayer();
                if (streamType != -1) {
                    finalPlayer.setAudioStreamType(streamType);
                }
                // 提示音播放完毕后释放播放器
                finalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The tone player is released on the handler's thread once it finishes.
                        if (mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mp.release();
                                }
                            });
                        }
                    }
                });

                // The tone is the raw resource, read through an asset descriptor with its offset
                // and length.
                AssetFileDescriptor assetFileDescriptor = chatActivity.getResources().openRawResourceFd(R.raw.voice_search_notification);
                finalPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                // The descriptor is closed once preparation finishes, and then playback starts.
                finalPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        try {
                            assetFileDescriptor.close();
                            finalPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Prepared asynchronously, so the completion callback returns at once.
                finalPlayer.prepareAsync();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no player exists. The isFromUser flag only decides whether rows are
     * redrawn.
     */
    public void stopPlayer(boolean isFromUser) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            playingPosition = -1;
            // Clearing the field lets getPlayPosition return 0 and lets run() start fresh next
            // time.
            mediaPlayer = null;
            // 解除距离传感器监听
            chatActivity.unRegisterSensor();
            // When false, no redraw is posted, so a row may keep its playing icon until it is
            // rebound.
            if (isFromUser) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Ignored when no player exists. The offset is in milliseconds.
     */
    public void seekPlayer(int seekPosition) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekPosition);
        }
    }

    private void setMessageText(TextView textView, String s) {
        if (s.contains("ymtpage://")) {
            // Anchor tags are renamed to yp, so Html.fromHtml hands them to YmtpageTagHandler as
            // unknown tags instead of treating them as built-in links.
            s = s.replace("<a ", "<yp ").replaceAll("</a>", "</yp>");
            boolean isGreater = s.startsWith("<yp");
            // 以标签开头时先补一个空格再去掉，避免首个标签解析异常
            String startSpace = isGreater ? "&nbsp;" : "";
            Spanned result = Html.fromHtml(startSpace + s, null, new YmtpageTagHandler(context));
            // When the space was added, its first character is dropped, so the shown text is "go".
            textView.setText(isGreater ? result.subSequence(1, result.length()) : result);
            // Needed so taps on the spans built by YmtpageTagHandler reach their click handlers.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Plain text keeps the movement method of the recycled view, since only the link
            // branch sets one.
            textView.setText(s);
        }
    }
}
