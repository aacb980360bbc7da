/*
 * Fragment holding an Activity reference, cleared in onDestroy before the superclass runs;
 * isPaymentInProgress returns false.
 */
package app.pay.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityAwareFragment extends Fragment {

  public Activity activity;

  @Override
  public void onDestroy() {
    activity = null;

    super.onDestroy();
  }

  public boolean isPaymentInProgress() {
    return false;
  }
}
