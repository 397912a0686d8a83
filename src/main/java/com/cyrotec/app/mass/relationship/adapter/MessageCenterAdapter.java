/*
 * Lists PollingMsg push messages with title, time, an unread dot and an edit-mode delete checkbox,
 * and handles taps on them. Each getView binds a new MyOnClickListener to its message, and a tap
 * passes two EventHandler.aroundClick layers: onClick, AjcClosure3, handleClickAround,
 * AjcClosure1, then handleClick. In edit mode a tap toggles the message's selected flag, which
 * getSelectedMsgIds later collects; otherwise it marks the message read and opens a page chosen by
 * its action code. The adapter and its caller share the messages list, and the selected and read
 * flags are changed in place on those objects.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.manager.StagManager;
import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.manager.YmtNotificationMgr;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.activity.TextMessageActivity;
import com.cyrotec.app.mass.relationship.controller.MessageHasReadController;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageCenterAdapter extends BaseAdapter {
    /**
     * Package-private so MyOnClickListener and the delayed runnable can start activities from it;
     * handleTopic also casts it to Activity.
     */
    Context context;
    /**
     * Kept as the caller's list, not copied, so selection and read changes made here are visible
     * to the caller.
     */
    private List<PollingMsg> messages;
    private LayoutInflater inflater;
    /**
     * False at start; only setEditMode changes it, and getView and handleClick read it on every
     * bind and tap.
     */
    private boolean editMode;

    public MessageCenterAdapter(Context context, List<PollingMsg> messages) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the message; code that needs the PollingMsg has
        // to read messages.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private ImageView unreadHintView;
        private Button detailButton;
        private CheckBox deleteCheckBox;

        public void bindViews(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            unreadHintView = (ImageView) view.findViewById(R.id.img_unread_msg_hint);
            detailButton = (Button) view.findViewById(R.id.btn_to_detail);
            deleteCheckBox = (CheckBox) view.findViewById(R.id.cbx_delete);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows are inflated and their views looked up once, with the holder kept in the tag;
        // recycled rows reuse it. Inflating with a null parent means the root's XML layout params
        // are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_item_msg, null);
            viewHolder = new ViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every view is set on each bind, because a recycled row still shows the previous
        // message's state.
        viewHolder.deleteCheckBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        viewHolder.deleteCheckBox.setChecked(messages.get(position).isSelected());
        viewHolder.titleView.setText(messages.get(position).getText());
        String time = formatTime(messages.get(position).getTime());
        viewHolder.timeView.setText(time);
        // Only the value 1 counts as read; 0 or any other value shows the unread dot, while
        // handleClick only marks messages whose value is 0.
        boolean iRead = messages.get(position).getIsRead() == 1;
        viewHolder.unreadHintView.setVisibility(iRead ? View.GONE : View.VISIBLE);

        // One listener per bind, shared by the detail button and the whole row, so both taps act
        // the same for this message.
        MyOnClickListener onClickListener = new MyOnClickListener(messages.get(position));
        viewHolder.detailButton.setOnClickListener(onClickListener);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * A null time yields an empty string instead of a formatted value.
     */
    private String formatTime(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = "";
        if (time != null) {
            timeStr = format.format(time);
        }
        return timeStr;
    }

    /**
     * Becomes the stag extra when a native page intent has none, or is merged into the existing
     * stag through StagManager.mergeStag.
     */
    private static final String statChannelJson = "{\"st_channel\":\"推送列表\"}";

    class MyOnClickListener implements View.OnClickListener {

        // AspectJ join points of the NullReturnException handler and of onClick
        private static JoinPoint.StaticPart catchPart;
        private static JoinPoint.StaticPart onClickPart;

        /**
         * The message bound in getView; handleClick reads it and changes its selected and read
         * flags.
         */
        PollingMsg msg;

        static {
            initJoinPoints();
        }

        /**
         * Builds both static parts once at class load; onClick and the NullReturnException handler
         * make join points from them, so they exist before the first tap.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("MessageCenterAdapter.java", MyOnClickListener.class);
            catchPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.adapter.MessageCenterAdapter$MyOnClickListener",
                    "com.cyrotec.app.mass.manager.NativePageJumpManager$NullReturnException", "<missing>"), 172);
            onClickPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.cyrotec.app.mass.relationship.adapter.MessageCenterAdapter$MyOnClickListener",
                    "android.view.View", "arg0", "", "void"), 132);
        }

        public MyOnClickListener(PollingMsg msg) {
            super();
            this.msg = msg;
        }

        static final void handleClick(MyOnClickListener listener, View view, JoinPoint joinPoint) {
            // In edit mode a tap only flips the selected flag, unselected to selected or back, and
            // rebinds so the checkbox follows; no tracking or navigation happens.
            if (listener.outer().editMode) {
                boolean checked = listener.msg.isSelected();
                listener.msg.setSelected(checked ? false : true);
                listener.outer().notifyDataSetChanged();
            } else {
                // String concatenation turns a null id or topic into the text null instead of
                // throwing.
                StatServiceUtil.trackEvent("push_notification_click", "msg_id", listener.msg.getMessageId()+"",listener.msg.getTopic()+"", "from_push_list");
                // Read handling runs before navigation and only for a message with flag 0 and a
                // non-null id: the local flag, the system notification, a read ack, and the stored
                // flag, the last updated off the main thread by the AsyncTask.
                if (listener.msg.getIsRead()==0 && listener.msg.getMessageId() != null) {
                    listener.msg.setIsRead(1);
                    YmtNotificationMgr.getInstance().cancelNotification(listener.msg.getMessageId());//取消指定id的通知
                    MessageHasReadController.create(listener.msg.getMessageId() + "", listener.msg.getAction()).sendReadAck();
                    new MessageCenterAdapter$MyOnClickListener$1(listener).execute();
                }

                // Action 11 opens intentArg1 as a web page, 10 opens TextMessageActivity with the
                // text and intentArg1, and 12 routes to comment or other pages; any other action
                // navigates nowhere and only rebinds.
                if (11 == listener.msg.getAction()) {
                    PluginWorkHelper.jumpWebPage(listener.msg.getIntentArg1(), "消息中心");

                } else if (10 == listener.msg.getAction()) {
                    listener.outer().context.startActivity(TextMessageActivity.getIntent2Me(listener.outer().context, listener.msg.getText(), listener.msg.getIntentArg1()));
                } else if (12 == listener.msg.getAction()) {
                    // Topics starting with evaluate go to handleTopic; for example evaluate_done
                    // ends in the comment intent with mode "3".
                    if (listener.msg.getTopic()!=null && listener.msg.getTopic().startsWith("evaluate")){
                        listener.handleTopic(listener.msg);
                    } else {
                        if (!TextUtils.isEmpty(listener.msg.getIntentArg1())) {
                            // Only intentArg1 values starting with ymtpage try a native page; an
                            // empty value or any other prefix goes straight to
                            // PluginWorkHelper.jump.
                            if (listener.msg.getIntentArg1().startsWith("ymtpage")) {
                                Intent intent = null;
                                try {
                                    intent = NativePageJumpManager.getInstance().getTargetIntent(listener.outer().context, listener.msg.getIntentArg1());
                                } catch (NativePageJumpManager.NullReturnException e) {
                                    // The exception is passed to EventHandler.handleException with
                                    // a join point for this handler; intent then stays null and
                                    // the code falls through to PluginWorkHelper.jump.
                                    JoinPoint catchPoint = Factory.makeJP(catchPart, listener, null, e);
                                    EventHandler.getInstance().handleException(catchPoint);
                                }
                                if (intent != null) {
                                    String stag = intent.getStringExtra("stag");
                                    if (!TextUtils.isEmpty(stag)) {
                                        intent.putExtra("stag", StagManager.mergeStag(stag, statChannelJson));
                                    } else {
                                        intent.putExtra("stag", statChannelJson);
                                    }
                                    intent.putExtra("ist_replace", "1");
                                    listener.outer().context.startActivity(intent);
                                    // Returning here skips the notifyDataSetChanged below, so the
                                    // read flag set above shows only at the next rebind.
                                    return;
                                }
                            }
                        }
                        PluginWorkHelper.jump(listener.msg.getIntentArg1());
                    }
                }
                // Rebinds so the unread dot of a message just marked read disappears.
                listener.outer().notifyDataSetChanged();
            }
        }

        /**
         * Inner tap layer: wraps the same listener, view and join point in AjcClosure1, whose run
         * calls handleClick, and passes it to aroundClick again.
         */
        static final void handleClickAround(MyOnClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {listener, view, joinPoint};
            handler.aroundClick(new MessageCenterAdapter$MyOnClickListener$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        }

        /**
         * Outer tap layer: makes the execution join point from onClickPart, wraps it with this
         * listener and the view in AjcClosure3, and passes it to aroundClick; any throwable leaves
         * unchanged through rethrow.
         */
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] state = {this, view, joinPoint};
                handler.aroundClick(new MessageCenterAdapter$MyOnClickListener$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * With user role 1 it switches role, which requires the adapter's context to be an
         * Activity, shows a toast and delays the comment page by 2000 ms; any other role posts it
         * with no delay. A null topic does nothing. new Handler() binds to the calling thread's
         * Looper, so that thread must have one.
         */
        private void handleTopic(PollingMsg msg) {
            String topic = msg.getTopic();
            if (topic != null) {
                UserInfoManager manager = UserInfoManager.getInstance();
                boolean be2Buyer = manager.getUserRole() == 1;

                if (be2Buyer){
                    manager.switchRole((Activity)context);
                    ToastUtil.show("正在为您切换到买家身份...");
                }
                new Handler().postDelayed(new MessageCenterAdapter$MyOnClickListener$2(this, topic, msg), be2Buyer ? 2000 : 0);
            }
        }

        // rethrows any throwable unchanged without declaring it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static handlers and the helper classes reach the enclosing adapter's context,
         * editMode and notifyDataSetChanged.
         */
        MessageCenterAdapter outer() {
            return MessageCenterAdapter.this;
        }
    }

    /**
     * On an empty list this shows a toast and returns with editMode unchanged, so the mode cannot
     * be switched either way then. Otherwise every selection is cleared, both on entering and on
     * leaving edit mode, and the list is rebound.
     */
    public void setEditMode(boolean editMode) {
        if (ListUtil.isEmpty(messages)) {
            ToastUtil.show("没有可删除的消息");
            return;
        }
        this.editMode = editMode;
        for (PollingMsg msg : messages) {
            msg.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Collects getPulledMsgId, not getMessageId, of the selected messages in list order; returns
     * an empty list when none is selected.
     */
    public List<Integer> getSelectedMsgIds() {
        List<Integer> selectedMsgIds = new ArrayList<>();
        for (PollingMsg msg : messages) {
            if (msg.isSelected()) {
                selectedMsgIds.add(msg.getPulledMsgId());
            }
        }
        return selectedMsgIds;
    }
}
