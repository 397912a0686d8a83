/*
 * Runnable that calls notifyDataSetChanged on the owning thread's adapter so the list redraws; it
 * keeps only the thread given at construction.
 */
package com.cyrotec.app.mass.relationship.adapter;

class NativeChatMessageListAdapter$PlayAudioRecordThread$2 implements Runnable {
	final NativeChatMessageListAdapter.PlayAudioRecordThread thread;

	NativeChatMessageListAdapter$PlayAudioRecordThread$2(NativeChatMessageListAdapter.PlayAudioRecordThread playAudioRecordThread) {
		this.thread = playAudioRecordThread;
	}

	@Override
	public void run() {
		this.thread.adapter.notifyDataSetChanged();
	}
}
