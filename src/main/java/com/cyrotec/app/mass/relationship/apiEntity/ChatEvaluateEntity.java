/*
 * Plain holder for an evaluation prompt's title, content text and link.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class ChatEvaluateEntity {
    public String title;
    public String content;
    public String url;
}
