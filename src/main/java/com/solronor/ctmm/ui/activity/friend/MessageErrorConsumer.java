/*
 * Adapts an RxJava Consumer to MessageActivity: each error that reaches accept is cast to
 * Throwable and passed to the activity's handleError.
 */
package com.solronor.ctmm.ui.activity.friend;

import io.reactivex.functions.Consumer;

final class MessageErrorConsumer implements Consumer {
  private final MessageActivity activity;

  private MessageErrorConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MessageActivity activity) {
    return new MessageErrorConsumer(activity);
  }

  @Override
  public void accept(Object error) {
    activity.handleError((Throwable) error);
  }
}
