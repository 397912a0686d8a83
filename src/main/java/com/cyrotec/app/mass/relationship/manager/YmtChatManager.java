/*
 * Keeps the plug-in's chat state in one process-wide singleton: a sorted conversation list with a
 * dialog-id index, per-dialog message lists, the set of known message ids, and cached system tips
 * per dialog. Server replies for new messages, initial dialogs and dialog history pass through
 * processConversationsWithNewMsg, mergeMessages and mergeConversation into memory and then into
 * the database DAOs obtained from ImplFactory. Listeners registered in newMessageCallbacks are
 * then told through weak references. Bus events bound in the constructor and an
 * "action_notifyDataChange" broadcast drive unread loading, logout cleanup and unread-count
 * replies. Sending retries with growing delays on single-use timer threads, and the class also
 * builds system-tip views, scales chat images and maps call status codes to text.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.fetchers.api.APICallback;
import com.cyrotec.app.fetchers.api.BaseYmtResponse;
import com.cyrotec.app.mass.AppConstants;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.api.NativeChatApi;
import com.cyrotec.app.mass.apiEntity.CardViewEntity;
import com.cyrotec.app.mass.apiEntity.ChatCommonTips;
import com.cyrotec.app.mass.apiEntity.ChatSysTipsEntity;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtConversionWithNewMsg;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.database.dao.interfaces.ISysTipsDao;
import com.cyrotec.app.mass.manager.ChatMsgTracer;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.PushManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.manager.YmtNotificationMgr;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.pluginConnector.interfaces.IEventCallback;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.RelationshipPrefrences;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.ChattingSysHintEntity;
import com.cyrotec.app.mass.relationship.apiEntity.QuickMessageEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.Trace;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YmtChatManager {
    /**
     * Source tags for opening a chat; messagePushSource is the one handed to the chat screen
     * intent built for notifications below. The private constructor adds every constant in this
     * block to conversationTypes, so a new tag must be added in both places to be recognised
     * there.
     */
    public final static String messageListSource = "message_list";
    public final static String messagePushSource = "message_push";
    public final static String supplySource = "supply";
    public final static String purchaseSource = "purchase";
    public final static String supplyFromFavSource = "supply_from_fav";
    public final static String purchaseFromFavSource = "purchase_from_fav";
    public final static String daingdanPurchaseSource = "daingdan_purchase";
    public final static String daingdanSupplySource = "daingdan_supply";
    public final static String sellerConfirmPurchaseIntentionSource = "seller_comfirm_purchase_intention";
    public final static String businessPurchaserNoProductSource = "business_purchaser_no_product";
    public final static String businessPurchaserHaveProductSource = "business_purchaser_have_product";
    public final static String businessSellerNoProductSource = "business_seller_no_product";
    public final static String businessSellerHaveProductSource = "business_seller_have_product";
    public final static String marketMerchantListNoProductSource = "market_merchant_list_no_product";
    public final static String marketMerchantListHaveProductSource = "market_merchant_list_have_product";
    public final static String merchantDetailSource = "merchant_detail";
    public final static String xunjiaSource = "xunjia";
    public final static String orderMilepostSource = "order_milepost";
    public final static String messageContactSource = "message_contact";
    public final static String messageContactCallSource = "message_contact_call";
    public final static String bidDetailForBuyerSource = "bid_detail_for_buyer";
    public final static String proSource = "pro";
    public final static String bidDetailSource = "bid_detail";
    public final static String purchaseDetailSource = "purchase_detail";
    public final static String myBidDetailSource = "my_bid_detail";
    public final static String bidDetailForSellerSource = "bid_detail_for_seller";
    public final static String marketInfoSource = "market_info";
    public final static String shopSource = "shop";
    public final static String serviceSourceUserCard = "SERVICE_SOURCE_USER_CARD";
    public final static String feedBackCircleSource = "feed_back_circle";
    public final static String feedBackHomeSource = "feed_back_home";
    public final static String myPhoneBookSource = "my_phone_book";
    public final static String businessCircleSource = "business_circle";
    public final static String nationalPhoneBookSource = "national_phone_book";


    /**
     * Static, yet filled only by the private constructor, so the set stays empty until
     * getInstance() has run once; init() exists to force that early.
     */
    public final static HashSet<String> conversationTypes = new HashSet<>();

    /**
     * Completion hooks for one outgoing message; within this class onSendFailure is called only
     * when sendMessageAfterDelay finds the retry count at 4.
     */
    public interface SendMessageCallBack {
        void onSuccess();

        void onSendFailure();
    }

    /**
     * Serves two roles: a one-shot completion callback for single requests, and a long-lived
     * listener kept weakly in newMessageCallbacks and called on every notify pass. onFailure is
     * reserved for a missing or error server reply.
     */
    public interface FetchNewMessageCallBack {
        void onComplete();

        void onFailure();
    }

    /**
     * Local message sequence mirrored into preferences. A value of 0 means it has not been read
     * yet, so nextSequence loads it lazily, while fetchInitDialogs overwrites it with the server's
     * value.
     */
    long messageSequence;
    /**
     * Ids of every message already merged; mergeMessages, loadUnreadMessages and
     * requestDialogMessages check it to avoid adding the same message twice. The constructor fills
     * it from the database and clearChatData empties it on logout.
     */
    HashSet<Long> messageIds = new HashSet<>();
    /**
     * Retry counters keyed by a message's action time rather than its id; a present key marks a
     * message as being retried, and sendMessage uses that to skip re-adding it to the dialog.
     */
    HashMap<Long, Integer> sendRetryCounts = new HashMap<>();

    /**
     * Official peer ids read from client config in the constructor; isOfficialId and
     * isOfficialPeer answer from this set only.
     */
    private HashSet<Long> officialIds = new HashSet<>();
    /**
     * Seeded with one entry in the constructor and handed out unchanged by getLocationTips, so
     * every caller shares and can change the same set.
     */
    private HashSet<String> locationTips = new HashSet<>();


    public int getCurrentDialogId() {
        return currentDialogId;
    }

    /**
     * -1 means no dialog is on screen and clears the push manager's current dialog; any other id
     * is forwarded so push handling knows which dialog is open. The field is assigned only after
     * the push manager has been told.
     */
    public void setCurrentDialogId(int currentDialogId) {
        if (currentDialogId != -1) {
            PushManager.getInstance().setCurrentDialog(currentDialogId);
        } else {
            PushManager.getInstance().clearCurrentDialog();
        }
        this.currentDialogId = currentDialogId;
    }

    /**
     * Starts at 0 as an int field. It keeps the open dialog out of notifyUnreadConversations,
     * picks the dialog the broadcast receiver reloads, and selects whose evaluate tips
     * onChatEvaluateFinish removes.
     */
    int currentDialogId;

    /**
     * The holder class is loaded only on the first getInstance() call, so the JVM's class
     * initialisation builds exactly one manager, once, on whichever thread gets there first.
     */
    private static class InstanceHolder {
        private static final YmtChatManager instance = new YmtChatManager();
    }

    /**
     * Runs once per process; besides filling the static type set it starts the id load, reads
     * official ids, binds bus handlers and registers the data-change broadcast receiver.
     */
    private YmtChatManager() {
        conversationTypes.add(messageListSource);
        conversationTypes.add(messagePushSource);
        conversationTypes.add(supplySource);
        conversationTypes.add(purchaseSource);
        conversationTypes.add(supplyFromFavSource);
        conversationTypes.add(purchaseFromFavSource);
        conversationTypes.add(daingdanPurchaseSource);
        conversationTypes.add(daingdanSupplySource);
        conversationTypes.add(sellerConfirmPurchaseIntentionSource);
        conversationTypes.add(businessPurchaserNoProductSource);
        conversationTypes.add(orderMilepostSource);
        conversationTypes.add(businessPurchaserHaveProductSource);
        conversationTypes.add(businessSellerNoProductSource);
        conversationTypes.add(businessSellerHaveProductSource);
        conversationTypes.add(marketMerchantListNoProductSource);
        conversationTypes.add(marketMerchantListHaveProductSource);
        conversationTypes.add(merchantDetailSource);
        conversationTypes.add(xunjiaSource);
        conversationTypes.add(messageContactSource);
        conversationTypes.add(messageContactCallSource);
        conversationTypes.add(bidDetailForBuyerSource);
        conversationTypes.add(proSource);
        conversationTypes.add(bidDetailSource);
        conversationTypes.add(purchaseDetailSource);
        conversationTypes.add(myBidDetailSource);
        conversationTypes.add(bidDetailForSellerSource);
        conversationTypes.add(marketInfoSource);
        conversationTypes.add(serviceSourceUserCard);
        conversationTypes.add(shopSource);
        conversationTypes.add(feedBackCircleSource);
        conversationTypes.add(feedBackHomeSource);
        conversationTypes.add(myPhoneBookSource);
        conversationTypes.add(nationalPhoneBookSource);
        conversationTypes.add(businessCircleSource);

        // loads the known message ids off the main thread
        Observable.just("").observeOn(Schedulers.io()).subscribe(s -> messageIds.addAll(loadMessageIds()));

        // Each config element is cast to Long, so a non-Long element throws ClassCastException and
        // lands in the catch, which adds the two fallback ids on top of any ids already added
        // before the failure.
        try {
            for (Object id : ClientConfigManager.getOfficalIds()) {
                officialIds.add((Long) id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            officialIds.add(AppConstants.DEFAULT_OFFICIAL_UID);
            officialIds.add(1607255L);
        }
        locationTips.add("tv_location");
        // Registers this object's @Receive methods with the bus; bus events sent before this point
        // never reach the manager.
        RxEvents.getInstance().binding(this);
        // Registered on the application object, so the receiver lives as long as the singleton and
        // fires whatever screen is showing.
        YMTApp.getApp().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // reloads the open dialog when its newest local message is older than the stored sequence
                if (pendingMessagesByDialog == null) {
                    return;
                }
                // Message lists are kept ascending by action time, so the last element is the
                // newest message held for the open dialog; an empty, missing or sequence-less list
                // means there is nothing to compare and the broadcast is ignored.
                ArrayList<YmtMessage> dialogMessages = pendingMessagesByDialog.get(currentDialogId);
                if (dialogMessages == null || dialogMessages.isEmpty()
                        || dialogMessages.get(dialogMessages.size() - 1).getSequence() == null) {
                    return;
                }
                String s = dialogMessages.get(dialogMessages.size() - 1).getSequence();
                try {
                    // Example: the newest cached message has sequence "41" and preferences hold
                    // 45, so 41 < 45 means messages are missing and the open dialog is requested
                    // again; with 45 stored and 45 cached nothing happens.
                    if (Long.parseLong(s) < RelationshipApp.getInstance().getPrefrences().getMessageSequence()) {
                        requestDialogMessages(currentDialogId, null);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new IntentFilter("action_notifyDataChange"));
    }

    public static YmtChatManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds the manager at plug-in start, so its bus and broadcast receivers listen from then on.
     */
    public static void init() {
        // Only the side effects of building the instance matter here; the returned manager is
        // discarded.
        getInstance();
    }

    /**
     * Guards iteration and structural changes of conversations. The list is synchronized per call,
     * but walking it still needs an outer lock, which is why the loops over it in this class hold
     * conversationLock.
     */
    public final Object conversationLock = new Object();
    /**
     * Conversation list shown to callers, ordered by sortConversations; copies are handed out so
     * the shared list is not edited from outside.
     */
    List<YmtConversation> conversations = Collections
            .synchronizedList(new ArrayList<YmtConversation>());
    // dialog id -> conversation
    ConcurrentHashMap<Integer, YmtConversation> conversationsByDialog = new ConcurrentHashMap<>();

    /**
     * When logged out, returns a copy of memory without touching the database. Otherwise each
     * stored conversation either refreshes the in-memory entry with the same native id, field by
     * field, or is appended and indexed. The index is then rebuilt over the whole list, and if the
     * dialogs were never initialised a server fetch is started.
     */
    public ArrayList<YmtConversation> loadConversations() {
        synchronized (conversationLock) {
            if (!PhoneNumberManager.getInstance().isLogin()) {
                return new ArrayList<>(conversations);
            }
            ArrayList<YmtConversation> allConversations = ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).getAllConversations();
            long currentUserId = UserInfoManager.getInstance().getUid();
            for (YmtConversation conversation : allConversations) {
                if (conversation == null) {
                    continue;
                }
                // skips the conversation with oneself
                if (currentUserId == 0 || (currentUserId != conversation.getPeer_uid() ||
                        conversation.getPeer_type() != 0)) {
                    // The in-memory object is updated rather than replaced, so references handed
                    // out earlier keep seeing the new values.
                    if (conversationsByDialog.containsKey(conversation.getNative_id())) {
                        for (YmtConversation conversation1 : conversations) {
                            if (conversation1 != null) {
                                if (conversation1.getNative_id() == conversation.getNative_id()) {
                                    conversation1.setAction_time(conversation.getAction_time());
                                    conversation1.setPeer_icon_url(conversation.getPeer_icon_url());
                                    conversation1.setMsg_type(conversation.getMsg_type());
                                    conversation1.setPeer_uid(conversation.getPeer_uid());
                                    conversation1.setPeer_type(conversation.getPeer_type());
                                    conversation1.setPeer_name(conversation.getPeer_name());
                                    conversation1.setSummary(conversation.getSummary());
                                    // Example: memory shows 3 unread and the database row says 0,
                                    // so 3 stays; memory shows 0 and the row says 2, so it becomes
                                    // 2; memory 4 and row 6 gives 6.
                                    int newCnt = conversation.getNot_read_cnt();
                                    if (conversation1.getNot_read_cnt() != 0 && newCnt == 0) {
                                        // keeps the in-memory unread count
                                        break;
                                    }
                                    conversation1.setNot_read_cnt(newCnt);
                                    break;
                                }
                            }
                        }
                    } else {
                        conversations.add(conversation);
                        conversationsByDialog.put(conversation.getNative_id(), conversation);
                    }
                }
            }
            // Re-indexes every in-memory conversation, including ones added by other paths, so
            // getConversation finds each entry of the list.
            if (conversations.size() != 0) {
                for (YmtConversation conversation : conversations) {
                    conversationsByDialog.put(conversation.getNative_id(), conversation);
                }
            }
            // The init request is asynchronous, so the copy returned below does not yet contain
            // the dialogs it will bring.
            if (!RelationshipApp.getInstance().getPrefrences().isDialogInited()) {
                requestInitDialogs();
            }
            return new ArrayList<>(conversations);
        }
    }


    /**
     * Answers from memory only; a dialog that exists in the database but was never loaded yields
     * null.
     */
    public YmtConversation getConversation(int dialogId) {
        return conversationsByDialog.get(dialogId);
    }

    public String getPeerName(int dialogId, String defaultValue) {
        return conversationsByDialog.get(dialogId) != null ? conversationsByDialog.get(dialogId).getPeer_name() : defaultValue;
    }

    public String getPeerIconUrl(int dialogId, String defaultValue) {
        return conversationsByDialog.get(dialogId) != null ? conversationsByDialog.get(dialogId).getPeer_icon_url() : defaultValue;
    }

    /**
     * Polls the "open" channel with requestFromUser false; results reach the callback and all
     * registered listeners.
     */
    public void fetchOpenMessages(final FetchNewMessageCallBack callback) {
        requestNewMessages("open", false, callback);
    }

    /**
     * Same as fetchOpenMessages but with a caller-chosen channel string, as used for
     * push-triggered fetches.
     */
    public void fetchMessages(String channeString, final FetchNewMessageCallBack callBack) {
        requestNewMessages(channeString, false, callBack);
    }

    public void fetchOpenMessagesWithFlag(boolean requestFromUser, final FetchNewMessageCallBack callBack) {
        requestNewMessages("open", requestFromUser, callBack);
    }

    /**
     * Does nothing when logged out, so the callback is not called at all in that case. A null,
     * error or result-less reply calls onFailure. A msg_sequence of -1 leaves the stored sequence
     * and init flag alone; any other value is saved and marks the dialogs as initialised before
     * the conversations are processed.
     */
    private void requestNewMessages(final String channeString, final boolean requestFromUser, final FetchNewMessageCallBack callback) {
        if (!PhoneNumberManager.getInstance().isLogin()) return;
        NativeChatApi.NewMessageAllRequest request = new NativeChatApi.NewMessageAllRequest(channeString);
        YMTApp.getApi().fetch(request, new APICallback() {
            @Override
            public void handleResponse(BaseYmtResponse response) {
                NativeChatApi.NewMessageAllResponse newMessageAllResponse
                        = (NativeChatApi.NewMessageAllResponse) response;
                if (newMessageAllResponse == null || newMessageAllResponse.isStatusError() || newMessageAllResponse.getResult() == null) {
                    if (callback != null)
                        callback.onFailure();
                    return;
                }
                if (newMessageAllResponse.getMsg_sequence() != -1) {
                    RelationshipApp.getInstance().getPrefrences().setMessageSequence(newMessageAllResponse.getMsg_sequence());
                    RelationshipApp.getInstance().getPrefrences().setDialogInited(true);
                }
                // The callback is passed on to addMessages, so its onComplete fires once per
                // conversation that carries messages; with an empty result list it is never
                // called.
                processConversationsWithNewMsg(requestFromUser, newMessageAllResponse.getResult(), callback);
                if (newMessageAllResponse.getTips() != null && !newMessageAllResponse.getTips().isEmpty()) {
                    syncCommonTips(newMessageAllResponse.getTips(), null);
                }
                // Runs right after processing is started, so listeners may be told before the
                // database saves queued by mergeMessages have finished.
                notifyNewMessageCallbacks();
            }
        }, "");

    }

    /**
     * Held weakly, so a listener that nothing else references drops out silently on the next
     * notify or add pass.
     */
    ArrayList<WeakReference<FetchNewMessageCallBack>> newMessageCallbacks = new ArrayList<>();

    /**
     * Calls onComplete on each live listener in registration order and removes entries whose
     * listener has been collected; a null entry is skipped and left in place.
     */
    public void notifyNewMessageCallbacks() {
        Iterator<WeakReference<FetchNewMessageCallBack>> iterator = newMessageCallbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<FetchNewMessageCallBack> weakReference = iterator.next();
            if (null != weakReference) {
                FetchNewMessageCallBack item = weakReference.get();
                if (null != item) {
                    item.onComplete();
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Resolves each tip's dialog id from its peer before any database work. Then it stores all
     * tips, updates unread counts and attaches orphan tips of dialogs held in memory, rebuilds
     * their tip caches, and finally tells listeners and the callback on the main thread.
     */
    public void syncCommonTips(List<ChatCommonTips> tipses, final FetchNewMessageCallBack callback) {
        for (ChatCommonTips item : tipses) {
            long peer_uid = item.getCustomer_id();

            // Example: "c" maps to peer type 0; any other value, including null, maps to 1.
            int peer_type = "c".equals(item.getPeer_type()) ? 0 : 1;
            item.setDialog_id(((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(peer_uid, peer_type));
        }

        RxDao.create(ISysTipsDao.class).doOnNext(iSysTipsDao -> {
            ((ISysTipsDao) ImplFactory.getImpl(ISysTipsDao.class)).insertAll(tipses);
            for (ChatCommonTips item : tipses) {
                int dialogId = item.getDialog_id();
                if (getConversation(dialogId) != null) {
                    // Only a zero unread count is replaced: 0 unread with 3 tip messages becomes
                    // 3, while 2 unread stays 2 however many tips arrive.
                    if (getConversation(dialogId).getNot_read_cnt() == 0) {
                        getConversation(dialogId).setNot_read_cnt(item.getMsg() == null ? 0 : item.getMsg().size());
                    }
                    ArrayList<YmtMessage> dialogMessages = null;
                    if (item.getMsg() != null) {
                        for (ChatSysTipsEntity entity : item.getMsg()) {
                            // tips without a message are attached to the newest message of the dialog
                            if (entity.getMessage_id() == 0L) {
                                // The dialog's messages are fetched at most once per tip item;
                                // getDialogMessages may load them from the database and start a
                                // server request when the list is empty.
                                if (dialogMessages == null || dialogMessages.size() == 0) {
                                    dialogMessages = getDialogMessages(dialogId);
                                }
                                if (dialogMessages != null && dialogMessages.size() != 0) {
                                    entity.setMessage_id(dialogMessages.get(dialogMessages.size() - 1).getId());
                                }
                                ((ISysTipsDao) ImplFactory.getImpl(ISysTipsDao.class)).updateMessageId(dialogId, entity.getMessage_id());
                            }
                        }
                        // Rebuilt only for tip items that carry messages, so the dialog's cache
                        // reflects the tips just stored.
                        loadSysTips(dialogId);
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            notifyNewMessageCallbacks();
            if (callback != null)
                callback.onComplete();
        });
    }

    /**
     * For each server conversation it resolves the local dialog id from the peer, sorts the
     * messages, and builds a conversation entry from the newest one. Each message is stamped with
     * dialog and peer, the messages are merged, and the unread count is derived from the stored
     * row. Afterwards the list is re-sorted, the new entries are upserted, and the server gets an
     * acknowledgement of every message id in the batch.
     */
    public void processConversationsWithNewMsg(final boolean requestFromUser, List<YmtConversionWithNewMsg> msgs,
                                               final FetchNewMessageCallBack callback) {
        ArrayList<YmtConversation> newConversations = new ArrayList<>();
        for (YmtConversionWithNewMsg item : msgs) {
            // The dialog id depends only on peer uid and type, so the same peer always lands in
            // the same dialog.
            item.setNative_id(((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(item.getPeer_uid(), item.getPeer_type()));
            // Must run before the summary is built, since the code below treats the last element
            // as the newest message.
            sortMessages(item.getMsg());
            if (item.getMsg() != null && item.getMsg().size() > 0) {
                YmtConversation addConversation = new YmtConversation();
                addConversation.setAction_time(item.getMsg().get(item.getMsg().size() - 1).getAction_time());
                addConversation.setPeer_icon_url(item.getPeer_icon_url());
                addConversation.setMsg_type(item.getMsg().get(item.getMsg().size() - 1).getMsg_type());
                addConversation.setNative_id(item.getNative_id());
                addConversation.setPeer_uid(item.getPeer_uid());
                addConversation.setPeer_type(item.getPeer_type());
                addConversation.setPeer_name(item.getPeer_name());
                addConversation.setRemark(item.getRemark());
                addConversation.setDescription(item.getDescription());
                addConversation.setSummary(item.getMsg().get(item.getMsg().size() - 1).getContent());
                for (YmtMessage message : item.getMsg()) {
                    message.setNative_id(item.getNative_id());
                    message.setPeer_uid(item.getPeer_uid());
                    message.setPeer_type(item.getPeer_type());
                    message.setStatus(100);
                }

                // addMessages persists the batch even for dialogs not yet in memory and completes
                // the callback after saving.
                addMessages(item.getMsg(), callback);
                YmtConversation oldMsg
                        = ((IConversionOp) ImplFactory.getImpl(IConversionOp.class))
                        .getConversation(item.getNative_id());
                // Example: a stored row with 2 unread plus a batch of 3 gives 5; with no stored
                // row the batch size 3 is used. The whole batch is counted, not the new-message
                // count that addMessages returns.
                if (oldMsg != null && item.getMsg() != null) {
                    addConversation.setNot_read_cnt(oldMsg.getNot_read_cnt() + item.getMsg().size());
                } else if (oldMsg == null) {
                    addConversation.setNot_read_cnt(item.getMsg().size());
                }
                if (RelationshipApp.getInstance().isForeground()) {

                }
                // mergeConversation does not copy remark or description, so they are set directly
                // on the in-memory entry here.
                if (getConversation(item.getNative_id()) != null) {
                    getConversation(item.getNative_id()).setRemark(item.getRemark());
                    getConversation(item.getNative_id()).setDescription(item.getDescription());
                }

                // Matched by peer uid and type; when a match exists, the object added to
                // newConversations is not the one kept in memory, but it has received the newer
                // time and summary.
                mergeConversation(addConversation);
                newConversations.add(addConversation);
            }
        }
        if (null != newConversations && newConversations.size() > 0) {

            sortConversations();

            // A local set that shadows the field; it gathers every id in the batch for the
            // acknowledgement and leaves the known-id set untouched.
            final HashSet<Long> messageIds = new HashSet<>();
            if (null != msgs) {
                for (YmtConversionWithNewMsg msg : msgs) {
                    if (null != msg.getMsg()) {
                        for (YmtMessage item : msg.getMsg()) {
                            messageIds.add(item.getId());
                        }
                    }
                }
            }
            // The acknowledgement is sent only after the upsert step has emitted, so ids are never
            // acknowledged before their conversations are stored; the reply is ignored.
            RxDao.create(IConversionOp.class).doOnNext(iConversionOp -> iConversionOp.upsertAll(new ArrayList<>(newConversations)))
                    .subscribe(iConversionOp -> API.fetch(
                            new com.cyrotec.app.mass.relationship.api.NativeChatApi.MessageAckRequest(messageIds),
                            new APICallback() {
                                @Override
                                public void handleResponse(BaseYmtResponse response) {
                                }
                            }, ""));
        }

    }

    /**
     * Posts one notification per conversation with unread messages, skipping the dialog on screen.
     * The dialog id is looked up again from the peer rather than taken from the native id, and it
     * doubles as the notification id.
     */
    public void notifyUnreadConversations() {
        synchronized (conversationLock) {
            if (conversations == null) {
                return;
            }
            for (YmtConversation conversation : conversations) {
                if (conversation == null || conversation.getNot_read_cnt() == 0) {
                    continue;
                }
                int dialogId = ((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(conversation.getPeer_uid(), conversation.getPeer_type());
                if (currentDialogId == dialogId) {
                    continue;
                }
                Intent intent = null;
                // This peer opens a page resolved by NativePageJumpManager instead of a chat
                // screen.
                if (conversation.getPeer_uid() == AppConstants.DAILY_RECOMMEND_UID) {
                    try {
                        intent = NativePageJumpManager.getInstance().getTargetIntent(YMTApp.getContext(), "ymtpage://com.cyrotec.app.mass" +
                                "/" + "daily_recommend_users");
                    } catch (NativePageJumpManager.NullReturnException e) {
                        e.printStackTrace();
                        // Returning here ends the whole pass, so conversations after this one get
                        // no notification this time.
                        return;
                    }
                } else {
                    // Peer uid and type travel as strings, and messagePushSource marks the screen
                    // as opened from a notification.
                    intent = NativeChatDetailActivity.getIntent2Me(YMTApp.getContext(), conversation.getPeer_uid() + "",
                            conversation.getPeer_type() + "",
                            conversation.getPeer_name(), conversation.getPeer_icon_url(), messagePushSource,
                            conversation.getPeer_uid() + "");
                }
                // the plugin's activity is started through a proxy intent
                Intent proxyIntent = PluginManager.getInstance().getProxyIntent(intent);
                String summary = conversation.getSummary();
                String title = "";
                if (TextUtils.isEmpty(conversation.getRemark())) {
                    title = conversation.getPeer_name();
                } else {
                    title = conversation.getRemark();
                }
                // Using the dialog id as notification id makes a newer notice for the same dialog
                // replace the older one, and lets markDialogRead cancel it by the same id.
                YmtNotificationMgr.getInstance().showNotification(dialogId, summary, "\u804a\u4e00\u804a", proxyIntent);
            }
        }
    }




    /**
     * A new SimpleDateFormat per call, because the class is not thread-safe; the output follows
     * the default time zone.
     */
    private static String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Builds a numeric id of at most nine digits from the bytes of the given client id.
     */
    public static int toNumericId(String client_id) {
        StringBuilder sb = new StringBuilder();
        for (byte c : client_id.getBytes()) {
            sb.append(c);
            if (sb.toString().contains("-")) {
                sb.deleteCharAt(sb.toString().indexOf("-"));
            }
        }
        // Nine digits stay below Integer.MAX_VALUE (2147483647, ten digits), so parseInt cannot
        // overflow.
        if (sb.toString().length() > 9) {
            sb.delete(9, sb.toString().length());
        }
        return Integer.parseInt(sb.toString());
    }




    /**
     * Sticky time descending first, then action time descending. Example: sticky 5 comes before
     * sticky 0; between two with sticky 0, action time 200 comes before 100.
     */
    public void sortConversations() {

        Collections.sort(conversations, new Comparator<YmtConversation>() {
            @Override
            public int compare(YmtConversation lhs, YmtConversation rhs) {
                if (lhs.getSticky_time() > rhs.getSticky_time()) {
                    return -1;
                }

                if (lhs.getSticky_time() < rhs.getSticky_time()) {
                    return 1;
                }

                if (lhs.getSticky_time() == rhs.getSticky_time()) {
                    return Long.compare(rhs.getAction_time(), lhs.getAction_time());
                }

                return 0;
            }

        });
    }

    /**
     * Same ordering as sortConversations, applied to a caller-owned list instead of the shared
     * one.
     */
    public void sortConversationList(ArrayList<YmtConversation> conversationList) {
        Collections.sort(conversationList, new Comparator<YmtConversation>() {
            @Override
            public int compare(YmtConversation lhs, YmtConversation rhs) {
                if (lhs.getSticky_time() > rhs.getSticky_time()) {
                    return -1;
                }

                if (lhs.getSticky_time() < rhs.getSticky_time()) {
                    return 1;
                }

                if (lhs.getSticky_time() == rhs.getSticky_time()) {
                    return Long.compare(rhs.getAction_time(), lhs.getAction_time());
                }

                return 0;
            }

        });
    }

    /**
     * Sorts the cached list of one dialog in place; a dialog with no cached list is left alone.
     */
    public void sortDialogMessages(int dialog_id) {
        if (pendingMessagesByDialog.get(dialog_id) != null) {
            sortMessages(pendingMessagesByDialog.get(dialog_id));
        }
    }

    /**
     * Ascending by action time, so index 0 is the oldest and the last index the newest, which the
     * rest of the class relies on. Collections.sort is stable, so equal times keep their insertion
     * order; a null list is ignored.
     */
    public void sortMessages(List<YmtMessage> pendingMessages) {
        if (pendingMessages != null) {
            Collections.sort(pendingMessages, new Comparator<YmtMessage>() {

                @Override
                public int compare(YmtMessage lhs, YmtMessage rhs) {
                    if (lhs.getAction_time() > rhs.getAction_time()) {
                        return 1;
                    }
                    if (lhs.getAction_time() < rhs.getAction_time()) {
                        return -1;
                    }
                    return 0;
                }

            });
        }
    }

    /**
     * Deletes the dialog on the server and, only after success, drops it from memory and the
     * store.
     */
    public void deleteDialog(final int dialogId, final FetchNewMessageCallBack callback) {
        // Peer data comes from memory when the dialog is held there, otherwise from the friend DAO
        // by dialog id.
        int peer_uid, peer_type;
        if (conversationsByDialog.containsKey(dialogId) && conversationsByDialog.get(dialogId) != null) {
            peer_uid = conversationsByDialog.get(dialogId).getPeer_uid();
            peer_type = conversationsByDialog.get(dialogId).getPeer_type();
        } else {
            IFriendDao iFriendDao = ((IFriendDao) ImplFactory.getImpl(IFriendDao.class));
            peer_uid = iFriendDao.getPeerUid(dialogId);
            peer_type = iFriendDao.getPeerType(dialogId);
        }
        API.fetch(new com.cyrotec.app.mass.relationship.api.NativeChatApi.DelDialogRequest(peer_uid, peer_type),
                new APICallback() {
                    @Override
                    public void handleResponse(BaseYmtResponse response) {
                        if (response == null || response.isStatusError()) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                            return;
                        }
                        // Nothing local changes unless the server accepted the delete. Then the
                        // dialog leaves the index, the list (under the lock), the message cache
                        // and both database tables, in that order.
                        YmtConversation removeItem = conversationsByDialog.remove(dialogId);
                        if (removeItem != null) {
                            synchronized (conversationLock) {
                                conversations.remove(removeItem);
                            }
                        }
                        if (pendingMessagesByDialog != null) {
                            pendingMessagesByDialog.remove(dialogId);
                        }
                        ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).deleteConversation(dialogId);
                        ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).deleteMessagesByDialogId(dialogId);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }, YMTApp.getApp().getTag());
    }

    /**
     * Answers from the in-memory id set, which may still be filling at startup.
     */
    public boolean hasMessageId(long id) {
        return messageIds.contains(id);
    }

    public void addMessageId(long id) {
        messageIds.add(id);
    }

    /**
     * Loads unread messages and conversations from the database and refreshes the listeners.
     */
    public synchronized void loadUnreadMessages(String fromWhere) {

        RxDao.create(IMessageOp.class)
                .subscribeOn(Schedulers.io())
                .map(iMessageOp -> iMessageOp.getUnreadMessages())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(unreadMessages -> {
                    if (unreadMessages == null || unreadMessages.size() == 0) {
                        LogUtil.log("push_flow_11", "unread_empty");
                    }
                    LogUtil.log("push_flow_11", "unread_update");
                    for (YmtMessage message : unreadMessages) {
                        // The id check keeps a message that was already merged from being appended
                        // twice; new ones go to the end of the list without re-sorting.
                        if (!messageIds.contains(message.getId())) {
                            messageIds.add(message.getId());
                            if (pendingMessagesByDialog == null) {
                                pendingMessagesByDialog = new ConcurrentHashMap<>();
                            }
                            if (pendingMessagesByDialog.get(message.getNative_id()) != null) {
                                pendingMessagesByDialog.get(message.getNative_id()).add(message);
                                continue;
                            }
                            ArrayList<YmtMessage> dialogMessages = new ArrayList<>();
                            dialogMessages.add(message);
                            pendingMessagesByDialog.put(message.getNative_id(), dialogMessages);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(unreadMessages -> ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).getUnreadConversations())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(unreadConversations -> {
                    if (unreadConversations == null || unreadConversations.size() == 0) {
                        LogUtil.log("push_flow_12", "unread_conversion_empty");
                    }
                    LogUtil.log("push_flow_12", "unread_conversion_update");
                    for (YmtConversation conversation : unreadConversations) {
                        // Copying fields onto the existing object keeps list and index pointing at
                        // one instance.
                        YmtConversation existing = conversationsByDialog.get(conversation.getNative_id());
                        if (existing != null) {
                            existing.setDescription(conversation.getDescription());
                            existing.setPeer_name(conversation.getPeer_name());
                            existing.setPeer_icon_url(conversation.getPeer_icon_url());
                            existing.setNot_read_cnt(conversation.getNot_read_cnt());
                            existing.setAction_time(conversation.getAction_time());
                            existing.setSummary(conversation.getSummary());
                        } else {
                            synchronized (conversationLock) {
                                conversations.add(conversation);
                            }
                            conversationsByDialog.put(conversation.getNative_id(), conversation);
                        }
                        loadSysTips(conversation.getNative_id());
                    }
                    // With no unread conversations only the open dialog's tips are refreshed,
                    // since no other dialog changed.
                    if (unreadConversations.size() == 0) {
                        loadSysTips(currentDialogId);
                    }
                    sortConversations();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadConversations -> {
                    LogUtil.log("push_flow_13", "update_ui");
                    // The count is posted before listeners run, so a listener that reads
                    // getUnreadCount sees the same number.
                    RxEvents.getInstance().post("action_getUnreadMsgInt_Result", getUnreadCount());
                    Iterator<WeakReference<FetchNewMessageCallBack>> iterator = newMessageCallbacks.iterator();
                    while (iterator.hasNext()) {
                        WeakReference<FetchNewMessageCallBack> weakReference = iterator.next();
                        if (weakReference != null) {
                            FetchNewMessageCallBack item = weakReference.get();
                            if (item != null) {
                                item.onComplete();
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                }, throwable -> {
                    Trace.logFailure("chat_push_stop_reason", "msg_show_err:" + Log.getStackTraceString(throwable));
                });
    }

    public synchronized void reloadUnreadMessages() {
        loadUnreadMessages("");
    }

    public synchronized void sendMessage(final YmtMessage message, final String shareMsgId,
                                         final String fromSource, final SendMessageCallBack callback) {
        if (message != null) {
            // A failed message (status 3), one that already has a retry counter, or one already in
            // its dialog (a resend) is stored locally. Only a fresh message is added before sending.
            if (message.getStatus() != 3 && !sendRetryCounts.containsKey(message.getAction_time())
                    && !getDialogMessages(message.getNative_id()).contains(message)) {
                // addMessage gives the message a sequence if it has none and saves it, so it is in
                // the dialog list and the database before the first attempt.
                addMessage(message);
            }
            sendMessageAfterDelay(message, shareMsgId, fromSource, callback);
        }
    }

    public synchronized void sendMessageAfterDelay(final YmtMessage message, final String shareMsgId,
                                                   final String fromSource, final SendMessageCallBack callback) {
        if (message != null) {
            // Example: a counter of 0 or a missing key sends at once; 1 waits 3000 ms, 2 waits
            // 6000 ms, 3 waits 9000 ms; 4 gives up without sending.
            int retryCount = sendRetryCounts.containsKey(message.getAction_time()) ?
                    sendRetryCounts.get(message.getAction_time()) : 0;
            // gives up after the fourth attempt
            if (retryCount == 4) {
                // Status 3 is also what sendMessage checks, so a message marked here is treated as
                // a resend when the user tries again.
                message.setStatus(3);
                ((IMessageOp) ImplFactory.getImpl(IMessageOp.class))
                        .updateStatus(message, 3);
                if (callback != null) {
                    callback.onSendFailure();
                }
                // Dropping the counter lets a later manual resend start from zero delay.
                sendRetryCounts.remove(message.getAction_time());
            } else {
                int delay = 0;
                if (retryCount == 1) {
                    delay = 3 * 1000;
                } else if (retryCount == 2) {
                    delay = 3 * 2000;
                } else if (retryCount == 3) {
                    delay = 3 * 3000;
                }
                // Every attempt runs on its own Timer thread, ended after its one task;
                // YmtChatManager$8 hands the message to the server and reports the reply through
                // the callback.
                final Timer sendTimer = new Timer();
                sendTimer.schedule(new YmtChatManager$8(this, message, shareMsgId, fromSource, callback) {
                    @Override
                    public void run() {
                        try {
                            super.run();
                        } finally {
                            sendTimer.cancel();
                        }
                    }
                }, delay);
            }

        }
    }

    /**
     * Creates the map on first use and loads the dialog from the database the first time it is
     * asked for. While its list is empty every call starts a server request, and that request
     * fills the same list object later, so callers should keep the reference rather than copy it.
     */
    public ArrayList<YmtMessage> getDialogMessages(int dialogId) {
        if (pendingMessagesByDialog == null) {
            pendingMessagesByDialog = new ConcurrentHashMap<Integer, ArrayList<YmtMessage>>();
        }
        if (pendingMessagesByDialog.get(dialogId) == null) {
            ArrayList<YmtMessage> dialogMessage = ((IMessageOp) ImplFactory.getImpl(IMessageOp.class))
                    .getMessages(dialogId);
            pendingMessagesByDialog.put(dialogId, dialogMessage);
        }
        if (pendingMessagesByDialog.get(dialogId).size() == 0) {
            requestDialogMessages(dialogId, null);
        }
        return pendingMessagesByDialog.get(dialogId);
    }


    /**
     * Only a dialog already held in memory is updated and upserted; otherwise the call changes
     * nothing.
     */
    public void updateConversationRemark(int peerUid, int peerType, String remark, String desc) {
        int dialogId = ((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(peerUid, peerType);

        if (conversationsByDialog.get(dialogId) != null) {
            conversationsByDialog.get(dialogId).setRemark(remark);
            conversationsByDialog.get(dialogId).setDescription(desc);
            ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).upsert(conversationsByDialog.get(dialogId));
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<String> getLocationTips() {
        return locationTips;
    }

    /**
     * The preference holds a JSON array of tool names; an empty value yields a fresh empty set.
     * Malformed JSON makes Gson throw instead of returning an empty set.
     */
    public HashSet<String> getClickedTools() {
        String val = YmtPluginApp.getPluginPrefrs().getString("clicked_tools", "");
        if (TextUtils.isEmpty(val)) {
            return new HashSet<>();
        } else {
            Gson gson = new Gson();
            HashSet<String> tools = gson.fromJson(val, new TypeToken<HashSet<String>>() {
            }.getType());
            return tools;
        }
    }

    /**
     * Reads the stored set, adds the tool and writes the whole set back. Example: stored ["a"]
     * plus "b" becomes a set of "a" and "b"; adding "a" again leaves it unchanged, since it is a
     * HashSet.
     */
    public void addClickedTool(String tool) {
        String val = YmtPluginApp.getPluginPrefrs().getString("clicked_tools", "");

        if (TextUtils.isEmpty(val)) {
            HashSet<String> toolsNew = new HashSet<>();
            toolsNew.add(tool);

            String json = JsonHelper.toJson(toolsNew);
            YmtPluginApp.getPluginPrefrs().save("clicked_tools", json);
        } else {
            Gson gson = new Gson();
            HashSet<String> toolsNew = gson.fromJson(val, new TypeToken<HashSet<String>>() {
            }.getType());
            toolsNew.add(tool);
            String json = JsonHelper.toJson(toolsNew);
            YmtPluginApp.getPluginPrefrs().save("clicked_tools", json);
        }
    }

    /**
     * Null until first use, so most readers create it lazily. Values are plain ArrayLists kept
     * ascending by action time after each sort; the map is concurrent, the lists themselves are
     * not.
     */
    ConcurrentHashMap<Integer, ArrayList<YmtMessage>> pendingMessagesByDialog;

    /**
     * Appends the message to the end of its dialog list without sorting and saves it to the
     * database; it returns false only for null. A message with an empty sequence gets the next
     * local one.
     */
    public boolean addMessage(final YmtMessage message) {
        if (message == null) {
            return false;
        }

        if (pendingMessagesByDialog == null) {
            pendingMessagesByDialog = new ConcurrentHashMap<Integer, ArrayList<YmtMessage>>();
        }
        if (pendingMessagesByDialog.get(message.getNative_id()) == null) {
            ArrayList<YmtMessage> newpendingMessages = new ArrayList<YmtMessage>();
            pendingMessagesByDialog.put(message.getNative_id(), newpendingMessages);
        }
        if (TextUtils.isEmpty(message.getSequence())) {
            message.setSequence(nextSequence());
        }

        pendingMessagesByDialog.get(message.getNative_id()).add(message);
        ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).saveMessage(message);
        return true;
    }

    /**
     * Example: preferences hold 40 and the field is 0, so 40 is loaded, raised to 41, saved, and
     * "41" is returned; the next call returns "42" without reading preferences again.
     */
    private String nextSequence() {
        if (messageSequence == 0) {
            messageSequence = RelationshipApp.getInstance().getPrefrences().getMessageSequence();
        }
        messageSequence++;
        RelationshipApp.getInstance().getPrefrences().setMessageSequence(messageSequence);
        return "" + messageSequence;
    }

    /**
     * Resets paging to 0 before asking for the dialogs; YmtChatManager$11 merges the first page and
     * posts "conversion_update".
     */
    public void requestInitDialogs() {
        YmtPluginApp.getPluginPrefrs().getPreferences().edit().putInt("init_dialog_page", 0).apply();
        API.fetch(new com.cyrotec.app.mass.relationship.api.NativeChatApi.InitDialogV2Request(), new YmtChatManager$11(this), YMTApp.getApp().getTag());

        // Runs alongside the dialog request; on success it marks the dialogs initialised and
        // stores the quick-message list, and a failure leaves both untouched.
        API.fetch(new com.cyrotec.app.mass.relationship.api.NativeChatApi.QuickMessageListRequest(), new APICallback() {
            @Override
            public void handleResponse(BaseYmtResponse response) {
                com.cyrotec.app.mass.relationship.api.NativeChatApi.QuickMessageListResponse quickResponse =
                        (com.cyrotec.app.mass.relationship.api.NativeChatApi.QuickMessageListResponse) response;
                if (quickResponse != null && !response.isStatusError()) {
                    RelationshipPrefrences.getInstance().setDialogInited(true);

                    RelationshipPrefrences.getInstance().saveQuickMessages(quickResponse.res);
                }
            }
        }, YMTApp.getApp().getTag());

    }

    /**
     * Fetches the initial dialogs synchronously and merges them into the conversation list.
     */
    public ArrayList<YmtConversation> fetchInitDialogs() {
        com.cyrotec.app.mass.relationship.api.NativeChatApi.InitDialogV2Request request =
                new com.cyrotec.app.mass.relationship.api.NativeChatApi.InitDialogV2Request();
        com.cyrotec.app.mass.relationship.api.NativeChatApi.InitDialogResponse response =
                (com.cyrotec.app.mass.relationship.api.NativeChatApi.InitDialogResponse) API.fetchSync(request, YMTApp.getApp().getCurrentActivity());
        if (response != null && response.isStatusError() == false) {
            ArrayList<YmtConversation> dialogs = response.getResult();
            if (dialogs == null || dialogs.size() == 0) {
                return new ArrayList<>();
            }

            RelationshipApp.getPluginPrefrs().getPreferences().edit().putInt("init_dialog_page", ++request.page).apply();
            // Each dialog gets its local id from the peer before merging, so server data and local
            // rows share one key.
            for (YmtConversation conversation : dialogs) {
                conversation.setNative_id(((IFriendDao)
                        ImplFactory.getImpl(IFriendDao.class))
                        .getDialogId(conversation.getPeer_uid(), conversation.getPeer_type()));
                mergeConversation(conversation);
            }
            ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).upsertAll(response.getResult());
            sortConversations();
            // The server's sequence replaces the local counter, so nextSequence continues from it.
            this.messageSequence = response.getMsg_sequence();
            RelationshipApp.getInstance().getPrefrences().setMessageSequence(response.getMsg_sequence());
            RelationshipApp.getInstance().getPrefrences().setDialogInited(true);
            return dialogs;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Fixed flags: appendFromHead false and sendOrder true, so the batch is always saved even for
     * a dialog not yet in memory.
     */
    private synchronized int addMessages(ArrayList<YmtMessage> messages,
                                         FetchNewMessageCallBack callback) {
        return mergeMessages(messages, callback, false, true);
    }

    /**
     * Assumes every message belongs to the dialog of the first one. Messages with unseen ids are
     * appended and the list is sorted, and the return value counts only those. Example: ids 7, 8,
     * 9 with 8 already known adds 7 and 9 and returns 2; an empty batch completes the callback at
     * once and returns 0.
     */
    synchronized int mergeMessages(ArrayList<YmtMessage> messages,
                                           FetchNewMessageCallBack callback, boolean appendFromHead, boolean sendOrder) {
        int newCount = 0;

        if (messages == null || messages.size() == 0) {
            if (callback != null)
                callback.onComplete();
            return newCount;
        }

        if (pendingMessagesByDialog == null) {
            pendingMessagesByDialog = new ConcurrentHashMap<Integer, ArrayList<YmtMessage>>();
        }

        if (messageIds == null) {
            messageIds = new HashSet<>();
        }

        int dialog_id = messages.get(0).getNative_id();
        if (pendingMessagesByDialog.get(dialog_id) == null) {
            // getDialogMessages may load the dialog from the database or start a server request,
            // so existing history is in place before the batch is added.
            pendingMessagesByDialog.put(dialog_id, getDialogMessages(dialog_id));
        }

        for (YmtMessage msg : messages) {
            // skips messages that are already known
            if (!messageIds.contains(msg.getId())) {
                messageIds.add(msg.getId());

                pendingMessagesByDialog.get(dialog_id).add(msg);
                newCount++;
            }
        }
        sortDialogMessages(dialog_id);

        // A dialog not held in memory with sendOrder false is only acknowledged to the callback;
        // nothing is saved in that case.
        if (!conversationsByDialog.containsKey(dialog_id) && !sendOrder) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            // The last message of the batch when appendFromHead is set, else the first; the input
            // order decides which message that is.
            final long lastSeenMessageId =
                    appendFromHead ?
                            messages.get(messages.size() - 1).getId() : messages.get(0).getId();
            final ArrayList<YmtMessage> m = messages;
            RxDao.create(IMessageOp.class).subscribeOn(Schedulers.io())
                    .doOnNext(iMessageOp -> {
                        if (appendFromHead) {
                            ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).saveMessages(m);
                        } else {
                            ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).saveMessages(m);
                        }
                        // An id of 0 means no message to tie tips to, so the tip update is
                        // skipped.
                        if (lastSeenMessageId != 0L) {
                            ((ISysTipsDao) ImplFactory.getImpl(ISysTipsDao.class)).updateMessageId(dialog_id, lastSeenMessageId);
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).map(iMessageOp -> {
                // Tips are reloaded after the messages are stored, so tips tied to these ids are
                // present before the callback runs.
                loadSysTips(dialog_id);
                return m;
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        if (callback != null)
                            callback.onComplete();
                    });
        }

        return newCount;
    }

    /**
     * One past the newest cached message, so a local message sorts after it. Example: newest at
     * 1000 gives 1001; an empty dialog uses the current time, and getDialogMessages may start a
     * server request in that case.
     */
    private long computeActionTime(int dialogId) {
        ArrayList<YmtMessage> messages = getInstance().getDialogMessages(dialogId);
        return messages != null && messages.size() > 0 ? messages.get(messages.size() - 1).getAction_time() + 1 : System.currentTimeMillis();
    }

    @Receive(tag = "av_msg")
    public void onAvMessage(YmtConversionWithNewMsg msg) {
        // Only the first message of the event is stored.
        final YmtMessage message = msg.getMsg().get(0);
        getInstance().saveLocalMessage(message, msg.peer_name, msg.peer_icon_url);
        // Listeners are told on the UI thread through the current activity.
        YMTApp.getApp().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyNewMessageCallbacks();
            }
        });
    }

    /**
     * The message's own action time is replaced by computeActionTime, so it always lands after the
     * dialog's newest message. It is added and saved first, then the matching conversation is
     * merged and upserted, and the list is re-sorted.
     */
    public void saveLocalMessage(YmtMessage message, String peerName, String peerIconUrl) {
        int dialogId = ((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(message.getPeer_uid(), message.getPeer_type());
        message.setNative_id(dialogId);
        message.setAction_time(computeActionTime(dialogId));
        YmtConversation conversation = new YmtConversation();
        conversation.setAction_time(message.getAction_time());
        conversation.setMsg_type(message.getMsg_type());
        conversation.setPeer_name(peerName);
        conversation.setNative_id(dialogId);
        conversation.setSummary(message.getContent());
        conversation.setPeer_uid((int) message.getPeer_uid());
        conversation.setPeer_type(message.getPeer_type());
        conversation.setPeer_icon_url(peerIconUrl);
        getInstance().addMessage(message);
        getInstance().saveConversation(conversation);
        getInstance().sortConversations();
    }

    public void saveConversation(YmtConversation c) {
        // The object passed in is upserted even when it was merged into an existing entry.
        // Example: the entry holds time 500 and summary "x" and c has time 400, so c receives 500
        // and "x" before it is stored.
        mergeConversation(c);
        ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).upsert(c);
    }

    /**
     * Moves the dialog's conversation to its newest message, in memory and in the store.
     */
    public void updateConversation(int dialogId) {
        YmtConversation conversation = conversationsByDialog.get(dialogId);
        ArrayList<YmtMessage> messages = getDialogMessages(dialogId);
        if (conversation == null || messages == null || messages.isEmpty()) {
            return;
        }
        YmtMessage last = messages.get(messages.size() - 1);
        conversation.setAction_time(last.getAction_time());
        conversation.setSummary(last.getContent());
        ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).upsert(conversation);
        sortConversations();
    }

    /**
     * Merges the conversation into the existing one with the same peer, or adds it.
     */
    public void mergeConversation(YmtConversation conversation) {
        if (conversation == null) {
            return;
        }
        synchronized (conversationLock) {
            boolean updated = false;
            for (YmtConversation item : conversations) {
                if (item.getPeer_uid() == conversation.getPeer_uid() && item.getPeer_type() == conversation.getPeer_type()) {
                    updated = true;
                    if (conversation.getAction_time() > item.getAction_time()) {
                        item.setAction_time(conversation.getAction_time());
                        item.setSummary(conversation.getSummary());
                    } else {
                        conversation.setAction_time(item.getAction_time());
                        conversation.setSummary(item.getSummary());
                    }
                    item.setPeer_icon_url(conversation.getPeer_icon_url());
                    item.setMsg_type(conversation.getMsg_type());
                    item.setPeer_uid(conversation.getPeer_uid());
                    item.setPeer_type(conversation.getPeer_type());
                    item.setPeer_name(conversation.getPeer_name());
                    item.setNot_read_cnt(conversation.getNot_read_cnt());

                    break;
                }
            }
            // Only a conversation added here is indexed; when a match by peer is found, the index
            // is not updated for the incoming native id.
            if (updated == false) {
                conversations.add(conversation);
                conversationsByDialog.put(conversation.getNative_id(), conversation);
            }
        }
    }

    /**
     * Zeroes the unread count of a dialog held in memory, copies it to the list entry with the
     * same native id and upserts it. The notification is cancelled even when the dialog is not in
     * memory.
     */
    public void markDialogRead(int dialog_id) {
        if (conversationsByDialog.containsKey(dialog_id)) {
            conversationsByDialog.get(dialog_id).setNot_read_cnt(0);
            synchronized (conversationLock) {
                for (YmtConversation item : conversations) {
                    if (item.getNative_id() == conversationsByDialog.get(dialog_id)
                            .getNative_id()) {
                        item.setNot_read_cnt(conversationsByDialog.get(dialog_id).getNot_read_cnt());
                        break;
                    }
                }
            }
            ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).upsert(conversationsByDialog.get(dialog_id));
        }

        YmtNotificationMgr.getInstance().cancelNotification(dialog_id);
    }

    public void requestDialogMessages(final int dialogId,
                                      final FetchNewMessageCallBack callback) {

        long lastSeenMessageId = 0;
        // The oldest cached message is the paging cursor; 0 asks for the newest page. Example:
        // cached ids 12, 15, 20 in time order send 12.
        if (pendingMessagesByDialog.containsKey(dialogId) && pendingMessagesByDialog.get(dialogId).size() != 0) {
            ArrayList<YmtMessage> messages = pendingMessagesByDialog.get(dialogId);
            // the oldest message known locally
            lastSeenMessageId = messages.get(0).getId();
        }
        IFriendDao iFriendDao = ((IFriendDao) ImplFactory.getImpl(IFriendDao.class));
        // Peer data always comes from the friend DAO here, not from the in-memory conversation.
        int peer_uid = iFriendDao.getPeerUid(dialogId);
        int peer_type = iFriendDao.getPeerType(dialogId);

        API.fetch(new com.cyrotec.app.mass.relationship.api.NativeChatApi.InitMsgRequest(peer_uid, peer_type,
                        lastSeenMessageId),
                new APICallback() {

                    @Override
                    public void handleResponse(BaseYmtResponse baseresponse) {
                        com.cyrotec.app.mass.relationship.api.NativeChatApi.InitMsgResponse response =
                                (com.cyrotec.app.mass.relationship.api.NativeChatApi.InitMsgResponse) baseresponse;

                        if (response == null || response.isStatusError()) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } else {
                            int messageCount = 0;
                            if (pendingMessagesByDialog != null && pendingMessagesByDialog.get(dialogId) != null) {
                                messageCount = pendingMessagesByDialog.get(dialogId).size();
                            }

                            // An empty cache means this is the first page, so it is taken whole,
                            // saved, and listeners are told as well as the callback.
                            if (messageCount == 0) {
                                for (YmtMessage msg : response.getResult()) {
                                    msg.setPeer_type(peer_type);
                                    msg.setPeer_uid(peer_uid);
                                    msg.setNative_id(dialogId);
                                    if (!messageIds.contains(msg.getId())) {
                                        messageIds.add(msg.getId());

                                    }
                                    pendingMessagesByDialog.get(dialogId).add(msg);
                                }
                                sortDialogMessages(dialogId);
                                ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).saveMessages(response.getResult());
                                // The first page may come after the screen showed the empty list.
                                notifyNewMessageCallbacks();
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            } else {
                                // firstMessage is the oldest cached one. Example: with its time at
                                // 1000, a page whose newest message has time 900 is merged, while
                                // one ending at 1000 or 1200 is dropped.
                                YmtMessage firstMessage = pendingMessagesByDialog.get(dialogId).get(0);
                                // An empty page, or one whose newest message is not older than
                                // the oldest cached one (it overlaps the cache), is dropped.
                                if (response.getResult().isEmpty() || firstMessage.getAction_time() <= response.getResult()
                                        .get(response.getResult().size() - 1).getAction_time()) {
                                    if (callback != null) {
                                        callback.onComplete();
                                    }
                                    return;
                                }
                                for (YmtMessage msg : response.getResult()) {
                                    msg.setPeer_type(peer_type);
                                    msg.setPeer_uid(peer_uid);
                                    msg.setNative_id(dialogId);
                                    // Only unseen ids are appended for an older page, so
                                    // overlapping pages cannot duplicate messages.
                                    if (!messageIds.contains(msg.getId())) {
                                        messageIds.add(msg.getId());
                                        pendingMessagesByDialog.get(dialogId).add(msg);
                                    }
                                }
                                sortDialogMessages(dialogId);
                                ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).saveMessages(response.getResult());
                                if (callback != null) {
                                    callback.onComplete();
                                }

                            }
                        }

                    }

                },
                YMTApp.getApp().getTag());
    }

    /**
     * Shows a chat image, decoding local files scaled down and loading remote ones in a scaled size.
     */
    public void showChatImage(String url, int width, int height, ImageView view) {
        // Local files go through one of three paths by size. Example at 3x density, where 150 dp
        // is 450 px: 300x150 fits inside the box and is scaled to 450x225; 1800x900 exceeds it on
        // both sides and is decoded at a reduced sample size; 600x300 exceeds it on one side only
        // and goes to the image loader. Remote urls are requested pre-scaled to a 200 dp box.
        int targetHeight = 0;
        if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
            int maxSize = DisplayUtil.dpToPx(150.0F);
            int targetWidth = DisplayUtil.dpToPx(150.0F);
            if (width < targetWidth && height < targetWidth) {
                // Small images are scaled up to fill the box: landscape keeps the full width,
                // portrait the full height. Example: 100x200 in a 450 box becomes 225x450.
                if (height != 0 && width != 0) {
                    if (width >= height) {
                        targetHeight = (int) ((float) height / width * targetWidth);
                    } else {
                        targetHeight = targetWidth;
                        targetWidth = (int) ((float) width / height * targetWidth);
                    }
                } else {
                    // With a zero width or height, both targets stay 0 and the image shows
                    // unscaled.
                    targetWidth = 0;
                }
                // The part after "://" is used as the file path; a failed decode falls back to the
                // image loader, but only while an activity is showing.
                Bitmap bitmap = BitmapFactory.decodeFile(url.split("://")[1]);
                if (bitmap == null) {
                    if (RelationshipApp.getPluginApp().getCurrentActivity() != null) {
                        ImageLoadManager.loadImage(RelationshipApp.getPluginApp().getCurrentActivity(), url, view,
                                R.drawable.default_chat_img, R.drawable.default_chat_img);
                    }
                } else {
                    // A zero target means the size is unknown, so the bitmap is shown as decoded,
                    // since scaleBitmap with a zero size would ask createBitmap for an empty
                    // result.
                    view.setImageBitmap(targetWidth == 0 ? bitmap : scaleBitmap(bitmap, targetWidth, targetHeight));
                }
            } else if (width > maxSize && height > maxSize) {
                int scaledHeight;
                int scaledWidth;
                if (height != 0 && width != 0) {
                    if (width >= height) {
                        scaledHeight = (int) ((float) height / width * maxSize);
                        scaledWidth = maxSize;
                    } else {
                        scaledHeight = maxSize;
                        scaledWidth = (int) ((float) width / height * maxSize);
                    }
                } else {
                    scaledHeight = 0;
                    scaledWidth = 0;
                }
                float maxHeight = maxSize;
                float maxWidth = maxSize;
                int ratio;
                if (width > height) {
                    // The longer side decides the sample size. Example: width 1800 with a 450 box
                    // gives ratio 4, so roughly a 450x225 bitmap is decoded before exact scaling;
                    // 1000 gives 2.22, truncated to 2.
                    ratio = (int) (width / maxWidth);
                } else {
                    ratio = (int) (height / maxHeight);
                }
                int sampleSize = ratio <= 0 ? 1 : ratio;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap bitmap = BitmapFactory.decodeFile(url.split("://")[1], options);
                if (bitmap == null) {
                    if (RelationshipApp.getPluginApp().getCurrentActivity() != null) {
                        ImageLoadManager.loadImage(RelationshipApp.getPluginApp().getCurrentActivity(), url, view,
                                R.drawable.default_chat_img, R.drawable.default_chat_img);
                    }
                } else {
                    view.setImageBitmap(scaleBitmap(bitmap, scaledWidth, scaledHeight));
                }
            } else if (RelationshipApp.getPluginApp().getCurrentActivity() != null) {
                ImageLoadManager.loadImage(RelationshipApp.getPluginApp().getCurrentActivity(), url, view,
                        R.drawable.default_chat_img, R.drawable.default_chat_img);
            }
        } else {
            // Example at 3x density: 800x400 asks for 600x300, 400x800 for 300x600; a zero width
            // or height sends 0 and 0 to PicUtil.
            int targetWidth = DisplayUtil.dpToPx(200.0F);
            if (height != 0 && width != 0) {
                if (width >= height) {
                    targetHeight = (int) ((float) height / width * targetWidth);
                } else {
                    targetHeight = targetWidth;
                    targetWidth = (int) ((float) width / height * targetWidth);
                }
            } else {
                targetWidth = 0;
            }
            String scaledUrl = PicUtil.PicUrl4Scale(url, targetWidth, targetHeight);
            if (RelationshipApp.getPluginApp().getCurrentActivity() != null) {
                ImageLoadManager.loadImage(RelationshipApp.getPluginApp().getCurrentActivity(), scaledUrl, view,
                        R.drawable.default_chat_img, R.drawable.default_chat_img);
            }
        }
    }

    /**
     * Scales each axis independently to the exact target, so aspect ratio follows the given sizes.
     * Example: 900x450 to 450x225 uses factors 0.5 and 0.5. It returns a new bitmap and does not
     * recycle the input.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = width / w;
        float scaleHeight = height / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public int getUnreadCount() {
        // Sums the unread counts of all conversations. Example: counts 2, 0 and 5 give 7; an empty
        // list gives 0.
        int unreadCount = 0;
        if (conversations != null && conversations.size() != 0) {
            Iterator<YmtConversation> iterator = conversations.iterator();
            boolean hasNext = iterator.hasNext();
            int oldSize = conversations.size();
            synchronized (conversationLock) {
                for (YmtConversation item : conversations) {
                    unreadCount += item.getNot_read_cnt();
                    // counts again when the list changed meanwhile
                    if (oldSize != conversations.size()) {
                        return getUnreadCount();
                    }
                }
            }
        }

        return unreadCount;
    }

    /**
     * Called on an io thread on logout. It empties the in-memory conversations, index, message
     * lists and known ids, and resets the dialog page, last message id, init flag and quick
     * messages, so the next login starts a fresh init.
     */
    public void clearChatData() {
        if (conversations != null) {
            conversations.clear();
        }
        if (conversationsByDialog != null) {
            conversationsByDialog.clear();
        }
        if (pendingMessagesByDialog != null) {
            pendingMessagesByDialog.clear();
        }
        if (messageIds != null) {
            messageIds.clear();
        }
        YmtPluginApp.getPluginPrefrs().getPreferences().edit().putInt("init_dialog_page", 0).apply();
        RelationshipPrefrences.getInstance().setLastMessageId(0L);
        RelationshipPrefrences.getInstance().setDialogInited(false);
        RelationshipPrefrences.getInstance().saveQuickMessages(new ArrayList<QuickMessageEntity>());
    }

    /**
     * "notification" is the value of Context.NOTIFICATION_SERVICE; this cancels the system
     * notification directly, while markDialogRead goes through YmtNotificationMgr.
     */
    public void cancelSystemNotification(int dialogId) {
        ((NotificationManager) YMTApp.getContext().getSystemService("notification")).cancel(dialogId);
    }

    /**
     * Builds two fixed hints on every call: type 1 for phone numbers with text only, and type 2
     * for bank cards with a button and a page action.
     */
    public ArrayList<ChattingSysHintEntity> getSafetyHints() {
        ArrayList<ChattingSysHintEntity> safetyTips = new ArrayList<>();
        ChattingSysHintEntity tip1 = new ChattingSysHintEntity();
        tip1.type_id = 1;
        tip1.name = "phone_number";
        tip1.text = "\u70b9\u51fb\u53f7\u7801\uff0c\u53ef\u76f4\u63a5\u62e8\u6253\u7535\u8bdd\u3002\u5efa\u8bae\u4f7f\u7528\u793a\u4f8b\u5e73\u53f0\u4e0b\u5355\u4ea4\u6613\uff0c\u7ebf\u4e0b\u4ea4\u6613\u8bf7\u52a1\u5fc5\u6838\u5b9e\u5bf9\u65b9\u8eab\u4efd\uff0c\u8c28\u9632\u8bc8\u9a97\u3002";
        safetyTips.add(tip1);

        ChattingSysHintEntity tip2 = new ChattingSysHintEntity();
        tip2.type_id = 2;
        tip2.name = "bank_card";
        tip2.text = "\u7cfb\u7edf\u81ea\u52a8\u8bc6\u522b\u53ef\u80fd\u6709\u94f6\u884c\u5361\u53f7\u3002\u8bf7\u52a1\u5fc5\u6838\u5b9e\u5bf9\u65b9\u8eab\u4efd\uff0c\u5efa\u8bae\u4f7f\u7528\u793a\u4f8b\u5e73\u53f0\u53d1\u5e03\u4f9b\u5e94\u3001\u4e0b\u5355\u4ea4\u6613\uff0c\u8c28\u9632\u8bc8\u9a97\u3002";
        tip2.btn_text = "\u53bb\u53d1\u5e03\u4f9b\u5e94";
        tip2.btn_action = "ymtpage://publish_supply";
        safetyTips.add(tip2);
        return safetyTips;
    }

    /**
     * Collects the uids of peers of type 0 and asks the server about them. Nothing is sent, and
     * the callback is not called, when logged out or with no such peers. The reply's content is
     * not read; onComplete runs only on success, and a failure calls nothing.
     */
    public void checkUsersOnline(final FetchNewMessageCallBack callback) {
        if (!PhoneNumberManager.getInstance().isLogin()) {
            return;
        }
        if (conversations == null) {
            return;
        }
        final ArrayList<Long> userIds = new ArrayList<>();
        int oldSize = conversations.size();
        synchronized (conversationLock) {
            for (YmtConversation item : conversations) {
                if (item != null && item.getPeer_type() == 0) {
                    userIds.add((long) item.getPeer_uid());
                }
            }
        }

        if (userIds.size() == 0) {
            return;
        }
        API.fetch(new UserCenterApi.CheckUserOnlineRequest(userIds),
                new APICallback() {
                    @Override
                    public void handleResponse(BaseYmtResponse response) {
                        if (response == null || response.isStatusError()) {
                            return;
                        }
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }, "");
    }

    /**
     * Builds the view of a system tip from its json.
     */
    public static View createSysTipView(Context mContext, String jsonString) {
        // Returns null for an unknown type, or when the type requires a card that is missing. Card
        // texts are rendered as HTML, and every empty field hides its view or keeps the layout's
        // default.
        View v = null;
        final ChatSysTipsEntity chatSysTipsEntity =
                JsonHelper.fromJson(jsonString, ChatSysTipsEntity.class);
        if ("text".equals(chatSysTipsEntity.getType())) {
            v = LayoutInflater.from(mContext).inflate(R.layout.view_native_chat_system_hint, null);
            // Plain text tips hide the action area, so only the text shows.
            v.findViewById(R.id.ll_sys_hint_action).setVisibility(View.GONE);
            ((TextView) v.findViewById(R.id.tv_sys_hint)).setText(chatSysTipsEntity.getContent());
        } else if ("card".equals(chatSysTipsEntity.getType()) && chatSysTipsEntity.getCard() != null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.view_chat_card, null);

            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            TextView tv_sub_title = (TextView) v.findViewById(R.id.tv_sub_title);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
            TextView tv_desc = (TextView) v.findViewById(R.id.tv_desc);
            ImageView iv_img = (ImageView) v.findViewById(R.id.iv_img);

            final CardViewEntity card = chatSysTipsEntity.getCard();
            if (TextUtils.isEmpty(card.sub_title)) {
                tv_sub_title.setVisibility(View.GONE);
            } else {
                tv_sub_title.setText(Html.fromHtml(card.sub_title));
            }

            if (TextUtils.isEmpty(card.title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(Html.fromHtml(card.title));
            }

            if (TextUtils.isEmpty(card.content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(Html.fromHtml(card.content));
            }

            if (TextUtils.isEmpty(card.tail)) {
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setText(Html.fromHtml(card.tail));
            }

            if (TextUtils.isEmpty(card.img)) {
                iv_img.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(card.img, iv_img);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCardTarget(v, card.target_url);
                }
            });
        } else if (("evaluate".equals(chatSysTipsEntity.getType()) ||
                "service_evaluate".equals(chatSysTipsEntity.getType())) &&
                chatSysTipsEntity.getCard() != null) {
            final CardViewEntity card = chatSysTipsEntity.getCard();

            v = LayoutInflater.from(mContext).inflate(R.layout.view_chat_evaluate, null);

            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            final FiveStarsView fsv = (FiveStarsView) v.findViewById(R.id.fsv);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);

            if (!TextUtils.isEmpty(card.title)) {
                tv_title.setText(Html.fromHtml(card.title));
            }

            if (!TextUtils.isEmpty(card.content)) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(Html.fromHtml(card.content));
            } else {
                tv_content.setVisibility(View.GONE);
            }

            // Stars start at 0 and are selectable; sizes come from the current activity's
            // resources rather than mContext.
            fsv.setSelectable(true);
            fsv.setScroe(0);
            fsv.setStarSize(RelationshipApp.getInstance().getCurrentActivity().getResources()
                    .getDimensionPixelSize(R.dimen.px_48));
            fsv.setStarPadding(RelationshipApp.getInstance().getCurrentActivity().getResources()
                    .getDimensionPixelSize(R.dimen.px_32));
            fsv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a full score opens the positive page, a lower one the negative page
                    if (fsv.getScroe() > 0) {
                        if (fsv.getScroe() == 5) {
                            openCardTarget(v, card.positive_jump_url);
                        } else {
                            openCardTarget(v, card.negative_jump_url);
                        }
                    }
                }
            });
        } else if ("safty_warning".equals(chatSysTipsEntity.getType())
                && chatSysTipsEntity.getCard() != null) {
            final CardViewEntity card = chatSysTipsEntity.getCard();

            v = LayoutInflater.from(mContext).inflate(R.layout.view_sys_warn, null);

            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            TextView tv_msg_body_txt = (TextView) v.findViewById(R.id.tv_msg_body_txt);
            TextView tv_tail = (TextView) v.findViewById(R.id.tv_tail);
            ImageView iv_tail_icon = (ImageView) v.findViewById(R.id.iv_tail_icon);

            if (!TextUtils.isEmpty(card.title)) {
                tv_title.setText(Html.fromHtml(card.title));
            }

            if (!TextUtils.isEmpty(card.content)) {
                tv_msg_body_txt.setText(Html.fromHtml(card.content));
            }

            if (!TextUtils.isEmpty(card.tail)) {
                tv_tail.setText(Html.fromHtml(card.tail));
            }

            // falls back to the default tail icon
            if (TextUtils.isEmpty(card.img)) {
                ImageLoadManager.loadImage(v.getContext(), "http://img.example/misc/5a0bc78d6ef1432e4f49893812ba1d84.png", iv_tail_icon);
            } else {
                ImageLoadManager.loadImage(v.getContext(), card.img, iv_tail_icon);
            }

            // The whole warning view is clickable and opens target_url when one is set.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCardTarget(v, card.target_url);
                }
            });
        }
        return v;
    }

    /**
     * An empty url does nothing. Otherwise the url is resolved to an intent, wrapped in the plugin
     * proxy intent and started from the view's context; an unresolvable url is only logged.
     */
    private static void openCardTarget(View v, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = NativePageJumpManager.getInstance().getTargetIntent(v.getContext(), url);
            v.getContext().startActivity(PluginManager.getInstance().getProxyIntent(intent));
        } catch (NativePageJumpManager.NullReturnException e) {
            e.printStackTrace();
        }
    }

    @Receive(tag = {"action_chatOnLogout",
            "action_initDialogAndSequence",
            "action_fetchNewMessages",
            "action_processMessages",
            "action_notifyDataChange",
            "action_processCommonTips"
    })
    public void onEvent(Intent intent) {
        // Dispatches bus intents by action. A null intent or empty action returns quietly, while
        // an action outside the listed strings throws RuntimeException.
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_chatOnLogout":
                    // Cleared on an io thread, so logout does not block the caller.
                    Observable.just("").observeOn(Schedulers.io()).subscribe(s -> clearChatData());
                    break;
                case "action_initDialogAndSequence":
                    requestInitDialogs();
                    break;
                case "action_fetchNewMessages":
                    handleFetchMessages(intent);
                    break;
                case "action_processMessages":
                    handleCustomMessages(intent);
                    break;
                // Same action as the broadcast handled in the constructor; this bus route reloads
                // unread data from the database instead of comparing sequences.
                case "action_notifyDataChange":
                    LogUtil.log("push_flow_10", "notify_data_received");
                    String from = intent.getStringExtra("from");
                    if ("push".equals(from)) {
                        ChatMsgTracer.onNotifyReceived();
                    }
                    loadUnreadMessages(from);
                    break;
                case "action_processCommonTips":
                    handleCommonTips(intent);
                    break;
                default:
                    throw new RuntimeException("not case");
            }
        }
    }

    private void handleCommonTips(Intent intent) {
        // Tips arrive as a JSON array in the "chat_tips" extra; the callback does nothing, so only
        // registered listeners hear of the result.
        syncCommonTips(JsonHelper.fromJsonToList(intent.getStringExtra("chat_tips"), ChatCommonTips[].class), new FetchNewMessageCallBack() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void handleCustomMessages(Intent intent) {
        // "is_init_pull" defaults to false, and the messages come as a JSON array in "chat_msgs".
        processConversationsWithNewMsg(intent.getBooleanExtra("is_init_pull", false),
                JsonHelper.fromJsonToList(intent.getStringExtra("chat_msgs"), YmtConversionWithNewMsg[].class),
                new FetchNewMessageCallBack() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    private void handleFetchMessages(Intent intent) {
        // The "channalString" extra is the fetch channel; "push" also records completion in
        // ChatMsgTracer.
        final String fromWhere = intent.getStringExtra("channalString");

        fetchMessages(fromWhere, new FetchNewMessageCallBack() {
            @Override
            public void onComplete() {
                LogUtil.log("push_flow_12", "notify_fetch_messages_completed");

                if ("push".equals(fromWhere)) {
                    ChatMsgTracer.onFetchCompleted();
                }
                // The "open" poll of the chat screen posts no notification.
                if (!"open".equals(fromWhere)) {
                    notifyUnreadConversations();
                }
            }

            @Override
            public void onFailure() {
                LogUtil.log("push_flow_12", "notify_fetch_messages_failure");
            }
        });
    }

    /**
     * Registers a plugin callback that is told the unread count whenever new messages arrive.
     */
    @Receive(tag = {"action_registMessageCallBack"})
    public void onEvent(final IEventCallback<Intent, String> callBack) {
        Intent intent = callBack.getParam();
        if (intent != null) {
            try {
                switch (intent.getAction()) {
                    case "action_registMessageCallBack":
                        if (eventCallbacks == null) {
                            eventCallbacks = new ArrayList<>();
                        }
                        for (Iterator<WeakReference<IEventCallback>> iteratorItem = eventCallbacks.iterator();
                             iteratorItem.hasNext(); ) {
                            WeakReference<IEventCallback> item = iteratorItem.next();
                            if (item != null) {
                                IEventCallback eventCallback = item.get();
                                if (null != eventCallback) {
                                    if (callBack == eventCallback) {
                                        // already registered
                                        return;
                                    }
                                } else {
                                    iteratorItem.remove();
                                }
                            } else {
                                iteratorItem.remove();
                            }
                        }
                        eventCallbacks.add(new WeakReference<IEventCallback>(callBack));


                        // unreadCallback is held strongly by its field, so its weak entry in
                        // newMessageCallbacks never clears and it is registered only once.
                        if (unreadCallback == null) {
                            unreadCallback = new FetchNewMessageCallBack() {
                                @Override
                                public void onComplete() {
                                    int unreadCount = YmtChatManager.this.getUnreadCount();
                                    RxEvents.getInstance().post("action_getUnreadMsgInt_Result", unreadCount);
                                }

                                @Override
                                public void onFailure() {

                                }
                            };
                            addNewMessageCallback(unreadCallback);
                        }
                        break;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onResult(Boolean.toString(false));
            }
        }
    }

    /**
     * Null until the first registration; entries are weak, so a plugin callback stays only while
     * its owner holds it.
     */
    ArrayList<WeakReference<IEventCallback>> eventCallbacks;
    // reports the unread count after new messages arrived
    private FetchNewMessageCallBack unreadCallback;

    /**
     * Ignores null and callbacks already present, compared by identity, and purges cleared or null
     * entries while scanning. New listeners go to the end, so they are notified in registration
     * order.
     */
    public void addNewMessageCallback(FetchNewMessageCallBack callback) {
        if (callback == null) {
            return;
        }
        Iterator<WeakReference<FetchNewMessageCallBack>> iterator = newMessageCallbacks
                .iterator();
        while (iterator.hasNext()) {
            WeakReference<FetchNewMessageCallBack> weakReference = iterator.next();
            if (weakReference != null) {
                FetchNewMessageCallBack exist = weakReference.get();
                if (exist != null) {
                    if (exist == callback) {
                        return;
                    }
                } else {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
        newMessageCallbacks.add(new WeakReference<FetchNewMessageCallBack>(callback));
    }

    /**
     * Removes every entry whose listener is the given one; passing null removes all entries whose
     * listener has been collected.
     */
    public void removeNewMessageCallback(FetchNewMessageCallBack callback) {
        Iterator<WeakReference<FetchNewMessageCallBack>> iterator = newMessageCallbacks
                .iterator();
        while (iterator.hasNext()) {
            WeakReference<FetchNewMessageCallBack> weakReference = iterator.next();
            if (weakReference != null) {
                FetchNewMessageCallBack exist = weakReference.get();
                if (exist == callback) {
                    iterator.remove();
                }
            }

        }
    }


    /**
     * Reads every stored message id; the constructor runs this on an io thread.
     */
    public HashSet<Long> loadMessageIds() {
        HashSet<Long> result = new HashSet<>();
        IMessageOp op = (IMessageOp) ImplFactory.getImpl(IMessageOp.class);
        result.addAll(op.getAllMessageIds());
        return result;
    }

    /**
     * Dialog id to a map from message id to the tips attached to it; tips not yet tied to a
     * message sit under key 0.
     */
    HashMap<Integer, HashMap<Long, ArrayList<ChatSysTipsEntity>>> sysTipsByDialog = new HashMap<>();

    /**
     * A cached map is returned as is, even when empty; only a missing entry triggers a database
     * read.
     */
    public synchronized HashMap<Long, ArrayList<ChatSysTipsEntity>> getSysTipsByDialog(final int dialogId) {
        if (sysTipsByDialog == null) {
            sysTipsByDialog = new HashMap<>();
        }
        HashMap<Long, ArrayList<ChatSysTipsEntity>> dialogTips = sysTipsByDialog.get(dialogId);
        if (dialogTips == null) {
            dialogTips = loadSysTips(dialogId);
        }
        return dialogTips;
    }


    // loads the system tips of a dialog grouped by message id
    public HashMap<Long, ArrayList<ChatSysTipsEntity>> loadSysTips(final int dialogId) {
        if (sysTipsByDialog == null) {
            sysTipsByDialog = new HashMap<>();
        }

        HashMap<Long, ArrayList<ChatSysTipsEntity>> dialogTips = new HashMap<>();

        ArrayList<ChatSysTipsEntity> tips = ((ISysTipsDao) ImplFactory.getImpl(ISysTipsDao.class)).getTips(dialogId);

        for (ChatSysTipsEntity item : tips) {
            if (dialogTips.get(item.getMessage_id()) == null) {
                ArrayList<ChatSysTipsEntity> msgTips = new ArrayList<>();
                dialogTips.put(item.getMessage_id(), msgTips);
            }
            dialogTips.get(item.getMessage_id()).add(item);
        }
        sysTipsByDialog.put(dialogId, dialogTips);

        return dialogTips;
    }

    /**
     * Returns the dialog's live list at once and fills it later on the main thread with the first
     * count stored messages. An existing list is cleared and refilled in place, so references held
     * by callers stay valid. An empty result leaves the list as it was.
     */
    public ArrayList<YmtMessage> loadMessagePage(final int dialogId, final int count,
                                                 final FetchNewMessageCallBack callback) {
        if (pendingMessagesByDialog == null) {
            pendingMessagesByDialog = new ConcurrentHashMap<Integer, ArrayList<YmtMessage>>();
        }
        final ArrayList<YmtMessage> defaultValue = new ArrayList<YmtMessage>();
        if (pendingMessagesByDialog.get(dialogId) != null && pendingMessagesByDialog.get(dialogId).size() != 0) {
            RxDao.create(IMessageOp.class)
                    .subscribeOn(Schedulers.io())
                    .map(iMessageOp -> {
                        loadSysTips(dialogId);
                        return ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).getMessagePage(dialogId, 0, count);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        if (items != null) {
                            if (items.size() != 0) {
                                pendingMessagesByDialog.get(dialogId).clear();
                                pendingMessagesByDialog.get(dialogId).addAll(items);
                                sortDialogMessages(dialogId);
                            }
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
        } else {
            // The empty list is installed before the async read, so the caller receives the same
            // object that is filled later.
            pendingMessagesByDialog.put(dialogId, defaultValue);
            RxDao.create(IMessageOp.class)
                    .subscribeOn(Schedulers.io())
                    .map(iMessageOp -> {
                        loadSysTips(dialogId);
                        return iMessageOp.getMessagePage(dialogId, 0, count);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        if (items != null) {
                            if (items.size() != 0) {
                                defaultValue.clear();
                                defaultValue.addAll(items);
                                sortDialogMessages(dialogId);
                            } else {
                                // nothing stored locally, asks the server
                                defaultValue.clear();
                                defaultValue.addAll(items);
                                // Nothing is stored locally, so the server fetch fills this same
                                // list once it answers.
                                requestDialogMessages(dialogId, callback);
                            }
                            if (callback != null)
                                callback.onComplete();
                        }
                    });
        }
        return pendingMessagesByDialog.get(dialogId);
    }

    @Receive(tag = "evaluate_customer_service_finish")
    public void onServiceEvaluateFinish(final Long customerId) {
        // Deletes every "service_evaluate" tip in the database, then looks up the customer's
        // dialog with peer type 0 and removes those tips from that dialog's cache only. The UI is
        // asked to refresh only when that dialog's tips were cached.
        RxDao.create(ISysTipsDao.class)
                .subscribeOn(Schedulers.io())
                .doOnNext(iSysTipsDao -> iSysTipsDao.deleteByType("service_evaluate"))
                .map(iSysTipsDao -> ((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(customerId.longValue(), 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogId -> {
                    if (sysTipsByDialog.get(dialogId) != null && sysTipsByDialog.get(dialogId).keySet() != null) {
                        for (Map.Entry<Long, ArrayList<ChatSysTipsEntity>> entry : sysTipsByDialog.get(dialogId).entrySet()) {
                            Iterator<ChatSysTipsEntity> iterator = entry.getValue().iterator();
                            while (iterator.hasNext()) {
                                if ("service_evaluate".equals(iterator.next().getType())) {
                                    iterator.remove();
                                }
                            }
                        }
                        RxEvents.getInstance().post("update_chat_ui", "");
                    }
                });
    }

    @Receive(tag = "chat_evaluate_finish")
    public void onChatEvaluateFinish(Long id) {
        // Deletes "evaluate" tips of the open dialog in the database, passing the dialog id as a
        // string, then from its cache; listeners are told in either case.
        RxDao.create(ISysTipsDao.class)
                .subscribeOn(Schedulers.io())
                .doOnNext(iSysTipsDao -> iSysTipsDao.deleteByTypeInDialog("evaluate", "" + currentDialogId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iSysTipsDao -> {
                    // Only a dialog whose tips are cached has tips to drop in memory.
                    if (sysTipsByDialog.get(currentDialogId) != null) {
                        for (Map.Entry<Long, ArrayList<ChatSysTipsEntity>> entry : sysTipsByDialog.get(currentDialogId).entrySet()) {
                            Iterator<ChatSysTipsEntity> iterator = entry.getValue().iterator();
                            while (iterator.hasNext()) {
                                if ("evaluate".equals(iterator.next().getType())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    notifyNewMessageCallbacks();
                });
    }

    @Receive(tag = "action_getUnreadMsgInt")
    public void onRequestUnreadCount(Object o) {
        RxEvents.getInstance().post("action_getUnreadMsgInt_Result", getUnreadCount());
    }

    public boolean isOfficialId(long id) {
        return officialIds.contains(id);
    }

    /**
     * Example: an official id with type 0 is true; the same id with type 1 is false.
     */
    public boolean isOfficialPeer(long id, int type) {
        return officialIds.contains(id) && type == 0;
    }

    /**
     * Maps a call status code to its display text; unknown codes keep the given text.
     */
    public String getCallStatusText(int second, boolean isCaller, String callStatus) {
        // Caller and callee use separate tables; several codes give a constant name rather than
        // display text. Caller codes 3, 7 and 11 have no entry, so the given text is returned
        // unchanged.
        if (isCaller) {
            switch (second) {
                case -1:
                    callStatus = "\u901a\u8bdd\u5931\u8d25";
                    break;
                case 0:
                    callStatus = "\u5bf9\u65b9\u5df2\u62d2\u7edd";
                    break;
                case 1:
                    callStatus = "PEER_REJECT";
                    break;
                case 2:
                    callStatus = "\u5df2\u53d6\u6d88";
                    break;
                case 4:
                    callStatus = "NET_CHANGE";
                    break;
                case 5:
                    callStatus = "REJECT";
                    break;
                case 6:
                    callStatus = "\u5bf9\u65b9\u6b63\u5fd9";
                    break;
                case 8:
                    callStatus = "NET_ERROR";
                    break;
                case 9:
                    callStatus = "KICKED_OUT";
                    break;
                case 10:
                    callStatus = "CONFIG_ERROR";
                    break;
                case 12:
                    callStatus = "PROTOCOL_INCOMPATIBLE_SELF_LOWER";
                    break;
                case 13:
                    callStatus = "PROTOCOL_INCOMPATIBLE_PEER_LOWER";
                    break;
                case 14:
                    callStatus = "INVALIDE_CHANNELID";
                    break;
                case 15:
                    callStatus = "OPEN_DEVICE_ERROR";
                    break;
                case 16:
                    callStatus = "SYNC_REJECT";
                    break;
                case 17:
                    callStatus = "SYNC_ACCEPT";
                    break;
                case 18:
                    callStatus = "SYNC_HANGUP";
                    break;
                case 19:
                    callStatus = "\u5bf9\u65b9\u65e0\u5e94\u7b54";
                    break;
                case 20:
                    callStatus = "\u5df2\u53d6\u6d88";
                    break;
                case 21:
                    callStatus = "LOCAL_CALL_BUSY";
                    break;
                default:
                    break;
            }
        } else {
            // The callee table has no entry for -1, 3, 7 or 11, so those codes keep the given
            // text; code 6 gives "PEER_BUSY" here but display text for the caller.
            switch (second) {
                case 0:
                    callStatus = "\u5df2\u62d2\u7edd";
                    break;
                case 1:
                    callStatus = "PEER_REJECT";
                    break;
                case 2:
                    callStatus = "\u5bf9\u65b9\u5df2\u53d6\u6d88";
                    break;
                case 4:
                    callStatus = "NET_CHANGE";
                    break;
                case 5:
                    callStatus = "REJECT";
                    break;
                case 6:
                    callStatus = "PEER_BUSY";
                    break;
                case 8:
                    callStatus = "NET_ERROR";
                    break;
                case 9:
                    callStatus = "KICKED_OUT";
                    break;
                case 10:
                    callStatus = "CONFIG_ERROR";
                    break;
                case 12:
                    callStatus = "PROTOCOL_INCOMPATIBLE_SELF_LOWER";
                    break;
                case 13:
                    callStatus = "PROTOCOL_INCOMPATIBLE_PEER_LOWER";
                    break;
                case 14:
                    callStatus = "INVALIDE_CHANNELID";
                    break;
                case 15:
                    callStatus = "OPEN_DEVICE_ERROR";
                    break;
                case 16:
                    callStatus = "SYNC_REJECT";
                    break;
                case 17:
                    callStatus = "SYNC_ACCEPT";
                    break;
                case 18:
                    callStatus = "SYNC_HANGUP";
                    break;
                case 19:
                    callStatus = "\u5bf9\u65b9\u5df2\u53d6\u6d88";
                    break;
                case 20:
                    callStatus = "\u5bf9\u65b9\u5df2\u53d6\u6d88";
                    break;
                case 21:
                    callStatus = "LOCAL_CALL_BUSY";
                    break;
                default:
                    break;
            }
        }

        return callStatus;
    }
}
