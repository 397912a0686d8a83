/*
 * Backs a list of saved quick messages, loaded from RelationshipPrefrences when built and reloaded
 * from there on every refresh. In delete mode each row shows a delete icon; tapping it opens a
 * confirmation dialog, and on OK a delete request goes out through API.fetch. A successful
 * response carries the remaining messages, which are saved back to preferences on an IO thread
 * before the adapter is refreshed. Each refresh reads preferences off the main thread and then
 * refills the same list on the main thread before the views are told to redraw.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.RelationshipPrefrences;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.mass.relationship.apiEntity.QuickMessageEntity;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuickMessageAdapter extends BaseAdapter {
    /**
     * Assigned only in the constructor; refreshes clear and refill this same list, so getCount and
     * getItem read whatever was last swapped in.
     */
    ArrayList<QuickMessageEntity> messages;
    Context context;
    /**
     * Reassigned on each getView call to the holder of the row being bound.
     */
    private ViewHolder viewHolder;
    /**
     * Starts false and decides whether every row shows its delete icon.
     */
    private boolean deleteMode;

    public QuickMessageAdapter(Context context) {
        super();
        this.context = context;
        messages = RelationshipPrefrences.getInstance().getQuickMessages();
        deleteMode = false;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift when a message before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; a recycled row already carries its holder
        // in the tag set below.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_quick_message, null);
            viewHolder = new ViewHolder();
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_del);
            viewHolder.messageText = (TextView) convertView.findViewById(R.id.tv_quick_message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled row keeps whatever state its last
        // position left.
        if(deleteMode){
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        viewHolder.messageText.setText(messages.get(position).toString());

        // A new listener is set on each bind so the icon acts on this row's position, replacing
        // the listener of the recycled row.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage(RelationshipApp.getInstance().getString(R.string.del_quick_message_tip))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is read by position when OK is pressed, from the list
                                // contents at that moment; the tapped view is passed along with
                                // the request.
                                API.fetch(new NativeChatApi.QuickMessageDelRequest(messages.get(position).getMsg_id()), new APICallback() {
                                    @Override
                                    public void completedResponse(IAPIRequest request, final IAPIResponse response) {
                                        // On an error status nothing is saved and the list is not
                                        // refreshed.
                                        if (!response.isStatusError()) {
                                            final NativeChatApi.QuickMessageDelResponse response1 = (NativeChatApi.QuickMessageDelResponse) response;
                                            // Store the remaining quick messages off the main thread, then refresh
                                            Observable.just(null)
                                                    .map(integer -> {
                                                        // A null result is stored as an empty list, so the
                                                        // refresh that follows shows no messages.
                                                        if (response1.res != null) {
                                                            RelationshipPrefrences.getInstance().saveQuickMessages(response1.res);
                                                        } else {
                                                            RelationshipPrefrences.getInstance().saveQuickMessages(new ArrayList<QuickMessageEntity>());
                                                        }
                                                        return null;
                                                    })
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(integer -> {
                                                        // Goes through the override below, which rereads
                                                        // what was just saved before redrawing.
                                                        QuickMessageAdapter.this.notifyDataSetChanged();
                                                    });
                                        }
                                    }
                                }, v);
                            }
                        }).create().show();
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        public TextView messageText;
        public ImageView deleteIcon;
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    /**
     * Refreshes so that every visible row is bound again with the icon shown or hidden.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Every refresh, including a delete-mode toggle, reloads the saved quick messages off the
        // main thread and swaps them in on the main thread, so the list and its count change
        // together.
        Observable.just(null)
                .map(integer -> RelationshipPrefrences.getInstance().getQuickMessages())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // Clearing and refilling happen in the same main-thread step, so the list is
                    // never seen half-filled by the adapter.
                    messages.clear();
                    messages.addAll(saved);
                    // Calls the base notification, because calling this class's own override would
                    // reload the list again.
                    super.notifyDataSetChanged();
                });

    }
}
