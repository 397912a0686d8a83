// Stand-in for the host app's log record (kind, context fields, message, time in seconds) handed to its log manager.
package com.cyrotec.app.entity;

public class LogEntity {
    public final String type;
    public final String page;
    public final String target;
    public final String params;
    public final String message;
    public final String extra;
    public final long time;

    public LogEntity(String type, String page, String target, String params, String message, String extra, long time) {
        this.type = type;
        this.page = page;
        this.target = target;
        this.params = params;
        this.message = message;
        this.extra = extra;
        this.time = time;
    }
}
