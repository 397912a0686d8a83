// Stand-in for the host app's card entity: the card a system tip shows, with its click targets.
package com.cyrotec.app.mass.apiEntity;

public class CardViewEntity {
    public String title;
    public String sub_title;
    public String content;
    public String tail;
    public String img;
    public String url;
    public String target_url;
    public String positive_jump_url;
    public String negative_jump_url;
}
