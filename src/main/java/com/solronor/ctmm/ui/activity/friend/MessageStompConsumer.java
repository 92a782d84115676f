/*
 * Adapts an RxJava Consumer to MessageActivity: each item is cast to StompMessage and passed to
 * handleHistory, and any JSONException it throws leaves accept to the Rx pipeline.
 */
package com.solronor.ctmm.ui.activity.friend;

import com.solronor.ctmm.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

import org.json.JSONException;

final class MessageStompConsumer implements Consumer {
  private final MessageActivity activity;

  private MessageStompConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MessageActivity activity) {
    return new MessageStompConsumer(activity);
  }

  @Override
  public void accept(Object msg) throws JSONException {
    activity.handleHistory((StompMessage) msg);
  }
}
