/*
 * Binds a list of recommended users into RecyclerView rows, each with a name, recent news, an
 * avatar and an add button. initViewHolder inflates one row layout and wraps it in
 * DailyRecommendViewHolder, and configViewHolder casts the item at that position to
 * PhoneBookUserEntity and wires the views. When is_my_contact is 1, the add button shows
 * btn_add_contract_no with no listener. Otherwise a click starts an add-to-phone-book request
 * behind a progress dialog, and success sets the entity's flag to 1. Tapping the row or the avatar
 * logs a stat event and opens the user card.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.apiEntity.PhoneBookUserEntity;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import rx.Subscription;

public class DailyRecommendUserListAdapter extends BaseRecyclerViewAdapter {
	private int primaryColor, secondaryColor;
	/**
	 * The activity passed to the constructor, used to load drawables and avatars while binding.
	 */
	Context context;
	/**
	 * Holds the pending add request; this one field is shared by every row, so each click replaces
	 * it, and the callback unsubscribes and clears it.
	 */
	Subscription subscription;

	public DailyRecommendUserListAdapter(Activity context, LinearLayoutManager layoutManager) {
		super(context, layoutManager);
		this.context = context;
		primaryColor = context.getResources().getColor(
				R.color.color_00ac8b);
		secondaryColor = context.getResources().getColor(R.color.color_999999);
	}


	@Override
	public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {

		// The view is inflated with no parent, so the root's layout params from XML are dropped;
		// the explicit params set next make each row full width and as tall as its content.
		View layoutView = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.list_item_daily_recommend_user, null);
		layoutView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return new DailyRecommendViewHolder(layoutView);
	}


	@Override
	public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
		final PhoneBookUserEntity entity = (PhoneBookUserEntity) dataItemList.get(position);
		final DailyRecommendViewHolder viewHolder = (DailyRecommendViewHolder) holder;
		viewHolder.nameView.setText(entity.name);
		viewHolder.recentNewsView.setText(entity.recent_news);
		// Rows are recycled, so both branches set the image and the listener; a reused holder
		// never keeps the previous item's button state.
		if(entity.is_my_contact == 1){
			Drawable btnDrawable = context.getResources().getDrawable(R.drawable.btn_add_contract_no);
			viewHolder.addButton.setImageDrawable(btnDrawable);
			viewHolder.addButton.setOnClickListener(null);
		}else {
			Drawable btnDrawable = context.getResources().getDrawable(R.drawable.btn_add_contract);
			viewHolder.addButton.setImageDrawable(btnDrawable);
			viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelper.showProgressDialog(RelationshipApp.getInstance().getCurrentActivity());
					subscription = PluginWorkHelper.addInPhoneBook(entity.customer_id, entity.name, new SimpleEventCallback<Boolean>() {
						@Override
						public void onEvent(Boolean isSuccess) {
							try {
								subscription.unsubscribe();
								subscription = null;
							}catch (Throwable e){
								// ignored: the subscription may already be null
							}

							// The result is handled by posting to the current activity's UI
							// thread; if getCurrentActivity returns null, the dialog is not
							// dismissed and no toast is shown.
							if (RelationshipApp.getInstance().getCurrentActivity() != null) {
								RelationshipApp.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										DialogHelper.dismissProgressDialog();
										if (isSuccess) {
											// Setting the flag on the entity makes later binds of
											// this position take the is_my_contact == 1 branch.
											entity.is_my_contact = 1;
											Drawable btnDrawable = context.getResources().getDrawable(R.drawable.btn_add_contract_no);
											viewHolder.addButton.setImageDrawable(btnDrawable);
											viewHolder.addButton.setOnClickListener(null);
											ToastUtil.show("关注成功");
										} else {
											ToastUtil.show("关注失败");
										}
									}
								});

							}
						}
					}, "");
				}
			});

		}

		viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatServiceUtil.trackEvent("daily_recommend_users", "item_click", "whole_item", "", "");
				PluginWorkHelper.showUserCard(entity.customer_id);
			}
		});

		// With no avatar URL, or when loading fails, the avatar shows the name's first character,
		// for example "Alice" gives "A"; a null or empty name gives an empty string.
		if(TextUtils.isEmpty(entity.avatar)){
			viewHolder.avatarView.setFirstName(entity.name != null && entity.name.length() > 0 ? entity.name.substring(0,1) : "");
		}else {
			ImageLoadManager.loadAvatar(context,entity.avatar,viewHolder.avatarView).onError(throwable ->
					viewHolder.avatarView.setFirstName(entity.name != null && entity.name.length() > 0 ? entity.name.substring(0,1) : ""));
		}
		viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatServiceUtil.trackEvent("daily_recommend_users", "item_click", "user_avatar", "", "");
				PluginWorkHelper.showUserCard(entity.customer_id);
			}
		});
	}

	/**
	 * 每日推荐用户的ViewHolder
	 */
	class DailyRecommendViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout itemLayout;
		public TextView nameView, recentNewsView;
		ImageView addButton;
		public FirstNameImageView avatarView;

		/**
		 * Looks up each row view once by id, so configViewHolder reuses them on every bind without
		 * searching the row again.
		 */
		public DailyRecommendViewHolder(View itemView) {
			super(itemView);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_daily_recommend_user);
			nameView = (TextView) itemView.findViewById(R.id.tv_daily_recommend_user_name);
			recentNewsView = (TextView) itemView.findViewById(R.id.tv_daily_recommend_user_recent_news);
			addButton = (ImageView) itemView.findViewById(R.id.tv_daily_recommend_user_to_add);
			avatarView = (FirstNameImageView) itemView.findViewById(R.id.iv_daily_recommend_user_avatar);
		}
	}

}
