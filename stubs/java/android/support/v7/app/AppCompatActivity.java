/* Stand-in for the support-v7 appcompat library's AppCompatActivity: here simply support-v4's
   FragmentActivity (fragments, getSupportFragmentManager), without an action bar or AppCompat theme. */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/** 兼容库的Activity基类，替身直接沿用FragmentActivity */
public class AppCompatActivity extends FragmentActivity {
}
