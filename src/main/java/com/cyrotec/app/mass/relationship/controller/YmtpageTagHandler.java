/*
 * Html.TagHandler that turns the text between a yp opening and closing tag into a clickable link
 * span. For each tag it copies the current element's attributes into a shared map by reflecting
 * into the XML reader's private fields. The yp opening records where the text starts, and the
 * closing wraps the text from there to the end in a YMTTextSpan that carries the href. A click
 * passes through EventHandler's around advice in two closure layers and then opens the native page
 * built for the href with the handler's context. Failures in reflection or in the jump are
 * reported to EventHandler as join points.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.XMLReader;

public class YmtpageTagHandler implements Html.TagHandler {

    /**
     * Matched case-insensitively in handleTag; also used as the log tag.
     */
    public static final String PAGE_TAG = "yp";
    /**
     * Static join point part for the catch in collectAttributes, built once in the static block
     * below.
     */
    private static JoinPoint.StaticPart exceptionPoint = null;
    /**
     * Output length at the latest yp opening. There is only one value, so a nested yp opening
     * replaces the outer start.
     */
    private int spanStart = 0;
    private Context context;
    /**
     * Attribute name to value for the current tag, filled by collectAttributes. addLinkSpan reads
     * href from it.
     */
    final HashMap<String, String> attributes = new HashMap<String, String>();

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("YmtpageTagHandler.java", YmtpageTagHandler.class);
        exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.controller.YmtpageTagHandler", "java.lang.Exception", "e"), 102);
    }

    public YmtpageTagHandler(Context context) {
        this.context = context;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.text.Html$TagHandler#handleTag(boolean, java.lang.String,
     * android.text.Editable, org.xml.sax.XMLReader)
     */
    @Override
    public void handleTag(final boolean opening, final String tag,
                          Editable output, final XMLReader xmlReader) {
        // Runs for every tag, not only yp. attributes is cleared at each yp opening, so a yp
        // without href gets no earlier link; tags inside it may overwrite values with the same name.
        if (opening && tag.equalsIgnoreCase(PAGE_TAG)) {
            attributes.clear();
        }
        collectAttributes(xmlReader);
        if (tag.toLowerCase().equals(PAGE_TAG)) {
            if (opening) {
                // 开标记处理
                recordStart(tag, output, xmlReader);
            } else {
                // 闭标记处理
                addLinkSpan(tag, output, xmlReader);
            }
        }
    }

    /**
     * 记录span开始的位置
     */
    public void recordStart(String tag, Editable output, XMLReader xmlReader) {
        // Example: with "Hi " already emitted, spanStart becomes 3.
        int len = output.length();
        spanStart = len;
    }

    /**
     * 添加链接效果
     */
    public void addLinkSpan(String tag, Editable output, XMLReader xmlReader) {
        // With spanStart 3 and output "Hi shop" at the closing tag, len is 7, so the link covers
        // "shop" at [3, 7).
        int len = output.length();

        String page = attributes.get("href");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link. page is
        // null if this yp has no href.
        YMTTextSpan span = new YMTTextSpan(page);
        // openPage reads the context through owner, so it must be set before the span can be
        // clicked.
        span.owner = this;
        output.setSpan(span, spanStart, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Walks from the parser's element under construction to its attribute store. That store's data
     * array holds five slots per attribute in SAX AttributesImpl order: slot 1 is the local name
     * and slot 4 the value. On any failure, such as a different reader class or a missing field,
     * the exception is reported and logged, and attributes keeps what it already held.
     */
    private void collectAttributes(final XMLReader xmlReader) {

        try {
            Field elementField = xmlReader.getClass().getDeclaredField(
                    "theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            // length counts attributes, not array slots; for example, two attributes occupy
            // data[0] to data[9].
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                // 这里储存的就是所有的属性名和值
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(exceptionPoint, this, null, e));
            Log.d(PAGE_TAG, "Exception: " + e);
        }
    }

    /**
     * Link span that holds the href. onClick wraps the page jump in EventHandler's execution
     * advice and then its click advice.
     */
    static class YMTTextSpan extends ClickableSpan implements View.OnClickListener {

        private static JoinPoint.StaticPart jumpExceptionPoint = null;
        private static JoinPoint.StaticPart clickPoint = null;
        private String href;
        private YmtpageTagHandler owner;

        static {
            initJoinPoints();
        }

        private static final void initJoinPoints() {
            org.aspectj.runtime.reflect.Factory factory2 = new org.aspectj.runtime.reflect.Factory("YmtpageTagHandler.java", YMTTextSpan.class);
            jumpExceptionPoint = factory2.makeSJP("exception-handler", factory2.makeCatchClauseSig("com.cyrotec.app.mass.relationship.controller.YmtpageTagHandler$YMTTextSpan", "com.cyrotec.app.mass.manager.NativePageJumpManager$NullReturnException", "e"), 71);
            clickPoint = factory2.makeSJP("method-execution", factory2.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.controller.YmtpageTagHandler$YMTTextSpan", "android.view.View", "v", "", "void"), 68);
        }

        public YMTTextSpan(String href) {
            this.href = href;
        }

        private YmtpageTagHandler getOwner() {
            return owner;
        }

        /**
         * Builds the join point for this call and hands the closure chain to aroundExecution. Any
         * throwable, checked or not, leaves through rethrow without being wrapped.
         */
        @Override
        public void onClick(View widget) {
            try {
                // the click body runs through the EventHandler advice
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, widget);
                EventHandler.getInstance().aroundExecution(new YmtpageTagHandler$YMTTextSpan$AjcClosure3(
                        new Object[]{this, widget, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Second layer: wraps openPage in a closure for aroundClick with the same span, view and
         * join point.
         */
        static final void dispatchClick(final YmtpageTagHandler.YMTTextSpan ymtTextSpan, View widget, JoinPoint joinPoint) {
            EventHandler.getInstance().aroundClick(new YmtpageTagHandler$YMTTextSpan$AjcClosure1(
                    new Object[]{ymtTextSpan, widget, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Uses the owner's context both to build the intent for href and to start it. Only
         * NullReturnException is caught here; other exceptions from the jump propagate back
         * through the advice to onClick.
         */
        static final void openPage(final YMTTextSpan ymtTextSpan, View view, final JoinPoint joinPoint) {
            try {
                // do jump
                Intent intent = NativePageJumpManager.getInstance().getTargetIntent(ymtTextSpan.getOwner().context, ymtTextSpan.href);
                intent.putExtra("jumpsFromChatting", true);
                ymtTextSpan.getOwner().context.startActivity(intent);
            } catch (NativePageJumpManager.NullReturnException e) {
                EventHandler.getInstance().handleException(Factory.makeJP(jumpExceptionPoint, ymtTextSpan, null, e));
                e.printStackTrace();
            }
        }

        /**
         * The generic cast is erased, so the throwable is thrown as it is. T is inferred as
         * RuntimeException at the call site, and the RuntimeException return type lets onClick
         * write throw rethrow(...).
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

}
