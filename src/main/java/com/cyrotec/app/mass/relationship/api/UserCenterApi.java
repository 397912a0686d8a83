/*
 * Declares request and response pairs for following users and shops, phonebook contacts and tags,
 * online status, recent calls and an IM entry call. Each request class carries an @Post or @Get
 * endpoint path. It names its response class through the type parameter of YmtRequest or
 * RelationshipRequest, and its fields hold what its constructors set. Response classes extend
 * YmtResponse and mostly expose returned data as public fields. The only static state is the
 * IMentryRequest join-point field, which its static initializer fills before any instance is
 * built.
 */
package com.cyrotec.app.mass.relationship.api;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.Get;
import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.relationship.RelationshipRequest;
import com.cyrotec.app.mass.relationship.apiEntity.MyNewCall;
import com.cyrotec.app.mass.relationship.apiEntity.PhoneBookUserEntity;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.plugin.common.entity.CallInfoEntity;
import com.cyrotec.app.plugin.common.util.OSUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds only nested static classes and has no fields or methods of its own.
 */
public class UserCenterApi {


	/**
	 * Follows one user by customer id; type keeps its gzuser default and extra may be null.
	 */
	@Post(a = "uc/collect/appinfo/add_user.json")
	public static class AddContactsRequest extends YmtRequest<AddContactsResponse> {
		String type = "gzuser";//app标识关注user
		long key;//'商户id'
		String extra;//'商户备注信息',

		public AddContactsRequest(long customerId, String extra) {
			this.key = customerId;
			this.extra = extra;
		}
		/**
		 * Delegates with a null extra.
		 */
		public AddContactsRequest(long customerId){
			this(customerId,null);
		}
	}

	public static class AddContactsResponse extends YmtResponse {
		public YmtContacts result;
	}

	/**
	 * Batch form of AddContactsRequest; it keeps a reference to the caller's id list rather than a
	 * copy.
	 */
	@Post(a = "uc/collect/appinfo/batch_add_user.json")
	public static class AddBatchContactsRequest extends YmtRequest<AddBatchContactsResponse> {

		String type = "gzuser";
		List<Long> customer_ids;// 'id列表',
		String extra;///'商户备注信息',

		public AddBatchContactsRequest(List<Long> customerId, String extra) {
			this.customer_ids = customerId;
			this.extra = extra;
		}
	}

	public static class AddBatchContactsResponse extends YmtResponse {
		public List<YmtContacts> result;
	}

	@Post(a = "uc/collect/appinfo/remove.json")
	public static class RemoveContactsRequest extends YmtRequest<RemoveContactsResponse> {
		String type = "gzuser";
		long key;//'关注用户id',
		String value;//'app编号',

		/**
		 * Despite the parameter names, the long argument fills key and the String argument fills
		 * value; the type field is not touched and stays gzuser.
		 */
		public RemoveContactsRequest(long value, String type) {
			this.key = value;
			this.value = type;
		}
	}

	public static class RemoveContactsResponse extends YmtResponse {
	}

	/**
	 * The two-argument constructor keeps type at gzuser; the three-argument one replaces it with
	 * the given type.
	 */
	@Post(a = "uc/collect/appinfo/create.json", d = false)
	public static class CollectSupplyShopRequest extends YmtRequest<CollectSupplyShopResponse> {
		String type = "gzuser";//关注商铺
		int key;//店铺ID
		String value;

		public CollectSupplyShopRequest(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public CollectSupplyShopRequest(int key, String value, String type) {
			this.key = key;
			this.value = value;
			this.type = type;
		}
	}

	public static class CollectSupplyShopResponse extends YmtResponse {
	}

	/**
	 * Shares the remove endpoint path with RemoveContactsRequest but sets d = false; the int
	 * constructor widens its key into the long field.
	 */
	@Post(a = "uc/collect/appinfo/remove.json", d = false)
	public static class RemoveCollectSupplyShopRequest extends YmtRequest<RemoveCollectSupplyShopResponse> {
		String type = "gzuser";//关注商铺
		long key;//值，商铺id值用商户id
		String value;

		public RemoveCollectSupplyShopRequest(int key, String value) {
			this.key = key;
			this.value = value;
		}

		public RemoveCollectSupplyShopRequest(long key, String value, String type) {
			this.key = key;
			this.value = value;
			this.type = type;
		}
	}

	public static class RemoveCollectSupplyShopResponse extends YmtResponse {
	}


	/**
	 * Its response returns call_info plus the remark, depiction and avatar_img of the checked shop
	 * in result.
	 */
	@Post(a = "uc/collect/appinfo/Checkcollect.json", d = false)
	public static class CheckCollectSupplyShopRequest extends YmtRequest<CheckCollectSupplyShopResponse> {
		String type = "gzuser";//关注商铺
		int key;//店铺ID
		String value;

		public CheckCollectSupplyShopRequest(int key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	public static class CheckCollectSupplyShopResponse extends YmtResponse {
		public CallInfoEntity call_info;
		public CollectResultEntity result;

		public static class CollectResultEntity {
			public String remark;
			public String depiction;
			public String avatar_img;
		}
	}


	/**
	 * Declares no fields of its own, so only the endpoint path and the response type vary.
	 */
	@Get(a = "uc/ucenter/phonebook/recommendusers")
	public static class DailyRecommendUserListRequest extends RelationshipRequest<DailyRecommendUserListResponse> {
	}

	@Get(a = "uc/ucenter/phonebook/getphonetag.json")
	public static class GetDefTagRequest extends RelationshipRequest<GetDefTagRequestResponse> {

	}

	public static class GetDefTagRequestResponse extends YmtResponse {
		public String result;
	}

	/**
	 * Unlike most responses here, keeps its fields private behind getters.
	 */
	public static class DailyRecommendUserListResponse extends YmtResponse {
		private String title;
		private String desc;
		private ArrayList<PhoneBookUserEntity> result;

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		/**
		 * Hands out the stored list itself, so changes by the caller affect this response.
		 */
		public ArrayList<PhoneBookUserEntity> getResult() {
			return result;
		}
	}

	@Post(a = "uc/ucenter/phonebook/remove.json")
	public static class DeleteContactRequest extends RelationshipRequest<DeleteContactResponse> {
		private String id;// 联系人id,

		public DeleteContactRequest(String id) {
			this.id = id;
		}
	}

	public static class DeleteContactResponse extends YmtResponse {
	}

	public static class EditContactResponse extends YmtResponse {
		public YmtContacts result;
	}

	/**
	 * Only action 3 keeps tagsold; any other action forces phone_tag_old to null. E.g. (3, "new",
	 * "old", ids) keeps both tags, while (1, "new", "old", ids) drops "old".
	 */
	@Post(a = "uc/ucenter/phonebook/modifyphonetag.json")
	public static class EditTagRequest extends RelationshipRequest<EditTagResponse> {

		private int action; //3 修改标签时才带上旧标签
		private String phone_tag;
		private String phone_tag_old;
		private List<String> ids;

		public EditTagRequest(int action, String tags, String tagsold, List<String> ids) {
			this.action = action;
			this.phone_tag = tags;
			if (action == 3) {
				this.phone_tag_old = tagsold;
			} else {
				this.phone_tag_old = null;
			}
			this.ids = ids;
		}
	}

	public static class EditTagResponse extends YmtResponse {
	}


	/**
	 * The four-argument constructor targets a contact by id with action 1 and clears customer_id;
	 * the five-argument one targets by customer_id with action 2 and clears id.
	 */
	@Post(a = "uc/ucenter/phonebook/editphone.json")
	public static class EditContactRequest extends RelationshipRequest<EditContactResponse> {
		private String customer_id;// 意向联系人 ： 联系人id,
		private int action; //1 通过id 2 通过customer_id
		private String name;
		private String phone_tag;
		private String desc;
		private String id;

		public EditContactRequest(String id, String name, String phonetag, String desc) {
			this.id = id;
			this.name = name;
			this.action = 1;
			this.phone_tag = phonetag;
			this.desc = desc;
			this.customer_id = null;
		}

		public EditContactRequest(String customerId, String name, String phonetag, String desc, String extra) {
			// Concatenating with an empty string turns a null customerId into the text "null"
			// instead of null.
			this.customer_id = customerId + "";
			this.action = 2;
			this.name = name;
			this.phone_tag = phonetag;
			this.desc = desc;
			this.id = null;
		}
	}

	@Post(a = "uc/ucenter/phonebook/getlistbyid")
	public static class UpdateYmtContactRequest extends RelationshipRequest<UpdateYmtContactResponse> {
		private List<Long> customer_ids;

		public UpdateYmtContactRequest(List<Long> ids) {
			this.customer_ids = ids;
		}
	}

	public static class UpdateYmtContactResponse extends YmtResponse {
		public List<YmtContacts> result;
	}


	/**
	 * Pages with start and size, passed to the constructor as (start, size) even though the fields
	 * are declared size first.
	 */
	@Post(a = "uc/collect/appinfo/collect_user")
	public static class DownloadYmtContactRequest extends RelationshipRequest<DownloadYmtContactResponse> {

		private int size;
		private int start;

		public DownloadYmtContactRequest(int start, int size) {
			this.size = size;
			this.start = start;
		}
	}

	/**
	 * Reuses DownloadYmtContactResponse as its response type. The three-argument constructor
	 * leaves update at 0; the boolean one maps true to 1 and false to 0.
	 */
	@Post(a = "uc/ucenter/phonebook/uploadsys")
	public static class UploadSysContactRequest extends RelationshipRequest<DownloadYmtContactResponse> {

		private int size;
		private int start;
		private String content;
		private int update = 0;  // 0 新上传 1 更新


		public UploadSysContactRequest(int start, int size, String content) {
			this.size = size;
			this.start = start;
			this.content = content;
		}

		public UploadSysContactRequest(boolean update_flag, int start, int size, String content) {
			this.size = size;
			this.start = start;
			this.content = content;
			if (update_flag)
				this.update = 1;
			else
				this.update = 0;
		}
	}

	/**
	 * Request ids are Long values while the response result is a HashSet of Integer, so callers
	 * matching them must convert between the two types.
	 */
	@Post(a = "uc/ucenter/userinfo/checkonline")
	public static class CheckUserOnlineRequest extends YmtRequest<CheckUserOnlineResponse> {
		public ArrayList<Long> check_customer_ids;

		public CheckUserOnlineRequest(ArrayList<Long> ids) {
			this.check_customer_ids = ids;
		}
	}

	public static class CheckUserOnlineResponse extends YmtResponse {
		public HashSet<Integer> result;
	}


	public static class DownloadYmtContactResponse extends YmtResponse {

		public List<YmtContacts> result;
		public int all;
		public String imei;
		public CallInfoEntity call_info;
	}

	public static class SetAliasResponse extends YmtResponse {
	}

	/**
	 * Sets a remark and description for one followed user with type fixed at gzuser;
	 * remark_customer_id is an int here, while most other requests use long ids.
	 */
	@Post(a = "uc/collect/appinfo/addremark.json")
	public static class SetAliasRequest extends YmtRequest<SetAliasResponse> {

		public String type = "gzuser";//"关注类别 须传gzuser",
		public int remark_customer_id;
		public String remarks;
		public String depiction;//联系人描述


		public SetAliasRequest(int customerId, String alias, String depiction) {
			this.remark_customer_id = customerId;
			this.remarks = alias;
			this.depiction = depiction;

		}
	}

	public static class RecentConnectionResponse extends YmtResponse {
		public int num_call;
		public String title;
		public List<MyNewCall> result;
	}

	/**
	 * Pages recent calls by start and page_size; the response adds num_call and title beside the
	 * MyNewCall list.
	 */
	@Post(a = "uc/call/record/relationlist.json")
	public static class RecentConnectionRequest extends YmtRequest<RecentConnectionResponse> {

		public int start;
		public int page_size;

		public RecentConnectionRequest(int start, int pageSize) {
			this.start = start;
			this.page_size = pageSize;
		}
	}

	/**
	 * os_version starts as an empty string and stays empty when OSUtil has no instance or
	 * getUIVersion throws IOException.
	 */
	@Post(a = "pub/v10/appim/default/Entry.json")
	public static class IMentryRequest extends YmtRequest<IMentryResponse> {
		/**
		 * Filled by the static initializer, which the language runs before any constructor, so the
		 * catch block has a join point to build.
		 */
		private static JoinPoint.StaticPart ajc$tjp_0 = null;
		private String os_version = "";

		static {
			ajc$preClinit();
		}

		// join point describing the IOException catch clause, reported to the event handler
		private static void ajc$preClinit() {
			Factory factory = new Factory("UserCenterApi.java", IMentryRequest.class);
			ajc$tjp_0 = factory.makeSJP("exception-handler",
					factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.api.UserCenterApi$IMentryRequest",
					"java.io.IOException", "<missing>"), 408);
		}

		public IMentryRequest() {
			try {
				// A null OSUtil instance yields an empty version instead of a call on null.
				os_version = OSUtil.getInstance() == null ? "" : OSUtil.getInstance().getUIVersion();
			} catch (IOException e) {
				// The IOException is wrapped with this request as its target and passed to
				// EventHandler instead of being rethrown, so construction still completes.
				JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, e);
				EventHandler.getInstance().handleException(point);
			}
		}

	}

	/**
	 * Both flags in the entity start false.
	 */
	public static class IMentryResponse extends YmtResponse {
		public IMentryResponseEntity data;

		public static class IMentryResponseEntity implements Serializable {
			public boolean reset = false;
			public boolean tip = false;
		}
	}
}
