package app.pay.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHostActivity extends FragmentActivity {

  /**
   * commitAllowingStateLoss lets the swap run after state is saved, though it may then be lost on
   * restore. Exceptions are swallowed, and the result is false when one occurs.
   */
  public boolean replaceFragment(Fragment fragment, int containerId) {
    try {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(containerId, fragment);
      transaction.commitAllowingStateLoss();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  public boolean replaceFragmentNow(Fragment fragment, int containerId) {
    try {
      if (replaceFragment(fragment, containerId)) {
        getSupportFragmentManager().executePendingTransactions();
        return true;
      }
    } catch (Exception e) {
      e.getMessage();
    }

    return false;
  }
}
