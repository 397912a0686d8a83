/*
 * Holds one phonebook user entry, with equality over id, name and latest news.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import com.cyrotec.app.mass.apiEntity.KeyValueEntity;

import java.util.ArrayList;

public class PhoneBookUserEntity {
    public long customer_id;    // 	int 	用户 id
    public String name = "";    //	string	姓名
    public long contact_id;    //	int 	关系id
    public String avatar = "";    //	string	头像
    public String user_tags = "";    //	string	用户标签
    public String recent_news = ""; //	string	最新动态
    public int is_my_contact;
    public int user_category_sub_type; //用户身份
    public ArrayList<KeyValueEntity> desc;

    /**
     * Equality uses customer_id, name and recent_news, so the same user with changed news counts
     * as a different entry; other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhoneBookUserEntity that = (PhoneBookUserEntity) o;
        return customer_id == that.customer_id &&
                (name != null ? name.equals(that.name) : that.name == null)
                && (recent_news != null ? recent_news.equals(that.recent_news) : that.recent_news == null);
    }

    /**
     * Combines the same three fields as equals with the usual 31-multiplier scheme, each null
     * string adding 0.
     */
    @Override
    public int hashCode() {
        int result = (int) (customer_id ^ (customer_id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (recent_news != null ? recent_news.hashCode() : 0);
        return result;
    }
}
