/*
 * Shows a centered contact dialog in one of two modes, which onCreate picks. In view mode it shows
 * a read-only list with a message and a single button that closes the dialog. In add mode it shows
 * a checkable list of system contacts, with selected contacts first and existing ones after. The
 * adapter copies both lists into sets that hold the check state, while row order still comes from
 * the dialog's own lists. Confirming sends the checked sets to the phone book controller and
 * dismisses; cancelling instead tells the controller to mark system contacts read.
 */
package com.cyrotec.app.mass.relationship.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.apiEntity.SysContacts;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.plugin.common.view.DefaultAvatarView;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;

import java.util.ArrayList;
import java.util.HashSet;

public class AddNewContactsDialog extends AlertDialog {

    /**
     * Rows shown after the selected ones in add mode; stays null when the view-mode constructor is
     * used.
     */
    private ArrayList<SysContacts> existingContacts;
    ArrayList<SysContacts> selectedContacts;
    AddNewContactsAdapter adapter;
    private ListView lv;
    private TextView tvAddNewContacts;
    /**
     * A non-null, non-empty list here is what makes onCreate choose view mode.
     */
    private ArrayList<YmtContacts> viewContacts;
    private TextView tv1;
    private String message;

    /**
     * Add-mode constructor; viewContacts stays null, so onCreate always takes the add branch.
     */
    public AddNewContactsDialog(Context context, ArrayList<SysContacts> existingContacts, ArrayList<SysContacts> selectedContacts) {
        super(context);
        this.existingContacts = existingContacts;
        this.selectedContacts = selectedContacts;
    }

    /**
     * View-mode constructor; if the list is null or empty, onCreate still falls through to add
     * mode, where both SysContacts lists are null and the adapter shows zero rows.
     */
    public AddNewContactsDialog(Context context, ArrayList<YmtContacts> viewContacts, String message) {
        super(context);
        this.viewContacts = viewContacts;
        this.message = message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        //设置窗口高度为包裹内容
        lp.gravity = Gravity.CENTER;
        // Width is a fixed dimension read through the application's resources, not the dialog's
        // context.
        lp.width = RelationshipApp.getInstance().getResources().getDimensionPixelSize(R.dimen.px_678);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Both branches inflate the same layout and differ only in how it is wired.
        if (viewContacts != null && viewContacts.size() != 0) {
            View view = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.view_add_new_contacts_pop_up, null);
            setContentView(view);
            initViewView();
        } else {
            View view = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.view_add_new_contacts_pop_up, null);
            setContentView(view);
            initAddView();
        }

    }

    private void initAddView() {
        lv = (ListView) findViewById(R.id.lv);
        adapter = new AddNewContactsAdapter();
        tvAddNewContacts = (TextView) findViewById(R.id.tv_add_new_contacts);
        tvAddNewContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes fresh list copies of the check sets, so unchecked rows are left out.
                // dismiss() does not fire the cancel listener below, so confirming never triggers
                // markSysContactRead.
                if (adapter != null)
                    MyPhoneBookController.getInstance().uploadChangedSysContacts(adapter.getExistingContacts(), adapter.getSelectedContacts());
                dismiss();
            }
        });

        lv.setAdapter(adapter);
        // Fires only when the dialog is cancelled, for example by the back key, not after
        // dismiss(), so it covers leaving without confirming.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MyPhoneBookController.getInstance().markSysContactRead(2);
            }
        });
    }

    private void initViewView() {
        lv = (ListView) findViewById(R.id.lv);
        // A local adapter, so the field adapter stays null in view mode.
        ViewContactsAdapter adapter = new ViewContactsAdapter();
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv1.setText(message);
        tvAddNewContacts = (TextView) findViewById(R.id.tv_add_new_contacts);
        tvAddNewContacts.setText("我知道了");
        tvAddNewContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        lv.setAdapter(adapter);
    }

    private class ViewContactsAdapter extends BaseAdapter {


        public ViewContactsAdapter() {

        }

        @Override
        public int getCount() {
            // getItem has no null guard and relies on ListView only asking for positions below
            // this count.
            return viewContacts == null ? 0 : viewContacts.size();
        }

        @Override
        public Object getItem(int position) {
            return viewContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids carry no meaning here.
            return 0;
        }

        /**
         * Reassigned on every getView call and only used within that call.
         */
        private ViewHolder holder;

        private class ViewHolder {
            public FirstNameImageView avatar;
            public TextView nameView;
            public ImageView checkView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final YmtContacts contact = (YmtContacts) getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.list_item_select_contacts, null);
                holder.avatar = (FirstNameImageView) convertView.findViewById(R.id.iv_avatar);
                holder.checkView = (ImageView) convertView.findViewById(R.id.iv_checked);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(contact.name);
            // The check mark is hidden because this list is read-only.
            holder.checkView.setVisibility(View.GONE);
            holder.avatar.setFirstName(contact.name);
            return convertView;

        }
    }


    class AddNewContactsAdapter extends BaseAdapter {
        /**
         * These sets shadow the dialog's lists of the same names. Unqualified names inside the
         * adapter mean the sets, which hold check state; the qualified outer lists give row order
         * and count.
         */
        HashSet<SysContacts> existingContacts = new HashSet<SysContacts>();
        HashSet<SysContacts> selectedContacts = new HashSet<SysContacts>();
        private boolean checkable = true;

        public void setCheckable(boolean checkable) {
            this.checkable = checkable;
        }

        /**
         * Fills both sets with the full incoming lists, so every row starts checked; duplicates
         * collapse according to SysContacts equals and hashCode.
         */
        public AddNewContactsAdapter() {


            if (AddNewContactsDialog.this.existingContacts != null) {
                this.existingContacts.addAll(AddNewContactsDialog.this.existingContacts);
            }

            if (AddNewContactsDialog.this.selectedContacts != null) {
                this.selectedContacts.addAll(AddNewContactsDialog.this.selectedContacts);
            }
        }

        @Override
        public int getCount() {
            // Counts from the outer lists, not the sets, so unchecking a contact never removes its
            // row. With 2 selected and 3 existing contacts this returns 5.
            int count1 = AddNewContactsDialog.this.existingContacts == null ? 0 : AddNewContactsDialog.this.existingContacts.size();
            int count2 = AddNewContactsDialog.this.selectedContacts == null ? 0 : AddNewContactsDialog.this.selectedContacts.size();
            return count1 + count2;
        }

        @Override
        public Object getItem(int position) {
            // Positions below the selected count map into selectedContacts, and the rest into
            // existingContacts shifted by that count. With 2 selected, position 3 returns
            // existingContacts.get(1).
            if (position < (AddNewContactsDialog.this.selectedContacts == null ? 0 : AddNewContactsDialog.this.selectedContacts.size())) {
                return AddNewContactsDialog.this.selectedContacts.get(position);
            } else {
                return AddNewContactsDialog.this.existingContacts.get(position - (AddNewContactsDialog.this.selectedContacts == null ? 0 : AddNewContactsDialog.this.selectedContacts.size()));
            }

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private ViewHolder holder;

        private class ViewHolder {
            public FirstNameImageView avatar;
            public TextView nameView;
            public ImageView checkView;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int theposition = position;
            final SysContacts contact = (SysContacts) getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.list_item_select_contacts, null);
                holder.avatar = (FirstNameImageView) convertView.findViewById(R.id.iv_avatar);
                holder.checkView = (ImageView) convertView.findViewById(R.id.iv_checked);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(contact.name);
            if (checkable) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            // A row shows checked if its contact is in either set.
            if (selectedContacts.contains(contact) || existingContacts.contains(contact)) {
                holder.checkView.setImageResource(R.drawable.check_green_checked);
            } else {
                holder.checkView.setImageResource(R.drawable.check_green_normal);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the same boundary as getItem, with the captured position, to choose
                    // which set to toggle. With 2 selected, a tap on position 1 flips membership
                    // in the selected set and a tap on position 2 flips it in the existing set.
                    if (theposition < (AddNewContactsDialog.this.selectedContacts == null ? 0 : AddNewContactsDialog.this.selectedContacts.size())) {
                        if (selectedContacts.contains(contact)) {
                            selectedContacts.remove(contact);
                        } else {
                            selectedContacts.add(contact);
                        }
                    } else {
                        if (existingContacts.contains(contact)) {
                            existingContacts.remove(contact);
                        } else {
                            existingContacts.add(contact);
                        }
                    }
                    // Forces a rebind so every visible row redraws its check image from the
                    // updated sets.
                    AddNewContactsAdapter.this.notifyDataSetChanged();
                }
            });

            // The avatar bitmap is rebuilt on each bind from the first character of the name.
            holder.avatar.setImageBitmap(DefaultAvatarView.createBitmap(RelationshipApp.getInstance().getLayoutInflater(), firstLetter(contact.name)));

            return convertView;

        }

        public ArrayList<SysContacts> getSelectedContacts() {

            // Order follows HashSet iteration, not row order; the caller gets a new list, so
            // changing it leaves the adapter's sets untouched.
            ArrayList<SysContacts> contactsArrayList = new ArrayList<>();
            contactsArrayList.addAll(this.selectedContacts);
            return contactsArrayList;
        }

        public ArrayList<SysContacts> getExistingContacts() {

            ArrayList<SysContacts> contactsArrayList = new ArrayList<>();
            contactsArrayList.addAll(this.existingContacts);
            return contactsArrayList;
        }
    }

    /**
     * Returns the first UTF-16 char as a string, for example "Lee" gives "L"; a null or empty name
     * gives an empty string.
     */
    private String firstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.charAt(0) + "";
    }


}
