/*
 * Loads more conversations when the dialog list stops scrolling at its end. The position check
 * runs on the main thread; YmtChatManager.loadConversations runs on an io thread and its result
 * comes back to the main thread, where, under the manager's conversationLock, it is compared with
 * fragment.conversations. A result longer than what is shown grows the shown list by up to
 * pageSize from it; a result no longer, or a null one, starts an AsyncTask that calls
 * fetchInitDialogs and appends its rows when it finishes.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MessageDialogsFragment$3 implements AbsListView.OnScrollListener {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$3(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动且已滑到列表底部时加载更多会话
        if (scrollState == SCROLL_STATE_IDLE) {
            // ListView positions count header and footer views too, not only conversations.
            int last_position = ((ListView) fragment.refreshView.getRefreshableView()).getLastVisiblePosition();
            int count = fragment.conversations.size();
            // If a single header sits at position 0, rows fill 1 to count and count + 1 is the
            // next position, so with 10 conversations the load starts once position 11 is visible;
            // lower positions do nothing.
            if (last_position >= count + 1) {
                // just(null) only carries the work: map ignores x and runs loadConversations on an
                // io thread, and the subscriber gets its result on the main thread, where the
                // fragment's list and views are changed.
                Observable.just(null).map(x -> YmtChatManager.getInstance().loadConversations())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(conversations -> {
                            ArrayList<YmtConversation> tmpConversations = (ArrayList<YmtConversation>) conversations;
                            // The lock is held while the list is compared and rebuilt here; the
                            // AsyncTasks started inside run their fetch later on pool threads and
                            // their onPostExecute on the main thread, after this block has
                            // released it.
                            synchronized (YmtChatManager.getInstance().conversationLock) {
                                if (tmpConversations != null) {
                                    // Nothing loaded lies beyond what is shown, for example 20
                                    // shown and 20 loaded, so more rows must come from
                                    // fetchInitDialogs instead.
                                    if (fragment.conversations.size() >= tmpConversations.size()) {
                                        new AsyncTask<Void, Void, ArrayList<YmtConversation>>() {

                                            @Override
                                            protected ArrayList<YmtConversation> doInBackground(Void... params) {
                                                return loadConversations(params);
                                            }

                                            protected ArrayList<YmtConversation> loadConversations(Void... params) {

                                                // executeOnExecutor with THREAD_POOL_EXECUTOR lets
                                                // this fetch run alongside other AsyncTasks instead
                                                // of waiting in the default serial queue.
                                                return YmtChatManager.getInstance().fetchInitDialogs();
                                            }

                                            @Override
                                            protected void onPostExecute(ArrayList<YmtConversation> conversations) {
                                                showConversations(conversations);
                                            }

                                            protected void showConversations(ArrayList<YmtConversation> conversations) {
                                                super.onPostExecute(conversations);
                                                // Rows already shown are not added again. A batch
                                                // with nothing new means nothing is left, so the
                                                // footer is replaced by a new one from
                                                // createFooterView.
                                                HashSet<Integer> shownIds = new HashSet<>();
                                                for (YmtConversation shown : fragment.conversations) {
                                                    shownIds.add(shown.getNative_id());
                                                }
                                                int before = fragment.conversations.size();
                                                for (YmtConversation conversation : conversations) {
                                                    if (shownIds.add(conversation.getNative_id())) {
                                                        fragment.conversations.add(conversation);
                                                    }
                                                }
                                                if (fragment.conversations.size() > before) {
                                                    fragment.dialogAdapter.notifyDataSetChanged();
                                                } else {
                                                    ((ListView) fragment.refreshView.getRefreshableView()).removeFooterView(fragment.footerView);
                                                    ((ListView) fragment.refreshView.getRefreshableView()).addFooterView(fragment.createFooterView());
                                                }
                                            }

                                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        // return skips the notifyDataSetChanged at the end; the
                                        // task's showConversations notifies only when it added
                                        // rows.
                                        return;
                                    } else {
                                        // Grow by one page: with 20 shown, pageSize 20 and 50
                                        // loaded, count1 is 40 and the first 40 loaded rows
                                        // replace the shown list.
                                        int count1 = fragment.conversations.size() + fragment.pageSize;
                                        // The list is cleared and refilled from the loaded result,
                                        // so shown rows are replaced rather than appended and take
                                        // the loaded order.
                                        fragment.conversations.clear();
                                        if (tmpConversations.size() >= count1) {
                                            fragment.conversations.addAll(tmpConversations.subList(0, count1));
                                        } else {
                                            fragment.conversations.clear();
                                            // Less than a full page remains, e.g. 20 shown,
                                            // pageSize 20 and 30 loaded: all 30 are shown.
                                            fragment.conversations.addAll(tmpConversations);
                                            if (fragment.dialogAdapter.getCount() == fragment.conversations.size() + 1) {
                                                ((ListView) fragment.refreshView.getRefreshableView()).removeFooterView(fragment.footerView);
                                                ((ListView) fragment.refreshView.getRefreshableView()).addFooterView(fragment.createFooterView());
                                            }
                                        }
                                    }
                                } else {
                                    // A null result from loadConversations falls back to
                                    // fetchInitDialogs; these rows are appended without the
                                    // native-id check the other task applies.
                                    new AsyncTask<Void, Void, ArrayList<YmtConversation>>() {

                                        @Override
                                        protected ArrayList<YmtConversation> doInBackground(Void... params) {
                                            return loadConversations(params);
                                        }

                                        protected ArrayList<YmtConversation> loadConversations(Void... params) {

                                            return YmtChatManager.getInstance().fetchInitDialogs();
                                        }

                                        @Override
                                        protected void onPostExecute(ArrayList<YmtConversation> conversations) {
                                            showConversations(conversations);
                                        }

                                        protected void showConversations(ArrayList<YmtConversation> conversations) {
                                            super.onPostExecute(conversations);
                                            fragment.conversations.addAll(conversations);
                                            fragment.dialogAdapter.notifyDataSetChanged();
                                        }

                                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                            // Reached after the rebuilt-list branch and the null branch; in the
                            // null branch the task notifies again once its rows arrive.
                            fragment.dialogAdapter.notifyDataSetChanged();
                        });

            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
