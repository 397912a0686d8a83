/*
 * Lets the user edit a chat peer's alias and description, follow or unfollow that peer's shop, and
 * return the saved values to the caller. onCreate reads peer_uid and peer_type from the launching
 * intent. It prefers the cached conversation's remark, description and peer name, and otherwise
 * uses the extras written by one of the getIntent2Me builders. The trimmed text shown at start
 * becomes origin_alias and origin_comments, which checkEdited compares against on back or cancel
 * to decide whether to confirm before discarding. Commit sends the alias request and then the
 * follow request; a successful alias response updates the conversation, returns RESULT_OK and
 * finishes.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrotec.app.applicaiton.BaseYMTApp;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

@PageName("添加备注页面|为聊天的联系人添加备注")
public class SetAliasActivity extends YmtPluginActivity {
	private Button btn_cancel, btn_commit;
	public EditText et_alias, et_comments;
	private ImageView iv_clear;
	/**
	 * Both stay 0 when the extras are missing, and getIntent2Me also writes 0 for any id that
	 * fails to parse.
	 */
	private int peer_uid, peer_type;
	/**
	 * After onCreate the origin values hold the page's trimmed starting text, not the raw extras;
	 * the target values are refilled on each commit and each back check.
	 */
	private String origin_alias = "", target_alias, origin_comments = "",
			target_comments;
	private CheckBox cb_focus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_alias);
		peer_uid = getIntent().getIntExtra("peer_uid", 0);
		peer_type = getIntent().getIntExtra("peer_type", 0);
		setTitleText( RelationshipApp.getInstance().getString(R.string.set_alias));
		et_alias = (EditText) findViewById(R.id.et_alias);
		et_comments = (EditText) findViewById(R.id.et_comments);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		cb_focus = (CheckBox) findViewById(R.id.cb_focus);
		// Followed peers are the ones in the phone book.
		cb_focus.setChecked(MyPhoneBookController.getInstance().getContactById(peer_uid).customer_id != 0);
		IFriendDao iFriendDao = (IFriendDao) ImplFactory.getImpl(IFriendDao.class);
		// The DAO maps uid and type to a dialog id, which is the key for the conversation cache;
		// each getConversation call below repeats that lookup.
		int dialogid = iFriendDao.getDialogId(peer_uid, peer_type);
		if (YmtChatManager.getInstance().getConversation(dialogid) != null) {
			origin_alias = YmtChatManager.getInstance()
					.getConversation(dialogid)
					.getRemark();
			origin_comments = YmtChatManager.getInstance()
					.getConversation(dialogid)
					.getDescription();
			setTitleText(YmtChatManager.getInstance()
					.getConversation(dialogid)
					.getPeer_name());
			// An empty remark falls back to the peer name, so the field starts filled whenever the
			// conversation has a name.
			if (!TextUtils.isEmpty(origin_alias)) {
				et_alias.setText(origin_alias);
			} else {
				et_alias.setText(YmtChatManager.getInstance()
						.getConversation(dialogid).getPeer_name());
			}
		} else {
			// These extras may be absent, depending on which getIntent2Me overload launched the
			// page.
			origin_alias = getIntent().getStringExtra("alias");
			// The key spelling "discription" must match what getIntent2Me writes and what the
			// result intent returns.
			origin_comments = getIntent().getStringExtra("discription");
			String peer_name = getIntent().getStringExtra("peer_name");
			// A non-empty peer_name wins over the alias for both the title and the field.
			if(!TextUtils.isEmpty(peer_name)){
				setTitleText(peer_name);
				et_alias.setText(peer_name);
			}else{
				setTitleText(origin_alias);
				et_alias.setText(origin_alias);
			}
		}
		// The trimmed re-read below turns any missing description into an empty string, so later
		// equals checks compare strings.
		et_comments.setText(origin_comments);
		// What the page shows now is the unedited state that leaving compares against.
		origin_alias = et_alias.getText().toString().trim();
		origin_comments = et_comments.getText().toString().trim();
		// Unlike the watcher, this check does not trim, so a whitespace-only starting alias still
		// shows the clear icon.
		if (!TextUtils.isEmpty(et_alias.getText().toString().toString())) {
			iv_clear.setVisibility(View.VISIBLE);
		} else {
			iv_clear.setVisibility(View.GONE);
		}
		et_alias.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming means a whitespace-only alias hides the clear icon.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					iv_clear.setVisibility(View.VISIBLE);
				} else {
					iv_clear.setVisibility(View.GONE);
				}
			}
		});

		iv_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which hides the icon.
				et_alias.setText("");
			}
		});

		btn_commit = (Button) findViewById(R.id.btn_commit);

		btn_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				target_alias = et_alias.getText().toString().trim();
				target_comments = et_comments.getText().toString().trim();
				// Only the alias is required; an empty description is sent as is, and an empty
				// alias sends neither request.
				if (TextUtils.isEmpty(target_alias)) {
					ToastUtil.show(RelationshipApp.getInstance().getString(R.string.remark_toast_2));
				} else {
					BaseYMTApp.apiManager
							.fetch(new UserCenterApi.SetAliasRequest(peer_uid,
											target_alias, target_comments),
									new APICallback() {

										public void completedResponse(
												IAPIRequest request,
												IAPIResponse response) {
											// Only a non-error status saves locally. Updating the
											// origin values keeps checkEdited from prompting if
											// the page is left afterwards.
											if (!response.isStatusError()) {
												ToastUtil.show("设置成功");
												origin_comments = target_comments;
												origin_alias = target_alias;
												YmtChatManager
														.getInstance()
														.updateConversationRemark(peer_uid, peer_type,
																target_alias,
																target_comments);
												// The result uses the same "alias" and "discription"
												// keys that the second builder accepts.
												Intent intent = new Intent();
												intent.putExtra("alias",
														target_alias);
												intent.putExtra("discription",
														target_comments);
												SetAliasActivity.this
														.setResult(
																Activity.RESULT_OK,
																intent);
												SetAliasActivity.this.finish();
											}
										}

										@Override
										public void failedResponse(
												int statusCode, String content,
												Header[] headers) {
											// Failures go to APICallback's default handling, so no
											// result is set and the page stays open.
											super.failedResponse(
													statusCode, content,
													headers);
										}
									});
					// The follow request starts as soon as the alias request is queued, without
					// waiting for its outcome.
					doAddFoucs();
				}
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetAliasActivity.this.onBackPressed();
			}
		});
	}

	/**
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text, so ("123", "x")
	 * gives peer_uid 123 and peer_type 0, while ("x", "5") gives 0 and 0 because parsing stops at
	 * the uid.
	 */
	public static Intent getIntent2Me(Context context, String friend_uid,
			String friend_type) {
		Intent intent = new Intent(context, SetAliasActivity.class);
		int friend_uid_temp = 0, friend_type_temp = 0;
		try {
			friend_uid_temp = Integer.parseInt(friend_uid);
			friend_type_temp = Integer.parseInt(friend_type);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}

		intent.putExtra("peer_uid", friend_uid_temp);
		intent.putExtra("peer_type", friend_type_temp);
		return intent;
	}

	/**
	 * Adds alias and description extras, which onCreate reads only when no cached conversation
	 * exists.
	 */
	public static Intent getIntent2Me(Context context, String friend_uid,
			String friend_type, String alias, String discription) {
		Intent intent = new Intent(context, SetAliasActivity.class);
		int friend_uid_temp = 0, friend_type_temp = 0;
		try {
			friend_uid_temp = Integer.parseInt(friend_uid);
			friend_type_temp = Integer.parseInt(friend_type);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}

		intent.putExtra("peer_uid", friend_uid_temp);
		intent.putExtra("peer_type", friend_type_temp);
		intent.putExtra("alias", alias);
		intent.putExtra("discription", discription);
		return intent;
	}


	/**
	 * Adds peer_name, which onCreate uses for the title and starting alias when there is no cached
	 * conversation.
	 */
	public static Intent getIntent2Me(Context context, String friend_uid,
									  String friend_type, String peer_name) {
		Intent intent = new Intent(context, SetAliasActivity.class);
		int friend_uid_temp = 0, friend_type_temp = 0;
		try {
			friend_uid_temp = Integer.parseInt(friend_uid);
			friend_type_temp = Integer.parseInt(friend_type);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}

		intent.putExtra("peer_uid", friend_uid_temp);
		intent.putExtra("peer_type", friend_type_temp);
		intent.putExtra("peer_name", peer_name);
		return intent;
	}

	@Override
	public void onBackPressed(View view) {
		super.onBackPressed(view);
	}

	@Override
	public void onBackPressed() {
		// checkEdited returns true once it has shown the dialog, so the page stays open until the
		// user chooses.
		if (!checkEdited()) {
			super.onBackPressed();
		}
	}

	/**
	 * Returns true when either trimmed field differs from its origin. The positive button then
	 * finishes the page directly instead of going through onBackPressed again.
	 */
	private boolean checkEdited() {
		target_alias = et_alias.getText().toString().trim();
		target_comments = et_comments.getText().toString().trim();
		// Inputs are trimmed first, so "abc " against an original "abc" is not an edit.
		if ((origin_alias != null && !origin_alias.equals(target_alias))
				|| (origin_comments != null && !origin_comments
						.equals(target_comments))) {
			new AlertDialog.Builder(this)
					.setTitle(RelationshipApp.getInstance().getString(R.string.remark_unsaved_title))
					.setMessage(RelationshipApp.getInstance().getString(R.string.remark_unsaved_tips))
					.setNegativeButton(RelationshipApp.getInstance().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									SetAliasActivity.this.finish();
								}
							}).create().show();
			return true;
		} else {
			return false;
		}
	}

	// Follows or unfollows the peer's shop depending on the checkbox state.
	private void doAddFoucs() {
		showProgressDialog();
		final YmtRequest mFousApi;

		// Checked sends a collect request and unchecked sends a remove request. One is sent on
		// every valid commit, even when the box was never changed.
		if (!cb_focus.isChecked()) {
			mFousApi = new UserCenterApi.RemoveCollectSupplyShopRequest(peer_uid, null);
		} else {
			mFousApi = new UserCenterApi.CollectSupplyShopRequest(peer_uid, null);
		}

		showProgressDialog();
		API.fetch(mFousApi, new APICallback() {
			public void completedResponse(IAPIRequest request,
										  IAPIResponse response) {
				// The progress dialog is dismissed on both success and failure; the response body
				// is not read.
				dismissProgressDialog();

			}

			@Override
			public void failedResponse(int statusCode, String content,
									   Header[] headers) {
				super.failedResponse(statusCode, content, headers);
				dismissProgressDialog();
			}

		});
	}
}
