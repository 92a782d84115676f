/*
 * Deferred call that runs startLiveData on the camera push activity it was built with, so the
 * start can be posted or scheduled as a Runnable.
 */
package com.solronor.ctmm.ui.activity;

final class CameraPushMainRunnable implements Runnable {
  private final CameraPushMainActivity activity;

  private CameraPushMainRunnable(CameraPushMainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(CameraPushMainActivity activity) {
    return new CameraPushMainRunnable(activity);
  }

  @Override
  public void run() {
    activity.startLiveData();
  }
}
