/*
 * Shows a three-tab page: tabs 0 and 2 are child fragments kept alive and switched by show/hide,
 * while tab 1 is a list view in this fragment's own layout, filled from the phone-book controller.
 * A broadcast receiver lives from onCreate to onDestroy and reacts to the phone-book controller's
 * actions. It offers newly found contacts, closes the upload progress, or refreshes the list.
 * onCreateView must run before onActivityCreated, because the showTab(0) call there touches the
 * tab views and the list. Each tab's layout title is captured once so unread counts can be
 * appended and later removed.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.adapter.MyContactsAdapter;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.mass.relationship.controller.UploadSysContacts;
import com.cyrotec.app.mass.relationship.view.AddNewContactsDialog;
import com.cyrotec.app.mass.relationship.view.UplodingContactsProgressDialog;
import com.cyrotec.app.plugin.common.YmtPluginApp;

/**
 * The chat page's tabs: 0 the dialogs, 1 the phone book's contacts, 2 the recent calls. Each tab shows its
 * unread count.
 */
public class MessageTabFragment extends Fragment {

    /**
     * Filled in onCreateView in the order of the id array there, so index i is tab i.
     */
    private final TextView[] tabViews = new TextView[3];
    /**
     * The layout's own title text, kept so setUnreadMsgCount rebuilds from it instead of stacking
     * counts onto an already counted title.
     */
    private final String[] titles = new String[3];
    /** The fragments of tabs 0 and 2; tab 1 is a list of this page. */
    private final Fragment[] tabFragments = new Fragment[3];
    /**
     * Created in onCreateView; showTab and the receiver both write the phone book's current list
     * into the adapter.
     */
    private ListView contactsList;
    private MyContactsAdapter contactsAdapter;
    /**
     * Stays -1 until the first showTab; while it is -1, onActivityResult forwards nothing.
     */
    private int currentTab = -1;
    /**
     * Only the latest progress dialog is held, so a dismiss broadcast closes that one alone; it is
     * null until an upload has started.
     */
    private UplodingContactsProgressDialog uploadingDialog;

    /** New phone contacts are offered; the progress shows while the chosen ones upload; the contacts tab follows the book. */
    private final BroadcastReceiver phoneBookReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action picks the branch; the filter in onCreate admits only three actions.
            if (MyPhoneBookController.ACTION_NEW_CONTACTS.equals(intent.getAction())) {
                // Its add button starts the upload and closes it; cancelling it uploads nothing.
                new AddNewContactsDialog(getActivity(),
                        intent.getParcelableArrayListExtra(MyPhoneBookController.EXTRA_NEW_CONTACTS),
                        intent.getParcelableArrayListExtra(MyPhoneBookController.EXTRA_EDIT_CONTACTS)) {
                    @Override
                    public void dismiss() {
                        // Checked after super.dismiss, so the progress dialog replaces the
                        // contacts dialog rather than stacking over it; no upload running means
                        // nothing more is shown.
                        super.dismiss();
                        if (UploadSysContacts.getInstance().isUploading()) {
                            // Each upload replaces the reference held for the dismiss broadcast.
                            uploadingDialog = new UplodingContactsProgressDialog(getActivity());
                            uploadingDialog.show();
                        }
                    }
                }.show();
            } else if (MyPhoneBookController.ACTION_DISMISS_DIALOG.equals(intent.getAction())) {
                // A dismiss broadcast can arrive before any upload dialog was ever made.
                if (uploadingDialog != null) {
                    uploadingDialog.dismiss();
                }
            } else {
                // Reached only for ACTION_DATA_CHANGED, the one remaining action the filter lets
                // through.
                contactsAdapter.setContacts(MyPhoneBookController.getInstance().getContactList());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(MyPhoneBookController.ACTION_NEW_CONTACTS);
        filter.addAction(MyPhoneBookController.ACTION_DISMISS_DIALOG);
        filter.addAction(MyPhoneBookController.ACTION_DATA_CHANGED);
        // Registered on the activity for the fragment's whole life, which outlasts its view
        // between onDestroyView and onDestroy; onDestroy undoes it on the same activity.
        getActivity().registerReceiver(phoneBookReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(phoneBookReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tab, container, false);
        // This order fixes the tab indices used everywhere else: dialogs 0, contacts 1, calls 2.
        int[] ids = {R.id.tv_tab_dialogs, R.id.tv_tab_contacts, R.id.tv_tab_calls};
        for (int i = 0; i < 3; i++) {
            final int tab = i;
            tabViews[i] = (TextView) view.findViewById(ids[i]);
            // Read before any count has been added, so it is the bare title.
            titles[i] = tabViews[i].getText().toString();
            tabViews[i].setOnClickListener(v -> showTab(tab));
        }
        contactsList = (ListView) view.findViewById(R.id.lv_contacts);
        // Starts with no contacts; showTab(1) or a data-change broadcast fills it.
        contactsAdapter = new MyContactsAdapter(getActivity(), null);
        contactsList.setAdapter(contactsAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child manager restores its fragments, and looking them up by tag
        // reuses them instead of adding duplicates.
        tabFragments[0] = getChildFragmentManager().findFragmentByTag("tab0");
        tabFragments[2] = getChildFragmentManager().findFragmentByTag("tab2");
        // Both fragments are added in one transaction, so a missing tab0 is taken to mean neither
        // exists.
        if (tabFragments[0] == null) {
            tabFragments[0] = new MessageDialogsFragment();
            tabFragments[2] = new LatestDialFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_tab_content, tabFragments[0], "tab0")
                    .add(R.id.fl_tab_content, tabFragments[2], "tab2")
                    .commitNow();
        }
        showTab(0);
    }

    /** Shows the tab and hides the others; the contacts tab reloads the phone book. */
    public void showTab(int tab) {
        // Recorded before the transaction, because onActivityResult routes results by it.
        currentTab = tab;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < 3; i++) {
            tabViews[i].setSelected(i == tab);
            // Tab 1 has no fragment, so choosing it hides both fragments and shows none.
            if (tabFragments[i] != null) {
                if (i == tab) {
                    transaction.show(tabFragments[i]);
                } else {
                    transaction.hide(tabFragments[i]);
                }
            }
        }
        // Runs at once and does not throw when called after the state was saved, such as a click
        // that lands after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss();
        for (Fragment fragment : tabFragments) {
            if (fragment != null) {
                // Only the shown fragment gets true; on tab 1 the slot is null, so both fragments
                // get false.
                fragment.setUserVisibleHint(fragment == tabFragments[tab]);
            }
        }
        contactsList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        if (tab == 1) {
            // Shows the cached list at once, then reloads the book and posts the new list through
            // the app's handler whether or not the load succeeded.
            contactsAdapter.setContacts(MyPhoneBookController.getInstance().getContactList());
            MyPhoneBookController.getInstance().loadContacts(isSuccess -> YmtPluginApp.getHanler().post(
                    () -> contactsAdapter.setContacts(MyPhoneBookController.getInstance().getContactList())));
        }
    }

    /** Shows count on the tab's title ("最近通话(3)"), or the bare title for 0. */
    public void setUnreadMsgCount(int tab, int count) {
        // The views are null until onCreateView, and a count sent earlier is dropped; a tab
        // outside 0..2 throws.
        if (tabViews[tab] != null) {
            // A count of 0 or below shows the bare title again, e.g. "最近通话(3)" goes back to
            // "最近通话".
            tabViews[tab].setText(count > 0 ? titles[tab] + "(" + count + ")" : titles[tab]);
        }
    }

    /** A result for a page opened from a tab goes to the tab shown. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no target before the first showTab, nor on tab 1, which has no fragment; in
        // those cases the result goes nowhere.
        if (currentTab >= 0 && tabFragments[currentTab] != null) {
            tabFragments[currentTab].onActivityResult(requestCode, resultCode, data);
        }
    }
}
