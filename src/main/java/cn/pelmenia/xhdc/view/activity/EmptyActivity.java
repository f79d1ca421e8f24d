/*
 * An activity that adds nothing to the platform Activity defaults.
 */
package cn.pelmenia.xhdc.view.activity;

import android.app.Activity;

public class EmptyActivity extends Activity {
}
