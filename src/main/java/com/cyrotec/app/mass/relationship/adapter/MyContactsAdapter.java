/*
 * Binds a list of contacts to rows for an Android list view. getView reuses row views through a
 * ViewHolder tag and attaches, on every bind, listeners that capture that row's contact. A row
 * click shows the user card, the chat button opens a chat, and the phone button runs callContact,
 * which either places a call or shows a confirm dialog. Avatar load callbacks check the avatar
 * view's tag against the contact's id, so a recycled row is not given an older contact's name.
 * groupType and searching are read by the listeners at click time to choose statistics labels.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

public class MyContactsAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so recycled rows skip findViewById; it is stored as the row
     * view's tag.
     */
    private static class ViewHolder {
        FirstNameImageView avatarView;

        TextView nameView;

        UserTypeViewV5 userTypeView;

        ImageView moreButton, chatButton;

        LinearLayout onlineLayout;

        TextView activityView;
    }

    /**
     * Shared across rows and replaced on every getView call, so it only points to the most
     * recently bound row.
     */
    ViewHolder holder;

    Context context;

    /**
     * May be null: getCount then returns 0, but getItem and getView index into it without a check.
     */
    private ArrayList<YmtContacts> contacts;

    /**
     * The code treats 0 apart from every other value when it picks statistics labels for row
     * clicks and calls.
     */
    int groupType = 0;

    /**
     * Set only through setContactsWithSearch and read by listeners to choose the in_search
     * statistics labels.
     */
    boolean searching = false;

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * context must be an Activity for callContact to place a call, because it is cast to Activity
     * there.
     */
    public MyContactsAdapter(Context context, ArrayList<YmtContacts> contacts) {
        super();
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * Equivalent to setContactsWithSearch with searching false, so it also clears an earlier
     * search flag.
     */
    public void setContacts(ArrayList<YmtContacts> contacts) {
        setContactsWithSearch(contacts, false);
    }

    /**
     * Replaces the list and the search flag together, then notifies so the list view binds the
     * rows again.
     */
    public void setContactsWithSearch(ArrayList<YmtContacts> contacts, boolean searching) {
        this.contacts = contacts;
        this.searching = searching;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int arg0) {
        // There is no null or range check; a bad index throws from ArrayList.get.
        return contacts.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Returns 0 for every row, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This local is the single contact for this position and shadows the contacts list field.
        final YmtContacts contacts = this.contacts.get(position);

        // A new row is inflated with no parent and given a new holder as its tag; a recycled row
        // takes its holder from the tag.
        if (convertView == null) {
            convertView = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.list_item_my_contacts, null);
            holder = new ViewHolder();

            holder.avatarView = (FirstNameImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.userTypeView = (UserTypeViewV5) convertView.findViewById(R.id.utv);

            holder.moreButton = (ImageView) convertView.findViewById(R.id.iv_more_contacts_operation);
            holder.chatButton = (ImageView) convertView
                    .findViewById(R.id.iv_chat_contacts_operation);
            holder.onlineLayout = (LinearLayout) convertView.findViewById(R.id.ll_online);
            holder.activityView = (TextView) convertView.findViewById(R.id.tv_activity);
            convertView.setTag((holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, replacing the old one, so a click on a recycled row
        // acts on the contact now shown.
        convertView.setOnClickListener(new MyContactsAdapter$1(this, contacts));

        // The tag is set to this contact's id before the load starts, so the avatar callbacks can
        // check whether the view still shows the same contact.
        holder.avatarView.setTag(R.id.image_tag, contacts.customer_id);

        // If the view is rebound from id 42 to 57 before the first load reports, the tag reads 57
        // and the callbacks for 42 change nothing.
        ImageLoadManager.loadAvatar(context, contacts.user_avatar, holder.avatarView)
                .onStart(MyContactsAdapter$$Lambda$1.lambdaFactory$(holder.avatarView, contacts))
                .onError(MyContactsAdapter$$Lambda$2.lambdaFactory$(holder.avatarView, contacts));
        holder.nameView.setText(contacts.name);
        holder.userTypeView.setInfo(contacts.user_tag, 1, contacts.customer_id);

        holder.chatButton.setOnClickListener(MyContactsAdapter$$Lambda$3.lambdaFactory$(this, contacts));

        holder.moreButton.setOnClickListener(MyContactsAdapter$$Lambda$4.lambdaFactory$(this, contacts));
        // Uses the same test as callContact, so the disabled phone icon matches a click that opens
        // the dialog instead of a call.
        if (contacts.call_flag == 2 || TextUtils.isEmpty(contacts.mobile)) {
            holder.moreButton.setImageResource(R.drawable.my_contract_phone_unable);
        } else {
            holder.moreButton.setImageResource(R.drawable.my_contract_phone);
        }
        // Only the value 1 shows the online indicator; any other value hides it and frees its
        // space.
        if (contacts.online == 1) {
            holder.onlineLayout.setVisibility(View.VISIBLE);
        } else {
            holder.onlineLayout.setVisibility(View.GONE);
        }
        holder.activityView.setText(contacts.desc);

        return convertView;
    }

    // Shows the first name only while the avatar view is still bound to this contact.
    static void onAvatarLoadStart(FirstNameImageView firstNameImageView, YmtContacts contacts) {
        // The tag must be a Long; getView sets it from customer_id before it starts the load.
        long longValue = ((Long) firstNameImageView.getTag(R.id.image_tag)).longValue();
        if (longValue == contacts.customer_id) {
            firstNameImageView.setFirstName(contacts.name);
        }
    }

    /**
     * Applies the same tag check as onAvatarLoadStart and sets the first name the same way; the
     * error itself is ignored.
     */
    static void onAvatarLoadError(FirstNameImageView firstNameImageView, YmtContacts contacts, Throwable error) {
        long longValue = ((Long) firstNameImageView.getTag(R.id.image_tag)).longValue();
        if (longValue == contacts.customer_id) {
            firstNameImageView.setFirstName(contacts.name);
        }
    }

    /**
     * Gives the phone button listener access to the private callContact; the view argument is not
     * used.
     */
    static void onMoreClick(MyContactsAdapter adapter, YmtContacts contacts, View view) {
        adapter.callContact(contacts);
    }

    /**
     * Logs focus_list_call, then one my_phone_book event using the same groupType and searching
     * rules as a row click but with call_ labels. If call_flag is 2 or mobile is empty, a confirm
     * dialog is shown whose buttons are the shared dismiss listener and a chat listener for this
     * contact. Otherwise MyPhoneBookController places the call, with context cast to Activity.
     */
    private void callContact(YmtContacts contacts) {
        StatServiceUtil.trackEvent("focus_list_call", "", "", "", "");
        if (groupType == 0) {
            if (searching) {
                StatServiceUtil.trackEvent("my_phone_book", "click", "call_contacts_in_search", "", "" + contacts.customer_id);
            } else {
                StatServiceUtil.trackEvent("my_phone_book", "click", "call_contacts", "", "" + contacts.customer_id);
            }
        } else {
            StatServiceUtil.trackEvent("my_phone_book", "click", "call_contacts_in_group", "", "" + contacts.customer_id);
        }
        if (contacts.call_flag == 2 || TextUtils.isEmpty(contacts.mobile)) {
            RelationshipApp.getInstance().getPopUpViewManager().showConfirmDialog(context, "互相关注对方，即可免费拨打400电话。", "跟对方聊一聊，邀请对方关注你吧：）",
                    false, "取消", MyContactsAdapter$$Lambda$5.lambdaFactory$(), "聊一聊",
                    MyContactsAdapter$$Lambda$6.lambdaFactory$(this, contacts));
        } else {
            MyPhoneBookController.getInstance().callContact((Activity) context, contacts);
        }
    }

    /**
     * Returns the first character as a string, or "" for null or empty input; "Anna" gives "A".
     */
    private String firstLetter(String str) {
        return TextUtils.isEmpty(str) ? "" : ("" + str.charAt(0));
    }

}
